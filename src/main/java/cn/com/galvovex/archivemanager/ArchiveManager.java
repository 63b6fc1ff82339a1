/*
 * Acts as the archive manager node in the framework: a tabbed pane holding a single
 * ArchiveManagerPane tab, exposed through the ControlNodeInterface getters. The menu bar, toolbar,
 * popup menu and content pane are each built on first request and then cached in their fields. The
 * import, export and maintenance entries in both the menu and the toolbar call the matching
 * Btn_actionPerformed method on the pane with a null event. Either control therefore does the same
 * work. The content pane puts this tabbed pane in the centre with a narrow 10-pixel strip on the
 * east side.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.ControlNodeInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

public class ArchiveManager extends JTabbedPane implements ControlNodeInterface
{
	/**
	 * Supplies resource strings, icons and platform checks for every part of this class.
	 */
	Framework framework;
	
	private JPanel contentPane;
	private JMenuBar menuBar;
	private JPopupMenu popupMenu;
	private JToolBar toolBar;
	private Icon collapseIcon;
	private Icon expandIcon;
	private Vector controlNodeInterfaceVector;
	private Icon exportIcon;
	private Icon importIcon;
	private Icon maintanceIcon;
	private Icon archiveIcon;
	private ArchiveManagerPane archiveManagerPane;
	
	public ArchiveManager(Framework framework) {
		this.framework = framework;			
        try 
		{
            jbInit();
        } 
		catch (Exception ex) 
		{
            ex.printStackTrace();
        }
	}
	
	private void jbInit() throws Exception 	{
		collapseIcon = framework.getResIcon("collapse16");
		expandIcon = framework.getResIcon("expand16");
		exportIcon=framework.getResIcon("export24");
		importIcon=framework.getResIcon("import24");
		maintanceIcon = framework.getResIcon("maintance24");
		archiveIcon = framework.getResIcon("archive24");
		
		// The inner border is a raised bevel in one light grey around a 3-pixel rounded line of
		// the same grey. The outer border adds light highlights and dark shadows around it, giving
		// a raised frame.
		CompoundBorder inner = new CompoundBorder(new BevelBorder(BevelBorder.RAISED, new Color(237, 237, 237),	new Color(237, 237, 237), new Color(237, 237, 237), new Color(237, 237, 237)), new LineBorder(new Color(237, 237, 237), 3, true));
		CompoundBorder outer = new CompoundBorder(new BevelBorder(BevelBorder.RAISED, new Color(237, 237, 237),	new Color(237, 237, 237), new Color(82, 82, 82), new Color(82, 82, 82)), inner);
		
		// This is the only tab; every menu and toolbar action below forwards to this pane.
		archiveManagerPane = new ArchiveManagerPane(this);
		archiveManagerPane.setBorder(outer);
		// The arguments are title, icon, component and tooltip, with the title and tooltip taken
		// from resource keys.
		this.addTab(framework.getResString("ArchiveManager.pane.title"),archiveIcon,archiveManagerPane,framework.getResString("ArchiveManager.pane.tip"));
			
		this.setFocusable(false);
        setLocalization();
	}
	
	private void setLocalization()
    {
        
    }
	
	public String toString()
	{
		return framework.getResString("ArchiveManager.nodeName");
	}
	
	public ImageIcon getCollapseIcon()
	{
		// The cast throws ClassCastException if the framework returned an Icon that is not an
		// ImageIcon; the same holds for getExpandIcon.
		return (ImageIcon)collapseIcon;
	}
	
	public ImageIcon getExpandIcon()
	{
		return (ImageIcon)expandIcon;
	}

	public JMenuBar getMenuBar()
	{
		if (menuBar == null)
		{
			createMenuBar();			
		}
		return menuBar;
	}

	public JToolBar getToolBar()
	{
		if (toolBar == null)
		{
			createToolBar();
			// Floatable is turned off only when the toolbar is created, and the cached toolbar
			// keeps that setting.
			toolBar.setFloatable(false);
		}
		return toolBar;
	}

	public JPopupMenu getPopupMenu()
	{
		if (popupMenu == null)
		{
			// createPopupMenu builds nothing, so popupMenu stays null and this getter returns null
			// on every call.
			createPopupMenu();
		}
		return popupMenu;
	}

	public JPanel getContentPane()
	{
		if (contentPane == null)
		{
			createContentPane();	
		}	
		return contentPane;
	}

	public Vector getChildNodesObjectArray()
	{
		// Returning null signals that this node has no child nodes.
		return null;
	}
	
	public int getControlNodeType()
	{
		return 0;
	}

	public String getNodeName()
	{
		// A fixed English name, unlike toString, which returns the localized resource string.
		return "Archive Manager";
	}
	
	public void updateData(boolean isUpdateData)
	{		
		
	}

	private void createMenuBar()
	{		
		menuBar=new JMenuBar();
		JMenu actionMenu = new JMenu(framework.getResString("Action.menu"));
		menuBar.add(actionMenu);								
		JMenuItem importMenuItem=new JMenuItem(framework.getResString("ArchiveManager.menu.import"));
		// On macOS the menu items carry no icons; the toolbar buttons always do.
		if (!framework.isMacOSX())
		    importMenuItem.setIcon(importIcon);
		importMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				import_actionPerformed(evt);
			}
		});
		actionMenu.add(importMenuItem);
		JMenuItem exportMenuItem=new JMenuItem(framework.getResString("ArchiveManager.menu.export"));
		if (!framework.isMacOSX())
		    exportMenuItem.setIcon(exportIcon);
		exportMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                export_actionPerformed(evt);
            }
        });
		actionMenu.add(exportMenuItem);		
		JMenuItem maintanceMenuItem=new JMenuItem(framework.getResString("ArchiveManager.menu.maintance"));
		if (!framework.isMacOSX())
		    maintanceMenuItem.setIcon(maintanceIcon);
		maintanceMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                maintance_actionPerformed(evt);             
            }
        });
		actionMenu.add(maintanceMenuItem);		
	}

	private void createToolBar()
	{
		toolBar = new JToolBar();
		// Sets client-property flags for the component code that reads them; isjapan mirrors
		// framework.isJapanese().
		toolBar.putClientProperty("istoolbar",Boolean.FALSE);	
		toolBar.putClientProperty("istoolbarpreview",Boolean.TRUE);
		if (!framework.isJapanese()){
	        toolBar.putClientProperty("isjapan",Boolean.FALSE);
		}else{
	        toolBar.putClientProperty("isjapan",Boolean.TRUE);
		}
		// Making the minimum, maximum and preferred sizes the same 1024 by 56 stops layouts from
		// resizing the toolbar.
		toolBar.setMinimumSize(new Dimension(1024,56));
		toolBar.setMaximumSize(new Dimension(1024,56));
		toolBar.setPreferredSize(new Dimension(1024,56));
		
		JButton importBtn=new JButton(importIcon);
		importBtn.setToolTipText(framework.getResString("ArchiveManager.menu.import"));
		importBtn.setBorderPainted(false);
		importBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
		importBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	import_actionPerformed(evt);
            }
        });
		toolBar.add(importBtn);
		
		JButton exportBtn = new JButton(exportIcon);
		exportBtn.setToolTipText(framework.getResString("ArchiveManager.menu.export"));
		exportBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
		exportBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	export_actionPerformed(evt);
            }
        });
		toolBar.add(exportBtn);
		
		JButton maintanceBtn = new JButton(maintanceIcon);
		maintanceBtn.setToolTipText(framework.getResString("ArchiveManager.menu.maintance"));
		maintanceBtn.putClientProperty("JToolBar.isToolbarButton", Boolean.TRUE);
		maintanceBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	maintance_actionPerformed(evt);
            }
        });
		toolBar.add(maintanceBtn);		
	}
	
	private void createPopupMenu(){		
	}

	private void createContentPane()
	{		
		contentPane = new JPanel(new BorderLayout());		
		JPanel rightPaneinnerright = new JPanel();
		rightPaneinnerright.putClientProperty("IsDrawTitled",Boolean.TRUE);
		rightPaneinnerright.setPreferredSize(new Dimension(10, 140));		
		contentPane.add(rightPaneinnerright,BorderLayout.EAST);
		// Adding this tabbed pane here moves it into the content pane, removing it from any
		// earlier Swing parent.
		contentPane.add(this,BorderLayout.CENTER);		
	}

	private void import_actionPerformed(ActionEvent evt)
	{			
		// The event is not passed on; the pane's handler receives null, as do the export and
		// maintenance handlers.
		archiveManagerPane.importBtn_actionPerformed(null);
	}
	
	private void export_actionPerformed(ActionEvent evt)
	{		
		archiveManagerPane.exportBtn_actionPerformed(null);
	}
	
	private void maintance_actionPerformed(ActionEvent evt)
	{		
		archiveManagerPane.maintanceBtn_actionPerformed(null);
	}

}
