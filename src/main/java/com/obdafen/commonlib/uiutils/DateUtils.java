/*
 * Formats epoch-millisecond times and Date objects into fixed or caller-given patterns, parses
 * strings back, compares and shifts dates, and builds relative "time ago" labels. Each method
 * builds its own SimpleDateFormat, so no formatter state is shared between calls or threads.
 * Formatters that are given no locale use the device default, and every formatter uses the default
 * time zone. Most parse failures are swallowed and replaced by a fallback value that differs from
 * method to method.
 */
package com.obdafen.commonlib.uiutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * fmt is a SimpleDateFormat pattern, and an invalid pattern throws IllegalArgumentException
     * from the constructor.
     */
    public static String formatTime(long time, String fmt) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);
        return dateFormat.format(new Date(time));
    }

    public static String formatTime(long time) {
        // Gives the same output as formatDateMinute, reached through the generic overload.
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatChineseDate(long l) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(new Date(l));
    }

    public static String formatChineseMonthDay(long l) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        return dateFormat.format(new Date(l));
    }

    public static String formatDateMinute(long l) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(new Date(l));
    }

    public static String formatDay(long l) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(l));
    }

    public static String formatDateTime(long l) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(l));
    }

    public static String formatSlashDateMinute(long l) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateFormat.format(new Date(l));
    }


    /** The start of a date range, with its year: 2024.05.01. */
    public static String formatRangeStart(long l) {
        return formatTime(l, "yyyy.MM.dd");
    }

    /** The end of a date range, without the year: 05.31. */
    public static String formatRangeEnd(long l) {
        return formatTime(l, "MM.dd");
    }

    /**
     * Publish times use the minute-precision dash format.
     */
    public static String formatPublishTime(long l) {
        return formatDateMinute(l);
    }

    public static String formatChineseDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String formatSlashDateMinute(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateFormat.format(date);
    }


    public static String formatNow() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * Returns true only when carRentDate parses to an instant strictly later than rentDate. Equal
     * or earlier instants give false, and so does any parse failure, including null input, because
     * every Exception is caught.
     */
    public static boolean isAfter(String rentDate, String carRentDate, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date date1 = sdf.parse(rentDate);
            Date date2 = sdf.parse(carRentDate);
            if (date2.getTime() < date1.getTime()) {
                return false;
            } else if (date2.getTime() == date1.getTime()) {
                return false;
            } else if (date2.getTime() > date1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
        }

        return false;
    }

    /**
     * Returns -1 when the string does not parse. Only ParseException is caught, so a null string
     * or null pattern still throws.
     */
    public static long parseToMillis(String stringDate, String pattern) {
        Date myDate;
        long ms = -1;
        try {
            // Locale.CHINA fixes how locale-dependent pattern letters, such as month or weekday
            // names, are read.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            myDate = format.parse(stringDate);
            ms = myDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * 格式化时间戳
     */
    public static String formatTimeAgo(long timeStamp) {
        // Returned when timeStamp is zero or negative, or when something in the try throws.
        String formatTime = "";
        // 24*60*60*1000 = 86,400,000 is computed in int and fits; the 30-day value is then
        // computed as a long.
        long dayStamp = 24 * 60 * 60 * 1000;    // 多少毫秒。
        long thirtyDayStamp = 30 * dayStamp;    // 30天

        try {
            if (timeStamp > 0) {
                Date createDate = new Date(timeStamp);
                Date nowDate = new Date();
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.CHINA);
                SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String strDay = sdfDay.format(nowDate);
                Date today = new Date(sdfDay.parse(strDay).getTime());
                Date thirtyDaysAgo = new Date(nowDate.getTime() - thirtyDayStamp);
                // Going back 360 days, twelve thirty-day months, sets the limit for month labels;
                // anything older falls through to a full date.
                Date thisYearOneDay = new Date(nowDate.getTime() - 12 * thirtyDayStamp);
                SimpleDateFormat sdfYearDay = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

                long stamp = nowDate.getTime() - createDate.getTime();
                int hourStamp = 60 * 60 * 1000;  // 小时
                int minuteStamp = 60 * 1000;  // 分钟
                // A future timeStamp gives a negative difference and also lands in this branch.
                if (stamp < minuteStamp) {
                    return "刚刚";
                } else if (stamp < hourStamp) {
                    // Rounds up, so 90 seconds gives ceil(1.5) = 2 minutes.
                    return (int) Math.ceil((double) stamp / minuteStamp) + " 分钟前";
                } else if (stamp < dayStamp) {
                    return (int) Math.ceil((double) stamp / hourStamp) + " 小时前";
                } else if (createDate.after(thirtyDaysAgo)) {
                    return (int) Math.ceil((double) stamp / dayStamp) + " 天前";
                } else if (createDate.after(thisYearOneDay)) {
                    // 45 days gives ceil(1.5) = 2 months; the count runs from 1 to 12 because the
                    // difference here is under 360 days.
                    return (int) Math.ceil((double) stamp / thirtyDayStamp) + " 月前";
                } else {
                    // Times older than 360 days are shown as yyyy/MM/dd.
                    return sdfYearDay.format(createDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatTime;
    }

    public static String formatNowWithPattern(String pattern){
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date());
    }
	
	 /**
     * 将字符串转日期成Calendar
     */
    public static Calendar parseCalendar(String dateString) {
        SimpleDateFormat permitDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The calendar starts at the current time, so an unparsable string returns now instead of
        // an error; a null string still throws.
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = permitDateFormat.parse(dateString);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 在一个提供的时间上增加月份，并返回一个新的时间
     */
    public static String addMonths(String date, int month) {
        SimpleDateFormat permitDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = parseCalendar(date);
        // Calendar.add keeps the day of month where it can and otherwise pins it to the last day
        // of the month, so the 31st plus one month into a 30-day month gives the 30th. A negative
        // month subtracts.
        calendar.add(Calendar.MONTH, month);
        return permitDateFormat.format(calendar.getTime());
    }

    /**
     * 把传递过来时间（input）的时间格式转成outputType的时间格式
     */
    public static String convertDateFormat(String input, String inputType, String outputType) {
        SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(inputType);
        // This default is kept if parsing fails, so bad input yields the current time formatted in
        // outputType.
        Date date = new Date();
        try {
            date = inputSimpleDateFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputSimpleDateFormat = new SimpleDateFormat(outputType);
        return outputSimpleDateFormat.format(date);
    }

    /**
     * 将时间格式化
     * @param date Date时间
     * @param pattern 例如：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(Date date, String pattern){
        // No locale is given, so text fields follow the device default locale.
        return new SimpleDateFormat(pattern).format(date);
    }

}
