/*
 * Shows two side-by-side entrance tiles. Each tile gets a title and icon from the first or second
 * entry of an EntranceBean's detail list, and tapping a tile opens that entry's link. initView
 * binds the tiles and registers this view as the click listener for both containers. initData then
 * stores the bean and fills whichever of the two slots the list covers. Clicks read the stored
 * bean, so initData has to run before a tap, and a tap on a slot the list lacks does nothing.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.EntranceBean;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

public class EntranceTwoView extends BaseCustomTemplateView {

    private TextView tvEntranceNameOne;
    private ImageView ivEntranceIconOne;
    private TextView tvEntranceNameTwo;
    private ImageView ivEntranceIconTwo;
    /**
     * Kept from initData so that click handling can later look up the tapped entry's link, goods
     * flag and shipping type.
     */
    private EntranceBean entranceBean;

    public EntranceTwoView(Context context) {
        super(context);
    }

    public EntranceTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EntranceTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EntranceTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        tvEntranceNameOne = view.findViewById(R.id.tv_entrance_name_one);
        ivEntranceIconOne = view.findViewById(R.id.iv_entrance_icon_one);
        // Taps on the first tile's container reach onNotFastClickCallBack, which maps them to
        // entry 0.
        findViewById(R.id.ll_take_out).setOnClickListener(this);

        tvEntranceNameTwo = view.findViewById(R.id.tv_entrance_name_two);
        ivEntranceIconTwo = view.findViewById(R.id.iv_entrance_icon_two);
        // Taps on the second tile's container map to entry 1.
        findViewById(R.id.ll_remark_on).setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.ll_take_out) {
            // Bounds check for entry 0, so with an empty detail list the tap is ignored instead of
            // navigating.
            if (!CollectionUtils.checkPositionInCollection(entranceBean.value.detailBeans, 0)) {
                return;
            }
            EntranceBean.ValueBean.DetailBean bean = entranceBean.value.detailBeans.get(0);
            clickEntranceItemView(bean.link, bean.show_goods, bean.preferShippingType);
        } else if (v.getId() == R.id.ll_remark_on) {
            // Needs at least two entries, so a list of one leaves the second tile doing nothing
            // when tapped.
            if (!CollectionUtils.checkPositionInCollection(entranceBean.value.detailBeans, 1)) {
                return;
            }
            EntranceBean.ValueBean.DetailBean bean = entranceBean.value.detailBeans.get(1);
            clickEntranceItemView(bean.link, bean.show_goods, bean.preferShippingType);
        }

    }

    /**
     * Sets the goods flag on the shared LinkSkipActivityManager instance first and then navigates,
     * so the skip runs with this entry's flag.
     */
    private void clickEntranceItemView(String link, boolean show_goods, String preferShippingType) {
        LinkSkipActivityManager instance = LinkSkipActivityManager.getInstance();
        instance.setShowGoods(show_goods);
        instance.skipActivity(context, link, preferShippingType);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_entrance_double_horizotal;
    }

    public void initData(EntranceBean entranceBean) {
        this.entranceBean = entranceBean;
        // Each slot is filled only if the list reaches it. With one entry the second tile keeps
        // its layout defaults, and with none both tiles do.
        if (entranceBean.value.detailBeans.size() > 0) {
            tvEntranceNameOne.setText(entranceBean.value.detailBeans.get(0).title);
            // The same 45 by 45 placeholder from PictureUtils is passed for both placeholder
            // arguments of the image load.
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(RequestUtils.assembleImageUrl(entranceBean.value.detailBeans.get(0).icon.url)), ivEntranceIconOne,
                    PictureUtils.getPlaceholderPic(45, 45),
                    PictureUtils.getPlaceholderPic(45, 45)
            );
        }
        if (entranceBean.value.detailBeans.size() > 1) {
            tvEntranceNameTwo.setText(entranceBean.value.detailBeans.get(1).title);
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(RequestUtils.assembleImageUrl(entranceBean.value.detailBeans.get(1).icon.url)), ivEntranceIconTwo,
                    PictureUtils.getPlaceholderPic(45, 45),
                    PictureUtils.getPlaceholderPic(45, 45)
            );
        }

    }
}
