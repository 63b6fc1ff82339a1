/*
 * Paints toggle buttons with a skin image behind the standard Metal label. The defaults make the
 * button transparent and turn rollover tracking on. paint then picks a skin frame from the button
 * model before the superclass draws the label.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public class Rip4ToggleButtonUI extends MetalToggleButtonUI {

	/**
	 * Rip4ToggleButtonUI shared instance
	 */
	private final static Rip4ToggleButtonUI toggleButtonUI = new Rip4ToggleButtonUI();

	/**
	 * Creates the UI
	 */
	public static ComponentUI createUI(JComponent b) {
		// One instance, and so one skin, serves every toggle button.
		return toggleButtonUI;
	}

	/**
	 * Background skin
	 */
	private Skin skin = new Skin("togglebutton.jpg", 8, 4, 13,

	4, 13);

	/**
	 * Install defaults
	 */
	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);

		// Without rollover enabled the model never reports rollover, and frame 0 would never show.
		b.setRolloverEnabled(true);
		b.setFocusPainted(false);

		b.setContentAreaFilled(false);
		b.setOpaque(false);
	}

	/**
	 * Paint function
	 */
	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);

		JToggleButton btn = (JToggleButton) c;
		ButtonModel model = btn.getModel();

		// Setting the CustomPaint client property to Boolean.TRUE skips the skin but still paints
		// the label.
		boolean customPaint = (Boolean.TRUE.equals(c
				.getClientProperty("CustomPaint")));

		if (customPaint == false) {
			if (model.isEnabled() == true) {
				// Rollover is tested first, so a selected button under the mouse but not pressed
				// gets frame 0; an enabled button neither hovered nor selected gets no skin.
				if (model.isRollover() == true && model.isPressed() == false) {
					skin.draw(g, 0, c.getWidth(), c.getHeight());
				} else if ((model.isArmed() == true && model.isPressed() == true)
						|| model.isSelected() == true) {
					skin.draw(g, 1, c.getWidth(), c.getHeight());
				}
			}
		}

		super.paint(g, c);
	}
}
