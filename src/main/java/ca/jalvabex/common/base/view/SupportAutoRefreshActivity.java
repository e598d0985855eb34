package ca.jalvabex.common.base.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegate;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener;

/**
 * 支持自动刷新的Activity: a page that returns a config and a listener is refreshed by the
 * events of the config's key (see AutoRefreshDelegateManager) and by its timed refresh.
 */
public abstract class SupportAutoRefreshActivity extends AppCompatActivity {

    private AutoRefreshDelegate mAutoRefreshDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoRefreshConfig config = getAutoRefreshConfig();
        if (config != null) {
            // The delegate unregisters itself when this activity is destroyed.
            mAutoRefreshDelegate = AutoRefreshDelegate.create(this, config, getAutoRefreshListener());
        }
    }

    /**
     * 自动刷新配置, null (the default) for no automatic refresh.
     */
    @Nullable
    protected AutoRefreshConfig getAutoRefreshConfig() {
        return null;
    }

    /**
     * 自动刷新回调
     */
    @Nullable
    protected AutoRefreshListener getAutoRefreshListener() {
        return null;
    }
}
