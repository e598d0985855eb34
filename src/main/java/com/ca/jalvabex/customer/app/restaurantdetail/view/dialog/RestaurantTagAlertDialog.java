/*
 * Shows a bottom sheet with a title and HTML-formatted content at a fixed height. showDialog is
 * the entry point: it packs both strings into the fragment arguments, and initView reads them
 * back. Because the text lives in the arguments, it is still available when the system recreates
 * the fragment.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.databinding.RestaurantTagAlertDialogLayoutBinding;

import jalvabex.common.android.prompt.dialog.BaseBottomDialog;
import jalvabex.common.android.prompt.dialog.DialogConfig;
import jalvabex.common.android.prompt.dialog.DialogContentSize;

public class RestaurantTagAlertDialog extends BaseBottomDialog<RestaurantTagAlertDialogLayoutBinding> {

  private static final String TAG = "RestaurantTagAlertDialog";
  private static final String KEY_TITLE = "title";
  private static final String KEY_CONTENT = "content";

  /**
   * Show RestaurantTagAlertDialog.
   * @param manager {@link FragmentManager}
   * @param title dialog title
   * @param content dialog content, as HTML
   */
  public static void showDialog(FragmentManager manager,
      String title, String content) {
    // Skips showing once the manager has saved its state, because a fragment transaction then
    // throws. It also skips when a dialog with the same tag is already present, which prevents
    // duplicates on repeated taps.
    if (manager.isStateSaved() || manager.findFragmentByTag(TAG) != null){
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString(KEY_TITLE, title);
    bundle.putString(KEY_CONTENT, content);
    RestaurantTagAlertDialog dialog = new RestaurantTagAlertDialog();
    dialog.setArguments(bundle);
    dialog.show(manager, TAG);
  }

  @Override
  protected RestaurantTagAlertDialogLayoutBinding createViewBinding(LayoutInflater inflater) {
    return RestaurantTagAlertDialogLayoutBinding.inflate(inflater);
  }

  @Override
  protected void configure(DialogConfig config) {
    float density = getResources().getDisplayMetrics().density;
    // Converts 584 dp to pixels: at density 2.75, 584 × 2.75 = 1606 px.
    config.setContentHeight(new DialogContentSize.Fixed(Math.round(584 * density)));
  }

  @Override
  protected void initView() {
    RestaurantTagAlertDialogLayoutBinding binding = getViewBinding();
    binding.getRoot().setBackgroundResource(R.color.common_color_FFFFFF);
    binding.closeIcon.setOnClickListener(v -> dismiss());
    binding.alertTitle.setText(requireArguments().getString(KEY_TITLE));
    String content = requireArguments().getString(KEY_CONTENT);
    // Null or empty content becomes empty text instead of being passed to Html.fromHtml.
    binding.alertContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
  }
}
