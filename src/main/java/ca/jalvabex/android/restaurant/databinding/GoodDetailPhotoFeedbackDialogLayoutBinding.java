/*
 * Holds typed references to the views of the photo feedback dialog layout, whose root is a
 * ConstraintLayout. Both inflate overloads finish in bind, which takes the root itself as one
 * field and looks up seven descendants by id in a fixed order. A fully built instance therefore
 * holds all eight references. The first lookup that returns null ends the search and throws a
 * NullPointerException with that view's resource name, so views later in the order are never
 * checked.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Both rootView and clGoodDetailPhotoFeedbackDialog point to the same ConstraintLayout, because
 * bind sets the second from the root itself.
 */
public final class GoodDetailPhotoFeedbackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoodDetailPhotoFeedbackDialog;

  @NonNull
  public final AppCompatEditText etReason;

  @NonNull
  public final LinearLayout llEditReason;

  @NonNull
  public final MaterialTagFlowLayout reasonTagFlow;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewMask;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that were
   * found.
   */
  private GoodDetailPhotoFeedbackDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoodDetailPhotoFeedbackDialog,
      @NonNull AppCompatEditText etReason, @NonNull LinearLayout llEditReason,
      @NonNull MaterialTagFlowLayout reasonTagFlow, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.clGoodDetailPhotoFeedbackDialog = clGoodDetailPhotoFeedbackDialog;
    this.etReason = etReason;
    this.llEditReason = llEditReason;
    this.reasonTagFlow = reasonTagFlow;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout; it is the same object as
    // clGoodDetailPhotoFeedbackDialog.
    return rootView;
  }

  @NonNull
  public static GoodDetailPhotoFeedbackDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the result detached and without parent layout params; the caller attaches getRoot
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodDetailPhotoFeedbackDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the attach flag is false, so attaching
    // is handled by the following lines.
    View root = inflater.inflate(R.layout.good_detail_photo_feedback_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodDetailPhotoFeedbackDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control reaches the error path only when a
    // lookup has failed, with id set to that lookup.
    missingId: {
      // The root is not searched for by id; it is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout clGoodDetailPhotoFeedbackDialog = (ConstraintLayout) rootView;

      // Lookups run in this order; if both et_reason and tv_title are absent, only et_reason is
      // named in the error.
      id = R.id.et_reason;
      AppCompatEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ll_edit_reason;
      LinearLayout llEditReason = ViewBindings.findChildViewById(rootView, id);
      if (llEditReason == null) {
        break missingId;
      }

      id = R.id.reason_tag_flow;
      MaterialTagFlowLayout reasonTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (reasonTagFlow == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as the named container field.
      return new GoodDetailPhotoFeedbackDialogLayoutBinding((ConstraintLayout) rootView,
          clGoodDetailPhotoFeedbackDialog, etReason, llEditReason, reasonTagFlow, tvSubmit,
          tvSubtitle, tvTitle, viewMask);
    }
    // The resource name makes the error message readable where a bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
