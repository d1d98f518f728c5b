// Stand-in for the ERP app backend's query-screen operations (a part of stubs.erp.ErpBackend).
package stubs.erp;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in operations of the ERP app backend for the query screens (条码追溯, 箱码查询, 现存量):
 * the barcode-trace data set and the material lookups by SN code and by serial number, all
 * answered from the backend's store (erp_seed.sql).
 */
public class QueryOps {
	private final ErpBackend backend;

	QueryOps(ErpBackend backend) {
		this.backend = backend;
	}

	/**
	 * 条码追溯: 条码在各单据中的记录(erp_barcode_trace), 按 mapp_stock 的字段返回
	 */
	public JsonObject querybddoc_TMZSquery(JsonObject req) throws Exception {
		return backend.page(req.getAsJsonObject("queryinfos"), "erp_barcode_trace", "");
	}

	/**
	 * SN 码(明码)在本组织现存量中对应的物料: data.pk_material
	 */
	public JsonObject findMaterialByMingma(JsonObject req) throws Exception {
		String pk_material = material(req, "vbarcode");
		if (pk_material == null) {
			return ErpBackend.fail("未找到条码 " + ErpBackend.str(req, "vbarcode") + " 对应的物料");
		}
		JsonObject data = new JsonObject();
		data.addProperty("pk_material", pk_material);
		JsonObject ans = ErpBackend.ok("");
		ans.add("data", data);
		return ans;
	}

	/**
	 * 序列号在本组织现存量中对应的物料: returnDesc 为 pk_material
	 */
	public JsonObject findMaterialBySerial(JsonObject req) throws Exception {
		String pk_material = material(req, "serialcode");
		if (pk_material == null) {
			return ErpBackend.fail("未找到序列号 " + ErpBackend.str(req, "serialcode") + " 对应的物料");
		}
		return ErpBackend.ok(pk_material);
	}

	private String material(JsonObject req, String key) throws Exception {
		List<Map<String, Object>> rows = backend.rows("select pk_material from mapp_stock where serialcode = ? and pk_org = ?",
				ErpBackend.str(req, key), ErpBackend.str(req, "pk_org"));
		return rows.isEmpty() ? null : (String) rows.get(0).get("pk_material");
	}
}
