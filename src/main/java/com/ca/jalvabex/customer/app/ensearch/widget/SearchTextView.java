/*
 * Builds the top search bar of a search screen: it inflates R.layout.layout_search_en_top into
 * itself, wires the text field, close icon, search button and back area, and keeps the field in
 * step with an activity-scoped SearchModel. Typing flows through afterTextChanged into
 * setAssociation or setEmpty. Submitting through the button or the keyboard action calls
 * setSearch. In the other direction, the model's search-text LiveData rewrites the field,
 * detaching this watcher first so the rewrite does not echo back into the model. The view must be
 * created with a ComponentActivity as its context, because initView casts the context to that
 * type.
 */
package com.ca.jalvabex.customer.app.ensearch.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Acts as its own click, text and touch listener, so one instance serves the search button, the
 * close icon and the edit field; onClick tells them apart by view id.
 */
public class SearchTextView extends RelativeLayout implements View.OnClickListener, TextWatcher, View.OnTouchListener {

    private ImageView ivClose;
    private EditText etSearchRestaurant;

    /**
     * Obtained from the hosting activity's ViewModelProvider, so every view in that activity that
     * asks for SearchModel shares this instance and its LiveData.
     */
    private SearchModel searchModel;



    public SearchTextView(@NonNull Context context) {
        this(context, null);
    }

    public SearchTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance, right after the
     * RelativeLayout is set up.
     */
    public SearchTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Overwrites the caller's height with Utils.dip2px(45) on every call, so any height from
        // XML or code is ignored; the passed params object is changed in place.
        params.height = Utils.dip2px(45);
        super.setLayoutParams(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Throws ClassCastException if the context is not a ComponentActivity; this must happen
        // before the watcher is attached, because afterTextChanged uses searchModel.
        searchModel = new ViewModelProvider((ComponentActivity) getContext()).get(SearchModel.class);
        inflate(getContext(), R.layout.layout_search_en_top, this);

        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_close_search_restaurant).setOnClickListener(this);

        ivClose = findViewById(R.id.iv_close_search_restaurant);
        etSearchRestaurant = findViewById(R.id.et_search_restaurant);
        etSearchRestaurant.addTextChangedListener(this);
        etSearchRestaurant.setOnTouchListener(this);

        // Starts the model in the same empty state that afterTextChanged sets when the field is
        // cleared.
        searchModel.setEmpty();

        Utils.popUpKeyboard(etSearchRestaurant);

        // The keyboard action submits the same way as tv_search, but empty text is silently
        // ignored instead of showing a toast.
        Utils.editTextSeachClick(etSearchRestaurant, 3, () -> {
            if (!TextUtils.isEmpty(etSearchRestaurant.getText())) {
                etSearchRestaurant.setCursorVisible(false);
                Utils.hintKeyBoard(getContext());
                searchModel.setSearch(etSearchRestaurant.getText().toString());
            }
        });

        searchModel.getSearchText().observe((ComponentActivity) getContext(), searchTextBean -> {
            if (searchTextBean.isSearch()) {
                // The watcher is detached around setText so this programmatic change does not
                // reach afterTextChanged, which would send the text back to the model as an
                // association.
                etSearchRestaurant.removeTextChangedListener(this);
                etSearchRestaurant.setText(searchTextBean.getText());
                etSearchRestaurant.setCursorVisible(false);
                ivClose.setVisibility(TextUtils.isEmpty(etSearchRestaurant.getText()) ? GONE : VISIBLE);
                // Puts the caret at the end, so after setting the text to pizza the selection
                // index is 5.
                etSearchRestaurant.setSelection(etSearchRestaurant.getText().length());
                etSearchRestaurant.addTextChangedListener(this);
            } else if (searchTextBean.isRecommend()) {
                etSearchRestaurant.removeTextChangedListener(this);
                // With the watcher attached, this clear would call searchModel.setEmpty through
                // afterTextChanged.
                etSearchRestaurant.setText("");
                etSearchRestaurant.setCursorVisible(true);
                ivClose.setVisibility(GONE);
                etSearchRestaurant.addTextChangedListener(this);
            }
        });

        // The default back action hides the keyboard and finishes the host activity.
        findViewById(R.id.v_top_left_back).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Utils.hideKeyboard(getContext());
            ((ComponentActivity) getContext()).finish();
        });
    }

    /**
     * Replaces the default back handler from initView rather than adding to it, since a view holds
     * one click listener.
     */
    public void setLeftClickListener(OnClickListener listener) {
        findViewById(R.id.v_top_left_back).setOnClickListener(listener);
    }

    public void setHintText(@StringRes int resId) {
        etSearchRestaurant.setHint(resId);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_close_search_restaurant) {
            // Clearing the text fires afterTextChanged, which hides this close icon and calls
            // searchModel.setEmpty.
            etSearchRestaurant.setText("");
            etSearchRestaurant.setCursorVisible(true);
            Utils.popupKeyboard(etSearchRestaurant);
        } else if (v.getId() == R.id.tv_search) {
            if (!TextUtils.isEmpty(etSearchRestaurant.getText())) {
                etSearchRestaurant.setCursorVisible(false);
                Utils.hintKeyBoard(getContext());
                searchModel.setSearch(etSearchRestaurant.getText().toString());
            } else {
                // Empty input only shows a toast and leaves the model untouched.
                CusToast.showToast(getResources().getString(R.string.toastSearchRestaurants_contentEmpty));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit: non-empty text shows the close icon and asks the model for
        // associations, and empty text hides the icon and resets the model.
        String str = s.toString();
        if (!TextUtils.isEmpty(str)) {
            ivClose.setVisibility(VISIBLE);
            searchModel.setAssociation(str);
        } else {
            ivClose.setVisibility(GONE);
            searchModel.setEmpty();

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The work runs only when FastClickUtils.isFastClick() returns false; touching a field
        // that already holds text requests associations for that text again.
        if (!FastClickUtils.isFastClick()) {
            etSearchRestaurant.setCursorVisible(true);
            String str = etSearchRestaurant.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                searchModel.setAssociation(str);
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles focus and
        // caret placement itself.
        return false;
    }
}
