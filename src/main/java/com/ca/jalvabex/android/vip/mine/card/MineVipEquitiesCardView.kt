/*
 * Shows a horizontal, non-nested-scrolling list of VIP equity thumbnails, with an optional
 * free-charge activity header placed in front of it. The view's adapter is a QuickAdapterHelper
 * that wraps the equities adapter, and the header adapter is removed and re-added on each
 * updateData call. Thumbnail and header clicks go to the registered listener, except that a header
 * with a non-blank link first tries a FeatureMainProvider.
 */
package com.ca.jalvabex.android.vip.mine.card

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.android.vip.mine.adapter.MineVipEquitiesAdapter
import com.ca.jalvabex.android.vip.mine.adapter.MineVipEquitiesHeaderAdapter
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.user.UserAccountVipBean
import com.ca.jalvabex.spi.ServiceRegistry
import com.chad.library.adapter4.QuickAdapterHelper

class MineVipEquitiesCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val vipEquitiesAdapter: MineVipEquitiesAdapter by lazy {
        MineVipEquitiesAdapter()
    }

    private val freeChargeAdapter: MineVipEquitiesHeaderAdapter by lazy {
        MineVipEquitiesHeaderAdapter()
    }

    /**
     * Built in initListView, which runs from init, so it is set before any update call that adds
     * or removes the header adapter.
     */
    private lateinit var helper: QuickAdapterHelper

    /**
     * Stays null until setMineVipEquitiesCardListener is called, and every click before that does
     * nothing.
     */
    private var listener: MineVipEquitiesCardListener? = null

    init {
        initListView()
    }

    /**
     * Both adapters get the same enum so the header and the thumbnails share one theme style.
     */
    fun updateVipThemeStyle(mineVipEnum: MineVipEnum){
        vipEquitiesAdapter.setMineVipEnum(mineVipEnum)
        freeChargeAdapter.setMineVipEnum(mineVipEnum)
    }

    fun updateData(data: UserAccountVipBean) {
        // Null entries are dropped from the thumbnail list before it is submitted.
        vipEquitiesAdapter.submitList(data.vipThumbnails?.filterNotNull())
        addFreeChargeHeaderView(data)
    }

    private fun initListView() {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        isNestedScrollingEnabled = false
        addItemDecoration(MineVipEquitiesCardItemDecoration())
        // Every thumbnail reports the same onViewClick, whatever its position.
        vipEquitiesAdapter.setOnItemClickListener { _,_,_ ->
            listener?.onViewClick()
        }
        helper = QuickAdapterHelper.Builder(vipEquitiesAdapter).build()
        // The RecyclerView gets the helper's combined adapter, not vipEquitiesAdapter, so headers
        // added before it later appear in the same list.
        adapter = helper.adapter
    }

    private fun addFreeChargeHeaderView(data: UserAccountVipBean) {
        // Any header from a previous update is removed; without a free-charge activity, no header is shown.
        helper.removeAdapter(freeChargeAdapter)
        if (data.vipFreeActivity == null) return
        // The listener is set again on each update and captures this call's data, so a click uses
        // the latest activity link.
        freeChargeAdapter.setOnItemClickListener { adapter, view, position ->
            if (data.vipFreeActivity?.link.isNotNullOrEmptyOrBlank()) {
                val mainProvider =
                    ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).firstOrNull()
                // Falls back to the card click when no provider is registered
                mainProvider?.startLinkSkip(context, data.vipFreeActivity?.link) ?: listener?.onViewClick()
            } else {
                listener?.onViewClick()
            }
        }
        // The header adapter holds exactly one item, the activity itself.
        freeChargeAdapter.setItem(data.vipFreeActivity, null)
        helper.addBeforeAdapter(freeChargeAdapter)
    }

    fun setMineVipEquitiesCardListener(listener: MineVipEquitiesCardListener) {
        this.listener = listener
    }

}
