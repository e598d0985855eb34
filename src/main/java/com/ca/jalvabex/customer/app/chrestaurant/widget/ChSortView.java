/*
 * Drives a row of filter tabs inflated from a layout into a FlexboxLayout. Every child but the
 * last maps by index to an entry of restsCategorys, and the last child is an all-filters tab over
 * the whole recipesCategorys list. setTextView styles each tab bold and dark while its data is
 * highlighted, and binds a click that sends tracking and opens a selection dialog. A dialog result
 * goes to the OnItemSelectListener, then to tracking, and finally the same tab is restyled from
 * the updated beans. Each tab also gets a Gson deep copy of its list, taken when
 * notifyDataSetChange runs, which the dialogs receive as the initial categories.
 */
package com.ca.jalvabex.customer.app.chrestaurant.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.contact.BuriedPointContact;
import com.ca.jalvabex.customer.app.chrestaurant.dialog.ChScreenAllDialog;
import com.ca.jalvabex.customer.app.chrestaurant.dialog.ChScreenListDialog;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChSortView extends FrameLayout {
    private FlexboxLayout fblContent;

    private TagClickListener clickListener;
    private OnItemSelectListener listener;
    private BuriedPointContact buriedPointListener;

    /**
     * Used only to deep-copy category lists by a JSON round trip, so that the copy does not share
     * beans with the live list.
     */
    private Gson gson=new Gson();

    public ChSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChSortView(@NonNull Context context) {
        this(context,null);
    }

    public ChSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));

        LayoutInflater.from(getContext()).inflate(R.layout.ch_restaurant_list_sort_layout, this);
        fblContent = findViewById(R.id.fbl_content);
    }

    /**
     * For example, with four children, children 0, 1 and 2 take restsCategorys entries 0 to 2, and
     * child 3 takes all of recipesCategorys with index -1. A fresh copy is made for each child, so
     * no two tabs share a snapshot.
     */
    public void notifyDataSetChange(List<CategoryBean> restsCategorys, List<CategoryBean> recipesCategorys, List<Item> selectItems) {
        int restsChildCount = fblContent.getChildCount();
        for (int i = 0; i < restsChildCount; i++) {
            TextView view = (TextView) fblContent.getChildAt(i);

            if(i == restsChildCount-1){
                //筛选数据用初始的recipesCategorys
                List<CategoryBean> initRecipesCategorys = gson.fromJson(gson.toJson(recipesCategorys),new TypeToken<List<CategoryBean>>() {}.getType());
                setTextView(recipesCategorys,initRecipesCategorys,selectItems,view,-1);
            }else {
                //筛选数据用初始的restsCategorys
                List<CategoryBean> initRestsCategorys = gson.fromJson(gson.toJson(restsCategorys),new TypeToken<List<CategoryBean>>() {}.getType());
                setTextView(restsCategorys,initRestsCategorys,selectItems,view,i);
            }
        }
    }

    /**
     * A tab is shown only when the list is non-null and has an entry at index. Index -1 always
     * passes the size check, so any non-null list, even an empty one, shows the all-filters tab.
     * That tab is selected if any bean is highlighted, and its text is never set here. For an
     * indexed tab, an "order" category with a displayable selection shows the selected item's
     * name, and any other shows the category name.
     */
    private void setTextView(List<CategoryBean> categories, List<CategoryBean> initCategories, List<Item> selectItems, TextView textView, int index) {
        if(categories!=null&&categories.size()>index ){
            boolean selected;
            if(index<0){
                boolean isHigh=false;
                for (CategoryBean categoryBean : categories) {
                    isHigh|=categoryBean.isHighlight();
                }
                selected=isHigh;
            }else {
                CategoryBean categoryBean = categories.get(index);

                boolean high = categoryBean.isHighlight();
                boolean selectedCategory = categoryBean.shouldDisplayCategoryItemSelected();

                selected=high;
                textView.setText(TextUtils.equals("order",categoryBean.code)&&selectedCategory?categoryBean.shouldDisplayCategoryItemName():categoryBean.name);
            }
            textView.setTypeface(Typeface.defaultFromStyle(selected? Typeface.BOLD:Typeface.NORMAL));
            textView.setTextColor(ContextCompat.getColor(getContext(),selected? R.color.color_333333:R.color.color_666666));
            // Each call replaces the tab's previous click listener with one bound to the lists
            // passed in now.
            textView.setOnClickListener(view1 -> {
                if(clickListener!=null){
                    clickListener.click();
                }
                if(buriedPointListener!=null){
                    if(index<0){
                        buriedPointListener.clickRestsFilter();
                    }else{
                        // The list may have shrunk since this listener was bound. In that case the
                        // tap is dropped and no dialog opens.
                        if(categories.size()<=index){
                            return;
                        }
                        CategoryBean categoryBean = categories.get(index);
                        if(categoryBean!=null){
                            if(categoryBean.isOrderCategory()){
                                buriedPointListener.clickRestsSort();
                            }else if(categoryBean.isAreasCategory()){
                                buriedPointListener.clickAreaSlicer();
                            }else if(categoryBean.isTimesCategory()){
                                buriedPointListener.clickTimesSlicer();
                            }
                        }
                    }
                }
                showSelectDialog(categories,initCategories,selectItems,textView,index);
            });
            textView.setVisibility(VISIBLE);
        }else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Repeated fast taps are ignored. The context must be an Activity, because each dialog builder
     * casts to one. Index -1 opens the all-filters dialog over the whole list, together with the
     * original selected items.
     */
    private void showSelectDialog(List<CategoryBean> categories, List<CategoryBean> initCategories,List<Item> selectItems, TextView textView,int index) {
        if(FastClickUtils.isFastClick()){
            return;
        }

        if(categories!=null&&categories.size()>index ){
            if(index<0){
                new ChScreenAllDialog.Builder((Activity) getContext())
                        .setCategoryBeans(categories).setInitCategoryBeans(initCategories)
                        .setOriginItems(selectItems)
                        .setTitle(getResources().getString(R.string.ch_screen_all))
                        .setItemSelectListener(items -> {
                            if(this.listener!=null){
                                this.listener.select(items);
                            }
                            if(buriedPointListener!=null){
                                // Tracking receives the filterList entries of every returned item,
                                // flattened into one list. A null result skips tracking.
                                if(items!=null){
                                    List<String> filterAll=new ArrayList<>();
                                    for (Item item : items) {
                                        if(item!=null&&item.filterList!=null){
                                            filterAll.addAll(item.filterList);
                                        }
                                    }
                                    buriedPointListener.selectedRestsFilter(filterAll);
                                }

                            }
                            setTextView(categories,initCategories,selectItems,textView,index);

                        }).show();
                // Returning here keeps index -1 from reaching categories.get below.
                return;
            }

            CategoryBean categoryBean = categories.get(index);
            // A times category uses the all-filters dialog for just its own bean, with that bean's
            // snapshot as its initial state. Every other category uses the list dialog, which gets
            // no snapshot.
            if(categoryBean.isTimesCategory()){
                // 营业时间筛选弹框
                new ChScreenAllDialog.Builder((Activity) getContext())
                        .setCategoryBean(categoryBean).setInitCategoryBean(initCategories.get(index))
                        .setTitle(categoryBean.name)
                        .setItemSelectListener(
                                items -> {
                                    if(listener!=null){
                                        listener.select(items);
                                    }
                                    if(buriedPointListener!=null){
                                        if(categoryBean.isTimesCategory()){
                                            buriedPointListener.selectedTimesSlicer();
                                        }
                                    }
                                    setTextView(categories, initCategories, selectItems, textView, index);
                                }).show();
            }else {
                // 其他筛选弹框
                new ChScreenListDialog.Builder((Activity) getContext())
                        .setCategoryBean(categoryBean)
                        .setItemSelectListener(
                                items -> {
                                    if(listener!=null){
                                        listener.select(items);
                                    }
                                    if(buriedPointListener!=null){

                                        // Only the first returned item's filter is tracked, or an
                                        // empty string when the list is empty. A null result skips
                                        // tracking.
                                        if(items!=null){
                                            String filter="";
                                            if(!items.isEmpty()){
                                                Item item = items.get(0);
                                                filter = item.filter;
                                            }

                                            if(categoryBean.isOrderCategory()){
                                                buriedPointListener.selectedRestsSort(filter);
                                            }else if(categoryBean.isAreasCategory()){
                                                buriedPointListener.selectedAreaSlicer(filter);
                                            }
                                        }
                                    }
                                    // Restyles the tab from the beans, which the dialog may have
                                    // changed, so its highlight and label follow the new choice.
                                    setTextView(categories, initCategories, selectItems, textView, index);
                                }).show();
            }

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
