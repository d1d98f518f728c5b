package com.miravo.ui.ckgl;

import com.miravo.ui.rwdd.RwddCollectActivity;

//销售验货采集
public class XsyhCollectDataActivity extends RwddCollectActivity {
}
