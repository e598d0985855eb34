package ca.jalvabex.common.hybrid.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiActivityRemindNotificationDialogFragmentLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkRouteManager
import com.ca.jalvabex.model.notification.LocalLifeWeComGuideModel

/**
 * Bottom sheet inviting the user into the local-life WeCom group: the guide's title and text, a
 * button that opens the guide's link, and a skip. It uses the same sheet layout as the activity
 * reminder (icon, title, text, confirm and skip).
 */
class LocalLifeWeComGuideDialogFragment : DialogFragment() {

    companion object {
        private const val LOCAL_LIFE_WECOM_GUIDE_INFO = "local_life_wecom_guide_info"

        private const val LOCAL_LIFE_WECOM_GUIDE_DIALOG_TAG = "local_life_wecom_guide_dialog_fragment"

        /**
         *  显示dialog
         *  @param cancelable 是否响应返回键或用户在对话框之外触摸 ,默认为true，可以点击任何地方关闭。
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            cancelable: Boolean = true,
            guideModel: LocalLifeWeComGuideModel?
        ): LocalLifeWeComGuideDialogFragment {
            // The guide travels in the arguments, so a recreated dialog still shows it.
            return (fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                LocalLifeWeComGuideDialogFragment::class.java.name
            ).also {
                it.arguments = bundleOf(LOCAL_LIFE_WECOM_GUIDE_INFO to guideModel)
            } as LocalLifeWeComGuideDialogFragment).apply {
                isCancelable = cancelable
                // Allows state loss, so a call after the host saved its state does not throw.
                val transaction = fragmentManager.beginTransaction()
                transaction.add(this, LOCAL_LIFE_WECOM_GUIDE_DIALOG_TAG)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    private val guideModel: LocalLifeWeComGuideModel? by IntentParcelableProperty(
        LOCAL_LIFE_WECOM_GUIDE_INFO
    )

    private lateinit var viewBinding: UiActivityRemindNotificationDialogFragmentLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.common_bottom_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = UiActivityRemindNotificationDialogFragmentLayoutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = guideModel
        // Without a guide there is nothing to invite to.
        if (model == null) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.vBackground.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF)
            // Only the top corners are rounded, by 16dp each.
            cornerRadii = floatArrayOf(
                dp2px(16f), dp2px(16f),
                dp2px(16f), dp2px(16f),
                0f, 0f,
                0f, 0f
            )
        }
        viewBinding.tvRemindTitle.text = model.title
        viewBinding.tvRemindContent.text = model.content
        model.buttonText?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            viewBinding.tvRemindSure.text = it
        }
        viewBinding.tvRemindSure.background = shapeDrawable {
            cornerRadius = dp2px(8f)
            color = ContextCompat.getColor(requireContext(), R.color.common_color_13C2C2)
        }
        // The group is joined through the guide's link; a blank link only closes the sheet.
        viewBinding.tvRemindSure.onNoDoubleClickListener {
            val link = model.link
            val context = context
            if (context != null && link != null && link.isNotNullOrEmptyOrBlank()) {
                LinkRouteManager.navigate(context, link)
            }
            dismissAllowingStateLoss()
        }
        viewBinding.tvRemindSkip.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
    }
}
