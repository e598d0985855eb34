/*
 * Binds the views of the sms_code_input_view layout to typed fields. inflate always inflates the
 * layout detached, adds it to the parent only when asked, then passes the root to bind. bind looks
 * up each of the four required children by id and builds the binding only when all of them are
 * found.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

import com.library.kit.codeInput.VerificationCodeView;

public final class SmsCodeInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCodeVerificationError;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final VerificationCodeView vcvCode;

  private SmsCodeInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCodeVerificationError, @NonNull TextView tvGetSmsCode,
      @NonNull TextView tvPhone, @NonNull VerificationCodeView vcvCode) {
    this.rootView = rootView;
    this.tvCodeVerificationError = tvCodeVerificationError;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvPhone = tvPhone;
    this.vcvCode = vcvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root stays detached, so the caller must add getRoot()
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and the adding is done by hand below. The parent is still passed so that
    // LayoutInflater can create the root's layout params from it.
    View root = inflater.inflate(R.layout.sms_code_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeInputViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break out of the block, it
    // therefore names the first required view that was not found, and that name goes into the
    // exception message.
    int id;
    missingId: {
      id = R.id.tv_code_verification_error;
      TextView tvCodeVerificationError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeVerificationError == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.vcv_code;
      VerificationCodeView vcvCode = ViewBindings.findChildViewById(rootView, id);
      if (vcvCode == null) {
        break missingId;
      }

      // This line runs only when all four lookups returned a view. The cast requires the bound
      // root to be a LinearLayout and throws ClassCastException for any other type.
      return new SmsCodeInputViewBinding((LinearLayout) rootView, tvCodeVerificationError,
          tvGetSmsCode, tvPhone, vcvCode);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
