/*
 * Binds the views of a tab item layout that is inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding root. inflate adds the layout's views to that parent, and
 * then bind finds four required views by id in a fixed order. If one is absent, bind fails with
 * the resource name of the first one it could not find. The resulting object only holds references
 * to these views and keeps no other state.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.tab.ClipRoundImageView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ActivityMainV2ModuleTabItemLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ClipRoundImageView ivItemBg;

  @NonNull
  public final AppCompatImageView ivTabLogo;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  @NonNull
  public final View viewTabLine;

  private ActivityMainV2ModuleTabItemLayoutBinding(@NonNull View rootView,
      @NonNull ClipRoundImageView ivItemBg, @NonNull AppCompatImageView ivTabLogo,
      @NonNull AppCompatTextView tvTabTitle, @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
    this.ivTabLogo = ivTabLogo;
    this.tvTabTitle = tvTabTitle;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2ModuleTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a named exception, because the layout is attached to this parent and the
    // parent is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the new views become its
    // descendants and bind searches the parent for them.
    inflater.inflate(R.layout.activity_main_v2_module_tab_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainV2ModuleTabItemLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so the code after it runs only when a view is
    // missing; the success path returns from inside the block.
    missingId: {
      id = R.id.iv_item_bg;
      ClipRoundImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_logo;
      AppCompatImageView ivTabLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLogo == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      return new ActivityMainV2ModuleTabItemLayoutBinding(rootView, ivItemBg, ivTabLogo, tvTabTitle,
          viewTabLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
