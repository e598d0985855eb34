package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import android.content.Context
import ca.jalvabex.common.ktx.DialogButtonClick
import ca.jalvabex.common.ktx.showMultiButtonDialog as commonMultiButtonDialog

/**
 * A prompt dialog with this text, [title] and the buttons whose text is given; [onButtonClick]
 * handles either button (without it a button just closes the dialog).
 */
fun String.showMultiButtonDialog(
    context: Context,
    title: String? = null,
    leftText: String? = null,
    rightText: String? = null,
    onButtonClick: DialogButtonClick? = null,
) = commonMultiButtonDialog(
    context = context,
    title = title,
    leftText = leftText,
    rightText = rightText,
    onClickLeftBtn = onButtonClick,
    onClickRightBtn = onButtonClick,
)
