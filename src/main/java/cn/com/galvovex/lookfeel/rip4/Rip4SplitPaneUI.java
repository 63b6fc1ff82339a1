/*
 * Basic split-pane UI whose only change is supplying a Rip4SplitPaneDivider; createUI returns a
 * new UI for each component.
 */
package cn.com.galvovex.lookfeel.rip4;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class Rip4SplitPaneUI extends BasicSplitPaneUI {
	
	public static ComponentUI createUI(JComponent x) {
		return new Rip4SplitPaneUI();
	}


	public BasicSplitPaneDivider createDefaultDivider( ) {
		return new Rip4SplitPaneDivider(this);
	}

}
