package cn.com.galvovex.lookfeel.rip4;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;

/**
 * The Metal scroll pane in the Rip4 theme's colours; it paints no text.
 */
public class Rip4ScrollPaneUI extends MetalScrollPaneUI {

	/**
	 * A new instance per scroll pane, because MetalScrollPaneUI keeps the component it serves.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new Rip4ScrollPaneUI();
	}
}
