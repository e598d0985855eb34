/*
 * Lets the user pick Simplified Chinese or English. The two language buttons only record the
 * choice and mark it selected; the OK button applies it. Applying clears the cart cache, stores
 * the language in CacheManager and the international language manager, and restarts the app from
 * its launch activity in a fresh task.
 */
package com.ca.jalvabex.customer.business.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.information.constant.LanguageType;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.Locale;

/**
 * 切换语言：简体中文或英文。进入时选中当前语言；确定后保存所选语言，并从启动页重新打开 app，
 * 让所有页面按新语言重建。语言没有变化时只关闭本页。
 */
public class ChangeLanguageActivity extends BaseActivity {

    private Button btChinese;
    private Button btEnglish;

    /**
     * The language chosen on this screen: LanguageType.ZH ("zh-CN") or LanguageType.EN ("en").
     */
    private String selectedLanguage;

    @Override
    protected int setLayoutId() {
        return R.layout.acitivity_language_select;
    }

    @Override
    protected void initView() {
        btChinese = findViewById(R.id.bt_language_select_ch);
        btEnglish = findViewById(R.id.bt_language_select_en);
        Button btOk = findViewById(R.id.bt_language_select_ok);
        btChinese.setText(R.string.language_zh_cn);
        btEnglish.setText(R.string.language_en);
        // Keeps the English label as written instead of showing it in capitals.
        btEnglish.setAllCaps(false);
        btOk.setText(R.string.dialogBtn_sure);
        btChinese.setOnClickListener(this);
        btEnglish.setOnClickListener(this);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Anything other than English preselects Chinese, so selectedLanguage is set before any
        // button can be tapped.
        selectLanguage(CacheManager.isEnglishLanguage(context) ? LanguageType.EN : LanguageType.ZH);
    }

    private void selectLanguage(String languageType) {
        selectedLanguage = languageType;
        // Exactly one of the two buttons is marked selected for ZH or EN.
        btChinese.setSelected(TextUtils.equals(languageType, LanguageType.ZH));
        btEnglish.setSelected(TextUtils.equals(languageType, LanguageType.EN));
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.bt_language_select_ch) {
            selectLanguage(LanguageType.ZH);
        } else if (view.getId() == R.id.bt_language_select_en) {
            selectLanguage(LanguageType.EN);
        } else if (view.getId() == R.id.bt_language_select_ok) {
            changeLanguage();
        }
    }

    private void changeLanguage() {
        // Choosing the stored language just closes the screen, with no cart clearing and no
        // restart.
        if (TextUtils.equals(selectedLanguage, CacheManager.getLanguageType(context))) {
            finish();
            return;
        }
        // The cart holds goods names of the old language, as on the splash language screen.
        CartDto.clearCartGoodsCache();
        CacheManager.setLanguageType(context, selectedLanguage);
        // Only ZH maps to SIMPLIFIED_CHINESE; any other value maps to ENGLISH. The locale is both
        // saved and applied to the application context at once.
        Locale locale = TextUtils.equals(selectedLanguage, LanguageType.ZH) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        InternationalLanguageManager.Companion.getInstance().saveLanguage(getApplicationContext(), locale);
        InternationalLanguageManager.Companion.getInstance().updateApplicationLocale(getApplicationContext(), locale);

        // NEW_TASK with CLEAR_TASK drops every activity in the task, so all screens are rebuilt in
        // the new language. If the package has no launch intent, this screen is just closed.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
