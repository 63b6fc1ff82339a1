/*
 * Restyles a Metal combo box: the arrow button is painted from a skin image chosen by button
 * state, the box is left transparent, and the mouse wheel steps through the items.
 * installListeners registers the UI itself as a wheel listener, and uninstallListeners removes it.
 * Each wheel notch calls downAction or upAction, which either opens the popup of an editable box
 * or moves the selection by one item. Painting draws only the current value of a non-editable box,
 * with its background taken from UIManager by enabled state. A property listener passes background
 * and foreground changes on to the arrow button and the list.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**********************************************************************;;;;;;
 * <br>
 * 功能描述：主要修改箭头
 ***********************************************************************
 */
public class Rip4ComboBoxUI extends MetalComboBoxUI implements MouseWheelListener {
    private static Skin bgSkin = new Skin("textfieldbg.jpg", 2, 5, 6, 2, 3);

    /**
     * Shared by every combo box using this UI; its horizontal and vertical sizes set both the
     * arrow button's preferred size and where the skin frame is centred.
     */
    static Skin arrowBtnskin = new Skin("comboboxArraowBtn.jpg", 4, 0);

    /**
     * Stays null until installDefaults reads the ComboBox.focusedBackground key.
     */
    private Color focusedBgColor = null;

    public Rip4ComboBoxUI() {
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        // Transparent, so the parent shows through wherever this UI paints nothing, such as around
        // the arrow skin.
        c.setOpaque(false);
    }

    /**
     * 创建Rip4ComboboxUI组合框实例。
     */

    public static ComponentUI createUI(JComponent c) {
        // A new instance for each combo box, because the inherited fields such as comboBox,
        // arrowButton and listBox belong to one component.
        Rip4ComboBoxUI ui = new Rip4ComboBoxUI();
        return ui;
    }

    /**
     * 安装UI的默认属性,只在安装UI的时候调用
     */

    protected void installDefaults() {
        super.installDefaults();

        focusedBgColor = UIManager.getColor("ComboBox.focusedBackground");

    }

    /**
     * 安装事件监听器
     */
    protected void installListeners() {
        super.installListeners();
        //do this,for can wheel changeIndex
        comboBox.addMouseWheelListener(this);
    }

    /**
     * uninstallListeners - 卸载事件监听器
     */
    protected void uninstallListeners() {
        super.uninstallListeners();

        // Must remove the same object added in installListeners, or an uninstalled UI would still
        // react to the wheel.
        comboBox.removeMouseWheelListener(this);
    }

    //鼠标滚轮事件处理器
    public void mouseWheelMoved(MouseWheelEvent e) {
        // One action per notch, e.g. a rotation of 3 calls downAction three times and -2 calls
        // upAction twice; a rotation of 0 does nothing.
        int n = e.getWheelRotation();
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                downAction();
            }
            return;
        } else if (n < 0) {
            for (int i = 0; i < -n; i++) {
                upAction();
            }
            return;
        }
    }

    /**
     * 创建下拉箭头按钮
     *
     * @return JButton - 按钮
     */
    protected JButton createArrowButton() {
        // Metal button painting is replaced completely: only one skin frame is drawn, centred,
        // e.g. a 20-pixel-wide button with a 16-pixel skin draws at x = 2.
        JButton button = new MetalComboBoxButton(comboBox, Rip4ComboBoxIcon.sharedInstance, true, currentValuePane, listBox) {
            public void paintComponent(Graphics g) {
                int index = getIndex();
                arrowBtnskin.draw(g, index, (getWidth() - arrowBtnskin.getHsize()) / 2, (getHeight() - arrowBtnskin.getVsize()) / 2, arrowBtnskin.getHsize(), arrowBtnskin.getVsize());
            }

            // Disabled is tested first, so a disabled button never shows rollover or pressed; 2
            // needs the button both armed and pressed.
            private int getIndex() {
                ButtonModel model = getModel();
                if (!model.isEnabled()) {
                    return 3;
                } else if (model.isArmed() && model.isPressed()) {
                    return 2;
                } else if (model.isRollover()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        // No border and no opaque fill, so only the skin image is visible.
        button.setBorder(null);
        button.setOpaque(false);

        button.setPreferredSize(new Dimension(arrowBtnskin.getHsize(), arrowBtnskin.getVsize()));

        return button;
    }

    /**
     * 创建编辑器
     *
     * @return ComboBoxEditor - 编辑器
     */
    protected ComboBoxEditor createEditor() {
        // The UIResource variant marks the editor as installed by the look and feel, so a later
        // look-and-feel change may replace it.
        return new Rip4ComboBoxEditor.UIResource();
    }

    /**
     * 创建属性变化监听器
     *
     * @return PropertyChangeListener - 监听器
     */
    public PropertyChangeListener createPropertyChangeListener() {
        return new NCComboBoxPropertyChangeListener(this);
    }

    protected LayoutManager createLayoutManager() {
        // Uses the Basic layout manager rather than the one MetalComboBoxUI would create.
        return new BasicComboBoxUI.ComboBoxLayoutManager();
    }

    /**
     * Paint the comboBox..
     */
    public void paint(Graphics g, JComponent c) {
        Rip4LookAndFeel.configureGraphics(g);

        // Editable boxes get nothing painted here; their editor component paints itself.
        hasFocus = comboBox.hasFocus();
        if (!comboBox.isEditable()) {
            Rectangle r = rectangleForCurrentValue();
            paintCurrentValueBackground(g, r, hasFocus);
            paintCurrentValue(g, r, hasFocus);
        }
    }

    /**
     * 画选中的值
     *
     * @param g -  Graphics对象
     * @param bounds - 位置
     * @param hasFocus - 是否有焦点
     */
    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
        ListCellRenderer renderer = comboBox.getRenderer();
        // Index -1 asks the renderer for the displayed value rather than a list row, unselected
        // and without focus.
        Component c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);

        // Overrides whatever background the renderer chose, so the value area follows the enabled
        // state and not the selection colors.
        if (comboBox.isEnabled()) {
            c.setBackground(UIManager.getColor("ComboBox.background"));
        } else {
            c.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        }
        c.setFont(comboBox.getFont());

        // Made opaque so the background just set is actually filled.
        if (c instanceof JComponent) {
            ((JComponent) c).setOpaque(true);
        }

        boolean shouldValidate = false;
        // Panel renderers are validated before painting so their children are laid out.
        if (c instanceof JPanel) {
            shouldValidate = true;
        }

        currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, shouldValidate);
    }

    /**
     * getMinimumSize
     *
     * @return Dimension - 最小尺寸
     */
    public Dimension getMinimumSize(JComponent c) {
        Dimension size;

        // Returns a copy of the cache until isMinimumSizeDirty is set again, so callers cannot
        // change the cached value.
        if (!isMinimumSizeDirty) {
            return new Dimension(cachedMinimumSize);
        }

        size = getDisplaySize();
        // Height is fixed at 18 whatever the display size, so buttonSize always comes out as 18.
        // Example: display width 100 and insets of 2 on every side give height 22 and width 100 +
        // 4 + 18 = 122, then 128 if not editable.
        size.height = 18;

        Insets insets = getInsets();
        size.height += insets.top + insets.bottom;
        int buttonSize = size.height - (insets.top + insets.bottom);
        size.width += insets.left + insets.right + buttonSize;

        if (!comboBox.isEditable()) {
            size.width += 6;
        }

        cachedMinimumSize.setSize(size.width, size.height);
        isMinimumSizeDirty = false;

        return new Dimension(size);
    }

    /**
     * 执行下拉操作
     */
    private void downAction() {
        if (comboBox.isEnabled()) {
            // An editable box with a hidden popup only opens the popup on this notch; disabled
            // boxes ignore the wheel.
            if (comboBox.isEditable() && !isPopupVisible(comboBox)) {
                setPopupVisible(comboBox, true);
            } else {
                selectNextPossibleValue();
            }
        }
    }

    /**
     * 执行上拉操作
     */
    private void upAction() {
        if (comboBox.isEnabled()) {
            // Mirrors downAction, moving to the previous item instead.
            if (comboBox.isEditable() && !isPopupVisible(comboBox)) {
                setPopupVisible(comboBox, true);
            } else {
                selectPreviousPossibleValue();
            }
        }
    }

    /**
     * ComboBox属性变化监听器
     */
    public class NCComboBoxPropertyChangeListener extends BasicComboBoxUI.PropertyChangeHandler implements java.beans.PropertyChangeListener {
        public NCComboBoxPropertyChangeListener(Rip4ComboBoxUI ui) {
            super();
        }

        public void propertyChange(PropertyChangeEvent e) {
            // The superclass handles every event first; the branches below only add to it.
            super.propertyChange(e);
            String propertyName = e.getPropertyName();

            if (propertyName.equals("editable")) {
                // A synthetic renderer event makes the superclass rerun its renderer-change
                // handling when editability flips.
                super.propertyChange(new PropertyChangeEvent(comboBox, "renderer", null, null));
            } else if (propertyName.equals("background")) {
                // Assumes the new value is a Color and copies it to the arrow button and the popup
                // list.
                Color color = (Color) e.getNewValue();
                arrowButton.setBackground(color);
                listBox.setBackground(color);
            } else if (propertyName.equals("foreground")) {
                Color color = (Color) e.getNewValue();
                arrowButton.setForeground(color);
                listBox.setForeground(color);
            }
        }
    }
}
