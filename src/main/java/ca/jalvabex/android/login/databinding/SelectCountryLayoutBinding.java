/*
 * Binds the country picker layout, whose LinearLayout root holds a close icon, a title, a country
 * list and a letter index bar. The inflate overloads inflate the layout without attaching it, add
 * it to the parent only when asked, and then pass the root to bind. bind finds each child by ID in
 * a fixed order and throws on the first one missing, so the list and index bar fields are never
 * null.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.common.widgets.QuickIndexBar;

/**
 * Binds select_country_layout: the close icon, the title, the country list and its letter index
 * bar, all required under a LinearLayout root.
 */
public final class SelectCountryLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final QuickIndexBar quickIndexBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleTv;

  private SelectCountryLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull QuickIndexBar quickIndexBar, @NonNull RecyclerView recycler,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.quickIndexBar = quickIndexBar;
    this.recycler = recycler;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller must attach it before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.select_country_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break id holds the ID that was missing,
    // which the message below reports.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.quick_index_bar;
      QuickIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickIndexBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException after all four
      // children were found.
      return new SelectCountryLayoutBinding((LinearLayout) rootView, closeIv, quickIndexBar,
          recycler, titleTv);
    }
    // Only reached through a break; the missing ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
