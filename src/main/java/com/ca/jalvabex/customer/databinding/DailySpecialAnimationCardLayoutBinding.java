/*
 * Binds the daily_special_animation_card_layout content into a parent supplied by the caller. It
 * holds a CarouselView, a MotionLayout and four DailySpecialItemCardView slots named previous,
 * current, next and next-two. inflate attaches the layout's views directly into parent and then
 * calls bind on parent, so the binding's root is that parent. bind builds the binding only when
 * all six views are found, and otherwise throws a NullPointerException naming the missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.CarouselView;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.DailySpecialItemCardView;

public final class DailySpecialAnimationCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CarouselView carousel;

  /**
   * The four card fields share one type and differ only by id, so swapping two ids in the layout
   * would swap which card each field points at without any error.
   */
  @NonNull
  public final DailySpecialItemCardView currentItem;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final DailySpecialItemCardView nextItem;

  @NonNull
  public final DailySpecialItemCardView nextTwoItem;

  @NonNull
  public final DailySpecialItemCardView previousItem;

  private DailySpecialAnimationCardLayoutBinding(@NonNull View rootView,
      @NonNull CarouselView carousel, @NonNull DailySpecialItemCardView currentItem,
      @NonNull MotionLayout motionLayout, @NonNull DailySpecialItemCardView nextItem,
      @NonNull DailySpecialItemCardView nextTwoItem, @NonNull DailySpecialItemCardView previousItem) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.currentItem = currentItem;
    this.motionLayout = motionLayout;
    this.nextItem = nextItem;
    this.nextTwoItem = nextTwoItem;
    this.previousItem = previousItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialAnimationCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because it becomes the root; this check fails before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views directly to parent, because a non-null root makes attachToRoot
    // true; bind then searches parent for them.
    inflater.inflate(R.layout.daily_special_animation_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialAnimationCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.carousel;
      CarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.current_item;
      DailySpecialItemCardView currentItem = ViewBindings.findChildViewById(rootView, id);
      if (currentItem == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.next_item;
      DailySpecialItemCardView nextItem = ViewBindings.findChildViewById(rootView, id);
      if (nextItem == null) {
        break missingId;
      }

      id = R.id.next_two_item;
      DailySpecialItemCardView nextTwoItem = ViewBindings.findChildViewById(rootView, id);
      if (nextTwoItem == null) {
        break missingId;
      }

      id = R.id.previous_item;
      DailySpecialItemCardView previousItem = ViewBindings.findChildViewById(rootView, id);
      if (previousItem == null) {
        break missingId;
      }

      // rootView is kept without a cast, so any parent that contains all six children can back
      // this binding.
      return new DailySpecialAnimationCardLayoutBinding(rootView, carousel, currentItem,
          motionLayout, nextItem, nextTwoItem, previousItem);
    }
    // Example: with carousel and current_item present but motion_layout absent, id equals
    // R.id.motion_layout here, and the message ends with its resource name, id/motion_layout.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
