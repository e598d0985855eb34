/*
 * Gives typed access to a card whose root is a ConstraintLayout with two AppCompatTextView
 * children, tv_title and tv_desc. Both inflate overloads inflate the layout detached, attach it
 * only when asked, and pass the root to bind. bind finds both children by ID before building the
 * binding.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of recommend_result_local_life_drainage_item_layout: the local-life entry card's title
 * and description.
 */
public final class RecommendResultLocalLifeDrainageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  private RecommendResultLocalLifeDrainageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached, and its layout_* attributes have no container
   * to be resolved against.
   */
  @NonNull
  public static RecommendResultLocalLifeDrainageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static RecommendResultLocalLifeDrainageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the card layout. With attach true the inflater would return
    // the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.recommend_result_local_life_drainage_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children must exist and the root must be a ConstraintLayout. Otherwise bind throws
   * NullPointerException for a missing view, or ClassCastException at the cast.
   */
  @NonNull
  public static RecommendResultLocalLifeDrainageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If tv_title is found but tv_desc is not, id stays
    // R.id.tv_desc for the message below.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new RecommendResultLocalLifeDrainageItemLayoutBinding((ConstraintLayout) rootView,
          tvTitle, tvDesc);
    }
    // The message gives the resource name of the first missing view, not its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
