/*
 * Editor pane UI that applies the look and feel's graphics settings before the standard Basic text
 * painting.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

/******************************************************************************
 * <br>
 * 功能描述：EditorPane 绘制前配置绘图参数
 ******************************************************************************
 */
public class Rip4EditorPaneUI extends BasicEditorPaneUI {

    /**
     * 创建Rip4EditorPane的组件实例。
     */
    public static ComponentUI createUI(JComponent c) {
        // A new instance for each editor pane.
        Rip4EditorPaneUI ui = new Rip4EditorPaneUI();
        return ui;
    }

    /**
     * 先配置绘图参数，再按默认方式绘制。
     *
     * @param g
     */
    protected void paintSafely(Graphics g) {
        // Must run before super.paintSafely so the text is drawn with these settings.
        Rip4LookAndFeel.configureGraphics(g);
        super.paintSafely(g);
    }
}
