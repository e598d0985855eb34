/*
 * Collects five named views of a merged title layout into final fields. inflate adds the layout's
 * children directly to the caller's parent and then binds that parent, so the binding's root is
 * the container rather than anything the layout created. bind searches under the given view for
 * each id in turn and throws a NullPointerException naming the first id not found. A binding
 * therefore exists only with all five views in place.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_points_title_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class RestaurantPointsTitleViewLayoutBinding implements ViewBinding {
  /**
   * The same object the caller passed to inflate or bind; getRoot does not return a view built
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitlePoints;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePoints;

  private RestaurantPointsTitleViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitlePoints, @NonNull TextView tvRule, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePoints) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitlePoints = rlTitlePoints;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.tvTitlePoints = tvTitlePoints;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because merged children need an existing parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the merged children to it, which is why bind can
    // then search parent.
    inflater.inflate(R.layout.restaurant_points_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantPointsTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides the error. If both iv_back and tv_rule are absent, the break
    // happens at iv_back and the message names it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title_points;
      RelativeLayout rlTitlePoints = ViewBindings.findChildViewById(rootView, id);
      if (rlTitlePoints == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_points;
      TextView tvTitlePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePoints == null) {
        break missingId;
      }

      return new RestaurantPointsTitleViewLayoutBinding(rootView, ivBack, rlTitlePoints, tvRule,
          tvTitle, tvTitlePoints);
    }
    // id is still the failing lookup's id here, resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
