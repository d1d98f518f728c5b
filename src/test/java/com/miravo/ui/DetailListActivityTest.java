/*
 * Tests DetailListActivity, the data viewer opened from MainActivity's menu. Each test seeds a
 * mapp_datamanager row that names the table and the menu text, mapp_datamanagerfield rows for the
 * shown fields, and the data rows. It then opens the screen as a user would and compares the list
 * as one |-joined string built by rows. Paging, pull-down refresh and search are driven by clicks
 * and touch events, and idle advances the main looper clock so delayed reloads finish before the
 * next read.
 */
package com.miravo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DetailListActivityTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private void insert(String table, String... kv) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		DBCrud.insert(ctx, table, map);
	}

	private void field(String idata, String code, String memo, String order) {
		// Every display field gets width 10; iorder, not insertion order, sets the field order,
		// which is why code shows before name in the first test.
		insert("mapp_datamanagerfield", "idata", idata, "cfieldcode", code, "memo", memo, "icolwidth", "10", "iorder", order);
	}

	// 从首页菜单打开数据查看
	private DetailListActivity openFromMenu(String memo) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout menu = (LinearLayout) main.findViewById(R.id.ll_menu);
		Button btn = null;
		// If several buttons match, the last one wins; if none does, btn stays null and
		// performClick throws.
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (memo.equals(((Button) menu.getChildAt(i)).getText().toString())) {
				btn = (Button) menu.getChildAt(i);
			}
		}
		btn.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The intent MainActivity started is replayed into a new DetailListActivity, since
		// Robolectric records it without launching it.
		return Robolectric.buildActivity(DetailListActivity.class, intent).setup().get();
	}

	// 列表中的行(不含上下拉提示)
	private static String rows(DetailListActivity activity) {
		ListView lv = (ListView) activity.findViewById(R.id.listview);
		ListAdapter adapter = lv.getAdapter();
		StringBuilder sb = new StringBuilder();
		// Header and footer views are skipped so that only data rows count; the last adapter
		// position is the footer that serves as the next-page button below.
		for (int i = lv.getHeaderViewsCount(); i < adapter.getCount() - lv.getFooterViewsCount(); i++) {
			View row = adapter.getView(i, null, lv);
			TextView tag = (TextView) row.findViewById(R.id.tv_tag);
			TextView content = (TextView) row.findViewById(R.id.tv_content);
			// A row with a visible tv_tag is a group header and is written as [tag]; every row
			// ends with |, so split counts rows because it drops trailing empty strings.
			sb.append(tag.getVisibility() == View.VISIBLE ? "[" + tag.getText() + "]" : content.getText()).append('|');
		}
		return sb.toString();
	}

	private static void idle() {
		// idleFor moves the paused clock 2 seconds ahead, running posted and delayed messages such
		// as the reload after a page change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void menuOpensDataSetAndPagesAndSearches() {
		insert("mapp_datamanager", "idata", "5", "beanid", "5", "idatatable", "mapp_bd_material", "memo", "物料档案");
		insert("mapp_datamanager", "idata", "152", "beanid", "152", "idatatable", "mapp_scm_barcodemx", "memo", "拣货条码");
		field("5", "name", "名称", "2");
		field("5", "code", "编码", "1");
		// 150 materials with codes M000 to M149 fill one full page of 100 and a second page of 50.
		for (int i = 0; i < 150; i++) {
			insert("mapp_bd_material", "pk_material", "p" + i, "code", String.format("M%03d", i), "name", "料" + i);
		}
		DetailListActivity activity = openFromMenu("物料档案");
		assertEquals("物料档案", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		String page1 = rows(activity);
		assertEquals(100, page1.split("\\|").length);
		assertTrue(page1.startsWith("编码：M000\n名称：料0|"));

		// 点底栏: 下一页
		ListView lv = (ListView) activity.findViewById(R.id.listview);
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		idle();
		String page2 = rows(activity);
		assertEquals(50, page2.split("\\|").length);
		assertTrue(page2.startsWith("编码：M100\n"));

		// 下拉两次: 回到第一页, 再下拉仍是第一页
		for (int i = 0; i < 2; i++) {
			// A press at y 10 released at y 400 is a 390-pixel downward drag, which the list takes
			// as pull-down refresh.
			lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			lv.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 400, 0));
			idle();
			assertEquals(page1, rows(activity));
		}
		// After returning to page 1, the footer still leads to the same second page.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		idle();
		assertEquals(page2, rows(activity));

		// 查询: 编码或名称
		((TextView) activity.findViewById(R.id.et_search)).setText("料14");
		activity.findViewById(R.id.alldata).performClick();
		// 料14 matches 料14 and 料140 through 料149: 11 rows.
		assertEquals(11, rows(activity).split("\\|").length);
		((TextView) activity.findViewById(R.id.et_search)).setText("XYZ");
		activity.findViewById(R.id.alldata).performClick();
		assertEquals("", rows(activity));
	}

	@Test
	public void racksAreGroupedUnderTheirWarehouse() {
		insert("mapp_datamanager", "idata", "2", "idatatable", "mapp_bd_rack", "memo", "货位");
		field("2", "code", "编码", "1");
		field("2", "name", "名称", "2");
		insert("mapp_bd_stordoc", "pk_stordoc", "s1", "code", "01", "name", "成品库");
		insert("mapp_bd_stordoc", "pk_stordoc", "s2", "code", "02", "name", "空库");
		insert("mapp_bd_rack", "pk_rack", "r2", "code", "A02", "name", "二号", "pk_stordoc", "s1");
		insert("mapp_bd_rack", "pk_rack", "r1", "code", "A01", "name", "一号", "pk_stordoc", "s1");
		DetailListActivity activity = openFromMenu("货位");
		// Racks are sorted by code, so A01 comes first although it was inserted second, and they
		// are numbered under their warehouse; 空库 has no racks and gets no header.
		assertEquals("[成品库]|1. 编码：A01\n名称：一号|2. 编码：A02\n名称：二号|", rows(activity));
		ListView lv = (ListView) activity.findViewById(R.id.listview);
		// The warehouse header row cannot be selected.
		assertFalse(lv.getAdapter().isEnabled(lv.getHeaderViewsCount()));
	}

	@Test
	public void materialAssignmentKeepsItsSearchOnRefresh() {
		insert("mapp_datamanager", "idata", "119", "idatatable", "mapp_bardistribute", "memo", "料号分配");
		field("119", "matercode", "物料", "1");
		for (int i = 1; i <= 2; i++) {
			// Each assignment row is joined to its material through pk_material, and the matercode
			// field shows that material's code.
			insert("mapp_bd_material", "pk_material", "m" + i, "code", "A00" + i);
			insert("mapp_bardistribute", "pk_material", "m" + i, "dr", "0");
		}
		DetailListActivity activity = openFromMenu("料号分配");
		assertEquals("物料：A001|物料：A002|", rows(activity));
		((TextView) activity.findViewById(R.id.et_search)).setText("A002");
		activity.findViewById(R.id.alldata).performClick();
		assertEquals("物料：A002|", rows(activity));
		// 下拉刷新: 仍按查询条件
		ListView lv = (ListView) activity.findViewById(R.id.listview);
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 400, 0));
		idle();
		assertEquals("物料：A002|", rows(activity));
	}
}
