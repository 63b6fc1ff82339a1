/*
 * Builds GET URLs from a server's host:port, a page name and an ordered list of key pairs, and
 * decodes URLs, in both cases using UTF-8. Only the values are encoded; the page name and keys are
 * appended as given.
 */
package cn.com.galvovex.utilities;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds the URLs of the server's pages.
 */
public class ServerPageConstants
{
	/**
	 * "http://server/page?key=value&..." with each value URL-encoded, e.g. "2 12 34" as "2+12+34".
	 */
	public static String getUrlParam(String strServer, String strPage, List keyPairList)
	{
		StringBuffer strBuf = new StringBuffer("http://").append(strServer).append('/').append(strPage);
		for (int i = 0; i < keyPairList.size(); i++)
		{
			UrlGetKeyPair keyPair = (UrlGetKeyPair) keyPairList.get(i);
			// The first pair opens the query with '?', and each later pair is joined with '&'; an
			// empty list gives a URL with no query.
			strBuf.append(i == 0 ? '?' : '&').append(keyPair.getKey()).append('=');
			strBuf.append(URLEncoder.encode(keyPair.getValue(), StandardCharsets.UTF_8));
		}
		return strBuf.toString();
	}

	public static String decodeUrl(String strUrl)
	{
		return URLDecoder.decode(strUrl, StandardCharsets.UTF_8);
	}
}
