package localserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The checks a saved address passes (the address form's answers 30101-30104) and what saving and deleting keep. */
public class AddressSaveRulesTest {

    private static final String SAVE = "/api/search/addresses/v3/save";
    private static LocalServer server;
    private static String maple;

    @BeforeClass
    public static void start() throws Exception {
        server = LocalServer.start(0);
        maple = StandInCalls.signIn(server, "4165550101", "maple2024");
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void eachCheckStopsTheSaveUntilItIsConfirmed() throws Exception {
        String kingWest = "\"name\":\"Maple Lee\",\"mobile\":\"(416) 555-0101\",\"detailAddress\":\"100 King St. W\","
                + "\"fullAddress\":\"100 King St W, Toronto\",\"latitude\":43.649,\"longitude\":-79.3817,\"buildingType\":2";
        JsonObject similar = save(kingWest);
        assertEquals(AddressRoutes.SIMILAR, similar.get("code").getAsInt());
        JsonArray ambiguous = similar.getAsJsonObject("data").getAsJsonArray("ambiguityAddress");
        assertEquals("100 King St W", ambiguous.get(0).getAsJsonObject().get("detailAddress").getAsString());
        assertEquals("100 King St E", ambiguous.get(1).getAsJsonObject().get("detailAddress").getAsString());
        assertEquals(AddressRoutes.ADDRESS_INFO, save(kingWest + ",\"checkAmbiguationConfirm\":true").get("code").getAsInt());
        String confirmed = kingWest + ",\"checkAmbiguationConfirm\":true,\"addressConfirm\":true";
        assertEquals(0, save(confirmed).get("code").getAsInt());
        assertEquals(AddressRoutes.MOBILE, save(confirmed.replace("(416) 555-0101", "555-0101")).get("code").getAsInt());
        String farAway = "\"name\":\"Maple Lee\",\"mobile\":\"4165550101\",\"detailAddress\":\"1 Main St\",\"latitude\":51.05,\"longitude\":-114.07";
        assertEquals(AddressRoutes.OUT_OF_RANGE, save(farAway).get("code").getAsInt());
        assertEquals(0, save(farAway + ",\"checkInRangeConfirm\":true").get("code").getAsInt());
        assertEquals(2000, save("\"name\":\"\",\"mobile\":\"4165550101\",\"detailAddress\":\"1 Main St\",\"latitude\":43.6,\"longitude\":-79.4").get("code").getAsInt());
    }

    @Test
    public void anEditKeepsItsIdAndDeletingTheDefaultMakesTheNewestTheDefault() throws Exception {
        JsonArray saved = list();
        JsonObject home = saved.get(0).getAsJsonObject();
        assertEquals(1, home.get("is_default").getAsInt());
        String id = home.get("id").getAsString();
        JsonObject edited = save("\"id\":\"" + id + "\",\"name\":\"Maple\",\"mobile\":\"4165550101\",\"detailAddress\":\"42 Elm Grove Ave\","
                + "\"latitude\":43.6402,\"longitude\":-79.4331,\"unitNumber\":\"2\"");
        assertEquals(id, edited.getAsJsonObject("data").getAsJsonObject("addressVo").get("id").getAsString());
        assertEquals(saved.size(), list().size());
        assertEquals(0, StandInCalls.post(server, "/api/search/addresses/delete", maple, "{\"id\":\"" + id + "\"}").get("code").getAsInt());
        JsonArray after = list();
        assertEquals(saved.size() - 1, after.size());
        assertEquals(1, after.get(0).getAsJsonObject().get("is_default").getAsInt());
        assertEquals(2000, StandInCalls.post(server, "/api/search/addresses/delete", maple, "{\"id\":\"" + id + "\"}").get("code").getAsInt());
    }

    private static JsonObject save(String fields) throws Exception {
        return StandInCalls.post(server, SAVE, maple, "{" + fields + "}");
    }

    private static JsonArray list() throws Exception {
        return StandInCalls.post(server, "/api/search/addresses/list", maple, "{}").getAsJsonArray("data");
    }
}
