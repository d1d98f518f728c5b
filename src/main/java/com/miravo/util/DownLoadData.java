/*
 * Downloads reference data page by page for one data-management entry. Each page request is built
 * from the entry's idata and bill type and sent as querybddoc. Its rows are appended to the
 * entry's local table, along with any nested component rows. Each page is written in its own
 * transaction, so pages stored before a failure stay stored. The loop stops when a page comes back
 * empty or when the server's reported row count has been covered, and errors are returned as text
 * rather than thrown.
 */
package com.miravo.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miravo.api.JsonInfo;
import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.vo.DataManagerVO;
import com.miravo.vo.ReturnXmlVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据下载: 按数据管理配置向后台查询(querybddoc), 分页取回的行追加到本地表
 */
public class DownLoadData {
	/** 每页行数 */
	static int pageSize = 500;

	/**
	 * @param datas 查询条件(SQL片段, 如 ="x", like 'x%', in (...))
	 * @param isLoading 显示进度框(工作线程中调用时为false)
	 * @return 成功时为空串, 否则为错误信息
	 */
	public static String doDataDown(Context context, DataManagerVO vo, JSONObject datas, boolean isLoading) {
		try {
			JsonWebService service = new JsonWebService(context, isLoading);
			int totalRows = 0;
			int pageIndex = 1;
			do {
				// Row bounds are 1-based and inclusive: page 2 asks for rows 501 to 1000.
				int start = (pageIndex - 1) * pageSize + 1;
				// totalRows is 0 on the first request; after that it repeats the total the server
				// last reported.
				JSONObject queryinfos = JsonInfo.getDataDownJson(vo.getIdata(), totalRows, start, start + pageSize - 1, pageIndex, pageSize, null, null, datas);
				String request = JsonInfo.getPfxxBase(queryinfos, vo.getDownloadbilltype(), vo, "", null);
				JsonObject json = JsonUtil.parseJsonStr(service.doService(request, "querybddoc"));
				ReturnXmlVO rvo = JsonUtil.jsonToReturnVo(json);
				// Any flag other than "1", including a missing one, stops the download; when the
				// description is empty, the message falls back to returnFlag=<flag>.
				if (!"1".equals(rvo.getReturnFlag())) {
					return ValueFormat.isNullDefault(rvo.getReturnDesc(), "returnFlag=" + rvo.getReturnFlag());
				}
				JsonObject returnData = json.getAsJsonObject("returnData");
				totalRows = returnData.get("totalRows").getAsInt();
				JsonArray rows = returnData.getAsJsonArray("datas");
				// Rows are only inserted; nothing here clears the target table first.
				DBCrud.beginTransaction(context);
				try {
					for (JsonElement e : rows) {
						JsonObject row = e.getAsJsonObject();
						HashMap<String, String> map = toMap(row);
						DBCrud.insert(context, vo.getIdatatable(), map);
						// 表体行带的组件明细(bbitemmx, 与上传时同名)记在该行(pk_item)下
						if (row.has("bbitemmx")) {
							for (JsonElement zj : row.getAsJsonArray("bbitemmx")) {
								HashMap<String, String> zjMap = toMap(zj.getAsJsonObject());
								// Component rows are tied to their parent through the parent's
								// pk_item; if the parent row has no pk_item, null is stored.
								zjMap.put("pk_item", map.get("pk_item"));
								DBCrud.insert(context, "mapp_scm_barcodemx_zj", zjMap);
							}
						}
					}
					DBCrud.successTransaction(context);
				} finally {
					DBCrud.endTransaction(context);
				}
				// Stops the loop when the server reports more rows than it actually returns.
				if (rows.size() == 0) {
					break;
				}
				pageIndex++;
			} while ((pageIndex - 1) * pageSize < totalRows);
			return "";
		} catch (Exception e) {
			// Uses the exception's toString when its message is empty.
			return ValueFormat.isNullDefault(e.getMessage(), e.toString());
		}
	}

	/**
	 * Keeps only primitive values, as strings; nested arrays such as bbitemmx, nested objects and
	 * JSON nulls are dropped.
	 */
	private static HashMap<String, String> toMap(JsonObject row) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			if (e.getValue().isJsonPrimitive()) {
				map.put(e.getKey(), e.getValue().getAsString());
			}
		}
		return map;
	}
}
