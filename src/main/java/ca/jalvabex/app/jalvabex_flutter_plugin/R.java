package ca.jalvabex.app.jalvabex_flutter_plugin;

public final class R {
    private R() {}
    
    public static final class raw {
        private raw() {}

        public static int jalvabex_flutter_plugin_keep = 2131886083;
    }
}
