package cn.com.galvovex.lookfeel.rip4;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * The Metal scroll bar in the Rip4 theme's colours; it paints no text.
 */
public class Rip4ScrollBarUI extends MetalScrollBarUI {

	/**
	 * A new instance per scroll bar, because MetalScrollBarUI keeps the component it serves.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new Rip4ScrollBarUI();
	}
}
