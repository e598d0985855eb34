/*
 * Inflates layout_market_magic_indicator_title and exposes its one title TextView, with the
 * ConstraintLayout as root. Both inflate methods end in bind, which throws a NullPointerException
 * naming market_list_magic_indicator_title when that view is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class LayoutMarketMagicIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marketListMagicIndicatorTitle;

  private LayoutMarketMagicIndicatorTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView marketListMagicIndicatorTitle) {
    this.rootView = rootView;
    this.marketListMagicIndicatorTitle = marketListMagicIndicatorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketMagicIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters derived from a parent, for callers
    // that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketMagicIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_market_magic_indicator_title, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketMagicIndicatorTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id can only name market_list_magic_indicator_title when the block is
    // left by break.
    missingId: {
      id = R.id.market_list_magic_indicator_title;
      TextView marketListMagicIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketListMagicIndicatorTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new LayoutMarketMagicIndicatorTitleBinding((ConstraintLayout) rootView,
          marketListMagicIndicatorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
