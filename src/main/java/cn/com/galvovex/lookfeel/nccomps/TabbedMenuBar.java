/*
 * A tabbed pane that uses the "TabbedMenuBarUI" delegate under Rip4LookAndFeel and the standard
 * one otherwise, and that carries an extra title string.
 */
package cn.com.galvovex.lookfeel.nccomps;

import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class TabbedMenuBar extends JTabbedPane {
	private String titleString = null;
	public TabbedMenuBar() {
		super();
	}

	public TabbedMenuBar(int tabPlacement) {
		super(tabPlacement);
	}

	public TabbedMenuBar(int tabPlacement, int tabLayoutPolicy) {
		super(tabPlacement, tabLayoutPolicy);
	}
	
	public String getUIClassID() {
		if (UIManager.getLookAndFeel() instanceof Rip4LookAndFeel) {
			return "TabbedMenuBarUI";
		} else {
			return super.getUIClassID();
		}
	}
	
	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		String oldTitleStr = this.titleString;
		this.titleString = titleString;
		// Listeners receive the old and new text; Component.firePropertyChange fires nothing when
		// both are equal and non-null.
		firePropertyChange("titleString", oldTitleStr, titleString);
		repaint();
	}
	
	
}
