/*
 * Attachment for an order-urging message: CustomAttachment.toJson sends its UrgeOrderAttachData
 * under the type code urgeOrder.
 */
package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.api.model.UrgeOrderAttachData;
import ca.jalvabex.android.im.compat.CustomMessageTypeEnum;

/**
 * 催单消息的附件
 */
public class UrgeOrderCustomerAttachment extends CustomAttachment<UrgeOrderAttachData> {

    public UrgeOrderCustomerAttachment(UrgeOrderAttachData data) {
        super(CustomMessageTypeEnum.URGE_ORDER, data);
    }
}
