package com.miravo.ui.ckgl;

import com.miravo.ui.rwdd.RwddCollectActivity;

//销售出库采集
public class XsckCollectDataActivity extends RwddCollectActivity {
}
