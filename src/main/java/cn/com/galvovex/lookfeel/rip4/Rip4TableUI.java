package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class Rip4TableUI extends BasicTableUI {

	/**
	 * A new instance per table, because BasicTableUI keeps the table it serves.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new Rip4TableUI();
	}

	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g, c);
	}
}
