/*
 * Shows one points-detail entry per row of item_points_detail: its description, the points change,
 * the running total credit and the date. The total credit is clamped at zero before it is
 * formatted into a localized string.
 */
package com.ca.jalvabex.customer.business.points.adapter;

import android.content.Context;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.PointsDetailBean;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * =============================
 * 积分明细适配器.
 * <p>
 * <p>
  * =============================
 */
public class PointsRecordAdapter extends BaseQuickAdapter<PointsDetailBean, BaseViewHolder> {

    private final Context context;

    public PointsRecordAdapter(Context context, List<PointsDetailBean> list) {
        super(R.layout.item_points_detail, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PointsDetailBean bean) {
        // show_desc and show_type are shown as given, with no null or empty handling here.
        holder.setText(R.id.tv_desc_points_detail, bean.show_desc);
        // The amount text is built from show_type followed by point.
        holder.setText(R.id.tv_points_points_detail, bean.show_type + bean.point);

        // 信用
        int total_credit = bean.metadata.total_credit;
        // A negative total is shown as zero, so a metadata total_credit of -5 displays as 0 and 12
        // stays 12. bean.metadata must be non-null.
        if (total_credit < 0) {
            total_credit = 0;
        }

        // The pointDetail_totalCredit string is used as a String.format pattern that receives the
        // clamped int.
        holder.setText(R.id.tv_total_credit_points_detail, String.format(context.getResources().getString(R.string.pointDetail_totalCredit), total_credit));

        // 日期
        holder.setText(R.id.tv_date_points_detail, DateUtils.convertLongFormatToPattern(bean.created_at, "yyyy-MM-dd"));
    }
}
