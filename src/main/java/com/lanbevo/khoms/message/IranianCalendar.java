package com.lanbevo.khoms.message;

import java.util.Calendar;

/**
 * The Class IranianCalendar.
 */
public class IranianCalendar{
	
	/** The day number. */
	private int dayNumber;
	
	/** The iranian year. */
	private int iranianYear;
	
	/** The iranian month. */
	private int iranianMonth;
	
	/** The iranian day. */
	private int iranianDay;
	
	/** The gregorian year. */
	private int gregorianYear;
	
	/** The gregorian month. */
	private int gregorianMonth;
	
	/** The gregorian day. */
	private int gregorianDay;
	
	/** The leap offset. */
	private int leapOffset;
	
	/** The leap position. */
	private int leapPosition;
	
	/** The julian year. */
	private int julianYear;
	
	/** The julian month. */
	private int julianMonth;
	
	/** The julian day. */
	private int julianDay;
	
	
	/**
	 * Initializes the calendar with today's date.
	 */
	public IranianCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1.
		setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DATE));
	}
	
	/**
	 * This function converts a gregorian date to a day number.
	 *
	 * @param year the year
	 * @param month the month
	 * @param day the day
	 * @return the int
	 */
	private int toDayNumber(int year, int month, int day){
		// Integer division makes (month-8)/6 equal -1 for January and February and 0 otherwise, so
		// those two months count with the previous year.
		int dayNumber=(1461*(year+100100+(month-8)/6)/4+(153*((month+9)%12)+2)/5+day-34840408);
		dayNumber=dayNumber-(3*((year+100100+(month-8)/6)/100)/4)+752;

		return dayNumber;
	}
	
	/**
	 * This function calculates leap data.
	 */
	private void computeLeapData()
	{
		int leapSum=-14;
		int leapDays=20;
		int leapPrevious;
		int tempValue;
		int kabiseha[]={-61,9,38,199,426,686,756,818,1111,1181,1210,1635,2060,
			2097,2192,2262,2324,2394,2456,3178};
		
		int i=1;
		int jp;
		// The loop reads the table until the first entry above iranianYear, summing a count per
		// gap. At most all 20 entries are read.
		leapPrevious=kabiseha[0];
		gregorianYear = iranianYear + 621;
		
		do{
			jp=kabiseha[i];
			tempValue=jp-leapPrevious;
			
			if(iranianYear >= jp){
				leapSum=leapSum+(tempValue/33)*8+((tempValue%33)/4);
				leapPrevious=jp;
			}
		} while(++i<20 && iranianYear>=jp);
		
		// years elapsed since the last break year
		int yearsSinceBreak=iranianYear-leapPrevious;
		
		// tempValue now holds the gap that contains iranianYear, and yearsSinceBreak the offset
		// into it.
		int leapJ=leapSum+(yearsSinceBreak/33)*8+((yearsSinceBreak%33)+3)/4;
		
		if(((tempValue%33)==4) && ((tempValue-yearsSinceBreak)==4)){
			leapJ++;
		}
		
		int leapG=gregorianYear/4 - (gregorianYear / 100 + 1)* 3 / 4 - 150;

		leapDays += leapJ;
		// leapOffset is the March day of gregorianYear on which the Iranian year starts, as
		// callers use it in toDayNumber(gregorianYear, 3, leapOffset).
		leapOffset =leapDays-leapG;
		
		if((tempValue-yearsSinceBreak)<6){
			yearsSinceBreak=yearsSinceBreak-tempValue+((tempValue+4)/33)*33;
		}
		
		leapPosition = ((((yearsSinceBreak+1)%33)-1)%4);
		// The raw value ranges from -1 to 3. Mapping -1 to 4 keeps the stored range at 0 to 4.
		if(leapPosition==-1){
			leapPosition=4; 
		}
	}
	
	/**
	 * This function computes day number.
	 *
	 * @return the int
	 */
	private int computeDayNumber()
	{
		int days;
		computeLeapData();
		// Months 1 to 6 have 31 days and later months 30. For example, month 8 has 7*31 - 1 = 216
		// days before it.
		days = toDayNumber(gregorianYear, 3, leapOffset)+(iranianMonth-1)*31-(iranianMonth/7)*(iranianMonth-7)+iranianDay-1;
		
		return days;
	}
	
	/**
	 * Computes iranian date.
	 */
	private void computeIranianDate(){
		// gregorianYear must be rebuilt from dayNumber before the Iranian year is derived from it.
		computeGregorianDate();
		iranianYear = gregorianYear - 621;
		computeLeapData();
		
		int daysInIranianYear=toDayNumber(gregorianYear,3,leapOffset);
		int days=dayNumber-daysInIranianYear;
		
		// The first 186 days fill six 31-day months. For example, days 40 gives month 2, day 10.
		if(days>=0){
			if(days<=185){
				iranianMonth=1+days/31;
				iranianDay=(days%31)+1;
				return;
			}else{
				// The remaining days fill 30-day months. For example, days 200 becomes 14, giving
				// month 7, day 15.
				days-=186;
			}
		}else{
			// A negative count falls in the previous year's last months. For example, days -1
			// becomes 178, giving month 12 day 29, or day 30 when leapPosition is 1.
			iranianYear-=1;
			days+=179;
			if(leapPosition==1){
				++days;
			}   
		}
		
		iranianMonth=7+days/30;
		iranianDay=(days%30)+1;
	}
	
	/**
	 * Computes julian date.
	 */
	private void computeJulianDate(){
        int juliandn,x;
        
        // Uses the same start as computeGregorianDate, but without its century correction term.
        juliandn  = dayNumber  * 4 + 139361631;
        x  = ((juliandn % 1461) / 4) * 5 + 308;
        julianDay   = ((x % 153) / 5) + 1;
        julianMonth = ((x / 153) % 12) + 1;
        julianYear  = (juliandn / 1461) - 100100 + ((8 - julianMonth) / 6);
    }
	
	/**
	 * Computes gregorian date.
	 */
	private void computeGregorianDate(){
        int g,gd;
        
        g  = dayNumber  * 4 + 139361631;
        g  = g + (((((4 * dayNumber  + 183187720) / 146097) * 3) / 4) * 4 - 3908);
        gd  = ((g % 1461) / 4) * 5 + 308;
        gregorianDay   = ((gd % 153) / 5) + 1;
        gregorianMonth = ((gd / 153) % 12) + 1;
        gregorianYear  = (g / 1461) - 100100 + ((8 - gregorianMonth) / 6);
    }
	
	/**
	 * Gets the iranian year.
	 *
	 * @return the iranian year
	 */
	public int getIranianYear(){
		return iranianYear;
	}
	
	/**
	 * Adds the int days to date.
	 *
	 * @param days the days
	 */
	public void addDays(int days){
		// dayNumber is the only stored position, and every other field is rebuilt from it.
		dayNumber+=days;
		computeIranianDate();
		computeJulianDate();
		computeGregorianDate();
	}
	
	/**
	 * Set's iranian date with given parameters.
	 *
	 * @param year the year
	 * @param month the month
	 * @param day the day
	 */
	public void setIranianDate(int year, int month, int day){
		iranianYear=year;
		iranianMonth=month;
		iranianDay=day;
		// computeDayNumber sets gregorianYear to year + 621 while month and day stay stale, so
		// computeGregorianDate must run last to restore them.
		dayNumber=computeDayNumber();
		computeIranianDate();
		computeJulianDate();
		computeGregorianDate();
	}

	/**
	 * Gets the iranian month.
	 *
	 * @return the iranian month
	 */
	public int getIranianMonth() {
		return iranianMonth;
	}

	/**
	 * Will subtract int days from date.
	 *
	 * @param days the days
	 */
	public void subtractDays(int days){
		dayNumber-=days;
		computeIranianDate();
		computeJulianDate();
		computeGregorianDate();
	}
	
	/**
	 * Set's gregorian date for given parameters.
	 *
	 * @param year the year
	 * @param month the month
	 * @param day the day
	 */
	public void setGregorianDate(int year, int month, int day){
		gregorianYear=year;
		gregorianMonth=month;
		gregorianDay=day;
		// Every field is rebuilt from dayNumber, so an out-of-range day rolls into the following
		// month.
		dayNumber=toDayNumber(year,month,day);
		computeIranianDate();
		computeJulianDate();
		computeGregorianDate();
	}
	
	/**
	 * Gets the iranian month name.
	 *
	 * @return the iranian month name
	 */
	public String getIranianMonthName(){
		// The index is month - 1, so the month must be 1 to 12.
		return (new String[]{"\u0638?\u0637\u00b1\u0638\u02c6\u0637\u00b1\u0637\u00af\u063a\u0152\u0638\u2020",
				"\u0637\u00a7\u0637\u00b1\u0637\u00af\u063a\u0152\u0637\u00a8\u0638\u2021\u0637\u00b4\u0637\u06be",
				"\u0637\u00ae\u0637\u00b1\u0637\u00af\u0637\u00a7\u0637\u00af", "\u0637\u06be\u063a\u0152\u0637\u00b1",
				"\u0638\u2026\u0637\u00b1\u0637\u00af\u0637\u00a7\u0637\u00af",
				"\u0637\u00b4\u0638\u2021\u0637\u00b1\u063a\u0152\u0638\u02c6\u0637\u00b1",
				"\u0638\u2026\u0638\u2021\u0637\u00b1", "\u0637\u00a2\u0637\u00a8\u0637\u00a7\u0638\u2020",
				"\u0637\u00a2\u0637\u00b0\u0637\u00b1", "\u0637\u00af\u063a\u0152",
				"\u0637\u00a8\u0638\u2021\u0638\u2026\u0638\u2020",
				"\u0637\u00a7\u0637\u00b3\u0638?\u0638\u2020\u0637\u00af"})[getIranianMonth()-1];
	}

	/**
	 * Gets the iranian day.
	 *
	 * @return the iranian day
	 */
	public int getIranianDay() {
		return iranianDay;
	}

	/**
	 * Gets the iranian date string in following format yyyy/mm/dd.
	 *
	 * @return the iranian date string
	 */
	public String getIranianDateString() {
		String iranianMonth = String.valueOf(this.iranianMonth);
		String iranianDay = String.valueOf(this.iranianDay);
		
		// Month and day are zero-padded but the year is not. DateDifferenceCalculator compares
		// these strings for equality.
		if(this.iranianDay < 10){
			iranianDay = "0"+iranianDay;
		}
			
		if(this.iranianMonth < 10){
			iranianMonth = "0"+iranianMonth;
		}
		
		return iranianYear+"/"+iranianMonth+"/"+iranianDay;
	}
	
	/**
	 * Gets the gregorian date string in following format year/month/day.
	 *
	 * @return the gregorian date string
	 */
	public String getGregorianDateString(){
		// No zero padding here, unlike the Iranian string.
		return gregorianYear+"/"+gregorianMonth+"/"+gregorianDay;
	}
	
	/**
	 * Gets the julian date string in following format year/month/day.
	 *
	 * @return the julian date string
	 */
	public String getJulianDateString(){
		return julianYear+"/"+julianMonth+"/"+julianDay;
	}
	
	/**
	 * Gets the day of week name.
	 *
	 * @return the weekday name
	 */
	public String getWeekdayName(){
		return (new String[]{"\u0637\u00af\u0638\u02c6\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021",
				"\u0637\u00b3\u0638\u2021 \u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021",
				"\u0639\u2020\u0638\u2021\u0637\u00a7\u0637\u00b1\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021",
				"\u0638\u00be\u0638\u2020\u0637\u00ac\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021",
				"\u0637\u00ac\u0638\u2026\u0637\u00b9\u0638\u2021", "\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021",
				"\u063a\u0152\u0639\u00a9\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021"})[getWeekdayIndex()];
	}
	
	/**
	 * Gets the number of day in week.
	 *
	 * @return the weekday index
	 */
	public int getWeekdayIndex(){
		// The result is 0 to 6 for a non-negative dayNumber, and getWeekdayName indexes its seven
		// names with it.
		return (dayNumber%7);
	}

	/**
	 * Tell's date to go to next day.
	 */
	public void nextDay(){
		dayNumber++;
		computeIranianDate();
		computeJulianDate();
		computeGregorianDate();
	}
	
	/**
	 * Tell's date to go back to previous day.
	 */
	public void previousDay(){
		dayNumber--;
		computeIranianDate();
		computeJulianDate();
		computeGregorianDate();
	}
	
	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString(){
		return getWeekdayName() + ", Gregorian:[" + getGregorianDateString() + "], Julian:[" + getJulianDateString()
				+ "], Iranian:[" + getIranianDateString() + "]";

	}
}
