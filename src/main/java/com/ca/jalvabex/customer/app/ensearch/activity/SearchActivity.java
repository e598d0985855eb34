/*
 * Hosts the search screen and switches among three fragments, recommend, association and result,
 * as the search text held in an activity-scoped SearchModel changes. inject builds the Dagger
 * component, obtains the model, registers the observer that calls showFragment, and copies the
 * launch extras into the model; onNewIntent repeats that copy for later launches. initData picks
 * up fragments the FragmentManager restored so that showFragment reuses them, and showFragment
 * hides the previously shown fragment before showing the next.
 */
package com.ca.jalvabex.customer.app.ensearch.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.component.DaggerSearchComponent;
import com.ca.jalvabex.customer.app.ensearch.contact.SearchContact;
import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchAssociationFragment;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchRecommendFragment;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchResultFragment;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.app.ensearch.model.SearchTextBean;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchPresenter;
import com.ca.jalvabex.customer.app.ensearch.widget.SearchTextView;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.utils.Utils;

import javax.inject.Inject;

public class SearchActivity extends MyBaseActivity<SearchPresenter> implements SearchContact.View {

    @Inject
    SearchDataManager dataManager;

    private FragmentManager manager;

    private SearchModel searchModel;

    private Fragment currentFragment;

    /**
     * Created eagerly so the observer always has an instance to show; initData may replace each
     * one with the copy restored after recreation.
     */
    SearchRecommendFragment searchRecommendFragment = new SearchRecommendFragment();
    SearchAssociationFragment searchAssociationFragment = new SearchAssociationFragment();
    SearchResultFragment searchResultFragment = new SearchResultFragment();

    @Override
    protected void inject() {
        DaggerSearchComponent.builder().searchModule(new SearchModule(this)).build().inject(this);
        // Scoped to this activity, so the same model instance survives configuration changes and
        // is returned to anything else that asks this activity's provider.
        searchModel = new ViewModelProvider(this).get(SearchModel.class);

        searchModel.getSearchText().observe(this, new Observer<SearchTextBean>() {
            @Override
            public void onChanged(SearchTextBean bean) {
                // Recommend association search
                if (bean.isRecommend()) {
                    showFragment(searchRecommendFragment);
                } else if (bean.isAssociation()) {
                    showFragment(searchAssociationFragment);
                } else if (bean.isSearch()) {
                    showFragment(searchResultFragment);
                }
            }
        });
        initBundleData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initBundleData(intent);
    }

    private void initBundleData(Intent intent) {
        // Only intents with extras are read; the keys match the ones SearchRouter writes, and a
        // missing key stores null in the model.
        if (intent != null && intent.getExtras() != null) {
            searchModel.setCharacterId(intent.getStringArrayListExtra("KEY_CHARACTER_ID"));
            searchModel.setPreferShippingType(intent.getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE"));
            searchModel.setSource(intent.getStringExtra("KEY_RESTAURANTS_SEARCH_SOURCE"));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initData() {
        manager = getSupportFragmentManager();
        // Reuse fragments restored by the manager after recreation instead of adding duplicates.
        Fragment restored = manager.findFragmentByTag(SearchRecommendFragment.class.getSimpleName());
        if (restored instanceof SearchRecommendFragment) {
            searchRecommendFragment = (SearchRecommendFragment) restored;
        }
        restored = manager.findFragmentByTag(SearchAssociationFragment.class.getSimpleName());
        if (restored instanceof SearchAssociationFragment) {
            searchAssociationFragment = (SearchAssociationFragment) restored;
        }
        restored = manager.findFragmentByTag(SearchResultFragment.class.getSimpleName());
        if (restored instanceof SearchResultFragment) {
            searchResultFragment = (SearchResultFragment) restored;
        }
    }

    @Override
    protected void initView() {
        SearchTextView searchView = findViewById(R.id.search_view);
        // Back hides the soft keyboard first, then finishes the activity.
        searchView.setLeftClickListener(v -> {
            Utils.hintKeyBoard(this);
            finish();
        });
    }

    private void showFragment(Fragment fragment) {
        // Reselecting the fragment already shown does nothing, so repeated text updates of the
        // same kind commit no transaction.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                // Tagging with the simple class name is what lets initData find this fragment
                // again under the same tag after recreation.
                transaction.add(R.id.fl_container_search_restaurant, fragment, fragment.getClass().getSimpleName());
                transaction.show(fragment);
                // commitAllowingStateLoss avoids the exception a plain commit throws once the
                // state is saved, at the cost that such a change may not be restored.
                transaction.commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }
}
