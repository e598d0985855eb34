/*
 * Shows the drying sheet list in a RecyclerView inside a pull-to-refresh layout. The presenter,
 * created through createFactory, fetches the list once in initData and again on each pull. Results
 * come back through getDryingSheetListSuccess, which swaps in the new rows, and through
 * setRefresh, which hides the spinner. The activity itself is the lifecycle owner the presenter
 * uses to build its network use case.
 */
package com.ca.jalvabex.customer.app.dryingsheet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.toolbar.CusToolBar;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.dryingsheet.DryingSheetListContacts;
import com.ca.jalvabex.customer.app.dryingsheet.MyDryingSheetEventTracker;
import com.ca.jalvabex.customer.app.dryingsheet.bean.DryingSheetBean;
import com.ca.jalvabex.customer.app.dryingsheet.presenter.MyDryingSheetPresenter;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyDryingSheetActivity extends SupportBaseActivity<MyDryingSheetPresenter> implements DryingSheetListContacts.View, CusToolBar.ClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private MyDryingSheetAdapter adapter;


    /**
     * Starts the screen with no extras, since the list needs no input beyond the request itself.
     */
    public static void startMyDryingSheetActivity(Context context) {
        Intent intent = new Intent(context, MyDryingSheetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter.Factory<MyDryingSheetPresenter> createFactory() {
        // The factory hands over a constructor reference, so the base class decides when the
        // presenter is created.
        return MyDryingSheetPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_drying_sheet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((CusToolBar) findViewById(R.id.cus_tool_bar)).setTitleClickListener(this);

        RecyclerView rvBenefits = findViewById(R.id.rv_drying_sheet);
        rvBenefits.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the screen shows no rows until the first load
        // returns data.
        adapter = new MyDryingSheetAdapter(new ArrayList<>());
        rvBenefits.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Places the spinner between 0 and 30 dp from the top, converted to pixels for the screen
        // density. The next line requires a 120 dp pull before onRefresh fires.
        swipeRefreshLayout.setProgressViewOffset(true, Utils.dip2px(this, 0), Utils.dip2px(this, 30));
        swipeRefreshLayout.setDistanceToTriggerSync(Utils.dip2px(this, 120));
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_2FE9BD));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSupportPresenter().getDryingSheetList();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSupportPresenter().getDryingSheetList();
    }

    @Override
    public void getDryingSheetListSuccess(List<DryingSheetBean> dryingSheetBeanList) {
        // When checkCollectionEmpty reports the list empty, the method returns early. The adapter
        // keeps its previous rows and no page-view event is sent. The spinner is reset here, and
        // the presenter also calls setRefresh afterwards.
        if (CollectionUtils.checkCollectionEmpty(dryingSheetBeanList)) {
            setRefresh();
            return;
        }
        // Replaces the adapter's whole list rather than appending to it.
        adapter.setNewData(dryingSheetBeanList);
        // Fires on every non-empty load, so each successful pull-to-refresh sends the page-view
        // event again.
        MyDryingSheetEventTracker.getInstance().sendMyDryingSheetViewEvent();
    }

    @Override
    public void setRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The presenter reads this in attachView to bind its use case to this activity's
        // lifecycle.
        return this;
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

}
