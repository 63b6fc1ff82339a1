/*
 * A plain panel that asks UIManager for the "InnerShadowPaneUI" delegate only while
 * Rip4LookAndFeel is installed, and uses the standard panel delegate otherwise.
 */
package cn.com.galvovex.lookfeel.nccomps;

import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class InnerShadowPane extends JPanel {
	
	public InnerShadowPane() {
		super();
	}
	
	public InnerShadowPane(LayoutManager layout) {
    	super(layout);
	}
	public String getUIClassID() {
    	if (UIManager.getLookAndFeel() instanceof Rip4LookAndFeel) {
    		return "InnerShadowPaneUI";
    	} else {
    		return super.getUIClassID();
    	}
    }
}
