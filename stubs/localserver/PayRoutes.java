/*
 * Part of the stand-in for the app's back end (see LocalServer): the cashier, the wallet, membership and points (jobs.md §9, §14, §15).
 */
package localserver;

/** The calls of the cashier, the wallet, membership and points (jobs.md §9, §14, §15). */
final class PayRoutes {

    private final ServerState state;

    PayRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
