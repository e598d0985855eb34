/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. There is no
 * separate root: the parent becomes the root and getRoot returns it. bind resolves a divider, an
 * arrow icon, and the note label and content text views under that root, in field order, and
 * throws naming the first id not found. Because the root is the parent, the parent's other
 * children are searched as well, so a sibling with one of these ids could be found instead.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AddressDetailExtraInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView ivArrowIcon;

  @NonNull
  public final AppCompatTextView tvAddressNoteContent;

  @NonNull
  public final AppCompatTextView tvAddressNoteLabel;

  private AddressDetailExtraInfoLayoutBinding(@NonNull View rootView,
      @NonNull View dividerLine, @NonNull AppCompatImageView ivArrowIcon,
      @NonNull AppCompatTextView tvAddressNoteContent,
      @NonNull AppCompatTextView tvAddressNoteLabel) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivArrowIcon = ivArrowIcon;
    this.tvAddressNoteContent = tvAddressNoteContent;
    this.tvAddressNoteLabel = tvAddressNoteLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailExtraInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at run time, so this turns a null parent into an immediate
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because the lookup below goes through parent.
    inflater.inflate(R.layout.address_detail_extra_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailExtraInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow_icon;
      AppCompatImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_address_note_content;
      AppCompatTextView tvAddressNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_address_note_label;
      AppCompatTextView tvAddressNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNoteLabel == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view containing these four ids can
      // be bound.
      return new AddressDetailExtraInfoLayoutBinding(rootView, dividerLine, ivArrowIcon,
          tvAddressNoteContent, tvAddressNoteLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
