// Stand-in for the ERP app backend's drug-code lookup and global parameters (a part of stubs.erp.ErpBackend).
package stubs.erp;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Order-line part of the ERP backend stand-in ({@link ErpBackend}): the drug-supervision code
 * lookup (药监码) that the box-data screen posts to the address of the global parameter 'yjmurl'
 * (operation yjmquery: {"parentCode":x} lists the codes packed under case x, {"curCode":x} gives
 * code x itself; answer {"code":200,"data":[...]}), and the global-parameter download that hands
 * out that address. Its data (the codes, the on-hand stock columns of the stock recommendation)
 * is loaded from detail_seed.sql after the backend's seed.
 */
public class LineDetail {
	private final ErpBackend backend;

	public LineDetail(ErpBackend backend) throws Exception {
		this.backend = backend;
		backend.seed("detail_seed.sql");
	}

	/**
	 * 药监码查询: parentCode 查箱内的码, curCode 查该码本身
	 */
	public JsonObject yjmquery(JsonObject req) throws Exception {
		String sql = "select code, parentCode, productCode, batchNo, produceDate, expireDate from erp_yjm where ";
		List<Map<String, Object>> rows = req.has("parentCode")
				? backend.rows(sql + "parentCode = ? order by code", ErpBackend.str(req, "parentCode"))
				: backend.rows(sql + "code = ?", ErpBackend.str(req, "curCode"));
		JsonObject ans = new JsonObject();
		ans.addProperty("code", 200);
		ans.add("data", ErpBackend.json(rows));
		return ans;
	}

	/**
	 * 全局参数下载: 药监码查询地址指向本后台
	 */
	public JsonObject querybddoc_SYSINITquery(JsonObject req) throws Exception {
		backend.update("update mapp_scm_sysinit set sysevaluate = ? where vfieldcode = 'yjmurl'",
				"http://127.0.0.1:" + backend.getPort() + "/bcscm-app/app/yonsuite/api?operation=yjmquery");
		return backend.querybddoc(req);
	}
}
