/*
 * Paints a TabbedMenuBar by filling its tab area with a vertical gradient, letting the tabbed pane
 * painting draw the tabs over it, and then drawing the bar's title string right-aligned in that
 * area. getPropertyPrefix makes the superclass installDefaults read the title colours and font
 * under "TabbedMenuBar". installDefaults here then adds that bar's colours, font, tab area insets
 * and the two gradient colours.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.nccomps.TabbedMenuBar;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * TabbedMenuBar: tabs on a tab area filled with a gradient from
 * "TabbedMenuBar.tabAreaBGHightLight" to "TabbedMenuBar.tabAreaBG", and the bar's titleString at
 * the right end of the tab area. Every other default is read under "TabbedMenuBar".
 */
public class Rip4TabbedMenuBarUI extends Rip4TabbedPaneUI {

	private Color tabAreaBGHighlight = null;
	private Color tabAreaBG = null;

	public static ComponentUI createUI(JComponent c) {
		return new Rip4TabbedMenuBarUI();
	}

	protected String getPropertyPrefix() {
		return "TabbedMenuBar";
	}

	protected void installDefaults() {
		super.installDefaults();
		LookAndFeel.installColorsAndFont(tabPane, "TabbedMenuBar.background", "TabbedMenuBar.foreground",
				"TabbedMenuBar.font");
		tabAreaInsets = UIManager.getInsets("TabbedMenuBar.tabAreaInsets");
		tabAreaBGHighlight = UIManager.getColor("TabbedMenuBar.tabAreaBGHightLight");
		tabAreaBG = UIManager.getColor("TabbedMenuBar.tabAreaBG");
	}

	public void paint(Graphics g, JComponent c) {
		Rip4LookAndFeel.configureGraphics(g);
		// The band's height comes from the tab placement, the number of tab runs and the tallest
		// tab, so the gradient covers exactly the area the tabs take.
		int areaHeight = calculateTabAreaHeight(tabPane.getTabPlacement(), runCount, maxTabHeight);
		((Graphics2D) g).setPaint(new GradientPaint(0, 0, tabAreaBGHighlight, 0, areaHeight, tabAreaBG));
		// The gradient is filled before super.paint, so the tabs are drawn over it rather than
		// hidden under it.
		g.fillRect(0, 0, c.getWidth(), areaHeight);
		super.paint(g, c);

		String titleString = ((TabbedMenuBar) c).getTitleString();
		if (titleString != null) {
			g.setFont(c.getFont());
			// The title uses the colour of unselected tab text.
			g.setColor(tabTextColor);
			FontMetrics metrics = g.getFontMetrics();
			// The right-hand gap equals the left tab area inset; for example, a width of 900, a
			// text width of 120 and an inset of 4 give x = 776.
			int x = c.getWidth() - metrics.stringWidth(titleString) - tabAreaInsets.left;
			// Centres the text vertically in the band: an area of 30, a font height of 16 and an
			// ascent of 12 give (30 - 16) / 2 + 12 = 19.
			int y = (areaHeight - metrics.getHeight()) / 2 + metrics.getAscent();
			g.drawString(titleString, x, y);
		}
	}
}
