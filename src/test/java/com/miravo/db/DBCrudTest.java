/*
 * Exercises DBCrud's inserts, deletes, queries and transactions on the app's SQLite tables under
 * Robolectric, plus the RefDBCrud and PubDBCrud lookups that read those tables. Each test writes
 * rows with DBCrud.insert and reads them back with the select helpers. The tests check that
 * unknown columns are filtered out, that a failed step rolls back its transaction, and that names
 * switch to their multilingual form under an English locale.
 */
package com.miravo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.miravo.util.Pfxx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DBCrudTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Pairs the arguments as key, value; an odd count throws.
	 */
	private static HashMap<String, String> row(String... kv) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	@Test
	public void insertDropsUnknownColumnsAndEmptyIdAndKeepsDeclaredCase() {
		// 表体行克隆插入明细表: id置空, 带明细表没有的字段
		long id = DBCrud.insert(ctx, "mapp_scm_barcodemx", row("id", "", "pk_item", "i1", "nnum", "3",
				"nshouldnum", "5", "origin_count", "2"));
		// The returned id comes from the table, so a positive value shows the row was written even
		// though the map's id was empty.
		assertTrue(id > 0);
		HashMap<String, String> mx = DBCrud.selectOneRow(ctx, "select * from mapp_scm_barcodemx where id=" + id);
		assertEquals("i1", mx.get("pk_item"));
		assertEquals("3", mx.get("nnum"));
		// Keys that mapp_scm_barcodemx lacks, such as nshouldnum and origin_count, are left out of
		// the insert rather than making it fail.
		assertFalse(mx.containsKey("nshouldnum"));
		DBCrud.insert(ctx, "mapp_bd_material", row("pk_material", "p1", "expireDateNo", "12", "fMarkPrice", "9.5"));
		// The query spells expireDateNO, yet the key read below is expireDateNo, so row keys
		// follow the case the table declares, not the query's spelling.
		HashMap<String, String> m = DBCrud.selectOneRow(ctx, "select expireDateNO, fMarkPrice from mapp_bd_material");
		assertEquals("12", m.get("expireDateNo"));
		assertEquals("9.5", m.get("fMarkPrice"));
		// deleteWhere returns the number of rows removed: here the one row inserted above.
		assertEquals(1, DBCrud.deleteWhere(ctx, "mapp_scm_barcodemx", "pk_item=?", new String[]{"i1"}));
	}

	@Test
	public void failedStepRollsBackTransaction() {
		DBCrud.insert(ctx, "mapp_scm_general_b", row("pk_head", "h1", "pk_item", "a"));
		try {
			DBCrud.beginTransaction(ctx);
			DBCrud.execSql(ctx, "delete from mapp_scm_general_b where pk_head='h1'");
			DBCrud.insert(ctx, "mapp_scm_general_b", row("pk_head", "h1", "pk_item", "b"));
			// mapp_no_table does not exist, so this statement throws a RuntimeException and
			// successTransaction is never reached; fail() throws AssertionError, which the catch
			// does not swallow.
			DBCrud.execSql(ctx, "delete from mapp_no_table");
			DBCrud.successTransaction(ctx);
			fail();
		} catch (RuntimeException e) {
			// 失败的语句抛出, 事务未标记成功
		} finally {
			// endTransaction in finally closes the transaction on both paths; without a success
			// mark, both the delete and the insert of b are undone.
			DBCrud.endTransaction(ctx);
		}
		assertEquals("a", DBCrud.selectOne(ctx, "select group_concat(pk_item) from mapp_scm_general_b"));
		// The same delete, now marked successful before ending, is committed.
		DBCrud.beginTransaction(ctx);
		DBCrud.execSql(ctx, "delete from mapp_scm_general_b where pk_head='h1'");
		DBCrud.successTransaction(ctx);
		DBCrud.endTransaction(ctx);
		assertEquals("0", DBCrud.selectOne(ctx, "select count(*) from mapp_scm_general_b"));
	}

	@Test
	public void refAndPubLookupsAnswerFromTables() {
		Pfxx.setPk_org("org1");
		DBCrud.insert(ctx, "mapp_bd_stordoc", row("pk_stordoc", "s1", "code", "01", "name", "成品库", "pk_org", "org1", "csflag", "Y"));
		DBCrud.insert(ctx, "mapp_bd_stordoc", row("pk_stordoc", "s2", "code", "02", "name", "原料库", "pk_org", "org1", "csflag", "N"));
		// An empty org argument still finds s2, while org2 below gets an empty string because s2
		// belongs to org1.
		assertEquals("原料库", RefDBCrud.getNameByID(ctx, RefDBCrud.REF_STOR, "", "s2"));
		assertEquals("s1", RefDBCrud.getIDByCode(ctx, RefDBCrud.REF_STOR, "org1", "01"));
		assertEquals("", RefDBCrud.getNameByID(ctx, RefDBCrud.REF_STOR, "org2", "s2"));
		// csflag Y reads as true, N as false, and an unknown pk_stordoc as false.
		assertTrue(PubDBCrud.getCsflag(ctx, "s1"));
		assertFalse(PubDBCrud.getCsflag(ctx, "s2"));
		assertFalse(PubDBCrud.getCsflag(ctx, "s9"));
		// 英文环境: 名称取多语对照
		DBCrud.insert(ctx, "mapp_bd_datamanagerfield_dy", row("datamanagerid", "s2", "fieldlang", "enus", "fieldval", "Raw store"));
		Locale locale = Locale.getDefault();
		// The default locale is JVM-wide, so it is restored in finally to keep later tests on the
		// previous locale.
		Locale.setDefault(Locale.US);
		try {
			assertEquals("Raw store", RefDBCrud.getNameByID(ctx, RefDBCrud.REF_STOR, "", "s2"));
			// getLangRefsql wraps the query so that name comes from the enus translation where one
			// exists; s1 has none and keeps its own name.
			List<HashMap<String, String>> list = DBCrud.select(ctx, DBCrud.getLangRefsql("select * from mapp_bd_stordoc ", "pk_stordoc", "name") + " order by code");
			assertEquals("成品库", list.get(0).get("name"));
			assertEquals("Raw store", list.get(1).get("name"));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
