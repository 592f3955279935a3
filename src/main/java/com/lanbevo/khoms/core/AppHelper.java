/*
 * Holds static and instance helpers for app and device facts and for date arithmetic.
 * NetworkConnection reads the connectivity service through Act_Main.appContext, so that must be
 * set before the call. The instance methods pick the activation screen from the static store value
 * and read the version, brand and device ID from a Context or from Build.
 */
package com.lanbevo.khoms.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.activation.Act_Activate;
import com.lanbevo.khoms.activation.Act_Activate_Market;

import java.util.Date;

public class AppHelper {

	/**
	 * Shared and mutable: AtivationType reads it on each call, so changing it changes which screen
	 * later Intents open.
	 */
	public static StoreType store = StoreType.ZHUBIN;
	
	public static boolean NetworkConnection(){
		ConnectivityManager connMgr = (ConnectivityManager) Act_Main.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Upper-cases only the first character, so "samsung" gives "Samsung"; null or empty input
	 * gives "".
	 */
	private String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	}
	
	public static boolean checkIfAvailable(Date lastReqDate , int hour , int minute)
	{
		// Example: hour 1 and minute 30 give a limit of 90 * 60000 = 5,400,000 ms. The test is
		// strict, so exactly that much elapsed time still returns false.
		Date tempCurrent = new Date();
		// True once more than hour hours and minute minutes have passed since lastReqDate.
		if(tempCurrent.getTime() - lastReqDate.getTime() > (hour * 60L + minute) * 60000L)
			return true;
		else
			return false;
	}
	
	public static String getFromDate(String currDate , int days)
	{
		// Reads fixed positions 0-4, 5-7 and 8-10, so the input must look like yyyy/MM/dd. The
		// loop steps back days-1 times, so days of 1 or less returns the same date.
		int tempYear =Integer.valueOf(currDate.substring(0, 4));
		int tempMonth =Integer.valueOf(currDate.substring(5, 7));
		int tempDay =Integer.valueOf(currDate.substring(8, 10));
		
		for (int i=1;i<days;i++)
		{
			// From day 1 it moves to the previous month's last day. Month 1 goes to month 12 of
			// the year before with day 29, months 2 to 7 give day 31, and later months give day
			// 30. Example: month 02 day 01 with days 3 becomes month 01 day 31, then month 01 day
			// 30.
			if(tempDay!=1)
				tempDay --;
			else
			{
				if(tempMonth==1)
				{
					tempYear --;
					tempMonth =12;
					tempDay = 29;
				}
				else if(tempMonth<=7)
				{
					tempMonth --;
					tempDay = 31;
				}
				else 
				{
					tempMonth --;
					tempDay = 30;
				}
			}
		}
		
		// Rebuilds the date with '/' and pads month and day with a zero, but not the year.
		String newDate =  String.valueOf(tempYear)+"/";
		if (tempMonth<10)
			newDate = newDate+"0"+String.valueOf(tempMonth)+"/";
		else
			newDate = newDate+String.valueOf(tempMonth)+"/";
		if (tempDay<10)
			newDate = newDate+"0"+String.valueOf(tempDay);
		else
			newDate = newDate+String.valueOf(tempDay);
		
		return newDate;
	}
	
	public Intent AtivationType(Context context)
	{
		// These five store values open Act_Activate_Market; RUBIK, SHAHRDARI, MASAJED and MAHAK
		// open Act_Activate.
		if(store.equals(StoreType.MYKET)||store.equals(StoreType.BAZAAR)||store.equals(StoreType.IRANAPPS)||store.equals(StoreType.AVVALMARKET)||store.equals(StoreType.ZHUBIN))
			return new Intent(context, Act_Activate_Market.class);
		else 
			return new Intent(context, Act_Activate.class); 	
	}
	
	public String Get_AppVersion(Context context)
	{
		PackageInfo pInfo ;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup throws.
		return "";
	}
	
	public String Get_DeviceBrand()
	{
		String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    // When the model already starts with the manufacturer, only the model is returned, so the
	    // name is not repeated.
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } 
	    else 
	    	return capitalize(manufacturer) + " " + model;
	}
	
	public String Get_DeviceID(Context context)
	{
		String deviceid="";
		try{
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// ANDROID_ID is used only when this call throws; whatever getDeviceId returns normally
			// is passed through.
			deviceid = telephonyManager.getDeviceId();
		}catch (Exception e) {
			deviceid=Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		}
		return deviceid;
	}
	
	
	
}
