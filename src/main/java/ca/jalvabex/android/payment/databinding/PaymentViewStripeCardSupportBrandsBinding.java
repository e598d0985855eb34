package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout payment_view_stripe_card_support_brands: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class PaymentViewStripeCardSupportBrandsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivSupportBrands;

  @NonNull
  public final TextView tvSupportBrandsTip;

  private PaymentViewStripeCardSupportBrandsBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivSupportBrands, @NonNull TextView tvSupportBrandsTip) {
    this.rootView = rootView;
    this.ivSupportBrands = ivSupportBrands;
    this.tvSupportBrandsTip = tvSupportBrandsTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewStripeCardSupportBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.payment_view_stripe_card_support_brands, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewStripeCardSupportBrandsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_support_brands;
      GlideImageViewCompat ivSupportBrands = ViewBindings.findChildViewById(rootView, id);
      if (ivSupportBrands == null) {
        break missingId;
      }

      id = R.id.tv_support_brands_tip;
      TextView tvSupportBrandsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportBrandsTip == null) {
        break missingId;
      }

      return new PaymentViewStripeCardSupportBrandsBinding(rootView, ivSupportBrands,
          tvSupportBrandsTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
