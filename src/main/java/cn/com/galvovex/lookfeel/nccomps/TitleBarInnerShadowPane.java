/*
 * An InnerShadowPane that BorderLayout splits into a title panel on top and a content panel
 * filling the rest; callers add their components through getTitlePane or getContentPane. While the
 * title panel is visible, a left-to-right gradient from titleColor to titleColorHightlight fills
 * the top titleHeight pixels and shows through both transparent child panels.
 */
package cn.com.galvovex.lookfeel.nccomps;

import cn.com.galvovex.utilities.UIConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JPanel;

public class TitleBarInnerShadowPane extends InnerShadowPane {
	protected JPanel titlePane = new JPanel();
	protected JPanel contentPane = new JPanel();
	protected int titleHeight = 0;
	protected Color titleColor = new Color(132, 171, 212);
	protected Color titleColorHightlight = new Color(194, 229, 248); 
	public TitleBarInnerShadowPane() {
		super();
		super.setLayout(new BorderLayout());
		setTitleHeight(UIConstants.TITLE_HEIGHT);
		titlePane.setOpaque(false);
		contentPane.setOpaque(false);
		super.add(titlePane, BorderLayout.NORTH);
		super.add(contentPane, BorderLayout.CENTER);
	}

	public JPanel getContentPane() {
		return contentPane;
	}

	public JPanel getTitlePane() {
		return titlePane;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (titlePane.isVisible()) {
			GradientPaint gp = new GradientPaint(0, 0, titleColor,
					getWidth(), 0, titleColorHightlight);
			((Graphics2D) g).setPaint(gp);
			g.fillRect(0, 0, getWidth(), titleHeight);
		}
	}

	public boolean isTitlePaneVisible() {
		return titlePane.isVisible();
	}

	public void setTitlePaneVisible(boolean visible) {
		titlePane.setVisible(visible);
		revalidate();
	}

	public Color getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(Color titleColor) {
		this.titleColor = titleColor;
		repaint();
	}

	public Color getTitleColorHightlight() {
		return titleColorHightlight;
	}

	public void setTitleColorHightlight(Color titleColorHightlight) {
		this.titleColorHightlight = titleColorHightlight;
		repaint();
	}


	public int getTitleHeight() {
		return titleHeight;
	}

	public void setTitleHeight(int titleHeight) {
		Insets insets = getInsets();
		this.titleHeight = titleHeight;
		// Insets are read at call time, so the title panel and the top inset together span
		// titleHeight; for example, 24 with a top inset of 4 gives a 20-pixel panel. A border set
		// later does not change this. BorderLayout stretches NORTH to full width, so the width of
		// 1 has no effect.
		titlePane.setPreferredSize(new Dimension(1, titleHeight - insets.top));
		revalidate();
	}

}
