/*
 * Holds typed references to the ten child views of address_create_activity_layout under a
 * ConstraintLayout root: project widgets, a Lottie animation view, two plain gradient views and a
 * ViewPager2. Callers get an instance through inflate or bind. inflate only builds the view tree
 * and defers to bind, which finds each child by ID in declaration order and builds the object
 * through the private constructor. Because construction always goes through bind, a binding never
 * has a null field, and each field keeps pointing at the tree it was created from.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.jalvabex.android.address.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailIconView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailMapView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailSubmitButtonView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailTitleView;
import com.ca.jalvabex.address.create.view.widgets.AddressSearchInputCardView;

/**
 * Binding of address_create_activity_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class AddressCreateActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the AddressDetailIconView type with addressDetailRelocationView; only their IDs tell
   * the two apart.
   */
  @NonNull
  public final AddressDetailIconView addressDetailFeedbackView;

  @NonNull
  public final AddressDetailMapView addressDetailMapView;

  @NonNull
  public final AddressDetailIconView addressDetailRelocationView;

  @NonNull
  public final AddressDetailSubmitButtonView addressDetailSubmitView;

  @NonNull
  public final AddressDetailTitleView addressDetailTitleView;

  @NonNull
  public final AddressSearchInputCardView addressSearchCardView;

  @NonNull
  public final LottieAnimationView lottieLoadingRelocation;

  /**
   * Typed as plain View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View vBottomGradientBg;

  @NonNull
  public final View vTopGradientBg;

  @NonNull
  public final ViewPager2 vpAddressCreate;

  /**
   * Private, so only bind can build an instance, and only after every child has been found; the
   * argument order matches the field order.
   */
  private AddressCreateActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressDetailIconView addressDetailFeedbackView, @NonNull AddressDetailMapView addressDetailMapView,
      @NonNull AddressDetailIconView addressDetailRelocationView,
      @NonNull AddressDetailSubmitButtonView addressDetailSubmitView,
      @NonNull AddressDetailTitleView addressDetailTitleView,
      @NonNull AddressSearchInputCardView addressSearchCardView,
      @NonNull LottieAnimationView lottieLoadingRelocation, @NonNull View vBottomGradientBg,
      @NonNull View vTopGradientBg, @NonNull ViewPager2 vpAddressCreate) {
    this.rootView = rootView;
    this.addressDetailFeedbackView = addressDetailFeedbackView;
    this.addressDetailMapView = addressDetailMapView;
    this.addressDetailRelocationView = addressDetailRelocationView;
    this.addressDetailSubmitView = addressDetailSubmitView;
    this.addressDetailTitleView = addressDetailTitleView;
    this.addressSearchCardView = addressSearchCardView;
    this.lottieLoadingRelocation = lottieLoadingRelocation;
    this.vBottomGradientBg = vBottomGradientBg;
    this.vTopGradientBg = vTopGradientBg;
    this.vpAddressCreate = vpAddressCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the returned root is detached and must be added to a container
   * by the caller.
   */
  @NonNull
  public static AddressCreateActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false; the addView below is what attaches, after
   * layout params have been derived from parent. A null parent with attachToParent true throws
   * from addView.
   */
  @NonNull
  public static AddressCreateActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_create_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCreateActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from address_detail_feedback_view to vp_address_create; when several views are
    // absent, only the first missing one in this order is reported, because the block is left at
    // that point.
    missingId: {
      id = R.id.address_detail_feedback_view;
      // The result is cast to the declared type at this assignment, so a view of another class
      // under this ID throws ClassCastException here rather than the missing-view error.
      AddressDetailIconView addressDetailFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailFeedbackView == null) {
        break missingId;
      }

      id = R.id.address_detail_map_view;
      AddressDetailMapView addressDetailMapView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailMapView == null) {
        break missingId;
      }

      id = R.id.address_detail_relocation_view;
      AddressDetailIconView addressDetailRelocationView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailRelocationView == null) {
        break missingId;
      }

      id = R.id.address_detail_submit_view;
      AddressDetailSubmitButtonView addressDetailSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailSubmitView == null) {
        break missingId;
      }

      id = R.id.address_detail_title_view;
      AddressDetailTitleView addressDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailTitleView == null) {
        break missingId;
      }

      id = R.id.address_search_card_view;
      AddressSearchInputCardView addressSearchCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchCardView == null) {
        break missingId;
      }

      id = R.id.lottie_loading_relocation;
      LottieAnimationView lottieLoadingRelocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingRelocation == null) {
        break missingId;
      }

      id = R.id.v_bottom_gradient_bg;
      View vBottomGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGradientBg == null) {
        break missingId;
      }

      id = R.id.v_top_gradient_bg;
      View vTopGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopGradientBg == null) {
        break missingId;
      }

      id = R.id.vp_address_create;
      ViewPager2 vpAddressCreate = ViewBindings.findChildViewById(rootView, id);
      if (vpAddressCreate == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast is the last check.
      return new AddressCreateActivityLayoutBinding((ConstraintLayout) rootView,
          addressDetailFeedbackView, addressDetailMapView, addressDetailRelocationView,
          addressDetailSubmitView, addressDetailTitleView, addressSearchCardView,
          lottieLoadingRelocation, vBottomGradientBg, vTopGradientBg, vpAddressCreate);
    }
    // The message is built from the ID left in id by the failed step, so a layout without
    // v_top_gradient_bg gives a message ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
