/*
 * Shows a bottom-sheet dialog that explains how restaurant points work, built from a
 * PointsInfoDtoBean passed in the fragment arguments. The title goes in a header, and a
 * RecyclerView shows one row per points item. Each row fills an AdapterLinearlayout with
 * description lines. Each line is HTML text that may end with a small outlined tag, drawn once
 * into a bitmap and shown as an image span. The bean is read from the arguments on every access,
 * and the list adapter is dropped when the content view is cleared.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RestaurantDetailDialogIntegralBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailPointsExplainDialogBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailPointsExplainItemBinding
import com.ca.jalvabex.model.restaurant.detail.DescDetailListBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoItemList
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.imageSpan.CustomBitmapImageSpan

import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import jalvabex.common.android.prompt.dialog.DialogConfig

class RestaurantDetailPointsExplainDialog : BaseBottomDialog<RestaurantDetailPointsExplainDialogBinding>() {
    companion object {
        private const val TAG = "RestaurantDetailPointsExplainDialog"
        private const val KEY_POINTS = "points"
        /**
         * Stores the bean under KEY_POINTS and shows the dialog with TAG, so a dialog recreated by
         * the system gets its arguments back.
         */
        fun showDialog(fragmentManager: FragmentManager, pointsInfo: PointsInfoDtoBean) {
            // Showing after the state is saved would commit a fragment transaction too late, so
            // the call is ignored instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            val preDialog = fragmentManager.findFragmentByTag(TAG)
            // A dialog already registered under TAG blocks a second one, so repeated taps open
            // only one.
            if (preDialog != null) {
                return
            }

            val dialog = RestaurantDetailPointsExplainDialog()
            dialog.arguments = bundleOf(
                Pair(KEY_POINTS, pointsInfo)
            )
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Read from the arguments on every access instead of cached; requireArguments throws if the
     * dialog was created without showDialog.
     */
    private val pointsInfo: PointsInfoDtoBean?
        get() {
            return BundleCompat.getParcelable(
                requireArguments(),
                KEY_POINTS,
                PointsInfoDtoBean::class.java
            )
        }

    override fun createViewBinding(inflater: LayoutInflater): RestaurantDetailPointsExplainDialogBinding {
        return RestaurantDetailPointsExplainDialogBinding.inflate(inflater)
    }

    override fun configure(config: DialogConfig) {
        // Caps the sheet height at 629dp.
        config.maxHeight = 629.dp2px()
    }

    override fun initView() {
        viewBinding.root.background = dialogBgDrawable
        viewBinding.tvPointsExplainTitle.text = pointsInfo?.title
        viewBinding.rvPointsExplain.run {
            layoutManager = LinearLayoutManager(requireContext())
            // This decoration overrides nothing, so it adds no offsets or drawing.
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            // Null entries are dropped here; a null itemList becomes a null adapter list, which
            // the adapter counts as zero rows.
            adapter = PointsExplainAdapter(pointsInfo?.itemList?.filterNotNull())
        }
        viewBinding.ivPointsExplainClose.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.tvPointsExplainSure.run {
            onNoDoubleClickListener { dismiss() }
            background = sureBgDrawable
        }
    }

    private val dialogBgDrawable: GradientDrawable
        get() = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF)
            // The radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded by 16dp.
            cornerRadii = floatArrayOf(
                16f.dp2px(), 16f.dp2px(),
                16f.dp2px(), 16f.dp2px(),
                0f, 0f, 0f, 0f
            )
        }

    /**
     * A new drawable is built on each access; the 30dp radius gives the button its pill shape.
     */
    private val sureBgDrawable: GradientDrawable
        get() = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(requireContext(), R.color.color_13C2C2)
            cornerRadius = 30f.dp2px()
        }

    override fun onClearContentView(contentView: View) {
        // Detaching the adapter first releases the inner adapter, which holds a reference to this
        // dialog, before the base class clears the view.
        viewBinding.rvPointsExplain.adapter = null
        super.onClearContentView(contentView)
    }

    private inner class PointsExplainAdapter(
        private val pointsInfoList: List<PointsInfoDtoItemList>?
    ) : RecyclerView.Adapter<PointsExplainAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                RestaurantDetailPointsExplainItemBinding.inflate(parent.context.getInflater(), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return pointsInfoList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.onBindViewHolder(position)
        }

        inner class ViewHolder(
            private val viewBinding: RestaurantDetailPointsExplainItemBinding
        ) : RecyclerView.ViewHolder(viewBinding.root) {

            /**
             * Binding happens only when checkPosition accepts the position for the list, so the
             * `!!` below relies on that check.
             */
            fun onBindViewHolder(position: Int) {
                if (pointsInfoList.checkPosition(position)) {
                    val itemData = pointsInfoList!![position]
                    viewBinding.tvPointsExplainItemTitle.text = itemData.subTitle
                    viewBinding.alPointsExplainItemSubtitle.run {
                        // Every bind creates a new line adapter, so a recycled holder replaces the
                        // previous row's lines and does not reuse them.
                        adapter = PointsExplainItemAdapter(itemData.descList1)
                        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                        orientation = LinearLayout.VERTICAL
                        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.common_divider_3dp)
                    }
                }
            }
        }
    }

    /**
     * Fills an AdapterLinearlayout with one inflated view per DescDetailListBean, in list order.
     */
    inner class PointsExplainItemAdapter(private var data: MutableList<DescDetailListBean>) :
        AdapterLinearlayout.Adapter() {

        fun setNewData(data: List<DescDetailListBean>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateView(layout: AdapterLinearlayout, position: Int): View {
            val context = layout.context
            val inflater = LayoutInflater.from(context)
            // Inflated with no parent, so the root view's layout_ attributes from the XML are not
            // applied here.
            return inflater.inflate(R.layout.restaurant_detail_dialog_integral, null)
        }

        override fun onBindView(layout: AdapterLinearlayout, view: View?, position: Int) {
            if (view == null) {
                return
            }
            // No bounds check here; the position must be below getItemCount.
            val bean = data[position]
            convertExpenseView(bean, view)
        }

        private fun convertExpenseView(data: DescDetailListBean, view: View) {
            // Binds the already inflated view each time rather than keeping a holder.
            val binding = RestaurantDetailDialogIntegralBinding.bind(view)

            binding.restaurantDetailDialogIntegralInfo.run {
                minHeight = 20.dp2px()

                text =
                    getExplainInfo(context, data.productDescHtml, data.rightDesc)
            }
        }

        /**
         * Builds the html description text, with the tag drawn as a bitmap span after it.
         */
        private fun getExplainInfo(
                context: Context,
                desc: String?,
                tag: String?
        ): SpannableStringBuilder {
            // A non-breaking space ends the description so the tag image sits after it without a
            // line break between them. With a blank description, the tag is shown alone.
            var spanStr = ""
            if (isNotNullOrEmptyOrBlank(desc)) {
                spanStr = "$desc\u00A0"
            }
            if (isNotNullOrEmptyOrBlank(tag)) {
                // The tag goes after the formatted description, so the span bounds count the
                // shown text, not the markup.
                return spanStr.getFTHtmlFormatValue().let {
                    SpannableStringBuilder(it).apply {
                        // Example: if the formatted description is "Earn 2x" plus the space,
                        // tagStart is 8, tag "New" is appended, and the span covers offsets 8 to
                        // 11.
                        val tagStart = length
                        append(tag)
                        // SPAN_EXCLUSIVE_INCLUSIVE makes text typed at the end join the span, but
                        // text typed at its start does not.
                        setSpan(
                                CustomBitmapImageSpan(context, getTagBitmap(context, tag!!)),
                                tagStart,
                                length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
            return spanStr.getFTHtmlFormatValue().let { SpannableStringBuilder(it) }
        }

        /**
         * One drawable per adapter is shared as the background of every temporary tag TextView:
         * white fill, 0.5dp orange stroke and 4dp corners.
         */
        private val tagDrawable: GradientDrawable =
                shapeDrawable {
                    color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
                    shape = GradientDrawable.RECTANGLE
                    setStroke(
                            0.5f.dp2px().toInt(),
                            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF9D47)
                    )
                    cornerRadius = 4.0f.dp2px()
                }

        @SuppressLint("WrongThread")
        private fun getTagBitmap(context: Context, tag: String): Bitmap {
            val textView = AppCompatTextView(context)
            textView.apply {
                text = tag
                background = tagDrawable
                setTextSize(11f)
                setTextColor(ContextCompat.getColor(context, R.color.common_color_FF7F0F))
                includeFontPadding = false
                setPadding(3.dp2px(), 0, 3.dp2px(), 0)
                // Fixes the tag height at 17dp, while the width follows the text plus 3dp padding
                // on each side.
                height = 17.dp2px()
                gravity = Gravity.CENTER_VERTICAL
            }
            // UNSPECIFIED specs let the view report its natural size. The values are then used for
            // layout and the bitmap size.
            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // A view has zero size until it is laid out, and drawing before this call would render
            // nothing.
            textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
            val bitmap =
                    Bitmap.createBitmap(
                            textView.measuredWidth,
                            textView.measuredHeight,
                            Bitmap.Config.ARGB_8888
                    )
            // The view is drawn straight into an ARGB_8888 bitmap and is never attached to a
            // window; only the bitmap is kept.
            val canvas = Canvas(bitmap)
            textView.draw(canvas)
            return bitmap
        }
    }
}
