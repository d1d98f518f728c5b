// Stand-in for the ERP app backend (bcscm-app HTTP API) that the scanner app calls; see the class comment.
package stubs.erp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ERP's app backend that the scanner app calls through JsonServiceThread:
 * POST {gatewayUrl}/bcscm-app/app/yonsuite/api?operation=OP (private cloud; the public form's
 * "MD5..." suffix on OP is stripped). Plain JDK HttpServer on 127.0.0.1; the data store is an
 * in-memory SQLite database (xerial sqlite-jdbc) seeded from erp_seed.sql beside this class.
 *
 * Each operation is a public method {@code JsonObject op(JsonObject request)} of one of the
 * {@link #parts}; a request with a doctype (nccontext.doctype or a top-level doctype) first looks
 * for {@code op_doctype} (e.g. bcbillbusinessservice_PreemptStateSave, querybddoc_4Cquery).
 * Answers carry returnFlag "1"/"0" and returnDesc; a method's exception gives an HTTP 500 with
 * its message.
 *
 * Start: java stubs.erp.ErpBackend [port] (default 8090).
 */
public class ErpBackend {
	/** 与 App 的 Encrypt.cryptoEncrypt 相同的密钥 */
	private static final String CRYPTO_KEY = "bcscm-app";
	private static final Pattern SQL_FRAGMENT = Pattern.compile("(?is)\\s*(=|<|>|!|like\\s|in\\s*\\(|not\\s|between\\s|is\\s).*");

	private final HttpServer server;
	final Connection db;
	/** 各部分的操作类: 其 public 方法即 operation (或 operation_doctype) */
	private final Object[] parts;

	public ErpBackend(int port) throws Exception {
		Class.forName("org.sqlite.JDBC"); // 驱动在本类的类加载器中注册(测试沙箱各有一份)
		db = DriverManager.getConnection("jdbc:sqlite::memory:");
		seed("erp_seed.sql");
		parts = new Object[]{this, new RwddOrders(this), new LineDetail(this), new QueryOps(this), new PrintPdf(this)};
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** 执行本包中的一个种子 SQL 文件 (-- 开头的行为注释) */
	void seed(String name) throws Exception {
		try (InputStream in = ErpBackend.class.getResourceAsStream(name); Statement st = db.createStatement()) {
			StringBuilder sb = new StringBuilder();
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (!line.trim().startsWith("--")) {
					sb.append(line).append('\n');
				}
			}
			for (String sql : sb.toString().split(";\\s*\n")) {
				if (sql.trim().length() > 0) {
					st.execute(sql);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		ErpBackend backend = new ErpBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("ERP backend stand-in: gatewayUrl = http://127.0.0.1:" + backend.getPort());
	}

	/** 各部分中的一个(供测试查看其数据) */
	public <T> T part(Class<T> cls) {
		for (Object p : parts) {
			if (cls.isInstance(p)) {
				return cls.cast(p);
			}
		}
		return null;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() throws Exception {
		server.stop(0);
		db.close();
	}

	private void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String answer;
		try {
			String op = "";
			String query = ex.getRequestURI().getRawQuery();
			for (String kv : query == null ? new String[0] : query.split("&")) {
				if (kv.startsWith("operation=")) {
					op = URLDecoder.decode(kv.substring(10), "UTF-8").replaceAll("MD5.*$", "");
				}
			}
			JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject ctx = nccontext(req);
			String doctype = ctx.has("doctype") ? str(ctx, "doctype") : str(req, "doctype");
			Object part = null;
			Method m = null;
			for (String name : new String[]{op + "_" + doctype, op}) {
				for (Object p : parts) {
					try {
						m = p.getClass().getMethod(name, JsonObject.class);
						part = p;
						break;
					} catch (NoSuchMethodException e) {
					}
				}
				if (m != null) {
					break;
				}
			}
			if (!ex.getRequestURI().getPath().endsWith("/api") || m == null) {
				code = 404;
				answer = "no operation " + op + " " + doctype;
			} else {
				synchronized (this) {
					answer = m.invoke(part, req).toString();
				}
			}
		} catch (InvocationTargetException e) {
			code = 500;
			answer = String.valueOf(e.getCause());
		} catch (Exception e) {
			code = 500;
			answer = String.valueOf(e);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// ------------------------ 操作 ------------------------ //

	public JsonObject testserver(JsonObject req) throws Exception {
		JsonObject ans = ok(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		ans.addProperty("users", rows("select count(*) n from erp_user").get(0).get("n").toString());
		return ans;
	}

	/**
	 * 用户与密码(明文, AES 加密或 MD5)对照 erp_user; 返回会话信息与数据管理配置
	 */
	public JsonObject login(JsonObject req) throws Exception {
		JsonObject ctx = nccontext(req);
		String password = str(ctx, "password");
		List<Map<String, Object>> users = rows("select * from erp_user where user_code=?", str(ctx, "user"));
		if (users.isEmpty()) {
			return fail("用户名或密码错误");
		}
		Map<String, Object> u = users.get(0);
		String pw = (String) u.get("password");
		if (!password.equals(pw) && !password.equals(encrypt(pw)) && !password.equals(md5(pw))) {
			return fail("用户名或密码错误");
		}
		JsonObject data = new JsonObject();
		for (String key : new String[]{"user_id", "user_name", "tenantId", "yxyId", "pk_org", "orgcode", "pk_group", "groupcode", "pk_stordoc", "version"}) {
			data.addProperty(key, (String) u.get(key));
		}
		data.addProperty("stordoc_name", (String) rows("select name from mapp_bd_stordoc where pk_stordoc=?", u.get("pk_stordoc")).get(0).get("name"));
		data.addProperty("dbizdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		data.add("datamanager", json(rows("select * from mapp_datamanager order by idata")));
		data.add("datamanagerfield", json(rows("select * from mapp_datamanagerfield order by idata, iorder")));
		JsonObject ans = ok("");
		ans.add("returnData", data);
		return ans;
	}

	public JsonObject syylogin(JsonObject req) throws Exception {
		return login(req);
	}

	public JsonObject logout(JsonObject req) throws Exception {
		return ok("");
	}

	/**
	 * 保存扫描的条码, returnDesc 为保存的条数
	 */
	public JsonObject scankey(JsonObject req) throws Exception {
		JsonObject ctx = nccontext(req);
		JsonArray data = ctx.getAsJsonArray("data");
		for (JsonElement e : data) {
			update("insert into erp_scankey values (?,?,?)", str(ctx, "pk_org"), str(ctx, "ts"), e.isJsonPrimitive() ? e.getAsString() : e.toString());
		}
		return ok(String.valueOf(data.size()));
	}

	/**
	 * 基础数据下载: nccontext.doctype 为数据管理配置的 downloadbilltype, 查其本地表同名的表
	 */
	public JsonObject querybddoc(JsonObject req) throws Exception {
		List<Map<String, Object>> dm = rows("select idatatable, nofilter from mapp_datamanager where downloadbilltype=?", str(nccontext(req), "doctype"));
		if (dm.isEmpty()) {
			return fail("没有数据类型 " + str(nccontext(req), "doctype"));
		}
		return page(req.getAsJsonObject("queryinfos"), (String) dm.get(0).get("idatatable"), (String) dm.get(0).get("nofilter"));
	}

	// ------------------------ 供各操作使用 ------------------------ //

	/**
	 * 按 queryinfos 的条件查询 table 并分页: 键为 table 的字段时, 值是 SQL 片段(="x", like 'x%',
	 * in (...), >='ts') 或逗号分隔的值列表; 含空值 '' 的片段(未设的会话值)及 nofilter 中的字段不过滤。
	 * 返回 returnData {totalRows, datas}
	 */
	JsonObject page(JsonObject queryinfos, String table, String nofilter) throws Exception {
		Set<String> columns = new HashSet<String>();
		for (Map<String, Object> c : rows("pragma table_info(" + table + ")")) {
			columns.add(((String) c.get("name")).toLowerCase());
		}
		Set<String> skip = new HashSet<String>(Arrays.asList((nofilter == null ? "" : nofilter.toLowerCase()).split(",")));
		StringBuilder where = new StringBuilder(" where 1=1");
		List<Object> args = new ArrayList<Object>();
		for (Map.Entry<String, JsonElement> e : queryinfos.entrySet()) {
			String key = e.getKey().toLowerCase();
			if (!columns.contains(key) || skip.contains(key) || !e.getValue().isJsonPrimitive()) {
				continue;
			}
			String value = e.getValue().getAsString();
			if (value.contains("''") || value.trim().length() == 0) {
				continue;
			}
			if (SQL_FRAGMENT.matcher(value).matches()) {
				where.append(" and ").append(key).append(' ').append(value);
			} else {
				String[] list = value.split(",");
				where.append(" and ").append(key).append(" in (").append(String.join(",", java.util.Collections.nCopies(list.length, "?"))).append(')');
				args.addAll(Arrays.asList((Object[]) list));
			}
		}
		int total = ((Number) rows("select count(*) n from " + table + where, args.toArray()).get(0).get("n")).intValue();
		int pageSize = queryinfos.has("pageSize") ? queryinfos.get("pageSize").getAsInt() : 0;
		int pageIndex = queryinfos.has("pageIndex") ? Math.max(1, queryinfos.get("pageIndex").getAsInt()) : 1;
		String limit = pageSize > 0 ? " limit " + pageSize + " offset " + (pageIndex - 1) * pageSize : "";
		JsonObject data = new JsonObject();
		data.addProperty("totalRows", total);
		data.add("datas", json(rows("select * from " + table + where + " order by rowid" + limit, args.toArray())));
		JsonObject ans = ok("");
		ans.add("returnData", data);
		return ans;
	}

	List<Map<String, Object>> rows(String sql, Object... args) throws Exception {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						row.put(md.getColumnLabel(i), rs.getObject(i));
					}
					list.add(row);
				}
			}
			return list;
		}
	}

	int update(String sql, Object... args) throws Exception {
		try (PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		}
	}

	static JsonArray json(List<Map<String, Object>> rows) {
		JsonArray array = new JsonArray();
		for (Map<String, Object> row : rows) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, Object> e : row.entrySet()) {
				if (e.getValue() instanceof Number) {
					o.addProperty(e.getKey(), (Number) e.getValue());
				} else if (e.getValue() != null) {
					o.addProperty(e.getKey(), e.getValue().toString());
				}
			}
			array.add(o);
		}
		return array;
	}

	static JsonObject nccontext(JsonObject req) {
		return req.has("nccontext") ? req.getAsJsonObject("nccontext") : new JsonObject();
	}

	static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static JsonObject ok(String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("returnFlag", "1");
		o.addProperty("returnDesc", desc);
		return o;
	}

	static JsonObject fail(String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("returnFlag", "0");
		o.addProperty("returnDesc", desc);
		return o;
	}

	static String encrypt(String s) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(CRYPTO_KEY.getBytes(StandardCharsets.UTF_8)), "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(s.getBytes(StandardCharsets.UTF_8)));
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
