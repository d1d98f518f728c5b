// Stand-in for the ERP app backend's task-order operations (a part of stubs.erp.ErpBackend).
package stubs.erp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task-order part of the ERP backend stand-in ({@link ErpBackend}): serves the task orders of each
 * bill type (querybddoc with the type's downloadbilltype: heads by the query conditions, the lines
 * of one order when the conditions name its pk_head, each line with its components), stores the
 * bills submitted through bcbillbusinessservice with the type's commitbilltype and marks the order
 * submitted (it is not served again), claims B2C picking orders (PreemptStateSave), serves
 * material images (written to a temporary folder, rows point at the files) and checks/records
 * delivery-bill printing (checkPrintOrder, postPrintOrder). Its data is loaded from rwdd_seed.sql
 * after the backend's seed.
 */
public class RwddOrders {
	private final ErpBackend backend;
	private final Path imgDir;

	public RwddOrders(ErpBackend backend) throws Exception {
		this.backend = backend;
		imgDir = Files.createTempDirectory("erp-img");
		imgDir.toFile().deleteOnExit();
		backend.seed("rwdd_seed.sql");
	}

	// ------------------------ 任务单下载 ------------------------ //

	public JsonObject querybddoc_4Cquery(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_4331_4Cquery(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_30_Yhquery(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_30_JhThquery(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_55A2_TO_55A4_TO_46query(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_55A4_TO_46query(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_B2Cjh_query(JsonObject req) throws Exception {
		return orders(req);
	}

	public JsonObject querybddoc_5X_4Yquery(JsonObject req) throws Exception {
		return orders(req);
	}

	/**
	 * 条件中有 pk_head 时返回该单的表体(带表头的单据类型, 各行带组件明细 bbitemmx), 否则返回本类型未提交的表头
	 */
	JsonObject orders(JsonObject req) throws Exception {
		JsonObject queryinfos = req.getAsJsonObject("queryinfos");
		if (queryinfos.has("pk_head")) {
			JsonObject ans = backend.page(queryinfos, "erp_rwdd_b", null);
			for (JsonElement e : ans.getAsJsonObject("returnData").getAsJsonArray("datas")) {
				JsonObject line = e.getAsJsonObject();
				line.add("bbitemmx", ErpBackend.json(backend.rows("select * from erp_rwdd_zj where pk_item=? order by rowid", ErpBackend.str(line, "pk_item"))));
			}
			return ans;
		}
		queryinfos.addProperty("downloadbilltype", ErpBackend.str(ErpBackend.nccontext(req), "doctype"));
		queryinfos.addProperty("submitted", "N");
		return backend.page(queryinfos, "mapp_scm_general_h", null);
	}

	// ------------------------ 提交 ------------------------ //

	public JsonObject bcbillbusinessservice_4Csave(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_4331_4Csave(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_30_Yhsave(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_30_Thsave(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_55A2_TO_55A4_TO_46(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_55A4_TO_46(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_B2Cjh_save(JsonObject req) throws Exception {
		return commit(req);
	}

	public JsonObject bcbillbusinessservice_5X_4Ysave(JsonObject req) throws Exception {
		return commit(req);
	}

	/**
	 * 单据须是本类型未提交的任务单, 表体行须属于该单, 各行条码数量合计不超过应发数量;
	 * 全部通过后保存单据及条码明细, 任务单标记为已提交
	 */
	JsonObject commit(JsonObject req) throws Exception {
		JsonObject ctx = ErpBackend.nccontext(req);
		String doctype = ErpBackend.str(ctx, "doctype");
		JsonArray billinfos = req.getAsJsonArray("billinfos");
		for (JsonElement b : billinfos) {
			JsonObject bill = b.getAsJsonObject();
			String pk_head = ErpBackend.str(bill.getAsJsonObject("head"), "pk_head");
			List<Map<String, Object>> heads = backend.rows("select vbillcode, submitted from mapp_scm_general_h where pk_head=? and commitbilltype=?", pk_head, doctype);
			if (heads.isEmpty()) {
				return ErpBackend.fail("没有" + doctype + "任务单 " + pk_head);
			}
			if ("Y".equals(heads.get(0).get("submitted"))) {
				return ErpBackend.fail("任务单 " + heads.get(0).get("vbillcode") + " 已提交");
			}
			Map<String, Double> sums = new HashMap<String, Double>();
			for (JsonElement i : bill.getAsJsonArray("items")) {
				JsonObject item = i.getAsJsonObject();
				String pk_item = ErpBackend.str(item, "pk_item");
				List<Map<String, Object>> lines = backend.rows("select nshouldnum from mapp_scm_general_b where pk_head=? and pk_item=?", pk_head, pk_item);
				if (lines.isEmpty()) {
					return ErpBackend.fail("任务单 " + heads.get(0).get("vbillcode") + " 没有表体行 " + pk_item);
				}
				double sum = sums.containsKey(pk_item) ? sums.get(pk_item) : 0;
				for (JsonElement mx : item.getAsJsonArray("bbitems")) {
					sum += Double.parseDouble(ErpBackend.str(mx.getAsJsonObject(), "nnum"));
				}
				sums.put(pk_item, sum);
				if (sum > ((Number) lines.get(0).get("nshouldnum")).doubleValue() + 1e-9) {
					return ErpBackend.fail("表体行 " + ErpBackend.str(item, "cinvcode") + " 的数量 " + sum + " 超出应发数量 " + lines.get(0).get("nshouldnum"));
				}
			}
		}
		for (JsonElement b : billinfos) {
			JsonObject bill = b.getAsJsonObject();
			String pk_head = ErpBackend.str(bill.getAsJsonObject("head"), "pk_head");
			backend.update("insert into erp_rwdd_bill (doctype, pk_head, vbillcode, userid, ts, content) values (?,?,?,?,datetime('now'),?)",
					doctype, pk_head, ErpBackend.str(bill.getAsJsonObject("head"), "vbillcode"), ErpBackend.str(ctx, "user"), bill.toString());
			Object billno = backend.rows("select max(billno) n from erp_rwdd_bill").get(0).get("n");
			for (JsonElement i : bill.getAsJsonArray("items")) {
				for (JsonElement m : i.getAsJsonObject().getAsJsonArray("bbitems")) {
					JsonObject mx = m.getAsJsonObject();
					backend.update("insert into erp_rwdd_bill_mx values (?,?,?,?,?)", billno, ErpBackend.str(i.getAsJsonObject(), "pk_item"),
							ErpBackend.str(mx, "vbarcode"), ErpBackend.str(mx, "serialcode"), Double.parseDouble(ErpBackend.str(mx, "nnum")));
				}
			}
			backend.update("update mapp_scm_general_h set submitted='Y' where pk_head=?", pk_head);
		}
		return ErpBackend.ok("提交成功");
	}

	/**
	 * 提交的单据条码明细: pk_item, vbarcode, serialcode, nnum (按提交顺序)
	 */
	public List<Map<String, Object>> submittedMx(String pk_head) throws Exception {
		return backend.rows("select m.pk_item, m.vbarcode, m.serialcode, m.nnum from erp_rwdd_bill_mx m inner join erp_rwdd_bill b on b.billno = m.billno"
				+ " where b.pk_head=? order by m.rowid", pk_head);
	}

	/**
	 * 物料图片: 图片写到临时目录, folder 为其文件地址
	 */
	public JsonObject querybddoc_MATERIALIMGquery(JsonObject req) throws Exception {
		JsonObject ans = backend.page(req.getAsJsonObject("queryinfos"), "erp_material_img", null);
		for (JsonElement e : ans.getAsJsonObject("returnData").getAsJsonArray("datas")) {
			JsonObject row = e.getAsJsonObject();
			Path file = imgDir.resolve(ErpBackend.str(row, "imgName") + ".png");
			if (!Files.exists(file)) {
				Files.write(file, Base64.getDecoder().decode(ErpBackend.str(row, "imgdata")));
				file.toFile().deleteOnExit();
			}
			row.remove("imgdata");
			row.addProperty("folder", file.toUri().toString());
		}
		return ans;
	}

	// ------------------------ B2C抢占, 送货单打印 ------------------------ //

	/**
	 * 抢占拣货单(按单据号): 未抢占的单据改为已抢占并记下抢占人, 已抢占的拒绝
	 */
	public JsonObject bcbillbusinessservice_PreemptStateSave(JsonObject req) throws Exception {
		JsonObject info = req.getAsJsonObject("billinfos");
		String cpickcode = ErpBackend.str(info, "cpickcode");
		List<Map<String, Object>> heads = backend.rows("select billstatus, claimuser from mapp_scm_general_h where vbillcode=?", cpickcode);
		if (heads.isEmpty()) {
			return ErpBackend.fail("没有拣货单 " + cpickcode);
		}
		if ("2".equals(heads.get(0).get("billstatus"))) {
			return ErpBackend.fail("拣货单 " + cpickcode + " 已被 " + heads.get(0).get("claimuser") + " 抢占");
		}
		backend.update("update mapp_scm_general_h set billstatus=?, claimuser=? where vbillcode=?",
				ErpBackend.str(info, "billstate"), ErpBackend.str(ErpBackend.nccontext(req), "user"), cpickcode);
		return ErpBackend.ok("");
	}

	/**
	 * 送货单是否可以打印: 已打印过的拒绝
	 */
	public JsonObject checkPrintOrder(JsonObject req) throws Exception {
		List<Map<String, Object>> heads = backend.rows("select vbillcode, printed from mapp_scm_general_h where pk_head=?", ErpBackend.str(req, "pk_head"));
		if (heads.isEmpty()) {
			return ErpBackend.fail("没有任务单 " + ErpBackend.str(req, "pk_head"));
		}
		if ("Y".equals(heads.get(0).get("printed"))) {
			return ErpBackend.fail("任务单 " + heads.get(0).get("vbillcode") + " 的送货单已打印");
		}
		return ErpBackend.ok("");
	}

	/**
	 * 记录送货单已打印
	 */
	public JsonObject postPrintOrder(JsonObject req) throws Exception {
		if (backend.update("update mapp_scm_general_h set printed='Y' where pk_head=?", ErpBackend.str(req, "pk_head")) == 0) {
			return ErpBackend.fail("没有任务单 " + ErpBackend.str(req, "pk_head"));
		}
		return ErpBackend.ok("");
	}
}
