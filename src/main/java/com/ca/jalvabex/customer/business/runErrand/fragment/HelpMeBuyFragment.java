/*
 * Shows the help-me-buy market as a two-column staggered grid with an optional banner header.
 * initData starts two independent requests: one for the slideshow, which adds a header view when
 * ads come back, and one for the first page of items. Later pages follow the next link parsed from
 * the response headers, fetched through the adapter's load-more callback. After each page, any
 * item without a size has its logo downloaded to measure it. The grid is revealed and refreshed
 * once update has counted a result for every item, and tapping an item opens the detail screen
 * with that item.
 */
package com.ca.jalvabex.customer.business.runErrand.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.bean.SlideshowBean;
import com.ca.jalvabex.customer.business.runErrand.activity.HelpMeBuyActivity;
import com.ca.jalvabex.customer.business.runErrand.adapter.HelpByMeAdapter;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/***
  *@desc 帮我买
  */
public class HelpMeBuyFragment extends BaseFragment {

    /**
     * Count of size results received for the current pass over helpMeBuyBeanList; updateData
     * resets it to 0, and update compares it with the list size.
     */
    private int number;

    /**
     * Backing list shared with the adapter, so adapter.addData appends here and item clicks read
     * from it directly.
     */
    private List<HelpMeBuyBean> helpMeBuyBeanList = new ArrayList<>();
    /**
     * Paging info parsed from the last list response's headers. It stays empty until the first
     * page arrives, which makes requestHelpMeBuyData build the first-page URL.
     */
    private Map<String, String> pageInfoMap = new HashMap<>();

    private RecyclerView recyclerView;
    private HelpByMeAdapter adapter;

    public static HelpMeBuyFragment newInstance(){
        HelpMeBuyFragment fragment = new HelpMeBuyFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_help_me_buy;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_help_me_buy);
        // Hidden until update has collected a size result for every loaded item.
        recyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HelpByMeAdapter(context, helpMeBuyBeanList);
        // Scrolling near the end asks for the next page; requestHelpMeBuyData then either fetches
        // the next link or ends load-more.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestHelpMeBuyData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HelpMeBuyBean item = helpMeBuyBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_RUN_ERRAND_HELP_ME_BUY", item);
                startActivity(HelpMeBuyActivity.class, bundle);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle arguments) {
        // The two requests run independently, so the banner may be added as a header before or
        // after the first page of items arrives.
        requestSlideshow();
        requestHelpMeBuyData();
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    private void addHeader(SlideshowBean bean) {
        View view = initSmallBanner(bean);
        // adapter is created in initView; the check covers a slideshow response arriving while it
        // is not set.
        if (adapter != null) {
            adapter.addHeaderView(view);
        }
    }

    private View initSmallBanner(SlideshowBean smallBannerBean) {
        View view = View.inflate(context, R.layout.layout_help_buy_banner, null);
        BGABanner banner = view.findViewById(R.id.small_banner);
        // Only the first ad group is used; it auto-plays only when it has more than one slide and
        // its slide flag is set.
        banner.setAutoPlayAble(smallBannerBean.ads.get(0).detail.size() > 1 && smallBannerBean.ads.get(0).slide);
        banner.setAdapter(new BGABanner.Adapter<ImageView, SlideshowBean.AdsBean.DetailBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, SlideshowBean.AdsBean.DetailBean model, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(model.url), itemView, 3,
                        PictureUtils.getPlaceholderPic(355, 100), PictureUtils.getPlaceholderPic(355, 100));
            }

        });
        banner.setDelegate(new BGABanner.Delegate<ImageView, SlideshowBean.AdsBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, SlideshowBean.AdsBean.DetailBean model, int position) {
                // The click position indexes the same detail list passed to setData below, so it
                // opens the clicked slide's link.
                LinkSkipActivityManager.getInstance().skipActivity(context,  smallBannerBean.ads.get(0).detail.get(position).link, String.valueOf(1));
            }
        });

        banner.setData(smallBannerBean.ads.get(0).detail,null);

        return view;
    }

    private void updateData(List<HelpMeBuyBean> data) {
        // An empty or missing page ends load-more without changing the list.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd(false);
            return;
        }
        adapter.addData(data);

        // Every item is sized again, not only the new ones, so the counter restarts and update
        // waits for helpMeBuyBeanList.size() results; e.g. after a second page of 30, it reveals
        // the grid at the 60th.
        number = 0;
        for (HelpMeBuyBean bean : helpMeBuyBeanList) {
            setImageSize(bean, helpMeBuyBeanList.size());
        }

        // When the paging info marks the list as loaded, load-more is ended; otherwise the adapter
        // is told this page is done so it can ask for the next one.
        if (RequestUtils.isListLoaded(pageInfoMap)) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void setImageSize(HelpMeBuyBean helpMeBuyBean, final int dataSize) {
        // Items with a known size report at once. Others download the logo and store its pixel
        // size, and they still report when the download fails or yields no bitmap, so each item
        // counts once.
        if (helpMeBuyBean.width > 0 && helpMeBuyBean.height > 0) {
            update(dataSize);
        } else {
            BitmapUtils.httpUrlToBitmap(RequestUtils.assembleImageUrl(helpMeBuyBean.logo), new BitmapUtils.httpUrlToBitmapCallBackListener() {

                @Override
                public void onFinish(Bitmap bitmap) {
                    if (bitmap == null) {
                        update(dataSize);
                        return;
                    }
                    helpMeBuyBean.width = bitmap.getWidth();
                    helpMeBuyBean.height = bitmap.getHeight();
                    update(dataSize);
                }

                @Override
                public void onError(Exception e) {
                    update(dataSize);
                }
            });
        }
    }

    private void update(int dataSize) {
        // Callbacks from an earlier pass carry a smaller list size and are not counted.
        if (dataSize != helpMeBuyBeanList.size()) return;
        // Once the count reaches the list size, showing the grid and refreshing the adapter are
        // posted to the UI thread, because these results can come from the download callbacks.
        number++;
        if (number == dataSize) {
            ((Activity) context).runOnUiThread(() -> {
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                adapter.notifyDataSetChanged();
            });
        }
    }

    public void requestHelpMeBuyData() {
        // Returns early when the fragment has no view, as after it has been torn down.
        if (getView() == null) return;
        String url;
        // With no paging info this is the first page, whose URL carries a pageinfo limit of 30.
        // After that, the next link from the headers is used as the full URL, and a missing link
        // ends load-more.
        if (pageInfoMap == null || pageInfoMap.size() == 0) {
            String pageInfo = RequestUtils.Builder().put("limit", 30).builder();
            url = FTApplication.getApp().getBaseUrl() + "market?pageinfo=" + pageInfo;
        } else {
            String next = pageInfoMap.get("next");
            if (TextUtils.isEmpty(next)) {
                adapter.loadMoreEnd(false);
                return;
            }
            url = next;
        }

        ((GetBuilder) ((GetBuilder) OkHttpUtils.get()
                .url(url))
                .headers(RequestUtils.assembleRequestHeaders()))
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onFailed(Exception e, int id, String errorCode) {
                        // A failed request puts the adapter's load-more footer into its failure
                        // state.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int id) {
                        if (!TextUtils.isEmpty(body)) {
                            LogUtils.d(TAG, "帮我买 body == " + body);
                            List<HelpMeBuyBean> data = JsonParseUtils.parseArrayJson(body, HelpMeBuyBean.class);
                            // Paging info is replaced before updateData, so its end-of-list check
                            // reads this response's headers.
                            pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                            updateData(data);
                        }
                    }
                });
    }

    public void requestSlideshow() {
        Map<String, String> params = new HashMap<>();
        // The slideshow request sends the same limit of 30, but as a query parameter instead of
        // building it into the URL.
        params.put("pageinfo", "{\"limit\":30}");
        String requestUrl = FTApplication.getApp().getBaseUrl() + "market_system";
        ((GetBuilder) ((GetBuilder) OkHttpUtils.get()
                .url(requestUrl))
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders()))
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {

                    // Failures are ignored, and the grid is left without a banner header.
                    @Override
                    public void onFailed(Exception e, int id, String errorCode) {

                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            final SlideshowBean bean = JsonParseUtils.parseObjectJson(response, SlideshowBean.class);
                            // The banner header is added only when the response parses and has an ad group.
                            if (bean != null && bean.ads != null && !bean.ads.isEmpty()) {
                                addHeader(bean);
                            }
                        }
                    }
                });
    }

}
