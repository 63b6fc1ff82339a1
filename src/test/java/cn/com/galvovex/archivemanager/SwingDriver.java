/*
 * Runs Swing work from the JUnit thread in two ways: onEdt when the test needs the result before
 * it goes on, and later when the action may open a modal dialog that would keep invokeAndWait from
 * returning. Dialogs, including the error message box, are found by polling Window.getWindows for
 * an exact title until TIMEOUT runs out. Buttons and tables are found by a depth-first search of
 * the component tree. The usual order is open or press, then waitDialog, then jobNames or tick,
 * then press and waitClosed, because each step sees only windows that are already showing.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.lookfeel.rip4.Rip4LookAndFeel;
import cn.com.galvovex.utilities.UIConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Drives the program's modal dialogs from a test thread, as a user would: the actions run on the
 * event thread, and the test waits for each dialog, ticks rows and presses buttons.
 */
class SwingDriver
{
	/**
	 * Milliseconds each wait keeps polling before it fails. The polls sleep 20 ms between looks.
	 */
	static final long TIMEOUT = 15000;

	/** The window and the archive pane, joined as the program's start joins them. */
	static ArchiveManagerPane startPane() throws Exception
	{
		// UIConstants is initialised and the Rip4 look installed before any component is built, so
		// every component gets that look's delegates. The instanceof check stops a repeated start
		// from replacing a look that is already installed.
		UIConstants.init();
		if (!(UIManager.getLookAndFeel() instanceof Rip4LookAndFeel))
			UIManager.setLookAndFeel(new Rip4LookAndFeel());
		// The one-element array lets the anonymous Runnable hand the pane back. invokeAndWait has
		// finished the write before it is read.
		final ArchiveManagerPane[] pane = new ArchiveManagerPane[1];
		onEdt(new Runnable() {
			public void run() {
				Framework framework = new Framework();
				ArchiveManager archiveManager = new ArchiveManager(framework);
				framework.showControlNode(archiveManager);
				// The cast relies on the pane being ArchiveManager's first child.
				pane[0] = (ArchiveManagerPane) archiveManager.getComponentAt(0);
			}
		});
		return pane[0];
	}

	/** Presses the pane's button for the dialog of the title, as the user does, and waits for it. */
	static JDialog open(final ArchiveManagerPane pane, final String title) throws Exception
	{
		// Posted with later because each handler opens a modal dialog and may not return until
		// that dialog closes. The test thread meanwhile waits for the dialog to appear.
		later(new Runnable() {
			public void run() {
				if (title.equals(ArchiveJobsTest.EXPORT_TITLE))
					pane.exportBtn_actionPerformed(null);
				else if (title.equals(ArchiveJobsTest.IMPORT_TITLE))
					pane.importBtn_actionPerformed(null);
				else
					pane.maintanceBtn_actionPerformed(null);
			}
		});
		return waitDialog(title);
	}

	static void onEdt(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	static void later(Runnable runnable)
	{
		SwingUtilities.invokeLater(runnable);
	}

	static JDialog waitDialog(String title) throws Exception
	{
		// Returns the first showing JDialog whose title equals the given title. Hidden or disposed
		// dialogs with that title are skipped, so an earlier dialog that has closed is never
		// matched.
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
			{
				if (windows[i] instanceof JDialog && windows[i].isShowing() && title.equals(((JDialog) windows[i]).getTitle()))
					return (JDialog) windows[i];
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog " + title);
	}

	static boolean isShowing(String title)
	{
		// A single look with no waiting, used to check that a dialog did not appear.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
		{
			if (windows[i] instanceof JDialog && windows[i].isShowing() && title.equals(((JDialog) windows[i]).getTitle()))
				return true;
		}
		return false;
	}

	static void waitClosed(JDialog dialog) throws Exception
	{
		// Polls until the dialog is no longer showing, and fails with its title once TIMEOUT has
		// passed.
		long end = System.currentTimeMillis() + TIMEOUT;
		while (dialog.isShowing())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("still showing: " + dialog.getTitle());
			Thread.sleep(20);
		}
	}

	/** Waits for the error dialog, reads its message and closes it. */
	static String takeError() throws Exception
	{
		// The error box is expected to be titled Error and to have an OK button. Its message is
		// read before OK is pressed. press only queues the click, hence the waitClosed.
		JDialog dialog = waitDialog("Error");
		JOptionPane optionPane = (JOptionPane) find(dialog, JOptionPane.class);
		String message = String.valueOf(optionPane.getMessage());
		press(dialog, "OK");
		waitClosed(dialog);
		return message;
	}

	static Component find(Container container, Class type)
	{
		// Searches depth-first in component order and returns the first match at any depth, or
		// null when none is found.
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i]))
				return children[i];
			if (children[i] instanceof Container)
			{
				Component found = find((Container) children[i], type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static AbstractButton button(Container container, String text)
	{
		// The same search, matching buttons by exact text, so "Ok" and "OK" are different buttons.
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText()))
				return (AbstractButton) children[i];
			if (children[i] instanceof Container)
			{
				AbstractButton found = button((Container) children[i], text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void press(Container container, String text) throws Exception
	{
		// press returns at once and the click runs later on the event thread, so a button that
		// opens a modal dialog does not block the test.
		final AbstractButton button = button(container, text);
		if (button == null)
			throw new AssertionError("no button " + text);
		later(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** The job names the dialog's table lists. */
	static List jobNames(JDialog dialog) throws Exception
	{
		// find returns the dialog's first JTable. Column 1 is read as the job name and column 0 as
		// the tick box.
		final JTable table = (JTable) find(dialog, JTable.class);
		final List names = new ArrayList();
		onEdt(new Runnable() {
			public void run() {
				for (int row = 0; row < table.getRowCount(); row++)
					names.add(table.getValueAt(row, 1));
			}
		});
		return names;
	}

	/** Ticks the check box of each row whose job has one of the names. */
	static void tick(JDialog dialog, final List names) throws Exception
	{
		final JTable table = (JTable) find(dialog, JTable.class);
		onEdt(new Runnable() {
			public void run() {
				for (int row = 0; row < table.getRowCount(); row++)
				{
					if (names.contains(table.getValueAt(row, 1)))
						table.setValueAt(Boolean.TRUE, row, 0);
				}
			}
		});
	}
}
