/*
 * Check box delegate that prepares the Graphics through Rip4LookAndFeel.configureGraphics before
 * Metal paints; createUI makes a new delegate for each call.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * Check boxes with the skinned "CheckBox.icon".
 */
public class Rip4CheckBoxUI extends MetalCheckBoxUI {

	public static ComponentUI createUI(JComponent c) {
		return new Rip4CheckBoxUI();
	}

	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g, c);
	}
}
