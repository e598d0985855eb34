/*
 * Shows a cancelable dialog where the user types a tip amount, and returns that amount as a double
 * through InputTipsListener. The constructor is private, so show() is the only way to create the
 * dialog. The constructor inflates the layout, wires the cancel and confirm views to onClick and
 * opens the keyboard. show() then displays the dialog and sets its width. On confirm, onClick
 * reads the trimmed text, rejects empty or zero input with a toast, and otherwise hands the number
 * to the listener and dismisses.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ca.jalvabex.customer.R;
import ca.jalvabex.common.ui.MoneyTextWatcher;
import com.ca.jalvabex.customer.utils.Utils;

import jalvabex.common.android.prompt.toast.FTToast;

public class CusInputTipsView extends Dialog implements View.OnClickListener {

  private Context context;

  private View contentView;

  private final EditText etTipsInput;

  private InputTipsListener listener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // contentView was already inflated in the constructor, so it exists by the time show()
    // triggers onCreate.
    setContentView(contentView);
  }

  public interface InputTipsListener {
    void onInputTipsCallback(double inputTips);
  }

  public static CusInputTipsView show(Context context, InputTipsListener listener) {
    CusInputTipsView dialog = new CusInputTipsView(context, listener);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    // The width is set after show(), once the window holds its content. 300 dp is converted to
    // pixels by Utils.dip2px, and the height follows the content.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setLayout(Utils.dip2px(context, 300.0F),
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    return dialog;
  }

  private CusInputTipsView(Context context, InputTipsListener listener) {
    super(context, R.style.dialog);
    this.context = context;
    this.listener = listener;
    this.contentView = View.inflate(context, R.layout.dialog_input_tips_layout, null);
    etTipsInput = contentView.findViewById(R.id.et_tips_money_input);
    etTipsInput.addTextChangedListener(new MoneyTextWatcher(etTipsInput));
    contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
    Utils.popUpKeyboard(etTipsInput);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_cancel) {
      dismiss();
    }
    else if (v.getId() == R.id.tv_confirm) {
      String tipsStr = etTipsInput.getText().toString().trim();
      // Input that is blank, or that Utils.convertToDouble turns into 0 (the same value passed as
      // its fallback), shows a toast and leaves the dialog open for another try.
      if (TextUtils.isEmpty(tipsStr) || Utils.convertToDouble(tipsStr, 0.0) == 0) {
        FTToast.INSTANCE.showToast(context,
            context.getResources().getString(R.string.confirm_order_intpu_correct_tips));
        return;
      }
      // The listener given to show() must be non-null at this point, and the dialog is dismissed
      // only after the listener has been called.
      listener.onInputTipsCallback(Utils.convertToDouble(tipsStr, 0));
      dismiss();
    }
  }
}
