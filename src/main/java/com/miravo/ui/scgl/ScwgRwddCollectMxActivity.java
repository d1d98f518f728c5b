/*
 * Lists the barcode entries of one detail row on enlarged views and hands a single chosen entry on
 * to ScwgCollectActivity. onBoQueDing requires exactly one checked entry and forwards the incoming
 * extras plus that entry's id, itemid and vbarcode. onActivityResult relays results back to this
 * screen's caller: a non-blank mxid from the detail request, or the stock and body maps from the
 * stock request, is copied into the result before the screen finishes. Any other result goes to
 * the base class.
 */
package com.miravo.ui.scgl;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.rwdd.RwddCollectActivity;
import com.miravo.ui.rwdd.RwddCollectMxActivity;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.Set;

public class ScwgRwddCollectMxActivity extends RwddCollectMxActivity {

    private static final float TITLE_TEXT_SIZE = 30;
    private static final float BUTTON_TEXT_SIZE = 30;
    /**
     * Used for both the layout_search bar and the relative_search container.
     */
    public static final int SCWG_SEARCH_HEIGHT_DP = 150;

    EditText et_search;
    RelativeLayout relative_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and button lookups are used without null checks, so the layout must contain
        // these ids.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTextSize(TITLE_TEXT_SIZE);

        //设置按钮大小
        Button btn_queding = findViewById(R.id.btn_queding);
        Button btn_yichu = findViewById(R.id.btn_yichu);
        Button btn_fanhui = findViewById(R.id.btn_fanhui);
        btn_queding.setTextSize(BUTTON_TEXT_SIZE);
        btn_yichu.setTextSize(BUTTON_TEXT_SIZE);
        btn_fanhui.setTextSize(BUTTON_TEXT_SIZE);
        //设置搜索栏高度
        LinearLayout ll_search = (LinearLayout) findViewById(R.id.layout_search);
        ViewGroup.LayoutParams searchBarParams = ll_search.getLayoutParams();
        searchBarParams.height = ScwgActivity.dp2px(ScwgRwddCollectMxActivity.this, SCWG_SEARCH_HEIGHT_DP);
        ll_search.setLayoutParams(searchBarParams);
        ll_search.requestLayout();

        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setTextSize(BUTTON_TEXT_SIZE);

        relative_search = (RelativeLayout) findViewById(R.id.relative_search);
        ViewGroup.LayoutParams layoutParams = relative_search.getLayoutParams();
        layoutParams.height = ScwgActivity.dp2px(relative_search.getContext(), SCWG_SEARCH_HEIGHT_DP);
        relative_search.setLayoutParams(layoutParams);
        relative_search.requestLayout();
    }

    @Override
    public void onBoQueDing() {

        Set<Integer> checkSet = myAdapter.getCheckSet();
        if (checkSet == null || checkSet.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyxgdsj), Toast.LENGTH_SHORT).show();
        } else {

            // Only one entry can be opened at a time, so more than one check is refused with its
            // own message.
            if(checkSet.size()>1){
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyhyxgdsj), Toast.LENGTH_SHORT).show();
            }else {
                for (Integer pos : checkSet) {
                    Intent i = new Intent();
                    i.setClass(ScwgRwddCollectMxActivity.this, ScwgCollectActivity.class);
                    Bundle bun = new Bundle();
                    bun.putAll(getIntent().getExtras());//保存原数据
                    // The entry's "id" column is sent on as mxid.
                    bun.putString("mxid", list.get(pos).get("id"));
                    bun.putString("itemid", list.get(pos).get("itemid"));
                    bun.putString("vbarcode", list.get(pos).get("vbarcode"));
                    i.putExtras(bun);
                    // The reply arrives in onActivityResult under REQUESTCODE_DETAIL.
                    startActivityForResult(i, RwddCollectActivity.REQUESTCODE_DETAIL);
                }

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result skips the relay and goes straight to the base class.
        if (resultCode == RESULT_OK) {
            Bundle bun = data.getExtras();
            if (requestCode == RwddCollectActivity.REQUESTCODE_DETAIL) {

                String mxid = bun.getString("mxid");
                // A blank mxid is not relayed and falls through to the base handling.
                if (!ValueFormat.isNull(mxid)) {

                    Intent intent = new Intent();
                    intent.putExtra("mxid", mxid);
                    intent.putExtra("vbarcode", bun.getString("vbarcode"));
                    intent.putExtra("result", "OK");
                    // The return below keeps the base class from handling the same result again
                    // after this screen finishes.
                    setResult(RESULT_OK, intent);

                    finish();
                    return;
                }
            } else if (requestCode == RwddCollectActivity.REQUESTCODE_STOCK) {
                Intent intent = new Intent();
                intent.putExtra("isstock", true);
                // The stock and body maps are passed on unchanged to the caller together with the
                // isstock flag.
                intent.putExtra("stockMap", (HashMap<String, String>) bun.getSerializable("stockMap"));
                intent.putExtra("bodyMap", (HashMap<String, String>) bun.getSerializable("bodyMap"));

                setResult(RESULT_OK, intent);
                finish();// 直接销毁本页面
                return;
            }
        }
        // Reached for non-OK results, for a blank mxid, and for any other request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
