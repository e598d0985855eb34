/*
 * Builds the address search card, which shows the current city and a keyword field and passes
 * throttled keyword changes to a listener. Typed text goes from the edit field into
 * KeywordsInputWatcher. That watcher also serves as the source of an Rx Observable, which keeps
 * only the last value in each 300 ms window. The value then moves to the main thread and reaches
 * the listener together with the view data's coordinates and country code. Header and read-only
 * text clicks either go to the root view's click or run the city callback. The CompositeDisposable
 * holds the stream's subscription until the view is detached.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailSearchInputCardViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import com.jalvabex.ca.common.widgets.edittext.ClearEditTextView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.horizontalPadding

/**
 * 功能:地址详情页搜索地址输入卡片
 */
class AddressSearchInputCardView : KTXSupportConstraintLayout<AddressDetailSearchInputCardViewLayoutBinding, AddressSearchInputCardViewModel> {

    /**
     * Holds the keyword-stream subscription created in initViews; emptied in onDetachedFromWindow.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * One instance serves as both the TextWatcher and the Observable source, so the emitter stored
     * on subscribe is the same one afterTextChanged pushes into.
     */
    private val inputTextWatcher = KeywordsInputWatcher()
    private var cityClickBlock: (() -> Unit)? = null
    private var mAddressSearchInputViewListener: AddressSearchInputViewListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): AddressDetailSearchInputCardViewLayoutBinding {
        return AddressDetailSearchInputCardViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        horizontalPadding = 10.dp2px()
        // When tvAddressInput is showing (click-only mode), the header click becomes a root click.
        // Otherwise the city callback runs only if view data has a non-blank city and non-null
        // coordinates.
        viewBinding.llAddressCityLayout.onNoDoubleClickListener {
            //输入状态下点击头部跳转到搜索结果列表页
            if (viewBinding.tvAddressInput.visibility == View.VISIBLE) {
                viewBinding.root.performClick()
                return@onNoDoubleClickListener
            }
            //可用非null的viewData
            viewData?.let { argData ->
                //可用非null的city
                if (argData.cityName.isNotNullOrEmptyOrBlank() && argData.latLngCompat != null) {
                    cityClickBlock?.invoke()
                }

            }
        }

        viewBinding.etAddressInput.setClearEditOnFocusChangeListener(object :
            ClearEditTextView.ClearEditOnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The keyboard is hidden only on focus loss, but the listener hears about both
                // gaining and losing focus.
                if (!hasFocus) {
                    //隐藏软键盘
                    ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(v.windowToken, 0)
                }
                mAddressSearchInputViewListener?.onFocusChanged(hasFocus)
            }
        })
        // Posted, so the watcher and subscription are attached on a later main-loop pass rather
        // than during initViews. Text typed before then is not emitted.
        viewBinding.etAddressInput.post {
            //创建文本变化监听观察者
            viewBinding.etAddressInput.addTextChangedListener(inputTextWatcher)
            // Only the last keyword in each 300 ms window passes. For example, "a", "ab", "abc"
            // typed within one window deliver just "abc". A value is dropped if viewData or its
            // latLngCompat is null. The country code is read again from viewData when the value is
            // delivered.
            val disposable = Observable.create(inputTextWatcher)
                .throttleLast(PICK_INTERVAL_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s ->
                    viewData?.let { data ->
                        //可用非null的latLngCompat对象
                        data.latLngCompat
                            // 传入lat与lng对象，用于接口请求参数
                            ?.let { latLng ->
                                //发送搜索关键字 与 latLng 到结果列表页面
                                mAddressSearchInputViewListener?.onTextChanged(
                                    s,
                                    latLng,
                                    viewData?.countryCode
                                )
                            }
                    }
                }
            compositeDisposable.add(disposable)
        }

        viewBinding.tvAddressInput.onNoDoubleClickListener {
            viewBinding.root.performClick()
        }
    }

    fun setBackgroundStyle(isLightStyle: Boolean) {
        // Light style uses the FFFFFF colour resource, otherwise F5F5F5, both with a 16 dp corner
        // radius.
        background = shapeDrawable {
            //背景色
            if (isLightStyle) {
                setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            } else {
                setColor(context.getCompatColor(R.color.common_color_F5F5F5))
            }
            //外部圆角
            setCornerRadius(16f.dp2px())
        }
    }

    override fun initData(data: AddressSearchInputCardViewModel?) {
        // The city label changes only when both city and coordinates are present; otherwise the
        // previous text stays.
        if (data != null && data.cityName.isNotNullOrEmptyOrBlank() && data.latLngCompat != null) {
            viewBinding.tvAddressCity.text = data.cityName
        }
    }

    fun setAnimVisible() {
        // Fades alpha from 0 to 1 over 300 ms while visibility becomes VISIBLE at once.
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = PICK_INTERVAL_TIME
        }.start()
        visibility = View.VISIBLE
    }

    fun setAnimGone() {
        // Visibility turns GONE only when the fade ends, so for 300 ms the view is still laid out
        // and can receive touches.
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = PICK_INTERVAL_TIME
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
        }.start()
    }

    /**
     * 当前城市点击回调
     */
    fun setOnCityClickBlock(block: () -> Unit) {
        cityClickBlock = block
    }

    /**
     * 清除搜索输入框的所有文字
     */
    fun clearInput() {
        // Setting null text fires afterTextChanged, so an empty string goes into the keyword
        // stream.
        viewBinding.etAddressInput.setText(null)
    }

    fun setAddressSearchInputViewListener(listener: AddressSearchInputViewListener) {
        mAddressSearchInputViewListener = listener
    }

    fun setInputViewFocus(isFocus: Boolean) {
        val etInput = viewBinding.etAddressInput
        // Clearing focus also runs the focus listener above, which hides the keyboard and reports
        // false. The text is emptied first, which emits "".
        if (isFocus) {
            etInput.showSoftKeyboard()
        } else {
            etInput.setText(null)
            etInput.clearFocus()
        }
    }

    /**
     * 清除所有订阅事件
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the current subscriptions while leaving the container usable.
        if (compositeDisposable.size() > 0) {
            compositeDisposable.clear()
        }
    }

    /**
     * 设置单击模式
     */
    fun setOnlyClick(isOnlyClick: Boolean) {
        // The read-only text and the edit field are always shown one at a time.
        viewBinding.tvAddressInput.visibility = if (isOnlyClick) View.VISIBLE else View.GONE
        viewBinding.etAddressInput.visibility = if (isOnlyClick) View.GONE else View.VISIBLE
    }

    /**
     * 输入框是无文本状态
     */
    fun isEmptyInput(): Boolean {
        // Null, empty and whitespace-only text all count as empty.
        val inputText = viewBinding.etAddressInput.text?.toString()
        return inputText.isNullOrEmptyOrBlank()

    }

    companion object {
        /**
         * Used both as the throttle window and as the fade duration.
         */
        private const val PICK_INTERVAL_TIME = 300L
    }


    /**
     * Turns TextWatcher callbacks into Observable emissions, pushing through the most recently
     * stored emitter.
     */
    private class KeywordsInputWatcher : TextWatcher, ObservableOnSubscribe<String> {

        private var emitter: ObservableEmitter<String>? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Nothing is emitted until subscribe has stored an emitter, or after that emitter is
            // disposed.
            emitter?.let { emitter ->
                //当前状态不是disposed的时候才发射事件
                if (!emitter.isDisposed) {
                    // Text is trimmed and null becomes "", so "  ab " emits "ab".
                    val inputKeywords = s?.toString()?.trim() ?: ""
                    emitter.onNext(inputKeywords)
                }
            }
        }


        override fun subscribe(emitter: ObservableEmitter<String>) {
            // Each new subscription replaces the stored emitter, so only the latest subscriber
            // receives text.
            this.emitter = emitter
        }
    }

}
