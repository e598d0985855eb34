/*
 * A toolbar that inflates a custom title layout and shows a left back image or left text, a bold
 * centre title, a right image or right text, and a bottom divider. The constructor adds the
 * inflated layout, applies XML attributes through loadAttr, then routes taps on the left and right
 * click areas to one ClickListener that can be set or replaced at any time. Child views are looked
 * up lazily inside the inflated layout the first time they are used. Showing left text hides the
 * back image, and the right text and right image hide each other.
 */
package com.jalvabex.ca.common.widgets.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.dp2px
import jalvabex.common.android.widgets.R

/**
 * @Desc 通用标题栏
 */
class CusToolBar : Toolbar {
    /**
     * Inflated with attachToRoot false, so the addView call in the constructor is what attaches it
     * to the toolbar.
     */
    private val customView = LayoutInflater.from(context).inflate(R.layout.widgets_cus_title_layout, this, false)

    /**
     * While null, taps on either side do nothing.
     */
    private var listener: ClickListener? = null

    //外部可调用add布局
    val content: View
        get() = customView

    /**
     * Generates the one-, two- and three-argument constructors, so both code and XML inflation
     * with (context, attrs) can create the view.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Sets a 45dp minimum height, converted to pixels.
        minimumHeight = dp2px(45)
        addView(customView)
        // Runs after addView, and its first touch of each lazy view resolves that view from
        // customView.
        loadAttr(attrs)

        // The safe call means taps made before setTitleClickListener are ignored.
        rlRightLayout.setOnClickListener {
            listener?.onRightClickCallback()
        }
        rlLeftLayout.setOnClickListener {
            listener?.onLeftClickCallback()
        }
    }


    /**
     * title栏总设置背景
     */
    fun setBgColor(color: Int) {
        flCusTitle.setBackgroundColor(color)
    }

    fun setBottomLineVisible(visible: Boolean) {
        // INVISIBLE keeps the divider's space, so the toolbar height does not change.
        vBottomLine.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setLeftImage(@DrawableRes resource: Int) {
        // Zero or negative IDs are ignored and the current image stays.
        if (resource > 0) ivLeftBack.setImageResource(resource)
    }

    fun setLeftLayoutClickable(clickable: Boolean) {
        rlLeftLayout.isClickable = clickable
    }

    fun setLeftTextVisible(isVisible: Boolean) {
        // INVISIBLE keeps the text's space, while setLeftImageVisible uses GONE.
        tvLeftTitle.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setLeftImageVisible(isVisible: Boolean) {
        ivLeftBack.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightLayoutVisible(isVisible: Boolean) {
        rlRightLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightImageVisible(visible: Boolean) {
        ivRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 左边支持string
     */
    fun setLeftText(@StringRes stringId: Int) {
        // An ID of zero changes nothing, so the image and any earlier text stay as they were.
        if (stringId > 0) {
            //左边Title和左边箭头不能同时存在
            ivLeftBack.visibility = View.INVISIBLE
            tvLeftTitle.visibility = View.VISIBLE
            tvLeftTitle.setText(stringId)
        }
    }

    /**
     * 描述：设置右侧栏点击事件
     * @param clickable 是否可点
     */
    fun setRightLayoutClickable(clickable: Boolean) {
        rlRightLayout.isClickable = clickable
    }

    /**
     * 中间Title支持string和int
     */
    fun setCenterTitle(@StringRes title: Int) {
        // An ID of zero leaves the title untouched; any positive ID also forces the title visible.
        if (title > 0) {
            tvCenterTitle.visibility = View.VISIBLE
            tvCenterTitle.text = context.getString(title)
            tvCenterTitle.setText(title)
        }
    }

    /**
     * A null title clears the text but still makes the view visible.
     */
    fun setCenterTitle(title: String?) {
        tvCenterTitle.visibility = View.VISIBLE
        tvCenterTitle.text = title
    }

    /**
     * 中间Title颜色
     */
    fun setCenterTitleColor(@ColorInt color: Int) {
        // Setting a colour also forces the title visible, even if it has no text.
        tvCenterTitle.visibility = View.VISIBLE
        tvCenterTitle.setTextColor(color)
    }

    /**
     * 右边图片
     */
    fun setRightImage(@DrawableRes resource: Int) {
        // With zero, only the image is hidden; the right layout and the right text keep their
        // current state.
        if (resource > 0) {
            rlRightLayout.visibility = View.VISIBLE
            //右边图片和右边文字不能同时存在
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(resource)
            tvRight.visibility = View.GONE
        } else {
            ivRight.visibility = View.GONE
        }
    }

    /**
     * 标题栏背景样式
     */
    fun setTitleLayoutBgStyle(style: Int) {
        // Any value other than BG_STYLE_WHITE, including BG_STYLE_TRANSPARENT, gives a transparent
        // background. This sets the toolbar's own background, not flCusTitle, which loadAttr
        // paints white by default and which sits on top of it.
        if (style == BG_STYLE_WHITE) {
            setBackgroundResource(android.R.color.white)
        } else {
            setBackgroundResource(android.R.color.transparent)
        }
    }

    fun setRightSearchImage(@DrawableRes resource: Int) {
        if (resource > 0) {
            rlRightLayout.visibility = View.VISIBLE
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(resource)
            // Replaces the image's layout params with a fixed 22x19dp box aligned right and
            // centred vertically, and later setRightImage calls keep these params.
            var layoutParams = RelativeLayout.LayoutParams(dp2px(22), dp2px(19))
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            ivRight.layoutParams = layoutParams
            tvRight.visibility = View.GONE
        } else {
            ivRight.visibility = View.GONE
        }
    }

    fun setRightTextColor(@ColorRes color: Int) {
        // Takes a colour resource ID and resolves it, unlike setCenterTitleColor, which takes a
        // colour value.
        if (color > 0) {
            tvRight.setTextColor(resources.getColor(color))
        }
    }

    /**
     * 右边text
     */
    fun setRightText(@StringRes text: Int) {
        if (text > 0) {
            rlRightLayout.visibility = View.VISIBLE
            tvRight.visibility = View.VISIBLE
            tvRight.text = context.getString(text)
            ivRight.visibility = View.GONE
        } else {
            tvRight.visibility = View.GONE
        }

    }

    /**
     * 右边text
     */
    fun setRightText(text: String?) {
        // Null or empty hides only the text; the image and the right layout keep their state.
        if (text.isNullOrEmpty()) {
            tvRight.visibility = View.GONE
        } else {
            rlRightLayout.visibility = View.VISIBLE
            tvRight.visibility = View.VISIBLE
            tvRight.text = text
            ivRight.visibility = View.GONE
        }
    }

    /**
     * 通过xml加载属性
     */
    private fun loadAttr(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CusToolBar)
        // With no layoutBackground attribute, the title area is white.
        val bgColor = array.getColor(R.styleable.CusToolBar_layoutBackground, Color.parseColor("#FFFFFF"))
        val leftText = array.getString(R.styleable.CusToolBar_leftText)
        val leftImageResource = array.getResourceId(R.styleable.CusToolBar_leftImageResource, 0)
        val rightText = array.getString(R.styleable.CusToolBar_rightText)
        val rightImages = array.getResourceId(R.styleable.CusToolBar_rightImageResource, 0)

        val centerTitleText = array.getString(R.styleable.CusToolBar_centerTitleText)
        // Zero means "not set", so an explicit colour of 0 is treated as absent and no colour is
        // applied.
        val centerTitleTextColor = array.getColor(R.styleable.CusToolBar_centerTitleTextColor, 0)

        val bottomLine = array.getBoolean(R.styleable.CusToolBar_bottomLine, false)

        val leftTextColor = array.getColor(R.styleable.CusToolBar_leftTextColor, 0)
        val rightTextColor = array.getColor(R.styleable.CusToolBar_rightTextColor, 0)
        array.recycle()

        flCusTitle.setBackgroundColor(bgColor)

        // Left text is shown only when no left image attribute is given.
        if (!leftText.isNullOrEmpty() && leftImageResource == 0) {
            ivLeftBack.visibility = View.INVISIBLE
            tvLeftTitle.visibility = View.VISIBLE
            tvLeftTitle.text = leftText
        }

        // The colour is applied only if the text actually ended up visible here.
        if (tvLeftTitle.visibility == View.VISIBLE && leftTextColor != 0) {
            tvLeftTitle.setTextColor(leftTextColor)
        }

        //右边图片和右边文字不能同时存在
        if (!rightText.isNullOrEmpty() && rightImages == 0) {
            rlRightLayout.visibility = View.VISIBLE
            tvRight.visibility = View.VISIBLE
            tvRight.text = rightText
            ivRight.visibility = View.GONE
        } else tvRight.visibility = View.GONE

        if (tvRight.visibility == View.VISIBLE && rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor)
        }

        // The image is set only when there is no left text. If both attributes are given, neither
        // branch runs, so the back image keeps the layout's default.
        if (leftImageResource > 0 && leftText.isNullOrEmpty()) ivLeftBack.setImageResource(leftImageResource)

        // If both rightText and rightImageResource are given, the text branch above has already
        // hidden tvRight and this else hides ivRight, so neither shows. With only an image, e.g.
        // rightImageResource set and no rightText, the image shows and the text stays hidden.
        if (rightImages > 0 && rightText.isNullOrEmpty()) {
            rlRightLayout.visibility = View.VISIBLE
            ivRight.visibility = View.VISIBLE
            ivRight.setImageResource(rightImages)
            tvRight.visibility = View.GONE
        } else ivRight.visibility = View.GONE

        if (!centerTitleText.isNullOrEmpty()) {
            tvCenterTitle.visibility = View.VISIBLE
            tvCenterTitle.text = centerTitleText
        }

        if (tvCenterTitle.visibility == View.VISIBLE && centerTitleTextColor != 0) {
            tvCenterTitle.setTextColor(centerTitleTextColor)
        }

        // The divider defaults to INVISIBLE when bottomLine is absent.
        vBottomLine.visibility = if (bottomLine) View.VISIBLE else View.INVISIBLE
    }

    //中间Title布局
    private val tvCenterTitle by lazy {
        // Fake bold is applied once, when the title is first looked up.
        customView.findViewById<AppCompatTextView>(R.id.tv_center_title).apply {
            //加粗
            paint.isFakeBoldText = true
        }
    }

    //最外层布局，设置背景使用
    private val flCusTitle by lazy {
        customView.findViewById<View>(R.id.fl_cus_title)
    }

    //左边Title布局
    private val tvLeftTitle by lazy {
        customView.findViewById<AppCompatTextView>(R.id.tv_left_title)
    }

    //左边图片布局
    private val ivLeftBack by lazy {
        customView.findViewById<ImageView>(R.id.iv_left_back_title)
    }

    //底部分割线
    private val vBottomLine by lazy {
        customView.findViewById<View>(R.id.v_bottom_line_title)
    }

    //右边图片布局
    private val ivRight by lazy {
        customView.findViewById<ImageView>(R.id.iv_right_title)
    }

    //左边点击事件区域
    private val rlLeftLayout by lazy {
        customView.findViewById<RelativeLayout>(R.id.rl_left_layout_title)
    }

    //右边Title布局
    private val tvRight by lazy {
        customView.findViewById<AppCompatTextView>(R.id.tv_right_title)
    }

    //右边点击事件区域（图片＋文字占位），加点击事件使用
    private val rlRightLayout by lazy {
        customView.findViewById<RelativeLayout>(R.id.rl_right_layout_title)
    }

    /**
     * 获取手机状态栏高度
     */
    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        // Looks up the platform's status bar dimension by name and returns 0 when that resource is
        // not found.
        var resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = this.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * Replaces any earlier listener; passing null turns both callbacks off.
     */
    fun setTitleClickListener(listener: ClickListener?) {
        this.listener = listener
    }

    /**
     * 标题栏点击事件
     */
    interface ClickListener {
        /**
         * 右侧点击事件
         */
        fun onRightClickCallback()

        /**
         * 左侧点击事件
         */
        fun onLeftClickCallback()
    }

    companion object {
        /**
         * Only BG_STYLE_WHITE is tested in setTitleLayoutBgStyle, so this value works only by
         * falling into its else branch.
         */
        const val BG_STYLE_TRANSPARENT = 4097
        const val BG_STYLE_WHITE = 4098
    }
}
