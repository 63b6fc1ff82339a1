/*
 * A modal dialog panel that asks the archive server which jobs can be imported, lists them in a
 * table, and lets the user tick jobs and confirm. showDialog sets the result to cancel, builds the
 * dialog on first use, refills the table through getImportArchiveData, and then blocks until the
 * dialog closes. The caller then reads getReturnFlag and getSelectedJobVector. The server reply is
 * a status value followed by an INI text block, which is parsed into ArchiveSimpleJob rows held in
 * the table model's list. The popup listener and this panel share that list: the popup items tick
 * rows through setSelected and setSelectedAll, and Ok collects the IDs of the ticked jobs.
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

public class ImportArchiveDlg  extends JPanel
{
    /**
     * Created on the first showDialog call and reused afterwards; dispose hides it without setting
     * it to null, so later calls skip the build step.
     */
    private JDialog parent = null;
    /**
     * Set from resources by setLocalization during construction and read only when the dialog is
     * first built, so a later change would not retitle an existing dialog.
     */
    private String strTitle;
    private Icon okIcon = null;
    private Icon cancelIcon = null;

    private JPanel      contentPane = null;
    private JScrollPane scrollPane = null;

    /**
     * Its data list is the only store of rows; setSelected, setSelectedAll, Ok and the popup
     * listener all read or change that same list.
     */
    private ArchiveTableModel   archiveTableModel = null;
    private JTable              archiveTable = null;
    private ImportTableMouseListener    importTableListener = null;

    private JPanel      pathPane = null;
    private JLabel      pathLb = null;
    private JTextField  pathTF = null;

    private JPanel      actionPane = null;
    private JButton     okBtn = null;
    private JButton     cancelBtn = null;

    /**
     * Supplies the framework and the server archive path that each fetch shows in pathTF.
     */
    private ArchiveManagerPane archivePane;

    Framework       framework = null;
    /**
     * Holds job IDs as Long values. Ok fills it and each showDialog clears it first.
     */
    private Vector  jobIDVector = null;
    int nReturnFlag;  // 0:ok 1:cancel

    /**
     * Any exception from building the components is only printed, so the object is still returned
     * to the caller.
     */
    public ImportArchiveDlg(ArchiveManagerPane archivePane )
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

    public int showDialog()
    {
        // Default result is cancel; only Ok with at least one ticked job changes it to 0.
        nReturnFlag = 1;
        jobIDVector.clear();

        // The dialog is built once, so later calls reuse its first position and title.
        if( parent == null ) {
            // 为了支持Mac OS的Native Style
            if (framework.isMacOSX_Aqua())
            {
                // JOptionPane.createDialog returns a modal dialog, like the JDialog branch, so
                // show blocks in both cases.
                JOptionPane optionPane = new JOptionPane();
                parent = optionPane.createDialog(framework, strTitle);
            } else
            {
                parent = new JDialog(framework, strTitle, true);
            }
            // pack sizes the dialog from this panel, whose top part asks for 600x400.
            parent.setContentPane(this);
            parent.pack();
            Dimension dSizeParent = framework.getSize();
            Dimension dSize = parent.getSize();
            Point   point = new Point();
            // Offsets from the frame's corner: a 1024x768 frame and a 600x440 dialog give
            // (212,164). abs keeps the offset positive when the dialog is the larger one.
            point.x = Math.abs((dSizeParent.width-dSize.width)/2);
            point.y = Math.abs((dSizeParent.height-dSize.height)/2);

            parent.setLocation( framework.getX() + point.x, framework.getY() + point.y );
            parent.setResizable(false);
            // Closing from the title bar goes through dispose, so the table list is emptied just
            // as with Cancel.
            parent.addWindowListener( new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    dispose();
                    nReturnFlag = 1;
                }
            });
        }

        // 取得接收数据
        getImportArchiveData();

        // 默认按钮为取消
        parent.getRootPane().setDefaultButton( cancelBtn );

        // Because the dialog is modal, show returns only after Ok, Cancel, Escape or window
        // closing has run dispose; the flag returned next is whatever that path set.
        parent.show();

        return nReturnFlag;
    }

    public void    dispose()
    {
        if( parent != null )
        {
            // Emptying the model's list drops the fetched rows; the next showDialog fetches them
            // again from the server.
            archiveTableModel.getData().clear();
            parent.dispose();
        }
    }

    // 0:ok ; 1:cancel
    public int getReturnFlag()
    {
        return nReturnFlag;
    }

    // 返回选择导入的JobID Vector
    public Vector getSelectedJobVector()
    {
        // Returns the field itself rather than a copy, so its contents are cleared when showDialog
        // runs again.
        return jobIDVector;
    }

    /**
     * Ticks or unticks the jobs in the highlighted rows. View row indexes are used directly as
     * positions in the model list, which holds while the table is neither sorted nor filtered.
     * Example: rows 1 and 3 highlighted with true mark list items 1 and 3, then
     * fireTableDataChanged redraws the table.
     */
    void setSelected( boolean isSelected )
    {
        // 取得选择行
        if( archiveTable.getSelectedColumnCount() > 0 )
        {
            int RowIndex[] = archiveTable.getSelectedRows();
            // 设置选择
            LinkedList list = archiveTableModel.getData();
            for(int i=0; i<RowIndex.length; i++ )
            {
                ArchiveSimpleJob    job = (ArchiveSimpleJob)list.get( RowIndex[i]);
                job.setSelected( isSelected );
            }

            // 更新Table
            archiveTableModel.fireTableDataChanged();
        }
    }

    /**
     * Sets the tick on every job in the list and then redraws; on an empty list only the redraw
     * happens.
     */
    void setSelectedAll( boolean isSelected )
    {
        LinkedList  list = archiveTableModel.getData();
        int nNumber = list.size();

        for(int i=0; i<nNumber; i++ )
        {
            ArchiveSimpleJob    job = (ArchiveSimpleJob)list.get( i );
            job.setSelected( isSelected );
        }

        // 更新Table
        archiveTableModel.fireTableDataChanged();
    }

    /**
     * Builds the path row (north), the job table (centre) and Ok/Cancel (south) inside
     * contentPane, then adds the Escape binding and the localized texts; the English texts set
     * here are replaced by setLocalization.
     */
    private void jbInit() throws Exception
    {
        // contentPane
        contentPane = new JPanel( new BorderLayout(2,4) );
        contentPane.setPreferredSize(new Dimension(600,400));

        // path
        pathPane = new JPanel( new GridBagLayout() );
        pathLb = new JLabel();
        pathLb.setText( "Archive Server Path" );
        pathTF = new JTextField();
        // Read-only; it only shows archivePane's server path, which is written on each fetch.
        pathTF.setEditable( false );

        pathPane.add( pathLb , new GridBagConstraints(0, 0, 1, 1, 0, 0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 8, 0), 0, 0));
        pathPane.add( pathTF , new GridBagConstraints(1, 0, 1, 1, 1, 0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 12, 8, 20), 0, 0));

        archiveTableModel = new ArchiveTableModel( framework );
        archiveTable = new JTable( archiveTableModel );
        scrollPane = new JScrollPane( archiveTable );

        // The listener gets this dialog so that its popup items can call setSelected and
        // setSelectedAll.
        importTableListener = new ImportTableMouseListener( archiveTable, archiveTableModel, this );
        archiveTable.addMouseListener( importTableListener );

        // 需要自己设置选择方式
        archiveTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

        archiveTable.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 14));
        archiveTable.setFont( new Font("SansSerif", Font.PLAIN, 14) );
        archiveTable.setRowHeight( 22 );

        archiveTable.setOpaque(false);
        archiveTable.setIntercellSpacing(new Dimension(0, 0));
        archiveTable.setRowMargin(2);
        archiveTable.setShowVerticalLines( false );                // 去掉垂直线
        archiveTable.getTableHeader().setReorderingAllowed( false );

        // The fonts set above are replaced per platform: Aqua uses Dialog 12 with an 18-pixel
        // header, the Japanese-locale Mac case uses Dialog 14 with a 20-pixel header, and the rest
        // use SansSerif 14.
        if (framework.isMacOSX_Aqua())
        {
            archiveTable.setFont( new Font("Dialog",Font.PLAIN, 12 ) );
            archiveTable.getTableHeader().setFont( new Font("Dialog",Font.PLAIN, 12 ) );

            TableCellRenderer headerRender = archiveTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
            defaultHeaderRender.setVerticalAlignment(
                JLabel.TOP);

            // Only the header height changes; the width from getPreferredSize is kept.
            Dimension dimension = archiveTable.getTableHeader().getPreferredSize();
            dimension.setSize(
                dimension.getWidth(), 18);
            archiveTable.getTableHeader().setPreferredSize(
                dimension);
            archiveTable.setShowHorizontalLines( true );
            archiveTable.setGridColor( Color.LIGHT_GRAY );
        }
        else if( framework.isMacOSX_JPN_Locale() )
        {
            archiveTable.setFont( new Font("Dialog",Font.PLAIN, 14 ) );
            archiveTable.getTableHeader().setFont( new Font("Dialog",Font.PLAIN, 14 ) );
            TableCellRenderer headerRender = archiveTable.getTableHeader().getDefaultRenderer();
            DefaultTableCellRenderer defaultHeaderRender = (DefaultTableCellRenderer)headerRender;
            defaultHeaderRender.setVerticalAlignment( JLabel.TOP );
            Dimension dimension = archiveTable.getTableHeader().getPreferredSize();
            dimension.setSize( dimension.getWidth(), 20 );
            archiveTable.getTableHeader().setPreferredSize( dimension );
        }
        else
        {
            archiveTable.getTableHeader().setFont( new Font("SansSerif", Font.PLAIN, 14) );
            archiveTable.setFont( new Font("SansSerif", Font.PLAIN, 14) );
        }


        // actionPane
        actionPane = new JPanel( new FZFlowLayout(true,10) );
        okBtn = new JButton();
        okBtn.setText( "Ok" );
        okBtn.putClientProperty( "IsRectButton", Boolean.TRUE );
        okBtn.addActionListener( new ActionListener()   {
            public void actionPerformed(ActionEvent e)  {
                okBtn_actionPerformed(e);
            }
        });
        cancelBtn = new JButton();
        cancelBtn.setText( "Cancel" );
        cancelBtn.putClientProperty( "IsRectButton", Boolean.TRUE );
        cancelBtn.addActionListener( new ActionListener()   {
            public void actionPerformed(ActionEvent e)  {
                cancelBtn_actionPerformed(e);
            }
        });

        actionPane.add( okBtn );
        actionPane.add( cancelBtn );

        // 组建Layout
        contentPane.add( pathPane , BorderLayout.NORTH );
        contentPane.add( scrollPane , BorderLayout.CENTER );
        contentPane.add( actionPane , BorderLayout.SOUTH );

        // this
        this.setLayout( new BorderLayout(2,4) );
        // In the NORTH slot, contentPane gets its preferred height of 400 instead of being
        // stretched.
        this.add( contentPane , BorderLayout.NORTH );

        // 加入键盘适配器
        addKeyActionCommand();

        // 设置本地化资源
        setLocalization();
    }

    /**
     * Runs last in jbInit, after the buttons and label exist; strTitle is set here so it is ready
     * before showDialog first builds the dialog.
     */
    private void setLocalization()
    {
        // Local string resources
        okIcon = framework.getResIcon("ok16");
        cancelIcon = framework.getResIcon("cancel16");

        okBtn.setIcon( okIcon );
        cancelBtn.setIcon( cancelIcon );

        strTitle = framework.getResString("AM.import.title");
        okBtn.setText( framework.getResString( "Word.ok" ) );
        cancelBtn.setText( framework.getResString( "Word.cancel" ) );

        pathLb.setText( framework.getResString("AM.table.path") );
    }

    // 按下了Ok按钮
    private void okBtn_actionPerformed(ActionEvent e)
    {
        // 取得被选择的JobID
        LinkedList  list = archiveTableModel.getData();
        // Walks the whole list in order, so IDs are collected in table order; for example, ticked
        // jobs with IDs 4 and 2 at rows 0 and 2 give [4, 2].
        int nNumber = list.size();
        for(int i=0; i<nNumber; i++ )
        {
            ArchiveSimpleJob    archiveSimpleJob = (ArchiveSimpleJob)list.get( i );
            if( archiveSimpleJob.isSelected() )
            {
                jobIDVector.add( new Long( archiveSimpleJob.getJobID() ) );
            }
        }

        // Confirming with nothing ticked yields 1, the same result the caller sees for Cancel.
        if( jobIDVector.isEmpty() )
            nReturnFlag = 1;
        else
            nReturnFlag = 0;

        dispose();
    }

    /**
     * Used by the Cancel button and the Escape binding; jobIDVector stays empty because showDialog
     * cleared it.
     */
    final void cancelBtn_actionPerformed(ActionEvent e )
    {
        nReturnFlag = 1;
        dispose();
    }

    // Key stroke bind command
    private void addKeyActionCommand()
    {
        // ESC 关闭当前的Dialog
        InputMap inputMap = this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The Escape binding uses the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so Escape works
        // while focus is on the table, a button or any other part of this panel.
        ActionMap actionMap = this.getActionMap();

        int noModifyKey = 0;
        KeyStroke   escapeKeyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, noModifyKey);
        String  escCommand = "Escape";
        AbstractAction  escapeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                // Passes null as the event; cancelBtn_actionPerformed does not read it.
                cancelBtn_actionPerformed(null);
            }
        };
        inputMap.put( escapeKeyStroke, escCommand );
        actionMap.put( escCommand, escapeAction );
    }



    /** 取得Archive Job数据*/
    private boolean getImportArchiveData()
    {
        boolean isRet = false;
        pathTF.setText( archivePane.strServerArchivePath );

        // 交换数据
        archiveTableModel.getData().clear();

        // Access URL
        AccessUrl   accessUrl = new AccessUrl();
        // 封装URl
        LinkedList  list = new LinkedList();

        // The request query is action=getimportjoblist plus an id from framework.getCombineID;
        // getUrlParam joins these to the server address and the archiveManager.aspx page.
        UrlGetKeyPair   keyPair = new UrlGetKeyPair("action", "getimportjoblist" );
        list.add( keyPair );
        keyPair = new UrlGetKeyPair("id", String.valueOf(framework.getCombineID()) );
        list.add( keyPair );

        String  strUrl = ServerPageConstants.getUrlParam( framework.getServerIPAddress(), "fpsWebServer/archiveManager.aspx", list );

        String  strRet = "";
        long    lRet = AccessUrl.ACCESS_OK;

        // In fake mode no network call is made; fakeGetMethod supplies a fixed reply in the same
        // format, and the result is forced to ACCESS_OK.
        if( framework.getFakeMode() )
        {
            // 虚拟方法
            strRet = fakeGetMethod();
            lRet = AccessUrl.ACCESS_OK;
        }
        else
        {
            strRet = accessUrl.ReadUrl( strUrl, true );
            // Any result other than ACCESS_OK skips parsing and shows the connection error dialog
            // below.
            lRet = accessUrl.getAccessResult();
        }


        // Trace Message
        if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetImport() )
        {
            StringBuffer    strTraceBuf = new StringBuffer();
            // URL
            String  strDecodeUrl = ServerPageConstants.decodeUrl( strUrl );
            strTraceBuf.append( framework.getResString("Trace.url") ).append("  ").append( strDecodeUrl );
            framework.printInfo( strTraceBuf.toString() );
        }

        if( lRet == AccessUrl.ACCESS_OK )
        {
            // get状态信息
            String  strStatus = strRet.substring( strRet.indexOf("=")+1);
            String  strIniSegment = null;

            // 是否具备后续数据段
            int nNextIndex = strStatus.indexOf("=");
            // The reply format is status=<number>&value=<INI text>. For
            // status=4294967294&value=[JobList]..., the first cut leaves
            // 4294967294&value=[JobList]...; the next = is the one after value, so strIniSegment
            // becomes [JobList]... and strStatus is cut at & to 4294967294. With no second =,
            // strStatus is the whole remainder and strIniSegment stays null.
            if( nNextIndex != -1 )
            {
                strIniSegment = strStatus.substring( nNextIndex+1 );
                strStatus = strStatus.substring( 0, strStatus.indexOf("&"));
            }

            // A non-numeric status throws NumberFormatException out of this method; nothing here
            // catches it.
            long lStatus = Long.parseLong(strStatus);

            // Trace Message
            if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetImport() )
            {
                StringBuffer    strTraceBuf = new StringBuffer();
                // The status is traced in upper-case hexadecimal.
                String  strStatusID = Long.toString(lStatus, 16);
                strStatusID = strStatusID.toUpperCase();
                strTraceBuf.append( framework.getResString("Trace.statuscode") ).append("  ").append( strStatusID );
                framework.printInfo( strTraceBuf.toString() );
            }

            // Only this exact status counts as success, and it is the only case in which the INI
            // block is parsed; any other value shows the unknown-request error.
            if( lStatus == 4294967294L )
            {
                // 同步行提供
                INIFileAccessor iniFile = new INIFileAccessor( new StringReader(strIniSegment));
                // 数据填充到Archive缓冲
                fillImportList( iniFile );

                if( framework.getTraceMode() && framework.getTraceOptionParam().isTraceAM_GetImport() )
                {
                    framework.printInfo( strIniSegment );
                }
            }
            else
            {
                // 错误处理
                DialogPane.showMessageDialog( framework,
                    framework.getResString("Word.web.req.unknown"), framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );
            }
        }
        else
        {
            // 无法连接ServerManager
            DialogPane.showMessageDialog( framework,
                    framework.getResString("Word.web.connect.err"), framework.getResString("Message.Err"), JOptionPane.ERROR_MESSAGE );
        }

        return isRet;
    }


    /** 填充Import队列 */
    private void fillImportList( INIFileAccessor iniFile )
    {
        // A missing Number key counts as 0 and leaves the table empty; a non-numeric value throws
        // NumberFormatException.
        int number = Integer.parseInt(iniFile.get( "JobList", "Number", "0"));
        if( number > 0 )
        {
            for( int i = 0; i < number; i++ )
            {
                String  strNumber = "Number";
                // Each job has its own section, Number0, Number1 and so on; with Number=4 the
                // sections read are Number0 to Number3.
                strNumber = strNumber + String.valueOf(i);

                ArchiveSimpleJob    job = new ArchiveSimpleJob();
                job.loadSavedInstance( iniFile, strNumber );
                // Jobs in direct mode or with status 0 are skipped, so the table can hold fewer
                // rows than Number.
                if (!job.isDirectMode() && job.getJobStatus() != 0 )
                {
                    archiveTableModel.getData().add( job );
                }
            }

            // 更新Table
            archiveTableModel.fireTableDataChanged();
        }

    }


    /** Fake模式下的返回数据 */
    private String fakeGetMethod()
    {
        // Builds a reply in the status=...&value=... form parsed above: a [JobList] section
        // declaring four jobs, then sections Number0 to Number3, each with Name, Source, Queue,
        // Status, Units, EnableReRip, ID, PageSize, PageNumber and Time keys.
        StringBuffer    strBuf = new StringBuffer();

        //返回代码:成功或失败,必须加

        strBuf.append( "status" ).append('=');  //注意返回的格式
        // Uses the same status constant that getImportArchiveData checks, so fake mode always
        // reaches the parsing path.
        strBuf.append( String.valueOf(4294967294L) );
        strBuf.append('&').append( "value" ).append('=');  //注意返回的格式

        //具体的返回数据内容
        strBuf.append("[JobList]\n");
        strBuf.append("ArchivePath=Test Path\n");
        // Must match the count of [NumberN] sections that follow, since fillImportList loads
        // exactly that many.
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
