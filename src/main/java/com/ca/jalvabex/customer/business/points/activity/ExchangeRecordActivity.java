/*
 * Shows the user's points exchange records in a list that loads page by page. The first request
 * asks for 30 items; each later page uses the next-page URL parsed from the previous response's
 * Link header and kept in pageInfoMap. The adapter's load-more callback and initData both call
 * requestExchangeRecord, which appends results, shows a placeholder for an empty page and tells
 * the adapter whether more pages remain.
 */
package com.ca.jalvabex.customer.business.points.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ExchangeRecordBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.points.adapter.ExchangeRecordAdapter;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * 积分兑换记录列表
 */
public class ExchangeRecordActivity extends BaseActivity implements CusToolBar.ClickListener {
    /**
     * Only the first request sends this; later pages use whatever the Link URL holds.
     */
    private final int PAGE_SIZE = 30;
    /**
     * Null until the first successful response; this null check is what picks first page versus
     * next page.
     */
    private Map<String, String> pageInfoMap;//记录下一页的值
    /**
     * Backing list handed to the adapter; pages are appended to it and it is never cleared.
     */
    private List<ExchangeRecordBean> exchangeRecordList = new ArrayList<>();
    private ExchangeRecordAdapter exchangeRecordAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initView() {
        CusToolBar titleBar = findViewById(R.id.cus_toolbar);
        titleBar.setCenterTitle(context.getResources().getString(R.string.pointsMall_exchangeRecord));
        titleBar.setTitleClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_exchange_record);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setHasFixedSize(true);
        rvContent.setFocusable(false);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        exchangeRecordAdapter = new ExchangeRecordAdapter(context, exchangeRecordList);
        // Scrolling to the end asks for the next page through the same method as the first load.
        exchangeRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestExchangeRecord();
            }
        }, rvContent);
        exchangeRecordAdapter.openLoadAnimation(1);
        rvContent.setAdapter(exchangeRecordAdapter);
    }

    @Override
    protected void initData() {
        requestExchangeRecord();
    }

    private void requestExchangeRecord() {
        String url;
        // First page, e.g. base URL + point_exchanges/?pageinfo={"limit":30}.
        if (pageInfoMap == null) {// 第一页数据
            url = FTApplication.getApp().getBaseUrl() + "point_exchanges/?pageinfo={\"limit\":" + PAGE_SIZE + "}";
        } else {// 下一页数据
            url = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            // An empty next link ends paging without sending a request.
            if (TextUtils.isEmpty(url)) {// Link里面没有返回，后台默认最后一页
                exchangeRecordAdapter.loadMoreEnd(false);
                return;
            }
        }
        OkHttpUtils.get().url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int errorCode, String errorInfo) {
                        CusToast.showToast(errorInfo);
                        DialogManager.getInstance().dismissProgressDialog();
                        // The load-more failure state applies only to later pages; a failed first
                        // page leaves pageInfoMap null, so the next call starts from the first
                        // page again.
                        if (pageInfoMap != null) {
                            exchangeRecordAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int code) {
                        DialogManager.getInstance().dismissProgressDialog();
                        // An empty body leaves both the list and the paging state unchanged.
                        if (!TextUtils.isEmpty(json)) {
                            List<ExchangeRecordBean> beanList = JsonParseUtils.parseArrayJson(json, ExchangeRecordBean.class);
                            // An empty or unparsed page installs a placeholder built from the
                            // empty-list hint as the adapter's empty view; nothing is appended.
                            if (beanList == null || beanList.size() == 0) {
                                String emptyHint = context.getResources().getString(R.string.exchangeRecord_emptyHint);
                                PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(6, emptyHint), null);
                                exchangeRecordAdapter.setEmptyView(placeholderViewManager);
                            } else {
                                exchangeRecordList.addAll(beanList);
                                exchangeRecordAdapter.notifyDataSetChanged();
                            }
                            // The paging state is replaced on each success, so the next call
                            // follows this response's links; the adapter is then told whether to
                            // offer another load.
                            pageInfoMap = RequestUtils.parseLinkPageInfo(headers);// 获取返回的Link数据，包含下一页与最后一页
                            if (RequestUtils.isListLoaded(pageInfoMap)) {
                                exchangeRecordAdapter.loadMoreEnd(false);
                            } else {
                                exchangeRecordAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
    }

    @Override
    public void onNotFastClickCallBack(View anyClickView) {
    }
}
