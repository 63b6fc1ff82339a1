/*
 * Menu bar delegate that sets the shared text antialiasing hint on the Graphics before
 * BasicMenuBarUI paints.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

public class Rip4MenuBarUI extends BasicMenuBarUI {
    public static ComponentUI createUI(JComponent x) {
        return new Rip4MenuBarUI();
    }

    public void paint(Graphics g, JComponent c) {
        Rip4LookAndFeel.configureGraphics(g);
        super.paint(g, c);
    }
}
