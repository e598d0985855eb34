/*
 * Gives typed access to the local-life post card: its root ConstraintLayout and eight children,
 * among them a nested ConstraintLayout and a MaterialTagFlowLayout. Each inflate path inflates the
 * layout detached, optionally adds it to the parent, and hands the root to bind. bind resolves
 * every child by ID and constructs the binding only when all eight exist; otherwise it throws.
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
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.android.restaurant.search.views.widgets.LocalLifeImageWidget;

/**
 * Binding of recommend_local_life_post_card_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class RecommendLocalLifePostCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LocalLifeImageWidget imageWidget;

  @NonNull
  public final MaterialTagFlowLayout tagFlow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFixedFlag;

  @NonNull
  public final TextView tvPriceMode;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private RecommendLocalLifePostCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LocalLifeImageWidget imageWidget,
      @NonNull MaterialTagFlowLayout tagFlow, @NonNull TextView tvAmount, @NonNull TextView tvFixedFlag,
      @NonNull TextView tvPriceMode, @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.imageWidget = imageWidget;
    this.tagFlow = tagFlow;
    this.tvAmount = tvAmount;
    this.tvFixedFlag = tvFixedFlag;
    this.tvPriceMode = tvPriceMode;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLocalLifePostCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must place getRoot() in a container, and layout_*
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly. With
   * false, the parent only supplies layout params.
   */
  @NonNull
  public static RecommendLocalLifePostCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that root stays the card view that bind expects. With
    // attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.recommend_local_life_post_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children from cl_bottom through tv_title in field order and halts on the first absent
   * one. The root is cast to ConstraintLayout only after all eight are found.
   */
  @NonNull
  public static RecommendLocalLifePostCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last ID tried, so after a break it is the failing one. Example: cl_bottom,
    // image_widget and tag_flow are found but tv_amount is absent, so the error names tv_amount
    // and the remaining four lookups never run.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.image_widget;
      LocalLifeImageWidget imageWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageWidget == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      MaterialTagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_fixed_flag;
      TextView tvFixedFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedFlag == null) {
        break missingId;
      }

      id = R.id.tv_price_mode;
      TextView tvPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMode == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecommendLocalLifePostCardLayoutBinding((ConstraintLayout) rootView, clBottom,
          imageWidget, tagFlow, tvAmount, tvFixedFlag, tvPriceMode, tvSummary, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
