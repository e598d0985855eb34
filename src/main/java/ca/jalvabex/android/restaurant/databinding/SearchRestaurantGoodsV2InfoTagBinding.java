/*
 * Wraps an inflated tag row so callers reach its arrow image, icon and two text views through
 * typed fields instead of repeated ID lookups. Both inflate overloads inflate the tag layout
 * detached and pass the new view to bind. bind resolves all four children and only then builds the
 * instance through the private constructor, so no field of a returned binding is null.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class SearchRestaurantGoodsV2InfoTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tagArrow;

  @NonNull
  public final GlideImageViewCompat tagIcon;

  @NonNull
  public final AppCompatTextView tagStatusTitle;

  @NonNull
  public final AppCompatTextView tagTitle;

  private SearchRestaurantGoodsV2InfoTagBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView tagArrow, @NonNull GlideImageViewCompat tagIcon,
      @NonNull AppCompatTextView tagStatusTitle, @NonNull AppCompatTextView tagTitle) {
    this.rootView = rootView;
    this.tagArrow = tagArrow;
    this.tagIcon = tagIcon;
    this.tagStatusTitle = tagStatusTitle;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRestaurantGoodsV2InfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRestaurantGoodsV2InfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the tag's own root rather than the parent, while
    // a non-null parent still supplies layout parameters; attaching happens only below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_restaurant_goods_v2_info_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRestaurantGoodsV2InfoTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.tag_arrow;
      AppCompatImageView tagArrow = ViewBindings.findChildViewById(rootView, id);
      if (tagArrow == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      GlideImageViewCompat tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_status_title;
      AppCompatTextView tagStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagStatusTitle == null) {
        break missingId;
      }

      id = R.id.tag_title;
      AppCompatTextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new SearchRestaurantGoodsV2InfoTagBinding((LinearLayout) rootView, tagArrow, tagIcon,
          tagStatusTitle, tagTitle);
    }
    // Only a break reaches this line, so id holds the first missing child in lookup order; for a
    // missing tag_icon the message ends with the resource name in package:id/tag_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
