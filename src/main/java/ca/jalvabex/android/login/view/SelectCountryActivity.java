/*
 * Shows a scrollable country-code list with sticky letter headers and a side letter index, and
 * returns the row the user taps to whoever launched it. Callers start it through one of the
 * startCountryCodeActivity overloads. initView builds the list, the close button and the index
 * bar, and initData then asks the presenter to load the countries. The presenter pushes results
 * back through updateCountryCodeList and updateLetterList, which use countryCodeAdapter and
 * quickIndexBar, so those callbacks must not arrive before initView has set the fields. A tap puts
 * the chosen CountryCodeBean in the result intent and finishes the screen.
 */
package ca.jalvabex.android.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.login.BaseLoginActivity;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.databinding.SelectCountryLayoutBinding;
import ca.jalvabex.android.login.adapter.CountryCodeAdapter;
import ca.jalvabex.android.login.contact.SelectCountryContact;
import ca.jalvabex.android.login.presenter.SelectCountryPresenter;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.widgets.GroupEndDividerItemDecoration;
import ca.jalvabex.common.widgets.QuickIndexBar;
import ca.jalvabex.common.widgets.stickyheader.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseLoginActivity<SelectCountryLayoutBinding, SelectCountryPresenter> implements SelectCountryContact.View {

    /**
     * Created in initRecyclerView. It is also read by the index-bar listener to map a letter to a
     * list position, and by updateCountryCodeList.
     */
    private CountryCodeAdapter countryCodeAdapter;
    private QuickIndexBar quickIndexBar;

    /**
     * Kept as a field so the index-bar listener, which runs later, can scroll it.
     */
    private RecyclerView recyclerView;

    /**
     * With the Activity and Fragment overloads the picked country comes back through
     * onActivityResult under the given requestCode. The launcher overload delivers it to the
     * launcher's registered callback instead.
     */
    public static void startCountryCodeActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class), requestCode);
    }

    public static void startCountryCodeActivity(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectCountryActivity.class), requestCode);
    }

    public static void startCountryCodeActivity(Context context, ActivityResultLauncher<Intent> intentActivityResultLauncher) {
        intentActivityResultLauncher.launch(new Intent(context, SelectCountryActivity.class));
    }

    @Override
    public SelectCountryLayoutBinding createViewBinding() {
        return SelectCountryLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IPresenter.Factory<SelectCountryPresenter> createFactory() {
        return SelectCountryPresenter::new;
    }

    @Override
    protected boolean supportAutoSize() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_country_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true);
        TextView titleTv = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recycler);
        quickIndexBar = findViewById(R.id.quick_index_bar);
        initRecyclerView(recyclerView);
        initCloseImageView(findViewById(R.id.close_iv));
        initQuickIndexBar(quickIndexBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSupportPresenter().loadCountryCodeList(this);
    }

    protected void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        countryCodeAdapter = new CountryCodeAdapter();
        // Return the picked country to the caller and close
        countryCodeAdapter.setOnCountryCodeItemClickListener((itemView, data) -> {
            Intent intent = new Intent();
            // Callers read the picked country back under this key; the value is the
            // CountryCodeBean of the tapped row.
            intent.putExtra("INTENT_COUNTRY_DATA", data);
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView.setAdapter(countryCodeAdapter);
        // The sticky-header decoration is built from the adapter itself, so header grouping
        // follows whatever list the adapter currently holds.
        StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(countryCodeAdapter);
        recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.ft_login_country_code_list_divider_shape);
        recyclerView.addItemDecoration(new GroupEndDividerItemDecoration(this, dividerDrawable));
    }

    protected void initCloseImageView(ImageView closeImageView) {
        closeImageView.setOnClickListener(v -> {
            finish();
        });
    }

    protected void initQuickIndexBar(QuickIndexBar quickIndexBar) {
        quickIndexBar.setLetterChangeListener(letter -> {
            // An empty letter is ignored, and a negative position from the adapter means there is
            // no row to jump to, so the list stays where it is.
            if (!TextUtils.isEmpty(letter)) {
                int position = countryCodeAdapter.getPositionByLetter(letter);
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The zero offset pins the first row of that letter to the top of the list,
                    // instead of only bringing it into view somewhere on screen.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).setStackFromEnd(false);
                }
            }
        });
    }

    @Override
    public void updateCountryCodeList(List<CountryCodeBean> countryCodeBeanList) {
        countryCodeAdapter.setCountryCodeList(countryCodeBeanList);
    }

    @Override
    public void updateLetterList(ArrayList<String> letterList) {
        // With no letters, whether null or empty, the bar is made INVISIBLE, which hides it but
        // keeps its space in the layout. Otherwise the new letters are set before the bar is
        // shown.
        if (letterList == null || letterList.size() == 0) {
            quickIndexBar.setVisibility(View.INVISIBLE);
        } else {
            quickIndexBar.setLetters(letterList);
            quickIndexBar.setVisibility(View.VISIBLE);
            // invalidate redraws the bar and requestLayout remeasures it, since the number of
            // letters, and so the bar's size, may have changed.
            quickIndexBar.invalidate();
            quickIndexBar.requestLayout();
        }
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return null;
    }
}
