/*
 * Gives typed access to the country-code selection dialog's title text, close image and code list.
 * Both inflate overloads end in bind, which finds each view by id under the given root and builds
 * the binding once all of them are present. getRoot returns that same root, for use as the dialog
 * content.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.im.R;

/**
 * Binding of ft_im_encrypted_mobile_country_code_select_dialog_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCountryCode;

  /**
   * Private, so every instance comes from bind with all references non-null.
   */
  private FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView clTitle, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCountryCode) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.rvCountryCode = rvCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but attaching is done separately, so bind gets the layout root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_im_encrypted_mobile_country_code_select_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first missing view; e.g. with
    // iv_close absent, rv_country_code is never searched and the message names iv_close.
    missingId: {
      id = R.id.cl_title;
      TextView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_country_code;
      RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type.
      return new FtImEncryptedMobileCountryCodeSelectDialogLayoutBinding((ConstraintLayout)
          rootView, clTitle, ivClose, rvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
