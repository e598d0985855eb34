/*
 * Binds the children of daily_special_deals_title_view inside a parent it is inflated into, giving
 * typed access to the title, logo, arrow, more text, tag flow layout and barrier. inflate adds the
 * layout's views to the parent and binds the parent itself, so the binding's root is the parent
 * rather than a view from the layout. bind checks the six ids in a fixed order and throws on the
 * first one that is absent.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DailySpecialDealsTitleViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, so getRoot returns
   * that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout barrier only positions other views and draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier brDailySpecialTitle;

  @NonNull
  public final AppCompatImageView ivDailySpecialDealsArrow;

  @NonNull
  public final AppCompatImageView ivDailySpecialDealsLogo;

  @NonNull
  public final AppCompatTextView tvDailySpecialDealsMore;

  @NonNull
  public final AppCompatTextView tvDailySpecialTitle;

  @NonNull
  public final MaterialTagFlowLayout vDailySpecialDealsTitle;

  private DailySpecialDealsTitleViewBinding(@NonNull View rootView,
      @NonNull Barrier brDailySpecialTitle, @NonNull AppCompatImageView ivDailySpecialDealsArrow,
      @NonNull AppCompatImageView ivDailySpecialDealsLogo,
      @NonNull AppCompatTextView tvDailySpecialDealsMore,
      @NonNull AppCompatTextView tvDailySpecialTitle,
      @NonNull MaterialTagFlowLayout vDailySpecialDealsTitle) {
    this.rootView = rootView;
    this.brDailySpecialTitle = brDailySpecialTitle;
    this.ivDailySpecialDealsArrow = ivDailySpecialDealsArrow;
    this.ivDailySpecialDealsLogo = ivDailySpecialDealsLogo;
    this.tvDailySpecialDealsMore = tvDailySpecialDealsMore;
    this.tvDailySpecialTitle = tvDailySpecialTitle;
    this.vDailySpecialDealsTitle = vDailySpecialDealsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialDealsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs even though parent is annotated NonNull, so a null from a Java caller
    // fails here with the message parent instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent and not a separate layout root.
    inflater.inflate(R.layout.daily_special_deals_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialDealsTitleViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.br_daily_special_title;
      Barrier brDailySpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (brDailySpecialTitle == null) {
        break missingId;
      }

      id = R.id.iv_daily_special_deals_arrow;
      AppCompatImageView ivDailySpecialDealsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySpecialDealsArrow == null) {
        break missingId;
      }

      id = R.id.iv_daily_special_deals_logo;
      AppCompatImageView ivDailySpecialDealsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySpecialDealsLogo == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_more;
      AppCompatTextView tvDailySpecialDealsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsMore == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_title;
      AppCompatTextView tvDailySpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialTitle == null) {
        break missingId;
      }

      id = R.id.v_daily_special_deals_title;
      MaterialTagFlowLayout vDailySpecialDealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vDailySpecialDealsTitle == null) {
        break missingId;
      }

      return new DailySpecialDealsTitleViewBinding(rootView, brDailySpecialTitle, ivDailySpecialDealsArrow, ivDailySpecialDealsLogo, tvDailySpecialDealsMore, tvDailySpecialTitle, vDailySpecialDealsTitle);
    }
    // Resolves the failed id to its resource name, so the exception names the view the layout
    // lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
