/*
 * Radio button delegate that prepares the Graphics through Rip4LookAndFeel.configureGraphics
 * before Metal paints; createUI makes a new delegate for each call.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * Radio buttons with the skinned "RadioButton.icon".
 */
public class Rip4RadioButtonUI extends MetalRadioButtonUI {

	public static ComponentUI createUI(JComponent c) {
		return new Rip4RadioButtonUI();
	}

	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g, c);
	}
}
