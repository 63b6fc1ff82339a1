package cn.com.galvovex.utilities;

/**
 * One parameter of a server page request.
 */
public class UrlGetKeyPair
{
	private String strKey;
	private String strValue;

	public UrlGetKeyPair(String strKey, String strValue)
	{
		this.strKey = strKey;
		this.strValue = strValue;
	}

	public String getKey()
	{
		return strKey;
	}

	public String getValue()
	{
		return strValue;
	}
}
