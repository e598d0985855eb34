/*
 * Wraps the hint dialog layout, whose root is a LinearLayout, in typed fields for its divider
 * line, item list, scroll view, button and two texts. inflate builds the view tree and passes it
 * to bind, which looks up each child by id in a fixed order. The first required id not found ends
 * the labeled block and is named in a NullPointerException. The line is looked up without any
 * check.
 */
package ca.jalvabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DialogHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with id line. Every other field is non-null once
   * bind returns.
   */
  @Nullable
  public final View line;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogHintLayoutBinding(@NonNull LinearLayout rootView, @Nullable View line,
      @NonNull LinearLayout llItems, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView tvBtn, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.llItems = llItems;
    this.scrollView = scrollView;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so the parent still supplies layout params.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      View line = ViewBindings.findChildViewById(rootView, R.id.line);

      // id is set only for the required lookups, so after a break it names the missing required
      // child and never line.
      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // line is passed through even when null, so callers must check it before use. The root is
      // cast to LinearLayout, and a root of another type throws ClassCastException.
      return new DialogHintLayoutBinding((LinearLayout) rootView, line, llItems, scrollView, tvBtn,
          tvDesc, tvTitle);
    }
    // getResourceName returns the package:type/name form, so the message names exactly which
    // required child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
