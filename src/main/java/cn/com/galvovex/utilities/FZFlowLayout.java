package cn.com.galvovex.utilities;

import java.awt.FlowLayout;

/**
 * A flow layout for button rows: right aligned when isRightAlign holds, else centred, with the
 * given gap between and around the buttons.
 */
public class FZFlowLayout extends FlowLayout
{
	public FZFlowLayout(boolean isRightAlign, int nGap)
	{
		super(isRightAlign ? FlowLayout.RIGHT : FlowLayout.CENTER, nGap, nGap);
	}
}
