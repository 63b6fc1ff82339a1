/*
 * Paints a panel with a background skin over its whole area and a logo skin in its bottom-right
 * corner, choosing the hr_ images when UIConstants.IS_HIGH_RESOLUTION is set.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;

public class Rip4TabbedMenuBarPanelUI extends PanelUI {

	/**
	 * A single instance, created on the first createUI call, is shared by every panel, so the
	 * resolution check runs only once.
	 */
	private static Rip4TabbedMenuBarPanelUI panelUI;
	
	private Skin bgSkin = null;
	
	private Skin logoSkin = null;
	
	
	 
	public static ComponentUI createUI(JComponent c){
		if(panelUI==null){
			panelUI = new Rip4TabbedMenuBarPanelUI();
		}
		
		return panelUI;
	}
	 
	/**
	 * Constructor of Rip4TabbedMenuBarPanelUI.
	 */
	public Rip4TabbedMenuBarPanelUI(){
		if(UIConstants.IS_HIGH_RESOLUTION){
		
			bgSkin  = new Skin("hr_BackGround.jpg",1,0,0,0,40);		
			
			logoSkin = new Skin("hr_Rip4.jpg",1,0);
		}
		else{
			bgSkin  = new Skin("BackGround.jpg",1,0,0,0,20);		
			
			logoSkin = new Skin("Rip4.jpg",1,0);
		}

	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.ComponentUI#paint(java.awt.Graphics, javax.swing.JComponent)
	 */
	public void paint(Graphics g, JComponent c) {
		//before all,draw the background image.
		bgSkin.draw(g,0,c.getWidth(),c.getHeight());
		
		// The logo's top-left corner is the size minus the logo size: an 800x40 panel with a
		// 120x30 logo puts it at (680, 10).
		logoSkin.drawCentered(g,0,c.getWidth()-logoSkin.getHsize(),c.getHeight()-logoSkin.getVsize(),logoSkin.getHsize(),logoSkin.getVsize());
	}
}
