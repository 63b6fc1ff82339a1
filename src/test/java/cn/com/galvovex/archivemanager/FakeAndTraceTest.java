/*
 * Runs the pane with fakeMode set and no server started, and checks the values the fake replies
 * fill in and what traceMode prints. The trace test swaps System.out for a buffer around calls
 * made on the event thread and restores it in finally. tearDown clears both properties so they do
 * not reach other test classes.
 */
package cn.com.galvovex.archivemanager;

import static cn.com.galvovex.archivemanager.SwingDriver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

/**
 * Fake mode runs on the code's own replies; trace mode prints each request.
 */
public class FakeAndTraceTest
{
	@After
	public void tearDown()
	{
		System.clearProperty("fakeMode");
		System.clearProperty("traceMode");
	}

	@Test
	public void fakeModeRunsAnExportToTheEndOfItsProgress() throws Exception
	{
		System.setProperty("fakeMode", "true");
		final ArchiveManagerPane pane = startPane();
		JDialog dialog = open(pane, ArchiveJobsTest.EXPORT_TITLE);
		// TestPath is the archive path that fake mode supplies.
		assertEquals("TestPath", pane.strServerArchivePath);
		// The fake list of four jobs, once for each queue.
		assertEquals(8, jobNames(dialog).size());
		tick(dialog, Collections.singletonList("Process.ps"));
		press(dialog, "Ok");
		waitClosed(waitDialog("Export"));
		assertFalse(pane.archiveLoadDlg.isCanceled());
		assertTrue(pane.task.done());
	}

	@Test
	public void traceModePrintsTheDecodedUrlAndTheHexStatus() throws Exception
	{
		System.setProperty("fakeMode", "true");
		final ArchiveManagerPane pane = startPane();
		final Vector jobs = new Vector();
		jobs.add(new Long(12));
		jobs.add(new Long(34));
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(trace, true));
		try
		{
			System.setProperty("traceMode", "true");
			onEdt(new Runnable() {
				public void run() {
					// DeleteArchive is called directly on the event thread, with the two ids 12
					// and 34. The printed URL is expected to show value=2 12 34 with plain spaces
					// rather than URL encoding.
					assertTrue(pane.DeleteArchive(jobs, false));
				}
			});
			String lines = trace.toString();
			assertTrue(lines, lines.contains("URL:  http://"));
			assertTrue(lines, lines.contains("/fpsWebServer/archiveManager.aspx?action=delete&value=2 12 34&id=0"));
			assertTrue(lines, lines.contains("Status code:  FFFFFFFE"));

			// Without trace mode nothing is printed, whatever the trace options.
			trace.reset();
			// With traceMode false, even a call with an empty list and true as its second argument
			// prints nothing.
			System.setProperty("traceMode", "false");
			onEdt(new Runnable() {
				public void run() {
					assertTrue(pane.DeleteArchive(new Vector(), true));
				}
			});
			assertEquals("", trace.toString());
		}
		finally
		{
			System.setOut(out);
		}
	}
}
