/*
 * Holds the three text views of ft_login_verify_code_select_dialog_layout. inflate builds the tree
 * and hands the root to bind, which returns a binding only when all three ids resolve and the root
 * casts to ConstraintLayout. Nothing is cached between calls.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of ft_login_verify_code_select_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class FtLoginVerifyCodeSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSendSmsCode;

  @NonNull
  public final TextView tvSendVoiceCode;

  private FtLoginVerifyCodeSelectDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSendSmsCode,
      @NonNull TextView tvSendVoiceCode) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvSendVoiceCode = tvSendVoiceCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginVerifyCodeSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The content comes back detached and without parent layout params; the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoginVerifyCodeSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_verify_code_select_dialog_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginVerifyCodeSelectDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in the order tv_cancel, tv_send_sms_code, tv_send_voice_code; the first one
    // absent ends the search and is the one named in the exception.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_code;
      TextView tvSendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_send_voice_code;
      TextView tvSendVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVoiceCode == null) {
        break missingId;
      }

      return new FtLoginVerifyCodeSelectDialogLayoutBinding((ConstraintLayout) rootView, tvCancel,
          tvSendSmsCode, tvSendVoiceCode);
    }
    // getResourceName turns the int id into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
