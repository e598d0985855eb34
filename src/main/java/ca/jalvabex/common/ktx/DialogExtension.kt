package ca.jalvabex.common.ktx

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.ImageView

import ca.jalvabex.common.R

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader

import java.util.Calendar
import java.util.Date

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * Click on a dialog button: the button's view and the dialog, which the handler dismisses itself.
 */
typealias DialogButtonClick = (View, BasePopupView?) -> Unit

/**
 * Builds a [PromptDialog] with this text as content and one button; the caller shows it with
 * showDialog(). [buttonText] defaults to "I see". Without [click] the button just closes the dialog.
 */
fun String.showSingleButtonDialog(
    context: Context,
    title: String? = null,
    isCancelOnTouchOutside: Boolean = true,
    isCancelable: Boolean = true,
    buttonText: String? = null,
    click: DialogButtonClick? = null
): PromptDialog = PromptDialog.Builder()
    .setTitle(title)
    .setContent(this)
    .singleButton()
    .setRightButton(buttonText ?: context.getString(R.string.dialogBtn_iSee), click?.toListener())
    .setDismissOnTouchOutside(isCancelOnTouchOutside)
    .setDismissOnBackPressed(isCancelable)
    .build(context)

/**
 * [String.showSingleButtonDialog] with the content as first argument: [cancelable] is whether a
 * touch outside closes the dialog, [dismissOnBackPressed] whether the back key does.
 */
@JvmName("showSingleButtonDialogOf")
fun showSingleButtonDialog(
    content: String,
    context: Context,
    title: String? = null,
    cancelable: Boolean = true,
    dismissOnBackPressed: Boolean = true,
    rightButtonText: String? = null,
    okClick: DialogButtonClick? = null
): PromptDialog =
    content.showSingleButtonDialog(context, title, cancelable, dismissOnBackPressed, rightButtonText, okClick)

/**
 * Builds a [PromptDialog] with this text as content and two buttons: [cancelText] on the left and
 * [confirmText] on the right, which default to "Cancel" and "Confirm". [cancelable] is whether a
 * touch outside or the back key closes the dialog. A button without a click handler just closes
 * the dialog. The caller shows it with showDialog().
 */
fun String.showDoubleButtonDialog(
    context: Context,
    title: String? = null,
    gravity: Int? = null,
    cancelable: Boolean = true,
    cancelText: String? = null,
    confirmText: String? = null,
    cancelBlock: DialogButtonClick? = null,
    confirmBlock: DialogButtonClick? = null
): PromptDialog = showMultiButtonDialog(
    context,
    title,
    gravity,
    cancelable,
    cancelable,
    cancelText ?: context.getString(R.string.dialogBtn_cancel),
    confirmText ?: context.getString(R.string.dialogBtn_confirm),
    cancelBlock,
    confirmBlock
)

/**
 * Builds a [PromptDialog] with this text as content and only the buttons whose text is given
 * ([leftText], [rightText]). A button without a click handler just closes the dialog. The caller
 * shows it with showDialog().
 */
@Suppress("DEPRECATION")
fun String.showMultiButtonDialog(
    context: Context,
    title: String? = null,
    gravity: Int? = null,
    isCancelOnTouchOutside: Boolean = true,
    isCancelable: Boolean = true,
    leftText: String? = null,
    rightText: String? = null,
    onClickLeftBtn: DialogButtonClick? = null,
    onClickRightBtn: DialogButtonClick? = null
): PromptDialog = PromptDialog.Builder()
    .setTitle(title)
    .setContent(this)
    .apply { gravity?.let { setContentGravity(it) } }
    .setLeftButton(leftText, onClickLeftBtn?.toListener())
    .setRightButton(rightText, onClickRightBtn?.toListener())
    .setDismissOnTouchOutside(isCancelOnTouchOutside)
    .setDismissOnBackPressed(isCancelable)
    .build(context)

private fun DialogButtonClick.toListener() =
    PromptDialog.OnDialogClickListener { view, popupView -> this(view, popupView) }

/**
 * Opens the image viewer on these image urls at [position]; [srcView], when given, is the
 * thumbnail the viewer opens from and closes back to.
 */
fun List<String>.showImagePreview(
    context: Context,
    srcView: ImageView?,
    imageLoader: XPopupImageLoader,
    position: Int
): BasePopupView = XPopup.Builder(context)
    .asImageViewer(srcView, position, this, null, imageLoader)
    .show()

/**
 * Shows a date picker limited to [startDate]..[endDate], opened on [selectedDate];
 * [onDateSelected] gets the picked day.
 */
fun Context.showCalendarDialog(
    startDate: Calendar,
    endDate: Calendar,
    selectedDate: Calendar,
    onDateSelected: (Date) -> Unit
): DatePickerDialog {
    val dialog = DatePickerDialog(
        this,
        { _, year, month, dayOfMonth ->
            val picked = Calendar.getInstance().apply {
                clear()
                set(year, month, dayOfMonth)
            }
            onDateSelected(picked.time)
        },
        selectedDate.get(Calendar.YEAR),
        selectedDate.get(Calendar.MONTH),
        selectedDate.get(Calendar.DAY_OF_MONTH)
    )
    dialog.datePicker.minDate = startDate.timeInMillis
    dialog.datePicker.maxDate = endDate.timeInMillis
    dialog.show()
    return dialog
}
