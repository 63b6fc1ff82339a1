/*
 * Checks the job table's right-click menu in the Import dialog, with fakeMode supplying the jobs.
 * A right-button release on the table should open a popup whose Select All ticks every row and
 * whose Clear unticks only the selected rows. popup polls the showing windows for a JPopupMenu
 * that is shown. ticked counts, on the event thread, the rows whose column 0 equals TRUE.
 */
package cn.com.galvovex.archivemanager;

import static cn.com.galvovex.archivemanager.SwingDriver.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

/**
 * The right-click menu of the job tables, on fake mode's jobs.
 */
public class TablePopupTest
{
	@After
	public void tearDown()
	{
		System.clearProperty("fakeMode");
	}

	private static JPopupMenu popup() throws Exception
	{
		// 250 tries 20 ms apart give about five seconds. Every showing window is searched, because
		// the menu may sit in a window of its own or inside an existing one.
		for (int i = 0; i < 250; i++)
		{
			java.awt.Window[] windows = java.awt.Window.getWindows();
			for (int w = 0; w < windows.length; w++)
			{
				JPopupMenu popupMenu = windows[w].isShowing() ? (JPopupMenu) find(windows[w], JPopupMenu.class) : null;
				if (popupMenu != null && popupMenu.isShowing())
					return popupMenu;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no popup");
	}

	private static int ticked(final JTable table) throws Exception
	{
		final int[] count = new int[1];
		onEdt(new Runnable() {
			public void run() {
				for (int row = 0; row < table.getRowCount(); row++)
				{
					if (Boolean.TRUE.equals(table.getValueAt(row, 0)))
						count[0]++;
				}
			}
		});
		return count[0];
	}

	@Test
	public void rightButtonReleaseOpensTheSelectAndClearMenu() throws Exception
	{
		System.setProperty("fakeMode", "true");
		final ArchiveManagerPane pane = startPane();
		JDialog dialog = open(pane, ArchiveJobsTest.IMPORT_TITLE);
		final JTable table = (JTable) find(dialog, JTable.class);
		Runnable rightRelease = new Runnable() {
			public void run() {
				// The event is a button 3 release with its popup trigger flag false, so the table
				// itself is expected to open the menu on that release.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3_DOWN_MASK,
						10, 10, 1, false, MouseEvent.BUTTON3));
			}
		};
		onEdt(rightRelease);
		press(popup(), "Select All");
		// press returns at once, so a short sleep lets the click run before the count.
		Thread.sleep(200);
		// On import, fake mode lists four jobs.
		assertEquals(4, ticked(table));

		onEdt(new Runnable() {
			public void run() {
				// As a click on row 1 and a shift-click on row 2 select them.
				table.changeSelection(1, 1, false, false);
				// With extend true, changeSelection extends the selection from row 1 to row 2,
				// selecting two rows. Clear then unticks those two, leaving 4 - 2 = 2 ticked.
				table.changeSelection(2, 1, false, true);
			}
		});
		onEdt(rightRelease);
		press(popup(), "Clear");
		Thread.sleep(200);
		assertEquals(2, ticked(table));
		press(dialog, "Cancel");
		waitClosed(dialog);
	}
}
