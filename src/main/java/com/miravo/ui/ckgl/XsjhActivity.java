/*
 * For commit bill type 30_Thsave only, the detail request clears a head's detail rows, downloads
 * them again, retags the downloaded barcode rows with this screen's bill types and recomputes the
 * flag for each affected item. For any other commit type requestAPIDetail does nothing, and the
 * parent version is not called.
 */
package com.miravo.ui.ckgl;

import android.database.DatabaseUtils;

import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.ui.rwdd.RwddActivity;
import com.miravo.util.DownLoadData;
import com.miravo.util.Pfxx;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.RwddMxUtil;
import com.miravo.vo.DataManagerVO;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class XsjhActivity extends RwddActivity {

    @Override
    public Class<?> getCollectActivity() {
        return XsjhCollectDataActivity.class;
    }

    public void requestAPIDetail(String pk_head,String vdef20) throws Exception {
        if("30_Thsave".equals(getNowMagVO().getCommitbilltype())){
            JSONObject paramsjson = new JSONObject();
            try {
                // Data manager record 152 names the detail table cleared here and is the same
                // record passed to doDataDown.
                DataManagerVO dataManagerVO=DataMagDBCrud.getDataManager(this.getBaseContext(),152);
                //1.删除子表
                String sql = "delete from " + dataManagerVO.getIdatatable() + " where pk_head = " + DatabaseUtils.sqlEscapeString(pk_head);
                DBCrud.execSql(this, sql);
                paramsjson.put("pk_head", pk_head);
                paramsjson.put("pk_org", Pfxx.getPk_org());
                // A non-empty error from the download aborts the method as an exception; the
                // delete above has already run by then.
                String errorMsg = DownLoadData.doDataDown(this, dataManagerVO, paramsjson,true);
                if (!ValueFormat.isNull(errorMsg)) {
                    throw new Exception(errorMsg);
                }

                List<HashMap<String,String>> listMx = DBCrud.select(getBaseContext(), "select * from mapp_scm_barcodemx where pk_head = " + DatabaseUtils.sqlEscapeString(pk_head) + " ");
                if(listMx != null && listMx.size() > 0){
                    // Only barcode rows still tagged SALEPICKDOWN are retagged; rows already
                    // carrying other bill types are left unchanged.
                    sql = "update mapp_scm_barcodemx set " +
                            "commitbilltype = '30_Thsave'," +
                            "downloadbilltype = '30_JhThquery' where pk_head = " + DatabaseUtils.sqlEscapeString(pk_head) + " " +
                            "and downloadbilltype = 'SALEPICKDOWN'";
                    DBCrud.execSql(this, sql);

                    // The set keeps each pk_item once, so rows for items A, A and B lead to two
                    // update_IsFlag calls.
                    Set<String> itemset = new HashSet<String>();
                    for(HashMap<String,String> item : listMx){
                        itemset.add(item.get("pk_item"));
                    }
                    //更新isflag
                    for(String item : itemset){
                        RwddMxUtil.update_IsFlag(XsjhActivity.this,tableName_h,tableName_b,
                                item,getFixWhere(),isHomeMade(),false,null);
                    }
                }
            } catch (JSONException e) {
                // JSON errors surface as a plain Exception carrying only the message.
                throw new Exception(e.getMessage());
            }
        }
    }

    protected String getFixWhere() {

        // Builds the filter appended to detail queries, e.g. commit type 30_Thsave and download
        // type 30_JhThquery give " and commitbilltype='30_Thsave' and
        // downloadbilltype='30_JhThquery'".
        String sql =  " and commitbilltype='" + getNowMagVO().getCommitbilltype() + "'";

        //增加单据类型条件
        sql+=" and downloadbilltype='" + getNowMagVO().getDownloadbilltype() + "'";

        return sql;
    }
}
