/*
 * Wraps the restaurant_list_rank_tag_view layout, holding its ConstraintLayout root, an arrow
 * ImageView, a GlideImageViewCompat icon and a text view. inflate builds the tree and hands its
 * root to bind. bind looks up iv_rank_arrow, iv_rank_icon and tv_rank in that order and either
 * returns a binding with all three set or throws naming the first id not found.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of restaurant_list_rank_tag_view. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class RestaurantListRankTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRankArrow;

  /**
   * Typed as GlideImageViewCompat, the project widget, so the view under iv_rank_icon must be that
   * class or a subclass.
   */
  @NonNull
  public final GlideImageViewCompat ivRankIcon;

  /**
   * The AppCompatTextView here is the one imported from com.jalvabex.ca.common.widgets.basic, not
   * the androidx class.
   */
  @NonNull
  public final AppCompatTextView tvRank;

  private RestaurantListRankTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRankArrow, @NonNull GlideImageViewCompat ivRankIcon,
      @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.ivRankArrow = ivRankArrow;
    this.ivRankIcon = ivRankIcon;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); nothing is attached.
   */
  @NonNull
  public static RestaurantListRankTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView is called after inflating; true with a null parent
   * throws a NullPointerException.
   */
  @NonNull
  public static RestaurantListRankTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_list_rank_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups in sequence; for example, if only iv_rank_icon is missing, iv_rank_arrow
   * succeeds, id becomes iv_rank_icon, and tv_rank is never looked up.
   */
  @NonNull
  public static RestaurantListRankTagViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_rank_arrow;
      ImageView ivRankArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRankArrow == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon;
      GlideImageViewCompat ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RestaurantListRankTagViewBinding((ConstraintLayout) rootView, ivRankArrow,
          ivRankIcon, tvRank);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
