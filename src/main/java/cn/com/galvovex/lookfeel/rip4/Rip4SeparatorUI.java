/*
 * Metal separator UI that moves the painting origin near the middle of the component, then lets
 * Metal paint the line.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSeparatorUI;

public class Rip4SeparatorUI extends MetalSeparatorUI{
    public static ComponentUI createUI(JComponent c) {
        return new Rip4SeparatorUI();
    }
	public void paint(Graphics g, JComponent c){
		JSeparator  jseparator = (JSeparator)c;
		int ty=0;
		// centre the separator line within the component
		if (jseparator.getOrientation() == JSeparator.HORIZONTAL){
			// For a horizontal separator 10 pixels high, ty is 10/2 - 1 = 4.
			ty= jseparator.getHeight()/2 - 1;
			g.translate(0,ty);
		}else{
			ty= jseparator.getWidth()/2 - 1;
			g.translate(ty,0);
		}
		super.paint(g,c);
		// Undo the shift so the Graphics origin is left as it was received.
		if (jseparator.getOrientation() == JSeparator.HORIZONTAL){
			g.translate(0,-ty);
		}else{
			g.translate(-ty,0);
		}
	}
}
