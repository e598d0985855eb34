/*
 * Builds the styled text shown for an order's appointed time. getAppointTimeContent turns
 * appointed_at and appointed_end into AppointTimeBean values through formatAppointDate. It then
 * picks a builder by shipping_type: self-pickup (type 0), the delivery-style types, or type 4,
 * which also needs a pickup window based on meal_time. Each builder writes English or Chinese
 * wording according to the cached language setting. Each one chooses between a time-only form, a
 * "tomorrow" form and a date-prefixed form from the start bean's diffDay, then passes the HTML
 * string through Html.fromHtml.
 */
package com.ca.jalvabex.customer.manager;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @Desc: 封装到店时间以及取餐时间
 */

public class OrderAppointTimeManager {


    /**
     * These are the diffDay values the builders treat as today and tomorrow. Any other value takes
     * the date-prefixed branches.
     */
    private static final int DIFF_DAY_TODAY = 0;
    private static final int DIFF_DAY_TOMORROW = 1;

    /**
     * Parsed form of one ISO time string. It is an inner, non-static class, so each instance keeps
     * a reference to the manager. The constructor leaves calculatedIso and calculatedTimeStamp at
     * null and 0.
     */
    public class AppointTimeBean{
        public String unformatted;
        public String calculatedIso;
        /**
         * Epoch milliseconds. The getHHmm, getDd and getMMdd helpers format this value.
         */
        public long timeStamp;
        public long calculatedTimeStamp;
        /**
         * Day offset from the current day as returned by DateUtils.convertCurrentDay. It is
         * compared against DIFF_DAY_TODAY and DIFF_DAY_TOMORROW.
         */
        public int diffDay;
        /**
         * Calendar.DAY_OF_WEEK value: 1 is Sunday and 7 is Saturday.
         */
        public int week;
        /**
         * Calendar.MONTH value, which is zero-based (January is 0), as getEnglishMonth expects.
         */
        public int month;

        public AppointTimeBean(String unformatted, long timeStamp, int diffDay, int week, int month) {
            this.timeStamp = timeStamp;
            this.unformatted = unformatted;
            this.diffDay = diffDay;
            this.week = week;
            this.month = month;
        }
    }

    private static OrderAppointTimeManager instance;

    /**
     * Creates the single instance on first use; the method is synchronized against concurrent
     * first calls.
     */
    public synchronized static OrderAppointTimeManager getInstance() {
        if (instance == null) {
            instance = new OrderAppointTimeManager();
        }
        return instance;
    }

    private OrderAppointTimeManager(){

    }

    @Nullable
    public Spanned getAppointTimeContent(OrderDetailsBean orderBean){
        if (orderBean == null){
            return null;
        }
        //取餐时间对应的是meal_time,到店时间对应的是appointed_at、appointed_end
        String appointedTime = orderBean.appointed_at;
        String appointedEndTime = orderBean.appointed_end;
        Spanned appointTimeSpanned = null;
        // The list is either empty, when either time is blank, or holds exactly two entries, start
        // then end. So indexes 0 and 1 both exist once it is non-empty.
        ArrayList<AppointTimeBean> appointTimeBeanArrayList = convertIsoAppointTimeToBean(appointedTime,appointedEndTime);
        if (appointTimeBeanArrayList != null && !appointTimeBeanArrayList.isEmpty()){
            AppointTimeBean appointTime = appointTimeBeanArrayList.get(0);
            AppointTimeBean appointEndTime = appointTimeBeanArrayList.get(1);
            // True only when start and end print the same HH:mm and OrderManager counts the type
            // as delivery. For example, 18:30 to 18:30 on a delivery order prints one time instead
            // of a range.
            boolean isSameTime  = TextUtils.equals(getHHmm(appointTime), getHHmm(appointEndTime)) && OrderManager.isDeliveryShippingType(orderBean.shipping_type);
            // Shipping types not listed here leave the result null, even when both times parse.
            switch (orderBean.shipping_type){
                case 0:
                    appointTimeSpanned = getOneselfAppointTime(appointTime,appointEndTime,isSameTime);
                    break;
                case 1:
                case 2:
                case 3:
                case 12:
                case 13:
                    appointTimeSpanned = getOtherAppointTime(appointTime,appointEndTime,isSameTime
                    ,OrderManager.isSharedDeliveryShippingType(orderBean.shipping_type));
                break;
                case 4:
                    //取餐时间为meal_time到meal_time+30min
                    AppointTimeBean takeStartTime = formatAppointDate(orderBean.orderinfo.meal_time, TimeZone.getDefault());
                    // Builds the end of the window by turning meal_time into epoch millis, adding
                    // 1,800,000 ms (30 × 60 × 1000), formatting that back to ISO and parsing it
                    // again. For example, 12:00 gives a 12:00-12:30 window. A null orderinfo
                    // throws here.
                    AppointTimeBean takeEndTime = formatAppointDate(DateUtils.convertTimeStamp_SSSXXX(String.valueOf(DateUtils.convertIsoTimeToTimeStamp(orderBean.orderinfo.meal_time)
                            + 30L * 60L * 1000L)),
                            TimeZone.getDefault());
                    // The appointed_end bean supplies the second line, the "arrive before" time.
                    appointTimeSpanned = getTakeAppointTime(takeStartTime,takeEndTime,appointEndTime);
                    break;
            }
        }
        return appointTimeSpanned;
    }

    /**
     * Writes two lines separated by <br>: the pickup window taken from the meal-time beans, then
     * the deadline from appointTime. The English text only separates today from other days, adding
     * the month abbreviation and day; the Chinese text has separate today, tomorrow and MM/dd
     * cases.
     */
    private Spanned getTakeAppointTime(@NonNull AppointTimeBean appointStartTimeBean, @NonNull AppointTimeBean appointEndTimeBean
            , @NonNull AppointTimeBean appointTime) {
        StringBuilder builder = new StringBuilder();
        if (isEnglish()) {
            if (appointStartTimeBean.diffDay == DIFF_DAY_TODAY){
                builder.append("Pickup by");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getHHmm(appointStartTimeBean));
                builder.append("-");
                builder.append(getHHmm(appointEndTimeBean));
                builder.append(" ");
                builder.append("</font></b>");
                builder.append("<br>");
                builder.append("Arrive before");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getHHmm(appointTime));
                builder.append("</font></b>");
            } else {
                builder.append("Pickup by");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                // Month and day are joined with no space, for example "Mar.05 14:00-14:30".
                builder.append(getEnglishMonth(appointStartTimeBean.month));
                builder.append(getDd(appointStartTimeBean));
                builder.append(" ");
                builder.append(getHHmm(appointStartTimeBean));
                builder.append("-");
                builder.append(getHHmm(appointEndTimeBean));
                builder.append(" ");
                builder.append("</font></b>");
                builder.append("<br>");
                builder.append("Arrive before");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getHHmm(appointTime));
                builder.append(" ");
                builder.append("</font></b>");
            }
        } else {
            // Only the Chinese wording has a tomorrow case. English shows tomorrow with the full
            // month and day.
            switch (appointStartTimeBean.diffDay){
                case DIFF_DAY_TOMORROW:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("明天");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointStartTimeBean));
                    builder.append("-");
                    builder.append(getHHmm(appointEndTimeBean));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("取件");
                    builder.append("<br>");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointTime));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("前送达");
                    break;
                case DIFF_DAY_TODAY:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointStartTimeBean));
                    builder.append("-");
                    builder.append(getHHmm(appointEndTimeBean));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("取件");
                    builder.append("<br>");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointTime));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("前送达");
                    break;
                default:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    // getMMdd gives, for example, "03/05" for March 5.
                    builder.append(getMMdd(appointStartTimeBean));
                    builder.append(" ");
                    builder.append(getHHmm(appointStartTimeBean));
                    builder.append("-");
                    builder.append(getHHmm(appointEndTimeBean));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("取件");
                    builder.append("<br>");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointTime));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("前送达");
                    break;
            }

        }

        return Html.fromHtml(builder.toString());
    }


    /**
     * Text for the delivery-style types. isSameTime drops the "-end" part of the range, and in
     * Chinese it adds 前 after the single time. isShareDeliveryShipping only switches the English
     * lead word between "Deliver by" and "Arrival by".
     */
    private Spanned getOtherAppointTime(@NonNull AppointTimeBean appointStartTimeBean, @NonNull AppointTimeBean appointEndTimeBean, boolean isSameTime,
                                        boolean isShareDeliveryShipping) {
        StringBuilder builder = new StringBuilder();
        if (isEnglish()) {
            if (appointStartTimeBean.diffDay == DIFF_DAY_TODAY){
                builder.append(isShareDeliveryShipping ? "Deliver by" : "Arrival by");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getHHmm(appointStartTimeBean));
                if (!isSameTime) {
                    builder.append("-");
                    builder.append(getHHmm(appointEndTimeBean));
                }
                builder.append(" ");
                builder.append("</font></b>");
            } else {
                builder.append(isShareDeliveryShipping ? "Deliver by" : "Arrival by");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getEnglishMonth(appointStartTimeBean.month));
                builder.append(getDd(appointStartTimeBean));
                builder.append(" ");
                builder.append(getHHmm(appointStartTimeBean));
                if (!isSameTime) {
                    builder.append("-");
                    builder.append(getHHmm(appointEndTimeBean));
                }
                builder.append(" ");
                builder.append("</font></b>");
            }
        } else {
            switch (appointStartTimeBean.diffDay) {
                case DIFF_DAY_TOMORROW:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("明天");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointStartTimeBean));
                    if (!isSameTime) {
                        builder.append("-");
                        builder.append(getHHmm(appointEndTimeBean));
                    }
                    if (isSameTime) {
                        builder.append("前");
                    }
                    builder.append(" ");
                    builder.append("</font></b>");
                    // Tomorrow and date-prefixed Chinese texts end with 送达, while the today case
                    // below ends with 到达.
                    builder.append("送达");
                    break;
                case DIFF_DAY_TODAY:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointStartTimeBean));
                    if (!isSameTime) {
                        builder.append("-");
                        builder.append(getHHmm(appointEndTimeBean));
                    }
                    if (isSameTime) {
                        builder.append("前");
                    }
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("到达");
                    break;
                default:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getMMdd(appointStartTimeBean));
                    builder.append(" ");
                    builder.append(getHHmm(appointStartTimeBean));
                    if (!isSameTime) {
                        builder.append("-");
                        builder.append(getHHmm(appointEndTimeBean));
                    }
                    if (isSameTime) {
                        builder.append("前");
                    }
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("送达");
                    break;
            }
        }
        return Html.fromHtml(builder.toString());
    }

    /**
     * Self-pickup text. The day form (today, tomorrow or a date) is decided by the start bean, but
     * the time shown is the end of the window. For example, a 09:00-10:00 window today prints
     * "Pickup by 10:00".
     */
    private Spanned getOneselfAppointTime(@NonNull AppointTimeBean appointStartTimeBean, @NonNull AppointTimeBean appointEndTimeBean, boolean isSameTime) {
        StringBuilder builder = new StringBuilder();
        if (isEnglish()) {
            if (appointStartTimeBean.diffDay == DIFF_DAY_TODAY){
                builder.append("Pickup by");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getHHmm(appointEndTimeBean));
                builder.append(" ");
                builder.append("</font></b>");
            } else {
                builder.append("Pickup by");
                builder.append(" ");
                builder.append("<b><font color='#333333'>");
                builder.append(getEnglishMonth(appointStartTimeBean.month));
                builder.append(getDd(appointStartTimeBean));
                builder.append(" ");
                builder.append(getHHmm(appointEndTimeBean));
                builder.append(" ");
                builder.append("</font></b>");
            }
        } else {
            switch (appointStartTimeBean.diffDay) {
                case DIFF_DAY_TOMORROW:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("明天");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointEndTimeBean));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("自提");
                    break;
                case DIFF_DAY_TODAY:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getHHmm(appointEndTimeBean));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("自提");
                    break;
                default:
                    builder.append("预计");
                    builder.append(" ");
                    builder.append("<b><font color='#333333'>");
                    builder.append(getMMdd(appointStartTimeBean));
                    builder.append(" ");
                    builder.append(getHHmm(appointEndTimeBean));
                    builder.append(" ");
                    builder.append("</font></b>");
                    builder.append("自提");
                    break;
            }
        }
        return Html.fromHtml(builder.toString());
    }

    /**
     * Returns an empty list unless both strings are non-empty. Otherwise it returns start then
     * end, in that order, which getAppointTimeContent relies on when it reads indexes 0 and 1.
     */
    private ArrayList<AppointTimeBean> convertIsoAppointTimeToBean(String appointTime,String appointEndTime) {
        ArrayList<AppointTimeBean> appointTimeBeanArrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(appointTime) && !TextUtils.isEmpty(appointEndTime)) {
            AppointTimeBean appointTimeBean = formatAppointDate(appointTime, TimeZone.getDefault());
            appointTimeBean.unformatted = appointTime;
            appointTimeBeanArrayList.add(appointTimeBean);

            AppointTimeBean appointEndTimeBean = formatAppointDate(appointEndTime, TimeZone.getDefault());
            appointEndTimeBean.unformatted = appointEndTime;
            appointTimeBeanArrayList.add(appointEndTimeBean);
        }
        return appointTimeBeanArrayList;
    }


    /**
     * Converts the ISO string to epoch millis and asks DateUtils for the day offset in the given
     * zone. It then reads the weekday and month from a Calendar set to that zone. The pattern
     * helpers format the same timestamp through DateUtils without a zone argument.
     */
    public AppointTimeBean formatAppointDate(String isoDate, TimeZone calendarTimeZone) {
        long curDayTimeStamp = DateUtils.convertIsoTimeToTimeStamp(isoDate);
        int diffDay = DateUtils.convertCurrentDay(curDayTimeStamp, calendarTimeZone);
        Calendar calendar = Calendar.getInstance();
        // Setting the zone makes DAY_OF_WEEK and MONTH follow local calendar fields. For example,
        // 23:30 UTC on the last day of January is already February in UTC+8, so month becomes 1.
        calendar.setTimeZone(calendarTimeZone);
        Date date = new Date(curDayTimeStamp);
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int month = calendar.get(Calendar.MONTH);
        return new AppointTimeBean(isoDate, curDayTimeStamp, diffDay, week, month);
    }


    private boolean isEnglish() {
        // The language is read each time a text is built, so a language change applies to the next
        // text that is created.
        return CacheManager.isEnglishLanguage(FTApplication.getApp());
    }


    private String getDd(AppointTimeBean appointTimeBean) {
        long dateTimeStamp = appointTimeBean.timeStamp;
        // The timestamp goes to DateUtils as a decimal string of epoch milliseconds. The "dd"
        // pattern gives a two-digit day such as "05".
        return DateUtils.convertTimeStampToPattern(String.valueOf(dateTimeStamp), "dd");
    }

    private String getMMdd(AppointTimeBean appointTimeBean) {
        long dateTimeStamp = appointTimeBean.timeStamp;
        return DateUtils.convertTimeStampToPattern(String.valueOf(dateTimeStamp), "MM/dd");
    }

    /**
     * Uses the 24-hour clock, for example "14:05". getAppointTimeContent also uses it to compare
     * start and end.
     */
    public String getHHmm(AppointTimeBean appointTimeBean) {
        long dateTimeStamp = appointTimeBean.timeStamp;
        return DateUtils.convertTimeStampToPattern(String.valueOf(dateTimeStamp), "HH:mm");
    }



    /**
     * Expects Calendar.MONTH values from 0 to 11. Any other value returns an empty string.
     */
    public String getEnglishMonth(int month) {
        String monthStr = "";
        switch (month) {
            case Calendar.JANUARY:
                monthStr = "Jan.";
                break;
            case Calendar.FEBRUARY:
                monthStr = "Feb.";
                break;
            case Calendar.MARCH:
                monthStr = "Mar.";
                break;
            case Calendar.APRIL:
                monthStr = "Apr.";
                break;
            case Calendar.MAY:
                monthStr = "May.";
                break;
            case Calendar.JUNE:
                monthStr = "Jun.";
                break;
            case Calendar.JULY:
                monthStr = "Jul.";
                break;
            case Calendar.AUGUST:
                monthStr = "Aug.";
                break;
            case Calendar.SEPTEMBER:
                monthStr = "Sept.";
                break;
            case Calendar.OCTOBER:
                monthStr = "Oct.";
                break;
            case Calendar.NOVEMBER:
                monthStr = "Nov.";
                break;
            case Calendar.DECEMBER:
                monthStr = "Dec.";
                break;
        }
        return monthStr;
    }

}
