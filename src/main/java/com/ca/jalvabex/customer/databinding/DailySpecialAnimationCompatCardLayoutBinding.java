/*
 * Binds the daily_special_animation_compat_card_layout content into a parent supplied by the
 * caller. It holds a CarouselView, a MotionLayout and five DailySpecialItemCompatCardView slots.
 * inflate adds the layout's views directly into parent and calls bind on that parent, which
 * therefore serves as the binding's root. bind resolves the seven views by id in a fixed order and
 * builds the binding only when all are present. The first one missing ends the search with a
 * NullPointerException naming its id.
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
import com.ca.jalvabex.customer.app.p_goods.group.widgets.DailySpecialItemCompatCardView;

public final class DailySpecialAnimationCompatCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CarouselView carousel;

  @NonNull
  public final DailySpecialItemCompatCardView currentItem;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final DailySpecialItemCompatCardView nextItem;

  @NonNull
  public final DailySpecialItemCompatCardView nextTwoItem;

  /**
   * A fifth card slot, resolved from R.id.next_two_three. DailySpecialAnimationCardLayoutBinding
   * has no counterpart to it and holds only four card slots.
   */
  @NonNull
  public final DailySpecialItemCompatCardView nextTwoThree;

  @NonNull
  public final DailySpecialItemCompatCardView previousItem;

  private DailySpecialAnimationCompatCardLayoutBinding(@NonNull View rootView,
      @NonNull CarouselView carousel,
      @NonNull DailySpecialItemCompatCardView currentItem, @NonNull MotionLayout motionLayout,
      @NonNull DailySpecialItemCompatCardView nextItem,
      @NonNull DailySpecialItemCompatCardView nextTwoItem,
      @NonNull DailySpecialItemCompatCardView nextTwoThree,
      @NonNull DailySpecialItemCompatCardView previousItem) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.currentItem = currentItem;
    this.motionLayout = motionLayout;
    this.nextItem = nextItem;
    this.nextTwoItem = nextTwoItem;
    this.nextTwoThree = nextTwoThree;
    this.previousItem = previousItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialAnimationCompatCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because it becomes the root of the binding; the check runs before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent, so the views that bind
    // looks for end up inside parent.
    inflater.inflate(R.layout.daily_special_animation_compat_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialAnimationCompatCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.carousel;
      CarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.current_item;
      DailySpecialItemCompatCardView currentItem = ViewBindings.findChildViewById(rootView, id);
      if (currentItem == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.next_item;
      DailySpecialItemCompatCardView nextItem = ViewBindings.findChildViewById(rootView, id);
      if (nextItem == null) {
        break missingId;
      }

      id = R.id.next_two_item;
      DailySpecialItemCompatCardView nextTwoItem = ViewBindings.findChildViewById(rootView, id);
      if (nextTwoItem == null) {
        break missingId;
      }

      id = R.id.next_two_three;
      DailySpecialItemCompatCardView nextTwoThree = ViewBindings.findChildViewById(rootView, id);
      if (nextTwoThree == null) {
        break missingId;
      }

      id = R.id.previous_item;
      DailySpecialItemCompatCardView previousItem = ViewBindings.findChildViewById(rootView, id);
      if (previousItem == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root may be any View whose descendants include all
      // seven ids.
      return new DailySpecialAnimationCompatCardLayoutBinding(rootView, carousel, currentItem,
          motionLayout, nextItem, nextTwoItem, nextTwoThree, previousItem);
    }
    // Example: if next_two_item is found but next_two_three is not, id holds R.id.next_two_three
    // here, and the message ends with the resource name id/next_two_three.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
