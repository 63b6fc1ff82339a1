/*
 * Replaces Metal's drawing of the titles of enabled tabs with colours and a font read from
 * UIManager. installDefaults reads these after Metal's own defaults, under the prefix from
 * getPropertyPrefix, which a subclass overrides to take its own keys. Disabled tabs are still
 * drawn by Metal.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Tabs whose titles take their colours from "TabbedPane.tabTextColor" and
 * "TabbedPane.tabTextSelectedColor", and the selected title its font from
 * "TabbedPane.selectedfont".
 */
public class Rip4TabbedPaneUI extends MetalTabbedPaneUI {

	protected Color tabTextColor = null;
	protected Color tabTextSelectedColor = null;
	protected Font selectedFont = null;

	public static ComponentUI createUI(JComponent c) {
		return new Rip4TabbedPaneUI();
	}

	/**
	 * The prefix of the defaults read for the title text.
	 */
	protected String getPropertyPrefix() {
		return "TabbedPane";
	}

	protected void installDefaults() {
		super.installDefaults();
		String prefix = getPropertyPrefix();
		// The key is the prefix followed by ".tabTextColor", for example "TabbedPane.tabTextColor"
		// here or "TabbedMenuBar.tabTextColor" in the menu bar subclass.
		tabTextColor = UIManager.getColor(new StringBuffer(prefix).append(".tabTextColor").toString());
		tabTextSelectedColor = UIManager.getColor(new StringBuffer(prefix).append(".tabTextSelectedColor").toString());
		selectedFont = UIManager.getFont(new StringBuffer(prefix).append(".selectedfont").toString());
	}

	/**
	 * Disabled tabs keep Metal's painting.
	 */
	protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex,
			String title, Rectangle textRect, boolean isSelected) {
		Rip4LookAndFeel.configureGraphics(g);
		if (!tabPane.isEnabledAt(tabIndex)) {
			super.paintText(g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
			return;
		}
		// When no selected font is defined, the selected title keeps the font passed in.
		Font textFont = (isSelected && selectedFont != null) ? selectedFont : font;
		g.setFont(textFont);
		g.setColor(isSelected ? tabTextSelectedColor : tabTextColor);
		// The baseline is the top of textRect plus the ascent of the font actually set, not of the
		// metrics passed in, so a larger selected font still starts at the top of the rectangle;
		// the tab's mnemonic character is underlined.
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, title, tabPane.getDisplayedMnemonicIndexAt(tabIndex),
				textRect.x, textRect.y + g.getFontMetrics(textFont).getAscent());
	}
}
