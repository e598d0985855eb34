/*
 * Part of the stand-in for the app's back end (see LocalServer): the web pages the app opens and the links it follows (jobs.md §19, §20, §24, §25).
 */
package localserver;

/** The calls of the web pages the app opens and the links it follows (jobs.md §19, §20, §24, §25). */
final class WebRoutes {

    private final ServerState state;

    WebRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
