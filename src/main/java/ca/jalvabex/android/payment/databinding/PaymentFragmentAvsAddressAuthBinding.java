/*
 * Wraps the views of the payment_fragment_avs_address_auth layout so callers reach its text field,
 * image and list without repeated lookups. Both inflate methods build the tree and pass its root
 * to bind. bind finds each child by id and only then calls the private constructor, so a binding
 * exists only when every view is present.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of payment_fragment_avs_address_auth. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class PaymentFragmentAvsAddressAuthBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAvsAddress;

  @NonNull
  public final ImageView ivAvsClear;

  @NonNull
  public final RecyclerView rvAvsAddress;

  private PaymentFragmentAvsAddressAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAvsAddress, @NonNull ImageView ivAvsClear,
      @NonNull RecyclerView rvAvsAddress) {
    this.rootView = rootView;
    this.etAvsAddress = etAvsAddress;
    this.ivAvsClear = ivAvsClear;
    this.rvAvsAddress = rvAvsAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentAvsAddressAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentAvsAddressAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters from
    // parent without adding it. The addView below attaches it, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.payment_fragment_avs_address_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentAvsAddressAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out with id still set to the view being sought. If only
    // iv_avs_clear is absent, the message names that id's resource in package:id/iv_avs_clear
    // form.
    missingId: {
      id = R.id.et_avs_address;
      EditText etAvsAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAvsAddress == null) {
        break missingId;
      }

      id = R.id.iv_avs_clear;
      ImageView ivAvsClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAvsClear == null) {
        break missingId;
      }

      id = R.id.rv_avs_address;
      RecyclerView rvAvsAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAvsAddress == null) {
        break missingId;
      }

      return new PaymentFragmentAvsAddressAuthBinding((ConstraintLayout) rootView, etAvsAddress,
          ivAvsClear, rvAvsAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
