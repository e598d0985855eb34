/*
 * Binds the views of daily_special_deals_tags_item so callers get typed references to the title
 * container, label icon and title text. inflate builds the layout and passes its root to bind.
 * bind looks up each child by id in a fixed order and either returns a binding holding all three
 * or throws naming the first id it could not find.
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
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * View binding for daily_special_deals_tags_item: the root and the views its callers use, all non-null after bind.
 */
public final class DailySpecialDealsTagsItemBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind, so the layout's top element must be a
   * ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLabelView;

  @NonNull
  public final GlideImageViewCompat ivLabelIcon;

  @NonNull
  public final AppCompatTextView tvTitleView;

  private DailySpecialDealsTagsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleLabelView,
      @NonNull GlideImageViewCompat ivLabelIcon,
      @NonNull AppCompatTextView tvTitleView) {
    this.rootView = rootView;
    this.clTitleLabelView = clTitleLabelView;
    this.ivLabelIcon = ivLabelIcon;
    this.tvTitleView = tvTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialDealsTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailySpecialDealsTagsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so parent still
    // supplies layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.daily_special_deals_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailySpecialDealsTagsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still
    // holding the id that failed; reaching the return means all three views were found.
    missingId: {
      id = R.id.cl_title_label_view;
      ConstraintLayout clTitleLabelView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLabelView == null) {
        break missingId;
      }

      id = R.id.iv_label_icon;
      GlideImageViewCompat ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_view;
      AppCompatTextView tvTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleView == null) {
        break missingId;
      }

      return new DailySpecialDealsTagsItemBinding((ConstraintLayout) rootView, clTitleLabelView, ivLabelIcon, tvTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
