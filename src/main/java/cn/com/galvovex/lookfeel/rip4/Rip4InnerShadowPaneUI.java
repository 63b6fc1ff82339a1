/*
 * Panel UI that fills the whole panel with a vertical gradient, from a highlight color at the top
 * to a base color at the bottom, both read from UIManager during install. One lazily created UI
 * object is shared by every panel that uses it.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * 带浅色的阴影的panel
 *
 */

public class Rip4InnerShadowPaneUI extends BasicPanelUI {
    private static Rip4InnerShadowPaneUI panelUI;
    private Color bgColorHighlight = null;
    private Color bgColor = null;

    public Rip4InnerShadowPaneUI() {
        super();
    }

    public static ComponentUI createUI(JComponent c) {
        // Shared instance, so bgColor and bgColorHighlight hold the values read at the most recent
        // install.
        if (panelUI == null)
            panelUI = new Rip4InnerShadowPaneUI();

        return panelUI;
    }

    /**
     * Installs the panel's colors, font and border, and reads the gradient
     * colors used for painting.
     *
     * @param p      the panel to install defaults on
     */
    protected void installDefaults(JPanel p) {
        // Reads only InnerShadowPane keys; the Panel defaults of the superclass are not installed.
        LookAndFeel.installColorsAndFont(p, "InnerShadowPane.background", "InnerShadowPane.foreground",
                "InnerShadowPane.font");
        LookAndFeel.installBorder(p, "InnerShadowPane.border");

        bgColor = UIManager.getColor("InnerShadowPane.gradientPaintColor");
        bgColorHighlight = UIManager.getColor("InnerShadowPane.gradientPaintColorHightLight");
    }

    /**
     * Paint the panel.
     */
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        // Both colors must be non-null, as GradientPaint rejects null colors; the fill covers the
        // full bounds on top of whatever super.paint drew.
        GradientPaint gp = new GradientPaint(0, 0, bgColorHighlight, 0, c.getHeight(), bgColor);
        ((Graphics2D) g).setPaint(gp);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
}
