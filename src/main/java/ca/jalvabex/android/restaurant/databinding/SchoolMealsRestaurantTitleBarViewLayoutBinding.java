package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout school_meals_restaurant_title_bar_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class SchoolMealsRestaurantTitleBarViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleShare;

  @NonNull
  public final TextView tvTitleName;

  private SchoolMealsRestaurantTitleBarViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivTitleBack, @NonNull ImageView ivTitleShare,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleShare = ivTitleShare;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolMealsRestaurantTitleBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.school_meals_restaurant_title_bar_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SchoolMealsRestaurantTitleBarViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_title_share;
      ImageView ivTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShare == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new SchoolMealsRestaurantTitleBarViewLayoutBinding(rootView, ivTitleBack, ivTitleShare,
          tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
