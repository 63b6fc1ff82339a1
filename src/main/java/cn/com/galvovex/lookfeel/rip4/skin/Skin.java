package cn.com.galvovex.lookfeel.rip4.skin;

import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A skin image from the icons folder beside this class, cut into frames of equal width laid side
 * by side. A frame is drawn stretched into a rectangle with its inset edges kept at their own
 * size (the middle and the edges between the corners are stretched, or tiled where
 * setTiledPaint(true)), or centred at its own size.
 */
public class Skin
{
	private Image image;
	private int frames;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int hsize;
	private int vsize;
	private boolean isTiledPaint = false;

	public Skin(String imageName, int frames, int inset)
	{
		this(imageName, frames, inset, inset, inset, inset);
	}

	public Skin(String imageName, int frames, int left, int top, int right, int bottom)
	{
		try
		{
			image = ImageIO.read(Skin.class.getResource(new StringBuffer("icons/").append(imageName).toString()));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException(new StringBuffer("cannot read skin ").append(imageName).toString(), e);
		}
		this.frames = frames;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		hsize = image.getWidth(null) / frames;
		vsize = image.getHeight(null);
	}

	/** The width of one frame. */
	public int getHsize()
	{
		return hsize;
	}

	/** The height of one frame. */
	public int getVsize()
	{
		return vsize;
	}

	public void setTiledPaint(boolean isTiledPaint)
	{
		this.isTiledPaint = isTiledPaint;
	}

	public void draw(Graphics g, int frame, int width, int height)
	{
		draw(g, frame, 0, 0, width, height);
	}

	public void draw(Graphics g, int frame, int x, int y, int width, int height)
	{
		int sx = frame * hsize;
		int midW = width - left - right;
		int midH = height - top - bottom;
		int srcMidW = hsize - left - right;
		int srcMidH = vsize - top - bottom;
		// The three rows (top edge, middle, bottom edge), each in three columns.
		int[] dy = { y, y + top, y + height - bottom };
		int[] dh = { top, midH, bottom };
		int[] sy = { 0, top, vsize - bottom };
		int[] sh = { top, srcMidH, bottom };
		int[] dx = { x, x + left, x + width - right };
		int[] dw = { left, midW, right };
		int[] srcX = { sx, sx + left, sx + hsize - right };
		int[] sw = { left, srcMidW, right };
		for (int row = 0; row < 3; row++)
		{
			for (int col = 0; col < 3; col++)
			{
				drawPart(g, dx[col], dy[row], dw[col], dh[row], srcX[col], sy[row], sw[col], sh[row]);
			}
		}
	}

	public void drawCentered(Graphics g, int frame, int width, int height)
	{
		drawCentered(g, frame, 0, 0, width, height);
	}

	public void drawCentered(Graphics g, int frame, int x, int y, int width, int height)
	{
		int dx = x + (width - hsize) / 2;
		int dy = y + (height - vsize) / 2;
		int sx = frame * hsize;
		g.drawImage(image, dx, dy, dx + hsize, dy + vsize, sx, 0, sx + hsize, vsize, null);
	}

	private void drawPart(Graphics g, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh)
	{
		if (dw <= 0 || dh <= 0 || sw <= 0 || sh <= 0)
			return;
		if (!isTiledPaint)
		{
			g.drawImage(image, dx, dy, dx + dw, dy + dh, sx, sy, sx + sw, sy + sh, null);
			return;
		}
		for (int ty = 0; ty < dh; ty += sh)
		{
			int h = Math.min(sh, dh - ty);
			for (int tx = 0; tx < dw; tx += sw)
			{
				int w = Math.min(sw, dw - tx);
				g.drawImage(image, dx + tx, dy + ty, dx + tx + w, dy + ty + h, sx, sy, sx + w, sy + h, null);
			}
		}
	}
}
