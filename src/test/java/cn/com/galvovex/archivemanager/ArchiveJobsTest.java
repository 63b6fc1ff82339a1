/*
 * Drives the archive pane end to end against a server process that ArchiveStub starts for each
 * test, pressing the pane's and the dialogs' buttons through SwingDriver and checking the job
 * lists the Export, Import and Maintenance dialogs show afterwards. The stub is created before
 * startPane, so serverAddress already points at it when the pane starts. tearDown stops the server
 * and clears serverAddress and traceMode, so no test passes them on to the next. Reading a list
 * back means opening its dialog and cancelling it, which listed wraps.
 */
package cn.com.galvovex.archivemanager;

import static cn.com.galvovex.archivemanager.SwingDriver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

/**
 * Export, import and maintenance through the archive pane and its dialogs, against the server
 * stand-in.
 */
public class ArchiveJobsTest
{
	/**
	 * waitDialog matches these titles exactly against JDialog.getTitle. SwingDriver.open also uses
	 * them to choose which pane button to press, and treats any title other than the first two as
	 * maintenance.
	 */
	static final String EXPORT_TITLE = "Export Jobs to Archive";
	static final String IMPORT_TITLE = "Import Jobs from Archive";
	static final String MAINTANCE_TITLE = "Archive Maintenance";

	/**
	 * start sets both fields. stub stays null in the test that runs with no server, which is why
	 * tearDown checks it.
	 */
	private ArchiveStub stub;
	private ArchiveManagerPane pane;

	/**
	 * When capacity is not null it is passed to the server process as an extra argument.
	 */
	private void start(String capacity) throws Exception
	{
		stub = new ArchiveStub(capacity);
		pane = startPane();
	}

	@After
	public void tearDown() throws Exception
	{
		if (stub != null)
			stub.stop();
		// System properties outlive a test, so both are cleared here even when a test fails
		// midway.
		System.clearProperty("serverAddress");
		System.clearProperty("traceMode");
	}

	private JDialog open(String title) throws Exception
	{
		return SwingDriver.open(pane, title);
	}

	/** The names a dialog lists, read and then cancelled. */
	private List listed(String title) throws Exception
	{
		// Cancel is pressed so that reading a list submits nothing. Waiting for the close keeps a
		// later waitDialog with the same title from returning this dialog while it is still
		// showing.
		JDialog dialog = open(title);
		List names = jobNames(dialog);
		press(dialog, "Cancel");
		waitClosed(dialog);
		return names;
	}

	@Test
	public void exportMovesTickedJobsOfBothQueuesIntoTheArchive() throws Exception
	{
		start(null);
		JDialog dialog = open(EXPORT_TITLE);
		// Queues 1 and 2, less the job with status 0 and the one in direct mode.
		assertEquals(Arrays.asList(new String[] { "Brochure.ps", "Poster.pdf", "Leaflet.ps" }), jobNames(dialog));
		// The export dialog is expected to have read the archive path from the server by the time
		// it shows.
		assertEquals("/var/spool/rip/archive", pane.strServerArchivePath);
		tick(dialog, Arrays.asList(new String[] { "Poster.pdf", "Leaflet.ps" }));
		press(dialog, "Ok");
		// Ok is followed by a progress dialog titled Export, so waiting for it to close waits for
		// the export to end.
		waitClosed(waitDialog("Export"));
		assertFalse(pane.archiveLoadDlg.isCanceled());

		// The two exported jobs are listed ahead of the two already archived, and only Brochure.ps
		// is left to export.
		assertEquals(Arrays.asList(new String[] { "Poster.pdf", "Leaflet.ps", "Catalogue.pdf", "Label.ps" }), listed(IMPORT_TITLE));
		assertEquals(Collections.singletonList("Brochure.ps"), listed(EXPORT_TITLE));
	}

	@Test
	public void importMovesTickedJobsBackToTheirQueues() throws Exception
	{
		start(null);
		JDialog dialog = open(IMPORT_TITLE);
		assertEquals(Arrays.asList(new String[] { "Catalogue.pdf", "Label.ps" }), jobNames(dialog));
		tick(dialog, Collections.singletonList("Catalogue.pdf"));
		press(dialog, "Ok");
		waitClosed(waitDialog("Import"));

		assertEquals(Collections.singletonList("Label.ps"), listed(IMPORT_TITLE));
		// Catalogue.pdf comes back at the end of the export list, after the three jobs already
		// queued.
		assertEquals(Arrays.asList(new String[] { "Brochure.ps", "Poster.pdf", "Leaflet.ps", "Catalogue.pdf" }), listed(EXPORT_TITLE));
	}

	@Test
	public void maintenanceDeletesTickedJobsThenAllWhenEveryRowIsTicked() throws Exception
	{
		start(null);
		JDialog dialog = open(MAINTANCE_TITLE);
		assertEquals(Arrays.asList(new String[] { "Catalogue.pdf", "Label.ps" }), jobNames(dialog));
		tick(dialog, Collections.singletonList("Catalogue.pdf"));
		press(dialog, "Delete");
		waitClosed(dialog);
		assertEquals(Collections.singletonList("Label.ps"), listed(MAINTANCE_TITLE));

		// In trace mode each request is printed to System.out, so stdout is swapped for a buffer
		// that captures the second delete.
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setProperty("traceMode", "true");
		System.setOut(new PrintStream(trace, true));
		try
		{
			dialog = open(MAINTANCE_TITLE);
			tick(dialog, Collections.singletonList("Label.ps"));
			press(dialog, "Delete");
			waitClosed(dialog);
			// The delete runs on the event thread once the dialog has closed.
			onEdt(new Runnable() {
				public void run() {
				}
			});
		}
		finally
		{
			// Both are restored in finally, so a failed assertion does not leave later tests
			// printing into the buffer or running with trace mode on.
			System.setOut(out);
			System.clearProperty("traceMode");
		}
		// With every row ticked, the pane is expected to send deleteall rather than a delete
		// carrying job ids.
		assertTrue(trace.toString(), trace.toString().contains("action=deleteall&id=0"));
		assertEquals(Collections.EMPTY_LIST, listed(MAINTANCE_TITLE));
		// Deleting from the archive does not return jobs to the queues, so the export list keeps
		// its three jobs.
		assertEquals(3, listed(EXPORT_TITLE).size());
	}

	@Test
	public void noServerShowsTheConnectionError() throws Exception
	{
		// Binding port 0 gets a free port from the system. Closing it straight away leaves a port
		// on which nothing listens, so connecting to it is refused.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		System.setProperty("serverAddress", "localhost:" + closedPort);
		pane = startPane();
		// The handler is expected to show a modal error dialog, so it is queued with later.
		// invokeAndWait would block the test thread, and that thread must close the dialog.
		later(new Runnable() {
			public void run() {
				pane.importBtn_actionPerformed(null);
			}
		});
		assertEquals("Cannot connect to the server.", takeError());
		// The import dialog still opens after the error, with an empty list.
		JDialog dialog = waitDialog(IMPORT_TITLE);
		assertEquals(Collections.EMPTY_LIST, jobNames(dialog));
		press(dialog, "Cancel");
		waitClosed(dialog);
	}

	@Test
	public void failureStatusShowsTheUnknownRequestError() throws Exception
	{
		start(null);
		JDialog dialog = open(MAINTANCE_TITLE);
		tick(dialog, Collections.singletonList("Catalogue.pdf"));
		// Another client empties the archive first, so the job is no longer there to delete.
		stub.request("action=deleteall&id=0");
		press(dialog, "Delete");
		assertEquals("The server could not carry out the request.", takeError());
	}

	@Test
	public void importPastTheQueuesCapacityShowsListFullAndEnds() throws Exception
	{
		// The sample's queues hold 5 jobs already.
		start("5");
		JDialog dialog = open(IMPORT_TITLE);
		tick(dialog, Collections.singletonList("Label.ps"));
		press(dialog, "Ok");
		JDialog progress = waitDialog("Import");
		// The error appears while the progress dialog is up, and the progress dialog still closes
		// afterwards. Nothing is imported, so both jobs stay in the archive.
		assertEquals("The import list of the server is full.", takeError());
		waitClosed(progress);
		assertEquals(Arrays.asList(new String[] { "Catalogue.pdf", "Label.ps" }), listed(IMPORT_TITLE));
	}

	@Test
	public void okWithNothingTickedSendsNothing() throws Exception
	{
		start(null);
		JDialog dialog = open(EXPORT_TITLE);
		press(dialog, "Ok");
		waitClosed(dialog);
		// There is nothing to wait for here, so a fixed pause gives a wrongly started export time
		// to show its progress or error dialog before the checks.
		Thread.sleep(1000);
		assertFalse(isShowing("Export"));
		assertFalse(isShowing("Error"));
		assertEquals(3, listed(EXPORT_TITLE).size());
	}

	@Test
	public void cancelInTheProgressDialogAbortsTheExport() throws Exception
	{
		start(null);
		JDialog dialog = open(EXPORT_TITLE);
		tick(dialog, Arrays.asList(new String[] { "Brochure.ps", "Poster.pdf", "Leaflet.ps" }));
		press(dialog, "Ok");
		JDialog progress = waitDialog("Export");
		press(progress, "Cancel");
		waitClosed(progress);
		assertTrue(pane.archiveLoadDlg.isCanceled());
		// The pause lets any request already under way finish before progress is polled from the
		// test.
		Thread.sleep(700);
		// Were the export not aborted, these would move the jobs that are left.
		String reply = "";
		for (int i = 0; i < 3; i++)
			reply = stub.request("action=getexportprogress&id=0");
		// A reply ending in =100 would mean the export ran to completion. A non-empty export list
		// shows that some jobs were not moved.
		assertFalse(reply, reply.endsWith("=100"));
		assertFalse(listed(EXPORT_TITLE).isEmpty());
	}
}
