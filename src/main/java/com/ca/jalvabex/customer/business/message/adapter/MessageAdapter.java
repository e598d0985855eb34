/*
 * Binds each MessageBean to the item_message row layout for the message list. The avatar, title
 * and content come from the bean's metadata JSON, which is parsed again on every bind, while the
 * date comes from created_at. The details row is registered as a clickable child so the hosting
 * list can handle taps on it.
 */
package com.ca.jalvabex.customer.business.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.MessageBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息列表adapter
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context context;

    public MessageAdapter(Context context, List<MessageBean> data) {
        super(R.layout.item_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        /** 数据绑定 */
        MessageBean.MessageMetadata messageMetadata = JsonParseUtils.parseObjectJson(item.metadata, MessageBean.MessageMetadata.class);
        // 头像
        ImageView ivMessageAvatar = helper.getView(R.id.iv_avatar_message);
        // 标题
        TextView tvTitle = helper.getView(R.id.tv_title_message);
        // 内容
        TextView tvContent = helper.getView(R.id.tv_content_message);

        // When the metadata parses, the avatar, title and content are shown, and the details row
        // is shown and made clickable only for a non-empty link.
        if (null != messageMetadata) {
            // 头像
            ivMessageAvatar.setVisibility(View.VISIBLE);
            String iconUrl = RequestUtils.assembleImageUrl(messageMetadata.icon);
            GlideUtils.getInstance().LoadContextCircleBitmap(iconUrl, ivMessageAvatar, R.mipmap.ic_avatar_msg_default, R.mipmap.ic_avatar_msg_default);
            // 标题
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(messageMetadata.title);
            // 内容
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(messageMetadata.content);
            if(TextUtils.isEmpty(messageMetadata.link)){
                helper.setGone(R.id.ll_look_details,false);
            }else{
                helper.setGone(R.id.ll_look_details,true);
                // 查看详情
                helper.addOnClickListener(R.id.ll_look_details);
            }
        } else {
            // 头像
            ivMessageAvatar.setVisibility(View.INVISIBLE);
            // Unparseable metadata hides the avatar, title and content but keeps their space,
            // while the details row is removed; the default image is set so a reused row doesn't
            // keep the previous avatar.
            ivMessageAvatar.setImageResource(R.mipmap.ic_avatar_msg_default);
            // 标题
            tvTitle.setVisibility(View.INVISIBLE);
            // 内容
            tvContent.setVisibility(View.INVISIBLE);
            // 查看详情
            helper.setGone(R.id.ll_look_details,false);

        }
        // Keeps the text before the first T, so an ISO value like YYYY-MM-DDThh:mm:ss shows as
        // YYYY-MM-DD; a value without a T is shown whole.
        helper.setText(R.id.tv_create_date_message,item.created_at.split("T")[0]);


    }

}
