/*
 * Represents one selectable appointment day and time slot, and turns it into display labels in the
 * current language. getLevel1Category joins a near-day word, a Chinese weekday and the date.
 * getNearDay shows either the near-day word or the date. Every label reads the language setting
 * from CacheManager on each call, so it follows language changes without the object being rebuilt.
 */
package com.ca.jalvabex.customer.bean;

import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderAppointTimeManager;
import com.ca.jalvabex.customer.utils.DateUtils;

public class AppointTimeBean {

    public String unformatted;
    public long timeStamp;//时间戳 原始时间戳
    public String appointTimeSlot;//time slot
    public long calculatedTimeStamp;//依据time slot计算新的时间戳
    public String calculatedIso;//calculatedTimeStamp 对应的时间
    public String calculatedAppointTimeSlot;//calculatedTimeStamp 依据time slot格式化的时间
    public int diffDay;    //0为今天，1为明天
    private int dayOfWeek;//周几  1为周日，2为周一
    private int month;

    /**
     * unformatted and the calculated fields are not set here; callers assign them after
     * construction.
     */
    public AppointTimeBean(long timeStamp, int diffDay, int dayOfWeek, int month, String appointTimeSlot) {
        this.timeStamp = timeStamp;
        this.diffDay = diffDay;
        this.dayOfWeek = dayOfWeek;
        this.month = month;
        this.appointTimeSlot = appointTimeSlot;
    }

    /**
     * In English this is the month text from OrderAppointTimeManager followed by the "dd" day.
     * Otherwise the timestamp is formatted with "MM—dd", whose long dash getNearDay later turns
     * into a slash.
     */
    public String getDate() {
        boolean isEn = CacheManager.isEnglishLanguage(FTApplication.getApp());
        OrderAppointTimeManager orderAppointTimeManager = OrderAppointTimeManager.getInstance();
        if (isEn) {
            return orderAppointTimeManager.getEnglishMonth(month) + DateUtils.convertTimeStampToPattern(String.valueOf(timeStamp), "dd");
        }
        return DateUtils.convertTimeStampToPattern(String.valueOf(timeStamp), "MM—dd");
    }

    /**
     * Joins the near-day word, a space only when that word is non-empty, the weekday and a space
     * when non-empty, then the date. For example, Chinese with diffDay 0 and dayOfWeek 2 gives 今天
     * 周一 and then the date, while English keeps only Today and the date.
     */
    public String getLevel1Category() {
        StringBuilder sb = new StringBuilder();
        sb.append(getNearDayStr());
        if (!TextUtils.isEmpty(getNearDayStr())) sb.append(" ");
        if (!TextUtils.isEmpty(getWeekStr())) sb.append(getWeekStr()).append(" ");
        sb.append(getDate());
        return sb.toString();
    }


    //英文显示today，中文显示“今天”“明天”
    private String getNearDayStr() {
        // In English only diffDay 0 gets a word, so diffDay 1 and above fall through to the empty
        // string; in Chinese, values above 1 do the same.
        boolean isEn = CacheManager.isEnglishLanguage(FTApplication.getApp());
        if (isEn) {
            if (diffDay == 0) {
                return "Today";
            }
        } else {
            if (diffDay == 0) {
                return "今天";
            } else if (diffDay == 1) {
                return "明天";
            }
        }
        return "";
    }

    //中文显示星期
    private String getWeekStr() {
        // Starts empty, so English, or any dayOfWeek outside 1 to 7, yields an empty string, which
        // getLevel1Category then skips.
        String weekDayStr = "";
        boolean isEn = CacheManager.isEnglishLanguage(FTApplication.getApp());
        if (!isEn) {
            if (dayOfWeek == 1) {
                weekDayStr = "周日";
            } else if (dayOfWeek == 2) {
                weekDayStr = "周一";
            } else if (dayOfWeek == 3) {
                weekDayStr = "周二";
            } else if (dayOfWeek == 4) {
                weekDayStr = "周三";
            } else if (dayOfWeek == 5) {
                weekDayStr = "周四";
            } else if (dayOfWeek == 6) {
                weekDayStr = "周五";
            } else if (dayOfWeek == 7) {
                weekDayStr = "周六";
            }
        }
        return weekDayStr;
    }


    //选择结果回显的时候，显示今天 明天  月/日
    public String getNearDay() {
        if (TextUtils.isEmpty(getNearDayStr())) {
            return getDate().replace("—", "/");
        }
        return getNearDayStr();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof AppointTimeBean) {
            AppointTimeBean target = (AppointTimeBean) obj;
            // Two beans match when both the raw timestamp and the unformatted string agree; the
            // slot and the calculated fields are ignored.
            return ((target.timeStamp == timeStamp) && (target.unformatted.equals(unformatted)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, then mixes in
        // the hash of unformatted (0 when null), so it hashes the same fields that equals
        // compares.
        int result = (int) (timeStamp ^ (timeStamp >>> 32));
        result = 31 * result + (unformatted == null ? 0 : unformatted.hashCode());
        return result;
    }
}
