/*
 * Binds an inflated ConstraintLayout tree holding one image view and three text views, and gives
 * each to callers as a typed final field. Each inflate overload inflates the layout, optionally
 * attaches it, and hands the root to bind. bind checks the four ids in a fixed order and stops at
 * the first gap, so only that one id is reported. Nothing is cached beyond the four views and the
 * root.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_falling_pop_view_v2_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiFallingPopViewV2LayoutBinding implements ViewBinding {
  /**
   * Holds the tree's top view; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  private UiFallingPopViewV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFallingPopViewV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so its layout_ attributes are not turned into
    // LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFallingPopViewV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value; attaching, if asked for, happens by hand
    // on the next line.
    View root = inflater.inflate(R.layout.ui_falling_pop_view_v2_layout, parent, false);
    // parent must be non-null when attachToParent is true. Because attaching comes before bind, a
    // bind failure still leaves the root in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFallingPopViewV2LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here with id set to the missing view's id, so one error path
    // serves all four checks.
    missingId: {
      id = R.id.iv_title;
      // ivTitle must be a GlideImageViewCompat. A view with this id of another type makes the
      // assignment throw ClassCastException instead of reaching the missing-id message.
      GlideImageViewCompat ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast fails with ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new UiFallingPopViewV2LayoutBinding((ConstraintLayout) rootView, ivTitle, tvSubtitle,
          tvTitle, tvUse);
    }
    // Example: with iv_title and tv_subtitle present but tv_title absent, the message names
    // tv_title, and tv_use is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
