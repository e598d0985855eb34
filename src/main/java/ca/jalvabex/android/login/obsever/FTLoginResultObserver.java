package ca.jalvabex.android.login.obsever;

/**
 * The result of one login started with FTLoginUnifyManager.startLogin.
 * <p>
 * Callers override either loginSuccess/loginCancel or onLoginSuccess/onLoginCancel; the first pair
 * hands over to the second, so an observer needs to override only what it handles.
 */
public interface FTLoginResultObserver {

    default void loginSuccess() {
        onLoginSuccess();
    }

    default void loginCancel() {
        onLoginCancel();
    }

    default void onLoginSuccess() {
    }

    default void onLoginCancel() {
    }
}
