/*
 * Tests token exchange and refresh, OAuth2 request signing, platform error codes and JSON key
 * mapping against a local LopPlatformServer started once for the class. createRequest builds the
 * minimal order-creation request that both this class and SdkApiRequestsTest reuse. Each test
 * builds its own TokenClient or DefaultDomainApiClient from the shared url, so no client state
 * carries over between tests.
 */
package com.fennonor.open.api.sdk;

import com.alibaba.fastjson.JSON;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1.CommonChannelInfo;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1.CommonCreateOrderRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1.Contact;
import com.fennonor.open.api.sdk.internal.bean.TokenResult;
import com.fennonor.open.api.sdk.internal.parser.JsonParser;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.factory.OAuth2PluginFactory;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.request.ECAP.EcapV1OrdersCreateLopRequest;
import com.fennonor.open.api.sdk.request.jdcloudprint.CloudPrintGetTemplatesLopRequest;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersCreateLopResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.lop.LopPlatformServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import static org.junit.Assert.*;

/** Tokens and the OAuth2-signed order creation against the platform stand-in. */
public class SdkTokenOrderTest {

    static LopPlatformServer server;
    static String url;

    @BeforeClass
    public static void start() throws Exception {
        server = new LopPlatformServer(0, "stubs/lop-platform.json");
        url = "http://127.0.0.1:" + server.getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * One contact is used as both sender and receiver and no cargo is set, so later checks read
     * the same name, mobile and address from either side of the order.
     */
    static EcapV1OrdersCreateLopRequest createRequest(String orderId) {
        Contact sender = new Contact();
        sender.setName("张三");
        sender.setMobile("13800000000");
        sender.setFullAddress("北京市大兴区");
        CommonCreateOrderRequest order = new CommonCreateOrderRequest();
        order.setOrderId(orderId);
        order.setSenderContact(sender);
        order.setReceiverContact(sender);
        EcapV1OrdersCreateLopRequest request = new EcapV1OrdersCreateLopRequest();
        request.setRequest(order);
        return request;
    }

    @Test
    public void tokenByCodeThenRefresh() throws Exception {
        // A code exchange, then a refresh, then OAuth2 plugins built from refresh tokens through
        // both factory forms must each be able to sign an order creation.
        TokenClient client = new TokenClient(url, "demo-app", "demo-secret");
        TokenResult token = client.getToken("auth-code-1");
        assertTrue(token.isSuccess());
        String refreshed = client.getRefreshToken(token.getModel().getRefreshToken());
        assertNotNull(refreshed);
        // Refresh must issue a new access token, not return the one from the code exchange.
        assertNotEquals(token.getModel().getAccessToken(), refreshed);

        // the factories refresh through the client's URL, or through scheme://host:port of a longer one
        OAuth2Plugin plugin = (OAuth2Plugin) OAuth2PluginFactory.produceLopPlugin(new DefaultDomainApiClient(url),
                "demo-app", "demo-secret", token.getModel().getRefreshToken(), "oauth.jdwl.com");
        // A second code gives the URL-based plugin its own refresh token, apart from the one used
        // by the client-based plugin.
        String other = client.getToken("auth-code-2").getModel().getRefreshToken();
        OAuth2Plugin byUrl = (OAuth2Plugin) OAuth2PluginFactory.produceLopPlugin(url + "/some/path", "demo-app", "demo-secret", other);
        for (OAuth2Plugin p : new OAuth2Plugin[]{plugin, byUrl}) {
            EcapV1OrdersCreateLopRequest request = createRequest("o-refresh");
            request.addLopPlugin(p);
            // Each plugin runs through a new client, so success shows the plugin itself obtained a
            // usable access token from its refresh token.
            assertEquals("0", new DefaultDomainApiClient(url).execute(request).getCode());
        }
    }

    @Test
    public void tokenErrors() {
        // An unknown code comes back as error code 11 inside the result rather than as an
        // exception.
        assertEquals("11", new TokenClient(url, "demo-app", "demo-secret").getToken("no-such-code").getErrCode());
        // Loopback port 1 has no server here, and getToken must report the failure as error code
        // -1 and an unsuccessful result instead of throwing.
        TokenResult dead = new TokenClient("http://127.0.0.1:1", "demo-app", "demo-secret").getToken("auth-code-1");
        assertEquals("-1", dead.getErrCode());
        assertFalse(dead.isSuccess());
        // Unlike getToken, getRefreshToken throws LopException carrying the server's message.
        try {
            new TokenClient(url, "demo-app", "demo-secret").getRefreshToken("RT0EXPIRED");
            fail();
        } catch (LopException e) {
            assertEquals("refresh token expired", e.getMessage());
        }
        try {
            // With a wrong secret the sign check fails first, so the same expired token yields the
            // sign message instead of the expiry message.
            new TokenClient(url, "demo-app", "wrong-secret").getRefreshToken("RT0EXPIRED");
            fail();
        } catch (LopException e) {
            assertEquals("invalid sign", e.getMessage());
        }
    }

    @Test
    public void platformErrorCodes() throws Exception {
        String at = new TokenClient(url, "demo-app", "demo-secret").getToken("auth-code-1").getModel().getAccessToken();
        // Each row is access token, secret and expected code: a wrong secret gives 14, an expired
        // token 29 and an unknown token 19.
        String[][] cases = {{at, "wrong-secret", "14"}, {"AT0EXPIRED", "demo-secret", "29"}, {"ATUNKNOWN", "demo-secret", "19"}};
        for (String[] c : cases) {
            EcapV1OrdersCreateLopRequest request = createRequest("o-bad");
            request.addLopPlugin(OAuth2PluginFactory.produceLopPlugin("demo-app", c[1], c[0]));
            EcapV1OrdersCreateLopResponse response = new DefaultDomainApiClient(url).execute(request);
            assertEquals(c[2], response.getCode());
            // On any of these errors the response body stays null and only the code is filled.
            assertNull(response.getResponse());
            // isAccessTokenExpired must be true for 29 and 19 and false for the sign error 14.
            assertEquals(!"14".equals(c[2]), OAuth2PluginFactory.isAccessTokenExpired(response.getCode()));
        }
    }

    @Test
    public void oauth2SignStringCoversTheBodySent() throws Exception {
        EcapV1OrdersCreateLopRequest request = createRequest("o-sign");
        request.addLopPlugin(OAuth2PluginFactory.produceLopPlugin("k", "s", "t"));
        DomainHttpParam param = request.buildDomainHttpParam(new DefaultDomainApiClient(url));
        Map<String, String> args = param.getUrlArgs();
        // The sign string is the secret, then the parameter names and values in alphabetical
        // order, then the secret again; with key k, secret s and token t it starts
        // "saccess_tokentapp_keyk" and ends "v2.0s".
        String expected = "s" + "access_token" + "t" + "app_key" + "k" + "method" + "/ecap/v1/orders/create"
                + "param_json" + request.getAppJsonParams() + "timestamp" + args.get("timestamp") + "v" + "2.0" + "s";
        // A positive BigInteger formatted with %032x turns the MD5 digest into 32 lowercase hex
        // digits, keeping leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(expected.getBytes(StandardCharsets.UTF_8)))), args.get("sign"));
        // The LOP-DN header names the ECAP domain of this request.
        assertEquals("ECAP", param.getHeaders().get("LOP-DN"));
        // The timestamp must be an RFC 1123 style GMT date: weekday, two-digit day, month, year
        // and time.
        assertTrue(args.get("timestamp").matches("\\w{3}, \\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}:\\d{2} GMT"));
        // a second build keeps the fresh sign, not the one carried over from the first
        CloudPrintGetTemplatesLopRequest templates = new CloudPrintGetTemplatesLopRequest();
        templates.addLopPlugin(OAuth2PluginFactory.produceLopPlugin("k", "s", "t"));
        // Overwriting sign in the first build's argument map must not reach the second build,
        // which computes its own sign.
        templates.buildDomainHttpParam(new DefaultDomainApiClient(url)).getUrlArgs().put("sign", "old");
        assertNotEquals("old", templates.buildDomainHttpParam(new DefaultDomainApiClient(url)).getUrlArgs().get("sign"));
    }

    @Test
    public void jsonKeyMapping() throws Exception {
        CommonCreateOrderRequest order = createRequest("o-json").getRequest();
        CommonChannelInfo channel = new CommonChannelInfo();
        channel.setChannelCode("C1");
        order.setCommonChannelInfo(channel);
        String json = JSON.toJSONString(order);
        // The channel info key keeps its upper-case first letter in JSON, and unset fields are
        // left out, so the text contains no null.
        assertTrue(json, json.contains("\"CommonChannelInfo\":{\"channelCode\":\"C1\"}"));
        assertFalse(json, json.contains("null"));

        // A success envelope holds data under response.content, while the top-level numeric code 0
        // is exposed as the string "0".
        EcapV1OrdersCreateLopResponse ok = new JsonParser().parseJson(
                "{\"response\":{\"content\":{\"code\":0,\"data\":{\"waybillCode\":\"W1\"}},\"code\":0}}", EcapV1OrdersCreateLopResponse.class);
        assertEquals("W1", ok.getResponse().getData().getWaybillCode());
        assertEquals("0", ok.getCode());
        // An error_response envelope fills code and msg on the same response type, with no data.
        EcapV1OrdersCreateLopResponse err = new JsonParser().parseJson(
                "{\"error_response\":{\"code\":\"29\",\"msg\":\"expired\"}}", EcapV1OrdersCreateLopResponse.class);
        assertEquals("29", err.getCode());
        assertEquals("expired", err.getMsg());
        try {
            // Input that is not JSON must make parseJson throw LopException.
            new JsonParser().parseJson("<html>", TokenResult.class);
            fail();
        } catch (LopException expected) {
        }
    }
}
