/*
 * Paints buttons with one of two skin images and picks a state cell from the button model. The
 * round skin is the default; the rectangular one is used when the "IsRectButton" client property
 * is TRUE. A single shared instance serves every button, so the lazily built skins are shared too,
 * and it registers itself as a property listener on each installed button. Sizes grow to at least
 * the skin's dimensions, and buttons flagged as toolbar buttons skip the skin.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonUI;

public class Rip4ButtonUI extends BasicButtonUI implements
		PropertyChangeListener {
	private static final Rip4ButtonUI buttonUI = new Rip4ButtonUI();

	private Skin skinButton = null;
	private Skin skinRoundButton = null;

	public static ComponentUI createUI(JComponent c) {
		return buttonUI;
	}

	public void installUI(JComponent c) {
		super.installUI(c);
		((AbstractButton) c).setRolloverEnabled(true);
		c.setOpaque(false);
		// updateFont casts to JButton, so this delegate suits only JButton components.
		updateFont((JButton) c);
		c.addPropertyChangeListener(this);
	}

	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		c.removePropertyChangeListener(this);
	}

	private boolean isRoundButton(JComponent c) {
		return !Boolean.TRUE.equals(c.getClientProperty("IsRectButton"));
	}


	/**
	 * Left empty, so BasicButtonUI's focus rectangle is never drawn.
	 */
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect,
			Rectangle textRect, Rectangle iconRect) {
	}
	
	private void paintFocus(Graphics g, AbstractButton button) {
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (!"IsRectButton".equals(evt.getPropertyName()))
			updateFont((JButton) evt.getSource());
	}

	private void updateFont(JButton button) {
		Font oldFont = button.getFont();
		if (oldFont == null || oldFont instanceof UIResource) {
			isRoundButton(button);
		}
	}

	public Dimension getMinimumSize(JComponent c) {
		Dimension d = super.getMinimumSize(c);
		if (isRoundButton(c)) {
			d.width = Math.max(d.width, getSkinRoundButton().getHsize());
			d.height = Math.max(d.height, getSkinRoundButton().getVsize());
		} else {
			d.width = Math.max(d.width, getSkinButton().getHsize());
			d.height = Math.max(d.height, getSkinButton().getVsize());
		}
		return d;
	}

	/**
	 * Grows the basic size to at least the skin's hsize and vsize; for example, a basic 40x18 with
	 * a 60x24 skin becomes 60x24.
	 */
	public Dimension getPreferredSize(JComponent c) {
		Dimension d = super.getPreferredSize(c);
		if (isRoundButton(c)) {
			d.width = Math.max(d.width, getSkinRoundButton().getHsize());
			d.height = Math.max(d.height, getSkinRoundButton().getVsize());
		} else {
			d.width = Math.max(d.width, getSkinButton().getHsize());
			d.height = Math.max(d.height, getSkinButton().getVsize());
		}
		return d;
	}

	/**
	 * Only shifts the text while pressed; the pressed look comes from skin cell 3 in paint.
	 * Setting "DisableTextShiftOffset" to TRUE keeps the text still.
	 */
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		Boolean disableOffset = (Boolean) b.getClientProperty("DisableTextShiftOffset");
		if (!Boolean.TRUE.equals(disableOffset)) {
			setTextShiftOffset();
		}
	}

	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		AbstractButton button = (AbstractButton) c;
		// Compared by identity with Boolean.TRUE, which is how TabbedMenuBarPanel sets it; those
		// buttons get no skin, only the basic text and icon.
		if (button.getClientProperty("JToolBar.isToolbarButton") != Boolean.TRUE) {
			int index = getIndex(button);
			getSkin(c).draw(g, index, button.getWidth(), button.getHeight());
			if (button.hasFocus() && button.isFocusPainted()) {
				paintFocus(g, button);
			}
		}
		super.paint(g, c);
	}

	/**
	 * Checks run in priority order: disabled is 4, armed and pressed is 3, rollover is 2, default
	 * is 1, and anything else is 0. An enabled default button under the mouse therefore gets 2.
	 */
	private int getIndex(AbstractButton button) {
		ButtonModel model = button.getModel();
		boolean isDefault = (button instanceof JButton && ((JButton) button)
				.isDefaultButton());
		if (!model.isEnabled()) {
			return 4;
		} else if (model.isArmed() && model.isPressed()) {
			return 3;
		} else if (model.isRollover()) {
			return 2;
		} else if (isDefault) {
			return 1;
		}
		return 0;
	}

	public Skin getSkin(JComponent c) {
		if (isRoundButton(c)) {
			return getSkinRoundButton();
		} else {
			return getSkinButton();
		}
	}

	public Skin getSkinButton() {
		if (skinButton == null) {
			skinButton = new Skin("button.jpg", 5, 4, 4, 3, 3);
		}
		return skinButton;
	}

	public Skin getSkinRoundButton() {
		if (skinRoundButton == null) {
			skinRoundButton = new Skin("roundbutton.jpg", 5, 12, 10, 12, 10);
		}
		return skinRoundButton;
	}

	/**
	 * Calls paint directly, which skips ComponentUI.update's background fill for opaque
	 * components.
	 */
	public void update(Graphics g, JComponent c) {
		paint(g, c);
	}
}
