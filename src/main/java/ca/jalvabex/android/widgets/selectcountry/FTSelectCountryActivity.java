package ca.jalvabex.android.widgets.selectcountry;

import android.content.Intent;

import ca.jalvabex.android.login.view.SelectCountryActivity;
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean;

/**
 * 选择国家/地区区号：列表与选择同 {@link SelectCountryActivity}，
 * 结果以 {@link CountryCodeBean} 放在 {@link #FT_INTENT_COUNTRY_DATA} 中返回。
 */
public class FTSelectCountryActivity extends SelectCountryActivity {

    public static final String FT_INTENT_COUNTRY_DATA = "FT_INTENT_COUNTRY_DATA";
    private static final String INTENT_COUNTRY_DATA = "INTENT_COUNTRY_DATA";

    @Override
    @SuppressWarnings("deprecation")
    public void setResult(int resultCode, Intent data) {
        if (data != null && data.getExtras() != null && data.hasExtra(INTENT_COUNTRY_DATA)) {
            Object selected = data.getExtras().get(INTENT_COUNTRY_DATA);
            if (selected instanceof ca.jalvabex.common.area.model.CountryCodeBean) {
                ca.jalvabex.common.area.model.CountryCodeBean bean =
                        (ca.jalvabex.common.area.model.CountryCodeBean) selected;
                data.putExtra(FT_INTENT_COUNTRY_DATA,
                        new CountryCodeBean(bean.getCountry_code(), bean.getCountry_name()));
            }
        }
        super.setResult(resultCode, data);
    }
}
