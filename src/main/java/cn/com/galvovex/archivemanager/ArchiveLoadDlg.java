/*
 * Shows a modal progress dialog for archive loading and records whether the user cancelled it.
 * showDialog builds the dialog on its first call, centres it over the framework and blocks in
 * show() until the dialog is disposed. While it is up, other code updates it through setProgress
 * and setNote. The Cancel button sets the return flag to 1 and disposes the dialog, so showDialog
 * returns 1 and isCanceled reports true. close disposes it with the flag at 0. The same dialog is
 * reused by later showDialog calls.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ArchiveLoadDlg extends JPanel
{
	private JDialog parent;
	private String strTitle;
	
	private Icon    cancelIcon;	
	private JPanel  contentPane;
	private JLabel  iconLb;
    private JLabel  txtLb;
    private JLabel  noteLb;
    private JProgressBar progressBar;
	private JButton cancelBtn;
	private Framework framework;
	/**
	 * Holds 0 before any action and after close(), and 1 after Cancel; showDialog returns this
	 * value and isCanceled tests it.
	 */
	int nReturnFlag;
	
	public ArchiveLoadDlg(Framework framework)
	{
		this.framework=framework;
		nReturnFlag = 0;
        try {
            jbInit();            
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public int showDialog(JFrame frame,String strTitle){
		this.strTitle=strTitle;		
		// The dialog is built only once; later calls reuse it, which is why the title is set again
		// below.
		if (parent==null)
		{			
			// On Mac Aqua the dialog comes from JOptionPane.createDialog, and its content pane is
			// then replaced by this panel.
			if (framework.isMacOSX_Aqua())
			{
				JOptionPane optionPane = new JOptionPane();
				parent = optionPane.createDialog(frame, strTitle);
			}
			else
			    parent = new JDialog(frame,strTitle,true);
			parent.setContentPane(this);
			parent.pack();
			Dimension dSizeParent=framework.getSize();
			Dimension dSize=parent.getSize();
			Point point =new Point();
			// Centres over the framework. Example: a framework 800 wide and a dialog 300 wide give
			// x = 250 from its left edge. Math.abs turns a negative offset positive when the
			// dialog is the larger one.
			point.x=Math.abs((dSizeParent.width-dSize.width)/2);
			point.y=Math.abs((dSizeParent.height-dSize.height)/2);
			parent.setLocation(framework.getX() + point.x, framework.getY() + point.y);	
			parent.setResizable(false);
			// The window close box does nothing, so the dialog ends only through Cancel, close()
			// or dispose().
			parent.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		}
		parent.setTitle(strTitle);
		// Clears a cancel left over from an earlier showing, so a new showing does not report as
		// cancelled before the user acts.
		nReturnFlag = 0;
		// Enter triggers Cancel even though the button cannot take focus.
		parent.getRootPane().setDefaultButton(cancelBtn);	
		parent.show();
		// Reached only after show() returns, once the dialog has been disposed by Cancel or
		// close().
		return nReturnFlag;
	}
	
	public void close()
	{
		nReturnFlag = 0;
		dispose();
	}
	
	public void dispose(){
		if (parent!=null)
		   parent.dispose();
	}
	
	public boolean isCanceled()
	{	
		if (nReturnFlag==1) 
		    return true;
		else
		    return false;		
	}
	
	public void setProgress(int nProgress)
	{
		// The bar's range is 0 to 100, set in jbInit, so callers pass a percentage.
		progressBar.setValue(nProgress);
	}
	
	public void setNote(String strNote)
	{
		noteLb.setText(strNote);
	}
	
	private void jbInit() throws Exception
	{
		contentPane = new JPanel();
		iconLb=new JLabel();
		
        txtLb=new JLabel();
        
        noteLb=new JLabel();
        // A fixed 200 by 22 size keeps the layout from jumping as the note text changes.
        noteLb.setPreferredSize(new Dimension(200,22));   
        noteLb.setMinimumSize(new Dimension(200,22));   
        
        progressBar = new JProgressBar();
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(200,22));
        progressBar.setMinimumSize(new Dimension(200,22));
        
		cancelBtn = new JButton();		
		cancelBtn.setText("Cancel");		
		cancelBtn.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(ActionEvent e) {
				cancelBtn_actionPerformed(e);
			}
		});	
		cancelBtn.setFocusable(false);
		contentPane.setLayout(new GridBagLayout());
		// The icon spans rows 0 and 1 of column 0; the title, note and progress bar stack in
		// column 1; Cancel spans both columns on row 3.
		contentPane.add(iconLb, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 6, 0, 6), 0, 0));
		contentPane.add(txtLb, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 6, 0, 6), 0, 0));
		contentPane.add(noteLb, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 6, 0, 6), 0, 0));
	    contentPane.add(progressBar, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 6, 0, 6), 0, 0));
		contentPane.add(cancelBtn, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));		
	    
		setLayout(new BorderLayout());
		// NORTH keeps the grid at its preferred height instead of stretching it.
		add(contentPane, BorderLayout.NORTH);		
		setLocalization();
	}
	
	private void setLocalization()
	{
		cancelIcon=framework.getResIcon("cancel16");
        cancelBtn.setIcon(cancelIcon);
        iconLb.setIcon(framework.getResIcon("download32"));
        txtLb.setText(framework.getResString("AM.archive"));
        noteLb.setText("");
        cancelBtn.setText(framework.getResString("Word.cancel"));
	}
	
    private void cancelBtn_actionPerformed(ActionEvent e) {
    	// The flag is set before dispose so that showDialog, returning once the dialog closes,
    	// sees 1.
    	nReturnFlag = 1;
    	dispose();
    }
}
