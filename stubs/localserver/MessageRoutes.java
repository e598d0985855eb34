/*
 * Part of the stand-in for the app's back end (see LocalServer): messages, chat, customer service and push (jobs.md §17, §18).
 */
package localserver;

/** The calls of messages, chat, customer service and push (jobs.md §17, §18). */
final class MessageRoutes {

    private final ServerState state;

    MessageRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
