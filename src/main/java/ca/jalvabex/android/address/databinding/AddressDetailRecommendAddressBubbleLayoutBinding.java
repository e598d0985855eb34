/*
 * Keeps typed references to an ImageView and two TextViews inside one inflated view tree, so
 * callers reach them without their own lookups. Both inflate overloads create the tree and pass it
 * to bind. Only bind builds an instance, and the fields never change after that.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_recommend_address_bubble_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class AddressDetailRecommendAddressBubbleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendClose;

  @NonNull
  public final TextView tvAddressBusiness;

  @NonNull
  public final TextView tvAddressDetail;

  /**
   * Private, so only bind creates instances, and bind passes only views it has already checked for
   * null.
   */
  private AddressDetailRecommendAddressBubbleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendClose, @NonNull TextView tvAddressBusiness,
      @NonNull TextView tvAddressDetail) {
    this.rootView = rootView;
    this.ivRecommendClose = ivRecommendClose;
    this.tvAddressBusiness = tvAddressBusiness;
    this.tvAddressDetail = tvAddressDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailRecommendAddressBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailRecommendAddressBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand below, and if attachToParent
    // is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.address_detail_recommend_address_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailRecommendAddressBubbleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found.
    // The root cast runs only after all three lookups succeed.
    missingId: {
      id = R.id.iv_recommend_close;
      ImageView ivRecommendClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendClose == null) {
        break missingId;
      }

      id = R.id.tv_address_business;
      TextView tvAddressBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBusiness == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      return new AddressDetailRecommendAddressBubbleLayoutBinding((ConstraintLayout) rootView,
          ivRecommendClose, tvAddressBusiness, tvAddressDetail);
    }
    // Example: if tv_address_business is absent, id still holds R.id.tv_address_business, and the
    // message ends with its full resource name in package:id/tv_address_business form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
