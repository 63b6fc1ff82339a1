/*
 * Runs Rip4LookAndFeel.configureGraphics on the graphics context before Metal paints the tooltip;
 * one shared instance serves every tooltip.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolTipUI;

public class Rip4ToolTipUI extends MetalToolTipUI {

	// Rip4ToolTipUI instance
	static Rip4ToolTipUI sharedInstance = new Rip4ToolTipUI();

	/**
	 * Creates a new UI
	 */
	public static ComponentUI createUI(JComponent c) {
		return sharedInstance;
	}

	/**
	 * Paints the component
	 */
	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g, c);
	}

}
