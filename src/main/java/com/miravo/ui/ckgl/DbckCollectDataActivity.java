/*
 * Reuses the parent collect screen and adjusts it by the tenant ID read from shared preferences:
 * for two tenants the print button is shown and auto-save is always off, while every other tenant
 * has the button hidden and gets the parent's auto-save setting.
 */
package com.miravo.ui.ckgl;

import android.view.View;

import com.miravo.ui.rwdd.RwddCollectActivity;
import com.miravo.util.SharedPreferenceUtil;

//调拨出库
public class DbckCollectDataActivity extends RwddCollectActivity {

    @Override
    public void initView() {
        super.initView();

        String tenid = SharedPreferenceUtil.getStringData("tenantId");
        if("wxpjwn9h".equals(tenid)||"qbj4eaka".equals(tenid)){
            btn_print.setVisibility(View.VISIBLE);
        }else{
            btn_print.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAutoSave() {

        boolean isauto = false;
        String tenid = SharedPreferenceUtil.getStringData("tenantId");
        if("wxpjwn9h".equals(tenid)||"qbj4eaka".equals(tenid)){
            isauto = false;
        }else{
            isauto = super.isAutoSave();
        }

        return isauto;
    }
}
