/*
 * A centred popup that shows an animated GIF on a dark panel with rounded corners. The panel
 * background is built in code, and the GIF is loaded with Glide once init has inflated the layout.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable

import com.bumptech.glide.Glide
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.lxj.xpopup.core.CenterPopupView

/**
 * 首页下拉刷新loading
 */
class HomeRefreshLoadingDialog(
    context: Context,
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.home_refresh_loading_xpopup_layout
    }

    private lateinit var refreshLoadingView: LinearLayout
    private lateinit var refreshLoadingImageView: ImageView

    /**
     * super.init comes first so the layout from getImplLayoutId is in place before either
     * findViewById call.
     */
    override fun init() {
        super.init()

        refreshLoadingView = findViewById(com.ca.jalvabex.customer.R.id.ll_home_refresh_loading_view)
        // The colour is resolved from the application context, not the popup's context. The 10 dp
        // corner radius is converted to pixels through dp2px.
        refreshLoadingView.background = shapeDrawable {
            color = ContextCompat.getColor(
                FTApplication.getApp(),
                com.ca.jalvabex.customer.R.color.common_color_E61B1D1D
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(10f)
        }

        refreshLoadingImageView =
            findViewById(com.ca.jalvabex.customer.R.id.iv_home_refresh_loading)
        // asGif makes Glide decode the drawable as an animated GIF. The request is tied to the
        // popup's context.
        val load = Glide.with(context).asGif().load(
            com.ca.jalvabex.customer.R.drawable.home_refresh_loading
        )
        load.into(refreshLoadingImageView)

    }
}
