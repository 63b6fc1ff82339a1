/*
 * Menu item delegate: createUI returns a new instance for each component, and paint sets the
 * shared antialiasing hint before Basic paints.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class Rip4MenuItemUI extends BasicMenuItemUI {
    public static ComponentUI createUI(JComponent x) {
        return new Rip4MenuItemUI();
    }

    public void paint(Graphics g, JComponent c) {
        Rip4LookAndFeel.configureGraphics(g);
        super.paint(g, c);
    }
}
