/*
 * Part of the stand-in for the app's back end (see LocalServer): addresses and cities (jobs.md §12).
 */
package localserver;

/** The calls of addresses and cities (jobs.md §12). */
final class AddressRoutes {

    private final ServerState state;

    AddressRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
