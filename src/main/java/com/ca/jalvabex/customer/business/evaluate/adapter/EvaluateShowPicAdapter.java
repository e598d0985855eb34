/*
 * Binds each picture URL in the list into a square, rounded image cell, loading the image through
 * GlideUtils with a placeholder for loading and for errors. The third cell (layout position 2) can
 * carry an overlay when the caller's total count is over three. With showMoreErrand set, that
 * overlay is a count banner that shows the total. Otherwise it is a full-cell obscuration layer,
 * shown only when showMore is also set. Every other cell hides the overlay again, because recycled
 * holders keep whatever visibility they were last given.
 */
package com.ca.jalvabex.customer.business.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.kit.roundedimageview.RoundedImageView;

import java.util.List;

public class EvaluateShowPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Side length of each cell; RelativeLayout.LayoutParams takes it as pixels, for both width and
     * height.
     */
    private int size;
    /**
     * Total picture count supplied by the caller and compared against 3; it is not derived from
     * the list's size.
     */
    private int number;
    private boolean showMore;
    private int roundRadius;
    private boolean showMoreErrand;

    public EvaluateShowPicAdapter(Context context, List<String> picData, final int dpSize, int number, boolean showMore, int roundRadius, boolean showMoreErrand) {
        super(R.layout.layout_evaluate_img, picData);
        this.context = context;
        size = dpSize;
        this.number = number;
        this.showMore = showMore;
        this.roundRadius = roundRadius;
        this.showMoreErrand = showMoreErrand;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        // One params object sizes the image here and, in the obscuration branch, also the overlay,
        // so the two stay the same square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);

        final RoundedImageView pic = helper.getView(R.id.iv_evaluate_img);
        pic.setCornerRadius(roundRadius);
        final RelativeLayout obscurationLayout = helper.getView(R.id.rl_obscuration_evaluate);
        final RelativeLayout photosNumberLayout = helper.getView(R.id.rl_photos_number);
        pic.setLayoutParams(layoutParams);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item),
                pic, roundRadius, PictureUtils.getPlaceholderPic(90, 90), PictureUtils.getPlaceholderPic(90, 90));
        if (showMoreErrand) {

            // With number 7, the cell at position 2 widens the banner to the cell size, keeps the
            // banner's own height, and formats 7 into the string resource.
            if (number > 3 && helper.getLayoutPosition() == 2) {
                ViewGroup.LayoutParams llp = photosNumberLayout.getLayoutParams();
                llp.width = size;
                photosNumberLayout.setLayoutParams(llp);
                photosNumberLayout.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent so the analytics SDK sees
                // it.
                VdsAgent.onSetViewVisibility((View) photosNumberLayout, View.VISIBLE);
                helper.setText(R.id.tv_photos_number, String.format(context.getResources().getString(R.string.runErrand_sheet), number));
            } else {
                // Hiding is needed here: a holder recycled from position 2 would otherwise keep
                // its banner.
                photosNumberLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) photosNumberLayout, View.GONE);
            }
        } else {
            // the third picture carries the overlay when there are more than three
            if (showMore && number > 3 && helper.getLayoutPosition() == 2) {
                obscurationLayout.setLayoutParams(layoutParams);
                obscurationLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) obscurationLayout, View.VISIBLE);
            } else {
                obscurationLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) obscurationLayout, View.GONE);
            }
        }
    }
}
