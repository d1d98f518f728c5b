/*
 * Task list that adds a delivery-note print action for one tenant and, after detail download,
 * merges detail rows for another. Printing checks the selected head row, refreshes its details,
 * sets the row's vdef20 to "1" and opens SetPrintActivity with that row plus this screen's extras;
 * a cancelled print result only shows a toast. The collect screen is fixed here, and whether a
 * dialog is shown depends on the tenant and the Pfxx version.
 */
package com.miravo.ui.ckgl;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.SetPrintActivity;
import com.miravo.ui.rwdd.RwddActivity;
import com.miravo.util.GroupByFieldsWithSumUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.List;

public class XsckActivity extends RwddActivity {

    public Button btn_printbill;
    /**
     * Request code used both to start the print screen and to recognise its result in
     * onActivityResult.
     */
    public final Integer REQUESTCODE_MAGPRINT = 30;

    @Override
    public void initView() {

        super.initView();

        //关联送货单
        btn_printbill = (Button) findViewById(R.id.btn_printbill);
        String tenantid = SharedPreferenceUtil.getStringData("tenantId");
        // Only this tenant gets the button shown and wired; for others it keeps the layout's
        // visibility, and the null check tolerates a layout without the view.
        if("dpiroo0u".equals(tenantid)) {
            if(btn_printbill != null) {
                btn_printbill.setVisibility(View.VISIBLE);
                btn_printbill.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onBoClick(View v) {
        super.onBoClick(v);
        try {
            // The parent handles its own buttons first; any exception from printing is shown as a
            // short toast instead of propagating.
            if (v == btn_printbill) {
                onPrintBill();
            }
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //打印送货单
    public void onPrintBill(){

        Integer selectRowIndex = myAdapter.getSelPosition();
        // -1 means no row is selected, so the user is asked to pick one and nothing else runs.
        if (selectRowIndex == -1) {
            Toast.makeText(this, ""+getResources().getString(R.string.msg_qxzydydsj), Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            String tenantid = SharedPreferenceUtil.getStringData("tenantId");
            if("dpiroo0u".equals(tenantid)){
                //首先检查当前订单是否可打印
                String errMsg = checkPrintOrder(list.get(selectRowIndex).get("pk_head"));
                // A non-empty message from checkPrintOrder blocks printing and is shown as a tip.
                if(!ValueFormat.isNull(errMsg)){
                    showMessage(getResources().getString(R.string.msg_tips),errMsg,3);
                    return;
                }
            }

            // Runs before vdef20 is overwritten below, so the detail request receives the row's
            // previous value.
            requestAPIDetail(list.get(selectRowIndex).get("pk_head"),list.get(selectRowIndex).get("vdef20"));

            HashMap<String, String> head = list.get(selectRowIndex);
            // head is the same map held in list, so the bundle below carries vdef20 set to "1".
            head.put("vdef20","1");

            Intent intent = new Intent();
            //跳转打印页面
            intent.setClass(this, SetPrintActivity.class);
            Bundle bundle = new Bundle(); //创建Bundle对象
            bundle.putSerializable("headMap", list.get(selectRowIndex));
            bundle.putBoolean("isbill", true);

            // Forwards this screen's launch extras; because putAll runs after headMap and isbill,
            // an extra with either key would replace them.
            bundle.putAll(this.getIntent().getExtras());
            //用Intent对象传递Bundle数据
            intent.putExtras(bundle);

            this.startActivityForResult(intent, this.REQUESTCODE_MAGPRINT);
        }catch (Exception e){
            showMessage(""+getResources().getString(R.string.msg_tips),e.getMessage(),3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.REQUESTCODE_MAGPRINT && resultCode == RESULT_CANCELED) {
            //不需要保存或者提交。
            Toast.makeText(this, ""+getResources().getString(R.string.msg_zzdyqdd), Toast.LENGTH_SHORT).show();
        }
    }

    public Class<?> getCollectActivity() {
        return XsckCollectDataActivity.class;
    }

    public boolean isShowDlg() {

        boolean isdetail = false;
        String tenid = SharedPreferenceUtil.getStringData("tenantId");
        // True for these four tenants; for any other tenant, true only when the Pfxx version is
        // NC5X or U8C.
        if("dxrqgy6f".equals(tenid) || "f5fe7ej6".equals(tenid) || "wqb88qam".equals(tenid) || "wxpjwn9h".equals(tenid)){
            isdetail = true;
        }else{
            if(Pfxx.NC5X.equals(Pfxx.getVersion())){
                isdetail =  true;
            }else if(Pfxx.U8C.equals(Pfxx.getVersion())){
                isdetail =  true;
            }
        }

        return isdetail;
    }

    //按指定字段合并表体明细
    @Override
    public void requestAPIDetailAfter(String pkHead, String vdef20) throws Exception{
        super.requestAPIDetailAfter(pkHead, vdef20);

        String tenantid = SharedPreferenceUtil.getStringData("tenantId");
        // Merging applies only to this tenant and commit bill type; all other cases keep the rows
        // left by the parent download.
        if("bj3py1go".equals(tenantid) &&
                "4331_4Csave".equals(getNowMagVO().getCommitbilltype())){
            List<HashMap<String,String>> listMx = DBCrud.select(XsckActivity.this,
                    "select * from " + tableName_b + " where pk_head = " + DatabaseUtils.sqlEscapeString(pkHead) + " " + getFixWhere());
            if(listMx != null && listMx.size() > 0){
                try {
                    DBCrud.beginTransaction(XsckActivity.this);

                    GroupByFieldsWithSumUtil groupByFieldsWithSumUtil = new GroupByFieldsWithSumUtil();
                    // Rows already limited by getFixWhere to this screen's bill types are grouped
                    // on the fields from getFields.
                    List<HashMap<String,String>> listMx_new = groupByFieldsWithSumUtil.groupBySpecifiedFieldsWithSumAndOrigin(listMx,getFields());

                    // Old rows are deleted and grouped rows inserted in one transaction;
                    // successTransaction is reached only after every insert, and endTransaction in
                    // finally runs on both paths.
                    String sql = "delete from " + tableName_b + " where pk_head=" + DatabaseUtils.sqlEscapeString(pkHead) + " " + getFixWhere();
                    DBCrud.execSql(XsckActivity.this, sql);

                    for(HashMap<String,String> item : listMx_new){
                        DBCrud.insert(XsckActivity.this,tableName_b,item);
                    }

                    DBCrud.successTransaction(XsckActivity.this);
                }catch (Exception e){
                    throw new Exception(e);
                }finally {
                    DBCrud.endTransaction(XsckActivity.this);
                }
            }
        }
    }
}
