/*
 * Wraps a goods-tag text box and a clear button for the run-errand flow. Whether the user types or
 * addInputGoodsTag appends a tag, the text watcher sends the trimmed text to the registered
 * InputContentListener. The same watcher shows the clear button only while that trimmed text is
 * non-empty. Tapping clear empties the box, which runs through the same watcher, so the listener
 * gets "" and the button hides. A touch listener stops a scrolling parent from taking vertical
 * drags while the box can scroll its own text.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;

public class CusRunErrandInputGoodsView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private InputContentListener listener;
    private TextView tvInputClear;
    private EditText etGoodsTags;

    public CusRunErrandInputGoodsView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandInputGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandInputGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandInputGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
     * and findViewById can reach them. Every constructor calls this, so both fields are set before
     * any public method runs.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.cus_layout_input_goods_run_errand, this,true);
        tvInputClear = findViewById(R.id.tv_input_clear_run_errand);
        tvInputClear.setOnClickListener(this);
        etGoodsTags = findViewById(R.id.et_goods_tags_run_errand);
        etGoodsTags.setOnTouchListener(this);
        etGoodsTags.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is optional. Without one, only the clear button's visibility is
                // updated.
                if (listener != null && etGoodsTags != null) {
                    listener.onInputContentChanged(etGoodsTags.getText().toString().trim());
                }
                // Uses the trimmed text, so a box holding only spaces counts as empty and the
                // clear button is hidden.
                if (etGoodsTags != null && !TextUtils.isEmpty(etGoodsTags.getText().toString().trim())) {
                    tvInputClear.setVisibility(View.VISIBLE);
                } else {
                    tvInputClear.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setListener(InputContentListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void addInputGoodsTag(String tag) {
        if (etGoodsTags != null) {
            etGoodsTags.setText(etGoodsTags.getText().toString() + tag + " ");
            // Puts the cursor after the appended text, so further typing continues at the end.
            etGoodsTags.setSelection(etGoodsTags.getText().toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_input_clear_run_errand) {
            if (etGoodsTags != null) {
                // Clearing fires afterTextChanged, so the listener receives "" and the clear
                // button hides.
                etGoodsTags.setText("");
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_goods_tags_run_errand) {
            if (canVerticalScroll(etGoodsTags)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * The scroll range is the full text layout height; the visible extent is the view height minus
     * the compound padding. For example, a 300px layout in a 220px view with 10px top and bottom
     * padding gives 200 and a difference of 100, so at scrollY 0 the test 0 < 99 makes this return
     * true. A 150px layout gives -50, and at scrollY 0 both tests fail.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        } else {
            return (scrollY > 0 || scrollY < scrollDifference - 1) ;
        }
    }

    /**
     * Called after every text change, including ones made in code, with the trimmed contents.
     */
    public interface InputContentListener {
        void onInputContentChanged(String content);
    }
}
