/*
 * Shows the standard activity popup: a title, a description, an image and one primary button.
 * initViews gives the content area and the button rounded solid backgrounds and wires the click.
 * initData fills the views, hides every text view whose value is blank, loads the image, and
 * reports the loading, show and view events. A button click reports click events and then hands
 * the link to skipToLink in the share-aware parent. Every view access goes through viewBinding?.,
 * so calls made while the binding is null change nothing.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupType
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupStandardData
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupGioTracker
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupTracker
import ca.jalvabex.common.ui.databinding.UiActivityPopupStandardViewBinding

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * 运营活动弹窗
 * 1、标准弹窗，带标题，副标题，图片，底部的按钮
 * 2、按钮支持原路退出和链路跳转两种模式
 */
internal class ActivityPopupStandardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ActivityPopupShareView<
        UiActivityPopupStandardViewBinding,
        ActivityPopupStandardData>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding() = UiActivityPopupStandardViewBinding
        .inflate(getInflater(context), this)


    override fun initViews() {
        viewBinding?.activityPopupStandardContent?.background =
            shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_FFFFFF))
                // The content corner radius is 16dp; the button below uses 8dp.
                setCornerRadius(dp2px(16f))
            }
        viewBinding?.activityPopupPrimaryBtn?.background =
            shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_13C2C2))
                setCornerRadius(dp2px(8f))
            }
        // The listener reads viewData at click time, not the data given to initData.
        viewBinding?.activityPopupPrimaryBtn?.setOnClickListener { onPopupBtnClick() }
    }

    override fun initData(data: ActivityPopupStandardData?) {
        // With null data, the views keep their previous state and no tracking event is sent.
        if (data == null) return
        viewBinding?.activityPopupTitle?.text = data.title
        // The text is assigned even when blank, and visibility alone hides it. The description and
        // button text below follow the same rule.
        viewBinding?.activityPopupTitle?.isVisible = data.title.isNotNullOrEmptyOrBlank()
        viewBinding?.activityPopupDescription?.text = data.explanation
        viewBinding?.activityPopupDescription?.isVisible =
            data.explanation.isNotNullOrEmptyOrBlank()
        viewBinding?.activityPopupPrimaryBtn?.text = data.buttonText
        viewBinding?.activityPopupPrimaryBtn?.isVisible = data.buttonText.isNotNullOrEmptyOrBlank()
        // A null or blank image URL hides the image view and skips loading.
        if (data.image.isNullOrBlank()) {
            viewBinding?.activityPopupImage?.isVisible = false
        } else {
            viewBinding?.activityPopupImage?.isVisible = true
            // The width is capped at dp2px(240) and the height is left at the original size, and
            // fitCenter keeps the aspect ratio. For example, if dp2px(240) gives 720 px, a
            // 1080×1920 source fits to 720×1280.
            viewBinding?.activityPopupImage?.load(
                data.image,
                RequestOptions().override(
                    dp2px(240), Target.SIZE_ORIGINAL
                ).fitCenter()
            )
        }
        // The loading event and the show event are both reported on every initData call with
        // non-null data.
        ActivityPopupTracker.reportTrackerLoadingEvent(
            id = data.popularizePlanId,
            type = data.popularizePlanType,
            materialId = data.materialId,
            bannerType = data.bannerType
        )
        ActivityPopupTracker.reportTrackerShowEvent(
            id = data.popularizePlanId,
            type = data.popularizePlanType,
            materialId = data.materialId,
            bannerType = data.bannerType
        )
        // meta?.id is preferred and falls back to popularizePlanId when meta is null. kind is then
        // sent as null.
        ActivityPopupGioTracker.reportPopupView(
            id = meta?.id ?: data.popularizePlanId,
            kind = meta?.kind,
            popupType = ActivityPopupType.STANDARD.value,
            linkTo = data.linkTo
        )
    }

    /**
     * 处理点击事件
     */
    private fun onPopupBtnClick() {
        // When viewData is null, a click does nothing: no tracking, no navigation, no dismissal.
        viewData?.let { data ->
            ActivityPopupGioTracker.reportPopupClick(
                id = meta?.id ?: data.popularizePlanId,
                kind = meta?.kind,
                popupType = ActivityPopupType.STANDARD.value,
                linkTo = data.linkTo
            )
            ActivityPopupTracker.reportTrackerClickEvent(
                id = data.popularizePlanId,
                type = data.popularizePlanType,
                materialId = data.materialId,
                bannerType = data.bannerType
            )
            // Both click reports are sent before navigation or sharing begins.
            skipToLink(data.linkTo)
        }
    }
}
