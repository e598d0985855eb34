/*
 * Turns entry settings into four display flags for the take-out screen, then derives layout sizes
 * and the tab list from those flags. createTakeOutDto is the factory: it takes two classification
 * strings from its caller and reads the popular-restaurant setting from SettingsManager.
 * getMargnTop and getEmptyViewHeight subtract the dp height of each section that is shown, and
 * getTabNamesList returns either all category tabs or a single tab. Only the four flags travel
 * through a Parcel; the tab lists are rebuilt by the field initializers each time an object is
 * constructed.
 */
package com.ca.jalvabex.customer.business.takeOut.dto;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.SettingsManager;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Describe: 外卖DTO
 */
public class TakeOutDto implements Parcelable {

    public boolean isShowRecommendedRishes;  //是否显示推荐菜
    public boolean isShowFirstClassification;  //是否显示一级分类
    public boolean isShowSecondClassification;  //是否显示二级分类
    public boolean isShowBestSelling;  //是否显示最佳销售

    /**
     * String resource ids for the category tabs; the first one is also the only tab when first
     * classification is hidden.
     */
    private final Integer[] TAB_NAMES = {R.string.take_out_all_taste, R.string.take_out_sichuan_and_hunan_spicy, R.string.take_out_asia_amorous_feelings, R.string.take_out_sweet_milk_tea, R.string.take_out_table_delicacies, R.string.take_out_hk_and_macao, R.string.take_out_american_fast_food, R.string.take_out_northern_classic, R.string.take_out_braised_food_barbecue};

    /**
     * Arrays.asList gives a fixed-size view over TAB_NAMES, and singletonList below is immutable,
     * so callers of getTabNamesList must not add or remove items.
     */
    private final List<Integer> tabNamesAllCategories = Arrays.asList(TAB_NAMES);
    private final List<Integer> tabNamesDefault = Collections.singletonList(TAB_NAMES[0]);

    public static TakeOutDto createTakeOutDto(boolean isRecommendedRishes, String firstClassification, String secondClassification) {
        TakeOutDto takeOutDto     = new TakeOutDto();
        takeOutDto.isShowRecommendedRishes = isRecommendedRishes;
        // Any value other than "0", including null, turns the section on; only the exact string
        // "0" hides it.
        takeOutDto.isShowFirstClassification = !TextUtils.equals(firstClassification, "0");
        takeOutDto.isShowSecondClassification = !TextUtils.equals(secondClassification, "0");

        String showPopularRestaurantWhenDeliver = SettingsManager.INSTANCE.getEnablePopular();
        // Best selling is shown only when the setting is exactly "1"; null or any other value
        // leaves it false.
        takeOutDto.isShowBestSelling = TextUtils.equals(showPopularRestaurantWhenDeliver, "1");

        return takeOutDto;
    }

    public int getMargnTop(){
        // The second classification row takes 47dp, converted with the application context rather
        // than a caller's context.
        int margnTop = (isShowSecondClassification ? Utils.dip2px(FTApplication.getApp(), 47) : 0);
        return margnTop;
    }

    /**
     * The context must be an Activity, because it is cast to read the window's status bar height.
     * Example: with all three sections shown, the result is app height minus status bar minus 42,
     * 193, 45 and 47 dp.
     */
    public int getEmptyViewHeight(Context context){
        //界面相关高度
        int emptyViewHeight = ScreenUtil.getAppShowHeight(context) -
                NotchTools.getFullScreenTools().getStatusHeight(((Activity)context).getWindow())
                - Utils.dip2px(context, 42) - (isShowRecommendedRishes ? Utils.dip2px(context, 193) : 0) -
                (isShowFirstClassification ? Utils.dip2px(context, 45) : 0) - getMargnTop();
        return emptyViewHeight;
    }

    public TakeOutDto() {
    }

    protected TakeOutDto(Parcel in) {
        // Bytes are read in the same order writeToParcel writes them; changing one side without
        // the other swaps the flags.
        isShowRecommendedRishes = in.readByte() != 0;
        isShowFirstClassification = in.readByte() != 0;
        isShowSecondClassification = in.readByte() != 0;
        isShowBestSelling = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isShowRecommendedRishes ? 1 : 0));
        dest.writeByte((byte) (isShowFirstClassification ? 1 : 0));
        dest.writeByte((byte) (isShowSecondClassification ? 1 : 0));
        dest.writeByte((byte) (isShowBestSelling ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TakeOutDto> CREATOR = new Creator<TakeOutDto>() {
        @Override
        public TakeOutDto createFromParcel(Parcel in) {
            return new TakeOutDto(in);
        }

        @Override
        public TakeOutDto[] newArray(int size) {
            return new TakeOutDto[size];
        }
    };

    //获取选项卡名字列表
    public List<Integer> getTabNamesList() {
        //--------  所有分类  --------
        if (isShowFirstClassification) {
            return tabNamesAllCategories;
        } else {//--------  全部口味  --------
            return tabNamesDefault;
        }
    }
}
