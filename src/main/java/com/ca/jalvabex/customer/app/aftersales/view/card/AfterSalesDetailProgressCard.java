/*
 * Renders the progress timeline of one after-sales refund as a vertical list of inflated rows.
 * bindData either hides the card or rebuilds every row, tagging each log entry as before, at or
 * after the current step. getCardItemView styles a row by that tag, and getRemark colours a remark
 * with an appended customer service prompt. The refund info and click listener are kept in fields
 * because the row code reads the refund's status and number from them rather than from the log
 * entry.
 */
package com.ca.jalvabex.customer.app.aftersales.view.card;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesDetailBean.RefundinfosBean;
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesDetailBean.RefundinfosBean.RefundLogBean;
import com.ca.jalvabex.customer.app.aftersales.view.adapter.AfterSalesDetailAdapter;
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesRefundStatus;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.List;

public class AfterSalesDetailProgressCard extends LinearLayout {

    /**
     * Row styles: entries before the current step, the current step itself, and entries after it.
     */
    private static final  int LAYOUT_ITEM_TYPE_BEFORE = 0;
    private static final int LAYOUT_ITEM_TYPE_NOW = 1;
    private static final int LAYOUT_ITEM_TYPE_AFTER = 2;

    private LayoutInflater mInflater;
    private LinearLayout ll_progress_info;
    private RefundinfosBean data;
    private AfterSalesDetailAdapter.AfterSalesDetailItemClickListener listener;
    public AfterSalesDetailProgressCard(Context context) {
        super(context);
        initViews(context);
    }

    public AfterSalesDetailProgressCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AfterSalesDetailProgressCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AfterSalesDetailProgressCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor calls this, so the container ll_progress_info exists before bindData runs.
     */
    private void initViews(Context context) {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.after_sales_detail_progress_card_layout,this,true);
        ll_progress_info = findViewById(R.id.ll_progress_info);
    }

    public void bindData(RefundinfosBean data, AfterSalesDetailAdapter.AfterSalesDetailItemClickListener listener){

        // A null refund or an empty log hides the whole card and returns before clearing, so
        // earlier rows and the stored data stay as they were.
        if(data == null || CollectionsUtil.isEmpty(data.getRefundLog())){
            setVisibility(GONE);
            return;
        }
        this.data = data;
        this.listener = listener;
        // Old rows are cleared first so repeated binds do not stack timelines.
        ll_progress_info.removeAllViews();
        setVisibility(VISIBLE);
        boolean isLayoutNow = false;
        View cardItemView;
        List<RefundLogBean> refundLog = data.getRefundLog();

        for(int i=0; i < refundLog.size(); i++) {
            RefundLogBean refundLogItemBean = refundLog.get(i );
            // Once a current entry is seen the flag stays set. With four entries where only index
            // 1 is current, index 0 is BEFORE, 1 is NOW, and 2 and 3 are AFTER. With no current
            // entry every row is BEFORE, and any later current entry is NOW again.
            if(refundLogItemBean.getCurrentStatus()){
                isLayoutNow = true;
            }

            if(isLayoutNow && !refundLogItemBean.getCurrentStatus() ){
                cardItemView = getCardItemView(mInflater, refundLogItemBean, LAYOUT_ITEM_TYPE_AFTER,i == refundLog.size()-1);
            }else if(isLayoutNow){
                cardItemView = getCardItemView(mInflater, refundLogItemBean, LAYOUT_ITEM_TYPE_NOW,i == refundLog.size()-1);
            }else {
                cardItemView = getCardItemView(mInflater, refundLogItemBean, LAYOUT_ITEM_TYPE_BEFORE,i == refundLog.size()-1);
            }

            if(cardItemView != null) {
                ll_progress_info.addView(cardItemView);
            }
        }

    }

    private View getCardItemView(LayoutInflater inflater, RefundLogBean data, int layoutType, boolean isLast) {

        if(data == null){
            return null;
        }
        // A fresh row is inflated each time, so any style left unset below keeps the layout's
        // default.
        View view = inflater.inflate(R.layout.item_after_sales_detail_progress_layout,null);
        TextView mTvTitleRefundDes = view.findViewById(R.id.tv_item_content);
        mTvTitleRefundDes.setText(data.getRefundDesc());
        TextView mTvDateLog = view.findViewById(R.id.tv_item_time);
        mTvDateLog.setText(data.getCreateAtStr());
        
        TextView mTvRefundStatusRemark = view.findViewById(R.id.tv_item_status_remark);
        View progress_line = view.findViewById(R.id.progress_line);

        // The remark view is only shown, and the row only made clickable, when the entry has a
        // remark.
        if(!TextUtils.isEmpty(data.getRefundStatusRemark())){
            mTvRefundStatusRemark.setVisibility(VISIBLE);
            // The status check uses the refund-level this.data, not this log entry.
            if(AfterSalesRefundStatus.APPLY_CUSTOMER_SERVICE_INTERVENENCE == this.data.getRefundButtonEnumStatus()){
                mTvRefundStatusRemark.setText(getRemark(data.getRefundStatusRemark()));
            }else{
                mTvRefundStatusRemark.setText(data.getRefundStatusRemark());
            }

            // Every clickable row reports the same refund number and status, taken from the bound
            // refund rather than from the entry.
            view.setOnClickListener(v -> {
                if(listener!=null)listener.onProgressDesClick(
                    this.data.getRefundNo(),this.data.getRefundButtonEnumStatus());
            });
        }
        switch (layoutType){
            // Before rows keep the layout's own look.
            case LAYOUT_ITEM_TYPE_BEFORE:
                
                break;
            case LAYOUT_ITEM_TYPE_NOW:
                
                progress_line.setSelected(true);
                mTvTitleRefundDes.setTextColor(getResources().getColor(R.color.color_333333));
                mTvDateLog.setTextColor(getResources().getColor(R.color.color_666666));
                view.findViewById(R.id.iv_progress).setVisibility(GONE);
                view.findViewById(R.id.iv_progress_last).setVisibility(VISIBLE);
                break;
            case LAYOUT_ITEM_TYPE_AFTER:
                progress_line.setSelected(true);
                view.findViewById(R.id.iv_progress).setBackground(getResources().getDrawable(R.drawable.bg_after_sales_progress_gray_hollow_dot));
                view.findViewById(R.id.iv_progress).setVisibility(VISIBLE);
                view.findViewById(R.id.iv_progress_last).setVisibility(GONE);
                break;
            default:
                break;
        }
        
        // Runs after the switch, so the last row's connecting line is hidden even when NOW or
        // AFTER selected it.
        if(isLast){
            progress_line.setVisibility(GONE);
        }
        return view;
    }

    /**
     * 获取联系客服颜色
     */
    private SpannableString getRemark(String remark){

        // Builds the remark, then a space, then the customer service text. For a 7-char remark and
        // an n-char suffix the string has 8 + n chars and index is 7. The grey span covers 0 to 7,
        // the coloured span covers 8 to 8 + n, and the space at 7 is left unstyled.
        StringBuilder applyCustomerService = new StringBuilder(remark);
        applyCustomerService.append(" ");
        applyCustomerService.append(getContext().getString(R.string.customer_service_apply_click));

        int index = remark.length() ;
        int length = applyCustomerService.toString().length();

        SpannableString spanText = new SpannableString(applyCustomerService.toString());
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.common_color_666666)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan( ContextCompat.getColor(getContext(), R.color.common_color_13C2C2)),index+1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
}
