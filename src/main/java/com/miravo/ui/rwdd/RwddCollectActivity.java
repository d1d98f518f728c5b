/*
 * Collects barcodes against the body rows of the bills chosen on the task list. A scan is first
 * checked against racks, then parsed into material attributes. afterMaterial finds a matching
 * unfinished body row within fixWhere, and setScanLine makes it the current line (bodyMap) and
 * builds the pending detail (mxMap). Saving writes mxMap to the detail table and has RwddMxUtil
 * recompute body and head status; putYsNum then refreshes bodyMap. A serial-number run is split
 * into one detail per number inside a transaction, and submit sends each head matched by fixWhere
 * and then closes the screen with RESULT_OK.
 */
package com.miravo.ui.rwdd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.db.PubDBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.PrintBarcodeActivityBth;
import com.miravo.ui.base.ScanActivity;
import com.miravo.ui.pubtreeref.PubTreeActivity;
import com.miravo.util.Constans;
import com.miravo.util.DownLoadData;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.AnalysisBarCode;
import com.miravo.util.ic.RwddMxUtil;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 任务单条码采集: 扫描条码匹配表体行, 保存条码明细, 回写表体数量, 提交
 */
public class RwddCollectActivity extends ScanActivity {
    /**
     * Request codes tell onActivityResult which screen answered: the rack picker, the stock lookup
     * or the detail list.
     */
    public static final int REQUESTCODE_RACK = 5;
    public static final int REQUESTCODE_STOCK = 7;
    public static final int REQUESTCODE_DETAIL = 8;
    // 物料图片的数据类型
    public static final int IDATA_MATERIALIMG = 135;

    // 表头
    public HashMap<String, String> headMap = new HashMap<String, String>();
    public String tableName_h;// 表名_表头
    public String tableName_b;// 表名_表体
    // 当前表体行(指引)
    public HashMap<String, String> bodyMap = new HashMap<String, String>();
    // 当前条码明细
    public HashMap<String, String> mxMap = new HashMap<String, String>();
    /**
     * Filled from the list screen's extras in onCreate. fixWhere is appended to every body, head
     * and detail query here.
     */
    public Integer crkflag = Constans.CKFLAG;
    public boolean isrk;
    /**
     * Set to true once a stock row is picked in onActivityResult; nothing in this class resets it.
     */
    public boolean isstock;
    /**
     * Rack-management flag for the current warehouse. Without it, onBoHuowei refuses to open the
     * rack picker.
     */
    public boolean csflag;
    public boolean isHomeMade;
    public boolean isShowDlg;
    public String idata = "";
    public String fixWhere = "";
    public String searchWhere = "";

    public TextView tv_barcodeinfo;
    public TextView et_cinvcode, tv_cinvname, tv_bodyinfo, tv_ysnum, tv_rack, tv_ljnum, tv_clcx;
    public EditText et_nnum, et_nassistnum, et_serialcode, et_lsh, et_serialnum;
    public CheckBox ck_tuo;
    public View layout_ljnum;
    public Button btn_save, btn_submit, btn_list, btn_huowei, btn_print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 参数在initView之前读取
        Bundle bundle = getIntent().getExtras();
        headMap = (HashMap<String, String>) bundle.getSerializable("headMap");
        tableName_h = bundle.getString("tableName_h");
        tableName_b = bundle.getString("tableName_b");
        crkflag = bundle.getInt("crkflag");
        isrk = bundle.getBoolean("isrk");
        isHomeMade = bundle.getBoolean("isHomeMade");
        isShowDlg = bundle.getBoolean("isShowDlg");
        fixWhere = ValueFormat.strToStr(bundle.getString("fixwhere"));
        idata = bundle.getString("idata");
        csflag = PubDBCrud.getCsflag(this, Pfxx.getPk_stordoc());

        // initView must run before loadMx or detailreturn, since both write to the views.
        initView();

        // 指定明细或表体行时直接打开
        if (!ValueFormat.isNull(bundle.getString("mxid"))) {
            loadMx(bundle.getString("mxid"));
        } else if (!ValueFormat.isNull(bundle.getString("itemid"))) {
            detailreturn(bundle, SharedPreferenceUtil.getStringData("tenantId"));
        }
    }

    @Override
    public Integer getContentViewID() {
        return R.layout.activity_rwdd_collect;
    }

    public void initView() {
        // Registers the barcode field with the base class; afterRack and clearView later empty it
        // through getEt_barcode.
        setEt_barcode((EditText) findViewById(R.id.et_barcode));
        tv_barcodeinfo = (TextView) findViewById(R.id.tv_barcodeinfo);
        et_cinvcode = (TextView) findViewById(R.id.et_cinvcode);
        tv_cinvname = (TextView) findViewById(R.id.tv_cinvname);
        tv_bodyinfo = (TextView) findViewById(R.id.tv_bodyinfo);
        tv_ysnum = (TextView) findViewById(R.id.tv_ysnum);
        tv_rack = (TextView) findViewById(R.id.tv_rack);
        tv_ljnum = (TextView) findViewById(R.id.tv_ljnum);
        et_nnum = (EditText) findViewById(R.id.et_nnum);
        et_nassistnum = (EditText) findViewById(R.id.et_nassistnum);
        et_serialcode = (EditText) findViewById(R.id.et_serialcode);
        et_lsh = (EditText) findViewById(R.id.et_lsh);
        et_serialnum = (EditText) findViewById(R.id.et_serialnum);
        ck_tuo = (CheckBox) findViewById(R.id.ck_tuo);
        layout_ljnum = findViewById(R.id.layout_ljnum);

        tv_clcx = (TextView) findViewById(R.id.tv_clcx);
        tv_clcx.setOnClickListener(this);
        btn_huowei = (Button) findViewById(R.id.btn_huowei);
        btn_huowei.setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_list = (Button) findViewById(R.id.btn_list);
        btn_list.setOnClickListener(this);
        btn_print = (Button) findViewById(R.id.btn_print);
        btn_print.setOnClickListener(this);
    }

    @Override
    public void onBoClick(View v) {
        try {
            if (v == btn_save) {
                onBoSave(true, true);
            } else if (v == btn_submit) {
                onBoSubmit();
            } else if (v == btn_list) {
                onBoList();
            } else if (v == btn_huowei) {
                onBoHuowei();
            } else if (v == tv_clcx) {
                onXclcx();
            } else if (v == btn_print) {
                onBoPrint();
            } else {
                // Any other click goes to ScanActivity.
                super.onBoClick(v);
            }
        } catch (Exception e) {
            // An exception from any action shows its message with a warning sound and vibration
            // instead of crashing the screen.
            playWarningSoundAndVibrate();
            showMessage("" + getResources().getString(R.string.msg_tips), e.getMessage(), 3);
        }
    }

    public String getTableName() {
        return tableName_b;
    }

    public String getFixWhere() {
        return fixWhere;
    }

    public boolean isHomeMade() {
        return isHomeMade;
    }

    public boolean isShowDlg() {
        return isShowDlg;
    }

    public boolean isRk() {
        return isrk;
    }

    // 扫描后自动保存
    public boolean isAutoSave() {
        return SharedPreferenceUtil.getBooleanData("isAutoSave");
    }

    // ------------------------扫描---------------------------//

    @Override
    public void afterScan(String barcode) {
        if (ValueFormat.isNull(barcode)) {
            return;
        }
        // 货位条码
        List<HashMap<String, String>> racks = DBCrud.select(this, "select code, name from mapp_bd_rack where code = ?", new String[]{barcode});
        if (racks.size() > 0) {
            afterRack(racks.get(0).get("code"), racks.get(0).get("name"));
            return;
        }
        HashMap<String, String> scanMap = AnalysisBarCode.getBarCodeMap(this, barcode, "wlm");
        List<String> attrs = new ArrayList<String>();
        // Only the material code and batch the parser filled become match conditions. Empty ones
        // do not narrow the body query.
        for (String key : new String[]{"cinvcode", "vbatchcode"}) {
            if (!ValueFormat.isNull(scanMap.get(key))) {
                attrs.add(key);
            }
        }
        // Without a material code, the scan goes to the box-code screen when the yjmurl system
        // setting has a value; otherwise it is rejected with a warning.
        if (!attrs.contains("cinvcode")) {
            // 药监码(箱码/盒码): 配置了药监码查询地址时查看其盒码数据
            if (!ValueFormat.isNull(DBCrud.selectOne(this, "select sysevaluate from mapp_scm_sysinit where vfieldcode = 'yjmurl'"))) {
                startActivity(new Intent().setClassName(this, "com.miravo.ui.rwdd.ASZY.RwddCollectASHMActivity").putExtra("xmbarcode", barcode));
                return;
            }
            playWarningSoundAndVibrate();
            showMessage(getResources().getString(R.string.msg_tips) + "", getResources().getString(R.string.msg_wlxxbpp_qcxsmtm) + "", 3);
            return;
        }
        afterMaterial(scanMap, attrs, barcode);
    }

    @Override
    public void afterRack(String rackCode, String rackName) {
        // A rack scanned after a material goes onto that pending detail. A later material scan
        // rebuilds mxMap and drops it.
        mxMap.put("pk_rack", DBCrud.selectOne(this, "select pk_rack from mapp_bd_rack where code = ?", new String[]{rackCode}));
        mxMap.put("hname", rackName);
        tv_rack.setText(rackName);
        getEt_barcode().setText("");
    }

    /**
     * 按扫描结果匹配本单未完成的表体行, 带出数量, 开启自动保存时保存
     */
    @Override
    public void afterMaterial(HashMap<String, String> scanMap, List<String> attrs, final String barcode) {
        try {
            StringBuffer sql = new StringBuffer("select * from " + getTableName() + " where 1=1 ");
            List<String> args = new ArrayList<String>();
            for (String attr : attrs) {
                // Each attribute matches a row that has that value or leaves it empty. For
                // example, cinvcode A01 with batch B7 matches rows for A01 whose batch is B7 or
                // empty.
                sql.append(" and (" + attr + " is null or " + attr + "='' or " + attr + "=?)");
                args.add(scanMap.get(attr));
            }
            // The serial and flow-number duplicate check is skipped when the parser sets
            // boolegsuzu39.
            if (ValueFormat.isNull(scanMap.get("boolegsuzu39"))) {
                if (!checkBarCodeRCK(scanMap, barcode, sql, new JSONObject(), true)) {
                    return;
                }
            }
            // A rack carried by the barcode narrows the rows the same way: rows with that rack or
            // with no rack.
            if (!ValueFormat.isNull(scanMap.get("pk_rack"))) {
                sql.append(" and (pk_rack is null or pk_rack='' or pk_rack=?)");
                args.add(scanMap.get("pk_rack"));
            }
            // For task bills, only rows still short of their required quantity match: required 10
            // with done 10 is excluded, done 9 remains. Home-made bills accept any row.
            if (!isHomeMade()) {
                sql.append(" and ifnull(nshouldnum,0) > ifnull(nnum,0)");
            }
            // Ordering by id makes the earliest matching row the default choice.
            sql.append(getFixWhere()).append(" order by id");
            List<HashMap<String, String>> lines = DBCrud.select(this, sql.toString(), args.toArray(new String[0]));
            if (lines.size() == 0) {
                throw new Exception(getResources().getString(R.string.msg_wlxxbpp_qcxsmtm) + "");
            }
            // Several matches bring up a chooser only when isShowDlg is set. Otherwise the lowest
            // id is taken silently.
            if (lines.size() > 1 && isShowDlg()) {
                // 多行匹配时选择表体行
                String[] titles = new String[lines.size()];
                for (int i = 0; i < lines.size(); i++) {
                    // Each choice shows code, name, batch and done/required, for example "A01 Bolt
                    // B7 3/10".
                    titles[i] = lines.get(i).get("cinvcode") + " " + ValueFormat.strToStr(lines.get(i).get("cinvname"))
                            + " " + ValueFormat.strToStr(lines.get(i).get("vbatchcode"))
                            + " " + ValueFormat.objToNumberStr(lines.get(i).get("nnum")) + "/" + ValueFormat.objToNumberStr(lines.get(i).get("nshouldnum"));
                }
                new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            setScanLine(lines.get(which), scanMap, barcode);
                        } catch (Exception e) {
                            playWarningSoundAndVibrate();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
                return;
            }
            setScanLine(lines.get(0), scanMap, barcode);
        } catch (Exception e) {
            playWarningSoundAndVibrate();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 扫描匹配到的表体行: 显示指引, 带出数量
    private void setScanLine(HashMap<String, String> line, HashMap<String, String> scanMap, String barcode) throws Exception {
        // Inputs, the pending detail and the current line are all cleared before the new row is
        // installed, so nothing from the previous scan carries over.
        clearView(true, true);
        bodyMap = line;
        // putMxMap reads bodyMap, so the line must be assigned first.
        putMxMap(scanMap, barcode);
        setValue(false, barcode);
        // Quantity sources, in order: the barcode's own quantity; then 1 when either scan-count
        // setting is on; then the remaining need for task bills (required 10, done 4 gives 6).
        // Home-made bills with no barcode quantity leave the field empty.
        if (!ValueFormat.isNull(scanMap.get("nnum"))) {
            et_nnum.setText(scanMap.get("nnum"));
        } else if (SharedPreferenceUtil.getBooleanData("smjsCheck") || SharedPreferenceUtil.getBooleanData("smjsbjyCheck")) {
            et_nnum.setText("1");
        } else if (!isHomeMade()) {
            et_nnum.setText(ValueFormat.objToNumberStr(ValueFormat.objToDouble(bodyMap.get("nshouldnum")) - ValueFormat.objToDouble(bodyMap.get("nnum"))));
        }
        // If the quantity field is empty, auto-save stops at beforeSaveCheck without a toast,
        // because isbctips is false.
        autoSave();
    }

    /**
     * 条码检查: 带序列号或流水号的条码在本单只能采集一次; 不通过时提示并返回false
     */
    public boolean checkBarCodeRCK(HashMap<String, String> scanMap, String barcode, StringBuffer where, JSONObject dethead, boolean isinv) throws Exception {
        // Barcodes without a serial or flow number may be collected any number of times.
        if (ValueFormat.isNull(scanMap.get("serialcode")) && ValueFormat.isNull(scanMap.get("lsh"))) {
            return true;
        }
        // Counts saved details with this exact barcode inside the chosen bills; any hit rejects
        // the scan.
        String count = DBCrud.selectOne(this, "select count(*) from " + RwddMxUtil.mxTableName + " where vbarcode = ? " + getFixWhere(), new String[]{barcode});
        if (Integer.parseInt(count) > 0) {
            playWarningSoundAndVibrate();
            showMessage(getResources().getString(R.string.msg_tips) + "", getResources().getString(R.string.msg_tmyzcj) + "", 3);
            return false;
        }
        return true;
    }

    /**
     * 扫描或库存信息放入当前明细, 表体行的关联字段取自bodyMap
     */
    public void putMxMap(HashMap<String, String> map, String vbarcode) {
        mxMap = new HashMap<String, String>();
        // Copies every non-empty scan or stock value except id, so the insert never carries over
        // the source row's id.
        for (String key : map.keySet()) {
            if (!"id".equals(key) && !ValueFormat.isNull(map.get(key))) {
                mxMap.put(key, map.get(key));
            }
        }
        // Link fields always come from bodyMap and overwrite same-named scan values; for example,
        // a scanned cinvcode is replaced by the row's code.
        mxMap.put("itemid", bodyMap.get("id"));
        mxMap.put("pk_head", bodyMap.get("pk_head"));
        mxMap.put("pk_item", bodyMap.get("pk_item"));
        mxMap.put("pk_material", bodyMap.get("pk_material"));
        mxMap.put("cinvcode", bodyMap.get("cinvcode"));
        mxMap.put("cinvname", bodyMap.get("cinvname"));
        mxMap.put("commitbilltype", bodyMap.get("commitbilltype"));
        mxMap.put("downloadbilltype", bodyMap.get("downloadbilltype"));
        // A null barcode, as from detailreturn or a stock pick, keeps any vbarcode the source map
        // supplied.
        if (vbarcode != null) {
            mxMap.put("vbarcode", vbarcode);
        }
    }

    /**
     * 显示指引(表体行)和明细; isEdit为true时是修改已有明细
     */
    public void setValue(boolean isEdit, String vbarcode) throws Exception {
        et_cinvcode.setText(ValueFormat.strToStr(bodyMap.get("cinvcode")));
        tv_cinvname.setText(ValueFormat.strToStr(bodyMap.get("cinvname")));
        String info = "";
        if (!ValueFormat.isNull(bodyMap.get("vbatchcode"))) {
            info = bodyMap.get("vbatchcode");
        }
        tv_bodyinfo.setText(info);
        if (tv_barcodeinfo != null) {
            tv_barcodeinfo.setText(ValueFormat.strToStr(vbarcode));
        }
        tv_rack.setText(ValueFormat.strToStr(mxMap.get("hname")));
        // The serial and flow-number fields are written only when values exist; otherwise they
        // keep their text, so callers clear them first.
        if (!ValueFormat.isNull(mxMap.get("serialcode"))) {
            et_serialcode.setText(mxMap.get("serialcode"));
        }
        if (!ValueFormat.isNull(mxMap.get("lsh"))) {
            et_lsh.setText(mxMap.get("lsh"));
        }
        // Quantities are shown only when editing a saved detail. For a new scan, setScanLine fills
        // the quantity.
        if (isEdit) {
            et_nnum.setText(ValueFormat.objToNumberStr(mxMap.get("nnum")));
            et_nassistnum.setText(ValueFormat.strToStr(mxMap.get("nassistnum")));
        }
        showYsNum();
    }

    // 应收, 实收
    private void showYsNum() {
        tv_ysnum.setText(getResources().getString(R.string.txt_ysnum, ValueFormat.objToNumberStr(bodyMap.get("nshouldnum")),
                ValueFormat.objToNumberStr(bodyMap.get("nnum"))));
        tv_ljnum.setText(ValueFormat.objToNumberStr(bodyMap.get("nnum")));
    }

    // 保存后刷新表体行的实收数量
    public void putYsNum() throws Exception {
        // Rereads the current row by id after RwddMxUtil has updated it, so the done quantity
        // shown includes the saved detail. If the row is gone, the old bodyMap stays.
        List<HashMap<String, String>> lines = DBCrud.select(this, "select * from " + tableName_b + " where id = ?", new String[]{bodyMap.get("id")});
        if (lines.size() > 0) {
            bodyMap = lines.get(0);
        }
        showYsNum();
    }

    /**
     * Attaches a chosen SKU to the pending detail and replaces its material key. Nothing is saved
     * until onBoSave.
     */
    public void skus_setValue(boolean flag, String skucode, String skuid, String pk_material) throws Exception {
        mxMap.put("skucode", skucode);
        mxMap.put("skuid", skuid);
        mxMap.put("pk_material", pk_material);
        if (tv_barcodeinfo != null) {
            tv_barcodeinfo.setText(ValueFormat.strToStr(skucode));
        }
    }

    // ------------------------保存---------------------------//

    public void autoSave() throws Exception {
        if (isAutoSave()) {
            onBoSave(false, true);
        }
    }

    // 保存前抢占检查(B2C拣货)
    public void checkB2CQz() throws Exception {
    }

    /**
     * 保存前检查: ""可以保存, 其它为提示信息
     */
    public String beforeSaveCheck() throws Exception {
        // Both maps must be filled. A freshly cleared screen has empty maps, so the user is asked
        // to scan first.
        if (bodyMap.size() == 0 || mxMap.size() == 0) {
            return getResources().getString(R.string.msg_qxsmtm);
        }
        // A quantity that converts to 0 is refused.
        if (ValueFormat.objToDouble(et_nnum.getText().toString()) == 0) {
            return getResources().getString(R.string.msg_qsrsl);
        }
        return "";
    }

    public String onBoSave(boolean isbctips, boolean isClearMx) throws Exception {
        String errString = beforeSaveCheck();
        // The error is always returned but shown only when isbctips is set, so auto-save fails
        // without a toast.
        if (!ValueFormat.isNull(errString)) {
            if (isbctips) {
                Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
            }
            return errString;
        }
        // An empty serial count saves one ordinary detail. Any count switches to splitting into
        // one detail per serial number.
        if (ValueFormat.isNull(et_serialnum.getText() + "")) {
            if (updateData(true)) {
                putYsNum();
                if (isbctips) {
                    Toast.makeText(this, getResources().getString(R.string.msg_baocun_success) + "", Toast.LENGTH_SHORT).show();
                }
                // The current line stays on screen with its refreshed quantities, ready for
                // another save on the same row.
                clearView(isClearMx, false);
                autoSubmit();
            }
        } else {
            // 序列号拆分
            xlhCaifen();
        }
        return "";
    }

    public String onBoLBMXSave(boolean isbctips, boolean isClearMx, boolean isgotosubmit) throws Exception {
        String errString = onBoSave(isbctips, isClearMx);
        // Submit follows only when the save returned no error.
        if (isgotosubmit && ValueFormat.isNull(errString)) {
            onBoSubmit();
        }
        return errString;
    }

    /**
     * 当前明细写入条码明细表(有id时修改该行), 再回写表体数量和状态
     */
    public boolean updateData(boolean isUpdateFlag) throws Exception {
        String nnum = et_nnum.getText().toString().trim();
        mxMap.put("nnum", nnum);
        String nassistnum = et_nassistnum.getText().toString().trim();
        // When no auxiliary quantity is typed, it is derived from the main quantity and the row's
        // vchangerate through numToCastNum.
        if (ValueFormat.isNull(nassistnum) && !ValueFormat.isNull(bodyMap.get("vchangerate"))) {
            nassistnum = ValueFormat.numToCastNum(this, nnum, bodyMap.get("vchangerate"));
        }
        mxMap.put("nassistnum", nassistnum);
        mxMap.put("serialcode", et_serialcode.getText().toString().trim());
        mxMap.put("lsh", et_lsh.getText().toString().trim());
        // Editing an existing detail is done as delete then insert of the updated values.
        if (!ValueFormat.isNull(mxMap.get("id"))) {
            DBCrud.deleteWhere(this, RwddMxUtil.mxTableName, "id = ?", new String[]{mxMap.get("id")});
        }
        // A non-positive insert result reports failure, and the status update is skipped.
        if (DBCrud.insert(this, RwddMxUtil.mxTableName, mxMap) <= 0) {
            return false;
        }
        // xlhCaifen passes false here and runs the status update once, after all its inserts.
        if (isUpdateFlag) {
            RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, bodyMap.get("pk_item"), getFixWhere(), isHomeMade(), false, null);
        }
        return true;
    }

    /**
     * 序列号拆分: 从序列号起按数量逐个生成明细, 每个序列号一行, 数量为1
     */
    public void xlhCaifen() throws Exception {
        String serialcode = et_serialcode.getText().toString().trim();
        // The count is truncated to a whole number, so 3.7 becomes 3.
        int count = (int) ValueFormat.objToDouble(et_serialnum.getText().toString().trim());
        if (ValueFormat.isNull(serialcode) || count <= 0) {
            throw new Exception(getResources().getString(R.string.msg_qsrxlh));
        }
        // 序列号末尾的数字部分递增, 保持位数
        int i = serialcode.length();
        // Scans back from the end over digits; for example, SN0098 splits into prefix SN and
        // digits 0098, so numbering starts at 98.
        while (i > 0 && Character.isDigit(serialcode.charAt(i - 1))) {
            i--;
        }
        String prefix = serialcode.substring(0, i);
        String digits = serialcode.substring(i);
        // A serial with no trailing digits starts at 1 with no padding, so ABC with count 2 gives
        // ABC1 and ABC2.
        long start = digits.length() == 0 ? 1 : Long.parseLong(digits);
        HashMap<String, String> mx = mxMap;
        try {
            DBCrud.beginTransaction(this);
            for (int n = 0; n < count; n++) {
                String no = String.valueOf(start + n);
                // Left-pads with zeros to the original digit count, so SN0098 with count 3 gives
                // SN0098, SN0099 and SN0100. A number that outgrows the width, such as 999 to
                // 1000, simply gets longer.
                while (no.length() < digits.length()) {
                    no = "0" + no;
                }
                // Each serial starts from a fresh copy of the pending detail without id, so every
                // iteration inserts a new row.
                mxMap = (HashMap<String, String>) mx.clone();
                mxMap.remove("id");
                // updateData reads its values from the input fields, so each serial's quantity 1
                // and its code are written there first.
                et_nnum.setText("1");
                et_nassistnum.setText("");
                et_serialcode.setText(prefix + no);
                updateData(false);
            }
            RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, bodyMap.get("pk_item"), getFixWhere(), isHomeMade(), false, null);
            // Reached only after every insert and the status update. An exception skips it, and
            // endTransaction in finally always runs.
            DBCrud.successTransaction(this);
        } finally {
            DBCrud.endTransaction(this);
        }
        putYsNum();
        Toast.makeText(this, getResources().getString(R.string.msg_baocun_success) + "", Toast.LENGTH_SHORT).show();
        clearView(true, false);
        autoSubmit();
    }

    /**
     * 清空录入; isClearMx 同时清空当前明细, isClearAll 同时清空指引
     */
    public void clearView(boolean isClearMx, boolean isClearAll) {
        et_nnum.setText("");
        et_nassistnum.setText("");
        et_serialcode.setText("");
        et_lsh.setText("");
        et_serialnum.setText("");
        // Clearing the detail also clears the rack shown, since the rack lives in mxMap.
        if (isClearMx) {
            mxMap = new HashMap<String, String>();
            getEt_barcode().setText("");
            if (tv_barcodeinfo != null) {
                tv_barcodeinfo.setText("");
            }
            tv_rack.setText("");
        }
        if (isClearAll) {
            bodyMap = new HashMap<String, String>();
            et_cinvcode.setText("");
            tv_cinvname.setText("");
            tv_bodyinfo.setText("");
            tv_ysnum.setText("");
            tv_ljnum.setText("");
        }
    }

    // ------------------------提交---------------------------//

    // 全部表体行完成且开启自动提交时提交
    public void autoSubmit() throws Exception {
        if (!SharedPreferenceUtil.getBooleanData("isAutoSubmit")) {
            return;
        }
        // Counts body rows of the chosen bills not marked 已完成, with null counted as not done; zero
        // means every row is finished.
        String count = DBCrud.selectOne(this, "select count(*) from " + tableName_b + " where ifnull(is_flag,'') != '已完成' " + getFixWhere());
        if (Integer.parseInt(count) == 0) {
            onBoSubmit();
        }
    }

    // 提交本次采集的任务单
    public void onBoSubmit() throws Exception {
        // Every head in fixWhere is submitted in turn. The first failure throws, and heads already
        // submitted stay submitted.
        List<HashMap<String, String>> heads = DBCrud.select(this, "select * from " + tableName_h + " where 1=1 " + getFixWhere());
        for (HashMap<String, String> head : heads) {
            String msg = RwddMxUtil.submitRwdd(this, head, tableName_h, tableName_b, getFixWhere(),
                    getResources().getString(R.string.msg_mycjsj_bntj));
            if (msg != null) {
                throw new Exception(msg);
            }
        }
        Toast.makeText(this, getResources().getString(R.string.msg_tjcg), Toast.LENGTH_SHORT).show();
        afterSubmit();
    }

    // 提交成功后返回列表
    protected void afterSubmit() {
        // Closing returns to the list screen, which rereads its bills on any result.
        clearView(true, true);
        setResult(RESULT_OK);
        finish();
    }

    // ------------------------表体行---------------------------//

    /**
     * 按参数中的表体行id打开该行
     */
    public void detailreturn(Bundle param, String tenantId) {
        // Flags from the bundle replace the current ones only when present.
        crkflag = param.getInt("crkflag", crkflag);
        isrk = param.getBoolean("isrk", isrk);
        clearView(true, true);
        // The left join adds specification and type from the material table. A row with no
        // matching material still loads.
        String sql = "select b.*, m.materialspec, m.materialtype from " + tableName_b
                + " b left join mapp_bd_material m on m.pk_material = b.pk_material where b.id = ?";
        List<HashMap<String, String>> lines = DBCrud.select(this, sql, new String[]{param.getString("itemid")});
        if (lines.size() == 0) {
            return;
        }
        bodyMap = lines.get(0);
        try {
            // An empty map gives a pending detail that holds only the row's link fields.
            putMxMap(new HashMap<String, String>(), null);
            setValue(false, null);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 打开一条明细修改
    protected void loadMx(String mxid) {
        List<HashMap<String, String>> mxs = DBCrud.select(this, "select * from " + RwddMxUtil.mxTableName + " where id = ?", new String[]{mxid});
        if (mxs.size() == 0) {
            return;
        }
        mxMap = mxs.get(0);
        // The detail's row is found by pk_item within the chosen bills. If there is none, bodyMap
        // is empty and a later save stops at beforeSaveCheck.
        List<HashMap<String, String>> lines = DBCrud.select(this, "select * from " + tableName_b + " where pk_item = ? " + getFixWhere(), new String[]{mxMap.get("pk_item")});
        bodyMap = lines.size() > 0 ? lines.get(0) : new HashMap<String, String>();
        try {
            setValue(true, mxMap.get("vbarcode"));
            if (ValueFormat.isNull(mxMap.get("pk_material"))) {//明细无物料ID时取表体物料ID
                mxMap.put("pk_material", bodyMap.get("pk_material"));
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 物料图片: 按物料编码从后台下载到本地图片表, 返回 imgName, folder(图片地址)
     */
    public List<HashMap<String, String>> downloadImg(String cinvcode) throws Exception {
        // Returns an empty list when the image data type is not configured or the code has no
        // material. Otherwise this material's old image rows are deleted and downloaded again.
        String pk_material = DBCrud.selectOne(this, "select pk_material from mapp_bd_material where code = ?", new String[]{cinvcode});
        DataManagerVO vo = DataMagDBCrud.getDataManager(this, IDATA_MATERIALIMG);
        if (vo == null || ValueFormat.isNull(pk_material)) {
            return new ArrayList<HashMap<String, String>>();
        }
        DBCrud.deleteWhere(this, vo.getIdatatable(), "productId = ?", new String[]{pk_material});
        JSONObject dethead = new JSONObject();
        // Same condition format as body downloads: an = prefix followed by the SQL-quoted key.
        dethead.put("productId", "=" + DatabaseUtils.sqlEscapeString(pk_material));
        String errorMsg = DownLoadData.doDataDown(this, vo, dethead, true);
        if (!ValueFormat.isNull(errorMsg)) {
            throw new Exception(errorMsg);
        }
        return DBCrud.select(this, "select productId, imgName, folder, ishomepagepic from " + vo.getIdatatable() + " where productId = ?", new String[]{pk_material});
    }

    // 采集明细列表
    public void onBoList() {
        Intent intent = new Intent();
        intent.setClass(this, RwddCollectDetailActivity.class);
        // Passes the original extras plus the current fixwhere, so the detail list covers the same
        // bills.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("fixwhere", getFixWhere());
        startActivityForResult(intent, REQUESTCODE_DETAIL);
    }

    // 当前表体行的现存量
    public void onXclcx() {
        if (bodyMap.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.msg_qxsmtm), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, RwddRackRecoActivity.class);
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("pk_head", bodyMap.get("pk_head"));
        intent.putExtra("id", bodyMap.get("id"));
        intent.putExtra("pk_material", bodyMap.get("pk_material"));
        startActivityForResult(intent, REQUESTCODE_STOCK);
    }

    // 选择货位
    public void onBoHuowei() {
        if (!csflag) {
            Toast.makeText(this, getResources().getString(R.string.msg_myqyhwgl_bnxzhw) + "", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PubTreeActivity.class);
        intent.putExtra("treetype", RefDBCrud.REF_RACK);
        startActivityForResult(intent, REQUESTCODE_RACK);
    }

    // 打印条码
    public void onBoPrint() {
        if (bodyMap.size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.msg_qxsmtm), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PrintBarcodeActivityBth.class);
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("datavo", bodyMap);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stock and detail results share one branch and are told apart by their extras.
        if (resultCode == RESULT_OK && (requestCode == REQUESTCODE_STOCK || requestCode == REQUESTCODE_DETAIL)) {
            Bundle param = data.getExtras();
            if (param.getBoolean("isstock")) { // 现存量选择结果
                isstock = true;
                // A stock pick replaces the current line with a copy of the returned row, and
                // builds the pending detail from the stock values with no barcode.
                bodyMap = (HashMap<String, String>) ((HashMap<String, String>) param.getSerializable("bodyMap")).clone();
                putMxMap((HashMap<String, String>) param.getSerializable("stockMap"), null);
                try {
                    setValue(false, mxMap.get("vbarcode"));
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (!ValueFormat.isNull(param.getString("mxid"))) {
                loadMx(param.getString("mxid"));
            } else if (!ValueFormat.isNull(param.getString("itemid"))) {
                detailreturn(param, SharedPreferenceUtil.getStringData("tenantId"));
            }
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_RACK) {
            // 货位参照返回
            afterRack(data.getStringExtra(RefDBCrud.SELECT_CODE), data.getStringExtra(RefDBCrud.SELECT_NAME));
            return;
        }
        // Any other result goes to ScanActivity.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
