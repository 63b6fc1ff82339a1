package cn.com.galvovex.lookfeel.rip4;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * The file chooser; its icons are the "FileChooser.*" and "FileView.*" images of the look.
 */
public class Rip4FileChooserUI extends MetalFileChooserUI {

	public Rip4FileChooserUI(JFileChooser filechooser) {
		super(filechooser);
	}

	public static ComponentUI createUI(JComponent c) {
		return new Rip4FileChooserUI((JFileChooser) c);
	}

	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		super.paint(g, c);
	}
}
