/*
 * Shows a ViewPager of VIP grade cards, one VipDetailLevelCardView per grade, and reports the
 * grade of each newly selected page. initData hides the whole view when there is no data or the
 * grade list is empty. Otherwise it installs a fresh adapter built from the grade list and the
 * shared fields of VipDetailGradePagerData, moves to currentIndex, and sets the pager height. The
 * two listeners are read at different times. The grade listener is read on every page selection,
 * but the level-card listener is captured only when the adapter is built, so it must be set before
 * initData if the cards are to receive it.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.databinding.VipDetailGradePageCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.vip.VipGradeItemInfo

class VipDetailGradePagerView : KTXSupportFrameLayout<VipDetailGradePageCardLayoutBinding, VipDetailGradePagerData> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet? = null) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Because this is a fun interface, callers can pass a Kotlin lambda.
     */
    fun interface OnVipGradePagerListener {
        fun onVipGradePagerClick(vipGrade: VipGradeItemInfo)
    }
    private var mOnVipGradePagerListener: OnVipGradePagerListener? = null
    fun setOnVipGradePagerListener(onVipGradePagerListener: OnVipGradePagerListener) {
        this.mOnVipGradePagerListener = onVipGradePagerListener
    }

    private var mVipDetailLevelCardListener: VipDetailLevelCardListener? = null
    fun setVipDetailLevelCardListener(vipDetailLevelCardListener: VipDetailLevelCardListener) {
        this.mVipDetailLevelCardListener = vipDetailLevelCardListener
    }

    override fun createViewBinding() = VipDetailGradePageCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // Lets child views draw outside this frame's bounds.
        clipChildren = false
        viewBinding.apply {
            vpVipGrade.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Looks up the selected page's grade from the current viewData by position and
                    // passes it on, so swiping to a page counts as choosing that grade.
                    viewData?.vipGradeInfos?.get(position)?.let { vipGradeInfo ->
                        mOnVipGradePagerListener?.onVipGradePagerClick(vipGradeInfo)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun initData(data: VipDetailGradePagerData?) {
        // This check guarantees a non-empty list, which the non-null assertion in
        // initVipGradePager relies on.
        if (data == null || data.vipGradeInfos.isNullOrEmpty()) {
            isVisible = false
            return
        }
        isVisible = true
        initVipGradePager(data)
        updateViewHeight(data.isShowExpressEdition && !data.hasCashInfo())
    }

    /**
     * 修改view高度
     */
    private fun updateViewHeight(isShowExpressEdition: Boolean) {
        // The layout params are assigned back rather than only changed in place, so the pager gets
        // a new layout at 126 dp high.
        viewBinding.vpVipGrade.layoutParams = viewBinding.vpVipGrade.layoutParams.apply {
            height = dp2px(126)
        }
    }

    private fun initVipGradePager(data: VipDetailGradePagerData) {
        viewBinding.apply {
            // Each call builds a new adapter, so pages reflect the latest data and whichever
            // level-card listener is set at this moment.
            vpVipGrade.adapter = VipGradePagerAdapter(data.vipGradeInfos!!, data, mVipDetailLevelCardListener)
            // ViewPager clamps this index into the valid page range.
            vpVipGrade.currentItem = data.currentIndex
        }
    }

    private inner class VipGradePagerAdapter(
            private val gradeList: List<VipGradeItemInfo>,
            private val data: VipDetailGradePagerData,
            private val mVipDetailLevelCardListener: VipDetailLevelCardListener?
    ): PagerAdapter() {
        override fun getCount(): Int {
            return gradeList.size
        }

        /**
         * Works because instantiateItem returns the page view itself as the key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Child order in the container does not follow page positions, so remove the page's own view
            (obj as? View)?.let { container.removeView(it) }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page fills the pager (-1 means MATCH_PARENT) and combines the shared grade,
            // open-grade, user and manage fields with this page's own grade item.
            return VipDetailLevelCardView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setVipDetailLevelCardListener(mVipDetailLevelCardListener)
                updateViewWithData(VipDetailLevelCardData(
                    data.vipGrade,
                    data.openVipGrade,
                    data.vipUser,
                    gradeList[position],
                    data.vipManage)
                )
            }.apply {
                // The page must be added to the container before it is returned, because the pager
                // only shows views added this way.
                container.addView(this)
            }
        }
    }
}
