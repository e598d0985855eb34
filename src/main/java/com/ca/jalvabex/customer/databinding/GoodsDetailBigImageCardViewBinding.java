/*
 * Binds the big image card of the goods detail screen: a ViewPager2 of photos, two page labels, an
 * appointment time row with its text, and a GoodsDetailSeckillView. Its only inflate method adds
 * the layout's views directly into a required parent and then binds that parent. As a result,
 * getRoot returns the parent rather than a newly created view. bind either returns a binding whose
 * six child fields are non-null or throws, naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsDetailSeckillView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsDetailBigImageCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GoodsDetailSeckillView goodSeckillView;

  @NonNull
  public final LinearLayout llAppointTime;

  @NonNull
  public final AppCompatTextView tvAppointTime;

  @NonNull
  public final AppCompatTextView tvGoodsPhotoPage;

  @NonNull
  public final AppCompatTextView tvImagePageDetails;

  @NonNull
  public final ViewPager2 vpGoodsPhotos;

  private GoodsDetailBigImageCardViewBinding(@NonNull View rootView,
      @NonNull GoodsDetailSeckillView goodSeckillView, @NonNull LinearLayout llAppointTime,
      @NonNull AppCompatTextView tvAppointTime, @NonNull AppCompatTextView tvGoodsPhotoPage,
      @NonNull AppCompatTextView tvImagePageDetails, @NonNull ViewPager2 vpGoodsPhotos) {
    this.rootView = rootView;
    this.goodSeckillView = goodSeckillView;
    this.llAppointTime = llAppointTime;
    this.tvAppointTime = tvAppointTime;
    this.tvGoodsPhotoPage = tvGoodsPhotoPage;
    this.tvImagePageDetails = tvImagePageDetails;
    this.vpGoodsPhotos = vpGoodsPhotos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailBigImageCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time. A null parent fails here
    // with the message "parent" rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_detail_big_image_card_view, parent);
    // Binds parent, not the value returned by inflate. The lookups search all of parent's
    // descendants, so if parent already holds a view with one of these ids, the first match in
    // child order is the one bound.
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailBigImageCardViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was missing. For
    // example, if good_seckill_view is present and ll_appoint_time is absent, the message names
    // ll_appoint_time.
    missingId: {
      id = R.id.good_seckill_view;
      GoodsDetailSeckillView goodSeckillView = ViewBindings.findChildViewById(rootView, id);
      if (goodSeckillView == null) {
        break missingId;
      }

      id = R.id.ll_appoint_time;
      LinearLayout llAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time;
      AppCompatTextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_photo_page;
      AppCompatTextView tvGoodsPhotoPage = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPhotoPage == null) {
        break missingId;
      }

      id = R.id.tv_image_page_details;
      AppCompatTextView tvImagePageDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePageDetails == null) {
        break missingId;
      }

      id = R.id.vp_goods_photos;
      ViewPager2 vpGoodsPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpGoodsPhotos == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views; rootView is stored without a cast.
      return new GoodsDetailBigImageCardViewBinding(rootView, goodSeckillView, llAppointTime,
          tvAppointTime, tvGoodsPhotoPage, tvImagePageDetails, vpGoodsPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
