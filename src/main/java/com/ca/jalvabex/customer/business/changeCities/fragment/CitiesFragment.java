/*
 * Shows the cities of one country as a sorted list with letter headers and a side letter bar, and
 * handles the pick. initData loads the cached cities for the country code from the arguments and,
 * in shared-delivery mode, keeps only cities whose wechat_id matches the configured one. It then
 * computes a pinyin key for each city, sorts by that key, marks the first city of each initial
 * letter, and builds the QuickIndexBar from those letters. A tap stores the chosen city as the
 * shipping address, opens either the main screen or the shared-delivery screen, and finishes the
 * host activity. Touching a letter on the bar scrolls the list to that letter's first city.
 */
package com.ca.jalvabex.customer.business.changeCities.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.SelectCityAdapter;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListenerManager;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.changeCities.widget.QuickIndexBar;
import com.ca.jalvabex.customer.business.sharedDelivery.activity.SharedDeliveryActivity;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CityListManager;
import com.ca.jalvabex.customer.utils.PatternUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CitiesFragment extends BaseFragment {

    private RecyclerView rvCities;
    private RelativeLayout rlContent;
    private LinearLayoutManager linearLayoutManager;
    private QuickIndexBar vQuickIndexBar;
    /**
     * The same list instance is given to SelectCityAdapter after sorting, so adapter positions
     * index straight into it.
     */
    private List<CityEntity> cityEntities;
    /**
     * One-shot guard that is never reset; after the first tap, later taps are ignored while the
     * host activity finishes.
     */
    private boolean isItemClicked = false;
    private boolean isFromSharedDelivery;

    /**
     * The two argument keys set here are the ones initData reads back; a fragment created any
     * other way has no arguments to read.
     */
    public static CitiesFragment newInstance(String country_code, boolean isFromSharedDelivery) {
        CitiesFragment fragment = new CitiesFragment();
        Bundle args = new Bundle(); // 创建一个Bundle容器
        args.putString("KEY_COUNTRY_CODE", country_code);
        args.putBoolean("KEY_CHANGE_ADDRESS_SHARED_DELIVERY", isFromSharedDelivery);
        fragment.setArguments(args); // 将数据保存起来
        return fragment;
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_cities;
    }

    @Override
    protected void initView(View view) {
        rlContent = view.findViewById(R.id.rl_select_city_content);
        rvCities = view.findViewById(R.id.rv_cities);
        // Item changes do not alter the RecyclerView's own size, which lets it skip some layout
        // passes.
        rvCities.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCities.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData(Bundle arguments, Bundle saveState) {
        isFromSharedDelivery = arguments.getBoolean("KEY_CHANGE_ADDRESS_SHARED_DELIVERY");
        String countryCode = arguments.getString("KEY_COUNTRY_CODE");
        // If the cache has no cities for this code, no adapter, click handler or letter bar is set
        // up, and the screen stays empty.
        cityEntities = CityListManager.getCitiesCache(countryCode);
        if (cityEntities != null && cityEntities.size() != 0) {
            // Filtering runs before sorting so that letters and headers reflect only the cities
            // that are shown.
            cityEntities = getCityEntitiesList(cityEntities);
            // Must come before the listener below: it sorts cityEntities in place and creates
            // vQuickIndexBar, which is null until then.
            processLetters();
            SelectCityAdapter mAdapter = new SelectCityAdapter(cityEntities);
            mAdapter.openLoadAnimation();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (isItemClicked) {
                        return;
                    } else {
                        isItemClicked = true;
                    }
                    // The position is valid for cityEntities because the adapter shows this exact
                    // list in the same order.
                    CityEntity cityEntity = cityEntities.get(position);
                    ShippingAddress shippingAddress = new ShippingAddress();
                    shippingAddress.setData(cityEntity);
                    // Shared delivery notifies update listeners, closes the change-address
                    // activity and opens the shared-delivery screen; otherwise it opens the main
                    // screen and closes every activity except the main one.
                    if (isFromSharedDelivery) {
                        InformUpdateListenerManager.getInstance().changeShippingAddress(shippingAddress);
                        ActivityManager.getInstance().finishChangeAddressActivity();
                        skipToSharedDeliveryActivity(shippingAddress);
                    } else {
                        skipToMainActivity(shippingAddress);
                        ActivityManager.getInstance().finishActivitiesExcludeMain();
                    }
                    // Closes the host ChangeCitiesActivity after the next screen has been started.
                    getActivity().finish();
                }
            });
            rvCities.setAdapter(mAdapter);
            vQuickIndexBar.setLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
                @Override
                public void OnLetterChange(String word) {
                    // Finds the first city whose key starts with the letter and puts it at the top
                    // with offset 0; for keys [AX, AY, BZ], touching B scrolls to index 1.
                    for (int i = 0; i < cityEntities.size(); i++) {
                        if (TextUtils.equals(word, "" + cityEntities.get(i).pinYin.charAt(0))) {
                            rvCities.scrollToPosition(i);
                            linearLayoutManager.scrollToPositionWithOffset(i, 0);
                            linearLayoutManager.setStackFromEnd(false);
                            break;
                        } else if (TextUtils.equals(word, "#")) {
                            linearLayoutManager.scrollToPositionWithOffset(0, 0);
                            linearLayoutManager.setStackFromEnd(false);
                            break;
                        }
                    }
                }
            });
        }
    }

    private void skipToMainActivity(ShippingAddress shippingAddress) {
        // Saves the address in the app config before the main screen starts, and also passes it in
        // the intent bundle.
        FTApplication.getConfig().setShippingAddressBean(shippingAddress);
        Bundle bundle = new Bundle();
        MainIntentBean mainIntentBean = MainIntentBean.changeShippingAddress(shippingAddress);
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", mainIntentBean);
        startActivity(MainCompatActivity.class, bundle);
    }

    private void skipToSharedDeliveryActivity(ShippingAddress shippingAddress) {
        FTApplication.getConfig().setShippingAddressBean(shippingAddress);
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SHARED_DELIVERY_ADDRESS_DATA", shippingAddress);
        startActivity(SharedDeliveryActivity.class, bundle);
    }

    /**
     * 拼单配送时只保留与当前wechat_id一致的城市
     *
     * @param data 原城市数据集合
     */
    private List<CityEntity> getCityEntitiesList(List<CityEntity> data) {
        if (isFromSharedDelivery) {
            List<CityEntity> cityEntities = new ArrayList<>();
            // Cities are kept only when their wechat_id equals the configured id; the result may
            // be empty, and no rows are then shown.
            int current = FTApplication.getConfig().getWechatId();
            for (CityEntity cityEntity : data) {
                // wechat_id与当前用户绑定的wechat_id一致时，可以显示
                if (cityEntity.wechat_id == current) {
                    cityEntities.add(cityEntity);
                }
            }
            return cityEntities;
        } else {
            return data;
        }
    }

    /**
     * 对文字进行排序
     *
     * @return 排序后的集合
     */
    public List<CityEntity> sortCitiesList() {
        // Overwrites each city's pinYin field; the sort and grouping below read only this field,
        // never the city name.
        for (CityEntity cityEntity : cityEntities) {
            cityEntity.pinYin = transformTextToPinYin(cityEntity.city);
        }
        // String.compareTo orders by UTF-16 code unit, so "#" keys come before "A", and "AX"
        // before "AY" before "BZ".
        Collections.sort(cityEntities, new Comparator<CityEntity>() {
            @Override
            public int compare(CityEntity o1, CityEntity o2) {
                return o1.pinYin.compareTo(o2.pinYin);
            }
        });
        // Grouping needs the sorted order, since it only compares each city's first letter with
        // the one before it.
        return processCitiesData(cityEntities);
    }

    /**
     * 标记每个首字母分组的第一项，用于显示字母Tag
     *
     * @param data 原城市数据集合
     * @return 标记后的集合
     */
    private List<CityEntity> processCitiesData(List<CityEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            CityEntity cityEntity = data.get(i);
            //获取对象的拼音首字母
            String word = "" + cityEntity.pinYin.charAt(0);
            String preWord = null;
            //与上一个的首字母不同时，新增
            if (i == 0 || !TextUtils.equals("" + data.get(i - 1).pinYin.charAt(0), word)) {
                preWord = word;
            } else {
                preWord = null;
            }
            if (TextUtils.isEmpty(preWord)) {
                //不需要显示Tag
                cityEntity.isShowIndex = false;
            } else {
                //需要显示Tag
                cityEntity.isShowIndex = true;
                cityEntity.letter = preWord;
            }
        }
        return data;
    }

    /**
     * 由文字转化为拼音（有汉字转拼音，其他字符为#）
     *
     * @param str 源文字
     * @return 拼音
     */
    private String transformTextToPinYin(@NonNull String str) {
        StringBuilder pinyin = new StringBuilder();
        char[] arr = str.toCharArray();
        // Each character is mapped: English letters are uppercased, Chinese characters are kept,
        // and anything else except whitespace becomes '#'. Whitespace is then skipped, and
        // characters above 127 are expanded to their pinyin. A name of only whitespace gives "#".
        for (int i = 0; i < arr.length; i++) {
            // 英文字母转为大写
            if (PatternUtils.isEnglishLetter(String.valueOf(arr[i]))) {
                arr[i] = Character.toUpperCase(arr[i]);
            } else if (PatternUtils.isChineseCharacters(String.valueOf(arr[i])) ||
                    PatternUtils.isEnglishLetter(String.valueOf(arr[i]))) {
            } else if (!Character.isWhitespace(arr[i])) {
                //其他字符统一显示 #
                arr[i] = '#';
            }
            if (Character.isWhitespace(arr[i])) {
                continue;
            }
            if (arr[i] > 127) {
                //arr[i]是汉字，加上它自身的拼音
                pinyin.append(Pinyin.toPinyin(arr[i]));
            } else {
                //arr[i]不是汉字，加上它自身
                pinyin.append(arr[i]);
            }
        }
        return pinyin.length() > 0 ? pinyin.toString() : "#";
    }

    /**
     * 取出需要显示的首字母并显示索引条
     */
    public void processLetters() {
        //拼成一个新的集合对象 把排序好的集合原字母取出来 注意：不要取重复相同的字母
        List<CityEntity> mData = sortCitiesList();
        //从原始数据中取出字母放在这个集合 用于显示在索引条中
        ArrayList<String> letters = new ArrayList<>();
        // Only group heads carry isShowIndex, so each letter appears once, in sorted order, e.g.
        // [A, B] for [AX, AY, BZ].
        for (CityEntity cityEntity : mData) {
            if (cityEntity.isShowIndex && !TextUtils.isEmpty(cityEntity.letter)) {
                letters.add(cityEntity.letter);
            }
        }
        // 显示索引条
        showQuickIndexBar(letters);
    }

    public void showQuickIndexBar(ArrayList<String> letters) {
        //快速索引条
        vQuickIndexBar = new QuickIndexBar(context);
        vQuickIndexBar.setLetters(letters);
        rlContent.addView(vQuickIndexBar);
        // The rules are added to the layout params object the bar received from addView, placing
        // it at the vertical center of the parent's end edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vQuickIndexBar.getLayoutParams();
        //垂直居中，与父布局末端对齐
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
    }
}
