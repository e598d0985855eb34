package ca.jalvabex.android.widgets.selectcountry;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.login.adapter.CountryCodeAdapter;
import ca.jalvabex.android.login.view.SelectCountryActivity;
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean;

/**
 * 选择国家/地区区号：列表与选择同 {@link SelectCountryActivity}，
 * 结果除 {@link SelectCountryActivity} 的 "INTENT_COUNTRY_DATA" 外，
 * 另以 {@link CountryCodeBean} 放在 {@link #FT_INTENT_COUNTRY_DATA} 中返回。
 */
public class FTSelectCountryActivity extends SelectCountryActivity {

    public static final String FT_INTENT_COUNTRY_DATA = "FT_INTENT_COUNTRY_DATA";
    private static final String INTENT_COUNTRY_DATA = "INTENT_COUNTRY_DATA";

    /**
     * Activity.setResult is final, so the picked row is handled here instead: the list is set up
     * as in SelectCountryActivity, then its click returns both forms of the country and closes.
     */
    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        CountryCodeAdapter adapter = (CountryCodeAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setOnCountryCodeItemClickListener((itemView, data) -> {
            Intent intent = new Intent();
            intent.putExtra(INTENT_COUNTRY_DATA, data);
            intent.putExtra(FT_INTENT_COUNTRY_DATA,
                    new CountryCodeBean(data.getCountry_code(), data.getCountry_name()));
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
