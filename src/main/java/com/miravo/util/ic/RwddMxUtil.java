/*
 * Maintains local task documents built from a header table, a body table, the barcode detail table
 * and its component table. update_IsFlag recomputes body quantities and status from the detail
 * rows, then header status from body status. submitRwdd uploads a document, and when the server
 * accepts it, deleteRwdd removes every local row of that document in one transaction. Table names
 * and fixWhere are pasted into the SQL text, while key values are bound as parameters.
 */
package com.miravo.util.ic;

import android.content.Context;

import com.miravo.api.JsonInfo;
import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.util.Constans;
import com.miravo.util.JsonUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.ReturnXmlVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 任务单条码明细: 明细删除, 按明细回写表体数量及表体/表头完成状态
 */
public class RwddMxUtil {
    // 条码明细表
    public static String mxTableName = "mapp_scm_barcodemx";

    /**
     * 按条码明细重算表体实收数量(nnum, nassistnum)和状态(is_flag: 未完成/进行中/已完成), 再重算所属表头的状态。
     * isAll 为 true 或 pk_item 为空时重算 fixWhere 下的全部表体行, 否则只重算 pk_item 这一行。
     * fixWhere 以 " and " 开头, 其字段表体和条码明细都有。
     */
    public static void update_IsFlag(Context context, String tableName_h, String tableName_b, String pk_item,
                                     String fixWhere, boolean isHomeMade, boolean isAll, Object other) {
        // 1=1 lets fixWhere, which starts with " and ", be appended without further checks.
        String where = " where 1=1 " + fixWhere;
        Object[] args = new Object[0];
        // The pk_item filter and its single argument are added together, so the placeholders and
        // args stay matched.
        if (!isAll && !ValueFormat.isNull(pk_item)) {
            where += " and pk_item = ?";
            args = new Object[]{pk_item};
        }
        // 表体实收 = 明细合计
        String mx = " from " + mxTableName + " where " + mxTableName + ".pk_item = " + tableName_b + ".pk_item " + fixWhere + ")";
        // The subquery matches on pk_item and repeats fixWhere, so fixWhere must name columns that
        // the detail table also has. When no detail rows match, sum() gives null, not 0.
        DBCrud.execSql(context, "update " + tableName_b + " set nnum = (select sum(nnum)" + mx
                + ", nassistnum = (select sum(nassistnum)" + mx + where, args);
        // 自制单据没有应收数量, 有明细即进行中
        DBCrud.execSql(context, "update " + tableName_b + " set is_flag = case"
                + " when ifnull(nshouldnum,0) <> 0 and abs(ifnull(nnum,0)) >= abs(nshouldnum) then '已完成'"
                + " when ifnull(nnum,0) <> 0 then '进行中' else '未完成' end" + where, args);
        // 表头: 全部行已完成即已完成, 有行在进行中即进行中
        String body = " from " + tableName_b + " b where b.pk_head = " + tableName_h + ".pk_head " + fixWhere;
        // Only headers that own a body row touched above are recalculated. A header with no
        // matching body rows counts as 已完成. A null body status blocks 已完成 but does not count as
        // 进行中, because comparing null with != is never true.
        DBCrud.execSql(context, "update " + tableName_h + " set is_flag = case"
                + " when not exists (select 1" + body + " and ifnull(b.is_flag,'') != '已完成') then '已完成'"
                + " when exists (select 1" + body + " and b.is_flag != '未完成') then '进行中' else '未完成' end"
                + " where pk_head in (select pk_head from " + tableName_b + where + ")", args);
    }

    /**
     * 删除条码明细行及其组件明细
     */
    public static void deleteMx(Context context, List<HashMap<String, String>> mxList, Integer crkflag) {
        // Each component is deleted by itemid, which is the detail row's id, and then the detail
        // row itself is deleted; no transaction is opened here.
        for (HashMap<String, String> mx : mxList) {
            String[] args = new String[]{mx.get("id")};
            DBCrud.deleteWhere(context, "mapp_scm_barcodemx_zj", "itemid = ?", args);
            DBCrud.deleteWhere(context, mxTableName, "id = ?", args);
        }
    }

    /**
     * 提交一张任务单: 表头, 表体和条码明细组成单据, 按提交单据类型上传。
     * 成功时删除本地任务单并返回null; 没有明细或后台拒绝时返回提示信息, 单据保留。
     */
    public static String submitRwdd(Context context, HashMap<String, String> head, String tableName_h, String tableName_b,
                                    String fixWhere, String noDataMsg) throws Exception {
        String[] args = new String[]{head.get("pk_head")};
        List<HashMap<String, String>> body = DBCrud.select(context, "select * from " + tableName_b + " where pk_head = ? " + fixWhere, args);
        List<HashMap<String, String>> subBody = DBCrud.select(context, "select * from " + mxTableName + " where pk_head = ? " + fixWhere, args);
        // With no detail rows, noDataMsg is returned before any network call, even if body rows
        // exist.
        if (subBody.size() == 0) {
            return noDataMsg;
        }
        // 只在本地使用的字段不上传
        Set<String> jsonNotUploadField = new HashSet<String>(Arrays.asList("id", "itemid", "isChecked", "position"));
        // Header, body and detail rows go into one request; the fields listed above are left out.
        JSONObject json = JsonInfo.uploadRwdd(context, head, body, subBody, null, jsonNotUploadField);
        String request = JsonInfo.getPfxxBase(json, head.get("commitbilltype"), "", null);
        String returnVal = new JsonWebService(context, true).doService(request, Constans.BCBILLBUSINESSSERVICE);
        ReturnXmlVO rxml = JsonUtil.jsonToReturnVo(JsonUtil.parseJsonStr(returnVal));
        // Only an explicit "0" counts as rejection; any other flag goes on to delete the local
        // document.
        if ("0".equals(rxml.getReturnFlag())) {
            return rxml.getReturnDesc();
        }
        deleteRwdd(context, tableName_h, tableName_b, head.get("pk_head"), fixWhere);
        return null;
    }

    /**
     * 删除表体行下载时带的组件明细(没有条码明细id的)
     */
    public static void deleteBodyZj(Context context, String tableName_b, String where, Object[] args) {
        // Removes only the download-time components, whose itemid is null; components tied to
        // detail rows are removed through deleteMx.
        DBCrud.execSql(context, "delete from mapp_scm_barcodemx_zj where itemid is null and pk_item in (select pk_item from "
                + tableName_b + " where " + where + ")", args);
    }

    /**
     * 删除本地任务单: 条码明细, 组件明细, 表体, 表头
     */
    public static void deleteRwdd(Context context, String tableName_h, String tableName_b, String pk_head, String fixWhere) {
        String where = "pk_head = ? " + fixWhere;
        String[] args = new String[]{pk_head};
        // Deletes components, details, body and then header; endTransaction runs in finally
        // whether or not successTransaction was reached.
        try {
            DBCrud.beginTransaction(context);
            // The detail query reuses where and args, so fixWhere must also fit the detail table.
            deleteMx(context, DBCrud.select(context, "select * from " + mxTableName + " where " + where, args), null);
            deleteBodyZj(context, tableName_b, where, args);
            DBCrud.deleteWhere(context, tableName_b, where, args);
            DBCrud.deleteWhere(context, tableName_h, where, args);
            DBCrud.successTransaction(context);
        } finally {
            DBCrud.endTransaction(context);
        }
    }
}
