package cn.com.galvovex.utilities;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * A node of the client: the framework shows its menu bar, tool bar and content pane.
 */
public interface ControlNodeInterface
{
	ImageIcon getCollapseIcon();

	ImageIcon getExpandIcon();

	JMenuBar getMenuBar();

	JToolBar getToolBar();

	JPopupMenu getPopupMenu();

	JPanel getContentPane();

	Vector getChildNodesObjectArray();

	int getControlNodeType();

	String getNodeName();

	void updateData(boolean isUpdateData);
}
