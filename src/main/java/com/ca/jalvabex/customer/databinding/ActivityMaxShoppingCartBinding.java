/*
 * Gives typed access to the views of a LinearLayout-rooted screen. Either inflate overload builds
 * the layout and passes its root to bind. bind finds a frame, an empty-state layout, a
 * RecyclerView and a toolbar by id, in that order, and throws naming the first one missing.
 * Instances come only from bind, through the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;

public final class ActivityMaxShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCartList;

  @NonNull
  public final LinearLayout llCartListEmpty;

  @NonNull
  public final RecyclerView rlMaxCart;

  @NonNull
  public final CusToolBar toolbarMaxCart;

  private ActivityMaxShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCartList, @NonNull LinearLayout llCartListEmpty,
      @NonNull RecyclerView rlMaxCart, @NonNull CusToolBar toolbarMaxCart) {
    this.rootView = rootView;
    this.flCartList = flCartList;
    this.llCartListEmpty = llCartListEmpty;
    this.rlMaxCart = rlMaxCart;
    this.toolbarMaxCart = toolbarMaxCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root. The parent,
    // when given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_max_shopping_cart, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxShoppingCartBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_cart_list;
      FrameLayout flCartList = ViewBindings.findChildViewById(rootView, id);
      if (flCartList == null) {
        break missingId;
      }

      id = R.id.ll_cart_list_empty;
      LinearLayout llCartListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCartListEmpty == null) {
        break missingId;
      }

      id = R.id.rl_max_cart;
      RecyclerView rlMaxCart = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxCart == null) {
        break missingId;
      }

      id = R.id.toolbar_max_cart;
      CusToolBar toolbarMaxCart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMaxCart == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all four lookups have passed.
      return new ActivityMaxShoppingCartBinding((LinearLayout) rootView, flCartList,
          llCartListEmpty, rlMaxCart, toolbarMaxCart);
    }
    // Reached only through a break. id then still holds the id whose lookup returned null, for
    // example R.id.rl_max_cart when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
