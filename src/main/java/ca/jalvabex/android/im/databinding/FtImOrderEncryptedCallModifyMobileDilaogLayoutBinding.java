/*
 * Gives typed access to the five views of the dialog for changing the mobile number: the
 * FormatEditText input, a down-arrow image, the country-code text, and left and right texts.
 * inflate always ends in bind, and bind builds the binding only after finding every view, so code
 * using the fields never sees a null.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.widgets.edittext.FormatEditText;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of ft_im_order_encrypted_call_modify_mobile_dilaog_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FormatEditText; the layout must declare that class at ed_modify_mobile or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final FormatEditText edModifyMobile;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  /**
   * Mixed origins: the image is the androidx AppCompatImageView while the texts are the app's own
   * AppCompatTextView, so each must match its tag in the layout.
   */
  @NonNull
  public final AppCompatTextView leftTv;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final AppCompatTextView tvMobileCountryCode;

  private FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormatEditText edModifyMobile, @NonNull AppCompatImageView ivArrowDown,
      @NonNull AppCompatTextView leftTv, @NonNull AppCompatTextView rightTv,
      @NonNull AppCompatTextView tvMobileCountryCode) {
    this.rootView = rootView;
    this.edModifyMobile = edModifyMobile;
    this.ivArrowDown = ivArrowDown;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.tvMobileCountryCode = tvMobileCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params are not generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root that bind expects; attaching
    // happens afterwards only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_im_order_encrypted_call_modify_mobile_dilaog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup and a null result breaks out with that id; e.g. a
    // missing iv_arrow_down ends the search before left_tv and makes the message name
    // iv_arrow_down.
    missingId: {
      id = R.id.ed_modify_mobile;
      FormatEditText edModifyMobile = ViewBindings.findChildViewById(rootView, id);
      if (edModifyMobile == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.left_tv;
      AppCompatTextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      AppCompatTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.tv_mobile_country_code;
      AppCompatTextView tvMobileCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCountryCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FtImOrderEncryptedCallModifyMobileDilaogLayoutBinding((ConstraintLayout) rootView,
          edModifyMobile, ivArrowDown, leftTv, rightTv, tvMobileCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
