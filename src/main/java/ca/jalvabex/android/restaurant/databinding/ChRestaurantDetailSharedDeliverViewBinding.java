/*
 * Binds the four required children of the shared-deliver layout into typed final fields. inflate
 * adds the layout to a parent and binds that parent; bind alone works on any view that already
 * contains these children, and it throws naming the first ID it cannot find.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ChRestaurantDetailSharedDeliverViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * AdapterLinearlayout is a project widget; this class only stores the reference and puts no
   * content into it.
   */
  @NonNull
  public final AdapterLinearlayout alSharedDeliverContent;

  @NonNull
  public final AppCompatImageView ivSharedDeliverIcon;

  @NonNull
  public final AppCompatImageView ivSharedDeliverTimeIcon;

  @NonNull
  public final AppCompatTextView tvSharedDeliverTitle;

  private ChRestaurantDetailSharedDeliverViewBinding(@NonNull View rootView,
      @NonNull AdapterLinearlayout alSharedDeliverContent,
      @NonNull AppCompatImageView ivSharedDeliverIcon,
      @NonNull AppCompatImageView ivSharedDeliverTimeIcon,
      @NonNull AppCompatTextView tvSharedDeliverTitle) {
    this.rootView = rootView;
    this.alSharedDeliverContent = alSharedDeliverContent;
    this.ivSharedDeliverIcon = ivSharedDeliverIcon;
    this.ivSharedDeliverTimeIcon = ivSharedDeliverTimeIcon;
    this.tvSharedDeliverTitle = tvSharedDeliverTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantDetailSharedDeliverViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected at run time even though the parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and then binds parent, so getRoot returns the caller's
    // parent rather than a new view.
    inflater.inflate(R.layout.ch_restaurant_detail_shared_deliver_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailSharedDeliverViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order: al_shared_deliver_content, then the two icons, then the title. The
      // first absent ID is the one reported.
      id = R.id.al_shared_deliver_content;
      AdapterLinearlayout alSharedDeliverContent = ViewBindings.findChildViewById(rootView, id);
      if (alSharedDeliverContent == null) {
        break missingId;
      }

      id = R.id.iv_shared_deliver_icon;
      AppCompatImageView ivSharedDeliverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedDeliverIcon == null) {
        break missingId;
      }

      id = R.id.iv_shared_deliver_time_icon;
      AppCompatImageView ivSharedDeliverTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedDeliverTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_shared_deliver_title;
      AppCompatTextView tvSharedDeliverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDeliverTitle == null) {
        break missingId;
      }

      return new ChRestaurantDetailSharedDeliverViewBinding(rootView, alSharedDeliverContent,
          ivSharedDeliverIcon, ivSharedDeliverTimeIcon, tvSharedDeliverTitle);
    }
    // id still holds the ID of the failed lookup, because each step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
