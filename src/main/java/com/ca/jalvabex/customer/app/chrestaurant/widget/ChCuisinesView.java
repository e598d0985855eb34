/*
 * Shows a horizontal strip of cuisine entries from a CategoryBean, where exactly one entry is
 * marked selected through the items' own selected flags. A tap checks the position, moves the
 * selection with setCurrentItem and then reports the position to the ChCuisinesViewListener. When
 * the data is null or empty, the view hides itself and tells the activity-scoped
 * ChRestaurantViewModel through cuisinesObservable(false). setCollapsed is passed on to the
 * adapter, which shows a corner mark on the selected entry only while collapsed.
 */
package com.ca.jalvabex.customer.app.chrestaurant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRestaurantViewModel;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChCuisinesView extends FrameLayout {
    private RecyclerView rvCuisinesList;

    private CuisinesAdapter cuisinesAdapter;
    private CategoryBean categoryBean;
    private ChCuisinesViewListener cuisinesViewListener;
    public ChCuisinesView(@NonNull Context context) {
        this(context,null);
    }

    public ChCuisinesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChCuisinesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
        // Only the top padding changes, to 10dp, and the other sides keep whatever padding the
        // view already has.
        setPadding(getPaddingLeft(),Utils.dip2px(10),getPaddingRight(),getPaddingBottom());

        LayoutInflater.from(getContext()).inflate(R.layout.ch_restaurant_list_screen_layout,this);
        rvCuisinesList = findViewById(R.id.rv_cuisines_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        rvCuisinesList.setLayoutManager(linearLayoutManager);

        rvCuisinesList.setHasFixedSize(true);
        cuisinesAdapter = new CuisinesAdapter();
        rvCuisinesList.setAdapter(cuisinesAdapter);

        // The bounds check drops stale positions, for example a tap that arrives just after
        // setNewData replaced the list. The tapped entry is already on screen, so no smooth scroll
        // is requested.
        cuisinesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= cuisinesAdapter.getData().size()) {
                return;
            }
            setCurrentItem(position,false);

            if(cuisinesViewListener!=null){
                cuisinesViewListener.change(position);
            }
        });
    }
    /**
     * Replaces the strip's data, or hides the strip when there is nothing to show.
     */
    public void notifyDataSetChange(CategoryBean categoryBean) {
        if(categoryBean==null||categoryBean.items==null||categoryBean.items.isEmpty()){
            // The ViewModel lookup needs a FragmentActivity context. Through it the activity's
            // other components share one ChRestaurantViewModel instance. With any other context
            // the strip is only hidden.
            if(getContext() instanceof FragmentActivity){
                ViewModelProvider viewModelProvider = ViewModelProviders.of((FragmentActivity) getContext());
                ChRestaurantViewModel chRestaurantViewModel = viewModelProvider.get(ChRestaurantViewModel.class);
                chRestaurantViewModel.cuisinesObservable(false);
            }
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.categoryBean=categoryBean;
        // Selection state lives in the items' selected flags, so whatever flags the new items
        // carry are what get drawn.
        cuisinesAdapter.setNewData(this.categoryBean.items);
    }

    /**
     * Clears every flag and then sets the one at position, leaving a single selected entry. There
     * is no bounds check here: position must be within the current data, or get throws
     * IndexOutOfBoundsException. isSmooth also scrolls the entry into view.
     */
    public void setCurrentItem(int position,boolean isSmooth) {
        for (CategoryBean.Item item : cuisinesAdapter.getData()) {
            item.selected=false;
        }

        CategoryBean.Item item = cuisinesAdapter.getData().get(position);
        item.selected=true;

        cuisinesAdapter.notifyDataSetChanged();

        if(isSmooth){
            rvCuisinesList.smoothScrollToPosition(position);
        }

    }
    public void setCollapsed(boolean collapsed) {
        cuisinesAdapter.setCollapsed(collapsed);
    }

    public void setChCuisinesViewListener(ChCuisinesViewListener listener) {
        this.cuisinesViewListener=listener;
    }


    /**
     * Binds CategoryBean.Item rows. isCollapsed only affects whether the corner mark is shown.
     */
    private static class CuisinesAdapter extends BaseQuickAdapter<CategoryBean.Item,BaseViewHolder> {

        private boolean isCollapsed;
        public CuisinesAdapter() {
            super(R.layout.ch_classify_screen_cuisines_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean.Item item) {
            // The left spacer is hidden on the first row and the right spacer on the last. With a
            // single item, both are hidden. These are set before the null check, so even an empty
            // row gets the edge spacing.
            int layoutPosition = helper.getLayoutPosition();
            helper.setGone(R.id.v_left_limited,layoutPosition==0);
            helper.setGone(R.id.v_right_limited,layoutPosition==getData().size()-1);

            if(item==null){
                return;
            }
            helper.getView(R.id.view_bg).setSelected(item.selected);
            ImageView ivLogo=helper.getView(R.id.iv_logo);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.url),ivLogo,35, PictureUtils.getPlaceholderPic(35,35) ,PictureUtils.getPlaceholderPic(35,35));
            helper.setText(R.id.tv_title,item.name);
            helper.getView(R.id.tv_title).setSelected(item.selected);

            // The corner mark needs both conditions, for example selected but not collapsed leaves
            // it hidden.
            helper.setGone(R.id.iv_corner_mark,item.selected&&isCollapsed);

            helper.getView(R.id.arc_line).setSelected(item.selected);
            }

        /**
         * Redraws every row on every call, even when the value has not changed.
         */
        public void setCollapsed(boolean isCollapsed) {
            if( this.isCollapsed!=isCollapsed){
                this.isCollapsed = isCollapsed;
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter position of a tapped cuisine, after the selection has already moved to
     * it.
     */
    public interface ChCuisinesViewListener{
        void change(int position);
    }
}
