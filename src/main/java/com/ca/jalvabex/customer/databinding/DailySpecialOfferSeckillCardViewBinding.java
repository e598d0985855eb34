package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for daily_special_offer_seckill_card_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DailySpecialOfferSeckillCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final DailySpecialOfferSeckillGoodsLayoutBinding includeSeckillLayout;

  private DailySpecialOfferSeckillCardViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull DailySpecialOfferSeckillGoodsLayoutBinding includeSeckillLayout) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.includeSeckillLayout = includeSeckillLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static DailySpecialOfferSeckillCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.daily_special_offer_seckill_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialOfferSeckillCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_seckill_layout;
      View includeSeckillLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSeckillLayout == null) {
        break missingId;
      }
      DailySpecialOfferSeckillGoodsLayoutBinding binding_includeSeckillLayout = DailySpecialOfferSeckillGoodsLayoutBinding.bind(includeSeckillLayout);

      return new DailySpecialOfferSeckillCardViewBinding(rootView, clContent,
          binding_includeSeckillLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
