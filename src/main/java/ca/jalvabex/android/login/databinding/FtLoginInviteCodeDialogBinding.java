/*
 * Binds the invite code dialog layout, whose root is a LinearLayout, to typed references for its
 * three text views. inflate creates the view tree and passes it to bind. bind looks up each
 * required child and builds the binding only if all of them are present.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class FtLoginInviteCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTop;

  private FtLoginInviteCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBottom, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvDesc = tvDesc;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginInviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, though a given parent still supplies the layout
   * params. The view is added by hand only when attachToParent is true, and parent must then be
   * non-null.
   */
  @NonNull
  public static FtLoginInviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_invite_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_bottom, tv_desc and tv_top in that order. The first one missing ends the labeled
   * block, and its resource name goes into a NullPointerException. A root that is not a
   * LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static FtLoginInviteCodeDialogBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new FtLoginInviteCodeDialogBinding((LinearLayout) rootView, tvBottom, tvDesc, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
