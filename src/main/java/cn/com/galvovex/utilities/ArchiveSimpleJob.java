package cn.com.galvovex.utilities;

/**
 * One job of an archive job list, as the server sends it in one INI section. Of its keys the
 * client uses Name, Source, Status, Units, ID, PageSize and PageNumber.
 */
public class ArchiveSimpleJob
{
	/** Source of a job printed in direct mode, which is never spooled and so never archived. */
	private static final int SOURCE_DIRECT = 1;

	private boolean isSelected = false;
	private String strJobName = "";
	private int nSource = 0;
	private int nJobStatus = 0;
	private int nJobUnits = 0;
	private long lJobID = 0;
	private String strPageSize = "";
	private int nPageNumber = 0;

	public void loadSavedInstance(INIFileAccessor iniFile, String strSection)
	{
		strJobName = iniFile.get(strSection, "Name", "");
		nSource = Integer.parseInt(iniFile.get(strSection, "Source", "0"));
		nJobStatus = Integer.parseInt(iniFile.get(strSection, "Status", "0"));
		nJobUnits = Integer.parseInt(iniFile.get(strSection, "Units", "0"));
		lJobID = Long.parseLong(iniFile.get(strSection, "ID", "0"));
		strPageSize = iniFile.get(strSection, "PageSize", "");
		nPageNumber = Integer.parseInt(iniFile.get(strSection, "PageNumber", "0"));
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	public String getJobName()
	{
		return strJobName;
	}

	/** 0 millimetres, 1 inches, any other value points. */
	public int getJobUnits()
	{
		return nJobUnits;
	}

	/** The page size as "width x height", e.g. "210 x 297" for "210*297". */
	public String getDisplayPageSize()
	{
		return strPageSize.replaceAll("\\*", " x ");
	}

	public int getPageNumber()
	{
		return nPageNumber;
	}

	public long getJobID()
	{
		return lJobID;
	}

	public boolean isDirectMode()
	{
		return nSource == SOURCE_DIRECT;
	}

	public int getJobStatus()
	{
		return nJobStatus;
	}
}
