/*
 * Task list screen that names B2CjhCollectDataActivity as its collection screen.
 */
package com.miravo.ui.ckgl;

import com.miravo.ui.rwdd.RwddActivity;

//B2C拣货任务单
public class B2CjhActivity extends RwddActivity {

    @Override
    public Class<?> getCollectActivity() {
        return B2CjhCollectDataActivity.class;
    }
}
