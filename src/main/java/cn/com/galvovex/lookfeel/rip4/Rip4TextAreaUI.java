/*
 * Text-area UI that applies the look and feel's shared graphics configuration to every paint
 * before delegating to the standard text-area painting.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class Rip4TextAreaUI extends BasicTextAreaUI {
    public static ComponentUI createUI(JComponent ta) {
        return new Rip4TextAreaUI();
    }

    protected void paintSafely(Graphics g) {
        Rip4LookAndFeel.configureGraphics(g);
        super.paintSafely(g);
    }
}
