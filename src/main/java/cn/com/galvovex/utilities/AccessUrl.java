package cn.com.galvovex.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a server page by HTTP GET. getAccessResult() tells whether the page was read.
 */
public class AccessUrl
{
	/** The page was read. */
	public static final long ACCESS_OK = 0xFFFF0041L;
	/** The server could not be reached, or answered with an HTTP error. */
	private static final long ACCESS_FAILED = 0xFFFF0042L;

	private long lAccessResult = ACCESS_FAILED;

	/**
	 * Returns the page's text, or "" when it could not be read. With isNoCache no cached copy is
	 * used.
	 */
	public String ReadUrl(String strUrl, boolean isNoCache)
	{
		lAccessResult = ACCESS_FAILED;
		StringBuffer strBuf = new StringBuffer();
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(strUrl).openConnection();
			connection.setUseCaches(!isNoCache);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			InputStream in = connection.getInputStream();
			Reader reader = new InputStreamReader(in, "UTF-8");
			char[] buf = new char[4096];
			int n;
			while ((n = reader.read(buf)) != -1)
				strBuf.append(buf, 0, n);
			reader.close();
			lAccessResult = ACCESS_OK;
		}
		catch (IOException e)
		{
			return "";
		}
		return strBuf.toString();
	}

	public long getAccessResult()
	{
		return lAccessResult;
	}
}
