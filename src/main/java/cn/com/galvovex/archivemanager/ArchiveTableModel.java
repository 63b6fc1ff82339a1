/*
 * Serves a LinkedList of ArchiveSimpleJob rows to a table with four columns: a selection checkbox,
 * job name, page size with its unit, and page count. Only the checkbox column can be edited, and
 * an edit writes straight into the job's selected flag. getData returns the list object itself, so
 * callers add or remove rows through it. Column names and unit words are read from framework
 * resources once, in the constructor.
 */
package cn.com.galvovex.archivemanager;

import cn.com.galvovex.framework.Framework;
import cn.com.galvovex.utilities.ArchiveSimpleJob;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

public class ArchiveTableModel extends AbstractTableModel
{
	private String [] columnNames;
    /**
     * Column classes are taken from these sample objects: Boolean for column 0, so a JTable shows
     * a checkbox, and String for the other three.
     */
    private Object [] columnTypes = {new Boolean(false),"JobName","PageNumber","PageNumber"};
    private LinkedList data;
	private Framework framework;
	private String strMMUnit;
	private String strPointUnit;
	private String strInchUnit;
	
	public ArchiveTableModel(Framework framework)
	{
		this.framework=framework;
		strMMUnit = framework.getResString("Word.mm");
		strPointUnit = framework.getResString("Word.point");
		strInchUnit = framework.getResString("Word.inch");
		this.columnNames=getColumnNames();
		data = new LinkedList();		
	}
	
	public LinkedList   getData()
    {
        return data;
    }
	
	public int getColumnCount()
	{		
		return columnNames.length;
	}
	
	public int getRowCount()
	{		
		return data.size(); 
	}

	public String getColumnName(int col)
	{		
		return columnNames[col]; 
	}

	public Object getValueAt(int row, int col)
	{			
		Object obj=null;		
		// LinkedList.get walks the list from one end, so the cost of each lookup grows with the
		// row index.
		ArchiveSimpleJob archiveSimpleJob=(ArchiveSimpleJob)data.get(row);
		switch(col)
		{
			case 0:
			obj = new Boolean(archiveSimpleJob.isSelected());
			break;
			case 1:
			obj = archiveSimpleJob.getJobName();
			break;			
			case 2:	
			{
				int nUnits=archiveSimpleJob.getJobUnits();
				StringBuffer strBuf=new StringBuffer(archiveSimpleJob.getDisplayPageSize());
				// Unit code 0 appends the millimetre word, 1 the inch word, and any other code,
				// such as 2, the point word, each after a single space.
				if (nUnits==0)
					strBuf.append(' ').append(strMMUnit);
				else if (nUnits==1)
					strBuf.append(' ').append(strInchUnit);
				else
					strBuf.append(' ').append(strPointUnit);
				obj = strBuf.toString();
			}
			break;
			case 3:
			// Any column past 3 falls through the switch and returns null.
			obj = String.valueOf(archiveSimpleJob.getPageNumber());
		}
			return obj; 
	}

	public Class getColumnClass(int c)
	{	
		return columnTypes[c].getClass();
	}

	public boolean isCellEditable(int row, int col)
	{
		boolean bRet=false;
		if(col==0)
			bRet=true;		
		return bRet; 
	}
	
	public void setValueAt(Object value, int row, int col)
	{		
		ArchiveSimpleJob archiveSimpleJob=(ArchiveSimpleJob)data.get(row);
		if (col==0)
		{
			boolean isSelected=((Boolean)value).booleanValue();
			// Writing the value a job already has returns without touching the job.
			if (archiveSimpleJob.isSelected()==isSelected)
				return;
			archiveSimpleJob.setSelected(isSelected);
		}				
	}
	
	private String[] getColumnNames(){
		String[] columns={framework.getResString("AM.table.select"), framework.getResString("AM.table.jobname"), framework.getResString("AM.table.pagesize"),framework.getResString("AM.table.pagenumber")};			
		return columns;
	}
}
