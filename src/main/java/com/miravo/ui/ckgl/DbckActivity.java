/*
 * Task list screen that names DbckCollectDataActivity as its collection screen.
 */
package com.miravo.ui.ckgl;

import com.miravo.ui.rwdd.RwddActivity;

//调拨出库任务单
public class DbckActivity extends RwddActivity {

    @Override
    public Class<?> getCollectActivity() {
        return DbckCollectDataActivity.class;
    }
}
