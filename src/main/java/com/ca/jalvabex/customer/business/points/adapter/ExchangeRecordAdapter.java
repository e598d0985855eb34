/*
 * Shows one exchange record per row of item_exchange_record. For each row, convert loads the
 * product picture, fills in the points, product name and creation date, and then sets the status
 * label's text, colour and visibility from the bean's status code. The Context saved by the
 * constructor is used only to read the status strings and colours.
 */
package com.ca.jalvabex.customer.business.points.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ExchangeRecordBean;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * =============================
 * 兑换记录的适配器.
 * <p>
 * <p>
 * =============================
 */
public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder> {

    /**
     * Source of the resources for the status label, kept for the adapter's lifetime.
     */
    private final Context context;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecordBean> list) {
        super(R.layout.item_exchange_record, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean bean) {

        //　商品图片
        ImageView iv_photo_points_goods = helper.getView(R.id.iv_points_goods_exchange_record);
        // Builds the URL from bean.product.img_url, so bean.product must be non-null. The same 89
        // by 78 placeholder picture is passed for both drawable arguments.
        GlideUtils.getInstance().LoadContextRoundBitmap(
                RequestUtils.assembleImageUrl(bean.product.img_url), iv_photo_points_goods, 0,
                PictureUtils.getPlaceholderPic(89, 78),
                PictureUtils.getPlaceholderPic(89, 78));

        // 所需积分
        helper.setText(R.id.tv_points_exchange_record, String.valueOf(bean.point));

        // 商品名称
        helper.setText(R.id.tv_name_exchange_record, bean.product_name);

        // 兑换日期
        helper.setText(R.id.tv_date_exchange_record, DateUtils.convertLongFormatToPattern(bean.created_at,
                "yyyy-MM-dd"));

        // 是否发放
        TextView tvStatus = helper.getView(R.id.tv_status_exchange_record);
        // Rows are reused, so the label is made visible again before the switch. Without this, a
        // row hidden for an unknown status would stay hidden when rebound to status 0, 1 or 2.
        tvStatus.setVisibility(View.VISIBLE);
        // Each visibility change is also reported to VdsAgent with the same value, so keep the two
        // calls paired.
        VdsAgent.onSetViewVisibility(tvStatus, View.VISIBLE);
        // Status 0 and 2 share colour FA4F45 and status 1 uses 999999. Any other code, for example
        // 3, hides the label.
        switch (bean.status) {
            case 0: // 未发放
                tvStatus.setText(context.getResources().getString(R.string.exchangeRecord_notIssued));
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_FA4F45));
                break;
            case 1:     // 已发放
                tvStatus.setText(context.getResources().getString(R.string.exchangeRecord_issued));
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            case 2:  // 取消
                tvStatus.setText(context.getResources().getString(R.string.exchangeRecord_canceled));
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_FA4F45));
                break;
            default:
                tvStatus.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvStatus, View.GONE);
                break;
        }
    }
}
