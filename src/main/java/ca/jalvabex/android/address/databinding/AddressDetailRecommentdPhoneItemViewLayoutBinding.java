/*
 * Keeps typed references to two TextViews found in one inflated tree whose root is a
 * ConstraintLayout. Inflate builds the tree, then bind looks up both views and constructs the
 * object. The fields never change afterwards.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_recommentd_phone_item_view_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class AddressDetailRecommentdPhoneItemViewLayoutBinding implements ViewBinding {
  /**
   * The tree's root, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMobileCountryCode;

  @NonNull
  public final TextView tvRecommendMobile;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private AddressDetailRecommentdPhoneItemViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMobileCountryCode, @NonNull TextView tvRecommendMobile) {
    this.rootView = rootView;
    this.tvMobileCountryCode = tvMobileCountryCode;
    this.tvRecommendMobile = tvRecommendMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailRecommentdPhoneItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root is left without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailRecommentdPhoneItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the new root rather than the parent, which is what bind
    // needs. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.address_detail_recommentd_phone_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailRecommentdPhoneItemViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to the missing
    // view's id, skipping the cast and the constructor.
    missingId: {
      id = R.id.tv_mobile_country_code;
      TextView tvMobileCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_recommend_mobile;
      TextView tvRecommendMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMobile == null) {
        break missingId;
      }

      return new AddressDetailRecommentdPhoneItemViewLayoutBinding((ConstraintLayout) rootView,
          tvMobileCountryCode, tvRecommendMobile);
    }
    // getResourceName turns the int id back into a package:type/name string. For a missing
    // tv_recommend_mobile, the message names id/tv_recommend_mobile instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
