/*
 * Exposes an icon, a name label and three linear containers from a merged feedback layout as typed
 * fields. inflate puts the layout's children directly into the caller's ViewGroup and binds that
 * group, so getRoot returns the caller's own parent, not a new view. bind checks the five IDs in
 * declaration order. The first one absent stops the search and is reported by resource name in a
 * NullPointerException, and none of the later IDs is looked up.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout feedback_find_similarity_and_records_view_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class FeedbackFindSimilarityAndRecordsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFunctionIcon;

  @NonNull
  public final LinearLayout llDislikeView;

  @NonNull
  public final LinearLayout llFindSimilarityAndRecordsView;

  @NonNull
  public final LinearLayout llFindSimilarityView;

  @NonNull
  public final TextView tvFunctionName;

  private FeedbackFindSimilarityAndRecordsViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivFunctionIcon, @NonNull LinearLayout llDislikeView,
      @NonNull LinearLayout llFindSimilarityAndRecordsView,
      @NonNull LinearLayout llFindSimilarityView, @NonNull TextView tvFunctionName) {
    this.rootView = rootView;
    this.ivFunctionIcon = ivFunctionIcon;
    this.llDislikeView = llDislikeView;
    this.llFindSimilarityAndRecordsView = llFindSimilarityAndRecordsView;
    this.llFindSimilarityView = llFindSimilarityView;
    this.tvFunctionName = tvFunctionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFindSimilarityAndRecordsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children are merged into parent, so a null one fails here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the children to it; its return value
    // is parent itself, so it is dropped and parent is bound.
    inflater.inflate(R.layout.feedback_find_similarity_and_records_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackFindSimilarityAndRecordsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null; id then names that view, so if both
    // ll_dislike_view and ll_find_similarity_view are absent only ll_dislike_view is reported.
    missingId: {
      id = R.id.iv_function_icon;
      ImageView ivFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionIcon == null) {
        break missingId;
      }

      id = R.id.ll_dislike_view;
      LinearLayout llDislikeView = ViewBindings.findChildViewById(rootView, id);
      if (llDislikeView == null) {
        break missingId;
      }

      id = R.id.ll_find_similarity_and_records_view;
      LinearLayout llFindSimilarityAndRecordsView = ViewBindings.findChildViewById(rootView, id);
      if (llFindSimilarityAndRecordsView == null) {
        break missingId;
      }

      id = R.id.ll_find_similarity_view;
      LinearLayout llFindSimilarityView = ViewBindings.findChildViewById(rootView, id);
      if (llFindSimilarityView == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      // rootView stays an untyped View because it is whatever parent the caller merged into.
      return new FeedbackFindSimilarityAndRecordsViewLayoutBinding(rootView, ivFunctionIcon,
          llDislikeView, llFindSimilarityAndRecordsView, llFindSimilarityView, tvFunctionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
