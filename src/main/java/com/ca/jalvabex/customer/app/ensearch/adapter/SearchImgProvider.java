/*
 * Binds the image row of the recommendation list, which holds two category tiles side by side.
 * viewType 3 is the code SearchRecommendAdapter returns for image beans; convert registers the
 * tile clicks, then fills each tile through setData, or hides both when the row has no image pair.
 */
package com.ca.jalvabex.customer.app.ensearch.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class SearchImgProvider extends BaseItemProvider<SearchRecommendBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_search_recommend_img_layout;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecommendBean data, int position) {
        helper.addOnClickListener(R.id.fl_img1);
        helper.addOnClickListener(R.id.fl_img2);

        FrameLayout fl_img1 = helper.getView(R.id.fl_img1);
        FrameLayout fl_img2 = helper.getView(R.id.fl_img2);

        // INVISIBLE rather than GONE keeps both tiles taking up their space, so an empty row keeps
        // its layout.
        if (data == null || data.img == null) {
            fl_img1.setVisibility(View.INVISIBLE);
            fl_img2.setVisibility(View.INVISIBLE);
            return;
        }

        ImageView iv_img1 = helper.getView(R.id.iv_img1);
        ImageView iv_img2 = helper.getView(R.id.iv_img2);
        TextView tv_img1 = helper.getView(R.id.tv_img1);
        TextView tv_img2 = helper.getView(R.id.tv_img2);

        SearchExpandBean.CategoriesBean.ListBean first = data.img.first;
        SearchExpandBean.CategoriesBean.ListBean second = data.img.second;
        // Each tile is filled independently, so a pair with only a first entry shows the left tile
        // and leaves the right one blank but in place.
        setData(fl_img1, iv_img1, tv_img1, first);
        setData(fl_img2, iv_img2, tv_img2, second);
    }

    /**
     * Parameters are named after the first tile, but this method serves both; a null entry hides
     * only that tile.
     */
    private void setData(FrameLayout fl_img1, ImageView iv_img1, TextView tv_img1, SearchExpandBean.CategoriesBean.ListBean listBean) {

        if (listBean == null) {
            fl_img1.setVisibility(View.INVISIBLE);
        } else {
            fl_img1.setVisibility(View.VISIBLE);
            tv_img1.setText(listBean.categoryName);
            // Loads categoryImage, after RequestUtils.assembleImageUrl, into the tile through
            // GlideUtils, passing two placeholder pictures from PictureUtils.
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(listBean.categoryImage), iv_img1,
                    PictureUtils.getPlaceholderPic(168, 130), PictureUtils.getPlaceholderPic(168, 168));
        }
    }
}
