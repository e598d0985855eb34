/*
 * Binds entrance entries to cells with left and right spacers. It toggles the spacers by position,
 * then loads each icon from its assembled URL and sets the title.
 */
package com.ca.jalvabex.customer.app.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.entity.EnEntranceBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EnEntranceSidesLipAdapter extends BaseQuickAdapter<EnEntranceBean.ValueBean.DetailBean, BaseViewHolder> {
    /**
     * Size of the list at construction; the last position is taken as this minus one.
     */
    private int dataSize;

    public EnEntranceSidesLipAdapter(Context context, @NonNull List<EnEntranceBean.ValueBean.DetailBean> data) {
        super(R.layout.item_entrance_sides_lip_en, data);
        this.dataSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, EnEntranceBean.ValueBean.DetailBean item) {
        // Spacer visibility is set even for null items; setGone's flag is true for the left spacer
        // at position 0 and for the right spacer at dataSize - 1.
        int position = helper.getLayoutPosition();
        //向左偏移间隙
        helper.setGone(R.id.v_left_entrance, position == 0);
        //向右偏移间隙
        helper.setGone(R.id.v_right_entrance, position == (dataSize-1));

        // Null entries keep the recycled icon and title.
        if (item == null) {
            return;
        }
        ImageView ivEntrance = helper.getView(R.id.iv_entrance_sides_lip_icon);
        GlideUtils.getInstance()
                .LoadContextBitmap(
                        RequestUtils.assembleImageUrl(item.url),
                        ivEntrance);
        helper.setText(R.id.tv_entrance_sides_lip_name, item.title);
    }
}
