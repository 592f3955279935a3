package com.lanbevo.khoms.message;

/**
 * The Class DateDifferenceCalculator.
 */
public class DateDifferenceCalculator {
	IranianCalendar calendar;
	String startDate; 
	
	/**
	 * Instantiates a new date difference calculator.
	 */
	public DateDifferenceCalculator(){
		calendar = new IranianCalendar();
		// Today is captured once. A calculator kept past midnight still counts to the earlier day.
		startDate = calendar.getIranianDateString();
	}
	
	/**
	 * Counts the days from the given Iranian date (yyyy/mm/dd) forward to today.
	 *
	 * @param dest the dest
	 * @return the day count
	 */
	public int daysBetween(String dest){
		int difference = 0;
		// dest needs three slash-separated integers, and anything else throws while parsing. Zero
		// padding is not needed since the parts are parsed.
		String [] date = dest.split("/");
		
		calendar.setIranianDate(Integer.parseInt(date[0]),
							Integer.parseInt(date[1]), 
							Integer.parseInt(date[2]));
		
		// Walks forward from dest one day at a time, so a dest equal to today gives 0.
		while(!startDate.equals(calendar.getIranianDateString())){
			difference++;
			calendar.nextDay();
			
			// Bounds the walk when dest is later than today or never matches.
			if(difference > 32765){
				break;
			}
		}
		
		if(difference > 32765){
			difference = -1;
		}
		
		return difference;
	}
}
