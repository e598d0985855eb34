/*
 * Turns the last message of a recent conversation into the short summary shown in the conversation
 * list. Built-in message types map to localized placeholder strings, text messages return their
 * own content, and tip messages are fetched by uuid so their real text can be shown. Custom
 * messages are sorted by the "type" field in their attachment's JSON. Two custom kinds read text
 * straight from their typed attachment. For the urge-order kind, the text also depends on whether
 * the client type is ClientType.HORSE_MAN. Any type or code not handled yields the
 * not-supported-version string.
 */
package ca.jalvabex.android.im.impl.customization;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.api.model.ClientType;
import ca.jalvabex.android.im.api.model.PostCallAttachData;
import ca.jalvabex.android.im.api.model.UrgeOrderAttachData;
import ca.jalvabex.android.im.api.model.recent.RecentCustomization;
import ca.jalvabex.android.im.business.session.viewholder.attachment.PostsCallCustomerAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.UrgeOrderCustomerAttachment;
import ca.jalvabex.android.im.compat.CustomMessageTypeEnum;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认最近联系人会话定制
 * 个性化云信会话显示摘要
 */
public class DefaultRecentCustomization extends RecentCustomization {

    @Override
    public String getDefaultDigest(RecentContact recent) {
        // Every case returns, so nothing falls through between cases; message types without a case
        // reach default.
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return FTUIKit.getContext().getString(R.string.message_type_photo);
            case video:
                return FTUIKit.getContext().getString(R.string.message_type_video);
            case audio:
                return FTUIKit.getContext().getString(R.string.message_type_audio);
            case location:
                return FTUIKit.getContext().getString(R.string.message_type_location);
            case file:
                return FTUIKit.getContext().getString(R.string.message_type_file);
            case tip:
                // The recent-contact record does not carry the tip's text, so the message is
                // queried from MsgService by the recent message's uuid; if nothing comes back, the
                // generic tips string is used.
                String uuid = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>();
                uuids.add(uuid);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && msgs.size() > 0) {
                    return msgs.get(0).getContent();
                }
                return FTUIKit.getContext().getString(R.string.message_type_tips);
            case robot:
                return FTUIKit.getContext().getString(R.string.message_type_robot_message);
            case nrtc_netcall:
                // Wraps the SDK's send tip for network calls in brackets, so a tip X is shown as
                // [X].
                return String.format("[%s]", MsgTypeEnum.nrtc_netcall.getSendMessageTip());
            case custom:
                // Stays empty when there is no attachment or when the JSON lacks a type field,
                // since optString returns an empty string for a missing key.
                String customType = "";
                try {
                    if (recent.getAttachment() != null) {
                        // toJson(false) serializes the attachment; JSON that cannot be parsed
                        // gives the not-supported string instead of propagating the exception.
                        String json = recent.getAttachment().toJson(false);
                        customType = new JSONObject(json).optString("type");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return FTUIKit.getContext().getString(R.string.message_type_not_support_version);
                }

                // Each branch compares the enum's code with equals, so matching is exact and
                // case-sensitive.
                if (CustomMessageTypeEnum.COMPLETE_ORDER.getCode().equals(customType)) {
                    return FTUIKit.getContext().getString(R.string.message_type_order_completed_information);
                } else if (CustomMessageTypeEnum.UN_READ_TIP.getCode().equals(customType)
                        || CustomMessageTypeEnum.INTERCEPT_TIP.getCode().equals(customType)) {
                    return FTUIKit.getContext().getString(R.string.message_type_tips);
                } else if (CustomMessageTypeEnum.ORDER.getCode().equals(customType)) {
                    return FTUIKit.getContext().getString(R.string.message_type_order_information);
                } else if(CustomMessageTypeEnum.AD_CARD_INFO.getCode().equals(customType)){
                    return FTUIKit.getContext().getString(R.string.message_type_posts_information);
                } else if(CustomMessageTypeEnum.AD_CALL_CARD_INFO.getCode().equals(customType)){
                    // The type code does not guarantee the attachment's class, so the instanceof
                    // check guards the cast; a mismatched attachment or one without data falls
                    // back to the generic posts string.
                    MsgAttachment msgAttachment = recent.getAttachment();
                    PostCallAttachData data = null;
                    if (msgAttachment instanceof PostsCallCustomerAttachment){
                        data = ((PostsCallCustomerAttachment) msgAttachment).getData();
                    };
                    if (data == null){
                        return FTUIKit.getContext().getString(R.string.message_type_posts_information);
                    } else {
                        return data.getContent();
                    }
                } else if(CustomMessageTypeEnum.URGE_ORDER.getCode().equals(customType)){
                    MsgAttachment msgAttachment = recent.getAttachment();
                    UrgeOrderAttachData data = null;
                    if (msgAttachment instanceof UrgeOrderCustomerAttachment){
                        data = ((UrgeOrderCustomerAttachment) msgAttachment).getData();
                    }
                    if (data == null){
                        return FTUIKit.getContext().getString(R.string.message_type_order_urge);
                    } else {
                        // 骑手提醒商户或者顾客提醒骑手，两端显示提醒信息不一样
                        int type = FTIMSDKManager.getInstance().getClientType();
                        if (type == ClientType.HORSE_MAN.getClientType()){
                            return data.getDelivererMessage();
                        } else {
                            return data.getCustomerMessage();
                        }
                    }
                } else {
                    // Custom codes not matched by any branch above get the not-supported string.
                    return FTUIKit.getContext().getString(R.string.message_type_not_support_version);
                }
            default:
                return FTUIKit.getContext().getString(R.string.message_type_not_support_version);
        }
    }
}
