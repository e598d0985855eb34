// Stand-in for the Udesk customer-service SDK core (udesk.core): udesk.core.UdeskConst, the SDK's
// constants; here the session states the app checks.
package udesk.core;

public final class UdeskConst {

    private UdeskConst() {
    }

    public static final class Status {
        public static final String chatting = "chatting";
        public static final String queuing = "queuing";

        private Status() {
        }
    }
}
