/*
 * Part of the stand-in for the app's back end (see LocalServer): errands, pickup, group delivery, corporate dining and school meals (jobs.md §21, §22, §23).
 */
package localserver;

/** The calls of errands, pickup, group delivery, corporate dining and school meals (jobs.md §21, §22, §23). */
final class ErrandRoutes {

    private final ServerState state;

    ErrandRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
