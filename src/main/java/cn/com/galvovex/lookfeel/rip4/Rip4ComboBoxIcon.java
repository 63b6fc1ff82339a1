package cn.com.galvovex.lookfeel.rip4;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The combo box arrow: a small downward triangle in the component's foreground.
 */
class Rip4ComboBoxIcon implements Icon
{
	static final Rip4ComboBoxIcon sharedInstance = new Rip4ComboBoxIcon();

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		g.setColor(c.getForeground());
		int w = getIconWidth();
		for (int i = 0; i < getIconHeight(); i++)
		{
			g.drawLine(x + i, y + i, x + w - 1 - i, y + i);
		}
	}

	public int getIconWidth()
	{
		return 9;
	}

	public int getIconHeight()
	{
		return 5;
	}
}
