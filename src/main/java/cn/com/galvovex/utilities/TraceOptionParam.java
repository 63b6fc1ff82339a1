package cn.com.galvovex.utilities;

/**
 * Which archive requests trace mode prints. Each option is the system property of its name
 * ("trace.AM_Action", "trace.AM_Del", ...) and is on unless set to "false".
 */
public class TraceOptionParam
{
	private static boolean isOn(String strOption)
	{
		return !"false".equals(System.getProperty(new StringBuffer("trace.").append(strOption).toString()));
	}

	public boolean isTraceAM_Action()
	{
		return isOn("AM_Action");
	}

	public boolean isTraceAM_Del()
	{
		return isOn("AM_Del");
	}

	public boolean isTraceAM_DelAll()
	{
		return isOn("AM_DelAll");
	}

	public boolean isTraceAM_Abort()
	{
		return isOn("AM_Abort");
	}

	public boolean isTraceAM_Progress()
	{
		return isOn("AM_Progress");
	}

	public boolean isTraceAM_GetImport()
	{
		return isOn("AM_GetImport");
	}

	public boolean isTraceAM_GetExport()
	{
		return isOn("AM_GetExport");
	}
}
