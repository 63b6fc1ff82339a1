/*
 * Forwards message dialogs to JOptionPane.showMessageDialog, which blocks until the dialog is
 * closed; nMessageType takes JOptionPane's message type constants.
 */
package cn.com.galvovex.utilities;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The client's message dialogs.
 */
public class DialogPane
{
	public static void showMessageDialog(Component parentComponent, String strMessage, String strTitle, int nMessageType)
	{
		JOptionPane.showMessageDialog(parentComponent, strMessage, strTitle, nMessageType);
	}
}
