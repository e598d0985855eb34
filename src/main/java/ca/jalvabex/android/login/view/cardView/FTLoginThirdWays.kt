/*
 * Builds a centred horizontal row of third-party login icons from the login-type list in
 * ApplicationMemory. This happens only during construction. Each cached entry is matched against
 * the loginType of GOOGLE, FACEBOOK and WE_CHAT, and entries that match none are dropped. An empty
 * result hides the row. Each remaining type becomes a 46dp icon whose click reports that type to
 * the callback given to setThirdViewLoginClickCallback. Since the list is read only in init, later
 * changes to the cached list do not change the row.
 */
package ca.jalvabex.android.login.view.cardView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.R
import ca.jalvabex.android.thirdlogin.constants.FtLoginType
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 第三方登录集合
 *
 */
class FTLoginThirdWays @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private var onThirdLoginViewClickListener: OnThirdLoginViewClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        gravity = Gravity.CENTER
        // The divider is a shape 40dp wide drawn only between icons, so it sets the gap between
        // them.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = shapeDrawable {
            setSize(40.dp2px(), -1)
        }
        orientation = HORIZONTAL
        // An empty list hides the row and returns early, so no children are added.
        val loginWays = parseThirdWaysList().takeIf {
            it.isNotEmpty()
        } ?: let {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Drops any existing children before adding one icon per login type, in list order.
        removeAllViews()
        for (loginWay in loginWays) {
            addView(addThirdWayItemView(loginWay))
        }
    }

    /**
     * Maps FACEBOOK, GOOGLE and WE_CHAT to their icons and returns null for any other type.
     * parseThirdWaysList yields only those three.
     */
    private fun addThirdWayItemView(loginWay: FtLoginType): View? {
        val resourceId = when (loginWay) {
            FtLoginType.FACEBOOK -> R.mipmap.icon_login_fb
            FtLoginType.GOOGLE -> R.mipmap.icon_login_google
            FtLoginType.WE_CHAT -> R.mipmap.icon_login_wechat
            else -> null
        } ?: return null
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LayoutParams(46.dp2px(), 46.dp2px())
            onNoDoubleClickListener {
                // The click is reported only if a callback is set at click time. The lambda keeps
                // this icon's loginWay.
                onThirdLoginViewClickListener?.onThirdLoginClick(loginWay)
            }
            setImageResource(resourceId)
        }
    }

    private fun parseThirdWaysList(): MutableList<FtLoginType> {
        // Keeps the cached order, and duplicates survive. For example, a list with GOOGLE's type
        // twice yields two Google icons.
        return ApplicationMemory.getInstance().loginWays.mapNotNull {
            when (it) {
                FtLoginType.GOOGLE.loginType -> FtLoginType.GOOGLE
                FtLoginType.FACEBOOK.loginType -> FtLoginType.FACEBOOK
                FtLoginType.WE_CHAT.loginType -> FtLoginType.WE_CHAT
                else -> null
            }
        }.toMutableList()
    }

    /**
     * Passing null removes the callback.
     */
    fun setThirdViewLoginClickCallback(onThirdLoginViewClickListener: OnThirdLoginViewClickListener?) {
        this.onThirdLoginViewClickListener = onThirdLoginViewClickListener
    }

    interface OnThirdLoginViewClickListener {
        fun onThirdLoginClick(loginWay: FtLoginType)
    }
}
