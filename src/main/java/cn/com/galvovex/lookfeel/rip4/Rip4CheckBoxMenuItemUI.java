/*
 * Creates a new delegate for each menu item; it applies Rip4LookAndFeel.configureGraphics before
 * the standard checkbox menu item painting.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

public class Rip4CheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI {

	public static ComponentUI createUI(JComponent c) {
		return new Rip4CheckBoxMenuItemUI();
	}
	
	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g, c);
	}
}
