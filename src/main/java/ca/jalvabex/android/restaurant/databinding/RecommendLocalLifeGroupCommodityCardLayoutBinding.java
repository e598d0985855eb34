/*
 * Gives typed access to the group-commodity card layout: its root ConstraintLayout and seven child
 * views. Both inflate overloads inflate the layout detached, add it to the parent only when asked,
 * and pass the new root to bind. bind finds each child by ID and builds the immutable binding only
 * once all seven are present, so callers read the public fields instead of calling findViewById.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.search.views.widgets.LocalLifeImageWidget;

/**
 * Binding of recommend_local_life_group_commodity_card_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class RecommendLocalLifeGroupCommodityCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalLifeImageWidget imageWidget;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDiscountDegree;

  @NonNull
  public final TextView tvFixedFlag;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSeal;

  @NonNull
  public final TextView tvTitle;

  private RecommendLocalLifeGroupCommodityCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalLifeImageWidget imageWidget, @NonNull TextView tvAmount,
      @NonNull TextView tvDiscountDegree, @NonNull TextView tvFixedFlag,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvSeal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageWidget = imageWidget;
    this.tvAmount = tvAmount;
    this.tvDiscountDegree = tvDiscountDegree;
    this.tvFixedFlag = tvFixedFlag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSeal = tvSeal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes are not resolved against any
   * container, and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static RecommendLocalLifeGroupCommodityCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false only supplies layout params for the root. With
   * attachToParent true, parent must not be null, because parent.addView is called directly and
   * throws NullPointerException.
   */
  @NonNull
  public static RecommendLocalLifeGroupCommodityCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand afterwards keeps the returned view as the card root. With attach true the
    // inflater would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.recommend_local_life_group_commodity_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, and the search stops at the first one not found. The
   * ConstraintLayout cast happens only after all seven are found, so a root of another type throws
   * ClassCastException at that point.
   */
  @NonNull
  public static RecommendLocalLifeGroupCommodityCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID just tried, so a break leaves it on the failed one. Example:
    // image_widget and tv_amount are found but tv_discount_degree is not, so the error names
    // tv_discount_degree and the last four views are never searched.
    missingId: {
      id = R.id.image_widget;
      LocalLifeImageWidget imageWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageWidget == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_discount_degree;
      TextView tvDiscountDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDegree == null) {
        break missingId;
      }

      id = R.id.tv_fixed_flag;
      TextView tvFixedFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedFlag == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_seal;
      TextView tvSeal = ViewBindings.findChildViewById(rootView, id);
      if (tvSeal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecommendLocalLifeGroupCommodityCardLayoutBinding((ConstraintLayout) rootView,
          imageWidget, tvAmount, tvDiscountDegree, tvFixedFlag, tvOriginalPrice, tvSeal, tvTitle);
    }
    // The exception message carries the resource name of the missing ID instead of its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
