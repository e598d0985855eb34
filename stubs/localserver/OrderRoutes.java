/*
 * Part of the stand-in for the app's back end (see LocalServer): orders, their tracking, after-sales and reviews (jobs.md §10, §11).
 */
package localserver;

/** The calls of orders, their tracking, after-sales and reviews (jobs.md §10, §11). */
final class OrderRoutes {

    private final ServerState state;

    OrderRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
