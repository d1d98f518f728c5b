/*
 * Holds shared constants: the operation names sent to the backend service, integer flags that tell
 * inbound, outbound and stocktaking apart, and the body-row field names used to filter on-hand
 * stock. Nothing here is computed, so callers compare or send these values exactly as written.
 */
package com.miravo.util;

/**
 * 常量: 后台服务的 operation 名称, 出入库标志, 现存量过滤字段
 */
public class Constans {
	/** 登录 */
	public static final String LOGIN = "login";
	/** 私有云登录 */
	public static final String SYYLOGIN = "syylogin";
	/** 注销 */
	public static final String LOGOUT = "logout";
	/** 测试连接 */
	public static final String TESTSERVER = "testserver";
	public static final String SCANKEY = "scankey";
	/** 单据业务服务(按 doctype 区分) */
	public static final String BCBILLBUSINESSSERVICE = "bcbillbusinessservice";

	/** 入库 */
	public static final int RKFLAG = 1;
	/** 出库 */
	public static final int CKFLAG = 2;
	/** 盘点 */
	public static final int PDFLAG = 3;

	/** 现存量的过滤字段(表体行与 mapp_stock 同名的字段) */
	public static final String[] onhandFields = {"cinvcode", "vbatchcode", "pk_rack", "vfree1", "vfree2", "vfree3",
			"vfree4", "vfree5", "vfree6", "vfree7", "vfree8", "vfree9", "vfree10"};
}
