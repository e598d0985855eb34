package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for item_search_association_keywords_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ItemSearchAssociationKeywordsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSearchKeywords;

  private ItemSearchAssociationKeywordsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSearchKeywords) {
    this.rootView = rootView;
    this.tvSearchKeywords = tvSearchKeywords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssociationKeywordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociationKeywordsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_association_keywords_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociationKeywordsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_search_keywords;
      AppCompatTextView tvSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKeywords == null) {
        break missingId;
      }

      return new ItemSearchAssociationKeywordsLayoutBinding((ConstraintLayout) rootView,
          tvSearchKeywords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
