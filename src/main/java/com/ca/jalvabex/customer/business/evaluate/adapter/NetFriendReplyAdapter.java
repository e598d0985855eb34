/*
 * Binds each NetFriendBean reply into a row showing the author name, the content, the creation
 * time formatted as yyyy.MM.dd, and a circular avatar. A delete action appears only when a user is
 * logged in and the cached user id matches the reply's author_tid. Clicks on the delete action
 * reach the caller through the base adapter's child-click listener.
 */
package com.ca.jalvabex.customer.business.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.NetFriendBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class NetFriendReplyAdapter extends BaseQuickAdapter<NetFriendBean, BaseViewHolder> {
    private Context context;

    public NetFriendReplyAdapter(Context context, List<NetFriendBean> datas) {
        super(R.layout.item_net_friend_reply, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetFriendBean item) {
        helper.setText(R.id.tv_name_net_friend, item.author_name);
        helper.setText(R.id.tv_content_net_friend, item.content);
        helper.setText(R.id.tv_time_net_friend, DateUtils.convertLongFormatToPattern(item.created_at, "yyyy.MM.dd"));
        ImageView friendIcon = helper.getView(R.id.iv_portrait_net_friend);
        GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(item.author_avatar), friendIcon, PictureUtils.getPlaceholderPic(50, 50), PictureUtils.getPlaceholderPic(50, 50));
        LinearLayout delete = helper.getView(R.id.ll_delete_evaluation_layout);
        // The login check comes first, so a logged-out state with no cached id cannot match a
        // reply whose author_tid is empty.
        if (CacheManager.isLogin(context) && TextUtils.equals(CacheManager.getUserId(context), item.author_tid)) {
            delete.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) delete, View.VISIBLE);
            // The click target is registered only in this branch, where the delete action is
            // visible.
            helper.addOnClickListener(R.id.ll_delete_evaluation_layout);
        } else {
            // This explicit hide matters for recycled rows that were last bound to the user's own
            // reply.
            delete.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) delete, View.GONE);
        }
    }
}
