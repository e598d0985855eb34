/*
 * Converts between epoch timestamps (10-digit seconds or 13-digit milliseconds), ISO-8601 strings
 * and formatted text, and answers day and time-of-day questions in a named timezone, where a null
 * or empty name means the device default. "Now" comes from two sources. getRealTimestamp, built
 * from a seconds value in ApplicationMemory, feeds getTodayWeekIndex and the one-argument
 * convertCurrentTimestampToHHmm, and through it isInTimeInterval. convertCurrentDay,
 * isSevenDaysComplete and the no-argument getDaysByTwoTimestamp read the phone clock instead. Each
 * SimpleDateFormat is created inside its own call, so no formatter is shared between threads.
 */
package com.ca.jalvabex.customer.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import ca.jalvabex.common.cache.ApplicationMemory;

import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.ZonedDateTime;

public class DateUtils {

    public final static String MM_dd = "MM/dd";
    public final static String dd = "dd";
    public final static String HH_mm_ss = "HH:mm:ss";
    public final static String HH_mm = "HH:mm";
    public final static String yyyy_MM_dd = "yyyy-MM-dd";
    public final static String yyyy_MM_dd_HH_mm = "yyyy年MM月dd日HH:mm";
    public final static String yyyy_MM_dd_HH_mm2 = "yyyy/MM/dd HH:mm";
    public final static String yyyy_MM_dd_HH_mm3 = "yyyy.MM.dd HH:mm";
    public final static String yyyy_MM_dd_HH_mm4 = "yyyy-MM-dd HH:mm";

    // 返回当前时间与推送提示关闭时间相差的天数
    public static long getDaysByTwoTimestamp(){
        long currentTimeMillis = System.currentTimeMillis();
        long nowTime = CacheManager.getPushTipViewCloseTime();


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d1 =simpleDateFormat.format(currentTimeMillis);
        String d2 = simpleDateFormat.format(nowTime);
        long diff = 0;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(d1);
            Date date2 = dateFormat.parse(d2);
            diff = date.getTime() - date2.getTime();
            // Both times are first formatted to the second and parsed back, which drops their
            // milliseconds. Division then truncates toward zero, so a gap of 3 days 23 hours gives
            // 3, and a close time later than now gives zero or less.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            long s = (diff/1000-days*24*60*60-hours*60*60-minutes*60);
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Expects yyyy-MM-dd'T'HH:mm:ss.SSS followed by an RFC 822 offset such as +0800, and returns
     * epoch seconds (milliseconds divided by 1000 and truncated); text that does not match gives
     * 0.
     */
    public static long getTimestamp(String formatTime){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

        long time=0;
        try {
            time= format.parse(formatTime).getTime()/1000;

            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }


    /**
     * True when the current time, taken from getRealTimestamp and shown in timezone, lies between
     * start and end given as HH:mm, with both ends inclusive; an end earlier than the start is
     * taken to run past midnight.
     */
    public static boolean isInTimeInterval(String start, String end, String timezone) {


        if ( TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            return false;
        }

        // The both-empty case was rejected above, so only one default applies: a missing start
        // opens at 00:00 and a missing end closes at 24:00.
        if (TextUtils.isEmpty(start)) {
            start = "00:00";
        } else if (TextUtils.isEmpty(end)) {
            end = "24:00";
        }

        // Now is formatted to HH:mm in the target zone and then parsed the same way as start and
        // end, so all three sit on one reference day and compare directly.
        String currentTimestamp = DateUtils.convertCurrentTimestampToHHmm(timezone);
        long nowTimestamp = DateUtils.convertHHmmToTimestamp(currentTimestamp);

        long startTimestamp = DateUtils.convertHHmmToTimestamp(start);
        long endTimestamp = DateUtils.convertHHmmToTimestamp(end);

        // This is tested on the strings after defaulting, so 00:00 to 00:00, or an empty start
        // with end 00:00, means the whole day.
        if (TextUtils.equals("00:00", start) && TextUtils.equals("00:00", end)) {

            return true;

        } else {
            /*
             * if the end time less than the start time , pass one day
             */
            if (startTimestamp > endTimestamp){
                // For example, with 22:00 to 06:00, now 23:15 matches the first range, 05:00
                // matches the second, and 12:00 matches neither and gives false.
                return (nowTimestamp >= startTimestamp && nowTimestamp <= DateUtils.convertHHmmToTimestamp("24:00")) ||
                        (nowTimestamp >= DateUtils.convertHHmmToTimestamp("00:00") && nowTimestamp <= endTimestamp);
            }

            return nowTimestamp >= startTimestamp && nowTimestamp <= endTimestamp;
        }
    }

     /**
     * get my current week day
     * @param deliveryTimezone
     * @return
     */
    public static int getTodayWeekIndex(String deliveryTimezone) {

        Calendar instance = Calendar.getInstance(DateUtils.getTimeZone(deliveryTimezone));
        instance.setTime(new Date(DateUtils.getRealTimestamp()));
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7; this shifts to Monday 1 to Sunday 7, so
        // Wednesday 4 becomes 3 and Sunday becomes 7. The day is taken from getRealTimestamp, not
        // the phone clock.
        int row = 7;
        if (dayOfWeek != 1) {
            row = dayOfWeek - 1;
        }
        return row;
    }


        /**
     * convert timestamp to day of the week
     * @param timestamp
     * @param deliveryTimezone
     */
    public static int getWeekIndex(Long timestamp, String deliveryTimezone) {
        // Uses the same Monday-first numbering as getTodayWeekIndex, applied to a millisecond
        // timestamp.
        Calendar instance = Calendar.getInstance(DateUtils.getTimeZone(deliveryTimezone));
        instance.setTime(new Date(timestamp));
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        // compute which row corresponds to that day
        int row = 7;
        if (dayOfWeek != 1) {
            row = dayOfWeek - 1;
        }
        return row;
    }

    /**
     *
     * @param hhMM HH:mm
     * @return
     */
    public static long convertHHmmToTimestamp(final String hhMM) {

        // Parsing only HH:mm puts the time on the epoch day in the device timezone, so results are
        // meaningful only against each other. Lenient parsing reads 24:00 as next-day 00:00, 24
        // hours after 00:00, and a malformed string gives 0.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        long timestamp = 0;
        try {
            Date date = format.parse(hhMM);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * get timezone
     * @param timezone
     * @return
     */
    public static TimeZone getTimeZone(String timezone){
      // An unrecognised ID makes TimeZone.getTimeZone return GMT.
      return   TextUtils.isEmpty(timezone)? TimeZone.getDefault() : TimeZone.getTimeZone(timezone);
    }

    /**
     * get the real time by merchant timezone
     * @param timestamp
     * @param timeZone
     * @return
     */
    public static int convertCurrentDay(long timestamp, TimeZone timeZone) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTime(new Date(timestamp));

        Calendar calendar_local = Calendar.getInstance();
        calendar_local.setTimeZone(timeZone);
        calendar_local.setTime(new Date(System.currentTimeMillis()));

        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

        int currentLocalYear = calendar_local.get(Calendar.YEAR);

        int currentLocalDay = calendar_local.get(Calendar.DAY_OF_YEAR);

        // The offset is by day of year in timeZone against the phone clock: today gives 0,
        // tomorrow 1 and yesterday -1; a timestamp in another calendar year returns -1.
        if (currentYear == currentLocalYear) {
            return currentDay - currentLocalDay;
        }  else {
            return -1;
        }
    }

    /**
     * convert current timestamp to string format
     * @return
     */
    public static  String  convertCurrentTimestampToHHmm(final String timezone){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(HH_mm, Locale.getDefault());
        simpleDateFormat.setTimeZone(getTimeZone(timezone));

        return simpleDateFormat.format(getRealTimestamp());
    }

    /**
     * This overload formats with the dd pattern and returns the two-digit day of month of
     * timestamp, such as 07.
     */
    public static  String  convertCurrentTimestampToHHmm(final long timestamp, final String timezone){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dd, Locale.getDefault());
        simpleDateFormat.setTimeZone(getTimeZone(timezone));

        return simpleDateFormat.format(timestamp);
    }

    public static long getRealTimestamp(){
        // The stored value is seconds held as text; null or non-numeric text makes Long.parseLong
        // throw NumberFormatException.
        return Long.parseLong(ApplicationMemory.getInstance().getTimeDifference()) * 1000L;
    }

    public static long getPhoneLocalTimestamp(){
        return System.currentTimeMillis();
    }

    public static String convertTimestampToYMD(Date date) {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat(yyyy_MM_dd, Locale.getDefault());
        return yyyyMMdd.format(date);
    }

    public static String convertLongFormatToYMD(final String data, final String timezone) {
        // Unparseable text becomes 0, so it formats as the epoch date in that timezone rather than
        // raising an error.
        long timestamp = convertIsoTimeToTimeStamp(data);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(yyyy_MM_dd, Locale.getDefault());
        simpleDateFormat.setTimeZone(getTimeZone(timezone));
        return simpleDateFormat.format(timestamp);
    }


    public static long convertIsoTimeToTimeStamp(final String data) {
        try {
            // Needs an ISO-8601 date-time with an offset or zone, such as T10:15:30+01:00 or a
            // trailing Z; any failure, null included, returns 0.
            ZonedDateTime dateTime = ZonedDateTime.parse(data);
            return dateTime.toInstant().toEpochMilli();
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Both times go through the same text pattern, which drops milliseconds, and are then compared
     * by era, year and day of year in the device timezone; any exception, such as one from a null
     * argument, gives false.
     */
    public static boolean isSameDay( Long currentTimeMillis, Long lastTime ) {
        try {
            Calendar selectedCalendar = Calendar.getInstance();
            Calendar nowCalendar = Calendar.getInstance();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            String sysTimeStr = formatter.format(currentTimeMillis);// 获取本地系统时间

            String lastTimeStr = formatter.format(lastTime);// 获取上一次时间

            Date sysDate = formatter.parse(sysTimeStr);
            Date lastDate = formatter.parse(lastTimeStr);

            selectedCalendar.setTime(sysDate);
            nowCalendar.setTime(lastDate);

            return isSameDay(selectedCalendar, nowCalendar);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return false;
    }
    private static final boolean isSameDay( Calendar cal1, Calendar cal2 ) {
        if ( cal1 != null && cal2 != null ) {
            // Calendar.ERA 代表 公元
            return cal1.get( Calendar.ERA ) == cal2.get( Calendar.ERA ) &&
                   // 年
                   cal1.get( Calendar.YEAR ) == cal2.get( Calendar.YEAR ) &&
                   // 公元中的一天
                   cal1.get( Calendar.DAY_OF_YEAR ) == cal2.get( Calendar.DAY_OF_YEAR );
        } else {
            return false;
        }
    }
    /**
     * 将10位的时间戳转化为13位
     * @param timeStamp
     * @return
     */
    public static String getThirteenTimeStamp(String timeStamp) {
        // Only a string of exactly 10 characters is padded; null, empty and every other length
        // come back unchanged.
        if (!TextUtils.isEmpty(timeStamp) && timeStamp.length() == 10) {
            timeStamp = timeStamp + "000";
        }
        return timeStamp;
    }

    /**
     * Formats in the device default timezone whatever offset the ISO text carried; empty input
     * gives "" and unparseable input formats epoch 0.
     */
    public static String convertLongFormatToPattern(final String data, final String pattern ) {
        if(TextUtils.isEmpty(data)){
            return "";
        }
        long timestamp = convertIsoTimeToTimeStamp(data);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(timestamp);
    }

    /**
     * Writes seconds or milliseconds text as ISO-8601 in the device timezone with a colon offset
     * like +08:00; non-digit text makes Long.parseLong throw.
     */
    public static String convertTimeStamp_SSSXXX(String timeStamp) {
        if(TextUtils.isEmpty(timeStamp)){
            return "";
        }
        if (timeStamp.length() == 10) {
            timeStamp = timeStamp + "000";
        }

        long timestamp = Long.parseLong(timeStamp);

        String simpleDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

        // Android's SimpleDateFormat supports the XXX letter only from API 24, so older versions
        // format with Z and the colon is added below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat format = new SimpleDateFormat(simpleDateFormat, Locale.getDefault());
            return format.format(timestamp);
        } else {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat format = new SimpleDateFormat(ISO_SSSZ, Locale.getDefault());
            String res = format.format(timestamp);
            // Z output is 28 characters, 23 for the date-time and 5 for an offset like +0800;
            // cutting at 26 gives +08 and 00, which are rejoined as +08:00.
            String time2 = res.substring(0, 26) + ":" + res.substring(26);
            return time2;
        }
    }

    /**
     * A 10-character value is taken as seconds and padded to milliseconds; this overload formats
     * in the device timezone, and the next one in a named zone.
     */
    public static String convertTimeStampToPattern(String timeStamp, final String pattern) {
        if(TextUtils.isEmpty(timeStamp)){
            return "";
        }
        if (timeStamp.length() == 10) {
            timeStamp = timeStamp + "000";
        }
        long timestamp = Long.parseLong(timeStamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(timestamp);
    }
    public static String convertTimeStampToPattern(String timeStamp, final String pattern, final String timezone) {
        if(TextUtils.isEmpty(timeStamp)){
            return "";
        }
        if (timeStamp.length() == 10) {
            timeStamp = timeStamp + "000";
        }
        long timestamp = Long.parseLong(timeStamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(getTimeZone(timezone));
        return dateFormat.format(timestamp);
    }
    /**
     * The quoted 'Z' is literal text, so ISO_Z writes Z whatever the formatter's zone; the
     * unquoted Z and XXX write the real offset, +0800 or +08:00.
     */
    public static final String ISO_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String ISO_SSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String ISO_SSSXXX = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";


    /**
     * Counts whole days elapsed since the ISO time on the phone clock and checks them against
     * daysExpect: 7 days 20 hours truncates to 7, so with 7.0 it returns true, while 8 days
     * returns false. Unparseable text counts from epoch 0.
     */
    public static boolean isSevenDaysComplete(final String data, final double daysExpect){

        long timestamp = convertIsoTimeToTimeStamp(data);

        long timeDiff = System.currentTimeMillis() - timestamp;

        return (timeDiff / (1000 * 60 * 60 * 24)) <= daysExpect;
    }

    /**
     * A value of more than 10 digits is taken as milliseconds and returned as is; otherwise it is
     * multiplied by 1000, so 1234567890 becomes 1234567890000.
     */
    public static long getThirteenTimeStamp(long timeStamp) {
        if (String.valueOf(timeStamp).length() > 10) {
            return timeStamp;
        } else {
            timeStamp = timeStamp * 1000;
            return timeStamp;
        }
    }


    /**
     * Rounds a difference in seconds up to whole days: 90000 is 1.04 days and gives 2, while 86400
     * gives 1. A negative difference has a negative remainder, so it is only truncated.
     */
    public static long getDaysByTwoTimestamp(long orderTimestamp, long rateTimestamp){
        long value = orderTimestamp - rateTimestamp;
        int i = (int) (value / (3600 * 24f));
        return value % (3600 * 24f ) > 0 ? i + 1 : i;
    }

    /**
     * An appointment time at timeStamp as seen in timeZone: its day (0 today, 1 tomorrow), day of
     * week, month and HH:mm (appointTimeSlot).
     */
    public static AppointTimeBean formatAppointDate(long timeStamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeStamp);
        // DAY_OF_WEEK keeps Calendar's Sunday-1 numbering, unlike getWeekIndex, and MONTH is
        // zero-based with January as 0; the day offset is convertCurrentDay against the phone
        // clock.
        return new AppointTimeBean(timeStamp,
                convertCurrentDay(timeStamp, timeZone),
                calendar.get(Calendar.DAY_OF_WEEK),
                calendar.get(Calendar.MONTH),
                convertTimeStampToPattern(String.valueOf(timeStamp), HH_mm, timeZone.getID()));
    }
}
