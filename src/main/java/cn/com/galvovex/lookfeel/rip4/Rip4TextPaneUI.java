/*
 * Text-pane UI that applies the look and feel's shared graphics configuration to every paint
 * before delegating to the standard text-pane painting.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;

public class Rip4TextPaneUI extends BasicTextPaneUI {
    public static ComponentUI createUI(JComponent c) {
        return new Rip4TextPaneUI();
    }

    protected void paintSafely(Graphics g) {
        Rip4LookAndFeel.configureGraphics(g);
        super.paintSafely(g);
    }
}
