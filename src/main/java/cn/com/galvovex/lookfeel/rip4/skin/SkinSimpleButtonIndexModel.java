/*
 * Maps a button's state to an index into skin frames: 0 for normal, 1 for rollover, 2 for pressed
 * and 3 for disabled, unless the constructor supplies other values.
 */
package cn.com.galvovex.lookfeel.rip4.skin;

import javax.swing.AbstractButton;

public class SkinSimpleButtonIndexModel {

	private AbstractButton button;

	private int normal = 0;

	private int rollover = 1;

	private int pressed = 2;

	private int disabled = 3;

	public SkinSimpleButtonIndexModel() {

	}

	public SkinSimpleButtonIndexModel(int normal, int rollover, int pressed,
			int disabled) {
		this.normal = normal;
		this.rollover = rollover;
		this.pressed = pressed;
		this.disabled = disabled;
	}

	/**
	 * setButton must come first. Disabled wins over pressed, and pressed over rollover: an
	 * enabled, pressed button under the mouse gives 2 with the defaults.
	 */
	public int getIndexForState() {
		if (button.isEnabled() == false) {
			return disabled;
		} else if (button.getModel().isPressed() == true) {
			return pressed;
		} else if (button.getModel().isRollover() == true) {
			return rollover;
		}

		return normal;
	}

	/**
	 * Same priority order, read from the given flags instead of a button.
	 */
	public int getIndexForState(boolean isEnabled, boolean isRollover,
			boolean isPressed) {
		if (isEnabled == false) {
			return disabled;
		} else if (isPressed == true) {
			return pressed;
		} else if (isRollover == true) {
			return rollover;
		}

		return normal;
	}

	public AbstractButton getButton() {
		return this.button;
	}

	public void setButton(AbstractButton button) {
		this.button = button;
	}

}
