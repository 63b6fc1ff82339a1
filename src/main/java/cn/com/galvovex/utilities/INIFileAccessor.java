/*
 * Parses INI text once, in the constructor, into a map from section names to maps of keys and
 * values, which get() then reads with a default. Lines are trimmed, and lines before the first
 * section or with no '=' after the first character are skipped. A repeated section starts a fresh
 * map that replaces the earlier one, and a repeated key keeps its last value.
 */
package cn.com.galvovex.utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

/**
 * Reads INI text: "[Section]" lines, then "Key=Value" lines, each value up to the line's end.
 */
public class INIFileAccessor
{
	private HashMap sectionMap = new HashMap();

	public INIFileAccessor(Reader reader)
	{
		BufferedReader in = new BufferedReader(reader);
		HashMap keyMap = null;
		try
		{
			String strLine;
			while ((strLine = in.readLine()) != null)
			{
				strLine = strLine.trim();
				if (strLine.startsWith("[") && strLine.endsWith("]"))
				{
					keyMap = new HashMap();
					sectionMap.put(strLine.substring(1, strLine.length() - 1), keyMap);
				}
				else if (keyMap != null && strLine.indexOf('=') > 0)
				{
					// Splits at the first '=', so "A=b=c" gives the key A and the value "b=c".
					int nIndex = strLine.indexOf('=');
					keyMap.put(strLine.substring(0, nIndex).trim(), strLine.substring(nIndex + 1).trim());
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public String get(String strSection, String strKey, String strDefault)
	{
		HashMap keyMap = (HashMap) sectionMap.get(strSection);
		// The default is returned only when the section or key is absent; a key with an empty
		// value returns "".
		if (keyMap == null || !keyMap.containsKey(strKey))
			return strDefault;
		return (String) keyMap.get(strKey);
	}
}
