/*
 * On each timer tick, copies the load task's message and progress into the load dialog. Once the
 * dialog is canceled it aborts the task, or once the task is done it closes the dialog, and in
 * either case it stops the pane's timer.
 */
package cn.com.galvovex.archivemanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerListener implements ActionListener {
	private ArchiveLoadDlg archiveLoadDlg;
	private ArchiveLoadTask task;
	private ArchiveManagerPane archiveManagerPane;
	TimerListener(
		ArchiveLoadDlg archiveLoadDlg,
		ArchiveLoadTask task,
		ArchiveManagerPane archiveManagerPane) {
			this.archiveLoadDlg = archiveLoadDlg;
			this.task = task;
			this.archiveManagerPane = archiveManagerPane;
	}
	public void actionPerformed(ActionEvent evt) {
		if (archiveLoadDlg.isCanceled() || task.done()) {
			if (archiveLoadDlg.isCanceled()) {
				task.abort();
			}
			else if (task.done()) {
				archiveLoadDlg.close();
			}
			archiveManagerPane.timer.stop();
		}
		else {
			archiveLoadDlg.setNote(task.getMessage());
			archiveLoadDlg.setProgress(task.getCurrent());
		}
	}
}
