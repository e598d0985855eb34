package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout member_detail_benefit_item_free_charge_banner_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitItemFreeChargeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivFreeChargeBanner;

  private MemberDetailBenefitItemFreeChargeBannerLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivFreeChargeBanner) {
    this.rootView = rootView;
    this.ivFreeChargeBanner = ivFreeChargeBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemFreeChargeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_detail_benefit_item_free_charge_banner_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitItemFreeChargeBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_free_charge_banner;
      GlideImageViewCompat ivFreeChargeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeChargeBanner == null) {
        break missingId;
      }

      return new MemberDetailBenefitItemFreeChargeBannerLayoutBinding(rootView, ivFreeChargeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
