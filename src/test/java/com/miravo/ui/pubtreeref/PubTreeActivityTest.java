/*
 * Checks the reference picker: the list it shows for a reference type, the search that narrows it,
 * and the result intent returned when a row is chosen. The tests fill local tables straight
 * through DBCrud and then read back through both the screen and the static RefDBCrud lookups, so
 * the list and the name and id lookups are shown to agree. They cover filtering by login
 * organization, the 100-row cap on an unsearched list, and the feature reference keyed by a custom
 * document code.
 */
package com.miravo.ui.pubtreeref;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.Pfxx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PubTreeActivityTest {
	/**
	 * The application context shares the database that the activity uses when it is built.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	private void insert(String table, String... kv) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		DBCrud.insert(ctx, table, map);
	}

	/**
	 * Builds a new picker for the given reference type each time. A search is done by typing and
	 * pressing the search button, like a user.
	 */
	private PubTreeActivity open(String treetype, String search) {
		Intent intent = new Intent(ctx, PubTreeActivity.class).putExtra("treetype", treetype);
		PubTreeActivity activity = Robolectric.buildActivity(PubTreeActivity.class, intent).setup().get();
		// With a null search the unfiltered list is left as loaded.
		if (search != null) {
			((TextView) activity.findViewById(R.id.et_search)).setText(search);
			activity.findViewById(R.id.btn_search).performClick();
		}
		return activity;
	}

	private static Intent choose(PubTreeActivity activity, int position) {
		ListView lv = (ListView) activity.findViewById(R.id.listview);
		// The item view comes straight from the adapter, so a row can be chosen without laying the
		// list out. Position doubles as the item id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void returnsChosenWarehouseOfLoginOrg() {
		// Warehouses are filtered by the login organization, so this must be set before the picker
		// loads.
		Pfxx.setPk_org("org1");
		insert("mapp_bd_stordoc", "pk_stordoc", "s1", "code", "01", "name", "成品库", "pk_org", "org1");
		insert("mapp_bd_stordoc", "pk_stordoc", "s2", "code", "02", "name", "原料库", "pk_org", "org1");
		insert("mapp_bd_stordoc", "pk_stordoc", "s3", "code", "03", "name", "外库", "pk_org", "org2");
		PubTreeActivity activity = open(RefDBCrud.REF_STOR, null);
		// Only the two org1 warehouses are listed; the org2 one is left out.
		assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getCount());
		assertEquals(RefDBCrud.REF_STOR, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		// Searching "原料" leaves one row, and choosing it returns that warehouse's key, code and
		// name.
		Intent result = choose(open(RefDBCrud.REF_STOR, "原料"), 0);
		assertEquals("s2", result.getStringExtra("pk_id"));
		assertEquals("02", result.getStringExtra("code"));
		assertEquals("原料库", result.getStringExtra("name"));
	}

	@Test
	public void materialSearchReachesBeyondFirstHundred() {
		for (int i = 0; i < 120; i++) {
			// Codes run M000 to M119, so M115 lies beyond the first 100 rows.
			insert("mapp_bd_material", "pk_material", "p" + i, "code", String.format("M%03d", i), "name", "料" + i);
		}
		// Without a search the list stops at 100 of the 120 materials.
		assertEquals(100, ((ListView) open(RefDBCrud.REF_MATERIAL, null).findViewById(R.id.listview)).getCount());
		// The search reaches the whole table, not just the loaded 100 rows.
		Intent result = choose(open(RefDBCrud.REF_MATERIAL, "M115"), 0);
		assertEquals("p115", result.getStringExtra("pk_id"));
		assertEquals("料115", RefDBCrud.getNameByID(ctx, RefDBCrud.REF_MATERIAL, null, "p115"));
		assertEquals("p115", RefDBCrud.getIDByCode(ctx, RefDBCrud.REF_MATERIAL, null, "M115"));
	}

	@Test
	public void featureLookupUsesTheListsDocCodeFallback() {
		// 特征参数是自定义档案编码: 列表改按编码查询, 名称/id 查询也一样
		insert("mapp_bd_customdoc", "id", "d1", "code", "C1", "name", "红色", "custdocdefcode", "color");
		// The third argument is the custom document code. All three lookups find the row through
		// its custdocdefcode column.
		assertEquals("红色", RefDBCrud.selectRefData(ctx, RefDBCrud.REF_TEZHENG, "color").get(0).get("name"));
		assertEquals("红色", RefDBCrud.getNameByID(ctx, RefDBCrud.REF_TEZHENG, "color", "d1"));
		assertEquals("d1", RefDBCrud.getIDByCode(ctx, RefDBCrud.REF_TEZHENG, "color", "C1"));
	}
}
