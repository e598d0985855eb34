/*
 * Order remark row of the confirmation screen. It shows the remark text or a hint, returns the
 * trimmed text, and forwards debounced taps on the whole row to a listener. The text is only set
 * from outside through setRemarkContent; tapping the row just calls onNoteViewCallback.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;

public class NoteView extends BaseConfirmOrderView {
    private NoteViewListener listener;
    private TextView tvUserRemark;

    public NoteView(Context context) {
        super(context);
    }

    public NoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View parentView) {
        // ll_note_confirm is the only click target, and the remark TextView itself gets no
        // listener.
        tvUserRemark = parentView.findViewById(R.id.tv_user_remark_confirm);
        parentView.findViewById(R.id.ll_note_confirm).setOnClickListener(this);
    }

    public void setRemarkContent(String content) {
        tvUserRemark.setText(content);
    }

    /**
     * TextView shows the hint only while the text is empty.
     */
    public void setRemarkHint(String hint) {
        tvUserRemark.setHint(hint);
    }

    public String getRemarkContent() {
        // The text is trimmed, so a remark of only spaces comes back as an empty string.
        return tvUserRemark.getText().toString().trim();
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.ll_note_confirm) {
            if (listener != null) {
                listener.onNoteViewCallback();
            }
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null stops the callback.
     */
    public void setListener(NoteViewListener listener) {
        this.listener = listener;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.layout_confirm_order_note;
    }

    public interface NoteViewListener {
        void onNoteViewCallback();
    }
}
