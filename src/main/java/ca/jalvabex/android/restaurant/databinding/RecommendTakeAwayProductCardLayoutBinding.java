/*
 * Maps the product card layout to typed fields: the image widget plus six TextViews
 * (tvActivityTag, tvOriginalPrice, tvOriginalReduction, tvPrice, tvSeal, tvTitle). Callers either
 * use one of the inflate overloads or pass an already inflated view to bind. In both cases bind
 * walks the seven IDs in a fixed order, and the private constructor runs only after every lookup
 * has returned a view. The fields are final, so one binding stays tied to one inflated view tree.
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
import com.ca.jalvabex.android.restaurant.search.views.widgets.TakeAwayImageWidget;

/**
 * Binding of recommend_take_away_product_card_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class RecommendTakeAwayProductCardLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the ConstraintLayout type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeAwayImageWidget imageWidget;

  @NonNull
  public final TextView tvActivityTag;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalReduction;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can create an instance; that is what guarantees every field is non-null.
   */
  private RecommendTakeAwayProductCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeAwayImageWidget imageWidget, @NonNull TextView tvActivityTag,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalReduction,
      @NonNull TextView tvPrice, @NonNull TextView tvSeal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageWidget = imageWidget;
    this.tvActivityTag = tvActivityTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalReduction = tvOriginalReduction;
    this.tvPrice = tvPrice;
    this.tvSeal = tvSeal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching: the root comes back
   * detached and without layout params taken from a parent.
   */
  @NonNull
  public static RecommendTakeAwayProductCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTakeAwayProductCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. An attaching inflate returns the parent rather
    // than the layout root, and bind would then try to cast the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.recommend_take_away_product_card_layout, parent, false);
    // The manual addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTakeAwayProductCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any failed lookup jump straight past the return to the error path, so all
    // seven views share one throw site.
    missingId: {
      // Lookup order decides which ID is reported. If both tv_price and tv_title are absent, the
      // break happens at tv_price, and tv_title is never searched.
      id = R.id.image_widget;
      TakeAwayImageWidget imageWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageWidget == null) {
        break missingId;
      }

      id = R.id.tv_activity_tag;
      TextView tvActivityTag = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTag == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_reduction;
      TextView tvOriginalReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalReduction == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new RecommendTakeAwayProductCardLayoutBinding((ConstraintLayout) rootView, imageWidget,
          tvActivityTag, tvOriginalPrice, tvOriginalReduction, tvPrice, tvSeal, tvTitle);
    }
    // Reached only through a break, so id always holds the failing ID here. getResourceName
    // resolves that int to its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
