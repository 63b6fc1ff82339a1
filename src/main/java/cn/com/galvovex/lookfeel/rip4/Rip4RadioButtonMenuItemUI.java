/*
 * Radio button menu item UI whose paint first passes the Graphics to
 * Rip4LookAndFeel.configureGraphics and then paints as the basic UI does.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

public class Rip4RadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI{

 public static ComponentUI createUI(JComponent x) {
        return new Rip4RadioButtonMenuItemUI();
    }

    public void paint(Graphics g, JComponent c) {
        Rip4LookAndFeel.configureGraphics(g);
        super.paint(g,c);
    }
}
