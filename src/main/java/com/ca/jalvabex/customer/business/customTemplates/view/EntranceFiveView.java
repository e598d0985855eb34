/*
 * Shows up to five icon entries in a single row, and each entry opens a link-based screen when
 * tapped. initView only configures the RecyclerView. initData trims the list, sets the column
 * count to the number of entries shown, and attaches the adapter. A tap hands the entry's link,
 * show-goods flag and shipping type to the shared LinkSkipActivityManager, then reports the click
 * with the entry's title.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.EntranceBean;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.home.adapter.EntranceAdapter;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
*
 *@自定义模板之图标入口
 */
public class EntranceFiveView extends BaseCustomTemplateView {
    private RecyclerView rvBrand;
    /**
     * Upper limit on the entries shown. Entries past this limit are dropped rather than wrapped
     * onto a second row.
     */
    private final int HORIZONTAL_LIST_ENTRANCE_MAX_SIZE = 5;

    public EntranceFiveView(Context context) {
        super(context);
    }

    public EntranceFiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EntranceFiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EntranceFiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_entrance_multi_horizotal;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
    }

    @Override
    protected void initView(View conertView) {
        rvBrand = conertView.findViewById(R.id.rv_horizontal_recycler);
        rvBrand.setHasFixedSize(true);
        rvBrand.setNestedScrollingEnabled(false);
        rvBrand.setFocusable(false);
    }

    public void initData(EntranceBean entityData) {

        List<EntranceBean.ValueBean.DetailBean> list = entityData.value.detailBeans;
        int listSize = list.size();
        int realSize = listSize;
        List<EntranceBean.ValueBean.DetailBean> entranceList = list;
        // Over the limit, only the first five entries are kept, and subList returns a view of the
        // original list. For example, 7 entries become 5 shown in 5 columns, while 3 entries give
        // 3 columns.
        if (listSize > HORIZONTAL_LIST_ENTRANCE_MAX_SIZE) {
            realSize = HORIZONTAL_LIST_ENTRANCE_MAX_SIZE;
            entranceList = list.subList(0, HORIZONTAL_LIST_ENTRANCE_MAX_SIZE);
        }
        // The span count equals the number of entries shown, so each entry takes one equal-width
        // column across the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, realSize);
        rvBrand.setLayoutManager(gridLayoutManager);

        EntranceAdapter brandAdapter = new EntranceAdapter(context, entranceList);
        brandAdapter.openLoadAnimation();
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's data, which is the trimmed list, so
                // positions match what is on screen.
                EntranceBean.ValueBean.DetailBean bean = brandAdapter.getData().get(position);
                clickEntranceItemView(bean.link, bean.show_goods, bean.preferShippingType, bean.title);
            }
        });
        rvBrand.setAdapter(brandAdapter);
    }

    /**
     * 图标跳转
     *
     * @param hypertext
     * @param isShowGoods
     */

    private void clickEntranceItemView(String hypertext, boolean isShowGoods, String shippingType, String title) {
        // setShowGoods is called on the shared instance first, so the flag is already set when
        // skipActivity runs.
        LinkSkipActivityManager linkSkipActivityManager = LinkSkipActivityManager.getInstance();
        linkSkipActivityManager.setShowGoods(isShowGoods);
        linkSkipActivityManager.skipActivity(context, hypertext, shippingType);
        // The click is tracked with the entry's title after the jump has started.
        HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_ICON_CLICK.getMark(), title);
    }

}
