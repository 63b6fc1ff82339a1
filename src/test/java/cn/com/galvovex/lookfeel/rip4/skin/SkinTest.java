/*
 * Checks Skin against testframes.png: the frame size it reads from the image, stretched drawing
 * that keeps the 2 pixel border, drawing into a sub-rectangle, tiled drawing and centred drawing.
 * Each draw goes onto a fresh 40 by 30 black canvas, so any pixel still BLACK shows where the skin
 * did not paint.
 */
package cn.com.galvovex.lookfeel.rip4.skin;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * testframes.png: two 10 by 10 frames side by side; frame 0 a red 2 pixel ring round a green
 * middle, frame 1 all blue.
 */
public class SkinTest
{
	private static final int RED = Color.RED.getRGB();
	private static final int GREEN = Color.GREEN.getRGB();
	private static final int BLUE = Color.BLUE.getRGB();
	private static final int BLACK = Color.BLACK.getRGB();

	private static BufferedImage canvas()
	{
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, 40, 30);
		g.dispose();
		return image;
	}

	@Test
	public void framesSplitTheImageAndDrawStretchedKeepingTheInsets()
	{
		Skin skin = new Skin("testframes.png", 2, 2);
		assertEquals(10, skin.getHsize());
		assertEquals(10, skin.getVsize());

		BufferedImage image = canvas();
		Graphics2D g = image.createGraphics();
		skin.draw(g, 0, 40, 30);
		g.dispose();
		// Stretched to 40 by 30, the red edge stays 2 pixels wide (x 0 and 1, x 38 and 39, y 28
		// and 29), while the green middle stretches from 2 to 37.
		assertEquals(RED, image.getRGB(0, 0));
		assertEquals(RED, image.getRGB(1, 15));
		assertEquals(GREEN, image.getRGB(2, 15));
		assertEquals(GREEN, image.getRGB(37, 27));
		assertEquals(RED, image.getRGB(38, 27));
		assertEquals(RED, image.getRGB(20, 29));

		image = canvas();
		g = image.createGraphics();
		// Frame 1 drawn at 5,5 with size 20 by 10 covers x 5 to 24 and y 5 to 14, so 25,15 lies
		// just outside and stays black.
		skin.draw(g, 1, 5, 5, 20, 10);
		g.dispose();
		assertEquals(BLUE, image.getRGB(5, 5));
		assertEquals(BLUE, image.getRGB(24, 14));
		assertEquals(BLACK, image.getRGB(25, 15));
	}

	@Test
	public void tiledDrawRepeatsTheMiddleAndCentredDrawKeepsTheFrameSize()
	{
		// With zero insets and tiling, the whole 10 pixel frame repeats. x 10 and x 29 fall on the
		// ring (10 mod 10 = 0, 29 mod 10 = 9), while 13,13 maps to 3,3 inside it.
		Skin skin = new Skin("testframes.png", 2, 0, 0, 0, 0);
		skin.setTiledPaint(true);
		BufferedImage image = canvas();
		Graphics2D g = image.createGraphics();
		skin.draw(g, 0, 40, 30);
		g.dispose();
		// Frame 0 repeats every 10 pixels: red at each tile's edge, green within.
		assertEquals(RED, image.getRGB(10, 15));
		assertEquals(GREEN, image.getRGB(13, 13));
		assertEquals(RED, image.getRGB(29, 20));

		image = canvas();
		g = image.createGraphics();
		// drawCentered places the 10 by 10 frame unscaled at (40 - 10) / 2 = 15 and (30 - 10) / 2
		// = 10, so it covers x 15 to 24 and y 10 to 19.
		skin.drawCentered(g, 1, 40, 30);
		g.dispose();
		assertEquals(BLUE, image.getRGB(15, 10));
		assertEquals(BLUE, image.getRGB(24, 19));
		assertEquals(BLACK, image.getRGB(14, 10));
		assertEquals(BLACK, image.getRGB(25, 20));
	}
}
