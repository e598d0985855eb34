/*
 * Tracks one EditText at a time for emptiness and focus, and separately reformats input fields by
 * inserting a separator string at fixed positions, as for card numbers. setEditTextListener stores
 * the view and listener that the shared focus listener and text watcher read; the hasFocus field
 * links them, so the watcher treats text in an unfocused field as empty. bankCardInput and
 * textChanged each attach a fresh watcher from getTextWatcher, which rebuilds the text and cursor
 * after every length-changing edit and reports through InTheEnd. The getThreeThreeNFormat,
 * getThreeFourNFormat and getFourFourFourNFormat helpers return separator index lists for those
 * groupings.
 */
package com.ca.jalvabex.customer.manager;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听EditText是否为空和检测焦点回调 管理类
 *
 */
@SuppressLint("StaticFieldLeak") //静态属性导致内存泄露
public class EditTextMonitorManger {

    /**
     * Created on the first getInstance call and then shared, so registering a second EditText
     * replaces the one tracked here.
     */
    private static EditTextMonitorManger editTextMonitorManger;

    public static EditTextMonitorManger getInstance() {
        if (editTextMonitorManger == null) {
            editTextMonitorManger = new EditTextMonitorManger();
        }
        return editTextMonitorManger;
    }
    private EditText etContent;
    /**
     * Last focus state seen by the focus listener; the text watcher reads it, so text typed while
     * unfocused is reported as empty.
     */
    private boolean hasFocus;
    private EditTextClearListener listener;

    /**
     * Both callbacks default to doing nothing, so a subclass overrides only the one it needs.
     */
    public static class EditTextClearListener {
        public void onTextChangedListener(boolean textIsEmpty) {}
        public void onFocusChangeListener(boolean hasFocus) {}
    }

    /**
     * The focus listener and text watcher are single shared instances; each EditText passed here
     * gets the same two attached, and they report to whichever listener was stored last.
     */
    public void setEditTextListener(EditText etContent, EditTextClearListener listener) {
        this.etContent = etContent;
        this.listener = listener;
        //监听焦点和变化，范围
        etContent.setOnFocusChangeListener(onFocusChangeListener);
        etContent.addTextChangedListener(textWatcher);
        // Drops the stored references while the view is detached and restores them on reattach.
        etContent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restores only when nothing is tracked, so reattaching an older view does not
                // displace a newer one; it brings back the listener given in this call.
                if (EditTextMonitorManger.this.etContent == null) {
                    EditTextMonitorManger.this.etContent = (EditText) v;
                    EditTextMonitorManger.this.listener = listener;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears only if the detached view is the one tracked, leaving a newer
                // registration untouched.
                if (EditTextMonitorManger.this.etContent == v) {
                    EditTextMonitorManger.this.etContent = null;
                    EditTextMonitorManger.this.listener = null;
                }
            }
        });
    }

    /**
     * 监听是否有焦点
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        @Instrumented
        public void onFocusChange(View view, boolean hasFocus_) {
            VdsAgent.onFocusChange(this, view, hasFocus_);
            hasFocus = hasFocus_;
            // With no tracked view the content counts as empty, so the listener hears false.
            String content = etContent == null ? "" : etContent.getText().toString();
            if (hasFocus && !TextUtils.isEmpty(content)) {
                if (listener != null) {
                    listener.onFocusChangeListener(true);
                }
            } else {
                if (listener != null) {
                    listener.onFocusChangeListener(false);
                }
            }
        }
    };

    /**
     * 监听输入内容
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String Etext = editable.toString();
            // Empty text or lost focus both report textIsEmpty as true; only non-empty text in a
            // focused field reports false.
            if (TextUtils.isEmpty(Etext) || !hasFocus) {
                if (listener != null) {
                    listener.onTextChangedListener(true);
                }
            } else {
                if (listener != null) {
                    listener.onTextChangedListener(false);
                }
            }
        }
    };

    /**
     * 仿银行卡输入格式，带空格输入
     *
     * @param cardEt              输入view
     * @param length              最大输入长度
     * @param blankList           空格距离位置
     * @param inTheEndListener    输入处理后回调/获取光标坐标
     */
    public void bankCardInput(EditText cardEt, int length, InTheEnd
            inTheEndListener, List<Integer> blankList) {

        // The limit applies to the displayed text including separators: sixteen digits with
        // getFourFourFourNFormat need a length of 19.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        cardEt.setFilters(filters);
        cardEt.addTextChangedListener(getTextWatcher(cardEt, " ", inTheEndListener, blankList));
    }

    /**
     * 带任意间隔输入
     *
     * @param cardEt              输入view
     * @param interval            间隔字段
     * @param blankList           间隔距离位置
     * @param inTheEndListener    输入处理后回调/获取光标坐标
     */
    public void textChanged(EditText cardEt, String interval,InTheEnd
            inTheEndListener, List<Integer> blankList) {
        cardEt.addTextChangedListener(getTextWatcher(cardEt, interval, inTheEndListener, blankList));
    }

    /**
     * 3 3 N 类型格式 空格distances： 3 7
     */
    public   List<Integer>  getThreeThreeNFormat() {
        List<Integer>  distances = new ArrayList<>();
        distances.add(3);
        distances.add(7);
        return distances;
    }

    /**
     * 3 4 N 类型格式 空格distances： 3 8
     */
    public List<Integer>  getThreeFourNFormat(){
        List<Integer>  distances = new ArrayList<>();
        distances.add(3);
        distances.add(8);
        return distances;
    }

    /**
     * 4 4 4 N 类型格式 空格distances： 4 9 14
     */
    public List<Integer>  getFourFourFourNFormat() {
        List<Integer> distances = new ArrayList<>();
        distances.add(4);
        distances.add(9);
        distances.add(14);
        return distances;
    }

    /**
     * Each call builds a watcher with its own state, so several fields can be formatted
     * independently. After every edit that changes the length, separators are stripped and
     * reinserted at the blankList indices of the formatted text.
     */
    private TextWatcher getTextWatcher(EditText cardEt, String interval, InTheEnd inTheEndListener, List<Integer> blankList) {
        return new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Separator count before the edit, compared later with the count after reformatting to
            // decide whether the cursor must move.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit, including the one made by setText below: it empties the
                // buffer and counts separators in the old text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (TextUtils.equals(String.valueOf(s.charAt(i)), interval)) {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != inTheEndListener) {
                   // Every edit, including the reformatting pass, reports the text trimmed and
                   // with each separator removed, e.g. "1234 5678" gives "12345678".
                   String cardNo= s.toString().trim().replace(interval, "");
                    inTheEndListener.OnChangeListener(cardNo);
                }
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips edits that keep the length, and also the nested call made by setText in
                // afterTextChanged: isChanged is still true then, so it is reset here and the
                // nested afterTextChanged does nothing, which stops the watcher from reformatting
                // its own output endlessly.
                if (onTextLength == beforeTextLength || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = cardEt.getSelectionEnd();
                    int charsBefore = 0;
                    // Counts real characters left of the cursor in the edited text, so the cursor
                    // can be put back after the same characters once separators shift.
                    for (int k = 0; k < location && k < buffer.length(); k++) {
                        if (!TextUtils.equals(String.valueOf(buffer.charAt(k)), interval)) {
                            charsBefore++;
                        }
                    }
                    int index = 0;
                    // The index advances only when nothing is deleted, so adjacent separators are
                    // all removed.
                    while (index < buffer.length()) {
                        if (TextUtils.equals(String.valueOf(buffer.charAt(index)), interval)) {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int konggeNumberC = 0;
                    // Walks the growing buffer, inserting at each index listed in blankList while
                    // the text still reaches it; with [4, 9, 14] the digits 123456789 become "1234
                    // 5678 9".
                    for (int i = 0; i < buffer.length(); i++) {
                        for (Integer distance : blankList) {
                            if (i == distance) {
                                buffer.insert(i, interval);
                                konggeNumberC++;
                            }
                        }
                    }

                    // When separators are added, the cursor is placed after the same number of
                    // non-separator characters as before; otherwise it stays. For example, typing a
                    // fifth digit after "1234" gives before 0, after 1, and the cursor moves from 5 to 6.
                    if (konggeNumberC > konggeNumberB) {
                        int newLocation = 0;
                        for (int seen = 0; newLocation < buffer.length() && seen < charsBefore; newLocation++) {
                            if (!TextUtils.equals(String.valueOf(buffer.charAt(newLocation)), interval)) {
                                seen++;
                            }
                        }
                        location = newLocation;
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into the new text's bounds before it is applied.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // This setText re-enters the watcher; the isChanged check in onTextChanged
                    // keeps that pass from reformatting.
                    cardEt.setText(str);
                    if (!TextUtils.isEmpty(cardEt.getText()) && location <= cardEt.getText().length()) {
                        Selection.setSelection(cardEt.getText(), location);
                    }
                    isChanged = false;

                    if (null != inTheEndListener) {
                        // Reports the final cursor position after formatting.
                        inTheEndListener.InTheEndListener(location);
                    }
                }
            }
        };
    }

    /**
     * 仿银行卡输入格式回调
     */
    public static class InTheEnd {
        /**
         * 格式化完成后回调，location为当前光标位置
         */
        public  void InTheEndListener(int location){}
        /**
         * 当输入框内容改变时回调，返回去掉间隔字段后的内容
         */
        public  void OnChangeListener(String cardNo){}
    }
}
