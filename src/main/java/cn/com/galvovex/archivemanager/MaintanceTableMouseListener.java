/*
 * Adds a popup menu to the maintenance job table, and its four items check or uncheck jobs in the
 * owning dialog's model. Select and Clear act only on the highlighted rows through setSelected,
 * while Select All and Clear All go through setSelectedAll, and each then refreshes the table.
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

/**
 * The menu is built once in the constructor and reused for every popup.
 */
class MaintanceTableMouseListener extends MouseAdapter {
	private JTable archiveTable;
	private ArchiveTableModel archiveTableModel;
	private MaintanceArchiveDlg maintanceArchiveDlg;
	private Framework framework;
	private JPopupMenu popupMenu;
	private JMenuItem menuItemSelect;
	private JMenuItem menuItemSelectAll;
	private JMenuItem menuItemClear;
	private JMenuItem menuItemClearAll;
	/**
	 * Constructor for MaintanceTableMouseListener.
	 */
	public MaintanceTableMouseListener(JTable archiveTable, ArchiveTableModel archiveTableModel, MaintanceArchiveDlg maintanceArchiveDlg) {
		super();
		this.archiveTable = archiveTable;
		this.archiveTableModel = archiveTableModel;
		this.maintanceArchiveDlg = maintanceArchiveDlg;
		// The dialog's framework must already be set, because createPopMenu reads icons and
		// strings from it.
		this.framework = maintanceArchiveDlg.framework;
		createPopMenu();
	}

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		// framework.isPopupTrigger decides which mouse release opens the menu, so platform
		// differences are handled there; only single clicks count.
		if (e.getClickCount() == 1 && framework.isPopupTrigger(e)) {
			//check if the list is empty or not, if yes, no menu shows up
			LinkedList list = archiveTableModel.getData();
			if(list.size() == 0){
				return;
			}
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Icons and labels come from framework resources. The separator divides the two items that
	 * mark jobs from the two that clear them.
	 */
	protected void createPopMenu() {
		Icon selectIcon = framework.getResIcon("select16");
		Icon selectAllIcon = framework.getResIcon("selectall16");
		Icon clearIcon = framework.getResIcon("unselect16");
		Icon clearAllIcon = framework.getResIcon("unselectall16");

		popupMenu = new JPopupMenu();
		menuItemSelect = new JMenuItem(framework.getResString("AM.table.select"));
		menuItemSelect.setIcon(selectIcon);
		popupMenu.add(menuItemSelect);
		menuItemSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//mark the jobs in the selected rows
				maintanceArchiveDlg.setSelected(true);
			}
		});
		menuItemSelectAll = new JMenuItem(framework.getResString("AM.table.selectall"));
		menuItemSelectAll.setIcon(selectAllIcon);
		menuItemSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//mark all jobs in the table
				maintanceArchiveDlg.setSelectedAll(true);			}
		});
		popupMenu.add(menuItemSelectAll);
		popupMenu.addSeparator();
		menuItemClear = new JMenuItem(framework.getResString("AM.table.clear"));
		menuItemClear.setIcon(clearIcon);
		menuItemClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				maintanceArchiveDlg.setSelected(false);
			}
		});
		popupMenu.add(menuItemClear);
		menuItemClearAll = new JMenuItem(framework.getResString("AM.table.clearall"));
		menuItemClearAll.setIcon(clearAllIcon);
		menuItemClearAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				maintanceArchiveDlg.setSelectedAll(false);
			}
		});
		popupMenu.add(menuItemClearAll);
	}


}
