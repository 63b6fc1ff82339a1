/*
 * Paints a check box by choosing one of eight frames of a skin image from the button model's
 * state. The skin is loaded on first use and kept in a static field shared by all instances, and
 * the icon's size is the size of one frame.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * Check box icon painted from an 8 frame skin: frames 0 to 3 unselected, 4 to 7 selected, each
 * normal, rollover, pressed, disabled.
 */
public class Rip4CheckBoxIcon implements Icon, UIResource
{
	private static Skin skin = null;

	public Skin getSkin()
	{
		if (skin == null)
		{
			skin = new Skin("checkbox.jpg", 8, 0);
		}
		return skin;
	}

	int getIndex(ButtonModel model)
	{
		int index;
		// Disabled outranks pressed, and pressed outranks rollover; selection then adds 4, so a
		// selected box under the mouse uses frame 1 + 4 = 5.
		if (!model.isEnabled())
			index = 3;
		else if (model.isArmed() && model.isPressed())
			index = 2;
		else if (model.isRollover())
			index = 1;
		else
			index = 0;
		if (model.isSelected())
			index += 4;
		return index;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// c must be an AbstractButton, because the frame is chosen from its model.
		getSkin().drawCentered(g, getIndex(((AbstractButton) c).getModel()), x, y, getIconWidth(), getIconHeight());
	}

	public int getIconWidth()
	{
		return getSkin().getHsize();
	}

	public int getIconHeight()
	{
		return getSkin().getVsize();
	}
}
