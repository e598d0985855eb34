/*
 * Wraps the search history keyword layout: a tag flow layout, a delete image and a title text
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves the three children by id in field order and throws before any instance exists, so a
 * caller gets either all three views or an exception that names the first absent id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;

/**
 * Binding for layout_search_history_keyword_view (SearchHistoryKeywordView).
 */
public final class LayoutSearchHistoryKeywordViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id only. A view of another type under history_keyword_tag fails with
   * ClassCastException when the generic lookup's result is assigned.
   */
  @NonNull
  public final MaterialTagFlowLayout historyKeywordTag;

  @NonNull
  public final ImageView searchHistoryDelete;

  @NonNull
  public final TextView searchHistoryTitle;

  private LayoutSearchHistoryKeywordViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTagFlowLayout historyKeywordTag, @NonNull ImageView searchHistoryDelete,
      @NonNull TextView searchHistoryTitle) {
    this.rootView = rootView;
    this.historyKeywordTag = historyKeywordTag;
    this.searchHistoryDelete = searchHistoryDelete;
    this.searchHistoryTitle = searchHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryKeywordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and has no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryKeywordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call reaches parent.addView and throws
    // NullPointerException. If it is false, the root stays detached for the caller to add.
    View root = inflater.inflate(R.layout.layout_search_history_keyword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryKeywordViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.history_keyword_tag;
      MaterialTagFlowLayout historyKeywordTag = ViewBindings.findChildViewById(rootView, id);
      if (historyKeywordTag == null) {
        break missingId;
      }

      id = R.id.search_history_delete;
      ImageView searchHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. rootView must also be a
      // ConstraintLayout, or this cast throws.
      return new LayoutSearchHistoryKeywordViewBinding((ConstraintLayout) rootView,
          historyKeywordTag, searchHistoryDelete, searchHistoryTitle);
    }
    // id still holds the failed lookup's value. For example, it is search_history_delete when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
