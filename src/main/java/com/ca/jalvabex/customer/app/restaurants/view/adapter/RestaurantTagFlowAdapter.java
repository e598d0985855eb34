/*
 * Supplies MaterialTagFlowLayout with one inflated tag view per StyleTagsBean, filling an optional
 * left icon, the background drawable, the text color and the title from the bean.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;

import java.util.List;

/**
 * 餐厅列表标签适配器
 */
public class RestaurantTagFlowAdapter extends MaterialTagFlowLayout.TagFlowAdapter {
    /**
     * Held by reference, so changes to the caller's list show up only after the flow layout
     * rebinds.
     */
    private final List<StyleTagsBean> tagsBeanList;

    public RestaurantTagFlowAdapter(List<StyleTagsBean> tagsBeanList) {
        this.tagsBeanList = tagsBeanList;
    }


    @Override
    public View onCreateView(Context context, MaterialTagFlowLayout parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.restaurant_list_tag_item_layout, null);
    }

    @Override
    public void onBindView(View convertView, int position) {
        GlideImageView leftIcon = convertView.findViewById(R.id.leftIcon);
        TextView tagView = convertView.findViewById(R.id.tag_view);
        StyleTagsBean bean = tagsBeanList.get(position);
        // A null entry leaves the inflated view with its layout defaults.
        if (bean == null) {
            return;
        }
        // The icon is set visible or gone in both branches, so the result does not depend on the
        // layout's default.
        if (bean.isHasLeftIcon()) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.loadThumbnail(bean.getLeftIcon());
        } else {
            leftIcon.setVisibility(View.GONE);
        }
        convertView.setBackground(bean.getTagBackgroundDrawable(convertView.getContext()));
        tagView.setTextColor(bean.getTextColorInt());
        tagView.setText(bean.getTitle());
    }

    @Override
    public int getCount() {
        // A null list is treated as having no tags.
        return tagsBeanList == null ? 0 : tagsBeanList.size();
    }
}
