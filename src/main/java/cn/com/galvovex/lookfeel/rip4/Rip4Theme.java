/*
 * Supplies the colours and fonts that Metal UI delegates read while this theme is installed: a
 * blue primary set, a grey secondary set built from one shade, black, white and a single text
 * font. Every value is a static constant built once when the class loads, so all instances return
 * the same objects. The public overrides send selected-menu text and highlighted text to white and
 * control backgrounds to the lightest grey.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Color;
import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

public class Rip4Theme extends MetalTheme {

	private final static ColorUIResource black = new ColorUIResource(
			Color.black);

	private final static ColorUIResource white = new ColorUIResource(Color.white);

	// Primary Color Set
	private final static ColorUIResource primary1 = new ColorUIResource(
			new Color(151, 186, 227).darker().darker());

	/**
	 * primary2 and primary3 hold the same colour, so Metal parts drawn with either get one shade
	 * of blue.
	 */
	private final static ColorUIResource primary2 = new ColorUIResource(
			new Color(100, 170, 240));

	private final static ColorUIResource primary3 = new ColorUIResource(
			new Color(100, 170, 240));

	// Secondary Color Set
	private final static ColorUIResource secondary1 = new ColorUIResource(
			new Color(220, 220, 220).darker().darker());

	/**
	 * Color.darker scales each channel by 0.7 and truncates, so 220 gives 154 here and, applied
	 * twice, 107 in secondary1; primary1 likewise goes from (151, 186, 227) to (73, 91, 110).
	 */
	private final static ColorUIResource secondary2 = new ColorUIResource(
			new Color(220, 220, 220).darker());

	private final static ColorUIResource secondary3 = new ColorUIResource(
			new Color(220, 220, 220));

	/**
	 * Every text font getter returns this one font, so control, system, user, menu, title and sub
	 * text all use 12-point plain Dialog.
	 */
	private static final FontUIResource DEF_FONT = new FontUIResource("Dialog",
			Font.PLAIN, 12);

	public String getName() {
		return "test theme";
	}

	protected ColorUIResource getWhite() {
		return white;
	}

	protected ColorUIResource getBlack() {
		return black;
	}

	protected ColorUIResource getPrimary1() {
		return primary1;
	}

	protected ColorUIResource getPrimary2() {
		return primary2;
	}

	protected ColorUIResource getPrimary3() {
		return primary3;
	}

	protected ColorUIResource getSecondary1() {
		return secondary1;
	}

	protected ColorUIResource getSecondary2() {
		return secondary2;
	}

	protected ColorUIResource getSecondary3() {
		return secondary3;
	}

	public ColorUIResource getMenuSelectedForeground() {
		return getWhite();
	}

	public javax.swing.plaf.FontUIResource getControlTextFont() {
		return DEF_FONT;
	}

	public javax.swing.plaf.FontUIResource getSystemTextFont() {
		return DEF_FONT;
	}

	public javax.swing.plaf.FontUIResource getUserTextFont() {
		return DEF_FONT;
	}

	public javax.swing.plaf.FontUIResource getMenuTextFont() {
		return DEF_FONT;
	}

	public javax.swing.plaf.FontUIResource getWindowTitleFont() {
		return DEF_FONT;
	}

	public javax.swing.plaf.FontUIResource getSubTextFont() {
		return DEF_FONT;
	}

	public ColorUIResource getHighlightedTextColor() {
		return getWhite();
	}

	/**
	 * Control backgrounds use the lightest grey, 220 on each channel.
	 */
	public ColorUIResource getControl() {
		return getSecondary3();
	}
}
