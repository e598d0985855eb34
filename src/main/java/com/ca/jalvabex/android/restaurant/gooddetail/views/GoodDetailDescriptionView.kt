/*
 * Shows a product's description text and hides itself when the text is null, empty or blank. After
 * the text is set, a one-shot pre-draw listener checks the laid-out text and shows the "more"
 * control only if the last line is ellipsized. Tapping "more" opens GoodDetailDescriptionDialog
 * with the current view data, using a fragment manager looked up at click time.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.ktx.asActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.databinding.GoodDetailDescriptionViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.gooddetail.dialog.GoodDetailDescriptionDialog

/**
 * 说明: 商品详情页描述信息
 */
class GoodDetailDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<GoodDetailDescriptionViewLayoutBinding, String>(context, attrs) {

    override fun createViewBinding(): GoodDetailDescriptionViewLayoutBinding {
        val from = LayoutInflater.from(context)
        return GoodDetailDescriptionViewLayoutBinding.inflate(from, this)
    }

    override fun initViews() {

        viewBinding.tvGoodDetailMore.onNoDoubleClickListener {
            viewData?.let {
                // The manager is looked up from this view's position in the hierarchy at click
                // time: the hosting fragment's child manager, else the activity's.
                val fragmentManger = hostFragmentManager() ?: return@let
                GoodDetailDescriptionDialog.showDialog(fragmentManger, it)
            }
        }
    }

    override fun initData(data: String?) {
        val descInfo = data

        // Visibility is decided on every data update, so blank data also hides a description that
        // was shown before.
        if (isNotNullOrEmptyOrBlank(descInfo)) {
            visibility = View.VISIBLE
            initDescInfo(descInfo!!)
        } else {
            visibility = View.GONE
        }
    }

    private fun initDescInfo(desc: String) {

        val tvGoodDetailDesc = viewBinding.tvGoodDetailDesc
        tvGoodDetailDesc.text = desc

        val viewTreeObserver = tvGoodDetailDesc.viewTreeObserver
        // 描述被截断时才显示"更多"
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the check runs once per text update; the
                // observer is fetched again because the one captured at registration may no longer
                // be alive.
                tvGoodDetailDesc.viewTreeObserver.removeOnPreDrawListener(this)
                val layout = tvGoodDetailDesc.layout
                // The layout is null before measuring, and that case or zero lines counts as not
                // truncated and hides "more"; only the last line is checked because ellipsizing at
                // a line limit marks that line.
                val isEllipsized = layout != null && layout.lineCount > 0
                        && layout.getEllipsisCount(layout.lineCount - 1) > 0
                viewBinding.tvGoodDetailMore.visibility = if (isEllipsized) View.VISIBLE else View.GONE
                // Returning true lets the current draw proceed.
                return true
            }
        }
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun hostFragmentManager(): FragmentManager? {
        // findFragment throws when no fragment hosts this view, and runCatching turns that into
        // null so the activity is tried instead; a fragment that is not added is skipped too, and
        // a context that is not a FragmentActivity yields null, so the click does nothing.
        val fragment = runCatching { FragmentManager.findFragment<androidx.fragment.app.Fragment>(this) }.getOrNull()
        if (fragment != null && fragment.isAdded) return fragment.childFragmentManager
        return (context.asActivity() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
    }
}
