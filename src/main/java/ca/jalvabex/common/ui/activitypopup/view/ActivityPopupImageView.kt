/*
 * Shows a popup made of a single clickable image. initData loads the image at 285 by 333 dp and
 * sends loading, show and view tracking events. A click on the image sends two click events, then
 * follows linkTo through skipToLink from ActivityPopupShareView. Both kinds of report for the
 * second tracker prefer the id from meta and fall back to the data's popularizePlanId.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupType
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupImageData
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupGioTracker
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupTracker
import ca.jalvabex.common.ui.databinding.UiActivityPopupImageViewBinding

/**
 * 纯图片
 */
class ActivityPopupImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ActivityPopupShareView<UiActivityPopupImageViewBinding, ActivityPopupImageData>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): UiActivityPopupImageViewBinding {
        return UiActivityPopupImageViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.activityPopupImage.setOnClickListener {
            // Clicks before any data is bound are ignored.
            viewData?.let {
                // The id falls back to popularizePlanId when meta or its id is null; kind is
                // passed through even when null.
                ActivityPopupGioTracker.reportPopupClick(
                    id = meta?.id ?: it.popularizePlanId,
                    kind = meta?.kind,
                    popupType = ActivityPopupType.IMAGE.value,
                    linkTo = it.linkTo
                )
                ActivityPopupTracker.reportTrackerClickEvent(
                    it.popularizePlanId, it.popularizePlanType,
                    it.materialId, it.bannerType
                )
                // Navigation comes only after both click reports have been sent.
                skipToLink(it.linkTo)
            }
        }
    }

    override fun initData(data: ActivityPopupImageData?) {
        data?.let {
            viewBinding.activityPopupImage.loadThumbnail(it.image, options = createRequestOption {
                override(dp2px(285), dp2px(333))
            })
            // These reports run on every initData call, so binding the same view again repeats all
            // three view events.
            ActivityPopupTracker.reportTrackerLoadingEvent(
                it.popularizePlanId, it.popularizePlanType,
                it.materialId, it.bannerType
            )
            ActivityPopupTracker.reportTrackerShowEvent(
                it.popularizePlanId, it.popularizePlanType,
                it.materialId, it.bannerType
            )
            ActivityPopupGioTracker.reportPopupView(
                id = meta?.id ?: it.popularizePlanId,
                kind = meta?.kind,
                popupType = ActivityPopupType.IMAGE.value,
                linkTo = it.linkTo
            )
        }

    }
}
