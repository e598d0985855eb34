/*
 * Gives typed access to the root constraint layout of home_second_floor_refresh_header_layout and
 * its three inner views: a text view, a Lottie animation view and a plain background view. inflate
 * creates the root, adds it to a parent if asked, and binds it. bind finds the three views by id
 * in alphabetical order, then builds the binding or throws with the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for home_second_floor_refresh_header_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class HomeSecondFloorRefreshHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headText;

  /**
   * Held as a LottieAnimationView so callers can drive the animation; the binding itself never
   * starts or stops it.
   */
  @NonNull
  public final LottieAnimationView lottHomeRefreshHeader;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View viewHomeRefreshHeaderBg;

  private HomeSecondFloorRefreshHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headText, @NonNull LottieAnimationView lottHomeRefreshHeader,
      @NonNull View viewHomeRefreshHeaderBg) {
    this.rootView = rootView;
    this.headText = headText;
    this.lottHomeRefreshHeader = lottHomeRefreshHeader;
    this.viewHomeRefreshHeaderBg = viewHomeRefreshHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSecondFloorRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSecondFloorRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_second_floor_refresh_header_layout, parent, false);
    // Because the root is added before bind runs, a bind failure still leaves the root inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSecondFloorRefreshHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.lott_home_refresh_header;
      LottieAnimationView lottHomeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (lottHomeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.view_home_refresh_header_bg;
      View viewHomeRefreshHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeRefreshHeaderBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups pass, so a wrong root type
      // surfaces here as ClassCastException.
      return new HomeSecondFloorRefreshHeaderLayoutBinding((ConstraintLayout) rootView, headText,
          lottHomeRefreshHeader, viewHomeRefreshHeaderBg);
    }
    // If only lott_home_refresh_header is absent, head_text is found, the second lookup breaks
    // out, and the message names that Lottie view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
