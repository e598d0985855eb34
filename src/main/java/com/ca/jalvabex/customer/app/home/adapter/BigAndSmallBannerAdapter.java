/*
 * Binds a list of promotional banner groups, where each row item is itself a list of banner
 * entries laid out as two big banners followed by four small ones. For each non-null entry at
 * positions 0 through 5, convert finds the matching image view, sets the main and secondary
 * titles, and loads the picture through GlideUtils. The picture URL is first completed by
 * RequestUtils.assembleImageUrl. Each slot is written on its own, so a null entry leaves that
 * slot's views with whatever a recycled holder last showed.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.BigAndSmallBannerBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The item type is a whole list, so one RecyclerView row stands for one group of banners rather
 * than one banner.
 */
public class BigAndSmallBannerAdapter extends BaseQuickAdapter<List<BigAndSmallBannerBean.ValueBean.DetailBean>,BaseViewHolder>{

    /**
     * The context argument is not kept; only the layout and the list of groups, which may be null,
     * go to the base adapter.
     */
    public BigAndSmallBannerAdapter(Context contex , @Nullable List<List<BigAndSmallBannerBean.ValueBean.DetailBean>>  bigAndSmallBannerList) {
        super(R.layout.item_operation_activity, bigAndSmallBannerList);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<BigAndSmallBannerBean.ValueBean.DetailBean> bigAndSmallBannerList) {
        // A null or empty group binds nothing. Once the group is non-empty, positions 0 through 5
        // are all read, so each group is expected to hold at least six entries.
        if (null != bigAndSmallBannerList && bigAndSmallBannerList.size() > 0) {
            if (bigAndSmallBannerList.get(0) != null) {
                // Slot 0 fills the first big banner: its image view, main title and secondary
                // title.
                ImageView bigImageOne = helper.itemView.findViewById(R.id.iv_big_banner_one); //大 图片 1
                helper.setText(R.id.tv_big_banner_major_title_one, bigAndSmallBannerList.get(0).majorTitle); //大Banner 1主题主标题
                helper.setText(R.id.tv_big_banner_minor_title_one, bigAndSmallBannerList.get(0).minorTitle);//大Banner 1 主题副标题
                // Big slots pass a 168 by 92 placeholder picture in both placeholder arguments.
                // The small slots below use 80 by 62 in the same way.
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bigAndSmallBannerList.get(0).url) , bigImageOne , 4 ,
                    PictureUtils.getPlaceholderPic(168,92),PictureUtils.getPlaceholderPic(168,92)); //大Banner 1
            }

            // Slot 1 fills the second big banner with the same steps and the same placeholder
            // size.
            if (bigAndSmallBannerList.get(1) != null) {
                ImageView bigImageTwo = helper.itemView.findViewById(R.id.iv_big_banner_two); //大 图片 2
                helper.setText(R.id.tv_big_banner_major_title_two, bigAndSmallBannerList.get(1).majorTitle); //大Banner 2主题主标题
                helper.setText(R.id.tv_big_banner_minor_title_two, bigAndSmallBannerList.get(1).minorTitle);//大Banner 2 主题副标题
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bigAndSmallBannerList.get(1).url) , bigImageTwo , 4 ,
                    PictureUtils.getPlaceholderPic(168,92),PictureUtils.getPlaceholderPic(168,92)); //大Banner 2
            }

            // Slots 2 through 5 fill the four small banners in order, one view set per slot, each
            // with the smaller placeholder.
            if (bigAndSmallBannerList.get(2) != null) {
                ImageView smallImageOne = helper.itemView.findViewById(R.id.iv_small_banner_one); //小 图片 1
                helper.setText(R.id.tv_small_banner_major_title_one, bigAndSmallBannerList.get(2).majorTitle); //小Banner 1 主题主标题
                helper.setText(R.id.tv_small_banner_minor_title_one, bigAndSmallBannerList.get(2).minorTitle); //小Banner 1主题副标题
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bigAndSmallBannerList.get(2).url) , smallImageOne , 4 ,
                    PictureUtils.getPlaceholderPic(80,62), PictureUtils.getPlaceholderPic(80,62)); //小图片 1
            }
            if (bigAndSmallBannerList.get(3) != null) {
                ImageView smallImageTwo = helper.itemView.findViewById(R.id.iv_small_banner_two); //小 图片 2
                helper.setText(R.id.tv_small_banner_major_title_two, bigAndSmallBannerList.get(3).majorTitle); //小Banner 2 主题主标题
                helper.setText(R.id.tv_small_banner_minor_title_two, bigAndSmallBannerList.get(3).minorTitle); //小Banner 2主题副标题
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bigAndSmallBannerList.get(3).url) , smallImageTwo , 4 ,
                    PictureUtils.getPlaceholderPic(80,62), PictureUtils.getPlaceholderPic(80,62)); //小图片2
            }

            if (bigAndSmallBannerList.get(4) != null) {
                ImageView smallImageThree = helper.itemView.findViewById(R.id.iv_small_banner_three); //小 图片 3
                helper.setText(R.id.tv_small_banner_major_title_three, bigAndSmallBannerList.get(4).majorTitle); //小Banner 3 主题主标题
                helper.setText(R.id.tv_small_banner_minor_title_three, bigAndSmallBannerList.get(4).minorTitle); //小Banner 3主题副标题
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bigAndSmallBannerList.get(4).url) , smallImageThree , 4 ,
                    PictureUtils.getPlaceholderPic(80,62), PictureUtils.getPlaceholderPic(80,62)); //小图片3
            }

            if (bigAndSmallBannerList.get(5) != null) {
                ImageView smallImageFour = helper.itemView.findViewById(R.id.iv_small_banner_four); //小 图片4
                helper.setText(R.id.tv_small_banner_major_title_four, bigAndSmallBannerList.get(5).majorTitle); //小Banner 4主题主标题
                helper.setText(R.id.tv_small_banner_minor_title_four, bigAndSmallBannerList.get(5).minorTitle);//小Banner 4主题副标题
                GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(bigAndSmallBannerList.get(5).url) , smallImageFour , 4 ,
                    PictureUtils.getPlaceholderPic(80,62), PictureUtils.getPlaceholderPic(80,62)); //小图片 4
            }
        }
    }
}
