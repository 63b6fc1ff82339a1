/*
 * Swing panel offering three archive actions for server jobs: import, export and maintenance
 * (deletion), each started from a toolbar-style button. Every button first refreshes the server
 * archive path, then shows a job-picking dialog that is created on first use and reused, and sends
 * the choice as an HTTP GET to the archiveManager.aspx page with the action, a count-prefixed job
 * list and the framework's combined ID. Import and export then reset and start the shared
 * ArchiveLoadTask and Swing timer and show the load dialog, and send an abort request if that
 * dialog ends canceled. Server replies are parsed as "status=<code>" or
 * "status=<code>&value=<data>", and one fixed status code counts as success. In fake mode the
 * replies are built locally instead of fetched.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

public class ArchiveManagerPane extends JPanel {
	
	/**
	 * Delay in milliseconds handed to the Swing Timer built in the constructor, so its listener
	 * fires every 500 ms while the timer runs.
	 */
	static final int QueryStep = 500; //定义查询步长

	ArchiveManager archiveManager;
	Framework framework;

	private Icon importIcon;
	private Icon importPressIcon;
	private Icon exportIcon;
	private Icon exportPressIcon;
	private Icon maintanceIcon;
	private Icon maintancePressIcon;

	private JLabel titleLabel;
	private JPanel actionPane;

	private JButton importBtn;
	private JButton exportBtn;
	private JButton maintanceBtn;
	
	/**
	 * queryArchiveServerPath resets this to an empty string before each request and fills it only
	 * when the reply carries the success status.
	 */
	String strServerArchivePath;
	private ExportArchiveDlg exportDlg;
	private ImportArchiveDlg importDlg;
	private MaintanceArchiveDlg maintanceDlg;
	/**
	 * The load dialog, timer and task are built once in the constructor and reused by every import
	 * and export run; the handlers reset the task before each start.
	 */
	ArchiveLoadDlg archiveLoadDlg;
	Timer timer;
	ArchiveLoadTask task;
	
	/**
	 * Static, so all instances share it; the import and export handlers reset it to 0, and only
	 * fakeGetMethod advances it to simulate progress.
	 */
	static int nPercentage = 0;

	/**
	 * Construct the pane
	 */
	public ArchiveManagerPane(ArchiveManager archiveManager) {
		this.archiveManager = archiveManager;
		framework = archiveManager.framework;
		// The three selection dialogs are created lazily by the button handlers and then kept for
		// later clicks.
		exportDlg = null;
		importDlg = null;
		maintanceDlg = null;
		archiveLoadDlg = new ArchiveLoadDlg(framework);
		task = new ArchiveLoadTask(this);
		// The timer's listener receives the load dialog, the task and this pane, so those must
		// exist before the timer is built; the timer is only started later by the import and
		// export handlers.
		timer = new Timer(QueryStep, new TimerListener(archiveLoadDlg, task, this));
		// Exceptions from building the UI are only printed, so a failing jbInit leaves a partly
		// built pane instead of aborting construction.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 * 
	 * @throws java.lang.Exception
	 */
	private void jbInit() throws Exception {

		titleLabel = new JLabel();
		titleLabel.setBackground(new Color(237, 237, 237));
		titleLabel.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 16));
		titleLabel.setOpaque(true);
		titleLabel.setText("Archive List");

		actionPane = new JPanel(new FlowLayout(FlowLayout.LEFT));

		importBtn = new JButton();
		importBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
		// Both platform branches give the same 115 by 115 size; they differ only in font size (14
		// point off Aqua, 12 on it) and, further down, in vertical alignment.
		if (!framework.isMacOSX_Aqua()) {
			importBtn.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 14));
			importBtn.setMaximumSize(new Dimension(115, 115));
			importBtn.setMinimumSize(new Dimension(115, 115));
			importBtn.setPreferredSize(new Dimension(115, 115));
		} else {
			importBtn.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
			importBtn.setMaximumSize(new Dimension(115, 115));
			importBtn.setMinimumSize(new Dimension(115, 115));
			importBtn.setPreferredSize(new Dimension(115, 115));
		}
		importBtn.setText("Import");
		importBtn.setBorder(null);
		importBtn.setFocusPainted(false);
		importBtn.setRequestFocusEnabled(false);
		importBtn.setRolloverEnabled(true);
		// On Aqua the icon and text are centred vertically; elsewhere they sit at the bottom of
		// the button.
		if (framework.isMacOSX_Aqua()) {
			importBtn.setVerticalAlignment(SwingConstants.CENTER);
		} else {
			importBtn.setVerticalAlignment(SwingConstants.BOTTOM);
		}
		importBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		importBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		// Each anonymous listener only forwards to the matching *_actionPerformed method, which
		// holds the actual workflow.
		importBtn.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				importBtn_actionPerformed(e);
			}
		});

		exportBtn = new JButton();
		exportBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
		if (!framework.isMacOSX_Aqua()) {
			exportBtn.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 14));
			exportBtn.setMaximumSize(new Dimension(115, 115));
			exportBtn.setMinimumSize(new Dimension(115, 115));
			exportBtn.setPreferredSize(new Dimension(115, 115));
		} else {
			exportBtn.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
			exportBtn.setMaximumSize(new Dimension(115, 115));
			exportBtn.setMinimumSize(new Dimension(115, 115));
			exportBtn.setPreferredSize(new Dimension(115, 115));
		}
		exportBtn.setText("Export");
		exportBtn.setBorder(null);
		exportBtn.setFocusPainted(false);
		exportBtn.setRequestFocusEnabled(false);
		exportBtn.setRolloverEnabled(true);
		if (framework.isMacOSX_Aqua()) {
			exportBtn.setVerticalAlignment(SwingConstants.CENTER);
		} else {
			exportBtn.setVerticalAlignment(SwingConstants.BOTTOM);
		}
		exportBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		exportBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		exportBtn.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				exportBtn_actionPerformed(e);
			}
		});

		maintanceBtn = new JButton();
		maintanceBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
		if (!framework.isMacOSX_Aqua()) {
			maintanceBtn
					.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 14));
			maintanceBtn.setMaximumSize(new Dimension(115, 115));
			maintanceBtn.setMinimumSize(new Dimension(115, 115));
			maintanceBtn.setPreferredSize(new Dimension(115, 115));
		} else {
			maintanceBtn
					.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
			maintanceBtn.setMaximumSize(new Dimension(115, 115));
			maintanceBtn.setMinimumSize(new Dimension(115, 115));
			maintanceBtn.setPreferredSize(new Dimension(115, 115));
		}
		maintanceBtn.setText("Maintance");
		maintanceBtn.setBorder(null);
		maintanceBtn.setFocusPainted(false);
		maintanceBtn.setRequestFocusEnabled(false);
		maintanceBtn.setRolloverEnabled(true);
		if (framework.isMacOSX_Aqua()) {
			maintanceBtn.setVerticalAlignment(SwingConstants.CENTER);
		} else {
			maintanceBtn.setVerticalAlignment(SwingConstants.BOTTOM);
		}
		maintanceBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
		maintanceBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		maintanceBtn.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				maintanceBtn_actionPerformed(e);
			}
		});

		// FlowLayout.LEFT places the buttons left to right in import, export, maintenance order.
		actionPane.add(importBtn, null);
		actionPane.add(exportBtn, null);
		actionPane.add(maintanceBtn, null);

		actionPane.setBackground(new Color(237, 237, 237));
		setBackground(new Color(237, 237, 237));

		// A lowered bevel outside a 1-pixel rounded gray line frames the button row.
		actionPane.setBorder(new CompoundBorder(
				new BevelBorder(BevelBorder.LOWERED), new LineBorder(
						new Color(102, 102, 102), 1, true)));

		setLayout(new BorderLayout(5, 5));
		add(titleLabel, BorderLayout.NORTH);
		add(actionPane, BorderLayout.CENTER);

		// Must run after the buttons exist: it replaces the fixed English texts set above with
		// resource strings and attaches the icons and tooltips.
		setLocalization();
	}

	/**
	 * Icons and strings come from the framework's resource lookup; for each button the pressed,
	 * rollover and disabled states all share its "_p" icon.
	 */
	private void setLocalization() {
		importIcon = framework.getResIcon("import");
		importPressIcon = framework.getResIcon("import_p");
		exportIcon = framework.getResIcon("export");
		exportPressIcon = framework.getResIcon("export_p");
		maintanceIcon = framework.getResIcon("maintance");
		maintancePressIcon = framework.getResIcon("maintance_p");

		importBtn.setText(framework.getResString("ArchiveManager.import"));
		importBtn.setToolTipText(framework
				.getResString("ArchiveManager.import.tip"));
		importBtn.setIcon(importIcon);
		importBtn.setBorder(null);
		importBtn.setBorderPainted(false);
		// Only the import button gets this 70 by 70 maximum, replacing the 115 by 115 from jbInit;
		// export and maintenance keep theirs.
		importBtn.setMaximumSize(new Dimension(70, 70));
		importBtn.setPressedIcon(importPressIcon);
		importBtn.setDisabledIcon(importPressIcon);
		importBtn.setRolloverIcon(importPressIcon);

		exportBtn.setText(framework.getResString("ArchiveManager.export"));
		exportBtn.setToolTipText(framework
				.getResString("ArchiveManager.export.tip"));
		exportBtn.setIcon(exportIcon);
		exportBtn.setPressedIcon(exportPressIcon);
		exportBtn.setDisabledIcon(exportPressIcon);
		exportBtn.setRolloverIcon(exportPressIcon);

		maintanceBtn
				.setText(framework.getResString("ArchiveManager.maintance"));
		maintanceBtn.setToolTipText(framework
				.getResString("ArchiveManager.maintance.tip"));
		maintanceBtn.setIcon(maintanceIcon);
		maintanceBtn.setPressedIcon(maintancePressIcon);
		maintanceBtn.setDisabledIcon(maintancePressIcon);
		maintanceBtn.setRolloverIcon(maintancePressIcon);

		titleLabel.setText(framework
				.getResString("ArchiveManager.pane.label"));
	}
	
	/**
	 * Asks the server for the archive path. The returned flag stays false on every path and the
	 * handlers ignore it; the outcome is strServerArchivePath, which is left empty after a failed
	 * access or a non-success status.
	 */
	boolean queryArchiveServerPath() {
		boolean isRet = false;
		// Cleared first so a failed query cannot leave a path from an earlier call.
		strServerArchivePath = "";
		
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getjobpath");
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl = ServerPageConstants.getUrlParam(framework
				.getServerIPAddress(), "fpsWebServer/archiveManager.aspx", list);
		String strRet = "";
		long lRet = AccessUrl.ACCESS_OK;
		// Fake mode skips the network and treats the locally built reply as a successful access.
		if (framework.getFakeMode()) {
			strRet = fakeGetArchivePathMethod();
			lRet = AccessUrl.ACCESS_OK;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}
		
		// The decoded URL is printed only when tracing is on and AM action tracing is enabled.
		if (framework.getTraceMode()
				&& framework.getTraceOptionParam().isTraceAM_Action()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}
		
			if (lRet == AccessUrl.ACCESS_OK) {
				// response: status=<code>&value=<path>
				String strStatus = strRet.substring(strRet.indexOf("=") + 1);
				String strIniSegment = null;
				int nNextIndex = strStatus.indexOf("=");
				if (-1 != nNextIndex) {
					strIniSegment = strStatus.substring(nNextIndex + 1);
					strStatus = strStatus.substring(0, strStatus.indexOf("&"));
				}
				// A status that is not a decimal number makes parseLong throw
				// NumberFormatException, which this method does not catch.
				long lStatus = Long.parseLong(strStatus);
				if (framework.getTraceMode()
						&& framework.getTraceOptionParam().isTraceAM_Action()) {
					StringBuffer strTraceBuf = new StringBuffer();
					// The trace shows the status in uppercase hex; for example 255 prints as "FF".
					String strStatusID = Long.toString(lStatus, 16);
					strStatusID = strStatusID.toUpperCase();
					strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
					framework.printInfo(strTraceBuf.toString());
				}
				// Only this status is taken as success; then the value segment becomes the path,
				// otherwise only a line goes to stderr.
				if (lStatus == 4294967294L) {
					strServerArchivePath = strIniSegment;
					if(framework.getTraceMode()&&framework.getTraceOptionParam().isTraceAM_Action()){
						framework.printInfo(strServerArchivePath);
					}
				} else {
					System.err.println("get archive server path request failed");
				}
			} else {
				System.err.println("abort archive connecting failed");
			}
		return isRet;
	}

	/**
	 * Refreshes the server path and lets the user pick jobs. On OK it asks the server to begin the
	 * import, and only if that request succeeds does it start the task and polling timer and show
	 * the load dialog.
	 */
	void importBtn_actionPerformed(ActionEvent e) {
		queryArchiveServerPath();

		if (null == importDlg) {
			importDlg = new ImportArchiveDlg(this);
		}
		int nRet = importDlg.showDialog();
		if (JOptionPane.OK_OPTION == nRet) {
			Vector selectedJobVector = importDlg.getSelectedJobVector();
			// Reset so fake progress starts again at 0 for this run.
			nPercentage = 0;

			boolean isRet = begin2Archive(true, selectedJobVector);
			if (true == isRet) {
				// The task is reset and given its direction before go(), and the timer is started,
				// all before showDialog is called, so the run proceeds while the load dialog is
				// displayed.
				task.reset();
				task.setImportArchive(true); 
				task.go();
				timer.start();
				
				archiveLoadDlg.setProgress(0);
				archiveLoadDlg.setNote(task.getMessage());
				archiveLoadDlg.showDialog(framework, framework.getResString("AM.table.import"));
				
				// isCanceled is read after showDialog returns; when it is set the server is told
				// to abort the import, and the abort result is not checked.
				if (archiveLoadDlg.isCanceled()) {
					abortArchive(true);
				}
			}
		}
	}

	/**
	 * Same sequence as the import handler with export as the direction, using the same task, timer
	 * and load dialog.
	 */
	void exportBtn_actionPerformed(ActionEvent e) {
		queryArchiveServerPath();
		
		if (null == exportDlg) {
			exportDlg = new ExportArchiveDlg(this);
		}
		int nRet = exportDlg.showDialog();
		if (JOptionPane.OK_OPTION == nRet) {
			Vector selectedJobVector = exportDlg.getSelectedJobVector();
			nPercentage = 0;
			
			boolean isRet = begin2Archive(false, selectedJobVector);
			if (true == isRet) {
				task.reset();
				task.setImportArchive(false); 
				task.go();
				timer.start();
				
				archiveLoadDlg.setProgress(0);
				archiveLoadDlg.setNote(task.getMessage());
				archiveLoadDlg.showDialog(framework, framework.getResString("AM.table.export"));
				
				if (archiveLoadDlg.isCanceled()) {
					abortArchive(false);
				}
			}
		}
	}
	
	/**
	 * Maintenance has no progress task: one delete request is sent, and with delete-all the
	 * selected vector is passed along but not sent.
	 */
	void maintanceBtn_actionPerformed(ActionEvent e) {
		queryArchiveServerPath();

		if (null == maintanceDlg) {
			maintanceDlg = new MaintanceArchiveDlg(this);
		}
		int nRet = maintanceDlg.showDialog();
		if (JOptionPane.OK_OPTION == nRet) {
			Vector selectedJobVector = maintanceDlg.getSelectedJobVector();
			boolean isDeleteAll = maintanceDlg.isDeleteAll();
			DeleteArchive(selectedJobVector, isDeleteAll);
		}
	}
	
	/**
	 * Sends action "delete" with the selected job IDs, or "deleteall" with no value parameter.
	 * Returns true only when the reply holds the success status; otherwise it shows an error
	 * dialog (unknown request for a bad status, connection error for a failed access) and returns
	 * false.
	 */
	boolean DeleteArchive(Vector selectedJobVector, boolean isDeleteAll) {
		boolean isRet = false;

		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", (isDeleteAll) ? "deleteall" : "delete");
		list.add(keyPair);
		if (!isDeleteAll) {
			// value: "<count> <id1> <id2> ..."
			int nNumber = selectedJobVector.size();
			StringBuffer strValueBuf = new StringBuffer();
			strValueBuf.append(nNumber).append(' ');
			for (int i=0; i<nNumber; i++) {
				// Every element must be a Long or the cast throws ClassCastException. For IDs 7
				// and 42 the value is "2 7 42"; no separator follows the last ID, but an empty
				// vector still gives "0 " with its trailing space.
				long lJobID = ((Long)selectedJobVector.get(i)).longValue();
				strValueBuf.append(lJobID);
				if (i < nNumber -1)
					strValueBuf.append(' ');
			}
			keyPair = new UrlGetKeyPair("value", strValueBuf.toString());
			list.add(keyPair);
		}
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl = ServerPageConstants.getUrlParam(framework
				.getServerIPAddress(), "fpsWebServer/archiveManager.aspx", list);
		String strRet = "";
		long lRet = AccessUrl.ACCESS_OK;
		if (framework.getFakeMode()) {
			strRet = fakeArchiveMethod();
			lRet = AccessUrl.ACCESS_OK;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}
		
		// && binds tighter than ||, so the trace prints when Del tracing is on for a single
		// delete, or DelAll tracing for delete-all.
		if (framework.getTraceMode()
				&& (framework.getTraceOptionParam().isTraceAM_Del() && !isDeleteAll||
				framework.getTraceOptionParam().isTraceAM_DelAll() && isDeleteAll)) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}
		
			if (lRet == AccessUrl.ACCESS_OK) {
				// Replies here are read as "status=<code>" alone: all text after the first '='
				// must parse as a number, so a reply that also had "&value=..." would throw
				// NumberFormatException.
				String strStatus = strRet.substring(strRet.indexOf("=") + 1);
				long lStatus = Long.parseLong(strStatus);
				if (framework.getTraceMode()
						&& (framework.getTraceOptionParam().isTraceAM_Del() && !isDeleteAll||
						framework.getTraceOptionParam().isTraceAM_DelAll() && isDeleteAll)) {
					StringBuffer strTraceBuf = new StringBuffer();
					String strStatusID = Long.toString(lStatus, 16);
					strStatusID = strStatusID.toUpperCase();
					strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
					framework.printInfo(strTraceBuf.toString());
				}
				if (lStatus == 4294967294L) {
					isRet = true;
				} else {
					DialogPane
							.showMessageDialog(
									framework,
									framework
											.getResString("Word.web.req.unknown"),
									framework
											.getResString("Message.Err"),
									JOptionPane.ERROR_MESSAGE);
				}
			} else {
				DialogPane
						.showMessageDialog(
								framework,
								framework
										.getResString("Word.web.connect.err"),
								framework
										.getResString("Message.Err"),
								JOptionPane.ERROR_MESSAGE);
			}
		return isRet;
	}

	/**
	 * Asks the server to begin an import or export of the selected jobs, using the same
	 * count-prefixed value format as DeleteArchive. Returns true only on the success status;
	 * otherwise it shows an error dialog and returns false, and the handlers then start no
	 * polling.
	 */
	boolean begin2Archive(boolean isImportArchive, Vector selectedJobVector) {
		boolean isRet = false;
		
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", (isImportArchive) ? "import" : "export");
		list.add(keyPair);
		
		// value: "<count> <id1> <id2> ..."
		int nNumber = selectedJobVector.size();
		StringBuffer strValueBuf = new StringBuffer();
		strValueBuf.append(nNumber).append(' ');
		for (int i=0; i<nNumber; i++) {
			long lJobID = ((Long)selectedJobVector.get(i)).longValue();
			strValueBuf.append(lJobID);
			if (i < nNumber -1)
				strValueBuf.append(' ');
		}
		keyPair = new UrlGetKeyPair("value", strValueBuf.toString());
		list.add(keyPair);
		
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl = ServerPageConstants.getUrlParam(framework
				.getServerIPAddress(), "fpsWebServer/archiveManager.aspx", list);
		String strRet = "";
		long lRet = AccessUrl.ACCESS_OK;
		if (framework.getFakeMode()) {
			strRet = fakeArchiveMethod();
			lRet = AccessUrl.ACCESS_OK;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}
		
		if (framework.getTraceMode()
				&& framework.getTraceOptionParam().isTraceAM_Action()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}
		
			if (lRet == AccessUrl.ACCESS_OK) {
				String strStatus = strRet.substring(strRet.indexOf("=") + 1);
				long lStatus = Long.parseLong(strStatus);
				if (framework.getTraceMode()
						&& framework.getTraceOptionParam().isTraceAM_Action()) {
					StringBuffer strTraceBuf = new StringBuffer();
					String strStatusID = Long.toString(lStatus, 16);
					strStatusID = strStatusID.toUpperCase();
					strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
					framework.printInfo(strTraceBuf.toString());
				}
				if (lStatus == 4294967294L) {
					isRet = true;
				} else {
					DialogPane
							.showMessageDialog(
									framework,
									framework
											.getResString("Word.web.req.unknown"),
									framework
											.getResString("Message.Err"),
									JOptionPane.ERROR_MESSAGE);
				}
			} else {
				DialogPane
						.showMessageDialog(
								framework,
								framework
										.getResString("Word.web.connect.err"),
								framework
										.getResString("Message.Err"),
								JOptionPane.ERROR_MESSAGE);
			}
		return isRet;
	}

	/**
	 * Tells the server to abort the running import or export. Failures only print to stderr, with
	 * no dialog, and the result is false on any failure.
	 */
	boolean abortArchive(boolean isImportArchive) {
		boolean isRet = false;
		
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", (isImportArchive) ? "abortimport" : "abortexport");
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl = ServerPageConstants.getUrlParam(framework
				.getServerIPAddress(), "fpsWebServer/archiveManager.aspx", list);
		String strRet = "";
		long lRet = AccessUrl.ACCESS_OK;
		if (framework.getFakeMode()) {
			strRet = fakeAbortMethod();
			lRet = AccessUrl.ACCESS_OK;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}
		
		if (framework.getTraceMode()
				&& framework.getTraceOptionParam().isTraceAM_Abort()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}
		
			if (lRet == AccessUrl.ACCESS_OK) {
				// Parsed like begin2Archive: the text after the first '=' must be the numeric
				// status alone.
				String strStatus = strRet.substring(strRet.indexOf("=") + 1);
				long lStatus = Long.parseLong(strStatus);
				if (framework.getTraceMode()
						&& framework.getTraceOptionParam().isTraceAM_Abort()) {
					StringBuffer strTraceBuf = new StringBuffer();
					String strStatusID = Long.toString(lStatus, 16);
					strStatusID = strStatusID.toUpperCase();
					strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
					framework.printInfo(strTraceBuf.toString());
				}
				if (lStatus == 4294967294L) {
					isRet = true;
				} else {
					System.err.println("abort archive request failed");
				}
			} else {
				System.err.println("abort archive connecting failed");
			}
		return isRet;
	}

	/**
	 * Asks the server for the progress of the current run. Returns the value segment as a
	 * percentage on the success status, 100 on the list-full status or any other status, and -1
	 * when the access itself fails; for example "status=<success>&value=40" yields 40.
	 */
	int getArchiveProgress(boolean isImportArchive) {
		int nRet = -1;
		
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", (isImportArchive) ? "getimportprogress" : "getexportprogress");
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl = ServerPageConstants.getUrlParam(framework
				.getServerIPAddress(), "fpsWebServer/archiveManager.aspx", list);
		String strRet = "";
		long lRet = AccessUrl.ACCESS_OK;
		if (framework.getFakeMode()) {
			strRet = fakeGetMethod();
			lRet = AccessUrl.ACCESS_OK;
		} else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}
		
		if (framework.getTraceMode()
				&& framework.getTraceOptionParam().isTraceAM_Progress()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}
		
			if (lRet == AccessUrl.ACCESS_OK) {
				// response: status=<code>&value=<percentage>
				String strStatus = strRet.substring(strRet.indexOf("=") + 1);
				String strIniSegment = null;
				int nNextIndex = strStatus.indexOf("=");
				if (-1 != nNextIndex) {
					strIniSegment = strStatus.substring(nNextIndex + 1);
					strStatus = strStatus.substring(0, strStatus.indexOf("&"));
				}
				long lStatus = Long.parseLong(strStatus);
				if (framework.getTraceMode()
						&& framework.getTraceOptionParam().isTraceAM_Progress()) {
					StringBuffer strTraceBuf = new StringBuffer();
					String strStatusID = Long.toString(lStatus, 16);
					strStatusID = strStatusID.toUpperCase();
					strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
					framework.printInfo(strTraceBuf.toString());
				}
				if (lStatus == 4294967294L) {
					// A success reply without a value segment leaves strIniSegment null, and
					// parseInt then throws NumberFormatException.
					nRet = Integer.parseInt(strIniSegment);
					if (framework.getTraceMode()
							&& framework.getTraceOptionParam()
									.isTraceAM_Progress()) {
						framework.printInfo(strIniSegment);
					}
				} else if (lStatus == 4294902068L){
					// the import result list is full
					DialogPane
							.showMessageDialog(
									framework,
									framework
											.getResString("Job.archieve.import.listfull"),
									framework
											.getResString("Message.Err"),
									JOptionPane.ERROR_MESSAGE);
					// Both non-success statuses return 100, the same value as a finished run,
					// while a failed access falls through with -1.
					nRet = 100;
				} else {
					System.err.println("get archive progress request failed");
					nRet = 100;
				}
			} else {
				System.err.println("get archive progress connecting failed");
			}
		return nRet;
	}
	
    /**
     * Local reply for fake mode: the success status plus the value "TestPath", parsed by
     * queryArchiveServerPath just like a server reply.
     */
    private String fakeGetArchivePathMethod() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		strBuf.append('&').append("value").append('=');
		strBuf.append("TestPath");
		return strBuf.toString();
	}

    /**
     * Status-only success reply, matching the single-field parsing in abortArchive.
     */
    private String fakeAbortMethod() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		return strBuf.toString();
	}

	/**
	 * Each call reports the current nPercentage and then adds 10, so successive polls read 0, 10,
	 * 20 and so on; the eleventh poll after a reset reports 100, and later polls go above 100.
	 */
	private String fakeGetMethod() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		strBuf.append('&').append("value").append('=');
		strBuf.append(nPercentage);
		nPercentage += 10;
		return strBuf.toString();
	}

	/**
	 * Status-only success reply shared by begin2Archive and DeleteArchive in fake mode, matching
	 * their single-field parsing.
	 */
	private String fakeArchiveMethod() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(4294967294L));
		return strBuf.toString();
	}

}
