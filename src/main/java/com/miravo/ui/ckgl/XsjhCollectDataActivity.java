package com.miravo.ui.ckgl;

import com.miravo.ui.rwdd.RwddCollectActivity;

//销售拣货采集
public class XsjhCollectDataActivity extends RwddCollectActivity {
}
