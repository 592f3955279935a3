/*
 * Converts yyyy/MM/dd strings to IranianCalendar objects, steps them by days, and fills four
 * static strings with the bounds of a week or month. The Calculate methods keep the
 * iranianCalendar field and change the calendar they are handed in place. The result strings are
 * static, so every instance shares them and the last call wins. Parse failures in string inputs
 * are swallowed, and the calendar as constructed is used instead.
 */
package com.lanbevo.khoms.core;

import com.lanbevo.khoms.message.IranianCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PersianDateHelper {
	public static final byte MODE_NEXT = 0;
	public static final byte MODE_PREVIOUS = 1;
	private Calendar calendar = Calendar.getInstance();
	private IranianCalendar iranianCalendar = new IranianCalendar();
	/**
	 * Written only by CalculateWeekDates(IranianCalendar).
	 */
	public static String strDateCurrentWeek_First="";
	public static String strDateCurrentWeek_Last="";
	/**
	 * Written by CalculateMonthDates; the first date is always day 01 of the month.
	 */
	public static String strDateCurrentMonth_First="";
	public static String strDateCurrentMonth_Last="";
	
	
	/***	@param date is in yyyy/MM/dd format
	 * 		@param mode PersianDateHelper.MODE_NEXT or PersianDateHelper.MODE_PREVIOUS
	 * 		@return iranianCalendar of next or previous date */
	public IranianCalendar GoDate (String date, byte mode, int days) {
		IranianCalendar tmpCalendar = new IranianCalendar();
		try  {
			String [] dateArray=date.split("/");
			// Too few parts or a non-number throws and is ignored, and the calendar is returned as
			// constructed. Any mode other than the two constants leaves the date as parsed.
			tmpCalendar.setIranianDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
			if (mode == PersianDateHelper.MODE_NEXT) 	tmpCalendar.addDays(days);
			else if (mode == PersianDateHelper.MODE_PREVIOUS) 	tmpCalendar.subtractDays(days);
		}catch (Exception ex)  { }
		return tmpCalendar;
	}
	
	
	
	
	/*** @params Datestring = year/month/day  */
	public void CalculateWeekDates (String strData) {
		IranianCalendar curCal = new IranianCalendar();
		try  {
			String [] dateArray=strData.split("/");
			curCal.setIranianDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
		}
		catch (Exception ex)  { }
				CalculateWeekDates(curCal);
	}
	public void CalculateMonthDates_Next (String strData) {
		IranianCalendar curCal = new IranianCalendar();
		// curCal now points to the shared field, not to the new object, so the walk below moves
		// iranianCalendar itself.
		curCal=iranianCalendar;
		try  {
			String [] dateArray=strData.split("/");
			curCal.setIranianDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
		}
		catch (Exception ex)  { }
		int iMonth = curCal.getIranianMonth();
		String strDate = curCal.getIranianDateString();
		// Steps with nextDay until the month differs from the starting month. CalculateMonthDates
		// then sets the bounds of the month reached.
		do {
			curCal.nextDay();
			} while (curCal.getIranianMonth() == iMonth);
		strDate =curCal.getIranianDateString();
		CalculateMonthDates(curCal);
	}
	public void CalculateMonthDates_Prev (String strData) {
		IranianCalendar curCal = new IranianCalendar();
		curCal=iranianCalendar;
		try  {
			String [] dateArray=strData.split("/");
			curCal.setIranianDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
		}
		catch (Exception ex)  { }
		int iMonth = curCal.getIranianMonth();
		String strDate = curCal.getIranianDateString();
		// The same walk backward with previousDay, ending on the first date in a different month.
		do {
			curCal.previousDay();
			} while (curCal.getIranianMonth() == iMonth);
		strDate =curCal.getIranianDateString();
		CalculateMonthDates(curCal);
	}
	public void CalculateWeekDates (IranianCalendar pCal) {
		iranianCalendar = pCal;
		IranianCalendar curCal = iranianCalendar;
		// Walks back with previousDay until getWeekdayIndex is 5 and records that date. A start
		// already at 5 is recorded without moving.
		if (curCal.getWeekdayIndex() == 5)   strDateCurrentWeek_First = curCal.getIranianDateString();
		while (curCal.getWeekdayIndex() != 5) {
			curCal.previousDay();
			if (curCal.getWeekdayIndex() == 5) {
				strDateCurrentWeek_First = curCal.getIranianDateString();
				break;}
		}
		// After the first loop the index is 5, so this walks forward with nextDay, recording each
		// date, until the index is 4. The break on 5 ends the walk if a full cycle passes without
		// reaching 4.
		if (curCal.getWeekdayIndex() == 4)   strDateCurrentWeek_Last = curCal.getIranianDateString();
		while (curCal.getWeekdayIndex() != 4) {
			curCal.nextDay();
			strDateCurrentWeek_Last=curCal.getIranianDateString();
			if (curCal.getWeekdayIndex() == 5) 
				break;
		}
	}
	public void CalculateMonthDates (IranianCalendar pCal ) {
		String strDate = "";
		strDate = pCal.getIranianDateString();
		iranianCalendar = pCal;
		IranianCalendar curCal = iranianCalendar;
		int iMonth = curCal.getIranianMonth();
		// A month below 10 gets a leading zero, so month 3 ends "/03/01".
		strDateCurrentMonth_First = String.valueOf(curCal.getIranianYear()) + "/"+ 
				(curCal.getIranianMonth()<10? "0"+String.valueOf(curCal.getIranianMonth()) : String.valueOf(curCal.getIranianMonth()))+"/"+
				"01";
		// Starts at day 28 and keeps the string read before each nextDay. When the month changes,
		// the last date still inside it remains. A month ending on day 30 records 28, 29 and 30
		// and keeps 30.
		curCal.setIranianDate(curCal.getIranianYear(), curCal.getIranianMonth(), 28);
		strDate = curCal.getIranianDateString() ;
		do {
			strDate = curCal.getIranianDateString() ;
			curCal.nextDay();
			} while (curCal.getIranianMonth() == iMonth);
		strDateCurrentMonth_Last = strDate;
	}

	public String GetDateString(IranianCalendar pCal) {
		// Day, month name and year are joined with spaces; the day is not padded.
		String strDate = String.valueOf(pCal.getIranianDay()) +" "+pCal.getIranianMonthName() +" "+ String.valueOf(pCal.getIranianYear()); 
		return (strDate);
	}
	public String GetDateString(String pStrDate) {
		IranianCalendar curCal = new IranianCalendar();
		try  {
			String [] dateArray=pStrDate.split("/");
			curCal.setIranianDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
		}
		catch (Exception ex)  { }
		String strDate = GetDateString(curCal);
		return (strDate);
	}

	
	
	
	
	
	
	
	
	public String GetPersianToday_Date () {
		calendar = Calendar.getInstance();
		// Also replaces the shared iranianCalendar field with a new calendar.
		iranianCalendar = new IranianCalendar();
		
		String strPersianDate = String.valueOf(iranianCalendar.getIranianDateString()) ;
		return (strPersianDate);
	}
	public String GetPersianToday_DateTime () {
		String strPerHour="";
		calendar = Calendar.getInstance();
		iranianCalendar = new IranianCalendar();
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		
		String strPersianDate = String.valueOf(iranianCalendar.getIranianDateString()) ;
		// Hour and minute come from Date getters and are padded with a zero, so 9:05 ends the
		// result with "_09:05".
		strPerHour =new StringBuilder().append(gregorianCalendar.getTime().getHours() < 10 ? "0"+ gregorianCalendar.getTime().getHours() : gregorianCalendar.getTime().getHours()).append(":").
				append(gregorianCalendar.getTime().getMinutes() < 10 ? "0"+gregorianCalendar.getTime().getMinutes():gregorianCalendar.getTime().getMinutes()).toString();
		
		String strPersianDate_Time =  strPersianDate +"_"+strPerHour;
		return strPersianDate_Time;
	}
	
	private String GetTime_StandardFormat(int curHour,int curMin)
	{
		String time=String.valueOf(curHour)+":"+String.valueOf(curMin);
		
		try  {
		// Pads hour and minute below 10 with a zero, so 7 and 3 give "07:03".
		if(curHour<10)
			time="0" + String.valueOf(curHour)+":" ;
		else
			time=String.valueOf(curHour) +":" ;
		
		if(curMin<10)
			time=time+"0"+String.valueOf(curMin);
		else
			time=time+String.valueOf(curMin);
		
		}
		catch (Exception ex)  { }
		return time;
	}
	
	public String GetTime_Now()
	{
		Calendar c= Calendar.getInstance();
		// HOUR_OF_DAY is 0 to 23, so the result is a 24-hour time.
		int curHour =c.get(Calendar.HOUR_OF_DAY);
		int curMin=c.get(Calendar.MINUTE);
		
		String time=GetTime_StandardFormat(curHour, curMin);
		return time;
	}
	
}
