/*
 * Keeps the size it inherits from Rip4CheckBoxIcon but paints nothing, leaving an empty slot.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class Rip4BlankMenuItemIcon extends Rip4CheckBoxIcon implements Icon {
	
	public void paintIcon(Component c, Graphics g, int x, int y) {

	}
}
