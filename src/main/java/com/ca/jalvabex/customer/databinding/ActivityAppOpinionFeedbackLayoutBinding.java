/*
 * Holds typed references to the root ConstraintLayout of activity_app_opinion_feedback_layout and
 * to three of its children: the opinion list, the toolbar and the submit text view. Both inflate
 * overloads end in bind(). bind() looks up each required child by ID and either returns a binding
 * holding all of them or throws, naming the first view not found. Callers use getRoot() as the
 * content view and the public fields instead of repeated findViewById calls.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ActivityAppOpinionFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView opinionListView;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private ActivityAppOpinionFeedbackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView opinionListView, @NonNull CusToolBar toolbar,
      @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.opinionListView = opinionListView;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOpinionFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOpinionFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind() expects. parent only supplies layout params here, and it must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_opinion_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOpinionFeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the
    // view that was missing. For example, if the list is found but the toolbar is not, the message
    // reports the toolbar ID and tv_submit is never searched.
    missingId: {
      id = R.id.opinion_list_view;
      RecyclerView opinionListView = ViewBindings.findChildViewById(rootView, id);
      if (opinionListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout.
      return new ActivityAppOpinionFeedbackLayoutBinding((ConstraintLayout) rootView,
          opinionListView, toolbar, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
