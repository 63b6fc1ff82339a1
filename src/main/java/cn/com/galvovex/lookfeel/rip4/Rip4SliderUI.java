/*
 * Metal slider UI that passes the Graphics to Rip4LookAndFeel.configureGraphics before the usual
 * Metal painting.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSliderUI;

public class Rip4SliderUI extends MetalSliderUI{
	

	 public static ComponentUI createUI(JComponent c) {
		    return new Rip4SliderUI();
	    }
	 
	public void paint(Graphics g, JComponent c){
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g,c);
	}
}
