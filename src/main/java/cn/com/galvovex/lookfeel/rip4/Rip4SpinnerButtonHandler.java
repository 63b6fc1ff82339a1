/*
 * Steps a JSpinner from one of its arrow buttons, serving both as the button's action and as its
 * mouse listener. A left press on an enabled button records the spinner above it and starts a
 * timer that fires actionPerformed after 400 ms, then every 60 ms, until a release or the mouse
 * leaving the button stops it. A click shorter than 400 ms therefore steps only once, through the
 * action. The spinner field is shared by these paths.
 */
package cn.com.galvovex.lookfeel.rip4;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Steps the spinner that holds the arrow button: to its next value when isNext, else to its
 * previous one. A click steps once; holding the button down keeps stepping.
 */
class Rip4SpinnerButtonHandler extends AbstractAction implements MouseListener
{
	private final boolean isNext;
	private final Timer autoRepeatTimer;
	private JSpinner spinner = null;

	Rip4SpinnerButtonHandler(String name, boolean isNext)
	{
		super(name);
		this.isNext = isNext;
		autoRepeatTimer = new Timer(60, this);
		autoRepeatTimer.setInitialDelay(400);
	}

	public void actionPerformed(ActionEvent e)
	{
		// A timer event's source is the timer, not a component, so only button events look the
		// spinner up again; timer events reuse the one found on press.
		if (e.getSource() != autoRepeatTimer)
		{
			spinner = (JSpinner) SwingUtilities.getAncestorOfClass(JSpinner.class, (Component) e.getSource());
		}
		if (spinner == null || !spinner.isEnabled())
			return;
		// The model returns null at the end of its range, and the value is then left as it is.
		Object value = isNext ? spinner.getNextValue() : spinner.getPreviousValue();
		if (value != null)
			spinner.setValue(value);
	}

	public void mousePressed(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e) && e.getComponent().isEnabled())
		{
			spinner = (JSpinner) SwingUtilities.getAncestorOfClass(JSpinner.class, e.getComponent());
			autoRepeatTimer.start();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		autoRepeatTimer.stop();
	}

	public void mouseExited(MouseEvent e)
	{
		autoRepeatTimer.stop();
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}
}
