/*
 * Attachment for a post call card: CustomAttachment.toJson sends its PostCallAttachData under the
 * type code adCallCardInfo.
 */
package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.api.model.PostCallAttachData;
import ca.jalvabex.android.im.compat.CustomMessageTypeEnum;

/**
 * 帖子电话卡片消息的附件
 */
public class PostsCallCustomerAttachment extends CustomAttachment<PostCallAttachData> {

    public PostsCallCustomerAttachment(PostCallAttachData data) {
        super(CustomMessageTypeEnum.AD_CALL_CARD_INFO, data);
    }
}
