/*
 * Binds each help-me-buy item to a grid cell. It loads the item's logo with rounded corners and
 * sets the image height from the item's stored width and height.
 */
package com.ca.jalvabex.customer.business.runErrand.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelpByMeAdapter extends BaseQuickAdapter<HelpMeBuyBean, BaseViewHolder> {

    private Context context;

    public HelpByMeAdapter(Context context, List<HelpMeBuyBean> list) {
        super(R.layout.layout_help_by_me, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpMeBuyBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_help_me_by_icon);
        GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(item.logo), ivIcon, 3);
        ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
        // The layout's original height is stored in a tag on the first bind. A recycled view can
        // then restore it when a later item has no known size.
        if (ivIcon.getTag(R.id.iv_help_me_by_icon) == null) {
            ivIcon.setTag(R.id.iv_help_me_by_icon, lp.height);
        }
        if (item.width > 0 && item.height > 0) {
            // Height follows the item's aspect ratio at half of the screen width minus 30dp, with
            // the division done before the multiply; e.g. a 1080px screen with 30dp = 90px gives
            // 495px, and a 400x600 logo yields 495*600/400 = 742px.
            lp.height = ((ScreenUtil.getScreenWidthPx(context) - Utils.dip2px(context, 30)) / 2) * item.height / item.width;
            ivIcon.setLayoutParams(lp);
        } else {
            lp.height = (Integer) ivIcon.getTag(R.id.iv_help_me_by_icon);
            ivIcon.setLayoutParams(lp);
        }
    }
}
