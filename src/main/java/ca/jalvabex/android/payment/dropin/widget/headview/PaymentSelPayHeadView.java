/*
 * Builds a payment header that lays out a list of HTML strings as centred bold text lines, with a
 * countdown label beside a title. The view inflates its own layout and keeps references to the
 * countdown label, title, root container and content container. initHeadView does the full setup:
 * it hides the root for missing or empty data, or else clears the countdown and applies
 * background, padding and lines. updateHeadView only rebuilds the lines. setCdTime fills in the
 * countdown and reveals the title. Because initHeadView clears the countdown text, a countdown set
 * before it is lost until the next setCdTime.
 */
package ca.jalvabex.android.payment.dropin.widget.headview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.common.HtmlCompatV2;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList.PaymentPayHeadShowInfo;
import ca.jalvabex.android.payment.util.DensityUtils;
import ca.jalvabex.android.utils.CollectionUtils;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;

import java.util.List;

public class PaymentSelPayHeadView extends ConstraintLayout implements PaymentSelPayHeadViewInterface {
    /**
     * Countdown label: initHeadView empties it, and only setCdTime puts text in it.
     */
    private AppCompatTextView tvCdView;
    private AppCompatTextView tvTitle;
    private ConstraintLayout rootLayout;
    private LinearLayout contentLayout;

    public PaymentSelPayHeadView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentSelPayHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentSelPayHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PaymentSelPayHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this and the lookups below search its children.
        View view = inflater.inflate(R.layout.payment_view_sel_pay_head,this);

        tvCdView = view.findViewById(R.id.tv_cd_time);
        tvTitle = view.findViewById(R.id.tv_title);
        rootLayout = view.findViewById(R.id.ll_head_view);
        contentLayout = view.findViewById(ca.jalvabex.android.payment.R.id.ll_content);
    }

    @Override
    public void initHeadView(PaymentPayHeadShowInfo paymentPayHeadShowInfo) {
        // Null info or an empty HTML list hides only the inner root layout, not this view itself.
        if(paymentPayHeadShowInfo == null || CollectionUtils.checkCollectionEmpty(paymentPayHeadShowInfo.getHtmlText())){
            //如果数据为空，隐藏该布局
            rootLayout.setVisibility(GONE);
        }else{
            rootLayout.setVisibility(VISIBLE);
            // Clears the time from an earlier display so it does not show until setCdTime runs
            // again.
            tvCdView.setText("");
            setBackground(paymentPayHeadShowInfo);
            setContent(paymentPayHeadShowInfo.getHtmlText());
        }
    }

    @Override
    public void updateHeadView(PaymentPayHeadShowInfo paymentPayHeadShowInfo) {
        FtLogger.e("PaymentSelPayHeadView--updateHeadView");
        // Unlike initHeadView, null or empty input leaves the current content and visibility as
        // they are, and background and padding are not reapplied.
        if(paymentPayHeadShowInfo != null && !CollectionUtils.checkCollectionEmpty(paymentPayHeadShowInfo.getHtmlText())){
            rootLayout.setVisibility(VISIBLE);
            setContent(paymentPayHeadShowInfo.getHtmlText());
        }
    }

    @Override
    public void setCdTime(String time) {
        // Null or empty times are ignored, so the last shown time stays.
        if(!TextUtils.isEmpty(time)){
            if(tvTitle.getVisibility() != VISIBLE){
                tvTitle.setVisibility(VISIBLE);
            }
            tvCdView.setText(time);
        }
    }

    private void setBackground(PaymentPayHeadShowInfo paymentPayHeadShowInfo){
        //top或bottom不为0时才设置背景色
        if(paymentPayHeadShowInfo.getMarginTop() !=0 || paymentPayHeadShowInfo.getMarginBottom()!=0){
            rootLayout.setBackgroundColor(Color.parseColor(paymentPayHeadShowInfo.getBackgroundColor()));
        }
        // Padding is always reset from the margins, which are converted from dp to pixels, so zero
        // margins clear any earlier padding.
        contentLayout.setPadding(0,
                DensityUtils.dp2px(getContext(),paymentPayHeadShowInfo.getMarginTop()),
                0,
                DensityUtils.dp2px(getContext(),paymentPayHeadShowInfo.getMarginBottom()));
    }

    private void setContent(List<String> htmlList){
        // Old lines are removed first, so repeated calls replace the content instead of appending
        // to it.
        contentLayout.removeAllViews();
        for (String item:htmlList) {
            AppCompatTextView textView =getTextView(item);
            // Null or empty strings produce no view and are skipped, so the line count can be
            // lower than the list size.
            if(textView != null){
                contentLayout.addView(textView);
            }
        }
    }

    private AppCompatTextView getTextView(String htmlText){
        if(!TextUtils.isEmpty(htmlText)){
            AppCompatTextView textView = new AppCompatTextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // The single-argument setTextSize interprets 12 as scaled pixels (sp).
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.payment_color_333333));
            textView.setTextStyleCompat(TextStyleCompatEnum.BOLD);
            textView.setIncludeFontPadding(false);
            textView.setText(HtmlCompatV2.INSTANCE.fromHtml(htmlText,0));
            return textView;
        }else{
            return null;
        }
    }

    @Override
    public View getView(){
        // Returns the view itself so callers holding only the interface can add it to a layout.
        return this;
    }
}
