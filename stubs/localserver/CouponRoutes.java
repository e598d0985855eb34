/*
 * Part of the stand-in for the app's back end (see LocalServer): coupons and vouchers (jobs.md §13).
 */
package localserver;

/** The calls of coupons and vouchers (jobs.md §13). */
final class CouponRoutes {

    private final ServerState state;

    CouponRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
    }
}
