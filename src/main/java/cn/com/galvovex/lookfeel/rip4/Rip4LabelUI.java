/*
 * Label UI shared by every label, treating labels with the IsTitled or IsBigTitled client property
 * set to Boolean.TRUE as titles. Title labels get a 13-point plain Dialog font at install, are
 * left-aligned, and have a skin drawn under their text, the big skin when IsBigTitled is set and
 * the small one otherwise. Their preferred height is raised to at least the skin's vertical size.
 * Both skins are created on first use and kept in static fields.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**********************************************************************;;;;;;;;;
 *  标签显示组件UI，增加了字体设置功能。
 **********************************************************************;;;;;;;;;
 */
public class Rip4LabelUI extends MetalLabelUI{

    /**
     * Returned for every label, so the UI keeps no per-label state.
     */
    protected static Rip4LabelUI labelUI = new Rip4LabelUI();

    protected static Skin skinLabel = null;
    protected static Skin skinBigLabel = null;

    protected Font font = new Font("Dialog", Font.PLAIN, 13);

    /**
     * 创建Rip4LabelUI的组件实例。
     */
    public static ComponentUI createUI(JComponent c) {
        return labelUI;
    }

    /**
     * Installs the UI; title labels get the title font.
     * 
     * @param c
     *            the component where this UI delegate is being installed
     */
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // The font is set only at install; setting the client property later does not change it.
        if (isTitleLable(c))
            c.setFont(font);
    }

    private boolean isTitleLable(JComponent c) {
        // Only a Boolean.TRUE value counts; the string "true" or a missing property does not.
        if (Boolean.TRUE.equals(c.getClientProperty("IsTitled"))
                || Boolean.TRUE.equals(c.getClientProperty("IsBigTitled")))
            return true;
        else
            return false;
    }

    public static Skin getSmallSkinButton() {

        if (skinLabel == null) {

            skinLabel = new Skin("textfieldbg_new.jpg", 1, 6, 7, 7, 6);
            skinLabel.setTiledPaint(true);
        }
        return skinLabel;
    }

    public static Skin getSkinButton(JComponent c) {
        // IsBigTitled wins when both properties are set.
        if (Boolean.TRUE.equals(c.getClientProperty("IsBigTitled")))
            return getBigSkinButton();
        else
            return getSmallSkinButton();
    }
    public static Skin getBigSkinButton() {

        if (skinBigLabel == null) {

            skinBigLabel = new Skin("title_big.jpg", 1, 6, 7, 7, 6);
            skinBigLabel.setTiledPaint(true);
        }
        return skinBigLabel;
    }

    /**
     * 标题标签先画背景皮肤，再按默认方式绘制。
     */
    public void paint(Graphics g, JComponent c) {
        Rip4LookAndFeel.configureGraphics(g);

        
        if (isTitleLable(c)) {
            ((JLabel) c).setHorizontalAlignment(JLabel.LEFT);
            Rectangle rc = c.getBounds();
            // Frame 0 of the skin is stretched to the label's own width and height from its
            // origin.
            getSkinButton(c).draw(g, 0, 0, 0, rc.width, rc.height);
        }
        super.paint(g, c);
    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension d = super.getPreferredSize(c);
        if (isTitleLable(c)) {

            // Example: a preferred height of 16 with a skin 24 pixels high becomes 24; widths are
            // never changed.
            if (d.getHeight() < getSkinButton(c).getVsize()) {
                d.height = getSkinButton(c).getVsize();
            }
        }
        return d;
    }
}
