/*
 * Reads rows of the local mapp_datamanager table through DBCrud.select and turns each row map into
 * a DataManagerVO with toVO. A lookup by idata returns only the first matching row, or null when
 * there is none. A lookup by beanid returns every matching row ordered by idata. The two boolean
 * checks only test whether any row exists for a fixed beanid.
 */
package com.miravo.db;

import android.content.Context;

import com.miravo.util.ValueFormat;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据管理配置(mapp_datamanager)的读取
 */
public class DataMagDBCrud {

    /**
     * 按数据类型取配置, 没有时返回null
     */
    public static DataManagerVO getDataManager(Context context, int idata) {
        // idata is bound as a string parameter. If several rows share the same idata, only the
        // first one returned is used.
        List<HashMap<String, String>> list = DBCrud.select(context, "select * from mapp_datamanager where idata = ?", new String[]{String.valueOf(idata)});
        if (list.size() == 0) {
            return null;
        }
        return toVO(list.get(0));
    }

    /**
     * 按功能取全部配置
     */
    public static ArrayList<DataManagerVO> getDataManagerByWhere(Context context, String beanid) {
        ArrayList<DataManagerVO> vos = new ArrayList<DataManagerVO>();
        // Returns an empty list, never null, when no row has this beanid, so callers can loop over
        // it without a check.
        List<HashMap<String, String>> list = DBCrud.select(context, "select * from mapp_datamanager where beanid = ? order by idata", new String[]{beanid});
        for (HashMap<String, String> row : list) {
            vos.add(toVO(row));
        }
        return vos;
    }

    // 是否启用托码
    public static boolean isHasTMZT(Context context) {
        // True as soon as at least one TMZT row exists; the contents of the rows are not
        // inspected. isHasBARPRINT below works the same way.
        return getDataManagerByWhere(context, "TMZT").size() > 0;
    }

    // 是否启用条码打印
    public static boolean isHasBARPRINT(Context context) {
        return getDataManagerByWhere(context, "BARPRINT").size() > 0;
    }

    private static DataManagerVO toVO(HashMap<String, String> row) {
        DataManagerVO vo = new DataManagerVO();
        // idata goes through ValueFormat.objToDouble and is then cast to int, so stored text such
        // as "3.0" becomes 3. Any fraction is cut toward zero.
        vo.setIdata(Integer.valueOf((int) ValueFormat.objToDouble(row.get("idata"))));
        vo.setIdatatable(row.get("idatatable"));
        vo.setMemo(row.get("memo"));
        // Both "Y" and "true" count as default. Any other text, including a missing column, gives
        // false.
        vo.setIsdefault("Y".equals(row.get("isdefault")) || "true".equals(row.get("isdefault")));
        vo.setDownloadbilltype(row.get("downloadbilltype"));
        vo.setCommitbilltype(row.get("commitbilltype"));
        return vo;
    }
}
