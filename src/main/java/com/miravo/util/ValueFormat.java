/*
 * Provides shared conversions for loosely typed values from the database and server. Null checks
 * treat the text "null" as empty. Number parsing maps bad input to zero, and there is decimal
 * formatting plus BigDecimal unit conversion. The conversion methods go through isNull and
 * objToNumberStr first, so empty or non-numeric input usually yields 0 instead of an exception.
 */
package com.miravo.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 值处理: 判空、转换、数量格式化。
 */
public class ValueFormat {

    // 对象为空: null、空白文本或文本"null"
    public static boolean isNull(Object value) {
        if (value == null) {
            return true;
        }
        String str = value.toString().trim();
        // For example, "  NULL " counts as empty.
        return str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    public static String isNullDefault(String value, String def) {
        return isNull(value) ? def : value;
    }

    public static String strToStr(Object value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    // 转数字, 空或非数字为0
    public static double objToDouble(Object value) {
        if (isNull(value)) {
            return 0;
        }
        try {
            // Leading and trailing spaces are trimmed first, so " 3.5 " parses as 3.5.
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 数字文本, 去掉末尾的0, 空为"0"
    public static String objToNumberStr(Object value) {
        if (isNull(value)) {
            return "0";
        }
        try {
            // Turns "1.50" into "1.5" and "1E+2" into "100"; plain text never uses exponent
            // notation.
            BigDecimal num = new BigDecimal(value.toString().trim()).stripTrailingZeros();
            // Any zero, such as "0.000" or "-0", returns plain "0".
            if (num.signum() == 0) {
                return "0";
            }
            return num.toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    // 格式化数字, 最多maxFrac位小数, 最少minFrac位小数, 不分组
    public static String formatNum(Double value, Integer maxFrac, Integer minFrac) {
        // The US locale keeps the decimal separator a dot; formatNum(1.125, 2, 0) gives "1.13" and
        // formatNum(2.0, 2, 0) gives "2".
        NumberFormat nf = NumberFormat.getInstance(java.util.Locale.US);
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        // A null limit means at most 8 decimals and at least none.
        nf.setMaximumFractionDigits(maxFrac == null ? 8 : maxFrac);
        nf.setMinimumFractionDigits(minFrac == null ? 0 : minFrac);
        return nf.format(value == null ? 0d : value);
    }

    // 主数量按换算率转辅数量
    public static String numToCastNum(Context context, String num, String changerate) {
        return numToCastNum(context, num, changerate, null, null);
    }

    /**
     * 主数量按换算率转辅数量。换算率为"主/辅"(如 12/1) 或一个数(一个辅单位的主数量)。
     * digits: 小数位数, mathmodel: 舍入方式(BigDecimal舍入模式, 空为四舍五入)
     */
    public static String numToCastNum(Context context, String num, String changerate, Integer digits, Integer mathmodel) {
        // An empty quantity returns "0" before the rate is looked at.
        if (isNull(num)) {
            return "0";
        }
        BigDecimal main = BigDecimal.ONE;
        BigDecimal assist = BigDecimal.ONE;
        if (!isNull(changerate)) {
            // Rate "12/1" gives main 12 and assist 1; a plain "12" leaves assist at 1; an empty
            // rate keeps 1/1.
            String[] rate = changerate.split("/");
            main = new BigDecimal(objToNumberStr(rate[0]));
            if (rate.length > 1) {
                assist = new BigDecimal(objToNumberStr(rate[1]));
            }
        }
        // A zero main part would divide by zero, so "0" is returned instead.
        if (main.signum() == 0) {
            return "0";
        }
        // mathmodel is BigDecimal's int rounding constant; for example, 0 is UP and 4 is HALF_UP,
        // and an out-of-range value throws.
        RoundingMode mode = mathmodel == null ? RoundingMode.HALF_UP : RoundingMode.valueOf(mathmodel);
        // The result is num × assist ÷ main: num 30 with rate 12/1 and 2 digits gives 2.50, which
        // is returned as "2.5".
        BigDecimal result = new BigDecimal(objToNumberStr(num)).multiply(assist).divide(main, digits == null ? 8 : digits, mode);
        return objToNumberStr(result);
    }

    // 精确加法
    public static double add(double v1, double v2) {
        // Going through Double.toString avoids binary error, so add(0.1, 0.2) gives 0.3, not
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static String getNowDateTime() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // 零部件清单(部件清单)适用的数据类型
    public static boolean lmlSfIdata(String idata) {
        // Only these six idata codes count; any other value, including null, gives false.
        return "214".equals(idata) || "325".equals(idata) || "333".equals(idata)
                || "233".equals(idata) || "413".equals(idata) || "414".equals(idata);
    }
}
