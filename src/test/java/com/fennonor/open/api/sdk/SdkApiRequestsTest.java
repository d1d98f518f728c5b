/*
 * Runs the SDK's request classes end to end over HTTP against a local LopPlatformServer loaded
 * from a JSON config file. The order queries, modification and cancellation, pre-checks, reserved
 * waybill codes, nearest sites, print templates and rendering are covered, along with the partner
 * HMAC, ISV HMAC, customize and RSA signing plugins and the standalone HmacPartnerRequestUtil. One
 * server, one client and one OAuth2 access token are built in start() and shared by every test.
 * call() signs each request with that token before any extra plugins are added. Orders come from
 * SdkTokenOrderTest.createRequest, so sender and receiver data seen in replies is the contact set
 * there.
 */
package com.fennonor.open.api.sdk;

import com.alibaba.fastjson.JSON;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1.CommonCargoInfo;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.preGetWaybillCodes.PreGetWaybillCodesRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonCancelOrderV1.CommonOrderCancelRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.CommonModifyCancelOrderRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1.CommonCheckReceiverOrderRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1.CommonOrderInfoRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderStatusV1.CommonOrderStatusRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderTraceV1.CommonOrderTraceRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.CommonWaybillAttachmentRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.CommonQueryNearestSiteRequest;
import com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1.CommonSubscribeTraceRequest;
import com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.OrderInfoQueryConditionDTO;
import com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode.WaybillDto;
import com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText.LcpQueryPrintDataDto;
import com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData.PullDataReqDTO;
import com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData.WayBillInfo;
import com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.OutputConfigDTO;
import com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.PrintDataDTO;
import com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.QueryRenderDTO;
import com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates.QueryTemplatesDto;
import com.fennonor.open.api.sdk.internal.util.HmacUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.HmacPartnerPlugin;
import com.fennonor.open.api.sdk.plugin.enumerate.EncryptAlgorithm;
import com.fennonor.open.api.sdk.plugin.factory.HmacCustomizePluginFactory;
import com.fennonor.open.api.sdk.plugin.factory.HmacPartnerPluginFactory;
import com.fennonor.open.api.sdk.plugin.factory.HmacPluginFactory;
import com.fennonor.open.api.sdk.plugin.factory.OAuth2PluginFactory;
import com.fennonor.open.api.sdk.plugin.factory.RsaCipherPluginFactory;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.ECAP.*;
import com.fennonor.open.api.sdk.request.jdcloudprint.*;
import com.fennonor.open.api.sdk.response.AbstractResponse;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersCreateLopResponse;
import com.fennonor.open.api.sdk.util.HmacPartnerRequestUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.lop.LopPlatformServer;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** The other 17 requests, the signing plugins and the standalone signed call against the stand-in. */
public class SdkApiRequestsTest {

    /**
     * Started on port 0 in start(); url is then built from the port the server reports, so no
     * fixed port is needed.
     */
    static LopPlatformServer server;
    static String url;
    static DefaultDomainApiClient client;
    /**
     * Obtained once from the auth-code-1 exchange; call() attaches it to every request, so the
     * signing tests that skip call() run without it.
     */
    static String accessToken;

    @BeforeClass
    public static void start() throws Exception {
        server = new LopPlatformServer(0, "stubs/lop-platform.json");
        url = "http://127.0.0.1:" + server.getPort();
        client = new DefaultDomainApiClient(url);
        // The exchange must happen after the server is up and before any test runs, since every
        // call() signs with this token.
        accessToken = new TokenClient(url, "demo-app", "demo-secret").getToken("auth-code-1").getModel().getAccessToken();
    }

    @AfterClass
    public static void stop() {
        // Runs once after all tests; no test may stop the server itself because the field is
        // shared by the whole class.
        server.stop();
    }

    /**
     * Attaches an OAuth2 plugin built from the shared app key, secret and token first, then the
     * caller's extra plugins in the order given, and executes through the shared client. Callers
     * therefore pass only additional plugins, such as an RSA cipher plugin.
     */
    static <T extends AbstractResponse> T call(DomainAbstractRequest<T> request, LopPlugin... plugins) throws LopException {
        request.addLopPlugin(OAuth2PluginFactory.produceLopPlugin("demo-app", "demo-secret", accessToken));
        for (LopPlugin plugin : plugins) {
            request.addLopPlugin(plugin);
        }
        return client.execute(request);
    }

    /**
     * Appending System.nanoTime to the order id gives each call its own order, and the waybill
     * code the server assigns is returned for later queries.
     */
    static String createOrder() throws LopException {
        return call(SdkTokenOrderTest.createRequest("o-" + System.nanoTime())).getResponse().getData().getWaybillCode();
    }

    @Test
    public void orderLifecycle() throws Exception {
        // The steps below depend on their order: the remark, status and refusals each reflect
        // earlier calls on the same waybill.
        String wb = createOrder();
        EcapV1OrdersDetailsQueryLopRequest details = new EcapV1OrdersDetailsQueryLopRequest();
        details.setRequest(new CommonOrderInfoRequest());
        details.getRequest().setWaybillCode(wb);
        // The receiver name equals the sender name because createRequest uses one contact for both
        // sides.
        assertEquals("张三", call(details).getResponse().getReceiverContact().getName());

        EcapV1OrdersCheckReceiverLopRequest check = new EcapV1OrdersCheckReceiverLopRequest();
        check.setRequest(new CommonCheckReceiverOrderRequest());
        check.getRequest().setWaybillCode(wb);
        check.getRequest().setReceiverContact(new com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1.Contact());
        check.getRequest().getReceiverContact().setMobile("13800000000");
        assertEquals(wb, call(check).getResponse().getData().getWaybillCode());

        EcapV1OrdersInfoQueryLopRequest info = new EcapV1OrdersInfoQueryLopRequest();
        info.setOrderInfoQueryConditionDTO(new OrderInfoQueryConditionDTO());
        info.getOrderInfoQueryConditionDTO().setDeliveryId(wb);
        // The promise time is epoch milliseconds compared with the current clock, so the server
        // must answer with a time in the future.
        assertTrue(call(info).getResponse().getData().getDeliveryPromiseTime() > System.currentTimeMillis());

        EcapV1OrdersAttachmentsGetLopRequest attachments = new EcapV1OrdersAttachmentsGetLopRequest();
        attachments.setRequest(new CommonWaybillAttachmentRequest());
        attachments.getRequest().setWaybillCode(wb);
        // A fresh order must have an attachment list that is present but empty, not null.
        assertEquals(0, call(attachments).getResponse().getData().getAttachmentInfos().size());

        EcapV1OrdersTraceSubscribeLopRequest subscribe = new EcapV1OrdersTraceSubscribeLopRequest();
        subscribe.setRequest(new CommonSubscribeTraceRequest());
        subscribe.getRequest().setWaybillCode(wb);
        subscribe.getRequest().setMobile("13900000000");
        // Subscription reports success only through the top-level code 0, not through a data
        // payload.
        assertEquals(Integer.valueOf(0), call(subscribe).getResponse().getCode());

        CommonModifyCancelOrderRequest change = new CommonModifyCancelOrderRequest();
        change.setWaybillCode(wb);
        change.setRemark("改到下午");
        EcapV1OrdersModifyLopRequest modify = new EcapV1OrdersModifyLopRequest();
        modify.setRequest(change);
        assertEquals(wb, call(modify).getResponse().getData().getWaybillCode());
        // Re-sending the same details request reads the remark back, showing that the modification
        // was stored and not only acknowledged.
        assertEquals("改到下午", call(details).getResponse().getData().getRemark());

        EcapV1OrdersCancelLopRequest cancel = new EcapV1OrdersCancelLopRequest();
        cancel.setRequest(new CommonOrderCancelRequest());
        cancel.getRequest().setWaybillCode(wb);
        cancel.getRequest().setCancelReason("不要了");
        // The cancel must answer with result type 0; the status query after it then expects the
        // cancelled status name.
        assertEquals(Integer.valueOf(0), call(cancel).getResponse().getData().getResultType());

        EcapV1OrdersStatusGetLopRequest status = new EcapV1OrdersStatusGetLopRequest();
        status.setRequest(new CommonOrderStatusRequest());
        status.getRequest().setWaybillCode(wb);
        assertEquals("已取消", call(status).getResponse().getData().getOrderStatusName());

        EcapV1OrdersTraceQueryLopRequest trace = new EcapV1OrdersTraceQueryLopRequest();
        trace.setCommonOrderTraceRequest(new CommonOrderTraceRequest());
        trace.getCommonOrderTraceRequest().setWaybillCode(wb);
        // Trace and GIS track each expect exactly three entries for this order.
        assertEquals(3, call(trace).getResponse().getData().getTraceDetails().size());

        EcapV1OrdersWaybillGisTrackLopRequest gis = new EcapV1OrdersWaybillGisTrackLopRequest();
        gis.setWaybillDto(new WaybillDto());
        gis.getWaybillDto().setWaybillCode(wb);
        assertEquals(3, call(gis).getResponse().getData().getGisTrack().size());

        // a cancelled order refuses a change, and a second cancel
        modify = new EcapV1OrdersModifyLopRequest();
        // A new modify request carries the earlier change body; after cancellation the server must
        // answer with a message instead of data.
        modify.setRequest(change);
        assertEquals("订单已取消，不能修改", call(modify).getResponse().getMsg());
        // Cancelling a second time must fail with the top-level code 1, unlike the first cancel,
        // which reported result type 0 inside its data.
        assertEquals(Integer.valueOf(1), call(cancel).getResponse().getCode());
        // Pointing the reused details request at an unknown waybill code exercises the not-found
        // message path.
        details.getRequest().setWaybillCode("JDVA-none");
        assertEquals("order not found", call(details).getResponse().getMsg());
    }

    @Test
    public void precheckPregetCodesAndNearestSite() throws Exception {
        // The pre-check request and contact types live in their own package, apart from the
        // create-order types of the same simple names, so they are written with full names.
        com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1.CommonCreateOrderRequest pre =
                new com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1.CommonCreateOrderRequest();
        com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1.Contact from =
                new com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1.Contact();
        from.setFullAddress("北京市朝阳区建国路100号");
        pre.setSenderContact(from);
        // One contact serves as both sender and receiver, so the quote is for a same-address
        // shipment with a single 2.5 cargo weight.
        pre.setReceiverContact(from);
        CommonCargoInfo cargo = new CommonCargoInfo();
        cargo.setWeight(new BigDecimal("2.5"));
        pre.setCargoes(Collections.singletonList(cargo));
        EcapV1OrdersPrecheckLopRequest precheck = new EcapV1OrdersPrecheckLopRequest();
        precheck.setRequest(pre);
        // compareTo is used because BigDecimal.equals also compares scale, so 18 and 18.00 would
        // not be equal under equals.
        assertEquals(0, new BigDecimal("18").compareTo(call(precheck).getResponse().getData().getTotalFreightPre()));
        // The start station is read from a second precheck call, so the quote must come out the
        // same for a repeated request.
        assertEquals("北京朝阳营业部", call(precheck).getResponse().getData().getShipmentInfo().getStartStationName());

        EcapV1OrdersPregetwaybillcodesLopRequest codes = new EcapV1OrdersPregetwaybillcodesLopRequest();
        codes.setRequest(new PreGetWaybillCodesRequest());
        codes.getRequest().setSum(3);
        List<String> got = call(codes).getResponse().getData();
        // Asking for three codes must return exactly three.
        assertEquals(3, got.size());
        EcapV1OrdersCreateLopRequest create = SdkTokenOrderTest.createRequest("o-pre");
        // Creating with the second reserved code shows that any reserved code is accepted, not
        // only the first one returned.
        create.getRequest().setWaybillCode(got.get(1));
        assertEquals(got.get(1), call(create).getResponse().getData().getWaybillCode());
        // Sending the same create again must fail, because the first create already used the
        // reserved code.
        assertEquals("waybillCode not reserved", call(create).getResponse().getMsg());

        EcapV1SiteNearestQueryLopRequest site = new EcapV1SiteNearestQueryLopRequest();
        site.setRequest(new CommonQueryNearestSiteRequest());
        site.getRequest().setFullAddress("北京市朝阳区望京街1号");
        site.getRequest().setNumber(2);
        // The same request is sent twice: without a service type, checking the first site's name,
        // and then with service type 1, checking the first site's code.
        assertEquals("北京朝阳自提点", call(site).getResponse().getData().getSiteInfos().get(0).getSiteName());
        site.getRequest().setServiceType(1);
        assertEquals(Integer.valueOf(39002), call(site).getResponse().getData().getSiteInfos().get(0).getSiteCode());
    }

    @Test
    public void cloudPrint() throws Exception {
        // The order created here supplies the waybill code used for rendering, pull data and
        // plain-text printing.
        String wb = createOrder();
        CloudPrintGetTemplatesLopRequest templates = new CloudPrintGetTemplatesLopRequest();
        templates.setRequest(new QueryTemplatesDto());
        templates.getRequest().setCpCode("JD");
        // The first standard template code returned is the one the render step below asks for.
        assertEquals("jdkd76x130", call(templates).getResult().getData().getStandardTemplateList().get(0).getTemplates().get(0).getStandardTemplateCode());

        QueryRenderDTO query = new QueryRenderDTO();
        query.setTemplateCode("jdkd76x130");
        List<PrintDataDTO> printData = new ArrayList<>();
        // A real waybill and an unknown one go into one render, so the result must split them into
        // successful and failed lists keyed by the n- prefixed order numbers.
        for (String code : new String[]{wb, "JDVA-none"}) {
            PrintDataDTO d = new PrintDataDTO();
            d.setOrderNumber("n-" + code);
            d.setBillCodeValue(code);
            printData.add(d);
        }
        query.setPrintData(printData);
        query.setOutputConfig(Collections.singletonList(new OutputConfigDTO()));
        CloudPrintRenderLopRequest render = new CloudPrintRenderLopRequest();
        render.setQueryRenderDTO(query);
        // Only the first element of the render data is read; it holds both lists for the whole
        // batch.
        com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.RenderResultDTO result = call(render).getPrintResultDTO().getData().get(0);
        assertEquals(Collections.singletonList("n-" + wb), result.getSuccessfulOrderNumber());
        assertEquals(Collections.singletonList("n-JDVA-none"), result.getFailedOrderNumber());
        // The Base64 payload decodes to UTF-8 text that must contain the waybill code followed by
        // the sender name and address from createRequest.
        assertTrue(new String(Base64.getDecoder().decode(result.getBase64()), StandardCharsets.UTF_8).contains(wb + " 张三 北京市大兴区"));
        // Reusing the render request with an unknown template code checks the error message on the
        // print result instead of a data list.
        query.setTemplateCode("no-such");
        assertEquals("template not found", call(render).getPrintResultDTO().getMessage());

        PullDataServicePullDataLopRequest pull = new PullDataServicePullDataLopRequest();
        pull.setPullDataReqDTO(new PullDataReqDTO());
        WayBillInfo info = new WayBillInfo();
        info.setWayBillNo(wb);
        pull.getPullDataReqDTO().setWayBillInfos(Collections.singletonList(info));
        // The pre-print data arrives as a JSON string, so fastjson parses it to read the sender
        // name field.
        assertEquals("张三", JSON.parseObject(call(pull).getResult().getPrePrintDatas().get(0).getPerPrintData()).getString("senderName"));

        CloudPrintGetPlainTextV1LopRequest plain = new CloudPrintGetPlainTextV1LopRequest();
        plain.setRequest(new LcpQueryPrintDataDto());
        plain.getRequest().setBillCodeValue(wb);
        // The plain-text call must echo the receiver mobile that createRequest set.
        assertEquals("13800000000", call(plain).getResponse().getData().get(0).getPrintData().getReceiverMobile());
    }

    @Test
    public void hmacPartnerEachAlgorithm() throws Exception {
        // Every EncryptAlgorithm is paired with a right and a wrong secret; these requests go
        // straight to client.execute, so no OAuth2 plugin is attached.
        for (EncryptAlgorithm algorithm : EncryptAlgorithm.values()) {
            for (String secret : new String[]{"isv-secret", "wrong"}) {
                EcapV1OrdersCreateLopRequest request = SdkTokenOrderTest.createRequest("o-hmac");
                // The factory receives the request itself; the hook stores the sign it computes,
                // so a sign must exist even when the server rejects it.
                HmacPartnerPlugin plugin = (HmacPartnerPlugin) HmacPartnerPluginFactory.produceLopPlugin(secret, "isv-app", request, algorithm);
                String[] signed = new String[1];
                plugin.setHook((partner, sign) -> signed[0] = sign);
                request.addLopPlugin(plugin);
                EcapV1OrdersCreateLopResponse response = client.execute(request);
                // The message joins algorithm and secret so a failure names the failing pair; the
                // wrong secret must yield code 14 and the right one 0.
                assertEquals(algorithm + secret, secret.equals("wrong") ? "14" : "0", response.getCode());
                assertNotNull(signed[0]);
            }
        }
    }

    @Test
    public void isvHmacAndCustomizeSigning() throws Exception {
        // The HMAC plugin is tried with anti-tamper on and off, each with a right and a wrong
        // password.
        for (boolean antiTamper : new boolean[]{true, false}) {
            for (String pwd : new String[]{"isv-pwd", "wrong"}) {
                EcapV1OrdersCreateLopRequest request = SdkTokenOrderTest.createRequest("o-isv");
                request.addLopPlugin(HmacPluginFactory.produceLopPlugin(antiTamper, "isv-user", pwd, HmacUtil.Algorithm.HmacSHA256));
                // Both anti-tamper settings must succeed with the right password and answer code
                // 14 with the wrong one.
                assertEquals(pwd.equals("wrong") ? "14" : "0", client.execute(request).getCode());
            }
        }
        // The customize plugin is given only the right secret, so every HmacUtil algorithm must
        // succeed.
        for (HmacUtil.Algorithm algorithm : HmacUtil.Algorithm.values()) {
            EcapV1OrdersCreateLopRequest request = SdkTokenOrderTest.createRequest("o-partner");
            request.addLopPlugin(HmacCustomizePluginFactory.produceLopPlugin("isv-secret", "isv-app", algorithm));
            assertEquals("0", client.execute(request).getCode());
        }
    }

    @Test
    public void standaloneSignedCall() throws Exception {
        // The body is createRequest's body object serialised by fastjson, so the order content
        // equals that of the plugin-signed tests, without any request object or plugin doing the
        // signing.
        String body = JSON.toJSONString(SdkTokenOrderTest.createRequest("o-util").getBodyObject());
        for (HmacPartnerRequestUtil.AlgorithmEnum algorithm : HmacPartnerRequestUtil.AlgorithmEnum.values()) {
            // Each algorithm's value string selects the signing method; success is read from
            // response.content.data.waybillCode, which must carry the expected prefix, and the raw
            // reply is the failure message.
            String rst = new HmacPartnerRequestUtil().execute(url, "isv-app", "isv-secret", "/ecap/v1/orders/create", body, algorithm.getValue(), "ECAP");
            assertTrue(rst, JSON.parseObject(rst).getJSONObject("response").getJSONObject("content").getJSONObject("data").getString("waybillCode").startsWith("JDVA"));
        }
        // A bad secret with the md5-salt value must return the raw error body with code 14 under
        // error_response, rather than throwing.
        String refused = new HmacPartnerRequestUtil().execute(url, "isv-app", "bad", "/ecap/v1/orders/create", body, "md5-salt", "ECAP");
        assertEquals("14", JSON.parseObject(refused).getJSONObject("error_response").getString("code"));
    }

    @Test
    public void rsaCipherRoundTrip() throws Exception {
        String wb = createOrder();
        // The public key is read from the rsaKeys entry 1 of the same JSON file the server loads,
        // so test and server use the same key material.
        String publicKey = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/lop-platform.json")), StandardCharsets.UTF_8))
                .getJSONObject("rsaKeys").getJSONObject("1").getString("publicKey");
        // Each source value from 1 to 3 must round-trip, the decrypted response still carrying the
        // waybill code.
        for (int source = 1; source <= 3; source++) {
            EcapV1OrdersStatusGetLopRequest status = new EcapV1OrdersStatusGetLopRequest();
            status.setRequest(new CommonOrderStatusRequest());
            status.getRequest().setWaybillCode(wb);
            assertEquals(wb, call(status, RsaCipherPluginFactory.produceLopPlugin(publicKey, 1, source, true)).getResponse().getData().getWaybillCode());
        }
        EcapV1OrdersStatusGetLopRequest status = new EcapV1OrdersStatusGetLopRequest();
        status.setRequest(new CommonOrderStatusRequest());
        // Changing the second argument from 1 to 2 while keeping the same key must fail with code
        // 15; the request carries no waybill code, so only the code is checked.
        assertEquals("15", call(status, RsaCipherPluginFactory.produceLopPlugin(publicKey, 2, 1, true)).getCode());
    }
}
