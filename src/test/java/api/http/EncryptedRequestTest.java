/*
 * Runs one real client call against an in-process ReplacementServer whose handler re-checks what
 * the client has to add. A missing or wrong X-Encrypt signature is rejected with 40101 and a
 * missing token with 401; otherwise the handler decodes the body, builds a transaction from its
 * goods_id and quantity, and returns it Base64-encoded with an encrypted content mode. The test
 * passes only if the stub accepted the client's body and signature and the client decoded the
 * answer into a TransactionBean. Setup and teardown change the process-wide host and access token,
 * so they run around every test.
 */
package api.http;

import static org.junit.Assert.assertEquals;


import app.billing.ProductConstants;
import app.payment.OrderParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.data.cipher.ShadowCipherLib;
import com.pelnemex.payment.bean.TransactionBean;

import gateway.WXGateway;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A JSON request of an EncryptedRequestHandler API (PaymentApi.createTransaction, as the Alipay
 * payment opens an order) goes out through the shared HttpManager client with its body encrypted by the
 * gateway cipher, the X-Encrypt signature over that very path, method and body, and the token; the
 * server's encrypted answer comes back decrypted through handleResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedRequestTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
        // Pointing the common host at the stub sends the client's requests to this server.
        AppConfig.setCommonHost(server.url());
        server.on("POST", "/base/payment/v2/transactions", request -> {
            // The header is split once on ':' into a value passed to sign and the signature
            // itself; a missing header becomes "null", leaves one part and fails with 40101.
            String[] signature = String.valueOf(request.headers.get("x-encrypt")).split(":", 2);
            if (signature.length != 2 || !signature[1].equals(ShadowCipherLib.sign(request.path, "POST", request.body, signature[0]))) {
                throw new ReplacementServer.Failure(40101, "bad signature");
            }
            // The token is checked only after the signature, so a badly signed request fails with
            // 40101 even when the token is also wrong.
            if (!"Bearer tok-7".equals(request.headers.get("authorization"))) {
                throw new ReplacementServer.Failure(401, "not logged in");
            }
            JsonObject order = JsonParser.parseString(new String(Base64.getDecoder().decode(request.body), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Object> transaction = new LinkedHashMap<>();
            // The id embeds the server's request count; e.g. a count of 1 gives "T1-vip_month", so
            // the test checks only the "-vip_month" suffix.
            transaction.put("transaction_id", "T" + server.requests.size() + "-" + order.get("goods_id").getAsString());
            transaction.put("goods_id", order.get("goods_id").getAsString());
            transaction.put("quantity", order.get("quantity").getAsInt());
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("status", 200);
            envelope.put("message", "success");
            envelope.put("data", Map.of("transaction", transaction));
            byte[] body = Base64.getEncoder().encode(new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
            // The X-Content-Mode header marks the Base64 body as encrypted for the client's
            // response handling.
            return new ReplacementServer.Raw(200, Map.of("X-Content-Mode", "encrypted", "Content-Type", "application/json"), body);
        });
    }

    @After
    public void stopServer() throws Exception {
        // The shared API instance is process-wide: leave it as other tests expect.
        ProductConstants.noop.setAccessToken(null);
        AppConfig.setCommonHost(null);
        server.close();
    }

    @Test
    public void requestIsEncryptedAndSignedAndAnswerDecrypted() {
        // The gateway has to be ready before the request, or the body could not be encrypted and
        // signed.
        assertEquals(true, WXGateway.isReady());
        ProductConstants.noop.setAccessToken("tok-7");

        TransactionBean bean = ProductConstants.noop.createTransaction(OrderParams.build(OrderParams.PROVIDER_DOMESTIC, "vip_month"));

        // The stub echoes goods_id and quantity, so these asserts check what the client sent,
        // including the quantity of 1 from OrderParams.build.
        assertEquals("vip_month", bean.getTransaction().getGoods_id());
        assertEquals(1, bean.getTransaction().getQuantity());
        assertEquals(true, bean.getTransaction().getTransaction_id().endsWith("-vip_month"));
    }
}
