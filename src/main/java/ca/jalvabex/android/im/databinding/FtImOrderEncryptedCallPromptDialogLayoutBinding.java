/*
 * Gives typed access to the four texts of the encrypted-call prompt dialog: a title, a content
 * text, and left and right texts. inflate feeds the inflated root into bind, which resolves each
 * id under that root and throws on the first one missing.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.im.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of ft_im_order_encrypted_call_prompt_dialog_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class FtImOrderEncryptedCallPromptDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four are the app's own AppCompatTextView, so the layout must use that class for each.
   */
  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView leftTv;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Reached only from bind, after every lookup succeeded.
   */
  private FtImOrderEncryptedCallPromptDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView leftTv,
      @NonNull AppCompatTextView rightTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtImOrderEncryptedCallPromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtImOrderEncryptedCallPromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root, not parent, is returned; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ft_im_order_encrypted_call_prompt_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtImOrderEncryptedCallPromptDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Search order is content, left, right, title, not screen order; e.g. if both title_tv and
    // left_tv are missing, the message names left_tv.
    missingId: {
      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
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

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast without a check and throws ClassCastException when it is not a
      // ConstraintLayout.
      return new FtImOrderEncryptedCallPromptDialogLayoutBinding((ConstraintLayout) rootView,
          contentTv, leftTv, rightTv, titleTv);
    }
    // The message carries the resolved resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
