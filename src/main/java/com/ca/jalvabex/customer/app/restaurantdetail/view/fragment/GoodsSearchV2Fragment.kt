/*
 * Runs a goods search screen in which a top text box decides which of two child fragments, a
 * recommendation list or a result list, is shown in one container. Typed text goes through
 * KeywordsInputWatcher into an RxJava Observable that keeps only the last keyword of each 300 ms
 * window and delivers it on the main thread. There, blank text shows the recommendation fragment
 * and any other text shows results. The search button, the keyboard search action and keywords
 * posted to mNotifySearchLiveData all call displayResultFragment as an explicit search, which also
 * drops focus and hides the keyboard. currentDirection records the visible child, and the back
 * handler reads it before finishing the activity.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.GoodsSearchViewModel2
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsSearchV2PresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsSearchV2Activity
import com.ca.jalvabex.customer.databinding.GoodsSearchV2LayoutBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onEditorAction

class GoodsSearchV2Fragment :
    KTXSupportBaseFragment<GoodsSearchV2LayoutBinding, GoodsSearchV2PresenterImpl>(), GoodsSearchV2View {
    /**
     * Holds RESULT_TAG or RECOMMEND_TAG and stays null until the first display.
     * displayResultFragment compares against it so it runs a transaction and clears the old list
     * only when switching from recommendations.
     */
    private var currentDirection: String? = null
    /**
     * Scoped to this fragment. Here it carries search requests, focus changes, and the result
     * keyword, list-clear and history signals.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(GoodsSearchViewModel2::class.java)
    }
    /**
     * Scoped to the host activity, so it is a separate instance from mViewModel even though the
     * class is the same. It is null while detached, and the shop-cart visibility writes are then
     * skipped.
     */
    private val mActivityViewModel by lazy {
        activity?.let {ViewModelProvider(it).get(GoodsSearchViewModel2::class.java)}
    }

    companion object{
        const val PAGE_MODEL_KEY = "pageModel"
        private const val PICK_INTERVAL_TIME = 300L

        private const val RESULT_TAG = "result"
        private const val RECOMMEND_TAG = "recommend"
    }
    /**
     * Read through the PAGE_MODEL_KEY delegate. Its restaurantId goes to tracking and to the
     * recommendation fragment, and the whole model is passed to the result fragment.
     */
    private var pageModel:GoodsSearchPageModel? by IntentParcelableProperty(PAGE_MODEL_KEY)
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GoodsSearchV2LayoutBinding {
       return GoodsSearchV2LayoutBinding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsSearchV2PresenterImpl> {
       return IPresenter.Factory{
           GoodsSearchV2PresenterImpl()
       }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(activity,viewBinding.llTopGoodsFind.root,true)
        //点击事件处理
        val edit = viewBinding.llTopGoodsFind.etSearchRestaurant
        //弹出键盘
        edit.apply {
            isFocusableInTouchMode = true
            isFocusable = true
            setOnClickListener {
                it.requestFocus()
            }
            // This watcher only toggles the clear icon. It is kept in afterTextChangedWatcher so
            // finishActivity can detach it. Blank text hides the icon and shows the keyboard
            // again, for example after the clear button empties the box.
            afterTextChangedWatcher = addTextChangedListener(afterTextChanged = { s ->
                if (s == null) {
                    viewBinding.llTopGoodsFind.ivCloseSearchRestaurant.visibility = View.INVISIBLE
                    return@addTextChangedListener
                }
                val keywords = s.toString()
                if (keywords.isEmpty() || keywords.isBlank()) {
                    viewBinding.llTopGoodsFind.ivCloseSearchRestaurant.visibility = View.INVISIBLE
                    showSoftKeyboard(edit)
                } else {
                    viewBinding.llTopGoodsFind.ivCloseSearchRestaurant.visibility = View.VISIBLE
                }
            })
            // textWatcher is both a text listener and the Observable source: subscribing stores
            // its emitter, and only then do edits emit. With throttleLast, quickly typing "a",
            // "ab", "abc" inside one 300 ms window yields a single "abc". The watcher has already
            // trimmed the text, so all-space input arrives here as empty.
            addTextChangedListener(textWatcher)
            inputDisposable = Observable.create<String>(textWatcher)
                .throttleLast(PICK_INTERVAL_TIME, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { keywords ->
                    if(keywords.isEmpty() || keywords.isBlank()){
                        displayRecommendFragment()
                    }else{
                        displayResultFragment(keywords.trim(), false)
                    }
                }
            //监听键盘回车事件
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // The keyboard search action goes through performClick on tvLocation, so it shares
            // that handler's empty check, tracking and explicit-search flag.
            onEditorAction { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewBinding.llTopGoodsFind.tvLocation.performClick()
                }
            }
        }

        viewBinding.llTopGoodsFind.vTopLeftBack.onClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        //点击键盘上的搜索按钮
        viewBinding.llTopGoodsFind.tvLocation.onClick {
            val keywords = viewBinding.llTopGoodsFind.etSearchRestaurant.text.toString()
            if (keywords.isEmpty()||keywords.isBlank()){
                showToast(R.string.toastSearchRestaurants_contentEmpty)
            }else {
                // The tracking event is sent before the keywords are trimmed, so it gets the raw
                // text.
                GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.searchGoodsKeyword(pageModel?.restaurantId,keywords))
                viewBinding.llTopGoodsFind.etSearchRestaurant.clearFocus()
                displayResultFragment(keywords.trim(), true)
            }
        }

        viewBinding.llTopGoodsFind.ivCloseSearchRestaurant.onClick {
            viewBinding.llTopGoodsFind.etSearchRestaurant.setText("")
        }
        // textWatcher is removed while the text is set, so the posted keyword does not also pass
        // through the throttled stream and trigger a second, non-explicit display. The clear-icon
        // watcher still runs.
        mViewModel.mNotifySearchLiveData.observe(this){
            val keywords = it ?: return@observe
            edit.run {
                clearFocus()
                removeTextChangedListener(textWatcher)
                setText(keywords)
                addTextChangedListener(textWatcher)
            }
            displayResultFragment(keywords,true)
        }

        // true shows the keyboard; false hides it and clears focus.
        mViewModel.changeInputViewFocusLiveDate.observe(this){
            edit.run {
                if(it){
                    showSoftKeyboard(edit)
                }else{
                    inputViewLossFocus(this)
                }
            }
        }
        // The search icon is tinted grey. getTintDrawable mutates the drawable first, so this tint
        // does not reach other users of the same resource.
        viewBinding.llTopGoodsFind.ivSearchRestaurantIcon.run {
            setImageDrawable(getTintDrawable(context, R.drawable.ic_restaurant_detail_search)
                .also { DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.common_color_FF999999)) })
        }

        initBackPressed()
    }

    /**
     * The keyboard is hidden through the activity, so when detached only the focus is cleared.
     */
    private fun inputViewLossFocus(view:AppCompatEditText){
        activity?.let { hideSoftKeyboard(it,view) }
        view.clearFocus()
    }

    internal fun showInputViewFocus(){
        viewBinding.llTopGoodsFind.etSearchRestaurant.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            showSoftKeyboard(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Focus and keyboard are requested right away below, and again on the UI thread once the
        // shared-element enter transition ends.
        requireActivity().setEnterSharedElementCallback(object : SharedElementCallback(){
            override fun onSharedElementEnd(
                sharedElementNames: MutableList<String>?,
                sharedElements: MutableList<View>?,
                sharedElementSnapshots: MutableList<View>?
            ) {
                super.onSharedElementEnd(
                    sharedElementNames,
                    sharedElements,
                    sharedElementSnapshots
                )
                requireActivity().runOnUiThread {
                    showInputViewFocus()
                }
            }
        })
        // The recommendation list is the first child shown, before any text is typed.
        displayRecommendFragment()
        showInputViewFocus()
    }

    private lateinit var inputDisposable: Disposable
    //创建ResultFragment
    private fun createResultFragment(keywords:String):Fragment{
        // The result fragment gets the whole page model plus the initial keyword. The
        // recommendation fragment gets only restaurantId.
        val bundle = bundleOf(PAGE_MODEL_KEY to pageModel, "keywords" to keywords)
        val fragment: Fragment = childFragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(), GoodsSearchResultV2Fragment::class.java.name)
        fragment.arguments = bundle
        return fragment as GoodsSearchResultV2Fragment
    }
    //创建RecommendFragment
    private fun createRecommendFragment():Fragment{
        val bundle = bundleOf("restaurantId" to pageModel?.restaurantId)
        val fragment: Fragment = childFragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(), GoodsSearchRecommendV2Fragment::class.java.name)
        fragment.arguments = bundle
        return fragment as GoodsSearchRecommendV2Fragment
    }

    /**
     * When a result fragment already exists, the new keyword reaches it through
     * updateResultKeywordLiveDate instead of its arguments. For example, typing "rice" and then
     * "rice bowl" while results are visible only updates the keyword, with no transaction. Coming
     * back from recommendations also clears the old list. On first use the fragment is created
     * with the keyword in its arguments.
     */
    override fun displayResultFragment(keywords: String,isClickSearch:Boolean) {
        mActivityViewModel?.mDisplayShopCartLayoutLiveData?.value = true
        val recommendFragment = childFragmentManager.findFragmentByTag(RECOMMEND_TAG)
        val resultFragment =  childFragmentManager.findFragmentByTag(RESULT_TAG)
        if(resultFragment != null){
            mViewModel.updateResultKeywordLiveDate.value = keywords
            if(currentDirection != RESULT_TAG){
                mViewModel.cleanResultGoodsListLiveDate.value = true
                currentDirection = RESULT_TAG
                val beginTransaction = childFragmentManager.beginTransaction()
                recommendFragment?.let { beginTransaction.hide(it) }
                beginTransaction.show(resultFragment)
                // commitAllowingStateLoss lets the switch run even after state is saved, at the
                // cost of possibly losing it.
                beginTransaction.commitAllowingStateLoss()
            }

        }else{
            currentDirection = RESULT_TAG
            val beginTransaction = childFragmentManager.beginTransaction()
            recommendFragment?.let { beginTransaction.hide(it) }
            beginTransaction.add(R.id.container_layout,
                createResultFragment(keywords), RESULT_TAG)
            beginTransaction.commitAllowingStateLoss()
        }
        if(isClickSearch) {
            inputViewLossFocus(viewBinding.llTopGoodsFind.etSearchRestaurant)
        }
    }

    /**
     * Sets currentDirection and hides the shop-cart layout on every call. The result fragment is
     * only hidden, not removed, so a later search reuses it.
     */
    override fun displayRecommendFragment() {
        currentDirection = RECOMMEND_TAG
        mActivityViewModel?.mDisplayShopCartLayoutLiveData?.value = false
        val resultFragment =  childFragmentManager.findFragmentByTag(RESULT_TAG)
        val fragment = childFragmentManager.findFragmentByTag(RECOMMEND_TAG)
       if(fragment != null){
           val beginTransaction = childFragmentManager.beginTransaction()
           resultFragment?.let { beginTransaction.hide(it) }
           beginTransaction.show(fragment)
           beginTransaction.commitAllowingStateLoss()
       }else{
           val beginTransaction = childFragmentManager.beginTransaction()
           resultFragment?.let { beginTransaction.hide(it) }
           beginTransaction.add(R.id.container_layout,createRecommendFragment(), RECOMMEND_TAG)
           beginTransaction.commitAllowingStateLoss()
       }
    }

    private var afterTextChangedWatcher:TextWatcher? = null

    /**
     * Keeps one emitter, stored when the Observable is subscribed. Edits before subscription or
     * after disposal are dropped, and a null Editable emits "".
     */
    private inner class KeywordsInputWatcher:TextWatcher,ObservableOnSubscribe<String>{
        private var emitter: ObservableEmitter<String>? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (emitter?.isDisposed == false) {
                emitter?.onNext(s?.toString()?.trim()?:"")
            }
        }

        override fun subscribe(emitter: ObservableEmitter<String>) {
            this@KeywordsInputWatcher.emitter = emitter
        }
    }

    /**
     * Property initializers run at construction, so this exists before initView subscribes to it
     * despite being declared later.
     */
    private val textWatcher = KeywordsInputWatcher()

    //初始化搜索页面返回的强制拦截
    private fun initBackPressed(){
        activity?.run {
            if (!isFinishing) {
                // The callback is bound to the activity's lifecycle and created enabled, so back
                // presses reach handleOnBackPressed while the activity is started.
                onBackPressedDispatcher.addCallback(requireActivity(),backPressedCallback)
            }
        }
    }

    private val backPressedCallback = object :OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            // Only the result view has extra handling: first close an open mini shop cart and stay
            // on the page, otherwise post the typed keywords for history. Blank keywords are not
            // posted.
            if(currentDirection == RESULT_TAG) {
                //当mini shop cart包含的时候,直接dismiss,不finish
                val miniShopCartView = (activity as? GoodsSearchV2Activity)?.viewBinding?.shopCartCardLayout
                if (miniShopCartView?.hasDisplayMiniShopCart() == true) {
                    miniShopCartView.dismissMiniShopCart()
                    return
                }
                val keywords = viewBinding.llTopGoodsFind.etSearchRestaurant.text.toString()
                if (keywords.isNotNullOrEmptyOrBlank()) {
                    mViewModel.updateHistoryViewLiveDate.value = keywords
                }
            }
             finishActivity()
        }
    }

    //关闭当前Activity
    private fun finishActivity(){
        viewBinding.llTopGoodsFind.etSearchRestaurant.apply {
            // Only the clear-icon watcher is detached here; textWatcher stays attached.
            afterTextChangedWatcher?.let { removeTextChangedListener(it) }
        }
        // supportFinishAfterTransition plays the reverse shared-element transition when one
        // applies, and otherwise finishes the activity.
        activity?.supportFinishAfterTransition()
        activity?.let { hideSoftKeyboard(it,viewBinding.llTopGoodsFind.etSearchRestaurant ) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { hideSoftKeyboard(it,viewBinding.llTopGoodsFind.etSearchRestaurant ) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the subscription, so the emitter reports disposed and later text changes
        // are not emitted.
        inputDisposable.dispose()
    }

    /**
     * mutate gives this drawable its own state, and wrap returns a drawable that DrawableCompat
     * can tint on older platforms.
     */
    private fun getTintDrawable(context: Context, @DrawableRes drawableId:Int):Drawable{
        return ContextCompat.getDrawable(context,drawableId)!!.mutate().let {
            DrawableCompat.wrap(it)
        }
    }
}
