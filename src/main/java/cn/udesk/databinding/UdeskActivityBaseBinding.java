/*
 * Binds the views of the udesk_activity_base layout to typed final fields, so callers reach them
 * without looking them up. Either inflate method builds the view tree and hands its root to bind.
 * bind finds each required child by id in a fixed sequence and throws on the first one absent;
 * otherwise it passes them all to the private constructor. The root LinearLayout fills both the
 * private rootView and the public udeskDemoActivity, so those two fields hold the same object.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.UdeskLoadingView;
import cn.udesk.widget.UdeskTitleBar;

public final class UdeskActivityBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as udeskDemoActivity because bind passes the cast
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskDemoActivity;

  @NonNull
  public final ListView udeskHelperList;

  @NonNull
  public final LinearLayout udeskHelperSearch;

  @NonNull
  public final LinearLayout udeskHelperSearchButton;

  @NonNull
  public final EditText udeskHelperSearchInput;

  @NonNull
  public final LinearLayout udeskListviewcontainView;

  @NonNull
  public final UdeskLoadingView udeskLoading;

  @NonNull
  public final LinearLayout udeskNaviMaySearchFail;

  @NonNull
  public final TextView udeskNaviToIm;

  @NonNull
  public final UdeskTitleBar udesktitlebar;

  private UdeskActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskDemoActivity, @NonNull ListView udeskHelperList,
      @NonNull LinearLayout udeskHelperSearch, @NonNull LinearLayout udeskHelperSearchButton,
      @NonNull EditText udeskHelperSearchInput,
      @NonNull LinearLayout udeskListviewcontainView, @NonNull UdeskLoadingView udeskLoading,
      @NonNull LinearLayout udeskNaviMaySearchFail, @NonNull TextView udeskNaviToIm,
      @NonNull UdeskTitleBar udesktitlebar) {
    this.rootView = rootView;
    this.udeskDemoActivity = udeskDemoActivity;
    this.udeskHelperList = udeskHelperList;
    this.udeskHelperSearch = udeskHelperSearch;
    this.udeskHelperSearchButton = udeskHelperSearchButton;
    this.udeskHelperSearchInput = udeskHelperSearchInput;
    this.udeskListviewcontainView = udeskListviewcontainView;
    this.udeskLoading = udeskLoading;
    this.udeskNaviMaySearchFail = udeskNaviMaySearchFail;
    this.udeskNaviToIm = udeskNaviToIm;
    this.udesktitlebar = udesktitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams from the root's layout_ attributes,
    // and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from its layout_ attributes.
    // Attaching is done by hand below, so the binding root is the layout root either way. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.udesk_activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, before any id is checked.
      LinearLayout udeskDemoActivity = (LinearLayout) rootView;
      // Each step stores the id before looking it up, so after a break id still holds the missing
      // one. A found view of the wrong class throws ClassCastException at the assignment instead.
      id = R.id.udesk_helper_list;
      ListView udeskHelperList = rootView.findViewById(id);
      if (udeskHelperList == null) {
        break missingId;
      }
      id = R.id.udesk_helper_search;
      LinearLayout udeskHelperSearch = rootView.findViewById(id);
      if (udeskHelperSearch == null) {
        break missingId;
      }
      id = R.id.udesk_helper_search_button;
      LinearLayout udeskHelperSearchButton = rootView.findViewById(id);
      if (udeskHelperSearchButton == null) {
        break missingId;
      }
      id = R.id.udesk_helper_search_input;
      EditText udeskHelperSearchInput = rootView.findViewById(id);
      if (udeskHelperSearchInput == null) {
        break missingId;
      }
      id = R.id.udesk_listviewcontain_view;
      LinearLayout udeskListviewcontainView = rootView.findViewById(id);
      if (udeskListviewcontainView == null) {
        break missingId;
      }
      id = R.id.udesk_loading;
      UdeskLoadingView udeskLoading = rootView.findViewById(id);
      if (udeskLoading == null) {
        break missingId;
      }
      id = R.id.udesk_navi_may_search_fail;
      LinearLayout udeskNaviMaySearchFail = rootView.findViewById(id);
      if (udeskNaviMaySearchFail == null) {
        break missingId;
      }
      id = R.id.udesk_navi_to_im;
      TextView udeskNaviToIm = rootView.findViewById(id);
      if (udeskNaviToIm == null) {
        break missingId;
      }
      id = R.id.udesktitlebar;
      UdeskTitleBar udesktitlebar = rootView.findViewById(id);
      if (udesktitlebar == null) {
        break missingId;
      }

      return new UdeskActivityBaseBinding((LinearLayout) rootView, udeskDemoActivity,
          udeskHelperList, udeskHelperSearch, udeskHelperSearchButton, udeskHelperSearchInput,
          udeskListviewcontainView, udeskLoading, udeskNaviMaySearchFail, udeskNaviToIm,
          udesktitlebar);
    }
    // Reached only by a break, so only the first missing id is reported. getResourceName returns
    // the package:type/name form, so a missing search input gives a message ending in
    // id/udesk_helper_search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
