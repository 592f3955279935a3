/*
 * Groups a digit string in threes from the right with commas, so 1234567 becomes 1,234,567.
 * Existing commas are stripped first, so text that is already formatted can be formatted again.
 */
package com.lanbevo.khoms;

public class NumberFormatter
{
	/**
	 * Format number with thousand separator
	 * 
	 * @param num
	 *            the number
	 * @return the formatted number
	 */
	public static String formatWithSeparators(String num)
	{
		num = num.replace(",", "");
		int startIndex = num.length();
		String tail = "";
		if(num.length() > 3)
		{
			for (int i = 1; i <= (num.length() / 3); i++)
			{
				String subString = num.substring(num.length() - (3 * i), startIndex);
				tail = subString + tail;
				if (startIndex > 0)
					tail = "," + tail;
				
				startIndex -= 3;
			}
		}
		// For 123456 the loop leaves a leading comma, ",123,456", which the check below drops.
		// Strings of three characters or fewer come back unchanged, and an empty string gives an
		// empty string.
		String res = num.substring(0, startIndex) + tail;
		if (res.startsWith(","))
			return res.substring(1, res.length());
		return res; 
	}
}
