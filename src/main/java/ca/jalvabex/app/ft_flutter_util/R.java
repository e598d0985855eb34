package ca.jalvabex.app.ft_flutter_util;

public final class R {
    private R() {}
    
    public static final class style {
        private style() {}

        public static int LaunchTheme = 2132017662;
    }
}
