/*
 * Static lookups on the local mapp_ tables that return material data as column-to-value maps: unit
 * conversion rows, free-attribute captions, SKU details with their feature text, a warehouse's
 * stock flag, and the raw material row. Each method builds SQL strings, quotes caller values
 * through escapeLiteral, and passes them to DBCrud.selectOneRow, DBCrud.select or
 * DBCrud.selectOne. No state is kept between calls, so the methods can be called in any order.
 * Only selSKUInfo chains queries: its third query finds the material key that drives its fourth.
 */
package com.miravo.db;

import android.content.Context;

import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.List;

public class PubDBCrud {

    /**
     * 获取物料辅助计量表
     *
     * @param context
     * @param pk_material
     * @param pk_unit
     * @return
     */
    public static HashMap<String, String> getMaterialconvertInfor(Context context, String pk_material, String pk_unit) throws Exception {
        //获取物料辅助单位、数量和辅助换算率
        try {
            // The join adds the unit's display name as measdocname, and its truncationType, to
            // every column of the conversion row.
            String sql =
                    "select mapp_bd_materialconvert.*,fmeasdoc.name measdocname,fmeasdoc.truncationType from mapp_bd_materialconvert " +
                            " left join mapp_bd_measdoc fmeasdoc on mapp_bd_materialconvert.pk_measdoc=fmeasdoc.pk_measdoc " +
                            " where pk_material='" + escapeLiteral(pk_material) + "' ";
            // With no unit given, the row flagged as the stock unit (isstockmeasdoc='Y') is
            // chosen; otherwise the row for that exact unit is chosen.
            if (ValueFormat.isNull(pk_unit)) {
                sql += " and isstockmeasdoc='Y' ";
            } else {
                sql += " and mapp_bd_materialconvert.pk_measdoc='" + escapeLiteral(pk_unit) + "' ";
            }
            // Only the first matching row is returned, as a map from column name to value.
            return DBCrud.selectOneRow(context, sql);
        } catch (Exception e) {
            // The exception is rethrown unchanged, so callers see the same failure DBCrud raised.
            throw e;
        }
    }


    /**
     * 获取自由项名称
     *
     * @param context
     * @param pk_material
     * @return
     */
    public static HashMap<String, String> selFreeName(Context context, String pk_material) {
        HashMap<String, String> freeName = new HashMap<>();
        // An empty material key returns the global attribute captions instead; e.g. a row with
        // propindex 3 and showname Color yields key vfree3name mapped to Color.
        if (ValueFormat.isNull(pk_material)) {
            String sql = "select * from mapp_bd_freename";
            List<HashMap<String, String>> list = DBCrud.select(context, sql);
            if (list != null && list.size() > 0) {
                for (HashMap<String, String> item : list) {
                    freeName.put("vfree" + item.get("propindex") + "name", item.get("showname"));
                }
            }
        } else {
            String sql = "select * from mapp_bd_material where pk_material='" + escapeLiteral(pk_material) + "' ";
            HashMap<String, String> material = DBCrud.selectOneRow(context, sql);
            if (material != null && material.size() > 0) {
                // Only columns vfree1 to vfree10 are checked and empty values are skipped, so the
                // map holds just the attributes this material names.
                for (int i = 1; i <= 10; i++) {
                    if (material.containsKey("vfree" + i)) {
                        String vfree = material.get("vfree" + i);
                        if (!ValueFormat.isNull(vfree)) {
                            freeName.put("vfree" + i + "name", vfree);
                        }
                    }
                }
            }
        }

        return freeName;
    }

    /**
     * 获取sku信息
     *
     * @param context
     * @param skuId
     * @return
     */
    public static HashMap<String, String> selSKUInfo(Context context, String skuId) {
        HashMap<String, String> skuInfo = new HashMap<>();
        String sql = "select * from mapp_bd_sku where id='" + escapeLiteral(skuId) + "' and isDeleted = 'false'";
        skuInfo = DBCrud.selectOneRow(context, sql);
        //查询sku特征项
        sql = "select dv.item as v_item,dv.showItem as v_showItem,d.item as d_item,d.showItem as d_showItem from mapp_bd_material_defval dv "
                + "left join mapp_bd_material_def d on d.item = dv.item "
                + "where dv.id = '" + escapeLiteral(skuId) + "' and d.classId = 'productSku' and d.isDeleted = 'N' order by d.orderNum";
        List<HashMap<String, String>> skudefs = DBCrud.select(context, sql);
        String skudef = "";
        for (int i = 0; i < skudefs.size(); i++) {
            HashMap<String, String> def = skudefs.get(i);
            // Each feature adds label:value; so features Size L then Color Red give
            // Size:L;Color:Red; in orderNum order, and no features leave an empty string.
            skudef += def.get("d_showItem") + ":" + def.get("v_showItem") + ";";
        }
        skuInfo.put("skudef", skudef);
        //查询商品特征值
        //物料Id
        sql = "select m.pk_material from mapp_bd_material m left join mapp_bd_sku s on s.productId = m.pk_material where s.id = '" + escapeLiteral(skuId) + "'";
        HashMap<String, String> material = DBCrud.selectOneRow(context, sql);
        sql = "select dv.item as v_item,dv.showItem as v_showItem,d.item as d_item,d.showItem as d_showItem from mapp_bd_material_defval dv " +
                "left join mapp_bd_material_def d on d.item = dv.item " +
                "where dv.pk_material = '" + escapeLiteral(material.get("pk_material")) + "' and d.classId = 'productArchive' and d.isDeleted = 'N' order by d.orderNum";
        List<HashMap<String, String>> productdefs = DBCrud.select(context, sql);
        String productdef = "";
        for (int i = 0; i < productdefs.size(); i++) {
            HashMap<String, String> def = productdefs.get(i);
            productdef += def.get("d_showItem") + ":" + def.get("v_showItem") + ";";
        }
        skuInfo.put("productdef", productdef);
        return skuInfo;

    }

    /**
     * 判断仓库是否支持现存量
     *
     * @param context
     * @param pk_stordoc
     * @return
     */
    public static boolean getCsflag(Context context, String pk_stordoc) {
        //判断仓库是否支持现存量
        String sql = "select csflag from mapp_bd_stordoc where pk_stordoc='" + escapeLiteral(pk_stordoc) + "'";
        String csflag = DBCrud.selectOne(context, sql);
        // Both Y and true count as supporting on-hand stock; null or any other value gives false.
        if ("Y".equals(csflag) || "true".equals(csflag)) {
            return true;
        }
        return false;
    }

    /**
     * 获取物料信息
     *
     * @param context
     * @param pk_material
     * @return
     */
    public static HashMap<String, String> getBd_material(Context context, String pk_material) {
        String sql = "select * from mapp_bd_material where pk_material='" + escapeLiteral(pk_material) + "' ";
        return DBCrud.selectOneRow(context, sql);
    }

    /**
     * Doubles each single quote so the value stays inside one SQL string literal, e.g. a'b becomes
     * a''b; String.valueOf turns null into the text null.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }


}
