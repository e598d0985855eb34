/*
 * Binds the inflated recommend_goods_title_view layout, a title row with icon, title and content
 * texts, background, divider line and a "more" part, to typed fields. inflate creates the view
 * tree and passes its root to bind. bind finds the eight required children by id in a fixed order
 * and builds the binding only when all are present. Otherwise it throws, naming the first child it
 * could not find. The structure matches RecommendRestaurantsTitleViewBinding except for the extra
 * icon view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SideslipBgView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RecommendGoodsTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendGoodsArrow;

  @NonNull
  public final SideslipBgView recommendGoodsBg;

  @NonNull
  public final AppCompatTextView recommendGoodsContent;

  @NonNull
  public final ImageView recommendGoodsIcon;

  @NonNull
  public final View recommendGoodsLine;

  /**
   * A ConstraintLayout Group is a helper and draws nothing itself: setting its visibility applies
   * to every view it references in the layout.
   */
  @NonNull
  public final Group recommendGoodsMore;

  @NonNull
  public final TextView recommendGoodsMoreTv;

  @NonNull
  public final AppCompatTextView recommendGoodsTitle;

  private RecommendGoodsTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendGoodsArrow, @NonNull SideslipBgView recommendGoodsBg,
      @NonNull AppCompatTextView recommendGoodsContent, @NonNull ImageView recommendGoodsIcon,
      @NonNull View recommendGoodsLine, @NonNull Group recommendGoodsMore,
      @NonNull TextView recommendGoodsMoreTv, @NonNull AppCompatTextView recommendGoodsTitle) {
    this.rootView = rootView;
    this.recommendGoodsArrow = recommendGoodsArrow;
    this.recommendGoodsBg = recommendGoodsBg;
    this.recommendGoodsContent = recommendGoodsContent;
    this.recommendGoodsIcon = recommendGoodsIcon;
    this.recommendGoodsLine = recommendGoodsLine;
    this.recommendGoodsMore = recommendGoodsMore;
    this.recommendGoodsMoreTv = recommendGoodsMoreTv;
    this.recommendGoodsTitle = recommendGoodsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static RecommendGoodsTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGoodsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent only supplies the root's
    // LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.recommend_goods_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGoodsTitleViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.recommend_goods_arrow;
      // findChildViewById looks only among rootView's descendants and yields null when no view has
      // that id; a view with the id but another type would fail on assignment with
      // ClassCastException.
      ImageView recommendGoodsArrow = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsArrow == null) {
        break missingId;
      }

      id = R.id.recommend_goods_bg;
      SideslipBgView recommendGoodsBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsBg == null) {
        break missingId;
      }

      id = R.id.recommend_goods_content;
      AppCompatTextView recommendGoodsContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsContent == null) {
        break missingId;
      }

      id = R.id.recommend_goods_icon;
      ImageView recommendGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsIcon == null) {
        break missingId;
      }

      id = R.id.recommend_goods_line;
      View recommendGoodsLine = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsLine == null) {
        break missingId;
      }

      id = R.id.recommend_goods_more;
      Group recommendGoodsMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsMore == null) {
        break missingId;
      }

      id = R.id.recommend_goods_more_tv;
      TextView recommendGoodsMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsMoreTv == null) {
        break missingId;
      }

      id = R.id.recommend_goods_title;
      AppCompatTextView recommendGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RecommendGoodsTitleViewBinding((ConstraintLayout) rootView, recommendGoodsArrow,
          recommendGoodsBg, recommendGoodsContent, recommendGoodsIcon, recommendGoodsLine,
          recommendGoodsMore, recommendGoodsMoreTv, recommendGoodsTitle);
    }
    // Only reached by a break. For example, if recommend_goods_line is absent, the four lookups
    // before it succeed, id holds R.id.recommend_goods_line, and the message ends with that
    // resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
