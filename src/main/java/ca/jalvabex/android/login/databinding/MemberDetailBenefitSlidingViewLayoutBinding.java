package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout member_detail_benefit_sliding_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitSlidingViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rlBenefitThumbnail;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final View viewIndicator;

  private MemberDetailBenefitSlidingViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rlBenefitThumbnail, @NonNull RelativeLayout rlIndicator,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.rlBenefitThumbnail = rlBenefitThumbnail;
    this.rlIndicator = rlIndicator;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitSlidingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_detail_benefit_sliding_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitSlidingViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rl_benefit_thumbnail;
      RecyclerView rlBenefitThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlBenefitThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new MemberDetailBenefitSlidingViewLayoutBinding(rootView, rlBenefitThumbnail,
          rlIndicator, viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
