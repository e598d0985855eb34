/*
 * Builds an empty-state screen in code: a 162dp icon, a description 4dp below it and an optional
 * button 16dp below that, all centred horizontally. Instances come only from the nested Builder,
 * which collects values with defaults and passes them to the private constructor, so the view
 * cannot be inflated from XML. The init block makes the view fill its parent. It then runs
 * setupViews, which creates the children with fresh ids. Only after that does setupConstraints
 * place the children by those ids. Nothing can be changed after construction; a different look
 * needs another build().
 */
package ca.jalvabex.common.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.R
import ca.jalvabex.common.ktx.shapeDrawable
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 *
 * 空白占位图+描述文字+可选按钮组合的控件
 */
@SuppressLint("ViewConstructor")
class CommonBlankPlaceHolderView private constructor(
    context: Context,
    private val icon: BlankPlaceIconType,
    private val text: String,
    @ColorRes private val textColorRes: Int,
    private val textSizeSp: Float,
    private val buttonText: String,
    @ColorRes private val buttonTextColorRes: Int,
    private val buttonTextSizeSp: Float,
    private val buttonDrawable: Drawable?,
    private val topMarginDp: Int?,
    private val onButtonClick: (() -> Unit)?
) : ConstraintLayout(context) {

    /**
     * 占位图标类型
     */
    enum class BlankPlaceIconType(@DrawableRes val drawableRes: Int) {
        /**
         * Each constant only carries the drawable that setupViews puts into iconView; TYPE_COMMON
         * is what the Builder uses when setIconType is never called.
         */
        TYPE_COMMON(R.drawable.common_icon_place_holder_common),
        TYPE_BANK_CARD(R.drawable.common_icon_place_holder_bank_card),
        TYPE_COUPON_RELATED(R.drawable.common_icon_place_holder_coupon_related),
        TYPE_EVALUATE(R.drawable.common_icon_place_holder_evaluate),
        TYPE_GROUP_DELIVERY(R.drawable.common_icon_place_holder_group_delivery),
        TYPE_LOCATION_FAILED(R.drawable.common_icon_place_holder_location_failed),
        TYPE_LOCATION_NO_OPEN(R.drawable.common_icon_place_holder_location_no_open),
        TYPE_LOGIN(R.drawable.common_icon_place_holder_login),
        TYPE_NO_COLLECT(R.drawable.common_icon_place_holder_no_collect),
        TYPE_NO_MESSAGE(R.drawable.common_icon_place_holder_no_message),
        TYPE_NO_NETWORK(R.drawable.common_icon_place_holder_no_network),
        TYPE_NO_ORDERS(R.drawable.common_icon_place_holder_no_orders),
        TYPE_NO_RESTAURANT(R.drawable.common_icon_place_holder_no_restaurant),
        TYPE_OPERATION_FAILED(R.drawable.common_icon_place_holder_operation_failed),
        TYPE_OPERATION_SUCCESS(R.drawable.common_icon_place_holder_operation_success),
        TYPE_POINTS(R.drawable.common_icon_place_holder_points),
        TYPE_SEARCH_NO_RESULT(R.drawable.common_icon_place_holder_search_no_result),
        TYPE_SHOPPING_CART(R.drawable.common_icon_place_holder_shopping_cart)
    }

    private val iconView = ImageView(context)

    private val describeTextView = AppCompatTextView(context)

    private val btnTextView = AppCompatTextView(context)

    init {
        // -1 is MATCH_PARENT for both sides, so the placeholder covers its whole container; the
        // side padding keeps centred content 10dp off the edges.
        layoutParams = LayoutParams(-1, -1)
        setPadding(dp2px(10), 0, dp2px(10), 0)
        // Order matters: setupConstraints refers to the ids assigned in setupViews and clones the
        // children already added, so swapping the calls would leave nothing to constrain.
        setupViews()
        setupConstraints()
    }

    private fun setupViews() {
        // ConstraintSet addresses views by id, so each child gets a unique generated id before it
        // is added.
        iconView.id = View.generateViewId()
        iconView.setImageResource(icon.drawableRes)
        val iconSize = dp2px(162f).toInt()
        iconView.layoutParams = LayoutParams(iconSize, iconSize)
        addView(iconView)

        describeTextView.id = View.generateViewId()
        describeTextView.text = text
        describeTextView.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        describeTextView.setTextColor(ContextCompat.getColor(context, textColorRes))
        describeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        describeTextView.gravity = Gravity.CENTER
        addView(describeTextView)

        btnTextView.id = View.generateViewId()
        // The button is added even when hidden, because setupConstraints always connects it below
        // the text. GONE keeps it from taking space or receiving taps, and the styling and
        // listener below are then skipped.
        btnTextView.visibility = if (buttonText.isNotNullOrEmptyOrBlank())
            View.VISIBLE
        else View.GONE
        if (buttonText.isNotNullOrEmptyOrBlank()) {
            btnTextView.text = buttonText
            btnTextView.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            btnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSizeSp)
            btnTextView.setTextColor(ContextCompat.getColor(context, buttonTextColorRes))
            btnTextView.setPadding(dp2px(24), dp2px(6), dp2px(24), dp2px(6))
            // A caller-supplied drawable replaces the default rounded shape as it is; the Builder
            // leaves this null unless setButtonBackgroundRes received one.
            if (buttonDrawable != null) {
                btnTextView.background = buttonDrawable
            } else {
                // 未指定按钮背景时使用默认的圆角背景
                btnTextView.background = shapeDrawable {
                    setColor(ContextCompat.getColor(context, R.color.common_color_13C2C2))
                    cornerRadius = dp2px(6f)
                }
            }
            // With a null onButtonClick a tap does nothing, so a button with text but no callback
            // still shows.
            btnTextView.onNoDoubleClickListener {
                onButtonClick?.invoke()
            }
        }
        addView(btnTextView)
    }

    private fun setupConstraints() {
        val constraintSet = ConstraintSet()
        // clone(this) also copies each child's size params, so the 162dp icon size survives
        // applyTo; only the connections are added on top.
        constraintSet.clone(this)

        // 未指定上边距时图标垂直居中，否则距顶部 topMarginDp
        if (topMarginDp == null) {
            // Pinned to both parent edges, bias 0.5 puts the icon's centre halfway, so only the
            // icon is centred and the text and button hang below the middle. With topMarginDp = 24
            // the icon top instead sits 24dp below the parent top, since top padding is 0.
            constraintSet.connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(iconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.setVerticalBias(iconView.id , .5f)
        } else {
            constraintSet.connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dp2px(topMarginDp))
        }
        constraintSet.centerHorizontally(iconView.id, ConstraintSet.PARENT_ID)

        // Text and button hang off the view above them, so moving the icon moves both; a GONE
        // button keeps its connection without taking space.
        constraintSet.connect(describeTextView.id, ConstraintSet.TOP, iconView.id, ConstraintSet.BOTTOM, dp2px(4))
        constraintSet.centerHorizontally(describeTextView.id, ConstraintSet.PARENT_ID)

        constraintSet.connect(btnTextView.id, ConstraintSet.TOP, describeTextView.id, ConstraintSet.BOTTOM, dp2px(16))
        constraintSet.centerHorizontally(btnTextView.id, ConstraintSet.PARENT_ID)

        constraintSet.applyTo(this)
    }

    /**
     * [CommonBlankPlaceHolderView]的构建-建造者
     */
    class Builder(private val context: Context) {
        //占位图标类型
        private var iconType: BlankPlaceIconType = BlankPlaceIconType.TYPE_COMMON

        //占位图描述文字
        private var text: String = ""
        /**
         * Defaults are the 666666 colour resource at 14sp for the description and the FFFFFF one
         * at 14sp for the button; an empty text still adds the description view.
         */
        private var textColorRes = R.color.common_color_666666
        private var textSizeSp = 14f

        //占位图下方的操作按钮
        private var buttonText: String = ""
        private var buttonTextColorRes = R.color.common_color_FFFFFF
        private var buttonTextSizeSp = 14f
        /**
         * null selects the default shape: the 13C2C2 colour resource with 6dp rounded corners.
         */
        private var buttonDrawable: Drawable? = null

        /**
         * null centres the icon vertically; any number, 0 included, switches to a fixed distance
         * from the top.
         */
        private var topMarginDp: Int? = null

        private var onButtonClick: (() -> Unit)? = null

        fun setIconType(type: BlankPlaceIconType): Builder {
            iconType = type
            return this
        }

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun setTextColorRes(@ColorRes resId: Int): Builder {
            this.textColorRes = resId
            return this
        }

        fun setTextSizeSp(size: Float): Builder {
            this.textSizeSp = size
            return this
        }

        fun setButtonText(text: String): Builder {
            this.buttonText = text
            return this
        }

        fun setButtonTextColorRes(@ColorRes resId: Int): Builder {
            this.buttonTextColorRes = resId
            return this
        }

        fun setButtonTextSizeSp(size: Float): Builder {
            this.buttonTextSizeSp = size
            return this
        }

        /**
         * Takes a Drawable, not a resource id; null restores the default background.
         */
        fun setButtonBackgroundRes(buttonDrawable: Drawable?): Builder {
            this.buttonDrawable = buttonDrawable
            return this
        }

        fun setTopMarginDp(dp: Int?): Builder {
            this.topMarginDp = dp
            return this
        }

        /**
         * The callback can only run if buttonText passes the visibility check in setupViews;
         * otherwise no listener is attached.
         */
        fun setOnButtonClick(block: () -> Unit): Builder {
            onButtonClick = block
            return this
        }

        /**
         * Each call constructs a new view from the values set so far, so one Builder can be reused
         * or changed between builds.
         */
        fun build() = CommonBlankPlaceHolderView(
            context = context,
            icon = iconType,
            text = text,
            textColorRes = textColorRes,
            textSizeSp = textSizeSp,
            buttonText = buttonText,
            buttonTextColorRes = buttonTextColorRes,
            buttonTextSizeSp = buttonTextSizeSp,
            buttonDrawable = buttonDrawable,
            topMarginDp = topMarginDp,
            onButtonClick = onButtonClick
        )
    }
}
