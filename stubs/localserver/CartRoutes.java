/*
 * Part of the stand-in for the app's back end (see LocalServer): the carts and placing an order (jobs.md §7, §8).
 */
package localserver;

/** The calls of the carts and placing an order (jobs.md §7, §8). */
final class CartRoutes {

    private final ServerState state;

    CartRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
