/*
 * Part of the stand-in for the app's back end (see LocalServer): addresses and cities (jobs.md §12).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The calls of addresses and cities (jobs.md §12): the places of address-data.json found by
 * keyword, around a point or by place id; the served cities by country; each user's saved
 * addresses, kept in the account under "addresses" (newest first).
 */
final class AddressRoutes {

    /** The save answers the form handles: check the address, the phone, the area, a similar address. */
    static final int ADDRESS_INFO = 30101;
    static final int MOBILE = 30102;
    static final int OUT_OF_RANGE = 30103;
    static final int SIMILAR = 30104;
    private static final AtomicLong NEXT_ID = new AtomicLong(5001);

    /** A place is "nearby" within this distance of the point asked for. */
    private static final double NEARBY_KM = 1.5;

    private static final JsonObject DATA = ServerState.load("address-data.json");

    private final ServerState state;
    private final JsonObject data = DATA;

    AddressRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
        server.route("/api/search/poi/nearbyPoi", request -> nearby(request, NEARBY_KM, 10));
        server.route("/api/search/poi/suggest/pointer", this::aroundPointer);
        server.route("/api/search/poi/suggest/cityCenter/keyword", this::byKeyword);
        server.route("/api/search/poi/suggest/location/placeId", this::byPlaceId);
        server.route("/api/common/cities/list/query", request -> cities());
        server.route("/api/search/addresses/list", this::savedAddresses);
        server.route("/api/search/addresses/v3/save", this::save);
        server.route("/api/search/addresses/delete", this::delete);
        server.route("/addresses/delete_addresses", this::delete);
        server.route("/api/search/addresses/defaultAddressContact", this::contacts);
        server.route("/api/search/addresses/shopPointedDeliveryAddressList", this::deliveryPoints);
        server.route("/api/search/address/receivingWay", this::receivingWays);
        // the app's reports of the address pages' choices: kept in the log
        server.route("/api/search/addresses/v2/report/*", this::report);
        server.route("/api/search/addresses/v2/report", this::report);
    }

    /**
     * The name the location config gives the place a request chose (the config's businessAddress):
     * the place of its placeId, else the signed-in user's saved address of its addressId; null when
     * it names neither.
     */
    static String chosenName(ServerState state, Request request) {
        JsonObject user = state.user(request);
        for (JsonElement element : user == null ? new JsonArray() : ServerState.array(user, "addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (ServerState.string(address, "id").equals(request.field("addressId"))) {
                String name = ServerState.string(address, "businessAddress");
                return name.isEmpty() ? ServerState.string(address, "fullAddress") : name;
            }
        }
        for (JsonElement element : DATA.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (ServerState.string(place, "placeId").equals(request.field("placeId"))) {
                String name = ServerState.string(place, "businessAddress");
                return name.isEmpty() ? ServerState.string(place, "detailAddress") : name;
            }
        }
        return null;
    }

    // ---- places

    /** The places within km of lat/lon, nearest first, at most max of them. */
    private JsonArray nearby(Request request, double km, int max) {
        double lat = coordinate(request, "lat");
        double lon = coordinate(request, "lon");
        JsonArray result = new JsonArray();
        for (JsonObject place : byDistance(places(), lat, lon)) {
            if (result.size() < max && distance(place, lat, lon) <= km) {
                result.add(place(place, false, lat, lon));
            }
        }
        return result;
    }

    /**
     * The places around the map's pointer: the few nearest for a moved pointer
     * (cityCenterSearchType 1), a wider ring when the user asks for more (2).
     */
    private JsonElement aroundPointer(Request request) {
        boolean more = "2".equals(request.field("cityCenterSearchType"));
        return page(nearby(request, more ? 3 * NEARBY_KM : NEARBY_KM, more ? 10 : 5), false);
    }

    /**
     * The places whose name or street holds every word of the keyword, in the country asked for,
     * nearest the search point first: suggestions (simpleAddress), whose full address is asked for
     * by place id.
     */
    private JsonElement byKeyword(Request request) {
        String[] words = request.field("keyword").trim().toLowerCase(Locale.ROOT).split("\\s+");
        String country = request.field("countryCode");
        double lat = coordinate(request, "lat");
        double lon = coordinate(request, "lon");
        Double userLat = ServerState.number(request.field("userLat"));
        Double userLon = ServerState.number(request.field("userLon"));
        JsonArray found = new JsonArray();
        for (JsonObject place : byDistance(places(), lat, lon)) {
            String text = (ServerState.string(place, "businessAddress") + " " + ServerState.string(place, "detailAddress"))
                    .toLowerCase(Locale.ROOT);
            boolean matches = !words[0].isEmpty();
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches && (country.isEmpty() || country.equalsIgnoreCase(countryOf(place)))) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("placeId", place.get("placeId"));
                suggestion.add("businessAddress", place.get("businessAddress"));
                suggestion.add("detailAddress", place.get("detailAddress"));
                suggestion.addProperty("fullAddress", fullAddress(place));
                suggestion.addProperty("simpleAddress", true);
                if (userLat != null && userLon != null) {
                    suggestion.addProperty("userDistanceDesc", distanceText(place, userLat, userLon));
                }
                found.add(suggestion);
            }
        }
        return page(found, false);
    }

    /** The place with that id, whole; an unknown id is the app's error toast. */
    private JsonElement byPlaceId(Request request) {
        JsonObject place = place(request.field("placeId"));
        if (place == null) {
            throw new ApiException(LoginRoutes.TOAST, "This address can't be found, please search again");
        }
        return place(place, true, 0, 0);
    }

    private JsonElement report(Request request) {
        state.log("address report " + request.path + " " + request.body);
        return null;
    }

    /** The place of address-data.json with that id, or null. */
    JsonObject place(String placeId) {
        for (JsonObject place : places()) {
            if (ServerState.string(place, "placeId").equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    private List<JsonObject> places() {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("places")) {
            places.add(element.getAsJsonObject());
        }
        return places;
    }

    private static List<JsonObject> byDistance(List<JsonObject> places, double lat, double lon) {
        places.sort(Comparator.comparingDouble(place -> distance(place, lat, lon)));
        return places;
    }

    /**
     * A place as the app reads it (AddressSearchModel); unless whole (a look-up by place id), with
     * its distance from lat/lon (a search around a point).
     */
    private JsonObject place(JsonObject place, boolean whole, double lat, double lon) {
        JsonObject city = state.city(place.get("cityId").getAsString());
        JsonObject model = new JsonObject();
        model.add("placeId", place.get("placeId"));
        model.add("businessAddress", place.get("businessAddress"));
        model.add("detailAddress", place.get("detailAddress"));
        model.addProperty("fullAddress", fullAddress(place));
        JsonObject location = new JsonObject();
        location.addProperty("lat", place.get("lat").getAsString());
        location.addProperty("lon", place.get("lon").getAsString());
        model.add("location", location);
        JsonObject detail = new JsonObject();
        detail.add("city", city.get("city"));
        detail.add("country", city.get("country_code"));
        model.add("addressDetailVo", detail);
        model.add("buildingType", place.get("buildingType"));
        model.addProperty("displayAddressExtra", place.get("buildingType").getAsInt() != 0);
        model.addProperty("addressSource", "poi");
        if (!whole) {
            model.addProperty("userDistanceDesc", distanceText(place, lat, lon));
        }
        return model;
    }

    /** "65 Front St W, Toronto, ON M5J 1E6". */
    String fullAddress(JsonObject place) {
        JsonObject city = state.city(place.get("cityId").getAsString());
        return place.get("detailAddress").getAsString() + ", " + city.get("city").getAsString() + ", "
                + city.get("state").getAsString() + " " + place.get("postcode").getAsString();
    }

    private String countryOf(JsonObject place) {
        return state.city(place.get("cityId").getAsString()).get("country_code").getAsString();
    }

    private String distanceText(JsonObject place, double lat, double lon) {
        double km = distance(place, lat, lon);
        return "mi".equals(state.distanceUnit(state.city(place.get("cityId").getAsString())))
                ? String.format(Locale.US, "%.1fmi", km / 1.609344)
                : String.format(Locale.US, "%.1fkm", km);
    }

    private static double distance(JsonObject place, double lat, double lon) {
        return ServerState.distanceKm(lat, lon, place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
    }

    private static JsonObject page(JsonArray list, boolean hasNext) {
        JsonObject page = new JsonObject();
        page.add("addressList", list);
        page.addProperty("hasNext", hasNext);
        return page;
    }

    /** A coordinate of the request; a missing one is the app's error toast. */
    private static double coordinate(Request request, String name) {
        Double value = ServerState.number(request.field(name));
        if (value == null) {
            throw new ApiException(LoginRoutes.TOAST, "The location is missing");
        }
        return value;
    }

    // ---- saved addresses

    /**
     * The user's saved addresses (the account's "addresses", newest first), filled on first use from
     * address-data.json's "saved" for the account.
     */
    static synchronized JsonArray saved(JsonObject user) {
        if (!user.has("addresses")) {
            JsonArray addresses = new JsonArray();
            for (JsonElement address : ServerState.array(DATA.getAsJsonObject("saved"), ServerState.string(user, "userId"))) {
                JsonObject copy = address.getAsJsonObject().deepCopy();
                copy.addProperty("id", NEXT_ID.getAndIncrement());
                addresses.add(copy);
            }
            user.add("addresses", addresses);
        }
        return user.getAsJsonArray("addresses");
    }

    /** The user's saved address with that id, or null. */
    static JsonObject saved(JsonObject user, String id) {
        for (JsonElement element : saved(user)) {
            if (ServerState.string(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's saved addresses (UserAddressModel), the default one first, then the newest. */
    private JsonElement savedAddresses(Request request) {
        JsonArray addresses = saved(state.requireUser(request));
        JsonArray list = new JsonArray();
        for (JsonElement element : addresses) {
            if (element.getAsJsonObject().has("is_default") && element.getAsJsonObject().get("is_default").getAsInt() == 1) {
                list.add(element);
            }
        }
        for (JsonElement element : addresses) {
            if (!list.contains(element)) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Saves a new address, or edits the user's address of the body's id (SaveAddressResponse). Before
     * it saves, it checks, each unless the request confirmed it: a similar address, another place
     * with the same number and street in another direction (30104, with those places as
     * ambiguityAddress); a flat without a unit number (30101); a phone that is not ten digits (30102);
     * a point outside every served city (30103).
     */
    private synchronized JsonElement save(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject body = request.body;
        String street = ServerState.string(body, "detailAddress").trim();
        Double lat = ServerState.number(request.field("latitude"));
        Double lng = ServerState.number(request.field("longitude"));
        if (ServerState.string(body, "name").trim().isEmpty() || ServerState.string(body, "mobile").trim().isEmpty()) {
            throw new ApiException(LoginRoutes.TOAST, "Please fill in the name and the phone number");
        }
        if (street.isEmpty() && ServerState.string(body, "fullAddress").trim().isEmpty() || lat == null || lng == null) {
            throw new ApiException(LoginRoutes.TOAST, "Please choose the address on the map or by search");
        }
        JsonObject edited = ServerState.string(body, "id").isEmpty() ? null : saved(user, ServerState.string(body, "id"));
        if (!ServerState.string(body, "id").isEmpty() && edited == null) {
            throw new ApiException(LoginRoutes.TOAST, "This address no longer exists");
        }
        if (!confirmed(body, "checkAmbiguationConfirm")) {
            JsonArray similar = similar(street);
            if (similar.size() > 1) {
                JsonObject data = new JsonObject();
                data.add("ambiguityAddress", similar);
                throw new ApiException(SIMILAR, "Which of these addresses did you mean?", data);
            }
        }
        if (!confirmed(body, "addressConfirm") && "2".equals(request.field("buildingType"))
                && ServerState.string(body, "unitNumber").trim().isEmpty()) {
            throw new ApiException(ADDRESS_INFO, "Flats usually have a unit number. Save the address without one?");
        }
        if (!confirmed(body, "phoneConfirm") && ServerState.string(body, "mobile").replaceAll("\\D", "").length() != 10) {
            throw new ApiException(MOBILE, "This phone number doesn't look complete. Save it anyway?");
        }
        JsonObject city = state.findCity(null, null, lat, lng);
        if (!confirmed(body, "checkInRangeConfirm") && city == null) {
            throw new ApiException(OUT_OF_RANGE, "This address is outside the areas we deliver to. Save it anyway?");
        }
        JsonObject address = edited != null ? edited : new JsonObject();
        for (String field : new String[] {"name", "gender", "mobile", "mobileCountryName", "isOther", "ownerMobile",
                "ownerMobileCountryName", "fullAddress", "detailAddress", "businessAddress", "placeId", "unitNumber",
                "buzzCode", "addressNote", "addressTag", "addressSupplement", "buildingType", "receivingWay"}) {
            if (body.has(field)) {
                address.add(field, body.get(field));
            }
        }
        address.addProperty("latitude", lat);
        address.addProperty("longitude", lng);
        if (city != null) {
            address.add("city", city.get("city"));
            address.add("country", city.get("country_code"));
            address.add("wechatId", city.get("wechat_id"));
        }
        if (edited == null) {
            address.addProperty("id", NEXT_ID.getAndIncrement());
            address.addProperty("is_default", saved(user).size() == 0 ? 1 : 0);
            JsonArray addresses = saved(user);
            JsonArray newest = new JsonArray();
            newest.add(address);
            newest.addAll(addresses);
            user.add("addresses", newest);
        }
        JsonObject vo = new JsonObject();
        for (String field : address.keySet()) {
            vo.addProperty(field, address.get(field).isJsonPrimitive() ? address.get(field).getAsString() : address.get(field).toString());
        }
        JsonObject answer = new JsonObject();
        answer.add("addressVo", vo);
        return answer;
    }

    private static boolean confirmed(JsonObject body, String flag) {
        return body.has(flag) && body.get(flag).getAsBoolean();
    }

    /**
     * The places whose street is the same as street's (the number and the street's name) whatever
     * its direction ("100 King St W", "100 King St E"), nearest the same direction first: more than
     * one is an ambiguous street.
     */
    JsonArray similar(String street) {
        String base = withoutDirection(street);
        JsonArray found = new JsonArray();
        for (JsonObject place : places()) {
            String other = place.get("detailAddress").getAsString();
            if (!base.isEmpty() && withoutDirection(other).equals(base)) {
                JsonObject model = place(place, true, 0, 0);
                model.addProperty("ambiguousType", "direction");
                if (other.equalsIgnoreCase(street)) {
                    JsonArray first = new JsonArray();
                    first.add(model);
                    first.addAll(found);
                    found = first;
                } else {
                    found.add(model);
                }
            }
        }
        return found;
    }

    private static String withoutDirection(String street) {
        return street.trim().toLowerCase(Locale.ROOT).replaceAll("[.,]", "")
                .replaceAll("\\s+(e|w|n|s|east|west|north|south)$", "");
    }

    /** Deletes the user's address of the id (body or query); the next newest becomes the default when it was. */
    private synchronized JsonElement delete(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject address = saved(user, request.field("id"));
        if (address == null) {
            throw new ApiException(LoginRoutes.TOAST, "This address no longer exists");
        }
        JsonArray addresses = saved(user);
        addresses.remove(address);
        if (ServerState.string(address, "is_default").equals("1") && addresses.size() > 0) {
            addresses.get(0).getAsJsonObject().addProperty("is_default", 1);
        }
        return null;
    }

    /** The phones the user may reuse for a new address (AddressDefaultContactModel): the account's, then the saved addresses'. */
    private JsonElement contacts(Request request) {
        JsonObject user = state.requireUser(request);
        JsonArray phones = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> sources = new ArrayList<>();
        sources.add(user);
        for (JsonElement element : saved(user)) {
            sources.add(element.getAsJsonObject());
        }
        for (JsonObject source : sources) {
            String mobile = ServerState.string(source, "mobile");
            if (!mobile.isEmpty() && !seen.contains(mobile)) {
                seen.add(mobile);
                JsonObject phone = new JsonObject();
                phone.addProperty("mobile", mobile);
                phone.addProperty("mobileCountryCode", ServerState.string(source, "mobileCountryCode").isEmpty() ? "1"
                        : ServerState.string(source, "mobileCountryCode"));
                phone.addProperty("mobileCountryName", ServerState.string(source, "mobileCountryName").isEmpty() ? "CA"
                        : ServerState.string(source, "mobileCountryName"));
                phones.add(phone);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("mobileInfos", phones);
        return answer;
    }

    /**
     * For the order check: whether the restaurant delivers only to its hand-over points (then the
     * order's address must be one: {@link #deliveryPoint}, else the check answers
     * CHOOSE_DELIVERY_POINT, which opens the points), and the point of that id, or null.
     */
    static final int CHOOSE_DELIVERY_POINT = 70303;

    static boolean deliversToPoints(String restaurantId) {
        return DATA.getAsJsonObject("deliveryPoints").has(restaurantId);
    }

    static JsonObject deliveryPoint(String restaurantId, String addressId) {
        for (JsonElement point : deliversToPoints(restaurantId)
                ? DATA.getAsJsonObject("deliveryPoints").getAsJsonObject(restaurantId).getAsJsonArray("points") : new JsonArray()) {
            if (ServerState.string(point.getAsJsonObject(), "id").equals(addressId)) {
                return point.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The restaurant's hand-over point of that id as an order's address (the order page's
     * OrderAddressEntity names), handed to the user; null when the id names none of its points.
     */
    static JsonObject handOverAddress(JsonObject user, String restaurantId, String addressId) {
        JsonObject point = deliveryPoint(restaurantId, addressId);
        if (point == null) {
            return null;
        }
        JsonObject address = new JsonObject();
        address.add("id", point.get("id"));
        address.add("name", user.get("nickname"));
        address.add("mobile", user.get("mobile"));
        address.add("mobile_country_name", user.get("mobileCountryName"));
        address.add("full_address", point.get("fullAddress"));
        address.add("detail_address", point.get("addressRemark"));
        address.add("businessAddressV2", point.get("fullAddress"));
        address.add("lat", point.get("latitude"));
        address.add("lng", point.get("longitude"));
        address.addProperty("addressType", "SHOP_POINTED_DELIVERY");
        return address;
    }

    /** The points a restaurant hands orders over at (body "rid"; PointDeliveryAddressBean); none for the others. */
    private JsonElement deliveryPoints(Request request) {
        String restaurantId = request.field("rid");
        if (state.restaurant(restaurantId) == null) {
            throw new ApiException(LoginRoutes.TOAST, "This restaurant is no longer available");
        }
        JsonObject points = DATA.getAsJsonObject("deliveryPoints").getAsJsonObject(restaurantId);
        JsonObject answer = new JsonObject();
        answer.addProperty("title", points == null ? "" : points.get("title").getAsString());
        answer.add("addressList", points == null ? new JsonArray() : points.get("points"));
        return answer;
    }

    /**
     * How an order to the address can be handed over (body buildingType, receivingWay;
     * OrderDeliveryOptionModel): groups, each with its ways (nextDeliveryOptionList), handed to the
     * customer or left at the door (a house or flat) or at the front desk (an office or hotel); the
     * way asked for, else the first, is selected with its group.
     */
    private JsonElement receivingWays(Request request) {
        String building = request.field("buildingType");
        String chosen = request.field("receivingWay");
        boolean desk = "3".equals(building) || "4".equals(building);
        String[][][] groups = {
                {{"HAND_TO_ME", "Hand it to me"}, {"MEET_AT_DOOR", "Meet me at my door"}, {"MEET_OUTSIDE", "Meet me outside"}},
                {{"LEAVE_IT", "Leave it"}, desk ? new String[] {"FRONT_DESK", "Leave it at the front desk"}
                        : new String[] {"LEAVE_AT_DOOR", "Leave it at my door"}}};
        JsonArray options = new JsonArray();
        for (String[][] group : groups) {
            JsonObject option = new JsonObject();
            JsonArray ways = new JsonArray();
            boolean any = false;
            for (int i = 1; i < group.length; i++) {
                JsonObject way = new JsonObject();
                boolean selected = chosen.isEmpty() ? options.size() == 0 && i == 1 : chosen.equals(group[i][0]);
                any |= selected;
                way.addProperty("type", group[i][0]);
                way.addProperty("title", group[i][1]);
                way.addProperty("selected", selected);
                ways.add(way);
            }
            option.addProperty("type", group[0][0]);
            option.addProperty("title", group[0][1]);
            option.addProperty("selected", any);
            option.addProperty("handToMe", "HAND_TO_ME".equals(group[0][0]));
            option.add("nextDeliveryOptionList", ways);
            options.add(option);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "Delivery options");
        answer.add("optionList", options);
        answer.addProperty("showOutSide", true);
        return answer;
    }

    // ---- cities

    /** The served cities by country (CityQueryBean): {"countryCityList": [{countryCode, countryName, cities}]}. */
    private JsonElement cities() {
        JsonObject byCountry = new JsonObject();
        for (JsonElement element : state.data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            String country = city.get("country_code").getAsString();
            if (!byCountry.has(country)) {
                JsonObject group = new JsonObject();
                group.addProperty("countryCode", country);
                group.add("countryName", city.get("country_name"));
                group.add("cities", new JsonArray());
                byCountry.add(country, group);
            }
            JsonObject item = new JsonObject();
            item.add("cityId", city.get("cityId"));
            item.add("city", city.get("city"));
            item.add("state", city.get("state"));
            item.addProperty("countryCode", country);
            item.add("wechatId", city.get("wechat_id"));
            item.add("lat", city.get("lat"));
            item.add("lng", city.get("lng"));
            byCountry.getAsJsonObject(country).getAsJsonArray("cities").add(item);
        }
        JsonArray list = new JsonArray();
        byCountry.entrySet().forEach(entry -> list.add(entry.getValue()));
        JsonObject answer = new JsonObject();
        answer.add("countryCityList", list);
        return answer;
    }
}
