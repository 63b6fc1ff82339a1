/*
 * Paints a panel in one of several looks, chosen by Boolean client properties set on the
 * component. paint tests the properties in a fixed order, and the first one that is Boolean.TRUE
 * decides the look. "IsDrawTitled" gives a vertical grey gradient. Each of the other twelve flags
 * draws its own tiled Skin over the whole panel. With no flag set, BasicPanelUI paints as usual.
 * Each Skin is built lazily by its getter and then cached; getPreferredSize keeps the basic width
 * but, for three of the flags, takes its height from the title background skin.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * 增强的BasePanelUI类,支持内容填充
 */
public class Rip4PaneUI extends BasicPanelUI{

	 /**
	  * Skin caches, null until the matching getter first builds one; they are instance fields, not
	  * static.
	  */
	 Skin skinBigLabel=null;
	 Skin skinBkLabel=null;
	 Skin skinonceLabel=null;
	 Skin skinsecondLabel=null;
	 Skin skinlittleleft=null;
	 Skin skinlittleright=null;//小左栏中的右栏，点击后隐藏
	 Skin skinsetupleft=null;
	 Skin skinsetupright=null;
	 Skin skinsetupsouth=null;
	 Skin skinshadowleft=null;
	 Skin skinthird=null;//排版流向全上
	 Skin skinjapanrip=null;//排版流向日本半版
	 Skin skinjapainput=null;//排版流向日本输入修改
	 
	 /**
	  * Returns a fresh instance on every call, so each panel gets its own set of cached skins.
	  */
	 public static ComponentUI createUI(JComponent c){
	        return new Rip4PaneUI();
	    }

	    public void installUI(JComponent c) {
	        super.installUI(c);
	    }
		/**
		 * Flags are compared with ==, so only the shared Boolean.TRUE instance selects a look;
		 * another Boolean object holding true falls through. When several flags are set, the
		 * earliest test wins, e.g. a panel with both "IsDrawonce" and "Isshadowleft" gets the once
		 * skin.
		 */
		public void paint(Graphics g, JComponent c){
			 Graphics2D gp=(Graphics2D)g;
			 if(c.getClientProperty("IsDrawTitled")==Boolean.TRUE){
	
				 // The gradient runs top to bottom along the horizontal centre line, from grey 175
				 // at y 0 to the lighter grey 203 at the panel's height.
				 gp.setPaint(new GradientPaint(c.getWidth()/2f,0,
			new Color(175,175,175),c.getWidth()/2f,c.getHeight(),new Color(203,203,203)));
				 gp.fillRect(0,0,c.getWidth(),c.getHeight());
			 }else if(c.getClientProperty("IsDrawBkTitled")==Boolean.TRUE){//大标题
				 // Only the width and height of the bounds are used; every skin is drawn from the
				 // panel's own origin 0,0 over its full size.
				 Rectangle rc=c.getBounds();
				 getSkinBk().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("IsDrawonce")==Boolean.TRUE){
				 Rectangle rc=c.getBounds();
				 getSkinBkonce().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("IsDrawsecond")==Boolean.TRUE){
				 Rectangle rc=c.getBounds();
				 getSkinBksecond().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("Islittleleft")==Boolean.TRUE){//小左标题
				 Rectangle rc=c.getBounds();
				 getSkinlittleleft().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("Islittleright")==Boolean.TRUE){//小右标题
				 Rectangle rc=c.getBounds();
				 getSkinlittleright().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("Issetupleft")==Boolean.TRUE){//设置左上
				 Rectangle rc=c.getBounds();
				 getSkinsetupleft().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("Issetupright")==Boolean.TRUE){//设置右上
				 Rectangle rc=c.getBounds();
				 getSkinsetupright().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("Issetupsouth")==Boolean.TRUE){//设置左下
				 Rectangle rc=c.getBounds();
				 getSkinsetupsouth().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("Isshadowleft")==Boolean.TRUE){//左栏阴影
				 Rectangle rc=c.getBounds();
				 getSkinshadowleft().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("isskinthird")==Boolean.TRUE){//排版稿件流向全上
				 Rectangle rc=c.getBounds();
				 getSkinBkthird().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("isskinjapan")==Boolean.TRUE){//排版稿件流向日本半版
				 Rectangle rc=c.getBounds();
				 getSkinjapanrip().draw(g,0,0,0, rc.width,rc.height);
			 }else if(c.getClientProperty("isskinjapaninput")==Boolean.TRUE){//排版稿件流向日本输入修改
				 Rectangle rc=c.getBounds();
				 getSkinjapaninput().draw(g,0,0,0, rc.width,rc.height);
			 }else{
				 // No flag matched, so the panel gets the ordinary basic painting.
				 super.paint(g,c);
			 }
		}
		
		/**
		 * Each getter builds its skin on the first call, switches it to tiled painting, and
		 * returns that same object on later calls.
		 */
		public Skin getSkinButton(){
		    if (skinBigLabel==null){
		    		skinBigLabel=new Skin("title_bigflat.jpg",1,0,0,0,0);
		    		skinBigLabel.setTiledPaint(true);
		    }
		    return skinBigLabel;
		}
		
		public Skin getSkinBk(){
		    if (skinBkLabel==null){
		    		skinBkLabel=new Skin("title_bk.jpg",1,0,0,0,0);
		    		skinBkLabel.setTiledPaint(true);
		    }
		    return skinBkLabel;
		}
		
		public Skin getSkinlittleleft(){//小左栏
		    if (skinlittleleft==null){
		    		skinlittleleft=new Skin("littltleft.jpg",1,0,0,0,0);
		    		skinlittleleft.setTiledPaint(true);
		    }
		    return skinlittleleft;
		}
		
		public Skin getSkinlittleright(){
		    if (skinlittleright==null){
		    		skinlittleright=new Skin("title_bigflat.jpg",1,0,0,0,0);
		    		skinlittleright.setTiledPaint(true);
		    }
		    return skinlittleright;
		}
		public Skin getSkinsetupleft(){//设置左上
		    if (skinsetupleft==null){
		    		skinsetupleft=new Skin("setupleft.jpg",1,0,0,0,0);
		    		skinsetupleft.setTiledPaint(true);
		    }
		    return skinsetupleft;
		}
		public Skin getSkinsetupright(){
		    if (skinsetupright==null){
		    		skinsetupright=new Skin("setupright.jpg",1,0,0,0,0);
		    		skinsetupright.setTiledPaint(true);
		    }
		    return skinsetupright;
		}
		public Skin getSkinsetupsouth(){
		    if (skinsetupsouth==null){
		    		skinsetupsouth=new Skin("title_small.jpg",1,0,0,0,0);
		    		skinsetupsouth.setTiledPaint(true);
		    }
		    return skinsetupsouth;
		}
		public Skin getSkinshadowleft(){//稿件列表与打开整版分割阴影
		    if (skinshadowleft==null){
		    	skinshadowleft=new Skin("shadowleft.jpg",1,0,0,0,0);
		    	skinshadowleft.setTiledPaint(true);
		    }
		    return skinshadowleft;
		}
		
		
		public Skin getSkinBkonce(){
		    if (skinonceLabel==null){
		    		// Unlike the other skins, this one is built with nonzero values in its last
		    		// four constructor arguments.
		    		skinonceLabel=new Skin("title_bk_bak.jpg",1,11,12,12,11);
		    		skinonceLabel.setTiledPaint(true);
		    }
		    return skinonceLabel;
		}
		
		
		public Skin getSkinBksecond(){
		    if (skinsecondLabel==null){
		    	skinsecondLabel=new Skin("title_bigflat_bak.jpg",1,0,0,0,0);
		    	skinsecondLabel.setTiledPaint(true);
		    }
		    return skinsecondLabel;
		}
		public Skin getSkinBkthird(){
			if (skinthird==null){
		    	skinthird=new Skin("FlowsLine_0.jpg",1,0,0,0,0);//排版流程图
		    	skinthird.setTiledPaint(true);
		    }
		    return skinthird;
		}
		public Skin getSkinjapanrip(){//流程图日本半版
			if (skinjapanrip==null){
		    	skinjapanrip=new Skin("FlowsLine_1.jpg",1,0,0,0,0);//流程图日本半版
		    	skinjapanrip.setTiledPaint(true);
		    }
		    return skinjapanrip;
		}
		public Skin getSkinjapaninput(){//流程图日本输入修改
			if (skinjapainput==null){
				skinjapainput=new Skin("FlowsLine_2.jpg",1,0,0,0,0);
				skinjapainput.setTiledPaint(true);
		    }
		    return skinjapainput;
		}
		
		
		/**
		 * For "IsDrawTitled", "IsDrawBkTitled" or "IsDrawonce", the basic width is kept and the
		 * height is replaced by the vertical size of the title_bk.jpg skin; other panels keep the
		 * basic size unchanged.
		 */
		public Dimension getPreferredSize(JComponent c) {
			Dimension di =super.getPreferredSize(c);
			if(c.getClientProperty("IsDrawTitled")==Boolean.TRUE||
				c.getClientProperty("IsDrawBkTitled")==Boolean.TRUE ||
				c.getClientProperty("IsDrawonce")==Boolean.TRUE)
			{
				// Guards against a null from the superclass; the width is then 0.
				if (di==null ) di=new Dimension(0,0);
				di.height=getSkinBk().getVsize();
			}

			return di;
		}
}
