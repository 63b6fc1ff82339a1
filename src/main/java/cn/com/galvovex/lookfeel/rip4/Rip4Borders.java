/*
 * Builds the borders of the Rip4 look as UIResource borders, which a change of look replaces while
 * borders set by the application stay. The text field border and the rollover button border share
 * one helper that puts empty padding inside a one-pixel line; a button at rest gets the padding
 * alone. Every call returns a new border object.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

/**
 * The borders of the Rip4 look: thin grey lines with a little padding. Rip4LookAndFeel looks four
 * of these up by name.
 */
public class Rip4Borders
{
	private static final Color lineColor = new Color(153, 153, 153);
	private static final Color rolloverColor = new Color(100, 170, 240);

	/**
	 * padV goes above and below, padH left and right, inside the line.
	 */
	private static Border line(Color color, int padV, int padH)
	{
		return new BorderUIResource.CompoundBorderUIResource(BorderFactory.createLineBorder(color),
				BorderFactory.createEmptyBorder(padV, padH, padV, padH));
	}

	public static Border getTextFieldBorder()
	{
		return line(lineColor, 1, 3);
	}

	public static Border getButtonBorder()
	{
		return new BorderUIResource.EmptyBorderUIResource(3, 8, 3, 8);
	}

	public static Border getButtonRolloverBorder()
	{
		// A line of 1 plus padding of 2 and 7 gives 3 and 8 on each side, the same as the resting
		// button border, so a button's content stays put on rollover.
		return line(rolloverColor, 2, 7);
	}

	public static Border getTableBorder()
	{
		return new BorderUIResource.LineBorderUIResource(lineColor);
	}

	public static Border getComboBoxEditorBorder()
	{
		return new BorderUIResource.EmptyBorderUIResource(1, 3, 1, 1);
	}

	public static Border getTitledBorderBorder()
	{
		return new BorderUIResource.LineBorderUIResource(lineColor);
	}

	public static Border getComboBoxBorder()
	{
		return new BorderUIResource.LineBorderUIResource(lineColor);
	}

	public static Border getSpinnerBorder()
	{
		return new BorderUIResource.LineBorderUIResource(lineColor);
	}

	public static Border getTableHeaderCellBorder()
	{
		return new BorderUIResource.EmptyBorderUIResource(1, 4, 1, 4);
	}
}
