/*
 * Shows autocomplete suggestions while the user types a search. The activity-scoped SearchModel is
 * shared with the other search fragments. getTextChangeObservable turns that model's
 * association-flagged text changes into an Rx stream for the presenter. The presenter answers
 * through inputTextCallback and setAcs, which fill either a one-line "search for this text" row or
 * a suggestion list. Picking either one writes a search text back into the same SearchModel.
 * Injection must run before initView, because initView calls mPresenter and the click handlers use
 * searchModel.
 */
package com.ca.jalvabex.customer.app.ensearch.fragment;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.rxjava.SimpleOptional;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.adapter.SearchAssociationAdapter;
import com.ca.jalvabex.customer.app.ensearch.component.DaggerSearchComponent;
import com.ca.jalvabex.customer.app.ensearch.contact.SearchAssociationContact;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchAssociationPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.utils.Utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Search-suggestion view that swaps between a single "search this text" row (tvSearchName) and a
 * suggestion list (rvSearchAssociation).
 */
public class SearchAssociationFragment extends MyBaseFragment<SearchAssociationPresenter> implements SearchAssociationContact.View {


    /**
     * Used as the key for setTag(int, Object), so it must be a resource id; tv_search_name is one,
     * and it holds the raw typed text apart from the styled label.
     */
    private final int                       text_tag = R.id.tv_search_name;
    private RecyclerView                    rvSearchAssociation;
    private SearchAssociationAdapter        adapter;
    private TextView                        tvSearchName;
    private SearchModel                     searchModel;

    @Override
    @SuppressLint("CheckResult")
    protected void inject() {
        // searchModel is only set when the fragment is attached; it comes from the activity's
        // ViewModelProvider, so it is the same instance SearchRecommendFragment and
        // SearchResultFragment obtain.
        if (getActivity() != null && getContext() != null) {
            DaggerSearchComponent.builder()
                                 .searchModule(new SearchModule(getContext()))
                                 .build()
                                 .inject(this);
            searchModel = new ViewModelProvider(getActivity()).get(SearchModel.class);
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_search_association_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(View view) {
        if (view == null) {
            return;
        }


        tvSearchName = (TextView) view.findViewById(R.id.tv_search_name);
        rvSearchAssociation = (RecyclerView) view.findViewById(R.id.rv_search_association);

        rvSearchAssociation.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new SearchAssociationAdapter();
        // The lambda's own adapter parameter shadows the field, so the field is reached through
        // this.adapter; the bounds check ignores clicks whose position is outside the current
        // data.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (position >= 0 && this.adapter.getData()
                                             .size() > position) {
                Utils.hintKeyBoard(getContext());
                // Writing the suggestion name into the shared model is what hands the chosen text
                // to the other search fragments.
                searchModel.setSearch(this.adapter.getData()
                                                  .get(position).name);
            }
        });

        tvSearchName.setOnClickListener(v -> {
            // The tag is only set in inputTextCallback, so taps before any text has arrived do
            // nothing.
            if (tvSearchName.getTag(text_tag) != null) {
                Utils.hintKeyBoard(getContext());
                searchModel.setSearch(tvSearchName.getTag(text_tag)
                                                  .toString());
            }
        });
        rvSearchAssociation.setAdapter(adapter);
        // Returning false hides the keyboard without consuming the touch, so the list still
        // scrolls.
        rvSearchAssociation.setOnTouchListener((v, event) -> {
            Utils.hintKeyBoard(getContext());
            return false;
        });
        // Called last, after the views and the adapter are assigned, because setAcs and
        // inputTextCallback dereference them.
        mPresenter.throttleText();
    }

    /**
     * Null or empty results show the single "search this text" row; otherwise the row is hidden
     * and the list takes the new suggestions.
     */
    @Override
    public void setAcs(List<SearchAcBean> list) {
        if (list == null || list.size() == 0) {
            tvSearchName.setVisibility(View.VISIBLE);
            rvSearchAssociation.setVisibility(View.GONE);
        } else {
            tvSearchName.setVisibility(View.GONE);
            rvSearchAssociation.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        }
    }

    @Override
    public ObservableOnSubscribe<SimpleOptional<String>> getTextChangeObservable() {
        // Each subscription adds a LiveData observer bound to this fragment's view lifecycle,
        // removed when the view is destroyed or the subscription is disposed. Only texts flagged
        // as association are forwarded, and the emitter is never completed here.
        return emitter ->
                observeUntilDisposed(searchModel.getSearchText(), emitter, bean -> {
                               if (bean.isAssociation()) {
                                   emitter.onNext(SimpleOptional.of(bean.getText()));
                                   if (adapter != null) {
                                       adapter.setKeyword(bean.getText());
                                   }
                               }
                           });
    }

    /**
     * getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
     * subscribe only while the view exists; the observer is also dropped automatically when the
     * view's lifecycle is destroyed.
     */
    private <T> void observeUntilDisposed(LiveData<T> data, ObservableEmitter<?> emitter, Observer<T> observer) {
        data.observe(getViewLifecycleOwner(), observer);
        emitter.setCancellable(() -> data.removeObserver(observer));
    }

    /**
     * Starts a suggestion request for text and prepares the fallback row. The row holds the
     * formatted search_holder label and, as a tag, the raw text. Both views are then hidden until
     * setAcs decides which one to show.
     */
    @Override
    public void inputTextCallback(String text) {
        if (getContext() != null) {
            mPresenter.requestAcs(text);
            SpannableString spannableString = new SpannableString(getContext().getResources()
                                                                              .getString(R.string.search_holder, text));
            // The colour span runs from the first tab-and-quote sequence in the formatted label to
            // its end, so only that tail is recoloured.
            int index = spannableString.toString()
                                       .indexOf("\t\"");
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources()
                                                                        .getColor(R.color.common_color_333333)), index, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvSearchName.setText(spannableString);
            // The raw text is stored, not the label, so a tap on the row searches exactly what was
            // typed.
            tvSearchName.setTag(text_tag, text);
        }
        tvSearchName.setVisibility(View.GONE);
        rvSearchAssociation.setVisibility(View.GONE);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
