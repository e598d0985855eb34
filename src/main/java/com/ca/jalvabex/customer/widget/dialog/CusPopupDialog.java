/*
 * Builds and shows a fixed-width popup from a PopupDialogDto. A static show() overload first
 * checks that the host activity is still usable. The private constructor then picks one of seven
 * inflate-and-bind builders by dto.type and keeps the result in contentView, and onCreate attaches
 * that view when show() first runs. Each builder copies the dto's texts into the layout's
 * TextViews and wires its buttons so that a click calls the matching PopupDialogListener method,
 * if one was given, and then dismisses the dialog. After show(), the window width is set from
 * Utils.dip2px(context, 300) and its height wraps the content.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;

/**
 * 普通的弹框
 */
@Deprecated
public class CusPopupDialog extends Dialog {

    /**
     * Inflated in the constructor but only attached in onCreate. It stays null when dto.type
     * matches none of the switch cases.
     */
    private View contentView;

    /**
     * Dialog calls this during the first show(), so the view built in the constructor becomes the
     * content only at that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    /**
     * This variant takes an explicit cancelable flag for back-press cancelling, while
     * touch-outside cancelling comes from the dto. It returns null without building anything when
     * the activity is null or already finishing, so callers must handle a null result.
     */
    public static CusPopupDialog show(Activity context, PopupDialogDto dto, boolean cancelable, PopupDialogListener listener) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        CusPopupDialog dialog = new CusPopupDialog(context, dto, listener);
        dialog.setCanceledOnTouchOutside(dto.canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
        // The resize runs after show(), once onCreate has attached the content. The width is
        // whatever Utils.dip2px returns for 300, and the height wraps the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(Utils.dip2px(context, 300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Same steps as the overload above, except that setCancelable is never called, so the Dialog
     * default of cancelable applies.
     */
    public static CusPopupDialog show(Activity context, PopupDialogDto dto, PopupDialogListener listener) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        CusPopupDialog dialog = new CusPopupDialog(context, dto, listener);
        dialog.setCanceledOnTouchOutside(dto.canceledOnTouchOutside);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(Utils.dip2px(context, 300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Accepts any Context but only proceeds for an Activity. A null context or a non-Activity
     * context makes the cast or the call throw, and the catch turns that into a null return, the
     * same result as for a finishing activity.
     */
    public static CusPopupDialog show(Context context, PopupDialogDto dto, PopupDialogListener listener) {
        CusPopupDialog dialog = null;
        try {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        } catch (Exception e) {
            return dialog;
        }
        dialog = new CusPopupDialog(context, dto, listener);
        dialog.setCanceledOnTouchOutside(dto.canceledOnTouchOutside);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(Utils.dip2px(context, 300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * For example, a dto from createOneDescTwoButton has type 4 and gets the one-message,
     * two-button layout.
     */
    private CusPopupDialog(final Context context, PopupDialogDto dto, PopupDialogListener listener) {
        super(context, R.style.dialog);
        switch (dto.type) {
            case PopupDialogDto.TYPE_ONE_TITLE_ONE_DESC_ONE_BTN:
                contentView = createOneTitleOneDescOneButton(context, dto, listener);
                break;
            case PopupDialogDto.TYPE_ONE_TITLE_ONE_DESC_TWO_BTN:
                contentView = createOneTitleOneDescTwoButton(context, dto, listener);
                break;
            case PopupDialogDto.TYPE_ONE_DESC_ONE_BTN:
                contentView = createOneDescOneButton(context, dto, listener);
                break;
            case PopupDialogDto.TYPE_ONE_DESC_TWO_BTN:
                contentView = createOneDescTwoButton(context, dto, listener);
                break;
            case PopupDialogDto.TYPE_ONE_DESC_ONE_BTN_RESTAURANT:
                contentView = createOneDescOneRestaruantButton(context, dto, listener);
                break;
            case PopupDialogDto.TYPE_ONE_DESC_ONE_BTN_RESTAURANT_BEYONG_DELIVERY:
                // This type ignores the dto entirely: the layout keeps its own texts, and only its
                // confirm button is wired.
                contentView = createOneDescOneRestaruantBeyondDelivery(context, listener);
                break;
            case PopupDialogDto.TYPE_ONE_TITLE_ONE_DESC_ONE_BTN_PADDINGLEFT:
                contentView = createOneTitleOneDescOneButtonPaddingLeft(context, dto, listener);
            default:
                break;
        }
    }

    /**
     * The cancel label comes from dto.cancel, which only the two-button factories set. Both
     * buttons report to the listener and then dismiss.
     */
    private View createOneDescTwoButton(Context context, PopupDialogDto dto, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_desc_two_btn, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvMessage.setText(dto.desc);
        tvConfirm.setText(dto.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it still sees the dialog showing. With a
                // null listener, the click only dismisses.
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        tvCancel.setText(dto.cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }

    /**
     * The simplest layout, with one message and one confirm button. The title and cancel fields of
     * the dto are not read.
     */
    private View createOneDescOneButton(Context context, PopupDialogDto dto, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_desc_one_btn, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvMessage.setText(dto.desc);
        tvConfirm.setText(dto.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }

    /**
     * Like createOneDescTwoButton, but also fills tv_center_title from dto.title.
     */
    private View createOneTitleOneDescTwoButton(Context context, PopupDialogDto dto, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_title_one_desc_two_btn, null);
        TextView tvCenterTitle = (TextView) view.findViewById(R.id.tv_center_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCenterTitle.setText(dto.title);
        tvMessage.setText(dto.desc);
        tvConfirm.setText(dto.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        tvCancel.setText(dto.cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }

    /**
     * Uses the title, the message and one confirm button. A click on confirm calls
     * onConfirmClickListener and then dismisses.
     */
    private View createOneTitleOneDescOneButton(Context context, PopupDialogDto dto, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_title_one_desc_one_btn, null);
        TextView tvCenterTitle = (TextView) view.findViewById(R.id.tv_center_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCenterTitle.setText(dto.title);
        tvMessage.setText(dto.desc);
        tvConfirm.setText(dto.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }

    /**
     * Same layout and wiring as createOneTitleOneDescOneButton. The only change is that the
     * message gravity is set to LEFT, overriding whatever the layout specifies.
     */
    private View createOneTitleOneDescOneButtonPaddingLeft(Context context, PopupDialogDto dto, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_title_one_desc_one_btn, null);
        TextView tvCenterTitle = (TextView) view.findViewById(R.id.tv_center_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCenterTitle.setText(dto.title);
        tvMessage.setText(dto.desc);
        tvMessage.setGravity(Gravity.LEFT);
        tvConfirm.setText(dto.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }

    /**
     * The restaurant layout still contains tv_center_title, which is filled from dto.title even
     * though the type name mentions no title.
     */
    private View createOneDescOneRestaruantButton(Context context, PopupDialogDto dto, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_desc_one_btn_restaurant, null);
        TextView tvCenterTitle = (TextView) view.findViewById(R.id.tv_center_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCenterTitle.setText(dto.title);
        tvMessage.setText(dto.desc);
        tvConfirm.setText(dto.confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }

    private View createOneDescOneRestaruantBeyondDelivery(Context context, final PopupDialogListener listener) {
        View view = View.inflate(context, R.layout.dialog_one_desc_one_btn_restaurant_beyond_delivery, null);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClickListener();
                }
                CusPopupDialog.this.dismiss();
            }
        });
        return view;
    }
}
