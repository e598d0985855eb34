/*
 * Part of the stand-in for the app's back end (see LocalServer): a restaurant's page, its goods and the market (jobs.md §5, §6).
 */
package localserver;

/** The calls of a restaurant's page, its goods and the market (jobs.md §5, §6). */
final class RestaurantRoutes {

    private final ServerState state;

    RestaurantRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
