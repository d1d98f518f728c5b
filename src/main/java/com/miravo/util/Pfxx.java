/*
 * Gathers server settings, login session values and device queries behind static methods. Almost
 * every value lives in SharedPreferenceUtil under a fixed key, so SharedPreferenceUtil.init must
 * have run before any call here. Unset strings read as empty text and unset flags as false. Only
 * langcode and dbizDate are also cached in static fields, and initPfxx refreshes those from
 * storage. The device helpers read the connectivity service, the network interfaces and external
 * storage, and getTruncationTypeByPk reads the local unit table.
 */
package com.miravo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.miravo.db.DBCrud;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 配置信息: 服务器设置与登录后的会话信息。
 * 值都存在 SharedPreferenceUtil 中, 重启后仍在。
 */
public class Pfxx {
    public static final String U8C = "U8C";
    public static final String NC5X = "NC5X";

    // 语言("en" 为英文)
    public static String langcode = "";
    // 业务日期
    public static String dbizDate = "";

    /**
     * 从保存的配置重新加载; initDb 为 true 时同时打开本地数据库(首次打开时建表)
     */
    public static void initPfxx(Context context, boolean initDb) {
        // Refills the cached fields from storage, so a date saved by setDbizDate survives a
        // restart.
        langcode = SharedPreferenceUtil.getStringData("langcode");
        dbizDate = SharedPreferenceUtil.getStringData("dbizDate");
        if (initDb) {
            // A trivial query is enough to make DBCrud open the database; its result is discarded.
            DBCrud.select(context, "select 1");
        }
    }

    public static void setDbizDate(String value) {
        // Updates the cache and storage together, so the two agree once this returns.
        dbizDate = value;
        SharedPreferenceUtil.SaveData("dbizDate", value);
    }

    // ------------------------服务器设置---------------------------//
    public static String getServerName() {
        // Returns empty text, never null, when no server has been saved.
        return SharedPreferenceUtil.getStringData("serverName");
    }

    public static void setServerName(String value) {
        SharedPreferenceUtil.SaveData("serverName", value);
    }

    public static String getPortName() {
        // No setter for this key exists in this class, so the value is whatever was last saved
        // under portName, or empty text.
        return SharedPreferenceUtil.getStringData("portName");
    }

    // 私有云
    public static boolean getIsPrivateCloud() {
        // Reads false when the flag has never been saved.
        return SharedPreferenceUtil.getBooleanData("isPrivateCloud");
    }

    public static void setIsPrivateCloud(boolean value) {
        SharedPreferenceUtil.SaveData("isPrivateCloud", value);
    }

    public static String getDataSource() {
        // Like the other getters, returns empty text when the key was never saved.
        return SharedPreferenceUtil.getStringData("dataSource");
    }

    public static void setDataSource(String value) {
        SharedPreferenceUtil.SaveData("dataSource", value);
    }

    public static String getVersion() {
        return SharedPreferenceUtil.getStringData("version");
    }

    public static void setVersion(String value) {
        SharedPreferenceUtil.SaveData("version", value);
    }

    // 日志级别
    public static String getRzjb() {
        // Returns the stored text unchanged; an unset level reads as empty text.
        return SharedPreferenceUtil.getStringData("rzjb");
    }

    // 授权码
    public static String getSqmcode() {
        return SharedPreferenceUtil.getStringData("sqmcode");
    }

    public static String getOrgcode() {
        return SharedPreferenceUtil.getStringData("orgcode");
    }

    public static void setOrgcode(String value) {
        SharedPreferenceUtil.SaveData("orgcode", value);
    }

    public static String getGroupcode() {
        return SharedPreferenceUtil.getStringData("groupcode");
    }

    public static void setGroupcode(String value) {
        SharedPreferenceUtil.SaveData("groupcode", value);
    }

    // 自动签名
    public static boolean isAutoSign() {
        // An unset flag reads as false, which means auto-signing is off.
        return SharedPreferenceUtil.getBooleanData("isAutoSign");
    }

    // 离线
    public static boolean is_lx() {
        // Reads false when unset, which means the online mode.
        return SharedPreferenceUtil.getBooleanData("is_lx");
    }

    // ------------------------登录信息---------------------------//
    public static String getLoginUserName() {
        // Session values such as this one persist after the app closes, until they are
        // overwritten.
        return SharedPreferenceUtil.getStringData("loginUserName");
    }

    public static void setLoginUserName(String value) {
        SharedPreferenceUtil.SaveData("loginUserName", value);
    }

    public static String getLoginPassword() {
        return SharedPreferenceUtil.getStringData("loginPassword");
    }

    public static void setLoginPassword(String value) {
        SharedPreferenceUtil.SaveData("loginPassword", value);
    }

    public static String getLoginUser() {
        return SharedPreferenceUtil.getStringData("loginUser");
    }

    public static void setLoginUser(String value) {
        SharedPreferenceUtil.SaveData("loginUser", value);
    }

    public static String getUserId() {
        return SharedPreferenceUtil.getStringData("userId");
    }

    public static void setUserId(String value) {
        SharedPreferenceUtil.SaveData("userId", value);
    }

    /**
     * Holds whatever organisation key was last saved at login; empty text before any login.
     */
    public static String getPk_org() {
        return SharedPreferenceUtil.getStringData("pk_org");
    }

    public static void setPk_org(String value) {
        SharedPreferenceUtil.SaveData("pk_org", value);
    }

    public static String getPk_group() {
        return SharedPreferenceUtil.getStringData("pk_group");
    }

    public static void setPk_group(String value) {
        SharedPreferenceUtil.SaveData("pk_group", value);
    }

    // 当前仓库
    public static String getPk_stordoc() {
        // The current warehouse is persisted, so it is still selected after a restart.
        return SharedPreferenceUtil.getStringData("pk_stordoc");
    }

    public static void setPk_stordoc(String value) {
        SharedPreferenceUtil.SaveData("pk_stordoc", value);
    }

    public static String getStordoc_name() {
        return SharedPreferenceUtil.getStringData("stordoc_name");
    }

    public static void setStordoc_name(String value) {
        SharedPreferenceUtil.SaveData("stordoc_name", value);
    }

    // 当前货位
    public static String getPk_rack() {
        return SharedPreferenceUtil.getStringData("pk_rack");
    }

    // 物料码("wlm")或内码("nm"), 存量查询按物料码勾选
    public static void setIsWlm(String value) {
        // Stores a boolean that is true only for exactly "wlm"; "nm", null or any other text
        // stores false.
        SharedPreferenceUtil.SaveData("isWlm", "wlm".equals(value));
    }

    // ------------------------设备---------------------------//
    public static boolean isNetworkConnected(Context context) {
        // A missing connectivity service and no active network both count as disconnected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 设备IP
    public static String getIp(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in the order the system lists
            // interfaces; IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Errors during enumeration are logged, and the method then falls through to empty
            // text.
            e.printStackTrace();
        }
        // Also reached when no interface has a non-loopback IPv4 address.
        return "";
    }

    // 存储根目录
    public static String getDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    // 计量单位的舍位方式
    public static Integer getTruncationTypeByPk(Context context, String pk_measdoc) {
        // The unit key is bound as a parameter; the single column value comes back as text.
        String type = DBCrud.selectOne(context, "select truncationType from mapp_bd_measdoc where pk_measdoc = ?", new String[]{pk_measdoc});
        // No row, empty text or "null" text means no truncation type is set, and null is returned.
        if (ValueFormat.isNull(type)) {
            return null;
        }
        // Decimal text is truncated toward zero: "2.0" and "2.7" both give 2, and non-numeric text
        // gives 0.
        return Integer.valueOf((int) ValueFormat.objToDouble(type));
    }
}
