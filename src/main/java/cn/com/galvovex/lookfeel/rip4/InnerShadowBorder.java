/*
 * Draws a shadowed frame from eight skin images: four corners and four edges. Each image name is a
 * prefix plus an _T, _L, _B or _R style suffix and ".jpg". The static factories pick the prefix,
 * and the plain board variant switches to its "hr_" set under UIConstants.IS_HIGH_RESOLUTION. The
 * constructor is private, so the factories are the only way to create one. The frame width comes
 * from the left edge image and is used on all four sides.
 */
package cn.com.galvovex.lookfeel.rip4;

import cn.com.galvovex.lookfeel.rip4.skin.Skin;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * <p>
 * 在内嵌的容器中画一个边框， 该边框由于带有阴影，界面显得有层次感.
 * <P>
 */
public class InnerShadowBorder implements Border {
	public static Border createInnerShadowBorder(Color bgColor) {
		if (UIConstants.IS_HIGH_RESOLUTION) {
			return new InnerShadowBorder("hr_Board", bgColor);
		} else {
			return new InnerShadowBorder("Board", bgColor);
		}
	}
	
	public static Border createScrollPaneInnerShadowBorder(Color bgColor) {
		return new InnerShadowBorder("wfborder", bgColor);
	}
	
	public static Border createInfoPaneInnerShadowBorder(Color bgColor) {
		return new InnerShadowBorder("InfoBorder", bgColor);
	}
	
	public static Border createTableScrollPaneInnerShadowBorder() {
		// Applies no fill and reports insets of 1 on each side, while the frame is still painted
		// size pixels deep, so content overlaps the painted edges.
		return new InnerShadowBorder("wfborder", null) {
			public Insets getBorderInsets(Component c) {
				return new Insets(1, 1, 1, 1);
			}
		};
	}

	private Skin topSkin = null;
	private Skin leftSkin = null;
	private Skin bottomSkin = null;
	private Skin rightSkin = null;
	private Skin topLeftSkin = null;
	private Skin topRightSkin = null;
	private Skin bottomLeftSkin = null;
	private Skin bottomRightSkin = null;
	/**
	 * Width of the frame and side of each square corner cell, taken from leftSkin's horizontal
	 * size.
	 */
	private int size;
	/**
	 * When null, the strips are not filled and isBorderOpaque returns false.
	 */
	private Color bgColor;
	/**
	 * <p>
	 * 根据传入的参数值创建一个<code> InnerShadowBorder</code>.
	 * <P>
	 * 
	 * @param fileNamePrefix
	 *            皮肤图片文件名前缀.
	 * @param bgColor
	 *            背景颜色
	 */
	private InnerShadowBorder(String fileNamePrefix, Color bgColor) {
		super();
		initSkins(fileNamePrefix);
		size = leftSkin.getHsize();
		this.bgColor = bgColor;
	}
	
	private void initSkins(String fileNamePrefix) {
		topSkin = new Skin(fileNamePrefix + "_T" + ".jpg", 1, 0);
		leftSkin = new Skin(fileNamePrefix + "_L" + ".jpg", 1, 0);
		bottomSkin = new Skin(fileNamePrefix + "_B" + ".jpg", 1, 0);
		rightSkin = new Skin(fileNamePrefix + "_R" + ".jpg", 1, 0);
		topLeftSkin = new Skin(fileNamePrefix + "_T_L" + ".jpg", 1, 0);
		topRightSkin = new Skin(fileNamePrefix + "_T_R" + ".jpg", 1, 0);
		bottomLeftSkin = new Skin(fileNamePrefix + "_B_L" + ".jpg", 1, 0);
		bottomRightSkin = new Skin(fileNamePrefix + "_B_R" + ".jpg", 1, 0);
	}

	/**
	 * 画边框.
	 * <P>
	 * 
	 * @param c
	 *            组件.
	 * @param g
	 *            画笔.
	 * @param x
	 *            y，x，width，height为组件的整体大小，子组件的大小就要从中减去边框 的大小.
	 * @param y
	 *            y，x，width，height为组件的整体大小，子组件的大小就要从中减去边框 的大小.
	 * @param width
	 *            y，x，width，height为组件的整体大小，子组件的大小就要从中减去边框 的大小.
	 * @param height
	 *            y，x，width，height为组件的整体大小，子组件的大小就要从中减去边框 的大小.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		// The translate back at the end must stay paired with this one, or the caller's later
		// painting would be shifted.
		g.translate(x, y);
		
		// 坐标已平移到 (x, y)，以下均相对于边框左上角
		if (bgColor != null) {
			g.setColor(bgColor);
			// Fills four strips: full-width top and bottom rows, and side columns between them.
			// For example, width 100, height 50 and size 6 give sides 6 wide from y 6 to 44, and a
			// bottom row from y 44.
			g.fillRect(0, 0, width, size);
			g.fillRect(0, size, size, height - size * 2);
			g.fillRect(width - size, size, size, height - size * 2);
			g.fillRect(0, height - size, width, size);
		}
		topLeftSkin.drawCentered(g, 0, size, size);
		topRightSkin.drawCentered(g, 0, width- size, 0, size, size);
		bottomLeftSkin.drawCentered(g, 0, 0, height - size, size, size);
		bottomRightSkin.drawCentered(g, 0, width - size, height - size, size, size);
		// Each edge spans the length between its two corners, which is the width or height minus
		// twice size.
		topSkin.draw(g, 0, size, 0, width - size * 2, size);
		leftSkin.draw(g, 0, 0, size, size, height - size * 2);
		rightSkin.draw(g, 0, width - size, size, size, height - size * 2);
		bottomSkin.draw(g, 0, size, height - size, width - size * 2, size);
		g.translate(-x, -y);
	}

	/**
	 * 返回边框的Insets信息, 通过该方法可以得出边框的宽度
	 * <P>
	 * 
	 * @param c
	 *            组件.
	 * @retrun 边框的Insets信息.
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(size, size, size, size);
	}

	/**
	 * 边框占据的区域是否全部由本边框画出。如果返回真，则系统认为其占据的区域全部由该边框画出。
	 * <P>
	 * 
	 * @return 是否由该边框完全画出的标志.
	 */
	public boolean isBorderOpaque() {
		if (bgColor != null) {
			return true;
		}
		return false;
	}
}
