/*
 * Typed access to the two text views of a country-code item layout. bind requires tvCountryCode
 * and then tvCountryName, and throws on the first one missing. inflate creates the item without a
 * parent, attaches it when asked, then binds it.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.im.R;

/**
 * Binding of ft_im_encrypted_mobile_country_code_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class FtImEncryptedMobileCountryCodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain TextView, unlike the AppCompatTextView fields of the dialog bindings.
   */
  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  private FtImEncryptedMobileCountryCodeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountryCode, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtImEncryptedMobileCountryCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtImEncryptedMobileCountryCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated item itself is returned, ready for the caller to add.
    View root = inflater.inflate(R.layout.ft_im_encrypted_mobile_country_code_item_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtImEncryptedMobileCountryCodeItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is kept across the block so the throw below can name whichever lookup failed.
    missingId: {
      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Both views were found; the root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FtImEncryptedMobileCountryCodeItemLayoutBinding((ConstraintLayout) rootView,
          tvCountryCode, tvCountryName);
    }
    // e.g. a missing tv_country_name yields a resource name ending in tv_country_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
