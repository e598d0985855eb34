package ca.jalvabex.information;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.jalvabex.information.base.BaseInformationActivity;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.utils.PrivacyLink;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.Locale;

public class PrivacyWebActivity extends BaseInformationActivity implements View.OnClickListener {

  private TextView titleText;
  private boolean isUseSystemLanguage;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.information_activity_privacy_web);
    // The flag defaults to false when the extra is absent, and then titles come from the app's own
    // localized resources.
    isUseSystemLanguage = getIntent().getBooleanExtra("useSystemLanguage", false);
    initView();
    initWeb();
  }

  /**
   * The page comes from the "webUrl" extra. A custom WebViewClient handles later navigations by
   * retitling the screen for the terms or privacy pages and reloading them.
   */
  private void initWeb() {
    if (getIntent() != null) {
      final String webUrl = getIntent().getStringExtra("webUrl");
      final WebView web = findViewById(R.id.privacy_content_web);
      WebSettings settings = web.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setAllowFileAccess(false);
      // Updates the title for the terms / privacy pages and reloads with a timestamp to bypass caching
      WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Terms and privacy URLs come from the hot config when it and its privacy section exist.
          // Otherwise the terms URL is a fixed address and the privacy URL comes from PrivacyLink,
          // chosen by system language.
          boolean chLanguage = isChLanguage();
          HotConfigBean hotConfigBean = LoginStateManager.getInstance().getHotConfigBean();
          final String user_agreement = hotConfigBean != null && hotConfigBean.getPrivacy() != null ? hotConfigBean.getPrivacy().getUserAgreement() : "https://api.company.example/html/TermsofService.html";
          final String privacy_policy = hotConfigBean != null && hotConfigBean.getPrivacy() != null ? hotConfigBean.getPrivacy().getPrivacyPolicy() : PrivacyLink.getPrivacyPolicy(!chLanguage);
          // Both checks always run, so if the two URLs were equal the privacy title would win
          // because it is set last. Matching uses the exact navigation URL.
          if (user_agreement.equals(url)) {
            // With the system language, the zh or en string is picked from the device locale.
            // Otherwise the app's own localized string is used.
            if (isUseSystemLanguage) {
              titleText.setText(chLanguage ? R.string.login_privacy_terms_zh : R.string.login_privacy_terms_en);
            } else {
              titleText.setText(getResources().getString(R.string.login_privacy_terms));
            }
          }
          if (privacy_policy.equals(url)) {
            if (isUseSystemLanguage) {
              titleText.setText(chLanguage ? R.string.login_privacy_policy_zh : R.string.login_privacy_policy_en);
            } else {
              titleText.setText(getResources().getString(R.string.login_privacy_policy));
            }
          }
          // Every navigation is reloaded with "?" (or "&" when the url already has a query) plus
          // the current millis, e.g. "page.html?1700000000000", and returning true stops the
          // WebView from loading the original url itself.
          String s = url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis();
          web.loadUrl(s);
          VdsAgent.loadUrl((View) web, s);
          return true;
        }
      };
      // The first load uses webUrl as given, without the timestamp suffix.
      String s = webUrl;
      web.loadUrl(s);
      VdsAgent.loadUrl((View) web, s);
      web.setWebViewClient(webViewClient);
    }
  }

  /**
   * Reads the device-wide configuration via Resources.getSystem(), so an app-level locale override
   * does not affect it. The language is compared with "zh", and any exception yields false.
   */
  public boolean isChLanguage() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return TextUtils.equals(getLocal(Resources.getSystem().getConfiguration()).getLanguage(), Locale.CHINA.getLanguage()) || TextUtils.equals(getLocal(Resources.getSystem().getConfiguration()).getLanguage(), Locale.CHINESE.getLanguage());
      } else {
        return TextUtils.equals(getLocal(Resources.getSystem().getConfiguration()).getLanguage(), Locale.CHINA.getLanguage()) || TextUtils.equals(getLocal(Resources.getSystem().getConfiguration()).getLanguage(), Locale.CHINESE.getLanguage());
      }
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * From API 24 the first entry of the locale list is the primary locale. Older versions expose a
   * single locale field.
   */
  private Locale getLocal(Configuration configuration) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList locales = configuration.getLocales();
      return locales.get(0);
    } else {
      return configuration.locale;
    }
  }

  private void initView() {
    NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true);
    findViewById(R.id.privacy_left_back_btn).setOnClickListener(this);
    titleText = findViewById(R.id.privacy_center_title_text);
    // This sets the initial title from the "title" extra, and a later terms or privacy navigation
    // can replace it.
    if (getIntent() != null)
      titleText.setText(getIntent().getStringExtra("title"));
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // Only the back button is handled here, and it simply finishes the activity.
    if (v.getId() == R.id.privacy_left_back_btn) {
      finish();
    }
  }
}
