/*
 * Part of the stand-in for the app's back end (see LocalServer): the order task offered after an order (jobs.md §15.2).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order task (task-data.json "orderTask"): the order-placed pop-up, the home feed and the order
 * detail show it (OrderTaskStatusBean); the user claims it, and the paid orders from the one it was
 * offered on count towards it; once they reach its number, its points are added to the account's
 * "points" (the one balance PayRoutes seeds and shows).
 */
final class TaskRoutes {

    /** The answer the app shows as a toast (ApiStatusCode.ERROR_TOAST). */
    private static final int TOAST = 2000;

    private final ServerState state;
    private final JsonObject task = ServerState.load("task-data.json").getAsJsonObject("orderTask");
    /**
     * Each user's take of the task, by userId: {"offeredSince" (epoch s), "claimedAt", "since", "rewarded",
     * "closed": {sourceId: true} (the places whose card the user closed)}.
     */
    private final Map<String, JsonObject> taken = new ConcurrentHashMap<>();

    TaskRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
        server.route("/api/task/public/userTask/getTaskOrderUserInfo", this::info);
        server.route("/api/task/public/userTask/receiveTaskOrder", this::receive);
        server.route("/api/task/public/userTask/home/card/disable", this::close);
    }

    private JsonObject taken(JsonObject user) {
        return taken.computeIfAbsent(ServerState.string(user, "userId"), id -> new JsonObject());
    }

    /**
     * The user's task: not claimed yet (offered from the order the request names, sn), claimed with
     * its progress, completed (its points added once) or expired; no task where the user closed the
     * card of that place (sourceId).
     */
    private JsonElement info(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject mine = taken(user);
        String id = ServerState.string(task, "id");
        int needed = task.get("orders").getAsInt();
        int points = task.get("points").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("canReceiveTaskOrderId", id);
        answer.add("link", task.get("link"));
        answer.add("rewardDesc", task.get("rewardDesc"));
        JsonObject sub = new JsonObject();
        sub.addProperty("receivedOrderNum", needed);
        sub.addProperty("rewardType", "jalvabexScore");
        sub.addProperty("rewardAmount", String.valueOf(points));
        if (!mine.has("claimedAt")) {
            JsonObject offered = state.orders.get(request.field("sn"));
            if (offered != null && ServerState.string(offered, "userId").equals(ServerState.string(user, "userId"))) {
                mine.add("offeredSince", offered.get("createTime"));
            }
            answer.addProperty("status", "unReceive");
            answer.add("desc", task.get("offer"));
            answer.add("subDesc", task.get("rule"));
            sub.addProperty("completedOrderNum", 0);
        } else {
            long end = mine.get("claimedAt").getAsLong() + task.get("days").getAsLong() * 86400;
            int done = Math.min(needed, paidOrdersSince(user, mine.get("since").getAsLong(), end));
            if (done >= needed && !mine.has("rewarded")) {
                mine.addProperty("rewarded", true);
                user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + points);
                state.log("order task " + id + " of " + ServerState.string(user, "userId") + " completed: " + points + " points");
            }
            String status = done >= needed ? "completed" : OrderRoutes.now() >= end ? "expired" : "received";
            answer.addProperty("taskOrderId", id + "-" + ServerState.string(user, "userId"));
            answer.addProperty("status", status);
            answer.addProperty("desc", "completed".equals(status) ? ServerState.string(task, "done")
                    : String.format(ServerState.string(task, "progress"), needed - done));
            answer.addProperty("receivedTime", mine.get("claimedAt").getAsLong() * 1000);
            answer.addProperty("endTime", end * 1000);
            sub.addProperty("completedOrderNum", done);
        }
        JsonArray subs = new JsonArray();
        subs.add(sub);
        answer.add("subTaskOrderUserInfos", subs);
        return mine.has("closed") && mine.getAsJsonObject("closed").has(request.field("sourceId")) ? null : answer;
    }

    /** The user's paid orders (not cancelled or refunded) created from since until end. */
    private int paidOrdersSince(JsonObject user, long since, long end) {
        int count = 0;
        synchronized (state.orders) {
            for (JsonObject order : state.orders.values()) {
                long created = order.get("createTime").getAsLong();
                int status = OrderRoutes.status(order);
                if (ServerState.string(order, "userId").equals(ServerState.string(user, "userId")) && !OrderRoutes.payment(order)
                        && order.has("paid") && order.get("paid").getAsBoolean() && created >= since && created <= end
                        && status != OrderRoutes.CANCELLED && status != OrderRoutes.REFUNDED) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Claims the task (taskOrderId: its id): the orders from the one it was offered on count. */
    private JsonElement receive(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject mine = taken(user);
        if (!ServerState.string(task, "id").equals(request.field("taskOrderId"))) {
            throw new ApiException(TOAST, "This task is no longer available");
        }
        if (mine.has("claimedAt")) {
            throw new ApiException(TOAST, "You have already claimed this task");
        }
        long now = OrderRoutes.now();
        mine.addProperty("claimedAt", now);
        mine.addProperty("since", mine.has("offeredSince") ? mine.get("offeredSince").getAsLong() : now);
        state.log("order task " + ServerState.string(task, "id") + " claimed by " + ServerState.string(user, "userId"));
        return null;
    }

    /** Closes the task's card of one place (sourceId: main, order_detail, order_success) for good. */
    private JsonElement close(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject mine = taken(user);
        if (!mine.has("closed")) {
            mine.add("closed", new JsonObject());
        }
        String place = request.field("sourceId");
        mine.getAsJsonObject("closed").addProperty(place, true);
        state.log("order task card closed on " + place + " by " + ServerState.string(user, "userId"));
        return null;
    }
}
