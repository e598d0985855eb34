package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.login.widget.SmsCodeInputView;

import ca.jalvabex.android.login.R;

/**
 * Binding of ft_login_sms_code_activity_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class FtLoginSmsCodeActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmsCodeInputView smsCodeInputView;

  private FtLoginSmsCodeActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmsCodeInputView smsCodeInputView) {
    this.rootView = rootView;
    this.smsCodeInputView = smsCodeInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginSmsCodeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoginSmsCodeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_sms_code_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginSmsCodeActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.sms_code_input_view;
      SmsCodeInputView smsCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInputView == null) {
        break missingId;
      }

      return new FtLoginSmsCodeActivityLayoutBinding((ConstraintLayout) rootView, smsCodeInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
