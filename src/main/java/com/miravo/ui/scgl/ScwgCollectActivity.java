/*
 * Reuses the collect screen with enlarged text. After a successful save of an existing detail, it
 * returns that detail's id and barcode to the caller and closes.
 */
package com.miravo.ui.scgl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.rwdd.RwddCollectActivity;
import com.miravo.util.ValueFormat;

/**
 * 生产完工采集: 大字体界面; 打开指定表体行(colltype 3)或明细, 修改明细保存后把明细返回明细界面
 */
public class ScwgCollectActivity extends RwddCollectActivity {
    private static final float TITLE_TEXT_SIZE = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置字体大小
        int[] ids = {R.id.tv_title, R.id.et_barcode, R.id.et_cinvcode, R.id.tv_cinvname, R.id.tv_ysnum,
                R.id.et_nnum, R.id.btn_save, R.id.btn_submit, R.id.btn_list};
        for (int id : ids) {
            ((TextView) findViewById(id)).setTextSize(TITLE_TEXT_SIZE);
        }
    }

    @Override
    public String onBoSave(boolean isbctips, boolean isClearMx) throws Exception {
        // Read before the save so the values sent back are those of the detail being edited; a
        // non-empty mxid marks an edit rather than a new scan.
        String mxid = mxMap.get("id");
        String vbarcode = mxMap.get("vbarcode");
        String errString = super.onBoSave(isbctips, isClearMx);
        // 修改明细后返回明细界面
        if (ValueFormat.isNull(errString) && !ValueFormat.isNull(mxid) && !isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("mxid", mxid);
            intent.putExtra("vbarcode", vbarcode);
            setResult(RESULT_OK, intent);
            finish();
        }
        return errString;
    }
}
