/*
 * Holds the two views of the fan deals search history fragment layout: a tag flow layout and a
 * title text. inflate builds the tree and passes its root to bind, which resolves both ids beneath
 * that root and only then constructs the binding. bind can also be called directly on a view that
 * was inflated elsewhere from this layout. The root is cast to ConstraintLayout and exposed
 * through getRoot.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_fragment_goods_search_history_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsFragmentGoodsSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved as MaterialTagFlowLayout, so the layout must use that class or a subclass for
   * ml_history_keyword_tag, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTagFlowLayout mlHistoryKeywordTag;

  @NonNull
  public final TextView tvSearchHistoryTitle;

  private FanDealsFragmentGoodsSearchHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTagFlowLayout mlHistoryKeywordTag, @NonNull TextView tvSearchHistoryTitle) {
    this.rootView = rootView;
    this.mlHistoryKeywordTag = mlHistoryKeywordTag;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsFragmentGoodsSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root then gets no LayoutParams from its own layout_ attributes
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsFragmentGoodsSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_fragment_goods_search_history_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsFragmentGoodsSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // ml_history_keyword_tag is checked first; if both views are missing, only its name appears in
    // the message.
    missingId: {
      id = R.id.ml_history_keyword_tag;
      MaterialTagFlowLayout mlHistoryKeywordTag = ViewBindings.findChildViewById(rootView, id);
      if (mlHistoryKeywordTag == null) {
        break missingId;
      }

      id = R.id.tv_search_history_title;
      TextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a root of another class fails
      // here with ClassCastException.
      return new FanDealsFragmentGoodsSearchHistoryLayoutBinding((ConstraintLayout) rootView,
          mlHistoryKeywordTag, tvSearchHistoryTitle);
    }
    // Maps the failed id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
