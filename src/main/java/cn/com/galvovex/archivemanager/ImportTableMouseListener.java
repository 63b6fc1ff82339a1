/*
 * A mouse listener that opens a context menu for ticking jobs in the import table. The menu
 * appears at the pointer on a single-click release that framework.isPopupTrigger accepts, and only
 * when the table's list has rows. Select and Clear call setSelected(true/false) on the dialog for
 * the highlighted rows, while Select All and Clear All call setSelectedAll(true/false) for every
 * row.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

class ImportTableMouseListener extends MouseAdapter
{
    private JTable      archiveTable = null;
    private ArchiveTableModel   archiveTableModel = null;
    private ImportArchiveDlg    importArchiveDlg = null;
    private Framework           framework = null;

    private JPopupMenu  popupMenu = null;
    private JMenuItem   menuItemSelect  = null;
    private JMenuItem   menuItemSelectAll = null;
    private JMenuItem   menuItemClear = null;
    private JMenuItem   menuItemClearAll = null;

    /**
     * The menu is built once here and reads framework through importArchiveDlg, so the dialog
     * creates this listener inside jbInit, after its constructor has assigned framework.
     */
    public ImportTableMouseListener( JTable archiveTable, ArchiveTableModel archiveTableModel, ImportArchiveDlg importArchiveDlg )
    {
        this.archiveTable = archiveTable;
        this.archiveTableModel = archiveTableModel;
        this.importArchiveDlg = importArchiveDlg;
        this.framework = importArchiveDlg.framework;

        // create pop menu
        createPopMenu();
    }

    public void mouseReleased( MouseEvent e )
    {
        // 单击
        if( e.getClickCount() == 1 )
        {
            // Popup弹出
            if( framework.isPopupTrigger(e) )
            {
                // An empty list leaves no rows to act on, so no menu is shown.
                LinkedList  list = archiveTableModel.getData();
                if( list.size() == 0 )
                    return;
                // The coordinates are relative to the clicked component, so the menu opens at the
                // pointer.
                popupMenu.show( e.getComponent(), e.getX(), e.getY() );
            }
        }
    }


    /** PopupMenu Create */
    protected void	createPopMenu()
    {
        // Icons and labels come from the framework resources, the same source the dialog uses for
        // its own buttons.
        Icon    selectIcon = framework.getResIcon("select16");
        Icon    selectAllIcon = framework.getResIcon("selectall16");
        Icon    clearIcon = framework.getResIcon("unselect16");
        Icon    clearAllIcon = framework.getResIcon("unselectall16");

        popupMenu = new JPopupMenu();

        menuItemSelect = new JMenuItem( framework.getResString("AM.table.select") );
        menuItemSelect.setIcon( selectIcon );
        popupMenu.add( menuItemSelect );
        menuItemSelect.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // 标记选择Job
                importArchiveDlg.setSelected( true );
            }
        });

        menuItemSelectAll = new JMenuItem( framework.getResString("AM.table.selectall") );
        menuItemSelectAll.setIcon( selectAllIcon );
        menuItemSelectAll.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // 标记全部Job
                importArchiveDlg.setSelectedAll( true );
            }
        });
        popupMenu.add( menuItemSelectAll );

        popupMenu.addSeparator();

        menuItemClear = new JMenuItem( framework.getResString("AM.table.clear") );
        menuItemClear.setIcon( clearIcon );
        menuItemClear.addActionListener( new  ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importArchiveDlg.setSelected( false );
            }
        });
        popupMenu.add( menuItemClear );

        menuItemClearAll = new JMenuItem( framework.getResString("AM.table.clearall") );
        menuItemClearAll.setIcon( clearAllIcon );
        menuItemClearAll.addActionListener( new  ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importArchiveDlg.setSelectedAll( false );
            }
        });
        popupMenu.add( menuItemClearAll );
    }
}
