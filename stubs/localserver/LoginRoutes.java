/*
 * Part of the stand-in for the app's back end (see LocalServer): sign-in, the account and its security, the profile and settings (jobs.md §2, §16).
 */
package localserver;

/** The calls of sign-in, the account and its security, the profile and settings (jobs.md §2, §16). */
final class LoginRoutes {

    private final ServerState state;

    LoginRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
