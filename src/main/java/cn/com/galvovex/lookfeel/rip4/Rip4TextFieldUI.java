/*
 * Text-field UI, also used for password and formatted fields, that paints its own background
 * inside the insets and hides the selection when focus is lost or the field is disabled. The field
 * reference is captured before the superclass installs anything, because listener installation,
 * view creation and property-prefix lookup all read it. The UI registers itself as a focus
 * listener so focus changes trigger a repaint.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.PasswordView;
import javax.swing.text.View;

public class Rip4TextFieldUI extends MetalTextFieldUI implements FocusListener {
    private static Skin bgSkin = new Skin("textfieldbg.jpg", 2, 6, 7, 7, 6);
    private static Color focusBG = new Color(219, 237, 255);

    public static ComponentUI createUI(JComponent c) {
        return new Rip4TextFieldUI();
    }

    private JTextField textfield;

    public void installUI(JComponent c) {
        // Must be set before super.installUI, which calls installListeners and getPropertyPrefix,
        // both of which use this field.
        this.textfield = (JTextField) c;
        super.installUI(c);
        // Non-opaque after install, so only the fill in paintSafely provides the background.
        c.setOpaque(false);
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    protected void installListeners() {
        super.installListeners();
        textfield.addFocusListener(this);
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        textfield.removeFocusListener(this);
    }

    protected Rectangle getVisibleEditorRect() {
        Rectangle rect = super.getVisibleEditorRect();
        if (!textfield.isEditable()) {
        }
        return rect;
    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension d = super.getPreferredSize(c);
        // Caps the preferred height at 20, e.g. a computed 24 becomes 20, while 18 stays 18.
        d.height = Math.min(20, d.height);
        return d;
    }

    public View create(Element elem) {
        // Password fields get a PasswordView so their characters are drawn as echo characters.
        if (textfield instanceof JPasswordField) {
            return new PasswordView(elem);
        }
        return super.create(elem);
    }

    protected void paintSafely(Graphics g) {
        Rip4LookAndFeel.configureGraphics(g);
        // A disabled or read-only field is filled with TextField.inactiveBackground; only an
        // enabled, editable one uses TextField.background.
        if (textfield.isEnabled() && textfield.isEditable()) {
            g.setColor(UIManager.getColor("TextField.background"));
        } else {
            g.setColor(UIManager.getColor("TextField.inactiveBackground"));
        }
        Insets insets = textfield.getInsets();
        g.fillRect(insets.left, insets.top,
                textfield.getWidth() - insets.left - insets.right,
                textfield.getHeight() - insets.top - insets.bottom);

        super.paintSafely(g);
    }

    /**
     * Empty so that the fill in paintSafely is the only background painted.
     */
    protected void paintBackground(Graphics g) {
    }


    public void focusGained(FocusEvent e) {
        textfield.repaint();
    }

    public void focusLost(FocusEvent e) {
        // Hides the selection highlight while the field has no focus; the repaint then shows the
        // change.
        textfield.getCaret().setSelectionVisible(false);
        textfield.repaint();
    }

    protected String getPropertyPrefix() {
        // Chooses the UIManager key prefix for the subclass in use, so formatted and password
        // fields read their own defaults.
        if (textfield instanceof JFormattedTextField) {
            return "FormattedTextField";
        } else if (textfield instanceof JPasswordField) {
            return "PasswordField";
        }
        return super.getPropertyPrefix();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("enabled".equals(evt.getPropertyName())) {
            // Assumes the event carries a non-null Boolean; on disable the selection highlight is
            // hidden before normal handling.
            Boolean enabled = (Boolean) evt.getNewValue();
            if (!enabled.booleanValue()) {
                textfield.getCaret().setSelectionVisible(false);
            }
        }
        super.propertyChange(evt);
    }
}
