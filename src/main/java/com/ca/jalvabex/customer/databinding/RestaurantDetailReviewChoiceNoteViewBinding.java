/*
 * Puts the contents of restaurant_detail_review_choice_note_view, a <merge> layout, into a
 * caller's parent and binds the AdapterLinearlayout under ll_note and the LinearLayout under
 * ll_more. The parent becomes the binding root, so getRoot returns that parent as a plain View.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import com.ca.jalvabex.customer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for restaurant_detail_review_choice_note_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailReviewChoiceNoteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdapterLinearlayout llNote;

  @NonNull
  public final LinearLayout llMore;

  private RestaurantDetailReviewChoiceNoteViewBinding(@NonNull View rootView,
      @NonNull AdapterLinearlayout llNote, @NonNull LinearLayout llMore) {
    this.rootView = rootView;
    this.llNote = llNote;
    this.llMore = llMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static RestaurantDetailReviewChoiceNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is explicit because @NonNull is not enforced at run time, and a <merge> layout
    // cannot be inflated without a root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root that is not null, the two-argument form attaches, so the merged children become
    // direct children of parent.
    inflater.inflate(R.layout.restaurant_detail_review_choice_note_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailReviewChoiceNoteViewBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookup and its id goes into the exception; ll_note is
    // checked before ll_more, so with both missing only ll_note is named.
    int id;
    missingId: {
      id = R.id.ll_note;
      AdapterLinearlayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      // No cast is applied, so any View, including the parent passed from inflate, is accepted as
      // root.
      return new RestaurantDetailReviewChoiceNoteViewBinding(rootView, llNote, llMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
