/*
 * Popup content view that asks the user to authorize a local-service feature, built on
 * BaseActivityPopupTypeView with its own binding and ActivityPopupAuthorizeData. initViews styles
 * the content card and the two buttons and wires each button to submit a status. initData fills
 * the texts from the data and reports a view event. A click reports a click event, then sends the
 * status and channel through AuthLocalServiceUseCase. Success, business error and API error each
 * dismiss the dialog, so the popup closes whether or not the request succeeds.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.html.FTHtmlCompat
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupType
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupAuthorizeData
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupGioTracker
import ca.jalvabex.common.ui.databinding.UiActivityPopupAuthLocalServiceViewBinding
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.datasource.home.repository.HomePageApiRepository
import com.ca.jalvabex.domain.home.AuthLocalServiceRequest
import com.ca.jalvabex.domain.home.AuthLocalServiceUseCase
import jalvabex.common.android.prompt.toast.FTToast

class ActivityPopupAuthLocalServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseActivityPopupTypeView<UiActivityPopupAuthLocalServiceViewBinding, ActivityPopupAuthorizeData>(
    context, attrs, defStyleAttr
) {
    /**
     * Created lazily on the first button click, so lifecycleOwner from the base class is read at
     * that moment rather than at construction.
     */
    private val authLocalServiceUseCase by lazy {
        AuthLocalServiceUseCase(
            lifecycleOwner,
            HomePageApiRepository()
        )
    }

    override fun createViewBinding(): UiActivityPopupAuthLocalServiceViewBinding {
        // The two-argument inflate puts the layout directly into this view as its parent.
        return UiActivityPopupAuthLocalServiceViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {

        // 顶部界面背景
        viewBinding.activityPopupAuthLocalServiceContent.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12.0f).toFloat()

            // From Android Q, setColors with offsets finishes the first-to-second color transition
            // at 0.25, the top quarter of the card. Older versions lack that overload, so the
            // gradient spreads evenly over the full height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(
                    intArrayOf(
                        context.getCompatColor(R.color.common_color_D2FFF6),
                        context.getCompatColor(R.color.common_color_FFFFFF)
                    ),
                    floatArrayOf(0f, 0.25f)
                )
            } else {
                colors = intArrayOf(
                    context.getCompatColor(R.color.common_color_D2FFF6),
                    context.getCompatColor(R.color.common_color_FFFFFF)
                )
            }
        }

        // 底部按钮
        viewBinding.activityPopupAuthLocalServiceReject.background = shapeDrawable {
            color = viewBinding.activityPopupAuthLocalServiceReject.context.getCompatColor(R.color.common_color_F1F1F1)
            cornerRadius = dp2px(34.0f).toFloat()
        }
        // Both buttons go through the same submit path and differ only in the status they pass.
        viewBinding.activityPopupAuthLocalServiceReject.setOnClickListener {
            submitLocalLifeAuthorize(AuthLocalServicesStatus.REJECT)
        }
        viewBinding.activityPopupAuthLocalServiceAgree.background = shapeDrawable {
            color = viewBinding.activityPopupAuthLocalServiceAgree.context.getCompatColor(R.color.common_color_00C6C4)
            cornerRadius = dp2px(34.0f).toFloat()
        }
        viewBinding.activityPopupAuthLocalServiceAgree.setOnClickListener {
            submitLocalLifeAuthorize(AuthLocalServicesStatus.ALLOW)
        }

    }

    override fun initData(data: ActivityPopupAuthorizeData?) {
        // 显示弹窗内容
        if (data == null) return

        // Reached only with non-null data; a null data object leaves the texts unset and reports
        // no view event.
        viewBinding.activityPopupAuthLocalServiceTitle.text = data.title
        // The content is parsed as HTML with flags 0 and no image getter or tag handler, so its
        // markup shows as styled text.
        viewBinding.activityPopupAuthLocalServiceDesc.text = FTHtmlCompat.fromHtml(data.content, 0, null, null)
        viewBinding.activityPopupAuthLocalServiceReject.text = data.buttonRejectText
        viewBinding.activityPopupAuthLocalServiceAgree.text = data.buttonText

        // A view event is reported each time initData runs with data, using the popup id and kind
        // from meta.
        ActivityPopupGioTracker.reportPopupView(
            meta?.id, meta?.kind, ActivityPopupType.AUTHORIZE.value
        )
    }

    /**
     * 调用授权本地生活接口
     */
    private fun submitLocalLifeAuthorize(status: AuthLocalServicesStatus) {
        // The click is reported before the request is sent, for both reject and agree, so it is
        // counted even when the call later fails.
        ActivityPopupGioTracker.reportPopupClick(
            meta?.id, meta?.kind, ActivityPopupType.AUTHORIZE.value
        )
        authLocalServiceUseCase.ktxExecute2Inner(UseCaseExecuteOption<AuthLocalServiceRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // The enum's status value is sent as a string; the channel is null when viewData is
            // unset.
            request = AuthLocalServiceRequest(status.status.toString(), viewData?.channel)

            onSuccess = {
                if (it?.message.isNotNullOrEmptyOrBlank()) {
                    // A toast appears only for a non-blank server message, and the dialog is
                    // dismissed in either case.
                    FTToast.showToast(context, it?.message!!)
                }
                dismissDialog()
            }

            // Errors show nothing to the user and simply close the popup, so a failed choice is
            // not retried from here.
            businessError = { _, _, _ ->
                dismissDialog()
            }
            apiError = { _, _, _ ->
                dismissDialog()
            }
        })
    }
}
