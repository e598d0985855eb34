/*
 * Binds a thumbnail item whose root is a ConstraintLayout holding a new-item marker, a thumbnail
 * image and a name text. Both inflate overloads inflate the layout without attaching it,
 * optionally add the root to the parent themselves, and then call bind on that root. bind finds
 * the three children by ID and throws on the first one missing, then casts the root to
 * ConstraintLayout.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of member_detail_benefit_thumbnail_adapter_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class MemberDetailBenefitThumbnailAdapterLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without callers having to cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBenefitNewMarker;

  @NonNull
  public final GlideImageViewCompat ivBenefitThumbnail;

  @NonNull
  public final TextView tvBenefitName;

  private MemberDetailBenefitThumbnailAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBenefitNewMarker, @NonNull GlideImageViewCompat ivBenefitThumbnail,
      @NonNull TextView tvBenefitName) {
    this.rootView = rootView;
    this.ivBenefitNewMarker = ivBenefitNewMarker;
    this.ivBenefitThumbnail = ivBenefitThumbnail;
    this.tvBenefitName = tvBenefitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitThumbnailAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailBenefitThumbnailAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view; with a null parent the root gets no params from it.
    View root = inflater.inflate(R.layout.member_detail_benefit_thumbnail_adapter_layout, parent, false);
    // When this is true, parent must not be null, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailBenefitThumbnailAdapterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_benefit_new_marker;
      ImageView ivBenefitNewMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitNewMarker == null) {
        break missingId;
      }

      id = R.id.iv_benefit_thumbnail;
      GlideImageViewCompat ivBenefitThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_benefit_name;
      TextView tvBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitName == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of another type passes
      // every lookup and then fails here with a ClassCastException.
      return new MemberDetailBenefitThumbnailAdapterLayoutBinding((ConstraintLayout) rootView,
          ivBenefitNewMarker, ivBenefitThumbnail, tvBenefitName);
    }
    // Reached only through a break, with id naming the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
