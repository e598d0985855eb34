/*
 * Shows a time-slot restaurant recommendation block: a header as an image or text, an optional
 * "more" entry and a two-column grid of restaurants. initView looks up the child views and sets up
 * the grid once; initData then fills the header, binds the "more" click and installs a fresh
 * adapter for the details. Clicks on "more" or on a grid item go to the home screen for navigation
 * and then send a tracking event with the bean's timesLot value.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.adapter.TimeDivisionAdapter;
import com.ca.jalvabex.customer.bean.TimeDivisionRestaurantsBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

/**
 * 时段推荐view
 */
public class TimeDivisionView extends BaseCustomTemplateView {
    private RecyclerView rvTimeDivision;
    private TextView tvTitle;
    private ImageView ivTitle;
    private LinearLayout llMore;
    /**
     * Passed as the last argument when opening the restaurant list from "more".
     */
    private final String TIMES_LOT_REC = "timeslotRec";

    public TimeDivisionView(Context context) {
        super(context);
    }

    public TimeDivisionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeDivisionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView(View view) {
        rvTimeDivision = (RecyclerView) view.findViewById(R.id.rv_time_division);
        tvTitle = (TextView) view.findViewById(R.id.tv_time_division_title);
        ivTitle = (ImageView) view.findViewById(R.id.iv_time_division_title);
        llMore = (LinearLayout) view.findViewById(R.id.ll_time_division_more);
        // Two columns, so the detail items are laid out in pairs per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The gap is 9dp turned into pixels by Utils.dip2px, drawn in the white color resource.
        rvTimeDivision.addItemDecoration(new RecycleViewDivider(context, 0, Utils.dip2px(context, 9.0F), context.getResources().getColor(R.color.color_FFFFFF)));
        rvTimeDivision.setLayoutManager(gridLayoutManager);
    }

    /**
     * 初始化view
     *
     * @param timeDivisionBean
     * @param view
     */
    public void initData(TimeDivisionRestaurantsBean timeDivisionBean, HomeContact.View view) {
        // A missing bean or value returns early and leaves the previous header, "more" state and
        // adapter in place.
        if (timeDivisionBean == null || timeDivisionBean.value == null)
            return;
        // The picture wins over the title: when pic is set the text title is hidden even if one
        // exists, and with both empty the header shows nothing.
        if (!TextUtils.isEmpty(timeDivisionBean.value.pic)) {
            String realUrl = RequestUtils.assembleImageUrl(timeDivisionBean.value.pic);
            GlideUtils.getInstance().LoadContextBitmap(realUrl, ivTitle);
            ivTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        } else if (!TextUtils.isEmpty(timeDivisionBean.value.title)) {
            tvTitle.setText(timeDivisionBean.value.title);
            ivTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
        } else {
            ivTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        }
        // "More" is shown only when link is non-empty, yet the click opens the list from
        // value.more, not from link.
        if (!TextUtils.isEmpty(timeDivisionBean.value.link)) {
            llMore.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llMore, View.VISIBLE);
            llMore.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // FastClickUtils drops repeat clicks that come too close together.
                if (FastClickUtils.isFastClick())
                    return;
                if (view == null)
                    return;
                // Navigation runs before the tracking event is built.
                view.goToChRestaurantListActivity(timeDivisionBean.value.more, timeDivisionBean.value.preferShippingType, timeDivisionBean.value.pic, TIMES_LOT_REC);
                ArrayList<String> characterIds = new ArrayList<>();
                // With no more object the event gets an empty id list rather than null.
                if (timeDivisionBean.value.more != null) {
                    // Converts the integer character ids into strings for the tracking event.
                    characterIds = Utils.intListToStringList((ArrayList) timeDivisionBean.value.more.getCharacterIdList());
                }
                HomeEventTracker.getInstance().sendHomeMoreTimeslotRecRestsClickEvent(timeDivisionBean.value.timesLot, characterIds);
            });

        } else {
            llMore.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llMore, View.GONE);
        }

        // A new adapter is built on every call, so the previous adapter and its item click
        // listener are replaced.
        TimeDivisionAdapter timeDivisionAdapter = new TimeDivisionAdapter(context, timeDivisionBean.value.detail);

        timeDivisionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (view == null)
                return;
            // When Utils.isAnArray reports true for this adapter and position, the click is
            // ignored before any data is read.
            if (Utils.isAnArray(adapter, position))
                return;
            TimeDivisionRestaurantsBean.ValueBean.DetailBean detailBean = (TimeDivisionRestaurantsBean.ValueBean.DetailBean) adapter.getData().get(position);
            if (detailBean != null) {
                // The shipping type goes through String.valueOf, so it reaches the home screen as
                // text.
                view.goToRestaurantActivity(detailBean.id, -1, detailBean.rTraceId, String.valueOf(detailBean.shippingType));
                // A null id is sent as an empty string rather than failing on toString.
                HomeEventTracker.getInstance().sendHomeTimeslotRecRestsClickEvent(timeDivisionBean.value.timesLot, detailBean.getId() == null ? "" : detailBean.getId().toString());
            }
        });

        rvTimeDivision.setAdapter(timeDivisionAdapter);
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_time_division;
    }
}
