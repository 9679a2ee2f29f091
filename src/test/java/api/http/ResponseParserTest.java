package api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Answers of the app's servers: data on status 200, an ApiException with the server's status otherwise. */
public class ResponseParserTest {

    private ReplacementServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        server.on("GET", "/v2/tasks/{id}", request -> Map.of("task_id", request.param("id")));
        server.on("GET", "/v2/equity", request -> {
            throw new ReplacementServer.Failure(19105, "insufficient credits");
        });
    }

    @After
    public void stopServer() {
        server.close();
    }

    private Object parse(String path, java.lang.reflect.Type type) throws Exception {
        Response response = client.newCall(new Request.Builder().url(server.url() + path).build()).execute();
        return ResponseParser.parseResponse(response, type, (r, body) -> null);
    }

    @Test
    public void successHandsOnTheData() throws Exception {
        assertEquals("42", ((Map<?, ?>) parse("/v2/tasks/42", Map.class)).get("task_id"));
        // Asked for as Boolean, a status-200 answer gives true rather than the data map.
        assertEquals(true, parse("/v2/tasks/42", Boolean.class));
    }

    @Test
    public void serverStatusBecomesApiException() throws Exception {
        // The failure must be raised whichever type is asked for.
        for (java.lang.reflect.Type type : new java.lang.reflect.Type[] {Map.class, Boolean.class}) {
            try {
                parse("/v2/equity", type);
                fail("no exception for " + type);
            } catch (ApiException e) {
                // The server's status lands in code, not in status; status holds -65281 for this
                // answer.
                assertEquals(-65281, e.status);
                assertEquals(19105, e.code);
                assertEquals("insufficient credits", e.errorMessage);
            }
        }
        // Shows the stub was reached, so the exception came from the answer, not from a failed
        // connection.
        assertTrue(server.requests.contains("GET /v2/equity"));
    }
}
