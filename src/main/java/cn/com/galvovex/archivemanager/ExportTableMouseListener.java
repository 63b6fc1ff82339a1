/*
 * Shows a popup menu on the export job table with four commands that tick or clear jobs in the
 * owning ExportArchiveDlg. The menu is built once in the constructor, and mouseReleased only shows
 * it. Each item forwards to the dialog: setSelected acts on the highlighted rows and
 * setSelectedAll on every row, with true to tick and false to clear.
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

class ExportTableMouseListener extends MouseAdapter
{
    private JTable       archiveTable;
    private ArchiveTableModel      archiveTableModel;
    private ExportArchiveDlg       exportArchiveDlg;
    private Framework    framework;
    private JPopupMenu   popupMenu;
    private JMenuItem    menuItemSelect;
    private JMenuItem    menuItemSelectAll;
    private JMenuItem    menuItemClear;
    private JMenuItem    menuItemClearAll;

    /**
     * Reads framework from the dialog, so the dialog's field must already be set;
     * ExportArchiveDlg's constructor assigns it before jbInit creates this listener. createPopMenu
     * needs framework for its icons and texts.
     */
    public ExportTableMouseListener(JTable archiveTable,
                                    ArchiveTableModel archiveTableModel,
                                    ExportArchiveDlg exportArchiveDlg)
    {
        this.archiveTable = archiveTable;
        this.archiveTableModel = archiveTableModel;
        this.exportArchiveDlg  =exportArchiveDlg;
        this.framework         =exportArchiveDlg.framework;
        createPopMenu();
    }
    public void mouseReleased(MouseEvent e)
    {
        // The menu opens only on a single-click release that framework reports as a popup trigger.
        if (e.getClickCount() == 1)
        {
            if (framework.isPopupTrigger(e))
            {
                LinkedList  list = archiveTableModel.getData();
                // With an empty job list there is nothing to tick, so no menu appears.
                if (list.size() == 0)
                {
                    return;
                }
                // The menu opens at the pointer position within the clicked component.
                popupMenu.show( e.getComponent(), e.getX(), e.getY() );
            }
        }
    }

    /**
     * Builds the menu in the order Select, Select All, separator, Clear, Clear All. The Select
     * items pass true and the Clear items pass false to the dialog, and all labels and icons come
     * from framework resources.
     */
    protected void createPopMenu()
    {
        Icon selectIcon = framework.getResIcon("select16");
        Icon selectAllIcon = framework.getResIcon("selectall16");
        Icon clearIcon = framework.getResIcon("unselect16");
        Icon clearAllIcon = framework.getResIcon("unselectall16");

        popupMenu        = new JPopupMenu();
        menuItemSelect = new JMenuItem (framework.getResString("AM.table.select"));
        menuItemSelect.setIcon(selectIcon);
        popupMenu.add(menuItemSelect);
        menuItemSelect.addActionListener(new ActionListener (){
                                             public void actionPerformed(ActionEvent e)
                                             {
                                                 exportArchiveDlg.setSelected(true);
                                             }
                                         }
        );
        menuItemSelectAll = new JMenuItem (framework.getResString("AM.table.selectall"));
        menuItemSelectAll.setIcon(selectAllIcon);
        menuItemSelectAll.addActionListener(new ActionListener (){
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                    exportArchiveDlg.setSelectedAll(true);
                                                }
                                            }
        );
        popupMenu.add(menuItemSelectAll);
        popupMenu.addSeparator();

        menuItemClear = new JMenuItem (framework.getResString("AM.table.clear"));
        menuItemClear.setIcon(clearIcon);
        menuItemClear.addActionListener(new ActionListener (){
                                            public void actionPerformed(ActionEvent evt)
                                            {
                                                exportArchiveDlg.setSelected(false);
                                            }
                                        }
        );
        popupMenu.add(menuItemClear);
        menuItemClearAll = new JMenuItem (framework.getResString("AM.table.clearall"));
        menuItemClearAll.setIcon(clearAllIcon);
        menuItemClearAll.addActionListener(new ActionListener (){
                                               public void actionPerformed(ActionEvent evt)
                                               {
                                                   exportArchiveDlg.setSelectedAll(false);
                                               }
                                           }
        );
        popupMenu.add(menuItemClearAll);
    }
}
