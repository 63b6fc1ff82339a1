/*
 * Lays out children left to right after an 8-pixel lead strut. Every AbstractButton that is added
 * is stripped to bare text or icon, bottom-aligned and preceded by a 24-pixel strut.
 */
package cn.com.galvovex.lookfeel.nccomps;

import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class TabbedMenuBarPanel extends JPanel {
	public TabbedMenuBarPanel() {
		super();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		super.add(Box.createHorizontalStrut(8));
	}
	
	public String getUIClassID() {
		if (UIManager.getLookAndFeel() instanceof Rip4LookAndFeel) {
			return "TabbedMenuBarPanelUI";
		} else {
			return super.getUIClassID();
		}
	}
	
	protected void addImpl(Component comp, Object constraints, int index) {
		if (comp instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) comp;
			button.setAlignmentY(1.0f);
			button.setOpaque(false);
			button.setBorder(null);
			button.setContentAreaFilled(false);
			// Rip4ButtonUI.paint skips its skin for buttons that carry this flag.
			button.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
			// 在每个按钮前加入间隔
			super.add(Box.createHorizontalStrut(24));
		}
		// The strut is appended at the end, so it lands just before the button only when the
		// button itself is appended too.
		super.addImpl(comp, constraints, index);
	}
}
