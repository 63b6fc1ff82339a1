/*
 * Shows a modal dialog that lists archived jobs fetched from the server, lets the user check rows,
 * and reports the IDs of the checked jobs. showDialog builds the window once, then on every call
 * resets the result fields, reloads the table through getMaintanceArchiveData and
 * fillMaintanceList, and blocks until the dialog is disposed. The Ok button collects checked job
 * IDs into jobIDVector and sets nReturnFlag, while Cancel, Esc and the close box leave it at 1.
 * Callers read getReturnFlag, getSelectedJobVector and isDeleteAll after showDialog returns, and
 * the table's popup listener changes check marks through setSelected and setSelectedAll.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.AccessUrl;
import cn.com.galvovex.utilities.ArchiveSimpleJob;
import cn.com.galvovex.utilities.DialogPane;
import cn.com.galvovex.utilities.FZFlowLayout;
import cn.com.galvovex.utilities.INIFileAccessor;
import cn.com.galvovex.utilities.ServerPageConstants;
import cn.com.galvovex.utilities.UrlGetKeyPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class MaintanceArchiveDlg extends JPanel {
	/**
	 * Created on the first showDialog and reused afterwards; this panel becomes its content pane.
	 */
	private JDialog parent;
	private String strTitle;
	private Icon okIcon;
	private Icon cancelIcon;
	private JPanel contentPane;
	private JScrollPane scrollPane;
	private ArchiveTableModel archiveTableModel;
	private JTable archiveTable;
	private MaintanceTableMouseListener maintanceTableMouseListener;
	private JPanel pathPane;
	private JLabel pathLb;
	private JTextField pathTF;
	private JPanel actionPane;
	private JButton okBtn;
	private JButton cancelBtn;
	private ArchiveManagerPane archivePane;
	Framework framework;
	/**
	 * Job IDs, as Long, of the rows checked when Ok was pressed; emptied at the start of each
	 * showDialog.
	 */
	private Vector jobIDVector;
	/**
	 * True after Ok only when no loaded row was left unchecked.
	 */
	private boolean isSelectedAll;
	/**
	 * 0 when Ok was pressed with at least one job checked, otherwise 1.
	 */
	int nReturnFlag;

	/**
	 * archivePane.framework must already be set, because jbInit and the popup listener read icons
	 * and strings from it. An exception from jbInit is only printed, which leaves the panel partly
	 * built.
	 */
	public MaintanceArchiveDlg(ArchiveManagerPane archivePane) {
		super();
		this.archivePane = archivePane;
		this.framework = archivePane.framework;
		jobIDVector = new Vector();
		isSelectedAll = false;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result fields are reset first so a previous run does not carry over; the method returns
	 * only after Ok, Cancel, Esc or the close box disposes the dialog.
	 */
	public int showDialog() {
		nReturnFlag = 1;
		isSelectedAll = false;
		jobIDVector.clear();
		// The window, its position and its listener are set up only on the first call, and later
		// calls reuse them.
		if (parent == null) {
			if (framework.isMacOSX_Aqua()) {
				JOptionPane optionPane = new JOptionPane();
				parent = optionPane.createDialog(framework, strTitle);
			}
			else {
				parent = new JDialog(framework, strTitle, true);
			}
			parent.setContentPane(this);
			parent.pack();
			Dimension dSizeParent = framework.getSize();
			Dimension dSize = parent.getSize();
			Point point = new Point();
			// Centres over the frame. abs turns a negative offset, when the dialog is larger than
			// the frame, into a positive one.
			point.x = java.lang.Math.abs((dSizeParent.width - dSize.width) / 2);
			point.y = java.lang.Math.abs((dSizeParent.height - dSize.height) / 2);
			parent.setLocation(framework.getX() + point.x, framework.getY() + point.y);
			parent.setResizable(false);
			parent.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// Closing the window is treated the same as Cancel.
					dispose();
					nReturnFlag = 1;
				}
			});
		}

		// The table is reloaded every time the dialog is shown. If the request fails, an error
		// message appears and the dialog still opens with an empty table.
		getMaintanceArchiveData();
		// Enter triggers Cancel, so the Ok action needs an explicit click.
		parent.getRootPane().setDefaultButton(cancelBtn);

		// The dialog is modal, so this call blocks until it is disposed.
		parent.show();

		return nReturnFlag;
	}

	public void dispose() {
		if (parent != null) {
			// The model's list is emptied before the window closes so the next showDialog starts
			// empty.
			archiveTableModel.getData().clear();
			parent.dispose();
		}
	}

	public int getReturnFlag() {
		return nReturnFlag;
	}

	public Vector getSelectedJobVector() {
		return jobIDVector;
	}

	public boolean isDeleteAll() {
		return isSelectedAll;
	}

	/**
	 * Sets the check flag on every job in the highlighted rows. getSelectedColumnCount is nonzero
	 * only when some cell is highlighted, so with no highlight nothing changes. View row indices
	 * are used directly as positions in the model's list.
	 */
	void setSelected(boolean isSelected) {
		if (archiveTable.getSelectedColumnCount() > 0) {
			int[] RowIndex = archiveTable.getSelectedRows();
			LinkedList list = archiveTableModel.getData();

			for (int i = 0; i < RowIndex.length; i++) {
				ArchiveSimpleJob job = (ArchiveSimpleJob) list.get(RowIndex[i]);
				job.setSelected(isSelected);
			}
			// Repaints the table so the new check marks show.
			archiveTableModel.fireTableDataChanged();
		}
	}

	/**
	 * Unlike setSelected, this ignores the highlight and changes every loaded job.
	 */
	void setSelectedAll(boolean isSelected) {
		LinkedList list = archiveTableModel.getData();
		int nNumber = list.size();
		for (int i = 0; i < nNumber; i++) {
			ArchiveSimpleJob job = (ArchiveSimpleJob) list.get(i);
			job.setSelected(isSelected);
		}
		archiveTableModel.fireTableDataChanged();
	}

	/**
	 * Builds the layout, with the server path on top, the job table in the centre and the buttons
	 * at the bottom, all inside contentPane, which is pinned to NORTH of this panel. Button and
	 * label texts set here are replaced by setLocalization at the end.
	 */
	private void jbInit() throws Exception {
		contentPane = new JPanel(new BorderLayout(2, 4));
		contentPane.setPreferredSize(new Dimension(600, 400));

		pathPane = new JPanel(new GridBagLayout());
		pathLb = new JLabel();
		pathLb.setText("Archive Server Path");
		pathTF = new JTextField();
		pathTF.setEditable(false);
		pathPane.add(
			pathLb,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 8, 0), 0, 0));
		pathPane.add(
			pathTF,
			new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 12, 8, 20), 0, 0));

		archiveTableModel = new ArchiveTableModel(framework);
		archiveTable = new JTable(archiveTableModel);
		scrollPane = new JScrollPane(archiveTable);
		maintanceTableMouseListener = new MaintanceTableMouseListener(archiveTable, archiveTableModel, this);
		archiveTable.addMouseListener(maintanceTableMouseListener);
		archiveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		archiveTable.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 14));
		archiveTable.setFont(new Font("SansSerif", Font.PLAIN, 14));
		archiveTable.setRowHeight(22);
		archiveTable.setOpaque(false);
		archiveTable.setIntercellSpacing(new Dimension(0, 0));
		archiveTable.setRowMargin(2);
		archiveTable.setShowVerticalLines(false);
		archiveTable.getTableHeader().setReorderingAllowed(false);
		// The platform branches override the fonts set just above. In the Aqua and Japanese-locale
		// cases the header renderer is top-aligned and the header height is fixed at 18 or 20
		// pixels.
		if (framework.isMacOSX_Aqua()) {
			archiveTable.setFont(new Font("Dialog", Font.PLAIN, 12));
			archiveTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
			TableCellRenderer headerRender = archiveTable.getTableHeader().getDefaultRenderer();
			DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer) headerRender;
			defaultHeaderRender.setVerticalAlignment(DefaultTableCellRenderer.TOP);
			Dimension dimension = archiveTable.getTableHeader().getPreferredSize();
			dimension.setSize(dimension.getWidth(), 18);
			archiveTable.getTableHeader().setPreferredSize(dimension);
			archiveTable.setShowHorizontalLines(true);
			archiveTable.setGridColor(Color.LIGHT_GRAY);
		}
		else if (framework.isMacOSX_JPN_Locale()) {
			archiveTable.setFont(new Font("Dialog", Font.PLAIN, 14));
			archiveTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 14));
			TableCellRenderer headerRender = archiveTable.getTableHeader().getDefaultRenderer();
			DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer) headerRender;
			defaultHeaderRender.setVerticalAlignment(DefaultTableCellRenderer.TOP);
			Dimension dimension = archiveTable.getTableHeader().getPreferredSize();
			dimension.setSize(dimension.getWidth(), 20);
			archiveTable.getTableHeader().setPreferredSize(dimension);
		}
		else {
			archiveTable.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 14));
			archiveTable.setFont(new Font("SansSerif", Font.PLAIN, 14));
		}

		actionPane = new JPanel(new FZFlowLayout(true, 10));
		okBtn = new JButton();
		okBtn.setText("Ok");
		okBtn.putClientProperty("IsRectButton", Boolean.TRUE);
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBtn_actionPerformed(e);
			}
		});
		cancelBtn = new JButton();
		cancelBtn.setText("Cancel");
		cancelBtn.putClientProperty("IsRectButton", Boolean.TRUE);
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelBtn_actionPerformed(e);
			}
		});
		actionPane.add(okBtn);
		actionPane.add(cancelBtn);

		contentPane.add(pathPane, BorderLayout.NORTH);
		contentPane.add(scrollPane, BorderLayout.CENTER);
		contentPane.add(actionPane, BorderLayout.SOUTH);

		setLayout(new BorderLayout(2, 4));
		add(contentPane, BorderLayout.NORTH);

		// setLocalization must run after the buttons and label exist. It also sets strTitle, which
		// showDialog reads when it first builds the window.
		addKeyActionCommand();
		setLocalization();
	}

	private void setLocalization() {
		okIcon = framework.getResIcon("ok16");
		cancelIcon = framework.getResIcon("cancel16");

		okBtn.setIcon(okIcon);
		cancelBtn.setIcon(cancelIcon);

		strTitle = framework.getResString("AM.maintance.title");
		okBtn.setText(framework.getResString("Word.del"));
		cancelBtn.setText(framework.getResString("Word.cancel"));
		pathLb.setText(framework.getResString("AM.table.path"));
	}

	/**
	 * Walks every loaded job: each checked job adds its ID to jobIDVector, and any unchecked job
	 * clears isSelectedAll. For example, jobs 4, 1 and 2 with only 1 and 2 checked give
	 * jobIDVector [1, 2], isSelectedAll false and a flag of 0. With an empty table the loop never
	 * runs, so isSelectedAll stays true while the flag becomes 1.
	 */
	private void okBtn_actionPerformed(ActionEvent e) {
		LinkedList list = archiveTableModel.getData();
		int nNumber = list.size();
		isSelectedAll = true;
		for (int i = 0; i < nNumber; i++) {
			ArchiveSimpleJob archiveSimpleJob = (ArchiveSimpleJob) list.get(i);
			if (archiveSimpleJob.isSelected() == true) {
				jobIDVector.add(new Long(archiveSimpleJob.getJobID()));
			}
			else {
				isSelectedAll = false;
			}
		}
		archiveTableModel.fireTableDataChanged();
		// When nothing is checked, the result is the same as Cancel.
		if (jobIDVector.isEmpty()) {
			nReturnFlag = 1;
		}
		else {
			nReturnFlag = 0;
		}
		dispose();
	}

	/**
	 * Esc also reaches this method, passing a null event.
	 */
	final void cancelBtn_actionPerformed(ActionEvent e) {
		nReturnFlag = 1;
		dispose();
	}

	/**
	 * Esc behaves like the Cancel button while this panel or a component in it has focus.
	 */
	private void addKeyActionCommand() {
		InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap actionMap = getActionMap();

		int noModifyKey = 0; // no control, alt, or shift

		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, noModifyKey);
		String escCommand = "Escape";
		AbstractAction escapeAction = new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				cancelBtn_actionPerformed(null);
			}
		};

		inputMap.put(escapeKeyStroke, escCommand);
		actionMap.put(escCommand, escapeAction);

	}

	/**
	 * Requests archiveManager.aspx with action getimportjoblist and the framework's combine ID, or
	 * builds the reply with fakeGetMethod when fake mode is on, and then fills the table. A
	 * connection failure or an unexpected status code is shown as an error dialog.
	 */
	private boolean getMaintanceArchiveData() {
		boolean isRet = false;
		pathTF.setText(archivePane.strServerArchivePath);
		// The list is emptied before the request so that a failed fetch leaves an empty table
		// rather than the rows from the previous showing.
		archiveTableModel.getData().clear();
		AccessUrl accessUrl = new AccessUrl();
		LinkedList list = new LinkedList();
		UrlGetKeyPair keyPair = new UrlGetKeyPair("action", "getimportjoblist");
		list.add(keyPair);
		keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()));
		list.add(keyPair);
		String strUrl =
			ServerPageConstants.getUrlParam(
				framework.getServerIPAddress(),
				"fpsWebServer/archiveManager.aspx",
				list);

		// reply the result
		String strRet = "";
		long lRet = AccessUrl.ACCESS_OK;
		if (framework.getFakeMode() == true) {
			strRet = fakeGetMethod();
			lRet = AccessUrl.ACCESS_OK;
		}
		else {
			strRet = accessUrl.ReadUrl(strUrl, true);
			lRet = accessUrl.getAccessResult();
		}

		// print trace
		if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetImport()) {
			StringBuffer strTraceBuf = new StringBuffer();
			String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
			strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
			framework.printInfo(strTraceBuf.toString());
		}

		if (lRet == AccessUrl.ACCESS_OK) {
			// get the reply content for further process
			String strStatus = strRet.substring(strRet.indexOf("=") + 1);
			String strIniSegment = null;
			int nNextIndex = strStatus.indexOf("=");
			if (nNextIndex != -1) {
				strIniSegment = strStatus.substring(nNextIndex + 1);
				strStatus = strStatus.substring(0, strStatus.indexOf("&"));
			}

			// If the status text is not a decimal number, parseLong throws NumberFormatException,
			// and it propagates out of showDialog.
			long lStatus = Long.parseLong(strStatus);
			// print trace
			if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetImport()) {
				StringBuffer strTraceBuf = new StringBuffer();
				// The status is traced as uppercase hexadecimal.
				String strStatusID = Long.toString(lStatus, 16);
				strStatusID = strStatusID.toUpperCase();
				strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
				framework.printInfo(strTraceBuf.toString());
			}

			// Only this exact status carries a job list; any other value shows the unknown-request
			// error.
			if (lStatus == 0xfffffffeL) {
				INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strIniSegment));
				fillMaintanceList(iniFile);
				if (framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetImport()) {
					framework.printInfo(strIniSegment);
				}
			}
			else {
				DialogPane.showMessageDialog(
					framework,
					framework.getResString("Word.web.req.unknown"),
					framework.getResString("Message.Err"),
					JOptionPane.ERROR_MESSAGE);
			}
		}
		else {
			String strText = framework.getResString("Word.web.connect.err");
			DialogPane.showMessageDialog(
				framework,
				strText,
				framework.getResString("Message.Err"),
				JOptionPane.ERROR_MESSAGE);
		}

		return isRet;
	}

	/**
	 * Reads Number from section JobList, using 0 when it is absent, and loads sections Number0
	 * through Number(n-1). It keeps only jobs that are not in direct mode and whose status is
	 * nonzero. For example, Number=4 loads Number0 to Number3, and a job with Status=0 is skipped.
	 * The table is refreshed only when Number is positive.
	 */
	private void fillMaintanceList(INIFileAccessor iniFile) {
		String strNumber = "0";
		int number = Integer.parseInt(iniFile.get("JobList", "Number", strNumber));

		if (number > 0) {
			for (int i = 0; i < number; i++) {
				strNumber = "Number";
				strNumber = new StringBuffer(strNumber).append(String.valueOf(i)).toString();
				ArchiveSimpleJob job = new ArchiveSimpleJob();
				job.loadSavedInstance(iniFile, strNumber);
				if (!job.isDirectMode() && job.getJobStatus() != 0) {
					archiveTableModel.getData().add(job);
				}
			}
			archiveTableModel.fireTableDataChanged();
		}

	}

	/**
	 * Builds a reply in the same status=…&value=INI shape that getMaintanceArchiveData parses,
	 * with the accepted status and four job sections, so the dialog can run without the server.
	 */
	private String fakeGetMethod() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("status").append('=');
		strBuf.append(String.valueOf(0xfffffffeL));
		strBuf.append('&').append("value").append('=');
		strBuf.append("[JobList]\n");
		strBuf.append("ArchivePath=Test Path\n");
		strBuf.append("Number=4\n");

		strBuf.append("[Number0]\n");
		strBuf.append("Name=Process.ps\n");
		strBuf.append("Source=0\n");
		strBuf.append("Queue=2\n");
		strBuf.append("Status=2\n");
		strBuf.append("Units=0\n");
		strBuf.append("EnableReRip=0\n");
		strBuf.append("ID=4\n");
		strBuf.append("PageSize=210*297\n");
		strBuf.append("PageNumber=1\n");
		strBuf.append("Time=03/07/21 13:21:32\n");

		strBuf.append("[Number1]\n");
		strBuf.append("Name=Finish.ps\n");
		strBuf.append("Source=0\n");
		strBuf.append("Queue=2\n");
		strBuf.append("Status=3\n");
		strBuf.append("Units=0\n");
		strBuf.append("EnableReRip=0\n");
		strBuf.append("ID=1\n");
		strBuf.append("PageSize=210*297\n");
		strBuf.append("PageNumber=2\n");
		strBuf.append("Time=03/07/21 13:21:32\n");

		strBuf.append("[Number2]\n");
		strBuf.append("Name=Finish.ps\n");
		strBuf.append("Source=0\n");
		strBuf.append("Queue=2\n");
		strBuf.append("Status=3\n");
		strBuf.append("Units=1\n");
		strBuf.append("EnableReRip=1\n");
		strBuf.append("ID=2\n");
		strBuf.append("PageSize=210*297\n");
		strBuf.append("PageNumber=3\n");
		strBuf.append("Time=03/07/21 13:21:32\n");

		strBuf.append("[Number3]\n");
		strBuf.append("Name=Finish.ps\n");
		strBuf.append("Source=0\n");
		strBuf.append("Queue=2\n");
		strBuf.append("Status=3\n");
		strBuf.append("Units=2\n");
		strBuf.append("EnableReRip=1\n");
		strBuf.append("ID=3\n");
		strBuf.append("PageSize=210*297\n");
		strBuf.append("PageNumber=4\n");
		strBuf.append("Time=03/07/21 13:21:32\n");

		return strBuf.toString();

	}

}
