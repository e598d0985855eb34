/*
 * Screen that lists country codes under sticky letter headers, with a side letter index, and
 * returns the tapped entry to its caller. inject() supplies the presenter, initView wires up the
 * list, close button and index bar, and initData asks the presenter to load. The presenter answers
 * through updateCountryCodeList and updateLetterList.
 */
package ca.jalvabex.information.country.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.widgets.GroupEndDividerItemDecoration;
import ca.jalvabex.common.widgets.QuickIndexBar;
import ca.jalvabex.common.widgets.stickyheader.StickyRecyclerHeadersDecoration;
import ca.jalvabex.information.R;
import ca.jalvabex.information.base.BaseAutoLanguageActivity;
import ca.jalvabex.information.country.CountryCodeConstant;
import ca.jalvabex.information.country.CountryCodeContact;
import ca.jalvabex.information.country.injection.component.DaggerCountryCodeComponent;
import ca.jalvabex.information.country.presenter.CountryCodePresenter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeActivity extends BaseAutoLanguageActivity<CountryCodePresenter> implements CountryCodeContact.View {

    private RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; the update methods and the index bar listener use it, so
     * initView must have run first.
     */
    private CountryCodeAdapter mCountryCodeAdapter;
    private QuickIndexBar mQuickIndexBar;

    /**
     * 从 Activity 跳转至此界面
     *
     * @param activity
     */
    public static void startCountryCodeActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity,CountryCodeActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * The fragment must be attached, because its activity is the Intent context; the result goes
     * to the fragment's onActivityResult.
     */
    public static void startCountryCodeActivity(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(),CountryCodeActivity.class);
        fragment.startActivityForResult(intent,requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.information_activity_country_code;
    }

    @Override
    protected void inject() {
        // Builds a fresh component and sets mPresenter, which initData then relies on.
        DaggerCountryCodeComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        mPresenter.loadCountryCodeList(this);
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler);
        mQuickIndexBar = findViewById(R.id.quick_index_bar);
        initRecyclerView(mRecyclerView);
        initCloseImageView((ImageView) findViewById(R.id.close_iv));
        initQuickIndexBar(mQuickIndexBar);
        NotchTools.getFullScreenTools().setStatusBar(this,findViewById(android.R.id.content),true);
    }

    protected void initRecyclerView(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCountryCodeAdapter=new CountryCodeAdapter();
        mCountryCodeAdapter.setOnCountryCodeItemClickListener(new CountryCodeAdapter.OnCountryCodeItemClickListener() {
            @Override
            public void onItemClick(View view, CountryCodeBean item) {
                // Returns RESULT_OK with the tapped bean under INTENT_DATA, then closes the
                // screen.
                Intent intent=new Intent();
                intent.putExtra(CountryCodeConstant.INTENT_DATA,item);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setAdapter(mCountryCodeAdapter);

        //分组头部信息
        StickyRecyclerHeadersDecoration headDecoration = new StickyRecyclerHeadersDecoration(mCountryCodeAdapter);
        // The decoration reads header ids and header views from the adapter.
        recyclerView.addItemDecoration(headDecoration);

        //组分割线
        recyclerView.addItemDecoration(new GroupEndDividerItemDecoration(this, ContextCompat.getDrawable(this, R.drawable.country_code_list_divider_shape)));
    }

    protected void initCloseImageView(ImageView imageView){
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        imageView.setOnClickListener((v)->{
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

    protected void initQuickIndexBar(QuickIndexBar quickIndexBar){
        // A tapped letter maps to the first row of its group; an empty letter or a missing group
        // (-1) is ignored.
        quickIndexBar.setLetterChangeListener(letter -> {
            if (TextUtils.isEmpty(letter)){
                return;
            }
            int position=mCountryCodeAdapter.getPositionByLetter(letter);
            if (position<0){
                return;
            }
            // An offset of 0 puts the group's first row at the top edge instead of just bringing
            // it into view, and setStackFromEnd(false) keeps the list anchored at the top.
            mRecyclerView.scrollToPosition(position);
            ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position,0);
            ((LinearLayoutManager)mRecyclerView.getLayoutManager()).setStackFromEnd(false);
        });
    }

    @Override
    public void updateCountryCodeList(List<CountryCodeBean> data) {
        // The adapter ignores null here and keeps its current rows.
        mCountryCodeAdapter.setCountryCodeList(data);
    }

    @Override
    public void updateLetterList(ArrayList<String> list) {
        // INVISIBLE keeps the bar's space in the layout; each visibility change is also reported
        // to VdsAgent.
        if (list==null||list.size()==0){
            mQuickIndexBar.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mQuickIndexBar, View.INVISIBLE);
        }else{
            mQuickIndexBar.setLetters(list);
            mQuickIndexBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mQuickIndexBar, View.VISIBLE);
            // Redraws and re-measures the bar for the new letter count.
            mQuickIndexBar.invalidate();
            mQuickIndexBar.requestLayout();
        }
    }
}
