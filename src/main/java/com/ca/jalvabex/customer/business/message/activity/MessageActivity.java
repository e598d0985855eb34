/*
 * Shows the user's personal messages as a paged list. initData sets the type and fetches the first
 * page, and the adapter's load-more callback fetches each following page through the same method.
 * Pagination state lives in pageInfoMap, which is parsed from each response's headers. While it is
 * null no page has loaded; once set, it supplies the next-page URL and whether the list is
 * complete. Results are appended to messageList, the list the adapter was built with, and tapping
 * a message's details row opens its link.
 */
package com.ca.jalvabex.customer.business.message.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MessageBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.message.adapter.MessageAdapter;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * Used only in the first-page URL; later page URLs are taken from the response headers.
     */
    private final int               PAGE_SIZE   = 10;
    private       MessageAdapter    messageAdapter;
    private       List<MessageBean> messageList = new ArrayList<>();
    /**
     * Null until the first response with a non-empty body; whether it is null decides between
     * building the first URL and following the next-page link.
     */
    private Map<String, String> pageInfoMap;
    /**
     * Kept as a field because the load-more listener re-requests with it.
     */
    private String type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cusToolBar);
        cusToolBar.setCenterTitle(R.string.title_myMessage);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setBottomLineVisible(false);
        cusToolBar.setTitleClickListener(this);

        RecyclerView rvMessage = findViewById(R.id.rv_message);
        rvMessage.setNestedScrollingEnabled(false);
        rvMessage.setHasFixedSize(true);
        rvMessage.setFocusable(false);
        rvMessage.setLayoutManager(new LinearLayoutManager(context));
        //添加分割线
        rvMessage.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 0.8f),
                getResources().getColor(R.color.color_F4F4F4)));


        // The adapter receives messageList itself; requestMessageList appends to this same list
        // and then calls notifyDataSetChanged.
        messageAdapter = new MessageAdapter(context, messageList);
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMessageList(type);
            }
        }, rvMessage);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // MessageAdapter registers only ll_look_details as a clickable child, and only when the
        // message's link is non-empty, so this runs just for rows that have a link.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes messageList directly, which matches the adapter rows because
                // both use the same list; the metadata JSON is parsed again here, and a null
                // result makes the tap do nothing.
                String metadata = messageList.get(position).metadata;
                final MessageBean.MessageMetadata messageMetadata = JsonParseUtils.parseObjectJson(metadata, MessageBean.MessageMetadata.class);
                if(null == messageMetadata ){
                    return;
                }
                /**
                 * 1、特殊处理评论链接
                 * 2、其它链接按通用方式跳转
                 */
                String link = messageMetadata.link;
                LinkSkipActivityManager linkSkipActivityManager = LinkSkipActivityManager.getInstance();
                // Review-detail links also need the comment_id from the metadata; every other link
                // goes through the generic skipActivity.
                if(linkSkipActivityManager.isReviewDetail(link)) {
                    int comment_id = messageMetadata.comment_id;
                    linkSkipActivityManager.startActivityForReviewDetail(context,link,comment_id);
                }else{
                    LinkSkipActivityManager.getInstance().skipActivity(context, messageMetadata.link,String.valueOf(1));
                }

            }
        });

        rvMessage.setAdapter(messageAdapter);
    }

    @Override
    protected void initData() {
        type = "Personal";
        requestMessageList(type);
    }

    /** 请求接口 */
    private void requestMessageList(String type) {
        String url;
        if(pageInfoMap == null){
            // First page, e.g. for type Personal: base URL +
            // messages/?type=Personal&need_record=true&pageinfo={"limit":10}.
            url = FTApplication.getApp().getBaseUrl()+"messages/?type=" + type + "&need_record=true&pageinfo={\"limit\":"+PAGE_SIZE+"}";
        }else{
            // An empty next-page URL means there is nothing more to fetch, so load-more is ended
            // without sending a request.
            url =  RequestUtils.getLinkNextPageUrl(pageInfoMap);
            if(TextUtils.isEmpty(url)){
                messageAdapter.loadMoreEnd(false);
                return;
            }
        }

        OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String body, Headers headers, int id) {
                DialogManager.getInstance().dismissProgressDialog();
                // An empty body skips everything below, leaving pageInfoMap and the load-more
                // state as they were.
                if (!TextUtils.isEmpty(body)) {
                    List<MessageBean> messageBeanList = JsonParseUtils.parseArrayJson(body, MessageBean.class);
                    if (null != messageBeanList && messageBeanList.size() != 0) {
                        messageList.addAll(messageBeanList);
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        // The placeholder text depends on the type; any type other than Global or
                        // Personal gets an empty tip.
                        String emptyTips = "";
                        if (TextUtils.equals(type, "Global")) {
                            emptyTips = getResources().getString(R.string.message_broadcast_empty_tips);
                        } else if (TextUtils.equals(type, "Personal")) {
                            emptyTips = context.getResources().getString(R.string.message_personal_empty_tips);
                        }
                        PlaceholderViewManager placeholderViewManager =
                                new PlaceholderViewManager(context, new PlaceholderBean(2, emptyTips), null);
                        messageAdapter.setEmptyView(placeholderViewManager);
                    }
                    // Refreshed after every non-empty body, including pages with no items, so the
                    // next load-more follows the newest link.
                    pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                    // When the headers mark the list as fully loaded, load-more is ended;
                    // otherwise it is marked complete so the next scroll can request the following
                    // page.
                    if(RequestUtils.isListLoaded(pageInfoMap)){
                        messageAdapter.loadMoreEnd(false);
                    }else{
                        messageAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, int id, String desc) {
                CusToast.showToast(desc);
                DialogManager.getInstance().dismissProgressDialog();
                // A failure before any page has loaded leaves the adapter's load-more state
                // untouched; after that, the failure is reported to the adapter.
                if(pageInfoMap != null){
                    messageAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    public void onLeftClickCallback() {
        finishActivity();
    }

    @Override
    public void onRightClickCallback() {

    }

    public void finishActivity() {
        finish();
    }
}
