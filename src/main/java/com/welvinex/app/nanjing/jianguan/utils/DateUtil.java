package com.welvinex.app.nanjing.jianguan.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Day of month only, so the 7th gives "7日".
	 */
	public static String getCurDay(){
        Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        int day=c.get(Calendar.DAY_OF_MONTH);

        return day+"日";
    }

	public static String getCurDateStr(){
		Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        int year=c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence month+1 below. There is no zero padding, so month
        // index 2 and day 5 print as "-3-5".
        int month=c.get(Calendar.MONTH);
    	int day=c.get(Calendar.DAY_OF_MONTH);

        return year+"-"+(month+1)+"-"+day;
	}

	/**
	 * Returns seven entries: an empty string, then five month-day labels ending with today, then
	 * another empty string. Earlier labels are the real dates, so they cross into the month before.
	 */
	public static ArrayList<String> getLastFiveDay(){
		Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        ArrayList<String> lastFiveday=new ArrayList<>();
        lastFiveday.add("");
        lastFiveday.add(before(c,4).get(Calendar.MONTH)+1+"月"+before(c,4).get(Calendar.DAY_OF_MONTH)+"日");
        lastFiveday.add(before(c,3).get(Calendar.MONTH)+1+"月"+before(c,3).get(Calendar.DAY_OF_MONTH)+"日");
        lastFiveday.add(before(c,2).get(Calendar.MONTH)+1+"月"+before(c,2).get(Calendar.DAY_OF_MONTH)+"日");
        lastFiveday.add(before(c,1).get(Calendar.MONTH)+1+"月"+before(c,1).get(Calendar.DAY_OF_MONTH)+"日");
        lastFiveday.add(c.get(Calendar.MONTH)+1+"月"+c.get(Calendar.DAY_OF_MONTH)+"日");

        lastFiveday.add("");
        return lastFiveday;
	}

	/**
	 * Returns nine entries: an empty string, then seven day-only labels ending with today, then
	 * another empty string. Earlier labels are the real dates, so on the 2nd the first is the
	 * 27th of the month before (in a 31-day month).
	 */
	public static ArrayList<String> getLastSevenDay(){
		Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        ArrayList<String> lastSevenDay=new ArrayList<>();
        lastSevenDay.add("");
        lastSevenDay.add((before(c,6).get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add((before(c,5).get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add((before(c,4).get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add((before(c,3).get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add((before(c,2).get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add((before(c,1).get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add((c.get(Calendar.DAY_OF_MONTH))+"日");
        lastSevenDay.add("");
        return lastSevenDay;
	}

	/**
	 * A copy of c the given number of days earlier; month and year roll back with it.
	 */
	private static Calendar before(Calendar c, int days){
		Calendar d=(Calendar) c.clone();
		d.add(Calendar.DAY_OF_MONTH, -days);
		return d;
	}

	/**
	 * This is the sum of the calendar fields, not a millisecond value. With month index 0, day 1
	 * and time 00:00:00 the result is the year plus 2.
	 */
	public static String getCurDateMillion(){
		Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
		int sum=year+(month+1)+day+hour+minute+second;
		return ""+sum;
	}
}
