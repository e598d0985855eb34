/*
 * Gives typed access to the recommend keyword layout: a tag flow layout, a refresh area made of a
 * nested ConstraintLayout and a text, and a title text. Both inflate paths end in bind. bind
 * checks the four ids in the order the fields are declared. It either returns a binding with every
 * field set or throws with the first missing id.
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
 * Binding for layout_search_recommend_keyword_view (RecommendKeywordView).
 */
public final class LayoutSearchRecommendKeywordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTagFlowLayout recommendKeywordTag;

  /**
   * A ConstraintLayout nested below the root, separate from rootView. bind finds it by its id, not
   * by its position in the tree.
   */
  @NonNull
  public final ConstraintLayout searchRefreshCl;

  @NonNull
  public final TextView searchRefreshTv;

  @NonNull
  public final TextView searchRecommendTitleSearch;

  private LayoutSearchRecommendKeywordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTagFlowLayout recommendKeywordTag, @NonNull ConstraintLayout searchRefreshCl,
      @NonNull TextView searchRefreshTv, @NonNull TextView searchRecommendTitleSearch) {
    this.rootView = rootView;
    this.recommendKeywordTag = recommendKeywordTag;
    this.searchRefreshCl = searchRefreshCl;
    this.searchRefreshTv = searchRefreshTv;
    this.searchRecommendTitleSearch = searchRecommendTitleSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRecommendKeywordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRecommendKeywordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false here, so the inflater never attaches the root. Attaching is left
    // to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_recommend_keyword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRecommendKeywordViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id set to the absent view, for example
    // search_refresh_tv when only that view is absent. If every lookup succeeds, the method
    // returns from inside the block.
    missingId: {
      id = R.id.recommend_keyword_tag;
      MaterialTagFlowLayout recommendKeywordTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendKeywordTag == null) {
        break missingId;
      }

      id = R.id.search_refresh_cl;
      ConstraintLayout searchRefreshCl = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshCl == null) {
        break missingId;
      }

      id = R.id.search_refresh_tv;
      TextView searchRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshTv == null) {
        break missingId;
      }

      id = R.id.search_recommend_title_search;
      TextView searchRecommendTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitleSearch == null) {
        break missingId;
      }

      // All four views exist at this point. The cast to ConstraintLayout is the last check and
      // throws ClassCastException for any other root type.
      return new LayoutSearchRecommendKeywordViewBinding((ConstraintLayout) rootView,
          recommendKeywordTag, searchRefreshCl, searchRefreshTv, searchRecommendTitleSearch);
    }
    // Turns the numeric id into its resource name so the exception shows which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
