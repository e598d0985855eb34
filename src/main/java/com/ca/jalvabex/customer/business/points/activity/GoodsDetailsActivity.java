/*
 * Shows one points-mall item passed in through the launching intent and lets the user redeem it.
 * initView binds the views. initData then fills the image pager, name, stock, point price and an
 * HTML description in a WebView, and decides from stock and the user's credits whether the redeem
 * button is active. A redeem tap opens a confirmation dialog whose confirm button posts the
 * exchange request; on success the activity returns the item id to its caller and closes. The
 * inner WebView client keeps link navigation inside the same WebView and, after each page loads,
 * injects script that scales images to the view width.
 */
package com.ca.jalvabex.customer.business.points.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.StringPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.PointsGoodsBean;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.PostFormBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class GoodsDetailsActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvGoodsName;
    private TextView tvGoodsStock;
    private TextView tvPoints;
    private LinearLayout llGoodsDetailsDescLayout;
    private WebView webView;
    private TextView tvPointsCart;
    private TextView tvRedeem;

    /**
     * Item read from the intent extra; initData reads its fields without a null check, so the
     * launching intent must carry KEY_POINTS_MALL_GOODS_DETAILS.
     */
    private PointsGoodsBean pointsGoodsBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_points_goods_details;
    }

    @Override
    protected void initView() {
        ImageView ivBackDetails = findViewById(R.id.iv_back_details);
        ivBackDetails.setOnClickListener(this);
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, ivBackDetails, true);
        viewPager = findViewById(R.id.vp_big_image_details);
        tvGoodsName = findViewById(R.id.tv_goods_name_details);
        tvGoodsStock = findViewById(R.id.tv_goods_stock_details);
        tvPoints = findViewById(R.id.tv_points_points_goods);
        llGoodsDetailsDescLayout = findViewById(R.id.ll_goods_details_desc_layout);
        webView = findViewById(R.id.web_view);
        tvPointsCart = findViewById(R.id.tv_points_points_goods_cart);
        tvRedeem = findViewById(R.id.tv_redeem_goods_details);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        pointsGoodsBean = getIntent().getParcelableExtra("KEY_POINTS_MALL_GOODS_DETAILS");
        //设置商品图片
        ArrayList<String> urlList = new ArrayList<>();
        // With no images the pager gets no adapter and shows a placeholder background from
        // PictureUtils instead.
        if (pointsGoodsBean.images != null && pointsGoodsBean.images.size() > 0) {
            urlList.addAll(pointsGoodsBean.images);
            StringPagerAdapter stringPagerAdapter = new StringPagerAdapter(context, urlList, "TYPE_POINTS");
            viewPager.setAdapter(stringPagerAdapter);
        } else {
            viewPager.setBackgroundResource(PictureUtils.getPlaceholderPic(375, 330));
        }

        tvGoodsName.setText(pointsGoodsBean.name);

        //商品库存数量
        String stock = pointsGoodsBean.stock;
        // An empty stock string hides the label entirely; otherwise the text depends on the parsed
        // count, e.g. "12" shows the formatted stock message with 12, while "0" shows the sold-out
        // text.
        if (TextUtils.isEmpty(stock)) {
            tvGoodsStock.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvGoodsStock, View.GONE);
        } else {
            tvGoodsStock.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvGoodsStock, View.VISIBLE);
            int stockNum = Utils.convertToInt(stock, 0);
            if (stockNum > 0) {
                tvGoodsStock.setText(String.format(context.getResources().getString(R.string.pointsMall_goodsStock), stock));
            } else {
                tvGoodsStock.setText(context.getResources().getString(R.string.pointsMall_goodsStock_null));
            }
        }

        // The same point price fills both the main price label and the bottom bar label.
        tvPoints.setText(String.valueOf(pointsGoodsBean.point));

        tvPointsCart.setText(String.valueOf(pointsGoodsBean.point));

        String description = pointsGoodsBean.description;
        // The description block is only made visible when there is HTML to show.
        if (!TextUtils.isEmpty(description)) {
            llGoodsDetailsDescLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llGoodsDetailsDescLayout, View.VISIBLE);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
            webView.getSettings().setSupportZoom(true);//支持缩放
            webView.getSettings().setDisplayZoomControls(true);
            // JavaScript must be on for the image-resizing script injected in onPageFinished to
            // run.
            webView.getSettings().setJavaScriptEnabled(true);//启用js
            //把html中的内容放大webview等宽的一列中
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            // The client installed here triggers imgReset after the page finishes loading.
            webView.setWebViewClient(new GoodsDetailsActivity.MyWebViewClient());
            webView.getSettings().setBuiltInZoomControls(false);//隐藏缩放控件
            // The HTML goes to loadData as base64 of its UTF-8 bytes, matching the "base64"
            // encoding argument, so the page is decoded as UTF-8 text.
            String encodedDescription = Base64.encodeToString(description.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
            webView.loadData(encodedDescription, "text/html; charset=utf-8", "base64");
            VdsAgent.loadData(webView, encodedDescription, "text/html; charset=utf-8", "base64");
        }

        //兑换按钮的状态(能否兑换,是否兑换完)
        UserServiceInfo userServiceBean = UserInfoHolder.getmInstance().getUserServiceBean();
        if (null != userServiceBean) {
            int userPoints = userServiceBean.getCredits();
            // An unknown (empty) stock counts as available. Example: credits 500 and price 300
            // enable the button, while credits 200 grey it out with the insufficient-points text.
            // Only the enabled branch registers the click listener, so grey buttons ignore taps.
            if (TextUtils.isEmpty(stock) || Utils.convertToInt(stock, 0) > 0) {
                //有库存
                if (userPoints >= pointsGoodsBean.point) {
                    tvRedeem.setBackgroundResource(R.color.color_1CB9B6);
                    tvRedeem.setText(context.getResources().getString(R.string.pointsMall_redeemNow));
                    tvRedeem.setOnClickListener(this);
                } else {
                    //积分不足
                    tvRedeem.setBackgroundResource(R.color.color_808080);
                    tvRedeem.setText(context.getResources().getString(R.string.pointsMall_insufficient));
                }
            } else {
                //库存不足
                tvRedeem.setBackgroundResource(R.color.color_808080);
                tvRedeem.setText(context.getResources().getString(R.string.pointsMall_goodsStock_null));
            }
        }
    }

    /**
     * Keeps navigation inside the description WebView and rescales images once each page finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        //覆盖shouldOverrideUrlLoading 方法
        //当打开新的网页时，用本WebView显示
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使用WebView加载显示url
            view.loadUrl(url);
            VdsAgent.loadUrl(view, url);
            //返回true，代表事件已处理，事件流到此终止
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including pages opened from links, so their images
            // are resized too.
            imgReset();
        }
    }

    /**
     * Injects a javascript: URL that sets max-width 100% and auto height on every img element, so
     * wide images shrink to the WebView width while keeping their aspect ratio.
     */
    private void imgReset() {
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()";
        webView.loadUrl(js);
        VdsAgent.loadUrl(webView, js);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Dispatches by view id; the redeem case only arrives when initData registered this
        // activity as the button's listener.
        switch (v.getId()) {
            case R.id.iv_back_details:
                finish();
                break;
            case R.id.tv_redeem_goods_details:
                //确认兑换
                if (pointsGoodsBean != null) {
                    showRedeemDialog();
                }
                break;
        }
    }

    private void showRedeemDialog() {
        String desc = context.getResources().getString(R.string.pointsMall_dialog_desc);
        String confirm = context.getResources().getString(R.string.pointsMall_dialog_confirm);
        String cancel = context.getResources().getString(R.string.pointsMall_dialog_cancel);

        // Only the confirm callback is overridden, so nothing is requested unless the user
        // confirms.
        CusPopupDialog.show(context, PopupDialogDto.createOneDescTwoButton(desc, confirm, cancel), new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                requestRedeemPointsGoods();
            }
        });
    }

    private void requestRedeemPointsGoods() {
        // The loading dialog shown here is dismissed in both callbacks, so every outcome clears
        // it.
        showLoadingDialog();
        String url = FTApplication.getApp().getBaseUrl() + "point_exchanges";

        Map<String, String> params = new HashMap<>();
        params.put("product_id", String.valueOf(pointsGoodsBean.id));
        // draw_at carries the current time in milliseconds, converted by DateUtils to a formatted
        // timestamp string.
        params.put("draw_at", DateUtils.convertTimeStamp_SSSXXX(String.valueOf(System.currentTimeMillis())));

        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url(url).params(params).headers(RequestUtils.assembleRequestHeaders()).build().execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception exception, int statusCode, String errorMessage) {
                // On failure the server's message is toasted and the page stays open, so the user
                // can tap redeem again.
                dismissLoadingDialog();
                CusToast.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response, Headers headers, int statusCode) {
                LogUtils.d("兑换商品", response);
                dismissLoadingDialog();
                // The caller receives result code 36866 together with the redeemed item id, and
                // this page closes.
                Intent intent = new Intent();
                intent.putExtra("KEY_POINTS_MALL_GOODS_REDEEMED_ID", pointsGoodsBean.id);
                setResult(36866, intent);
                finish();
            }
        });
    }
}
