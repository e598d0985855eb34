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
 * Binding of the <merge> layout vip_benefit_item_logo_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class VipBenefitItemLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivRoundLogo;

  private VipBenefitItemLogoLayoutBinding(@NonNull View rootView, @NonNull GlideImageViewCompat ivRoundLogo) {
    this.rootView = rootView;
    this.ivRoundLogo = ivRoundLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBenefitItemLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_benefit_item_logo_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipBenefitItemLogoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_round_logo;
      GlideImageViewCompat ivRoundLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundLogo == null) {
        break missingId;
      }

      return new VipBenefitItemLogoLayoutBinding(rootView, ivRoundLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
