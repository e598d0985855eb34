/*
 * Gives the brand recommend dialog typed access to its LinearLayout root and to two
 * AppCompatTextViews, tvTitle and tvClose. inflate creates the view tree and hands its root to
 * bind. bind finds both text views by ID and throws if either is absent, so a returned binding
 * always carries three references to the same tree.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.restaurant.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * View binding for restaurant_brand_recommend_dialog_layout: the root and the views its callers use, all non-null after bind.
 */
public final class RestaurantBrandRecommendDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvClose;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded.
   */
  private RestaurantBrandRecommendDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantBrandRecommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantBrandRecommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if requested, is done by addView
    // below, so bind gets the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.restaurant_brand_recommend_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantBrandRecommendDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the throw below can name the missing view; tv_title is
    // checked before tv_close.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RestaurantBrandRecommendDialogLayoutBinding((LinearLayout) rootView, tvTitle, tvClose);
    }
    // Reached only after a break. For example, with tv_title present and tv_close missing, the
    // message names tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
