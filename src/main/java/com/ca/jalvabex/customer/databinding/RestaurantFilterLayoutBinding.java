/*
 * Binds the restaurant_filter_layout views (title, close image, list, clear and apply texts and a
 * bottom container) to typed final fields. inflate builds the view tree and hands it to bind. bind
 * resolves six children by id in a fixed order and treats the root itself as llFilterBg. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantFilterLayoutBinding implements ViewBinding {
  /**
   * Root LinearLayout; bind passes the same object for llFilterBg, so both fields refer to one
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView applyTv;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final AppCompatTextView clearTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout llFilterBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTv;

  private RestaurantFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView applyTv, @NonNull LinearLayout bottomView,
      @NonNull AppCompatTextView clearTv, @NonNull ImageView closeIv,
      @NonNull LinearLayout llFilterBg, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.applyTv = applyTv;
    this.bottomView = bottomView;
    this.clearTv = clearTv;
    this.closeIv = closeIv;
    this.llFilterBg = llFilterBg;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for callers with no container: the root comes back unattached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never adds the view itself and the addView
    // below adds it once. attachToParent true requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.restaurant_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, so if both apply_tv and title_tv are absent the
      // break happens here and the error names apply_tv.
      id = R.id.apply_tv;
      AppCompatTextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      AppCompatTextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // llFilterBg is the root, which findChildViewById would not match because it searches only
      // children. The cast throws ClassCastException if the root is another view type.
      LinearLayout llFilterBg = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new RestaurantFilterLayoutBinding((LinearLayout) rootView, applyTv, bottomView,
          clearTv, closeIv, llFilterBg, recyclerView, titleTv);
    }
    // Reached only through a break, with id still holding the lookup that failed, expanded to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
