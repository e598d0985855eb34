/*
 * Wraps the udesknavigatiion_fragment layout, a LinearLayout root with one RecyclerView. The
 * inflate overloads inflate that layout and call bind. bind requires rv_navigation_list to be
 * present and otherwise throws a NullPointerException naming it.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdesknavigatiionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNavigationList;

  private UdesknavigatiionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNavigationList) {
    this.rootView = rootView;
    this.rvNavigationList = rvNavigationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdesknavigatiionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdesknavigatiionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesknavigatiion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdesknavigatiionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_navigation_list is the only required child, so this lookup is the single place where
      // bind can fail with a missing ID.
      id = R.id.rv_navigation_list;
      RecyclerView rvNavigationList = rootView.findViewById(id);
      if (rvNavigationList == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout, which matches the declared return type of
      // getRoot.
      return new UdesknavigatiionFragmentBinding((LinearLayout) rootView, rvNavigationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
