/*
 * Gives typed access to the views of a merge layout with a ConstraintLayout container, an
 * ImageView and a TextView. inflate adds the layout's children straight into the given parent and
 * binds that parent, so the binding's root is the caller's parent rather than a new view. bind
 * looks up three ids in order and throws a NullPointerException naming the first one not found.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of the <merge> layout payment_view_stripe_card_issuing_country: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class PaymentViewStripeCardIssuingCountryBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind. It may also hold views that are not
   * part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCountrySelector;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final TextView tvCountryName;

  private PaymentViewStripeCardIssuingCountryBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clCountrySelector, @NonNull ImageView ivCountryIcon,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.clCountrySelector = clCountrySelector;
    this.ivCountryIcon = ivCountryIcon;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewStripeCardIssuingCountryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent. This check fails at once with the
    // message "parent" when a null arrives from Java despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is required for a merge layout. The returned view is parent itself, so it is
    // ignored and parent is bound below.
    inflater.inflate(R.layout.payment_view_stripe_card_issuing_country, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewStripeCardIssuingCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is cl_country_selector, iv_country_icon, tv_country_name. A null breaks out with id
    // still set, so if the icon is missing the message names iv_country_icon even when the name
    // text is also absent.
    missingId: {
      id = R.id.cl_country_selector;
      ConstraintLayout clCountrySelector = ViewBindings.findChildViewById(rootView, id);
      if (clCountrySelector == null) {
        break missingId;
      }

      id = R.id.iv_country_icon;
      ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIcon == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every field is non-null.
      return new PaymentViewStripeCardIssuingCountryBinding(rootView, clCountrySelector,
          ivCountryIcon, tvCountryName);
    }
    // The resource name, ending in id/ and the missing id's name, replaces the bare int in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
