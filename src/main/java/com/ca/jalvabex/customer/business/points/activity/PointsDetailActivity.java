/*
 * Lists the user's points transactions in a paged RecyclerView. initData fetches the first page.
 * After that, the adapter's load-more callback calls the same request method, which follows the
 * next-page link kept from the previous response's headers. pageInfoMap is the shared paging
 * state: null means no page has loaded yet, and each successful response replaces it. The
 * toolbar's left button closes the screen.
 */
package com.ca.jalvabex.customer.business.points.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.PointsDetailBean;
import com.ca.jalvabex.customer.business.points.adapter.PointsRecordAdapter;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class PointsDetailActivity extends BaseActivity implements CusToolBar.ClickListener {

    private final int PAGE_SIZE = 30;

    /**
     * Paging info parsed from the last successful response headers; it stays null until the first
     * page succeeds, which is how requestPointsDetail tells a first load from a load-more.
     */
    private Map<String, String> pageInfoMap;

    private PointsRecordAdapter pointsRecordAdapter;

    /**
     * Backing rows given to the adapter; each page's results are appended here before the adapter
     * is notified.
     */
    private List<PointsDetailBean> pointsDetailBeanList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_points_detail;
    }

    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.tb_points_detail);
        toolBar.setCenterTitle(context.getResources().getString(R.string.pointsMall_integralDetails));
        toolBar.setTitleClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_points_detail);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        pointsRecordAdapter = new PointsRecordAdapter(context, pointsDetailBeanList);
        // Scrolling near the end triggers another request, which reads pageInfoMap to pick the
        // next URL.
        pointsRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestPointsDetail();
            }
        }, recyclerView);
        pointsRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        recyclerView.setAdapter(pointsRecordAdapter);
    }

    @Override
    protected void initData() {
        requestPointsDetail();
    }

    private void requestPointsDetail() {
        String url;
        if (pageInfoMap == null) {
            // The first page requests 30 records through the pageinfo query parameter.
            url = FTApplication.getApp().getBaseUrl() + "trades/?pageinfo={\"limit\":30}";
        } else {
            //请求加载更多
            url = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            // No next-page URL means the list is complete, so load-more is ended without a
            // request.
            if (TextUtils.isEmpty(url)) {
                pointsRecordAdapter.loadMoreEnd(false);
                return;
            }
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(url).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception exception, int statusCode, String errorMessage) {
                CusToast.showToast(errorMessage);
                DialogManager.getInstance().dismissProgressDialog();
                // loadMoreFail is only signalled for later pages; a failed first load leaves
                // pageInfoMap null, so a retry starts from the first page again.
                if (pageInfoMap != null) {
                    pointsRecordAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String response, Headers headers, int statusCode) {
                DialogManager.getInstance().dismissProgressDialog();
                // An empty body changes nothing: pageInfoMap and the load-more state are left as
                // they were.
                if (!TextUtils.isEmpty(response)) {
                    List<PointsDetailBean> bindCodeResultBeans = JsonParseUtils.parseArrayJson(response, PointsDetailBean.class);
                    // An empty parsed list shows a placeholder with the empty-records hint;
                    // otherwise the rows are appended and the adapter is refreshed.
                    if (bindCodeResultBeans == null || bindCodeResultBeans.size() == 0) {
                        //网络请求成功,展示空页面
                        String emptyHint = context.getResources().getString(R.string.exchangeRecord_emptyHint);

                        PlaceholderBean placeholderBean = new PlaceholderBean(6, emptyHint);
                        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, placeholderBean, null);
                        pointsRecordAdapter.setEmptyView(placeholderViewManager);
                    } else {
                        pointsDetailBeanList.addAll(bindCodeResultBeans);
                        pointsRecordAdapter.notifyDataSetChanged();
                    }
                    // The new paging info comes from the response headers; if RequestUtils reports
                    // everything loaded, load-more is ended, otherwise it is reset to await the
                    // next scroll.
                    pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                    if (RequestUtils.isListLoaded(pageInfoMap)) {
                        //列表全部加载完毕
                        pointsRecordAdapter.loadMoreEnd(false);
                    } else {
                        pointsRecordAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    /**
     * The toolbar's right button has no action on this screen.
     */
    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
