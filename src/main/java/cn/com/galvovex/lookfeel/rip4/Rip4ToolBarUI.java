/*
 * Paints tool bars with image or gradient backgrounds chosen from the client properties isjapan,
 * istoolbar and istoolbarpreview, and gives their buttons borders from Rip4Borders. Each paint
 * call reads its images from class-path resources again, keeping nothing between paints. isjapan
 * and istoolbar must be set on the tool bar, and istoolbarpreview too when istoolbar is not false,
 * because paint calls equals on what getClientProperty returns.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalToolBarUI;

public class Rip4ToolBarUI extends MetalToolBarUI {

	public static ComponentUI createUI(JComponent c) {
		// Each tool bar gets its own delegate.
		return new Rip4ToolBarUI();
	}

	protected Border createRolloverBorder() {
		// The margin border adds the button's margin insets inside the rollover border.
		return new BorderUIResource.CompoundBorderUIResource(Rip4Borders
				.getButtonRolloverBorder(), new BasicBorders.MarginBorder());
	}

	protected Border createNonRolloverBorder() {
		return new BorderUIResource(Rip4Borders.getButtonBorder());
	}

	/**
	 * 设置ToolBar的背景
	 */
	
	public void paint(Graphics g, JComponent c) {
		Image img = null;
		Image imgpagerip = null;
		
		// Both branches load the same background; only the right-hand image differs,
		// FlowsLine_3.jpg or pagemaster.jpg. A failed read is printed and leaves that image null.
		if(c.getClientProperty("isjapan").equals(false)){ 
			//初始化背景样式
			if (img == null) {
				try {
					img = ImageIO.read(Rip4ToolBarUI.class
							.getResource("skin/icons/main_bar_back.jpg"));
				} catch (IOException e) {
						e.printStackTrace();
				}
			}
			if (imgpagerip == null) {
				try {
					imgpagerip = ImageIO.read(Rip4ToolBarUI.class
							.getResource("skin/icons/FlowsLine_3.jpg"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			if (img == null) {
				try {
					img = ImageIO.read(Rip4ToolBarUI.class
							.getResource("skin/icons/main_bar_back.jpg"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (imgpagerip == null) {
				try {
					imgpagerip = ImageIO.read(Rip4ToolBarUI.class
							.getResource("skin/icons/pagemaster.jpg"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Graphics2D gp = (Graphics2D) g;
		
		if(c.getClientProperty("istoolbar").equals(false)){//简洁视图下的背景
			if(c.getClientProperty("isjapan").equals(false)){
				gp.drawImage(img, 0, 0, c.getWidth(), c.getHeight(), null);
				// The right-hand image sits 10 pixels down and 130 pixels from the right edge, or
				// 306 when isjapan is true; at width 600 it starts at x 470, and at 550 or less it
				// is left out.
				if (c.getWidth() > 550) {
					gp.drawImage(imgpagerip, c.getWidth() - 130, 10, null);
				}
			}else{
				gp.drawImage(img, 0, 0, c.getWidth(), c.getHeight(), null);
				if (c.getWidth() > 550) {
					gp.drawImage(imgpagerip, c.getWidth() - 306, 10, null);
				}
			}
		}else{//工具栏第一栏的背景  
			if(c.getClientProperty("istoolbarpreview").equals(false)){
			if(c.getClientProperty("isjapan").equals(false)){
				gp.drawImage(img, 0, 0,c.getWidth(),c.getHeight(), null);
				// With istoolbar not false the width threshold doubles to 1100.
				if (c.getWidth() > 1100) {
					gp.drawImage(imgpagerip, c.getWidth() - 130, 10, null);
				}
				
			}else{//日文版的图标代码
				gp.drawImage(img, 0, 0,c.getWidth(),c.getHeight(), null);
				if (c.getWidth() > 1100) {
					gp.drawImage(imgpagerip, c.getWidth() - 306, 10, null);
				}
			}
			}else{//预览
				// The first gradient runs from the top-left corner to the right edge at half
				// height and fills the whole bar.
				gp.setPaint(new GradientPaint(0, 0,new Color(226, 240, 255),c.getWidth(),c.getHeight()/2,new Color(159, 191, 231)));
				gp.fillRect(0, 0,c.getWidth(),c.getHeight());
				
				// The lower half draws the second gradient at 0.4 alpha over the first.
				gp.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.4f));
				
				gp.setPaint(new GradientPaint(0, 0,new Color(198, 229, 255),c.getWidth(),c.getHeight(),new Color(91, 145, 221)));
				gp.fillRect(0, c.getHeight()/2, c.getWidth(),c.getHeight());
			}
		}
	}
}
