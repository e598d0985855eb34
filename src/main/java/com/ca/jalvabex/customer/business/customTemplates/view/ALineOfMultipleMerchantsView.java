/*
 * Home-page template showing a horizontal list of merchants with a title and a "more" area.
 * initView runs from the base constructor. It seeds the list with three blank entries and wires an
 * item click that opens store details. initData then either hides the template when there are no
 * merchants, or sets the title and swaps in the real list. removeBroccoli forwards to the adapter.
 * A click on the more area that passes the base class's fast-click filter opens TakeOutActivity
 * with the template's restaurant type and shipping type.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.bean.ALineOfMultipleMerchantsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.customTemplates.adapter.MultipleMerchantsAdapter;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.takeOut.activity.TakeOutActivity;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ALineOfMultipleMerchantsView extends BaseCustomTemplateView {

    private MultipleMerchantsAdapter adapter;
    private TextView tvTitle;
    private ImageView ivTitle;
    /**
     * Kept from initData so the more-area click can read the restaurant type and shipping type.
     */
    private ALineOfMultipleMerchantsBean aLineOfMultipleMerchantsBean;
    /**
     * Shipping type passed to store details on item clicks; it stays null until
     * setPreferShippingType is called. The more area uses the bean's own preferShippingType
     * instead.
     */
    private String shippingType;

    public void setPreferShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public ALineOfMultipleMerchantsView(Context context) {
        super(context);
    }

    public ALineOfMultipleMerchantsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ALineOfMultipleMerchantsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ALineOfMultipleMerchantsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View parentView) {
        tvTitle = parentView.findViewById(R.id.tv_template_title);
        ivTitle = parentView.findViewById(R.id.iv_template_title);
        LinearLayout llMoreMultipleMerchants = parentView.findViewById(R.id.ll_more_multiple_merchants);
        llMoreMultipleMerchants.setOnClickListener(this);
        BounceRecyclerView rvMultipleMerchants = parentView.findViewById(R.id.rv_multiple_merchants);

        rvMultipleMerchants.setNestedScrollingEnabled(false);
        rvMultipleMerchants.setHasFixedSize(true);
        rvMultipleMerchants.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Three blank RestaurantsBean entries give the list rows to draw before initData replaces
        // them with real data.
        List<RestaurantsBean> mDataList=new ArrayList<>();
        for(int i=0;i<3;i++){
            RestaurantsBean restaurantsBean=new RestaurantsBean();
            mDataList.add(restaurantsBean);
        }
        adapter = new MultipleMerchantsAdapter(context, mDataList);
        adapter.openLoadAnimation();
        rvMultipleMerchants.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Reads from the adapter's current data, so after replaceData a tap maps to the real
            // merchant at that position; a null entry is ignored.
            RestaurantsBean item2 = (RestaurantsBean) adapter.getData().get(position);
            if (item2 == null) {
                return;
            }
            // Passes the restaurant id, the whole parcelable bean, this view's shippingType and
            // the store trace id to the store-details route, then records the click with the same
            // bean.
            Bundle b = new Bundle();
            b.putInt("KEY_RESTAURANTS_ID", item2.id);
            b.putParcelable("KEY_RESTAURANTS_DATA", item2);
            b.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
            b.putString("KEY_STORE_TRACE_ID", item2.rTraceId);
            StoreDetailsRouter.startStoreDetailsActivity(context, b);
            HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_REC_RESTS_CLICK.getMark(), item2);
        });
    }
    public void initData(List<RestaurantsBean> newData,ALineOfMultipleMerchantsBean aLineOfMultipleMerchantsBean){
        this.aLineOfMultipleMerchantsBean=aLineOfMultipleMerchantsBean;
        // A null or empty list hides the whole template and reports the change to VdsAgent. The
        // bean is stored first either way, so the more area still has it.
        if (newData == null || newData.size() == 0) {
            //当门店为空时，隐藏整个模板
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this,GONE);
        } else {
            // When there is data, the bean and its value must be non-null, since value.title is
            // read without a check. Title type 0 shows desc as text, and type 1 loads detail as an
            // image URL into ivTitle. A null title, or any other type, leaves both title views
            // unchanged.
            if(aLineOfMultipleMerchantsBean.value.title!=null&&aLineOfMultipleMerchantsBean.value.title.type == 0){
                tvTitle.setText(aLineOfMultipleMerchantsBean.value.title.desc);
            }
            else if (aLineOfMultipleMerchantsBean.value.title!=null&&aLineOfMultipleMerchantsBean.value.title.type == 1){
                GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(aLineOfMultipleMerchantsBean.value.title.detail), ivTitle);
            }
            if(adapter!=null){
                // replaceData swaps out the three blank entries set up in initView.
                adapter.replaceData(newData);
            }
        }
    }
    /**
     * 移除骨架屏
     */
    public void removeBroccoli(){
        if(adapter!=null){
            adapter.removeBroccoli();
        }
    }
    @Override
    public void onNotFastClickCallBack(View v) {
        if(v.getId()==R.id.ll_more_multiple_merchants){
            Bundle b = new Bundle();
            // If the bean or its value is missing, TakeOutActivity still starts but with empty
            // extras; restaurantTypeId is passed as its string form.
            if(aLineOfMultipleMerchantsBean!=null&&aLineOfMultipleMerchantsBean.value!=null){
                b.putString("KEY_TAKE_OUT_CHARACTER", String.valueOf(aLineOfMultipleMerchantsBean.value.restaurantTypeId));//带入传值
                b.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", aLineOfMultipleMerchantsBean.value.preferShippingType);
            }
            Intent intent = new Intent(context, TakeOutActivity.class);
            intent.putExtras(b);
            context.startActivity(intent);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_a_line_of_multiple_merchants;
    }
}
