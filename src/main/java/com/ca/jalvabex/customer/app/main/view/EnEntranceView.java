/*
 * Lays out the home entrance icons and reports their views and clicks. Four or fewer items fill
 * one grid row with one column per item. More than four use a horizontal scrolling list with a
 * different adapter. Both adapters share one click listener, which reads the listener field stored
 * by initData and forwards the item's link and shipping type. initData ends by sending one view
 * event with every item's link and title.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.main.adapter.EnEntranceAdapter;
import com.ca.jalvabex.customer.app.main.adapter.EnEntranceSidesLipAdapter;
import com.ca.jalvabex.customer.app.main.entity.EnEntranceBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.business.gioTracker.EnHomeEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnEntranceView extends BaseCustomTemplateView implements LifecycleObserver {
    private RecyclerView rvEntrance;
    /**
     * Kept as a field because the shared click listener is a field, not a closure over initData's
     * argument.
     */
    private HomeContact.View listener;
    /**
     * At this count or fewer items the grid is used; above it the scrolling list is used.
     */
    private final int HORIZONTAL_LIST_ENTRANCE_MAX_SIZE = 4;

    public EnEntranceView(Context context) {
        super(context);
    }

    public EnEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        rvEntrance = view.findViewById(R.id.rv_entrance_en);
        rvEntrance.setHasFixedSize(true);
        rvEntrance.setNestedScrollingEnabled(false);
        rvEntrance.setFocusable(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_entrance_en;
    }

    /**
     * Shared by both adapters, so click handling is the same whichever layout initData picked.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // If either check returns true, the click is dropped before any item is read.
            if (FastClickUtils.isFastClick() || Utils.isAnArray(adapter, position)) {
                return;
            }
            // The cast holds because both adapters are built from the same list of DetailBean
            // items.
            EnEntranceBean.ValueBean.DetailBean bean = (EnEntranceBean.ValueBean.DetailBean) adapter.getData().get(position);
            if (listener != null && bean != null) {
                listener.linkSkip(bean.link, bean.preferShippingType);
            }
            if (bean != null) {
                EnHomeEventTracker.Companion.getInstance().sendENHomeIconClickEvent(bean.link, bean.title);
            }
        }
    };

    public void initData(EnEntranceBean bean, HomeContact.View listener) {
        // Stored before the empty check, so even an empty update swaps in the new listener for
        // clicks on items already shown.
        this.listener = listener;
        if (bean == null || bean.value == null || bean.value.detail == null || bean.value.detail.isEmpty()) {
            return;
        }
        List<EnEntranceBean.ValueBean.DetailBean> list = bean.value.detail;
        // Example: 3 items give a GridLayoutManager with 3 spans, all in one row; 6 items give the
        // horizontal list. The empty check above keeps the span count at least 1, which
        // GridLayoutManager needs.
        int columnCount = list.size();
        if (columnCount > HORIZONTAL_LIST_ENTRANCE_MAX_SIZE) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rvEntrance.setLayoutManager(layoutManager);
            EnEntranceSidesLipAdapter adapter = new EnEntranceSidesLipAdapter(context, list);
            adapter.openLoadAnimation();
            adapter.setOnItemClickListener(itemClickListener);
            rvEntrance.setAdapter(adapter);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
            rvEntrance.setLayoutManager(layoutManager);
            EnEntranceAdapter adapter = new EnEntranceAdapter(context, list);
            adapter.openLoadAnimation();
            adapter.setOnItemClickListener(itemClickListener);
            rvEntrance.setAdapter(adapter);
        }

        // Both helpers drop null items in the same way over the same list, so entry i of each list
        // comes from the same item.
        List<String> urlList = getUrlList(bean.value.detail);
        List<String> iconTitleList = getIconTitleList(bean.value.detail);

        EnHomeEventTracker.Companion.getInstance().sendENHomeIconViewEvent(urlList, iconTitleList);
    }

    /**
     * A non-null item with a null link still adds null to the list.
     */
    private List<String> getUrlList(List<EnEntranceBean.ValueBean.DetailBean> list) {
        List<String> urlList = new ArrayList<>();
        if (list != null) {
            for (EnEntranceBean.ValueBean.DetailBean detailBean : list) {
                if (detailBean != null) {
                    urlList.add(detailBean.link);
                }
            }
        }
        return urlList;
    }

    private List<String> getIconTitleList(List<EnEntranceBean.ValueBean.DetailBean> list) {
        List<String> titleList = new ArrayList<>();
        if (list != null) {
            for (EnEntranceBean.ValueBean.DetailBean detailBean : list) {
                if (detailBean != null) {
                    titleList.add(detailBean.title);
                }
            }
        }
        return titleList;
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
