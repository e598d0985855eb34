/*
 * Builds a horizontal row of toggleable quick-filter chips, one TextView per CategoryBean, and
 * rebuilds it each time data arrives. A tap flips the chip's selected state and writes it back to
 * the bean. It then collects the ids of all chips into selected and unselected lists and reports
 * them as one Item to the OnItemSelectListener. After that it calls the TagClickListener, and it
 * sends a tracking event only when the chip was turned on.
 */
package com.ca.jalvabex.customer.app.chrestaurant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.contact.BuriedPointContact;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChFastView extends LinearLayout {

    /**
     * Holds the code of the last non-null bean handled in notifyDataSetChange. That single code is
     * used as the Item code whichever chip was tapped.
     */
    private String code;

    private TagClickListener clickListener;
    private OnItemSelectListener listener;
    private BuriedPointContact buriedPointListener;

    public ChFastView(Context context) {
        this( context, null);
    }

    public ChFastView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChFastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
        // The left padding is 15dp and the right 7dp, since each chip also adds an 8dp right
        // margin.
        setPadding(Utils.dip2px(15),getPaddingTop(),Utils.dip2px(7),getPaddingBottom());

    }

    public void notifyDataSetChange(List<CategoryBean> list) {
        if(list==null||list.isEmpty()){
            setVisibility(GONE);
            return;
        }
        // Removing the old chips first keeps repeated calls from stacking duplicate chips.
        removeAllViews();
        setVisibility(VISIBLE);

        // With fewer than three beans, each chip has a fixed width of 110dp. Otherwise the chips
        // share the row by equal weight, for example four chips each get a quarter of the width
        // left after margins.
        boolean isAverage=list.size()<3;
        for (final  CategoryBean categoryBean : list) {
            if(categoryBean==null){
                continue;
            }

            TextView textView=new TextView(getContext());
            code = categoryBean.code;
            textView.setSelected(categoryBean.selected);
            textView.setText(categoryBean.name);
            // The bean is stored on the chip so that notifiyClickListener can read its id back
            // from the views.
            textView.setTag(R.id.ch_fast_item_tag,categoryBean);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            textView.setSelected(categoryBean.selected);
            textView.setOnClickListener(v -> {
                // Toggles the chip and copies the new state into the bean, so a later rebuild from
                // the same beans keeps the selection.
                textView.setSelected(!textView.isSelected());
                categoryBean.selected=textView.isSelected();
                notifiyClickListener(textView.getText().toString(),categoryBean.selected);
            });
            textView.setTextColor(ContextCompat.getColorStateList(getContext(),R.color.ch_fast_item_color_selector));
            textView.setBackgroundResource(R.drawable.ch_fast_item_bg_selector);

            textView.setGravity(Gravity.CENTER);
            LayoutParams layoutParams;
            if(isAverage){
                layoutParams=new LayoutParams( Utils.dip2px(getContext(),110), Utils.dip2px(30));
            }else {
                layoutParams=new LayoutParams( 0, Utils.dip2px(30));
                layoutParams.weight=1;
            }
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.rightMargin=Utils.dip2px(8);

            addView(textView,layoutParams);
        }
    }

    /**
     * Scans every child, so all children must be TextViews, and notifyDataSetChange only adds
     * TextViews. Hidden chips count as unselected. Ids are added in child order, and filter is the
     * tapped chip's text.
     */
    private void notifiyClickListener(String filter,boolean isSelected) {
        final List<String> selectedIds=new ArrayList<>();
        List<String> unSelectedIds=new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) getChildAt(i);
            if(childAt.getTag(R.id.ch_fast_item_tag) instanceof CategoryBean){
                CategoryBean category = (CategoryBean)childAt.getTag(R.id.ch_fast_item_tag);
                if(category!=null){
                    if(childAt.getVisibility()==VISIBLE&&childAt.isSelected()){
                        selectedIds.add(category.id);
                    }else {
                        unSelectedIds.add(category.id);
                    }
                }
            }
        }

        if(listener!=null) {
            // Sends a one-element list holding both id lists under the shared code.
            listener.select(new ArrayList<Item>() {{
                Item item = new Item(code, selectedIds);
                item.setUnSelectedIds(unSelectedIds);
                add(item);
            }});
        }
        if(clickListener!=null){
            clickListener.click();
        }
        // Tracking fires only when the chip was turned on, not when it was turned off.
        if(buriedPointListener!=null&&isSelected){
            buriedPointListener.clickShortcutFilter(filter);
        }
    }

    /**
     * Any of the three callbacks may be null, and each one is checked before it is used.
     */
    public void setCategorySelectListener(OnItemSelectListener listener, TagClickListener clickListener, BuriedPointContact buriedPointListener) {
        this.listener=listener;
        this.clickListener=clickListener;
        this.buriedPointListener=buriedPointListener;
    }
}
