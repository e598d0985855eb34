/*
 * Binds activity_publish_evaluate_layout, whose root is a LinearLayout. inflate creates the root
 * unattached, optionally adds it to parent, and calls bind. bind resolves seven ids in order and
 * throws on the first that is absent, naming it by resource name. The fields point at the views
 * themselves, so text in etEvaluateContent or the state of tvError is read and changed through
 * this object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles to the views of activity_publish_evaluate_layout (publish review page).
 */
public final class ActivityPublishEvaluateLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind must cast the incoming root to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEvaluateContent;

  @NonNull
  public final FrameLayout flRatingCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityPublishEvaluateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEvaluateContent, @NonNull FrameLayout flRatingCard,
      @NonNull ImageView ivBack, @NonNull NestedScrollView svContent, @NonNull TextView tvError,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEvaluateContent = etEvaluateContent;
    this.flRatingCard = flRatingCard;
    this.ivBack = ivBack;
    this.svContent = svContent;
    this.tvError = tvError;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no LayoutParams from a parent
   * and the caller must place it.
   */
  @NonNull
  public static ActivityPublishEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is marked Nullable but is dereferenced when attachToParent is true, so null is only
   * valid with false. Passing a parent with false still lets the root take LayoutParams from it.
   */
  @NonNull
  public static ActivityPublishEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_evaluate_layout, parent, false);
    // Added before bind runs, so if bind throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every id before constructing anything, so it either returns a complete binding or
   * throws.
   */
  @NonNull
  public static ActivityPublishEvaluateLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the labelled block can name the
    // view that was not found.
    int id;
    // Any break leaves this block and skips the return, landing on the throw at its end.
    missingId: {
      // Ids are checked in this order. If both tv_error and tv_title are absent, only tv_error is
      // reported, because the search stops at the first failure.
      id = R.id.et_evaluate_content;
      EditText etEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluateContent == null) {
        break missingId;
      }

      id = R.id.fl_rating_card;
      FrameLayout flRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (flRatingCard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all seven
      // views were found.
      return new ActivityPublishEvaluateLayoutBinding((LinearLayout) rootView, etEvaluateContent,
          flRatingCard, ivBack, svContent, tvError, tvSubmit, tvTitle);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
