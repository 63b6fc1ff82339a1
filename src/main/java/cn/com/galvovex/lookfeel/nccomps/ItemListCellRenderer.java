/*
 * Renders list cells as non-opaque labels that draw a skin behind selected items and, at normal
 * resolution, grey separator lines. getListCellRendererComponent stores the row's index and
 * selection, and paintComponent and getPreferredSize then read those fields, so JList must call it
 * first for each cell.
 */
package cn.com.galvovex.lookfeel.nccomps;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

public class ItemListCellRenderer extends DefaultListCellRenderer {
	private Skin selCellSkin = null;
	private Color lineColor = new Color(242, 242, 242);
	private boolean isSelected;
	private int index;

	public ItemListCellRenderer() {
		super();
		setOpaque(false);
		if (UIConstants.IS_HIGH_RESOLUTION) {
			selCellSkin = new Skin("hr_ItemListCellBG.jpg", 1, 0, 1, 30, 1);
		} else {
			selCellSkin = new Skin("ItemListCellBG.jpg", 1, 0, 1, 20, 1);
		}
	}
	protected void paintComponent(Graphics g) {
		int y = index == 0 ? 1 : 0;
		if (isSelected) {
			final Icon icon = getIcon();
			// The highlight starts 8 pixels plus the icon width in, which leaves the icon
			// uncovered.
			int dx = 8;
			if (icon != null) {
				dx += icon.getIconWidth();
			}
			selCellSkin.draw(g, 0, dx, y, getWidth() - dx, selCellSkin.getVsize());
		}
		if (!UIConstants.IS_HIGH_RESOLUTION) {
			g.setColor(lineColor);
			g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
			
			if (index == 0)
				g.drawLine(0, 0, getWidth(), 0);
		}
		super.paintComponent(g);
	}
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    	this.isSelected = isSelected;
    	this.index = index;
        return super.getListCellRendererComponent(list, value, index, isSelected, false);
    }
    
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (UIConstants.IS_HIGH_RESOLUTION)
			return d;
		// At normal resolution the height is at least the skin height plus one separator pixel, or
		// two for the first row. For example, a text height of 18 and a skin height of 20 give 21,
		// or 22 for row 0.
		if (index == 0) {
			d.height = Math.max(d.height, selCellSkin.getVsize()) + 2;
		} else {
			d.height = Math.max(d.height, selCellSkin.getVsize())+1;
		}
		return d;
	}
}
