/*
 * Shows a modal dialog that lists archived jobs fetched from the server's archive manager page, so
 * the user can tick which ones to export. showDialog builds the dialog window once. On each call
 * it clears the previous result, reloads the table through getExportArchiveData and blocks until
 * Ok, Cancel, Escape or the close box ends it. The table model's job list is shared with
 * ExportTableMouseListener, whose popup menu calls setSelected and setSelectedAll to change each
 * job's tick flag. On Ok the ticked job IDs go into jobIDVector and the return flag becomes 0;
 * every other exit leaves it at 1.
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Built as a panel so it can become the content pane of the window that showDialog creates; the
 * same instance and window are reused across calls.
 */
public class ExportArchiveDlg extends JPanel
{
    Framework           framework;
    private JPanel      contentPane;
    private JDialog     parent;
    private String      strTitle;
    private JButton     okBtn;
    private JButton     cancelBtn;
    private JPanel      pathPane;
    private JPanel      actionPane;
    private JLabel      pathLb;
    private JTextField  pathTF;
    private JScrollPane scrollPane;
    private JTable      archiveTable;
    private ArchiveTableModel        archiveTableModel;
    private ExportTableMouseListener exportTableListener;
    /**
     * Holds the Long job IDs of the ticked jobs, filled by the Ok handler and cleared at the start
     * of each showDialog call.
     */
    private Vector      jobIDVector;
    /**
     * Set to 0 after Ok with at least one ticked job and to 1 otherwise; showDialog returns it
     * once the modal dialog closes.
     */
    int                 nReturnFlag;
    private Icon        okIcon;
    private Icon        cancelIcon;

    private ArchiveManagerPane archivePane;

    /**
     * framework must be taken from archivePane before jbInit runs, since jbInit, the table model
     * and the mouse listener all read it. An exception during setup is only printed, which leaves
     * the panel partly built.
     */
    public ExportArchiveDlg (ArchiveManagerPane archivePane)
    {
        this.archivePane = archivePane;
        this.framework = archivePane.framework;
        jobIDVector = new Vector();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when Ok was pressed with at least one ticked job and 1 otherwise; the chosen IDs
     * are then available from getSelectedJobVector.
     */
    public int showDialog ()
    {
        // Both the flag and the previous ID list are reset first, so a result from an earlier call
        // never carries into this one.
        nReturnFlag = 1;
        jobIDVector.clear();
        // The window is created only on the first call; later calls reuse it along with its single
        // window listener.
        if (parent == null)
        {
            if(framework.isMacOSX_Aqua())
            {
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog (framework, strTitle);
            }
            else
            {
                parent = new JDialog (framework,strTitle,true);
            }
            // pack sizes the window from this panel's preferred size, and this must happen before
            // the size is read for centring below.
            parent.setContentPane(this);
            parent.pack();
            Dimension dSizeParent =  framework.getSize ();
            Dimension dSize = parent.getSize();
            Point point = new Point();
            // This centres the dialog over the frame. For example, a 1000x800 frame and a 600x450
            // dialog give (200,175) from the frame's corner. If the dialog is larger than the
            // frame, Math.abs turns the negative offset positive.
            point.x = Math.abs((dSizeParent.width - dSize.width) / 2);
            point.y = Math.abs((dSizeParent.height - dSize.height) / 2);
            parent.setLocation(framework.getX() + point.x, framework.getY() + point.y);
            parent.setResizable(false);
            parent.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        // The close box goes through dispose, so the job list is cleared the same
                        // way as with Cancel.
                        dispose();
                        nReturnFlag = 1;
                    }
                }
            );
        }
        // The job list is reloaded from the server every time the dialog opens, not only when the
        // window is first built.
        getExportArchiveData();
        // Cancel is the default button, so pressing Enter closes the dialog without exporting.
        parent.getRootPane().setDefaultButton(cancelBtn);
        // For the modal window, show blocks here until one of the exit paths calls dispose, so the
        // flag returned next is the one that path set.
        parent.show();
        return nReturnFlag;
    }

    /**
     * Empties the table model's shared job list before closing the window; it does nothing before
     * the first showDialog call has created the window.
     */
    public void dispose()
    {
        if(parent!=null)
        {
            archiveTableModel.getData().clear();
            parent.dispose();
        }
    }

    public int getReturnFlag()
    {
        return nReturnFlag;
    }

    /**
     * Returns the live vector, not a copy; its contents stay valid until the next showDialog call
     * clears it.
     */
    public Vector getSelectedJobVector()
    {
        return jobIDVector;
    }
    /**
     * Sets the tick flag of the jobs in the highlighted rows, and acts only when the table reports
     * a selected column. The indexes from getSelectedRows are used directly as indexes into the
     * model's list, so table row order and list order must match.
     */
    void setSelected(boolean isSelected)
    {
        if(archiveTable.getSelectedColumnCount()>0)
        {
            int[]  RowIndex;
            RowIndex = archiveTable.getSelectedRows();
            LinkedList  list = archiveTableModel.getData();
            ArchiveSimpleJob archiveSimpleJob;
            for(int i=0;i<RowIndex.length;i++)
            {
                archiveSimpleJob = (ArchiveSimpleJob)list.get(RowIndex[i]);
                archiveSimpleJob.setSelected(isSelected);
            }
            // Refires the whole table so the changed ticks are repainted.
            archiveTableModel.fireTableDataChanged();
        }
    }
    /**
     * Sets the tick flag on every job in the list, whatever rows are highlighted; on an empty list
     * it only refires the table.
     */
    void setSelectedAll(boolean isSelected)
    {
        LinkedList list = archiveTableModel.getData();
        int nNumber = list.size();
        ArchiveSimpleJob archiveSimpleJob;
        for(int i=0;i<nNumber;i++)
        {
            archiveSimpleJob = (ArchiveSimpleJob)list.get(i);
            archiveSimpleJob.setSelected(isSelected);
        }
        archiveTableModel.fireTableDataChanged();
    }

    /**
     * Lays out the path row at the top, the job table in the centre and the Ok/Cancel row at the
     * bottom. setLocalization replaces the button and label texts set here when it runs at the
     * end.
     */
    private void jbInit() throws Exception
    {
        contentPane = new JPanel(new BorderLayout(2,4));
        contentPane.setPreferredSize(new Dimension(600,400));
        pathPane = new JPanel(new GridBagLayout());
        pathLb = new JLabel();
        pathLb.setText("Archive Server Path");
        pathTF = new JTextField();
        pathTF.setEditable(false);
        pathPane.add(pathLb, new GridBagConstraints(0,0,1,1,0.0,0.0,
            GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(8,8,8,0),0,0));
        pathPane.add(pathTF, new GridBagConstraints(1,0,1,1,1.0,0.0,
            GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(8,12,8,20),0,0));
        // The model is created before the table and the mouse listener because both hold it and
        // share its job list.
        archiveTableModel = new ArchiveTableModel(framework);
        archiveTable = new JTable (archiveTableModel);
        scrollPane = new JScrollPane(archiveTable);
        exportTableListener = new ExportTableMouseListener (this.archiveTable,
            this.archiveTableModel,
            this);
        archiveTable.addMouseListener(exportTableListener);
        // Multiple interval selection lets setSelected tick or clear several highlighted rows at
        // once.
        archiveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        archiveTable.setRowHeight(22);
        archiveTable.setOpaque(false);
        archiveTable.setIntercellSpacing(new Dimension(0,0));
        archiveTable.setRowMargin(2);
        archiveTable.setShowVerticalLines(false);
        archiveTable.getTableHeader().setReorderingAllowed(false);
        // Fonts and header size depend on the platform look. Aqua gets 12-point fonts, an 18-pixel
        // header and grey horizontal lines. The Japanese-locale case gets 14-point fonts and a
        // 20-pixel header, and all other platforms get 14-point SansSerif.
        if(framework.isMacOSX_Aqua())
        {
            archiveTable.setFont(new Font("Dialog",Font.PLAIN,12));
            archiveTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,12));
            TableCellRenderer headerRender = archiveTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
            defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);
            Dimension dimension = archiveTable.getTableHeader().getPreferredSize();
            dimension.setSize(dimension.getWidth(),18);
            archiveTable.getTableHeader().setPreferredSize(dimension);
            archiveTable.setShowHorizontalLines(true);
            archiveTable.setGridColor(Color.LIGHT_GRAY);
        }
        else if(framework.isMacOSX_JPN_Locale())  //mac os x
        {
            archiveTable.setFont(new Font("Dialog",Font.PLAIN,14));
            archiveTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,14));
            TableCellRenderer headerRender = archiveTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
            defaultHeaderRender.setVerticalAlignment(SwingConstants.TOP);
            Dimension dimension = archiveTable.getTableHeader().getPreferredSize();
            dimension.setSize(dimension.getWidth(),20);
            archiveTable.getTableHeader().setPreferredSize(dimension);
        }
        else
        {
            archiveTable.getTableHeader().setFont(new Font("SansSerif",Font.PLAIN,14));
            archiveTable.setFont(new Font("SansSerif",Font.PLAIN,14));
        }

        actionPane = new JPanel(new FZFlowLayout(true,10));
        okBtn = new JButton();
        okBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        okBtn.setText("Ok");
        okBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.setText("Cancel");
        cancelBtn.putClientProperty("IsRectButton",Boolean.TRUE);
        cancelBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelBtn_actionPerformed(e);
            }
        });
        actionPane.add(okBtn);
        actionPane.add(cancelBtn);
        contentPane.add(pathPane,BorderLayout.NORTH);
        contentPane.add(scrollPane,BorderLayout.CENTER);
        contentPane.add(actionPane,BorderLayout.SOUTH);

        setLayout(new BorderLayout(2,4));
        // Placed in the north so the content pane keeps its preferred 400-pixel height instead of
        // being stretched.
        add(contentPane,BorderLayout.NORTH);
        addKeyActionCommand();
        // setLocalization runs last because it needs both buttons and the label to exist. It also
        // sets strTitle, which showDialog needs when it first creates the window.
        setLocalization();
    }

    private void setLocalization()
    {
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");
        okBtn.setIcon(okIcon);
        cancelBtn.setIcon(cancelIcon);
        strTitle = framework.getResString("AM.export.title");
        okBtn.setText(framework.getResString("Word.ok"));
        cancelBtn.setText(framework.getResString("Word.cancel"));
        pathLb.setText(framework.getResString("AM.table.path"));
    }

    /**
     * Collects the IDs of ticked jobs in list order, boxing each as a Long. The flag becomes 0
     * only if at least one job was ticked, so Ok with nothing ticked returns the same 1 as Cancel.
     */
    private void okBtn_actionPerformed(ActionEvent e)
    {
        LinkedList list = archiveTableModel.getData();
        int nNumber = list.size();
        ArchiveSimpleJob archiveSimpleJob;
        for(int i=0;i<nNumber;i++)
        {
            archiveSimpleJob = (ArchiveSimpleJob)list.get(i);
            if(archiveSimpleJob.isSelected())
            {
                jobIDVector.add(new Long(archiveSimpleJob.getJobID()));
            }
        }
        if(jobIDVector.isEmpty())
        {
            nReturnFlag = 1;
        }
        else
        {
            nReturnFlag = 0;
        }
        // dispose clears the job list after the IDs have been copied out, so the vector is the
        // only record of the choice.
        dispose();
    }

    /**
     * Cancel, Escape and the close box all end with flag 1 and an empty job list.
     */
    final void cancelBtn_actionPerformed(ActionEvent e)
    {
        nReturnFlag = 1;
        dispose();
    }

    /**
     * Binds Escape to the same handler as Cancel, passing null because the handler does not use
     * its event.
     */
    private void addKeyActionCommand ()
    {
        // The WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map on this panel makes Escape act while any
        // component of the dialog holds keyboard focus.
        InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap = getActionMap();
        int noModifyKey = 0;
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, noModifyKey);
        String escCommand = "Escape";
        AbstractAction escapeAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelBtn_actionPerformed (null);
            }
        };
        inputMap.put(escapeKeyStroke, escCommand);
        actionMap.put(escCommand, escapeAction);
    }
    /**
     * Fills the path field, then reloads the table by querying queue ids 1 and 2 in that order and
     * appending jobs from both to one list. A failed request or an unrecognised status shows an
     * error dialog and moves on to the next queue, so one queue can still load when the other
     * fails.
     */
    private boolean getExportArchiveData ()
    {
        boolean      isRet = false;

        pathTF.setText(archivePane.strServerArchivePath);
        // The list is cleared once, before the loop, so jobs from both queues accumulate together,
        // with queue 1's first.
        archiveTableModel.getData().clear();
        for (int i = 0; i < 2; i++)

        {
            AccessUrl         accessUrl;
            accessUrl = new AccessUrl();
            LinkedList  list = new LinkedList();
            // Each request sends action=getexportjoblist, the queueid for this pass and the
            // framework's combined id as GET parameters.
            UrlGetKeyPair keyPair = new UrlGetKeyPair("action","getexportjoblist");
            list.add(keyPair);
            int queueid = 0;
            if (i == 0)
            {
                queueid = 1;
            }
            else
            {
                queueid = 2;
            }
            keyPair = new UrlGetKeyPair("queueid",String.valueOf(queueid));
            list.add(keyPair);
            keyPair = new UrlGetKeyPair("id",String.valueOf(framework.getCombineID()));
            list.add(keyPair);

            String strUrl = ServerPageConstants.getUrlParam(framework.getServerIPAddress(),
                                                           "fpsWebServer/archiveManager.aspx", list);

            String      strRet = "";
            long        lRet = AccessUrl.ACCESS_OK;
            // In fake mode the fixed reply from fakeGetMethod is used and the request counts as
            // successful, so the parsing below runs without contacting the server.
            if (framework.getFakeMode())
            {
                strRet = fakeGetMethod();
                lRet = AccessUrl.ACCESS_OK;
            }
            else
            {
                strRet = accessUrl.ReadUrl(strUrl, true);
                lRet = accessUrl.getAccessResult();
            }
            // With tracing on, the decoded request URL is printed before the access result is
            // checked.
            if(framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetExport())
            {
                StringBuffer strTraceBuf = new StringBuffer();
                String strDecodeUrl = ServerPageConstants.decodeUrl(strUrl);
                strTraceBuf.append(framework.getResString("Trace.url")).append("  ").append(strDecodeUrl);
                framework.printInfo(strTraceBuf.toString());
            }

            if(lRet != AccessUrl.ACCESS_OK)
            {
                DialogPane.showMessageDialog (framework,
                                              framework.getResString("Word.web.connect.err"),
                                              framework.getResString("Message.Err"),
                                              JOptionPane.ERROR_MESSAGE);
                // Skips parsing for this queue once the error dialog has been shown.
                continue;
            }
            // retrieve the status of the http get request from web server
            String  strStatus = strRet.substring(strRet.indexOf("=") + 1);
            // The reply takes the form "status=N" or "status=N&value=<ini text>". Everything after
            // the first '=' has already been kept, for example "4294967294&value=[JobList]...".
            String strIniSegment =  null;
            // test to see whether the returned url string has only status code, or both status code, and ini segment
            int nNextIndex = strStatus.indexOf("=");

            // both status code and ini segment exist
            if(nNextIndex!= -1)
            {
                // Only the first '=' after the status counts, which is the one after "value", so
                // '=' signs inside the INI lines stay in the segment.
                strIniSegment = strStatus.substring(nNextIndex + 1);
                // "status=7&value=X" gives the status "7" and the ini segment "X". A reply
                // without '&' but with a second '=' would make substring throw here.
                strStatus = strStatus.substring(0, strStatus.indexOf("&"));
            }
            // parseLong reads the status as a decimal number; text that is not a number throws
            // NumberFormatException out of this method.
            long lStatus = Long.parseLong(strStatus);
            // trace the returns from the calling url
            if(framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetExport())
            {
                StringBuffer strTraceBuf = new StringBuffer();
                // The trace shows the status in upper-case hexadecimal, so 4294967294 prints as
                // FFFFFFFE.
                String strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append(framework.getResString("Trace.statuscode")).append("  ").append(strStatusID);
                framework.printInfo(strTraceBuf.toString());
            }
            // Only this status value loads the INI segment into the table; any other value shows
            // the unknown-request error.
            if (lStatus == 0xFFFFFFFEL)
            {
                INIFileAccessor iniFile = new INIFileAccessor(new StringReader(strIniSegment));
                fillExportList(iniFile);
                if(framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetExport())
                {
                    // The raw segment is traced only after its jobs have been added.
                    framework.printInfo(strIniSegment);
                }
            }
            else
            {
                DialogPane.showMessageDialog (framework,
                                              framework.getResString("Word.web.req.unknown"),
                                              framework.getResString("Message.Err"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
        return isRet;
    }
    /**
     * Reads the job count from key Number in section JobList, defaulting to 0, then loads one job
     * per section named Number0, Number1 and so on. A count of 4 reads Number0 through Number3.
     * Jobs in direct mode or with job status 0 are left out, and a count that is not a number
     * throws NumberFormatException.
     */
    private void fillExportList(INIFileAccessor iniFile)
    {
        String strNumber = "Number";
        int number = Integer.parseInt(iniFile.get("JobList","Number","0"));
        if(number>0)
        {
            ArchiveSimpleJob job;
            for(int i=0;i<number;i++)
            {
                strNumber = "Number";
                // The prefix is reset each pass, so the section name is always Number plus a
                // single index and never a growing string.
                strNumber = new StringBuffer(strNumber).append(String.valueOf(i)).toString();
                job = new ArchiveSimpleJob();
                job.loadSavedInstance(iniFile,strNumber);
                if(!job.isDirectMode()&&job.getJobStatus()!=0)
                {
                    archiveTableModel.getData().add(job);
                }
            }
            // The table is refired only when the count was positive; with a count of 0 nothing is
            // added.
            archiveTableModel.fireTableDataChanged();
        }
    }
    /**
     * Builds a fixed reply in the "status=...&value=..." form the parser expects, with a JobList
     * count of 4 and sections Number0 to Number3. String.valueOf on the long gives the decimal
     * text 4294967294, which parses back to the status that getExportArchiveData accepts.
     */
    private String fakeGetMethod()
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("status").append('=');
        strBuf.append(String.valueOf(0xFFFFFFFEL));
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
