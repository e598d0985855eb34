/*
 * Shows a bottom-sheet dialog with a title, an optional description, an optional list of item rows
 * and one button. Builder collects the values, packs them into the fragment's arguments Bundle and
 * shows the dialog; createViewBinding, initView and getItemView read them back from there. When a
 * click listener is given, show registers a fragment-result listener under a random key stored as
 * "result_key". Tapping the button dismisses the dialog and posts an empty result under that key,
 * which runs the listener. The "sent" and "discarded" flags are written into the same arguments to
 * stop a second post and to close a dialog whose view came back after being cleared or restored.
 */
package ca.jalvabex.common.widgets.dialog.hint;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.R;
import ca.jalvabex.common.html.FTHtmlCompat;
import ca.jalvabex.common.utils.Utils;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;

import jalvabex.common.android.prompt.dialog.BaseBottomDialog;
import jalvabex.common.android.prompt.dialog.DialogConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 底部提示弹窗
 */
public class HintDialog extends BaseBottomDialog<ViewBinding> implements View.OnClickListener {
    @Override
    protected ViewBinding createViewBinding(LayoutInflater inflater) {
        // Falls back to the default layout when no "layout" argument exists. The view is inflated
        // with no parent, and the binding is a lambda that just returns this root.
        final int layout = requireArguments().getInt("layout", R.layout.dialog_hint_layout);
        View root = inflater.inflate(layout, null, false);
        // Keeps the layout's own background so initView can set it on the root again.
        // onClearContentView drops the reference.
        contentBackground = root.getBackground();
        return () -> root;
    }

    /**
     * Set only in createViewBinding, so initView depends on that call having run first.
     */
    private Drawable contentBackground;

    @Override
    protected void initView() {
        //获取传递的参数
        getViewBinding().getRoot().setBackground(contentBackground);
        // "items" is absent, and items is null, when the builder never had a list; the check below
        // covers that case.
        Bundle bundle = requireArguments();
        final String title = bundle.getString("title");
        final CharSequence desc = bundle.getCharSequence("desc");
        final String button = bundle.getString("button");
        final List<Builder.Item> items = bundle.getParcelableArrayList("items");
        //标题
        AppCompatTextView tvTitle = getViewBinding().getRoot().findViewById(R.id.tv_title);
        //item
        LinearLayout llItems = getViewBinding().getRoot().findViewById(R.id.ll_items);
        //提示
        AppCompatTextView tvDesc = getViewBinding().getRoot().findViewById(R.id.tv_desc);
        //按钮
        AppCompatTextView tvBtn = getViewBinding().getRoot().findViewById(R.id.tv_btn);
        tvTitle.setText(title);
        // Desc is hidden when it is null or empty. Title and button are set without any visibility
        // check.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        tvDesc.setText(desc);
        tvBtn.setText(button);
        // Clears old rows first, so running initView again does not add a second copy of every
        // item.
        llItems.removeAllViews();
        if (null != items && items.size() > 0) {
            llItems.setVisibility(View.VISIBLE);
            for (Builder.Item item : items) {
                llItems.addView(getItemView(item));
            }
        } else {
            llItems.setVisibility(View.GONE);
        }

        //点击事件
        tvBtn.setOnClickListener(this);
    }


    /**
     * Inflates one row per item from the "itemLayout" argument, with no parent. The title row is
     * hidden when the title is empty. With no content, the title is drawn normal and the
     * description is hidden. With content, the title is bold and the content is parsed as HTML.
     * The icon and the original-amount views are hidden when their strings are empty.
     */
    private View getItemView(Builder.Item item) {
        Bundle bundle = requireArguments();
        final int itemLayout = bundle.getInt("itemLayout", R.layout.dialog_hint_item_layout);
        View itemView = LayoutInflater.
                from(requireContext()).
                inflate(itemLayout, null);
        AppCompatTextView tvTitle =
                itemView.findViewById(R.id.tv_title);
        AppCompatTextView tvDesc =
                itemView.findViewById(R.id.tv_desc);
        tvTitle.setText(item.getTitle());
        itemView.findViewById(R.id.cl_title_content).setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(item.getContent())){
            tvTitle.setTextStyleCompat(TextStyleCompatEnum.NORMAL);
            tvDesc.setVisibility(View.GONE);
        } else {
            tvTitle.setTextStyleCompat(TextStyleCompatEnum.BOLD);
            tvDesc.setText(FTHtmlCompat.INSTANCE.fromHtml(item.getContent()));
        }
        final GlideImageView imageView = itemView.findViewById(R.id.iv_icon);
        imageView.setVisibility(TextUtils.isEmpty(item.getIcon()) ? View.GONE : View.VISIBLE);
        // Called even when the icon view was just hidden for an empty URL.
        imageView.loadImageByUrl(item.getIcon());
        AppCompatTextView tvDashPrice = itemView.findViewById(R.id.tv_dash_price);
        tvDashPrice.setVisibility(TextUtils.isEmpty(item.getOriginAmount()) ? View.GONE : View.VISIBLE);
        tvDashPrice.setText(item.getOriginAmount());
        // OR-ing keeps the paint's existing flags and only adds strike-through. The flag is set
        // even when the view is hidden.
        tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = requireArguments();
        if (v.getId() == R.id.tv_btn) {
            // The first tap stores "sent" in the arguments, so taps that land before the dialog is
            // gone post no second result.
            boolean sent = bundle.getBoolean("sent");
            if (!sent) {
                requireArguments().putBoolean("sent", true);
                // Dismisses before posting. The result Bundle is empty, because only the key
                // matters to the listener set up in Builder.show.
                dismissAllowingStateLoss();
                final String key = bundle.getString("result_key");
                if (key != null) {
                    final Bundle result = new Bundle();
                    // Only happens when show stored a "result_key", which it does only when a
                    // click listener was given.
                    getParentFragmentManager().setFragmentResult(key, result);
                }
            }
        }
    }

    @Override
    protected void configure(DialogConfig config) {
        // Caps the sheet at 542dp, converted to pixels for the current screen density.
        config.setMaxHeight(Utils.dip2px(requireContext(),542));
    }

    /**
     * 界面回复时处理
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Bundle bundle = requireArguments();
        // Only dialogs that carry a result key are closed here. A non-null savedInstanceState, or
        // a "discarded" flag from an earlier onClearContentView, means the view was rebuilt, so
        // the dialog is dismissed instead of shown again.
        if (bundle.containsKey("result_key")) {
            if (null != savedInstanceState ||
                    bundle.getBoolean("discarded")) {
                //被回收之后不再执行
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onClearContentView(View view) {
        contentBackground = null;
        // Marks the arguments so that a later onViewStateRestored closes this dialog.
        requireArguments().putBoolean("discarded", true);
        super.onClearContentView(view);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle bundle = requireArguments();
        final String key = bundle.getString("result_key");
        // Removes any stored result and the listener registered under this dialog's key. Dialogs
        // without a listener have no key and skip this step.
        if (null != key) {
            getParentFragmentManager().clearFragmentResult(key);
            getParentFragmentManager().clearFragmentResultListener(key);
        }
    }

    /**
     * Collects the dialog contents and passes them to the fragment as arguments, because the
     * fragment itself keeps no fields for them.
     */
    public static class Builder {
        private final Activity activity;
        private int layout = R.layout.dialog_hint_layout;
        private int itemLayout = R.layout.dialog_hint_item_layout;
        private List<Item> items;
        private View.OnClickListener btnClickListener;
        private String title;
        private CharSequence desc;
        private String button;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The resource is resolved to a string at once through the activity. The same applies to
         * the other resource-id setters.
         */
        public Builder setTitle(int titleResId) {
            this.title = getActivity().getString(titleResId);
            return this;
        }

        public CharSequence getDesc() {
            return desc;
        }

        public Builder setDesc(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder setDesc(int descResId) {
            this.desc = getActivity().getString(descResId);
            return this;
        }


        public String getButton() {
            return button;
        }

        public Builder setButton(String button) {
            this.button = button;
            return this;
        }

        public Builder setButton(int buttonResId) {
            this.button = getActivity().getString(buttonResId);
            return this;
        }

        public int getLayout() {
            return layout;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public int getItemLayout() {
            return itemLayout;
        }

        public Builder setItemLayout(int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        public List<Item> getItems() {
            return items;
        }

        /**
         * Stores the caller's list itself, so a later setItem call appends to that same list.
         */
        public Builder setItems(List<Item> items) {
            this.items = items;
            return this;
        }

        /**
         * Creates the list on first use, then appends the item.
         */
        public Builder setItem(Item item) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
            return this;
        }

        public View.OnClickListener getBtnClickListener() {
            return btnClickListener;
        }

        public Builder setBtnClickListener(View.OnClickListener btnClickListener) {
            this.btnClickListener = btnClickListener;
            return this;
        }

        /**
         * A subclass can override this to return its own HintDialog subtype. show fills in the
         * arguments either way.
         */
        protected HintDialog createDialog() {
            return new HintDialog();
        }

        /**
         * Does nothing unless the activity is a FragmentActivity. It also returns silently when
         * the fragment manager has saved its state or is destroyed, because a show at that point
         * could not be committed normally.
         */
        public void show() {
            if(getActivity() instanceof FragmentActivity){
                FragmentActivity activity = (FragmentActivity) getActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
                    return;
                }
                final HintDialog fragment = createDialog();
                final Bundle arguments = new Bundle();
                arguments.putString("title", title);
                arguments.putCharSequence("desc", desc);
                arguments.putString("button", button);
                arguments.putInt("layout", layout);
                arguments.putInt("itemLayout", itemLayout);
                if (this.items != null) {
                    // Copied into a new ArrayList because putParcelableArrayList needs an
                    // ArrayList, whatever List type the caller gave.
                    arguments.putParcelableArrayList("items", new ArrayList<>(this.items));
                }
                // A new key on every show. It serves as both the fragment tag and the result key,
                // so two dialogs on screen do not share results.
                final String key = "HintDialog:" + UUID.randomUUID();
                final View.OnClickListener listener = btnClickListener;
                if (listener != null) {
                    arguments.putString("result_key", key);
                    // The listener is tied to the activity's lifecycle and removes itself before
                    // running, so it fires at most once. It passes the dialog's own button view to
                    // the caller's listener.
                    fragmentManager.setFragmentResultListener(key, activity, (requestKey, result) -> {
                        fragmentManager.clearFragmentResultListener(key);
                        listener.onClick(fragment.getViewBinding().getRoot().findViewById(R.id.tv_btn));
                    });
                }
                fragment.setArguments(arguments);
                fragment.show(fragmentManager, key);
            }
        }

        /**
         * Items reach the fragment through the Parcelable arguments. All four fields are written
         * and read as strings in the same order.
         */
        public static class Item implements Parcelable {
            private String title;
            private String content;
            private String originAmount;
            private String icon;

            /**
             * Leaves originAmount and icon null, so getItemView hides the strike-through price and
             * the icon for such items.
             */
            public Item(String title, String content) {
                this.title = title;
                this.content = content;
            }

            public Item(String title, String content, String originAmount, String icon) {
                this.title = title;
                this.content = content;
                this.originAmount = originAmount;
                this.icon = icon;
            }

            /**
             * The read order, title, content, originAmount and icon, must match writeToParcel
             * exactly, or the fields shift into each other.
             */
            protected Item(Parcel in) {
                title = in.readString();
                content = in.readString();
                originAmount = in.readString();
                icon = in.readString();
            }

            public static final Creator<Item> CREATOR = new Creator<Item>() {
                @Override
                public Item createFromParcel(Parcel in) {
                    return new Item(in);
                }

                @Override
                public Item[] newArray(int size) {
                    return new Item[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(content);
                dest.writeString(originAmount);
                dest.writeString(icon);
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOriginAmount() {
                return originAmount;
            }
            public String getIcon() {
                return icon;
            }
        }
    }
}
