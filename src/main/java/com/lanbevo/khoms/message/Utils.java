/*
 * Keeps two process-wide flags shared by the messaging code: visible, which MessageSyncer reads to
 * choose between posting a notification and setting syncing, and syncing itself. It also wraps
 * device lookups for the package name and ANDROID_ID, and a reachability probe.
 */
package com.lanbevo.khoms.message;

import android.content.Context;
import android.provider.Settings;

import java.net.HttpURLConnection;
import java.net.URL;

public class Utils 
{
	private static boolean visible = false;
	private static boolean syncing = false;


	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}

	public static void setVisible(boolean b)
	{ 
		visible = b;
	}

	public static boolean isVisible()
	{
		return visible;
	}
	public static String getAndroidId(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
	
	  public static void setSyncing(boolean status)
	   { 
		   syncing = status;
	   }
	   
	   public static boolean isSyncing()
	   {
		 return syncing;
	   }
	   
	   /**
	    * Sends a HEAD request and reports true only for a 200 answer; with redirects turned off a
	    * redirect counts as unavailable, and any exception yields false. setFollowRedirects is
	    * static, so it changes the default for every later HttpURLConnection in the process.
	    */
	   public static boolean isInternetAvailable(Context context) {
	    	try{
	            HttpURLConnection.setFollowRedirects(false);
	            HttpURLConnection con =  (HttpURLConnection) new URL("http://www.bing.com/").openConnection();

	            con.setRequestMethod("HEAD");
	            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);

	        }
	        catch (Exception e) {
	           e.printStackTrace();
	           return false;
	        }
	    }


}
