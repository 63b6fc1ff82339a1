/*
 * Polls archive progress until it reaches a fixed total or is aborted. go hands an ActualTask to
 * the utilities SwingWorker. The ActualTask constructor loops: it asks the pane for the progress
 * count, builds a status message and sleeps QueryStep between polls. Other code reads the shared
 * fields through getCurrent, done and getMessage while the loop writes them. reset clears the
 * fields before reuse.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.SwingWorker;

class ArchiveLoadTask
{
	private int lengthOfTask = 0;
	private int current = 0;
	private String statMessage;
	private boolean isAbort = false;
	private Framework framework;
	private ArchiveManagerPane archiveManagerPane;
	private boolean isImportArchive = false;
	
	ArchiveLoadTask(ArchiveManagerPane archiveManagerPane)
	{
		this.archiveManagerPane = archiveManagerPane;
		this.framework = archiveManagerPane.framework;
		lengthOfTask = 100;
	}
	
	void reset()
	{
		current = 0;
		lengthOfTask = 100;
		statMessage = "";
		// reset also clears the import flag, so setImportArchive must be called after reset, not
		// before.
		isImportArchive = false;
		isAbort = false;
	}
	
	void setImportArchive(boolean isImportArchive)
	{
		this.isImportArchive = isImportArchive;
	}
	
	void go()
	{
		current = 0;
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
                return new ActualTask();
            }
        };
        
        worker.start();        
	}
	
	int getLengthOfTask() {
        return lengthOfTask;
    }
	
	int getCurrent() {
        // Scales the count to a percentage. For example, a current of 50 with a length of 200
        // gives 25. The length is always 100 here, so the result equals current.
        return current * 100 / lengthOfTask;
    }
	
	void abort() {
        isAbort = true;
    }
	
	boolean done() {
        if (current >= lengthOfTask)
            return true;
        else
            return false;
	}
	
	String getMessage() {
        return statMessage;
    }
	
	class ActualTask 
	{
        ActualTask() 
        {
            // The abort flag is checked once per pass, so abort takes effect only after the
            // current sleep ends.
            while (!isAbort)
            {   
            	current = archiveManagerPane.getArchiveProgress(isImportArchive);            	
            	StringBuffer strBuf = new StringBuffer();
            	strBuf.append(framework.getResString("AM.archive.complete")).append("  ").append(current);
            	strBuf.append("  ").append(framework.getResString("AM.archive.outof")).append(lengthOfTask);            		
                statMessage = strBuf.toString();                
                if (current >= lengthOfTask) 
                {
                	// Clamps an overshooting count so that getCurrent never exceeds 100 and done()
                	// turns true.
                	current = lengthOfTask;
                	break;
                } 
                else {
                    try {
                        // An interrupt is swallowed and polling goes on.
                        Thread.sleep(ArchiveManagerPane.QueryStep);
                    } catch (InterruptedException e) {}
                }
            }
        }
    }
}
