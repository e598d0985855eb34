/*
 * Gives typed access to the root LinearLayout and four text views of
 * dialog_order_last_un_evaluated_layout. inflate produces the root detached, attaches it only when
 * asked, and passes it to bind. bind finds the children in order and either returns the filled
 * holder or throws a NullPointerException naming the first absent id. The holder is immutable once
 * built.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;

/**
 * View binding for dialog_order_last_un_evaluated_layout: the root and the views its callers use, all non-null after bind.
 */
public final class DialogOrderLastUnEvaluatedLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind succeeds only when the root handed to it really is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  private DialogOrderLastUnEvaluatedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvContent,
      @NonNull TextView tvCancel,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderLastUnEvaluatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent and no attachment. The caller decides later where getRoot's
    // view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderLastUnEvaluatedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; attachToRoot stays false so the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_order_last_un_evaluated_layout, parent, false);
    if (attachToParent) {
      // Attachment is done by hand only when requested. Requesting it with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderLastUnEvaluatedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so it always names the view whose lookup broke out of
    // this block.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even after
      // all four lookups succeeded.
      return new DialogOrderLastUnEvaluatedLayoutBinding((LinearLayout) rootView, tvTitle, tvContent, tvCancel, tvSubmit);
    }
    // If, say, tv_cancel is absent, id equals R.id.tv_cancel here, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
