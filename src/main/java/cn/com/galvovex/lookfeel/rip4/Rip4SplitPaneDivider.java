/*
 * Draws a skinned split-pane divider and places its two one-touch buttons by hand.
 * updateOneTouchButtonState turns the pane's one-touch flag and its "OneTouchButton" client
 * property into two visibility flags, which getIndex folds into the 0 to 3 value passed to the
 * Skin draw calls. paint and the custom layout each recompute the shared OFFSET from the splitter
 * image size before using it, so neither depends on the other running first. Skins are built on
 * first use and then reused.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class Rip4SplitPaneDivider extends BasicSplitPaneDivider {

	/**
	 * Start of the centered splitter image; paint and layoutContainer assign it before every read,
	 * so the initial 50 is never used.
	 */
	private int OFFSET = 50;

	private boolean leftTopBtnVisible = false;

	private boolean rightBottomBtnVisible = false;

	private Color bkColor = new Color(209, 209, 209);

	final static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	private int inset = 0;

	/**
	 * Cached skins, built by their getters on first call; the vertical ones read the
	 * splitterBottom client property only then, so changing it later does not swap the image.
	 */
	Skin skinVertSplitter = null;
	Skin skinHorzSplitter = null;
	Skin skinVerSplitterBk = null;
	Skin skinTopBk = null;

	public Rip4SplitPaneDivider(BasicSplitPaneUI ui) {
		super(ui);
		setLayout(new MyDividerLayout(this));
	}

	private void updateOneTouchButtonState() {
		// The cast fails with ClassCastException on a non-String value; null or "All" shows both
		// buttons, "Left/Top" or "Right/Bottom" shows one, any other value shows none, and nothing
		// shows unless the pane is one-touch expandable.
		final String oneTouchBtnProp = (String) splitPane.getClientProperty("OneTouchButton");
		if ((splitPane.isOneTouchExpandable()) && (oneTouchBtnProp == null || oneTouchBtnProp.equals("All"))) {
			rightBottomBtnVisible = true;
			leftTopBtnVisible = true;
		} else if (splitPane.isOneTouchExpandable() && "Left/Top".equals(oneTouchBtnProp)) {
			leftTopBtnVisible = true;
			rightBottomBtnVisible = false;
		} else if (splitPane.isOneTouchExpandable() && "Right/Bottom".equals(oneTouchBtnProp)) {
			leftTopBtnVisible = false;
			rightBottomBtnVisible = true;
		} else {
			rightBottomBtnVisible = false;
			leftTopBtnVisible = false;
		}

		if (leftButton != null) {
			leftButton.setVisible(leftTopBtnVisible);
		}
		if (rightButton != null) {
			rightButton.setVisible(rightBottomBtnVisible);
		}
	}

	/**
	 * Encodes the flags as 0 for none, 1 for left/top only, 2 for right/bottom only and 3 for
	 * both; paint hands it to drawCentered.
	 */
	private int getIndex() {
		if (leftTopBtnVisible == false && rightBottomBtnVisible == false) {
			return 0;
		} else if (leftTopBtnVisible == true && rightBottomBtnVisible == false) {
			return 1;
		} else if (leftTopBtnVisible == false && rightBottomBtnVisible == true) {
			return 2;
		} else
			return 3;
	}

	Skin getHorizontalSplitter() {
		if (skinHorzSplitter == null)
			skinHorzSplitter = new Skin("horizsplitter.jpg", 4, 0);
		return skinHorzSplitter;
	}

	Skin getVerticalSplitter() {
		if (skinVertSplitter == null) {
			if(splitPane.getClientProperty("splitterBottom") == Boolean.TRUE){
				skinVertSplitter = new Skin("vertsplitter_1.jpg", 4, 0);
			}else{
				skinVertSplitter = new Skin("vertsplitter.jpg", 4, 0);
			}
				
		}
		return skinVertSplitter;
	}
	
	Skin getVerticalSplitterBk(){
		if(skinVerSplitterBk == null){
			if(splitPane.getClientProperty("splitterBottom") == Boolean.TRUE){
				skinVerSplitterBk = new Skin("vertsplitter_bk1.jpg",1,0);
			}else{
				skinVerSplitterBk = new Skin("vertsplitter_bk.jpg",1,0);
			}
		}
		return skinVerSplitterBk;
	}
	

	Skin getTopBk(){
		if(skinTopBk == null){
			skinTopBk = new Skin("HorSplitTopBk.jpg",1,0,0, 0,0);
		}
			return skinTopBk;
	}
	public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		Rectangle rc = getBounds();

		// The top background is stretched over the whole divider first, so the centered splitter
		// image is drawn over it.
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			Skin skintop = getTopBk();
			skintop.draw(g,0,0,0,(int)rc.getWidth(),(int)rc.getHeight());
		}

		
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			// For example, a height of 300 and a splitter Hsize of 100 give an OFFSET of 100.
			OFFSET = (getHeight() - getVerticalSplitter().getHsize()) / 2;
			Skin skin = getHorizontalSplitter();
			skin.drawCentered(g, getIndex(), 0, OFFSET, getWidth(), skin.getVsize());
		} else {
			Skin skin = getVerticalSplitter();
			OFFSET = (getWidth() - getHorizontalSplitter().getVsize() ) /2;
			getVerticalSplitterBk().draw(g,0,0,0,(int)rc.getWidth(),(int)rc.getHeight());
			skin.drawCentered(g, getIndex(), OFFSET, 0, skin.getHsize(), getHeight());
		}

		// Runs last so the base class's own drawing, including the child buttons, goes over the
		// skin.
		super.paint(g);
	}

	protected JButton createLeftOneTouchButton() {
		// The button paints nothing, keeps no border and takes no focus, so it is a transparent
		// click area over the skin; the base class attaches the collapse action to it.
		JButton b = new JButton() {
			public void setBorder(Border b) {
			}

			public void update(Graphics g) {
			}

			public void paint(Graphics g) {

			}

			public boolean isFocusable() {
				return false;
			}
		};

		b.setOpaque(false);
		b.setMinimumSize(new Dimension(6, 6));
		b.setCursor(defaultCursor);
		b.setFocusPainted(false);
		b.setBorderPainted(false);
		b.setRequestFocusEnabled(false);
		return b;
	}

	protected JButton createRightOneTouchButton() {
		// Same transparent, unfocusable click area as the left button, for the right/bottom side.
		JButton b = new JButton() {

			public void setBorder(Border border) {
			}

			public void update(Graphics g) {
			}

			public void paint(Graphics g) {

			}

			public boolean isFocusable() {
				return false;
			}
		};

		b.setMinimumSize(new Dimension(6, 6));
		b.setOpaque(false);
		b.setCursor(defaultCursor);
		b.setFocusPainted(false);
		b.setBorderPainted(false);
		b.setRequestFocusEnabled(false);
		return b;
	}

	protected static class MyDividerLayout extends DividerLayout {

		final Rip4SplitPaneDivider divider;

		protected MyDividerLayout(Rip4SplitPaneDivider divider) {
			// DividerLayout is an inner class of BasicSplitPaneDivider, so this static nested
			// subclass binds it to the divider with a qualified super call.
			divider.super();
			this.divider = divider;
		}

		public void layoutContainer(Container c) {
			// Refreshes the visibility flags on every layout, so a changed client property takes
			// effect at the next layout.
			divider.updateOneTouchButtonState();

			if (divider.leftButton != null && divider.rightButton != null) {
				if (c != divider) {
					return;
				}
				if (divider.splitPane.isOneTouchExpandable()) {
					
					if (divider.orientation == JSplitPane.VERTICAL_SPLIT) {
						
						// With a width of 200 and a horizontal splitter Vsize of 100, OFFSET is
						// 50, so the left button lands at x 81 and the right one at x 124.
						divider.OFFSET = (divider.getWidth() - divider.getHorizontalSplitter().getVsize()) / 2;
						int y = 2+ (c.getHeight() - divider.getHorizontalSplitter().getHsize()) / 2;
						
						if (divider.leftTopBtnVisible == true && divider.rightBottomBtnVisible == false){
							divider.leftButton.setBounds(divider.OFFSET + 31, y, 8, 6);
						}else if (divider.leftTopBtnVisible == false && divider.rightBottomBtnVisible == true){
							divider.rightButton.setBounds(divider.OFFSET + 74, y, 8, 6);
						}else{
							divider.leftButton.setBounds(divider.OFFSET + 31, y, 8, 6);
							divider.rightButton.setBounds(divider.OFFSET + 74, y, 8, 6);
						}
					} else {
						// The same scheme runs down the y axis: a lone button goes at OFFSET + 25,
						// while a pair goes at OFFSET + 17 and OFFSET + 60.
						divider.OFFSET = (c.getHeight() - divider.getVerticalSplitter().getHsize()) / 2;
						int x =2+ (c.getWidth() - divider.getVerticalSplitter().getVsize()) / 2;
						if (divider.leftTopBtnVisible == true && divider.rightBottomBtnVisible == false){
							divider.leftButton.setBounds(x, 25 + divider.OFFSET, 6, 8);
						}else if (divider.leftTopBtnVisible == false && divider.rightBottomBtnVisible == true){
							divider.rightButton.setBounds(x, 25 + divider.OFFSET, 6, 8);
						}else{
							divider.leftButton.setBounds(x, 17 + divider.OFFSET, 6, 8);
							divider.rightButton.setBounds(x, 60 + divider.OFFSET, 6, 8);
						}

					}
				} else {
					// When the pane is not one-touch expandable, both buttons are parked outside
					// the divider at 1x1 size.
					divider.leftButton.setBounds(-10, -10, 1, 1);
					divider.rightButton.setBounds(-10, -10, 1, 1);
				}

			}
		}
	}
}
