/*
 * Shows the reviews for one goods item, with filter tags above a swappable reviews fragment.
 * initData passes the ids from the intent's GoodsReviewsModule to the presenter. The presenter
 * answers through the GoodsReviewsView callbacks: onUpdateReviewsFilter fills the tag row, and
 * showEmptyPage shows a placeholder instead. Selecting a tag calls attachReviewsFragment with the
 * tag's id. Factory then writes that id into the shared pageModule and builds a Chinese or English
 * fragment from it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChGoodsReviewsFragment
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.en.view.EnGoodsReviewsFragment
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsReviewsPresenterImpl
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.databinding.GoodsReviewsActivityLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class GoodsReviewsActivity : KTXSupportBaseActivity<GoodsReviewsActivityLayoutBinding, GoodsReviewsPresenterImpl>(),
		GoodsReviewsView {

	companion object {
		const val KEY_PAGE_MODULE = "KEY_PAGE_MODULE"
	}

	/**
	 * Read from the KEY_PAGE_MODULE intent extra and nullable, so every use is null-safe. Factory
	 * changes its filterId, so it holds the current filter.
	 */
	private var pageModule by IntentParcelableProperty<GoodsReviewsModule>(KEY_PAGE_MODULE)

	override fun createViewBinding(): GoodsReviewsActivityLayoutBinding {
		return GoodsReviewsActivityLayoutBinding.inflate(this.getInflater())
	}

	override fun createFactory(): IPresenter.Factory<GoodsReviewsPresenterImpl> {
		return IPresenter.Factory { GoodsReviewsPresenterImpl() }
	}

	override fun initView(savedInstanceState: Bundle?) {
		GoodsReviewsEventTracker.reportRestGoodsPageMoreReviewsView()
		viewBinding.reviewsFilterLayout.setMaxSelected(1)
		viewBinding.titleBar.setTitleClickListener(object : CusToolBar.ClickListener {
			override fun onLeftClickCallback() {
				finish()
			}

			override fun onRightClickCallback() {

			}
		})
	}

	override fun initData(savedInstanceState: Bundle?) {
		// filterId here is the filter requested when the page was opened. Any id may be null and
		// is passed on unchanged.
		supportPresenter.queryGoodsReviewsFilter(pageModule?.restaurantId, pageModule?.goodId, pageModule?.filterId)
	}

	override fun onUpdateReviewsFilter(list: List<EvaluateFilterBean>) {
		// The filter area becomes visible only once filters arrive, and showEmptyPage hides it
		// again.
		viewBinding.filterLayout.visibility = View.VISIBLE
		viewBinding.reviewsFilterLayout.setTagFlowAdapter(ReviewsTagFlowAdapter(list), 3)
	}

	override fun showEmptyPage() {
		viewBinding.filterLayout.visibility = View.GONE
		val v = PlaceholderViewManager(this, PlaceholderBean(11,
				resources.getString(R.string.evaluate_restaurant_empty_content)), null)
		viewBinding.containerLayout.addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
	}

	override fun attachReviewsFragment(id: String) {
		supportFragmentManager.beginTransaction().apply {
			// commitAllowingStateLoss lets a callback that arrives after the activity state is
			// saved still commit instead of throwing, but the swap may be lost on restore.
			replace(R.id.container_layout, Factory().create(id))
		}.commitAllowingStateLoss()
	}

	/**
	 * Mirrors tag selection into each bean's isSelected so a later bind draws the same state.
	 */
	private inner class ReviewsTagFlowAdapter(private val list: List<EvaluateFilterBean>?) : MaterialTagFlowLayout.TagFlowAdapter() {

		override fun getCount(): Int {
			return list?.size ?: 0
		}

		fun getItem(position: Int): EvaluateFilterBean? {
			// Returns null for a null list or an out-of-range position, so selection callbacks on
			// stale positions do nothing.
			if (list == null || !CollectionUtils.checkPositionInCollection(list, position)) {
				return null
			}
			return list[position]
		}

		override fun onCreateView(context: Context?, parent: MaterialTagFlowLayout?, position: Int): View {
			// Inflated with a null parent, so the item layout's root layout params are not
			// applied.
			return LayoutInflater.from(context).inflate(R.layout.evaluate_filter_item_layout, null)
		}

		override fun onBindView(view: View?, position: Int) {
			val textView = view as? TextView
			val bean = list?.get(position)
			if (bean != null && textView != null) {
				textView.isSelected = bean.isSelected
				// For example, a count of 5 gives the evaluate_filter_count string formatted with
				// the title and "5", while a count of 0 or less gives the bare title.
				textView.text = if (bean.count > 0) {
					textView.context.getString(R.string.evaluate_filter_count, bean.title, bean.count.toString())
				} else {
					bean.title
				}

			} else {
				// A view that is not a TextView, or has no bean, is hidden.
				textView?.visibility = View.GONE
			}
		}

		override fun onViewSelected(view: View, position: Int) {
			super.onViewSelected(view, position)
			val bean = getItem(position)
			if (bean != null) {
				bean.isSelected = true
				// Only a tag with a non-null id swaps the fragment; without one, the tag is just
				// marked selected.
				bean.id?.let { attachReviewsFragment(it) }
			}
		}

		override fun onViewUnSelected(view: View, position: Int) {
			super.onViewUnSelected(view, position)
			val bean = getItem(position)
			if (bean != null) {
				// Unselecting only clears the flag, and the current fragment stays in place.
				bean.isSelected = false
			}
		}
	}

	inner class Factory {

		fun create(id: String): Fragment {
			// The id is written before the fragment is built, so the fragment receives the module
			// with the current filter. If pageModule is null, the fragment receives null.
			pageModule?.filterId = id
			// The cached language decides the fragment: Chinese gets ChGoodsReviewsFragment and
			// every other language gets the English one.
			if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(this@GoodsReviewsActivity)) {
				return ChGoodsReviewsFragment.newInstance(supportFragmentManager, pageModule)
			}
			return EnGoodsReviewsFragment.newInstance(supportFragmentManager, pageModule)
		}
	}
}
