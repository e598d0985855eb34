/*
 * Shows a label and a value side by side, with an optional question icon that reports a click back
 * to the caller. The view inflates payment_view_label_value into itself, either from XML or
 * through Builder, which copies its settings into fields before initView reads them. initView
 * applies padding, then applies text, sizes and colors only when they are set, and finally hands
 * the question state to setHasQuestion. That method stores a PromptInfo as a tag on the label row
 * and wires a click listener that reads the tag and the callback field when the click happens.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod;
import ca.jalvabex.android.payment.util.DensityUtils;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public class PaymentLabelValueView extends ConstraintLayout {
    private Context context;
    private int paddingTop;
    private int paddingLeft;
    private int paddingBottom;
    private int paddingRight;
    private ImageView imageView;
    private int labelColor;
    private int labelSize;
    private int valueColor;
    private int valueSize;
    private String label;
    private String value;
    private boolean hasQuestion = false;
    private RelativeLayout labelLayout;
    private ViewClickCallback viewClickCallback;
    /**
     * Stored as a tag on labelLayout and handed back unchanged through ViewClickCallback when the
     * label row is clicked.
     */
    private PaymentWalletMethod.PromptInfo viewTagCallbackValue;

    public interface ViewClickCallback{
        void onViewClick(PaymentWalletMethod.PromptInfo viewTagCallbackValue);
    }

    /**
     * The XML constructors leave every styling field at zero or null, so initView keeps the
     * layout's own text, sizes and colors and hides the question icon.
     */
    public PaymentLabelValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PaymentLabelValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Every field must be copied before initView runs, because initView reads them to style the
     * inflated children.
     */
    private PaymentLabelValueView(Builder builder) {
        // setContext must be called on the Builder before build, since this context goes to super
        // and is also used to inflate the layout.
        super(builder.context);
        this.context = builder.context;
        this.paddingTop = builder.paddingTop;
        this.paddingLeft = builder.paddingLeft;
        this.paddingBottom = builder.paddingBottom;
        this.paddingRight = builder.paddingRight;

        this.labelColor = builder.labelColor;
        this.labelSize = builder.labelSize;
        this.valueColor = builder.valueColor;
        this.valueSize = builder.valueSize;
        this.label = builder.label;
        this.value = builder.value;
        this.hasQuestion = builder.hasQuestion;
        this.viewTagCallbackValue = builder.viewTagCallbackValue;
        this.viewClickCallback = builder.viewClickCallback;

        initView();
    }

    /**
     * A label or value left null or empty, and a size or color left at 0, keeps the inflated
     * layout's own setting; padding is always applied, so unset sides become 0 dp.
     */
    public static class Builder {
        private Context context;
        private int paddingTop =0;
        private int paddingLeft =0;
        private int paddingRight =0;
        private int paddingBottom =0;
        private int labelColor;
        private int labelSize;
        private int valueColor;
        private int valueSize;
        private String label;
        private String value;
        private boolean hasQuestion = false;
        private PaymentWalletMethod.PromptInfo viewTagCallbackValue;
        private ViewClickCallback viewClickCallback;

        public Builder setViewClickCallback(ViewClickCallback viewClickCallback){
            this.viewClickCallback = viewClickCallback;
            return this;
        }

        public Builder setHasQuestion(boolean hasQuestion){
            this.hasQuestion = hasQuestion;
            return this;
        }

        public Builder setLabel(String label){
            this.label = label;
            return this;
        }

        public Builder setValue(String value){
            this.value = value;
            return this;
        }

        public Builder setContext(Context context){
            this.context = context;
            return this;
        }

        public Builder setPaddingTop(int paddingTop){
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom){
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft){
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight){
            this.paddingRight = paddingRight;
            return this;
        }

        /**
         * The label size reaches setTextSize unconverted, while the value size is first passed
         * through DensityUtils.dp2px.
         */
        public Builder setLabelSize(int labelSize){
            this.labelSize = labelSize;
            return this;
        }

        public Builder setLabelColor(int labelColor){
            this.labelColor = labelColor;
            return this;
        }

        public Builder setValueSize(int valueSize){
            this.valueSize = valueSize;
            return this;
        }

        public Builder setValueColor(int valueColor){
            this.valueColor = valueColor;
            return this;
        }

        public Builder setClickCallbackValue(PaymentWalletMethod.PromptInfo viewTagCallbackValue){
            this.viewTagCallbackValue = viewTagCallbackValue;
            return this;
        }

        public PaymentLabelValueView build(){
            return new PaymentLabelValueView(this);
        }
    }

    private void initView(){
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below find them inside it.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.payment_view_label_value,this);
        ConstraintLayout layout = rootView.findViewById(R.id.label_value_layout);
        AppCompatTextView tvLabel = rootView.findViewById(R.id.tv_label);
        AppCompatTextView tvValue = rootView.findViewById(R.id.tv_value);
        imageView = rootView.findViewById(R.id.iv_question);
        labelLayout = rootView.findViewById(R.id.rl_label);
        // Padding is given in dp and converted per side; for example, setPaddingLeft(16) yields
        // DensityUtils.dp2px(context, 16) on the left.
        layout.setPadding(DensityUtils.dp2px(context,paddingLeft),DensityUtils.dp2px(context,paddingTop),DensityUtils.dp2px(context,paddingRight),DensityUtils.dp2px(context,paddingBottom));
        if(labelSize != 0){
            tvLabel.setTextSize(labelSize);
        }
        if(!TextUtils.isEmpty(label)){
            tvLabel.setText(label);
        }

        // A color of 0 (fully transparent) counts as unset and is never applied.
        if(labelColor != 0){
            tvLabel.setTextColor(labelColor);
        }

        if(valueSize != 0){
            tvValue.setTextSize(DensityUtils.dp2px(context,valueSize));
        }
        if(!TextUtils.isEmpty(value)){
            tvValue.setText(value);
        }
        if(valueColor != 0){
            tvValue.setTextColor(valueColor);
        }
        // Builder-made views use the builder's question settings; XML-made views pass false and a
        // null callback, so the icon starts hidden.
        setHasQuestion(hasQuestion,viewTagCallbackValue,viewClickCallback);

    }

    /**
     * Can be called again after construction; a null callback keeps whichever callback was stored
     * earlier.
     */
    public void setHasQuestion(boolean hasQuestion,PaymentWalletMethod.PromptInfo viewTagCallbackValue,ViewClickCallback viewClickCallback){
        if(viewClickCallback != null){
            this.viewClickCallback = viewClickCallback;
        }
        if(hasQuestion){
            imageView.setVisibility(VISIBLE);
            // The click handler reads this tag at click time, so a later call with a new
            // PromptInfo changes what is delivered without any other change.
            labelLayout.setTag(R.id.payment_wallet_detail_question_tag,viewTagCallbackValue);
            labelLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback field is read when the click happens, so a callback stored
                    // after the listener was attached is still used; with no callback the click
                    // does nothing.
                    if(PaymentLabelValueView.this.viewClickCallback != null){
                        PaymentLabelValueView.this.viewClickCallback.onViewClick((PaymentWalletMethod.PromptInfo)labelLayout.getTag(R.id.payment_wallet_detail_question_tag));
                    }
                }
            });

        }else {
            // Only the icon is hidden; a tag and click listener set by an earlier call stay on
            // labelLayout.
            imageView.setVisibility(GONE);
        }

    }
}
