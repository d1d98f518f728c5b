/*
 * Calls DownLoadData.doDataDown directly against an ErpBackend on a loopback port. Each test
 * checks what lands in the local mapp_stock table and what text is returned. setUp points the
 * saved gatewayUrl at the backend and fixes the session org, group and warehouse in Pfxx.
 * doDataDown returns an empty string on success and a message otherwise.
 */
package com.miravo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.vo.DataManagerVO;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.erp.ErpBackend;

/**
 * 数据下载: 条件(SQL片段, 逗号列表), 会话过滤, 分页追加, 错误返回
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadDataTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private ErpBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = new ErpBackend(0);
		Pfxx.setIsPrivateCloud(true);
		SharedPreferenceUtil.SaveData("gatewayUrl", "http://127.0.0.1:" + backend.getPort());
		Pfxx.setPk_org("org1");
		Pfxx.setPk_group("grp1");
		Pfxx.setPk_stordoc("wh1");
	}

	@After
	public void tearDown() throws Exception {
		// pageSize is static, so it is set back to 500 after every test; otherwise a lowered value
		// would carry into later tests in the same JVM.
		DownLoadData.pageSize = 500;
		backend.stop();
	}

	/**
	 * Builds the download request with idata and idatatable fixed; only the bill type varies
	 * between calls.
	 */
	private static DataManagerVO vo(String doctype) {
		DataManagerVO vo = new DataManagerVO();
		vo.setIdata(521);
		vo.setIdatatable("mapp_stock");
		vo.setDownloadbilltype(doctype);
		return vo;
	}

	@Test
	public void conditionsFilterAndPagesAreAppended() throws Exception {
		// With one row per page, the two matching rows take two requests, so appending across
		// pages is exercised.
		DownLoadData.pageSize = 1;
		// 两个仓库的 mat3, mat4 各一行, 分两页
		JSONObject datas = new JSONObject().put("pk_material", "mat3,mat4").put("pk_stordoc", "in ('wh1','wh2')");
		assertEquals("", DownLoadData.doDataDown(ctx, vo("STOCKquery"), datas, false));
		assertEquals("s3,s4", DBCrud.selectOne(ctx, "select group_concat(stockid) from mapp_stock"));
		assertEquals("", DownLoadData.doDataDown(ctx, vo("STOCKquery"), new JSONObject().put("vbarcode", "like 'A001[#]B20261205%'"), false));
		// The second download adds s2 after s3 and s4 rather than replacing the table's rows.
		assertEquals("s3,s4,s2", DBCrud.selectOne(ctx, "select group_concat(stockid) from mapp_stock"));
	}

	@Test
	public void refusalServerErrorAndDeadServerGiveTheMessage() throws Exception {
		// The backend's refusal text for an unknown bill type is returned unchanged.
		assertEquals("没有数据类型 NOquery", DownLoadData.doDataDown(ctx, vo("NOquery"), new JSONObject(), false));
		// 后台出错(HTTP 500): 提示加后台的说明
		String msg = DownLoadData.doDataDown(ctx, vo("STOCKquery"), new JSONObject().put("cinvcode", "= 'A001' and"), false);
		assertTrue(msg, msg.startsWith(ctx.getString(R.string.msg_fwdycqckfwd) + "！\n") && msg.contains("SQL"));
		backend.stop();
		backend = new ErpBackend(0);
		// A backend started and stopped at once leaves its port with nothing listening. The
		// connection therefore fails, and doDataDown returns the connection-failure message.
		backend.stop();
		assertEquals(ctx.getString(R.string.msg_fwqljsb), DownLoadData.doDataDown(ctx, vo("STOCKquery"), new JSONObject(), false));
		// Recreated so that tearDown has a running backend to stop.
		backend = new ErpBackend(0);
		// 请求不是JSON对象: 发送前报告解析错误
		try {
			// The request body must be a JSON object. The array "[]" makes doService throw
			// IOException before sending, with the body quoted in the message.
			new JsonWebService(ctx).doService("[]", "STOCKquery");
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("[]"));
		}
	}
}
