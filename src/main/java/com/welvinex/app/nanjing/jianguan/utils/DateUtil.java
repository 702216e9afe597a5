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
        int j=c.get(Calendar.DAY_OF_MONTH);

        return j+"日";
    }

	public static String getCurDateStr(){
		Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        int i=c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence j+1 below. There is no zero padding, so month index
        // 2 and day 5 print as "-3-5".
        int j=c.get(Calendar.MONTH);
    	int k=c.get(Calendar.DAY_OF_MONTH);

        return i+"-"+(j+1)+"-"+k;
	}

	/**
	 * Returns seven entries: an empty string, then five month-day labels ending with today, then
	 * another empty string. Each earlier label subtracts from today's day-of-month number and
	 * keeps today's month.
	 */
	public static ArrayList<String> getLastFiveDay(){
		Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        ArrayList<String> lastFiveday=new ArrayList<>();
        lastFiveday.add("");
        lastFiveday.add(c.get(Calendar.MONTH)+1+"月"+(c.get(Calendar.DAY_OF_MONTH)-4)+"日");
        lastFiveday.add(c.get(Calendar.MONTH)+1+"月"+(c.get(Calendar.DAY_OF_MONTH)-3)+"日");
        lastFiveday.add(c.get(Calendar.MONTH)+1+"月"+(c.get(Calendar.DAY_OF_MONTH)-2)+"日");
        lastFiveday.add(c.get(Calendar.MONTH)+1+"月"+(c.get(Calendar.DAY_OF_MONTH)-1)+"日");
        lastFiveday.add(c.get(Calendar.MONTH)+1+"月"+c.get(Calendar.DAY_OF_MONTH)+"日");

        lastFiveday.add("");
        return lastFiveday;
	}

	/**
	 * Returns nine entries: an empty string, then seven day-only labels ending with today, then
	 * another empty string. Each earlier label subtracts from today's day-of-month number.
	 */
	public static ArrayList<String> getLastSevenDay(){
		Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        ArrayList<String> lastFiveday=new ArrayList<>();
        lastFiveday.add("");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH)-6)+"日");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH)-5)+"日");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH)-4)+"日");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH)-3)+"日");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH)-2)+"日");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH)-1)+"日");
        lastFiveday.add((c.get(Calendar.DAY_OF_MONTH))+"日");
        lastFiveday.add("");
        return lastFiveday;
	}

	/**
	 * This is the sum of the calendar fields, not a millisecond value. With month index 0, day 1
	 * and time 00:00:00 the result is the year plus 2.
	 */
	public static String getCurDateMillion(){
		Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        int i = calendar.get(Calendar.YEAR);
        int j = calendar.get(Calendar.MONTH);
        int k = calendar.get(Calendar.DAY_OF_MONTH);
        int l = calendar.get(Calendar.HOUR_OF_DAY);
        int i1 = calendar.get(Calendar.MINUTE);
        int j1 = calendar.get(Calendar.SECOND);
		int sum=i+(j+1)+k+l+i1+j1;
		return ""+sum;
	}
}
