/*
 * Builds one rounded tag view per LabelItemBean for a FlowLayout. Each tag takes its text colour,
 * fill colour and optional border from the bean. The corner radius, border width and spacing are
 * given in dp and converted with Utils.dip2px.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.LabelItemBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;

import java.util.List;

public class LabelItemAdapter extends TagAdapter<LabelItemBean> {

    public LabelItemAdapter(List<LabelItemBean> list) {
        super(list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(FlowLayout parent, int position, LabelItemBean labelItemBean) {
        // The layout is inflated with no parent, so the root's layout_ attributes are dropped;
        // that is why explicit MarginLayoutParams are set before the view is returned.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_item, null);
        tv.setTextColor(labelItemBean.getTextColor());
        tv.setText(labelItemBean.getName());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(labelItemBean.getBgColor());
        drawable.setCornerRadius(Utils.dip2px(2));
        int borderColor = labelItemBean.getBorderColor();
        // A border colour of 0 means no border, so a fully transparent border cannot be asked for
        // and is drawn as none.
        if (borderColor != 0) {
            drawable.setStroke(Utils.dip2px(1), borderColor);
        }

        tv.setBackground(drawable);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top and right margins are set, both 6dp, so each tag keeps a gap from the tag
        // to its right and the row above it, but none on its left or bottom edge.
        params.setMargins(0, Utils.dip2px(6), Utils.dip2px(6), 0);

        tv.setLayoutParams(params);
        return tv;
    }

}
