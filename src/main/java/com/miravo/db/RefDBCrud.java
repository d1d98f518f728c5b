/*
 * Builds and runs the SQL behind picker lists of master data such as warehouses, locations,
 * materials, bill types and custom documents. getRefSql maps a refType constant to a query
 * exposing at least pk_id, code and name. getLangRefsql then wraps that query so translated names
 * replace name when the device language is English or Traditional Chinese. selectRefData returns
 * whole lists, while getValueByWhere and its two shortcuts return one column of one matching row.
 * Both fall back from the 特征 type to a lookup by custom-document code when nothing is found.
 * getPrintsql and getPrinttempsql only return language-specific SQL text for the print tables.
 */
package com.miravo.db;

import android.content.Context;

import com.miravo.util.LangugeUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.List;

public class RefDBCrud {
    // 组织
    public static String REF_ORG = "组织";
    // 入库类别
    public static String REF_RKRDCL = "入库类别";
    // 出库类别
    public static String REF_CKRDCL = "出库类别";
    // 仓库
    public static String REF_STOR = "仓库";
    // 物料
    public static String REF_MATERIAL = "物料";
    // 库存状态
    public static String REF_STATE = "库存状态";

    /**
     * Each REF_ value is a refType key compared with equals in getRefSql; the bill-type keys
     * select rows of mapp_bd_billtype by their parentbilltype code.
     */
    public static String REF_CGRKTYPE = "采购入库类别";
    public static String REF_DBRKLLTYPE = "调拨入库类别";
    public static String REF_QTRBILLTYPE = "其它入库类别";

    public static String REF_XSCBILLTYPE = "销售出库类别";
    public static String REF_DBCKLLTYPE = "调拨出库类别";
    public static String REF_QTCBILLTYPE = "其它出库类别";

    public static String REF_WGBGTYPE = "完工报告类别";
    public static String REF_CCPBILLTYPE = "产成品类别";
    public static String REF_CLBILLTYPE = "材料出库类别";

    public static String REF_XSTHBILLTYPE = "销售退货类别";
    public static String REF_INVBAS = "物料分类";
    public static String REF_RACK = "货位";
    public static String REF_XTZHBILLTYPE = "形态转换类别";

    public static String REF_PROJECT = "项目";
    public static String REF_CUSTOMER = "客户";
    public static String REF_CURRTYPE = "币种";
    public static String REF_ZIDINGYIDANGAN = "自定义项";
    public static String REF_ZIDINGYIDANGANYL = "自定义项玉林同舟";
    public static String REF_STATEBZ = "库存状态标准";
    public static String REF_ZT = "账套";
    public static String REF_BRAND = "品牌";
    public static String REF_BATCHCODE = "批次档案";

    /**
     * 辅计量 reads conversion rows with their measrate, while 辅计量单位 lists assistant units together
     * with the material's own unit; see getRefSql for both.
     */
    public static String REF_MATERIALCONVERT = "辅计量";
    public static String REF_MATERIALCONVERT2 = "辅计量单位";
    /**
     * 特征 queries custom documents by definition id, and both selectRefData and getValueByWhere
     * retry by definition code when that finds nothing.
     */
    public static String REF_TEZHENG = "特征";
    public static String REF_FREEVALUE = "自由辅助属性";
    public static String REF_SUPPLIER = "供应商";
    public static String REF_DEPT = "部门";
    public static String REF_PSN = "人员";
    public static String REF_ONHANDRACK = "存量货位";

    /**
     * Column aliases used by the ref queries: every branch of getRefSql yields pk_id, code and
     * name, while pk_pid appears only in some branches.
     */
    public static String SELECT_ID = "pk_id";
    public static String SELECT_CODE = "code";
    public static String SELECT_NAME = "name";
    public static String SELECT_PID = "pk_pid";

    /***
     * 获取参照的数据
     *
     * @param context
     * @param refType       参照类型
     * @param refPara
     * @return
     */
    public static List<HashMap<String, String>> selectRefData(Context context, String refType, String refPara) {
        // The ref query is built first and then wrapped for language, so translated names apply to
        // every list type.
        List<HashMap<String, String>> data = DBCrud.select(context, getLangRefsql(getRefSql(context, refType, refPara)));
        // The fallback query runs as written, without the language wrapping applied to the first
        // query.
        if (REF_TEZHENG.equals(refType) && (data == null || data.size() == 0)) {
            // 按定义id查不到时,改按自定义档案编码查询
            data = DBCrud.select(context, "select id pk_id, code, name from mapp_bd_customdoc where custdocdefcode = '" + escapeLiteral(refPara) + "' order by code");
        }
        return data;
    }

    //根据当前客户端语言环境重新组装传递的sql,语句最外层，用refsql别名代替，所有子语句全部直接替换
    public static String getLangRefsql(String refsql) {
        // Only English and Traditional Chinese get translations; a null or any other language
        // returns the SQL unchanged.
        String droidlanguage = LangugeUtil.getLanguage();
        //判断是否英文版和繁体版本
        if (droidlanguage != null && (LangugeUtil.ENUS.equals(droidlanguage) || LangugeUtil.ZHTW.equals(droidlanguage))) {
            // The inner query is aliased refsql and joined on its pk_id, so it must expose pk_id
            // and name; where no translation row exists, the original name is kept.
            refsql = "select (case when lang.fieldval is not null then lang.fieldval else refsql.name end) as name,refsql.*, " +
                    "(case when lang.fieldval is not null then lang.fieldval else refsql.name end) as name " +
                    " from (" + refsql + ") refsql " +
                    " left join mapp_bd_datamanagerfield_dy lang on lang.datamanagerid = refsql.pk_id and lang.fieldlang = '" + (LangugeUtil.ZHTW.equals(droidlanguage) ? "zhtw" : "enus") + "' ";
        }
        return refsql;
    }

    /**
     * 打印类型sql
     *
     * @return
     */
    public static String getPrintsql() {
        String sql = null;
        String droidlanguage = LangugeUtil.getLanguage();
        //判断是否英文版和繁体版本
        if (droidlanguage != null && (LangugeUtil.ENUS.equals(droidlanguage) || LangugeUtil.ZHTW.equals(droidlanguage))) {
            // The language-specific column is aliased to printtype, so callers read the same
            // column name whatever the language; other languages select every column.
            if (LangugeUtil.ZHTW.equals(droidlanguage))
                sql = "select id,printtype_tw as printtype,printtmpid,classname,isdefault,memo from mapp_printset order by id ";
            else
                sql = "select id,printtype_us as printtype,printtmpid,classname,isdefault,memo from mapp_printset order by id ";
        } else {
            sql = "select * from mapp_printset order by id ";
        }
        return sql;
    }

    /**
     * 打印模板sql
     *
     * @return
     */
    public static String getPrinttempsql() {
        String sql = null;
        String droidlanguage = LangugeUtil.getLanguage();
        //判断是否英文版和繁体版本
        if (droidlanguage != null && (LangugeUtil.ENUS.equals(droidlanguage) || LangugeUtil.ZHTW.equals(droidlanguage))) {
            // As with print types, the language-specific name column is aliased to vtemplatename
            // so callers read one column name.
            if (LangugeUtil.ZHTW.equals(droidlanguage))
                sql = "select ctemplateid,vtemplatecode,vtemplatename_tw as vtemplatename,user_code,ipageheight,ipagewidth,ts,dr from mapp_printtemplete order by vtemplatecode ";
            else
                sql = "select ctemplateid,vtemplatecode,vtemplatename_us as vtemplatename,user_code,ipageheight,ipagewidth,ts,dr from mapp_printtemplete order by vtemplatecode ";
        } else {
            sql = "select * from mapp_printtemplete order by vtemplatecode ";
        }
        return sql;
    }


    /**
     * 根据id,获取name
     *
     * @param context
     * @param refType
     * @param refPara
     * @param id
     * @return
     */
    public static String getNameByID(Context context, String refType, String refPara, String id) {
        // Returns name where pk_id or name equals id, i.e. select name from (ref query) where
        // (pk_id='x' or name='x').
        return getValueByWhere(context, refType, refPara, SELECT_NAME, SELECT_ID, id);
    }

    public static String getIDByCode(Context context, String refType, String refPara, String code) {
        // The reverse lookup: returns pk_id where code or pk_id equals the given code.
        return getValueByWhere(context, refType, refPara, SELECT_ID, SELECT_CODE, code);
    }

    /**
     * 按照条件处理name
     *
     * @param context
     * @param refType
     * @param refPara
     * @param selectCol
     * @param where
     * @param whereVal
     * @return
     */
    public static String getValueByWhere(Context context, String refType, String refPara,
                                         String selectCol, String where, String whereVal) {
        String sql = " select " + selectCol;
        //按值查询不受参照列表前100条的限制
        String refsql = getRefSql(context, refType, refPara).replace(" LIMIT 100", "");
        //根据多语情况给name字段重新赋值。
        refsql = getLangRefsql(refsql);
        sql += " from (" + refsql + ") ";
        // A match on either the where column or the selected column is accepted, so a value that
        // is already the wanted one comes back as is; e.g. getIDByCode given an id returns that
        // id.
        sql += " where (" + where + "='" + escapeLiteral(whereVal) + "' or " + selectCol + "='" + escapeLiteral(whereVal) + "')";
        // DBCrud.selectOne yields a single value from the first matching row.
        String value = DBCrud.selectOne(context, sql);
        // The retry uses 自定义项, which differs from 特征, so the recursion goes only one level deep.
        if (REF_TEZHENG.equals(refType) && ValueFormat.isNull(value)) {
            // 与参照列表相同: 按定义id查不到时,改按自定义档案编码查询
            value = getValueByWhere(context, REF_ZIDINGYIDANGAN, refPara, selectCol, where, whereVal);
        }
        return value;
    }

    /***
     * 拼接sql
     *
     * @param context
     * @param refType
     * @param refPara
     * @return
     */
    private static String getRefSql(Context context, String refType, String refPara) {
        // Each branch appends one complete query; a refType matching no constant leaves the buffer
        // empty and an empty string is returned.
        StringBuffer sb = new StringBuffer();
        if (REF_STOR.equals(refType)) { // 仓库
            // An empty or null refPara falls back to the current org from Pfxx.
            if (!"".equals(refPara) && refPara != null) {
                sb.append("select pk_stordoc pk_id,code,name,'' pk_pid from mapp_bd_stordoc where pk_org='" + escapeLiteral(refPara) + "' order by code");
            } else {
                sb.append("select pk_stordoc pk_id,code,name,'' pk_pid from mapp_bd_stordoc where pk_org='" + escapeLiteral(Pfxx.getPk_org()) + "' order by code");
            }
        } else if (REF_RACK.equals(refType)) {// 货位
            sb.append(" select rack1.pk_rack pk_id,rack1.code ,rack1.name ,pk_parent pk_pid from mapp_bd_rack rack1 ");
            // Locations are filtered by the given warehouse, else by Pfxx's current warehouse;
            // pk_pid carries each location's pk_parent.
            if (refPara != null && !"".equals(refPara)) {
                sb.append(" where rack1.pk_stordoc='" + escapeLiteral(refPara) + "' ");
            } else {
                sb.append(" where rack1.pk_stordoc='" + escapeLiteral(Pfxx.getPk_stordoc()) + "' ");
            }
            sb.append(" order by rack1.code ");
        } else if (REF_ONHANDRACK.equals(refType)) {// 存量货位
            sb.append(" select rack1.pk_rack pk_id,rack1.code ,rack1.name ,pk_parent pk_pid from mapp_bd_rack rack1 ");
            if (refPara != null && !"".equals(refPara)) {
                // Here the warehouse always comes from Pfxx and refPara is appended straight after
                // it, so a non-empty refPara must be a whole SQL condition starting with a
                // connector such as and.
                sb.append(" where rack1.pk_stordoc='" + escapeLiteral(Pfxx.getPk_stordoc()) + "'" + refPara);
            } else {
                sb.append(" where rack1.pk_stordoc='" + escapeLiteral(Pfxx.getPk_stordoc()) + "' ");
            }
            sb.append(" order by rack1.code ");
        } else if (REF_ORG.equals(refType)) {// 组织
            sb.append("select pk_stockorg pk_id ,code,name,'' pk_pid,mapp_org_stockorg.* from mapp_org_stockorg  order by code");
        } else if (REF_RKRDCL.equals(refType)) {// 入库
            sb.append("select pk_rdcl pk_id ,rdcode code,rdname name,'' pk_pid from mapp_bd_rdcl  where rdflag=0 order by rdcode");
        } else if (REF_CKRDCL.equals(refType)) {// 出库
            sb.append("select pk_rdcl pk_id ,rdcode code,rdname name,'' pk_pid from mapp_bd_rdcl where rdflag=1 order by rdcode");
        } else if (REF_DEPT.equals(refType)) {// 部门
            sb.append("select pk_dept pk_id ,code,name,pk_fatherorg pk_pid from mapp_org_dept ");
            if (!ValueFormat.isNull(refPara)) {
                // When Pfxx.getVersion() returns SCM5X the department filter uses pk_group,
                // otherwise pk_org; an empty refPara lists all departments.
                if (Pfxx.getVersion().equals("SCM5X")) {
                    sb.append("where pk_group='" + escapeLiteral(refPara) + "'");
                } else {
                    sb.append("where pk_org='" + escapeLiteral(refPara) + "'");
                }
            }
            sb.append(" order by code");
        } else if (REF_PSN.equals(refType)) { //人员
            sb.append("select pk_psndoc pk_id ,psncode as code,psnname as name,'' pk_pid from mapp_bd_psndoc ");
            if (!ValueFormat.isNull(refPara)) {
                // refPara here is a department key, limiting people to that department.
                sb.append(" where pk_deptdoc='" + escapeLiteral(refPara) + "' ");
            }
            sb.append(" order by psncode");
        } else if (REF_CLBILLTYPE.equals(refType)) {// 材料出库类型
            // All bill-type branches share one query shape and differ only in the parentbilltype
            // filter value.
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='4D' order by billtypecode");
        } else if (REF_CCPBILLTYPE.equals(refType)) {// 产成品入库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='46' order by billtypecode");
        } else if (REF_DBRKLLTYPE.equals(refType)) {// 调拨入库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='4E' order by billtypecode");
        } else if (REF_DBCKLLTYPE.equals(refType)) {// 调拨出库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='4Y' order by billtypecode");
        } else if (REF_WGBGTYPE.equals(refType)) {// 完工报告类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='55A4' order by billtypecode");
        } else if (REF_QTRBILLTYPE.equals(refType)) {// 其它入库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='4A' order by billtypecode");
        } else if (REF_QTCBILLTYPE.equals(refType)) {// 其它出库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='4I' order by billtypecode");
        } else if (REF_XSCBILLTYPE.equals(refType)) {// 销售出库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='4C' order by billtypecode");
        } else if (REF_CGRKTYPE.equals(refType)) {// 采购入库类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='15' order by billtypecode");
        } else if (REF_XSTHBILLTYPE.equals(refType)) {// 销售退货类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='SCMSA3' order by billtypecode");
        } else if (REF_XTZHBILLTYPE.equals(refType)) {// 形态转换类型
            sb.append("select pk_billtypeid pk_id ,billtypecode as code,billtypename as name,'' pk_pid from mapp_bd_billtype where  parentbilltype='70' order by billtypecode");
        } else if (REF_MATERIAL.equals(refType)) { // 物料
            // For materials, conversions and free values, refPara is appended after and as raw SQL
            // condition text, not as a quoted value.
            sb.append("select pk_material pk_id ,code code,name name,'' pk_pid,mapp_bd_material.* from mapp_bd_material where 1=1");
            if (refPara != null && !"".equals(refPara)) {
                sb.append(" and " + refPara);
            }
            // The list is capped at 100 rows; getValueByWhere lifts the cap by removing the exact
            // text " LIMIT 100".
            sb.append(" order by code LIMIT 100");
        } else if (REF_INVBAS.equals(refType)) {//物料分类
            // For one tenant id, classes are limited to those linked to the user's department in
            // mapp_bd_materialclass_dept, the department being read from the user's person record.
            String usercode = SharedPreferenceUtil.getStringData("tenantId");
            //所有节点的数据是分级别的
            if ("dpiroo0u".equals(usercode)) {
                //user pk_deptdoc
                String deptPk = DBCrud.selectOne(context, "select pk_deptdoc from mapp_bd_psndoc where user_id = '" + escapeLiteral(SharedPreferenceUtil.getStringData("userId")) + "'");
                sb.append("select pk_marbasclass pk_id ,code,name,pk_parent pk_pid from mapp_marbasclass where 1=1");
                // mc_f climbs pk_parent from the linked classes to collect their ancestors and
                // mc_c descends to collect their descendants; keeping both means every linked
                // class comes with its whole path up to the root.
                sb.append(" and (pk_marbasclass in (with recursive mc_f as (");
                sb.append(" select mc.* from mapp_marbasclass mc join mapp_bd_materialclass_dept dc on dc.pk_materialclass=mc.pk_marbasclass where dc.pk_dept = '" + escapeLiteral(deptPk) + "'");
                sb.append(" union select F.* from mc_f join mapp_marbasclass F on F.pk_marbasclass = mc_f.pk_parent) select pk_marbasclass from mc_f)");
                sb.append("  or pk_marbasclass in (with recursive mc_c as (");
                sb.append("  select mc.* from mapp_marbasclass mc join mapp_bd_materialclass_dept dc on dc.pk_materialclass=mc.pk_marbasclass where dc.pk_dept = '" + escapeLiteral(deptPk) + "'");
                sb.append("  union select C.* from mc_c join mapp_marbasclass C on mc_c.pk_marbasclass = C.pk_parent) select pk_marbasclass from mc_c))");
                sb.append(" order by code ");
            } else {
                sb.append("select pk_marbasclass pk_id ,code code,name name,pk_parent pk_pid from mapp_marbasclass where 1=1");
                sb.append(" order by code ");
            }
        } else if (REF_MATERIALCONVERT.equals(refType)) {//辅计量
            sb.append("select m.pk_measdoc pk_id ,m.code code,m.name name,c.measrate from mapp_bd_materialconvert c left join mapp_bd_measdoc m on c.pk_measdoc = m.pk_measdoc where 1=1");
            if (refPara != null && !"".equals(refPara)) {
                sb.append(" and " + refPara);
            }
            sb.append(" order by m.code ");
        } else if (REF_MATERIALCONVERT2.equals(refType)) {//辅计量单位
            // Assistant-unit rows (rate from mainUnitCount) and the material's main unit (rate
            // '1') are joined with union all, then distinct drops rows identical in all four
            // columns.
            sb.append("select distinct jldw.* from ( ");
            sb.append("select m.pk_measdoc pk_id ,m.code code,m.name name,c.mainUnitCount measrate from mapp_bd_assisunits c left join mapp_bd_measdoc m on c.unit = m.pk_measdoc where 1=1");
            if (refPara != null && !"".equals(refPara)) {
                // The same refPara key filters both halves: as productId on assistant units and as
                // pk_material on the material.
                sb.append(" and productId = '" + escapeLiteral(refPara) + "' ");
            }
            sb.append(" union all ");
            sb.append("select m.pk_measdoc pk_id ,m.code code,m.name name,'1' measrate from mapp_bd_material c left join mapp_bd_measdoc m on c.pk_measdoc = m.pk_measdoc where 1=1 ");
            if (refPara != null && !"".equals(refPara)) {
                sb.append(" and pk_material = '" + escapeLiteral(refPara) + "' ");
            }
            sb.append(" ) jldw ");
        } else if (REF_FREEVALUE.equals(refType)) { // 自由辅助属性
            sb.append("select pk pk_id ,code code,name name,pid pk_pid from mapp_vfreevalue where 1=1");
            if (refPara != null && !"".equals(refPara)) {
                sb.append(" and " + refPara);
            }
            sb.append(" order by code ");
        } else if (REF_STATE.equals(refType)) { // 库存状态
            sb.append("select cstateid pk_id, cstatecode code, cstatename name from mapp_storestate order by code");
        } else if (REF_STATEBZ.equals(refType)) {
            sb.append("select id pk_id,code, name from mapp_bd_stockstatus order by code");
        } else if (REF_PROJECT.equals(refType)) { // 项目
            sb.append("select pk_project pk_id,code, name from mapp_bd_project order by code ");
        } else if (REF_CUSTOMER.equals(refType)) { // 客户
            sb.append("select pk_customer pk_id, code code, name name from mapp_bd_customer order by code");
        } else if (REF_CURRTYPE.equals(refType)) {//币种
            // Currency rows also carry their digit and rounding columns for price and money.
            sb.append("select pk_currtype pk_id, code code, name name, priceDigit,priceRount,moneyDigit,moneyRount from mapp_bd_currency order by code");
        } else if (REF_SUPPLIER.equals(refType)) { //供应商
            sb.append("select cvendorid pk_id, cvendorcode code, cvendorname name from mapp_bd_cvendor order by code");
        } else if (REF_TEZHENG.equals(refType)) { // 特征
            sb.append("select id pk_id, code, name from mapp_bd_customdoc where custdocdefid = '" + escapeLiteral(refPara) + "' order by code");
        } else if (REF_ZIDINGYIDANGAN.equals(refType)) { // 自定义项档案
            sb.append("select id pk_id, code, name from mapp_bd_customdoc where custdocdefcode = '" + escapeLiteral(refPara) + "' order by code");
        } else if (REF_ZIDINGYIDANGANYL.equals(refType)) { // 自定义项档案,memo作为名称
            // memo is shown as name, and the document's own name is kept as numname.
            sb.append("select id pk_id, code,memo name,name numname from mapp_bd_customdoc where custdocdefcode = '" + escapeLiteral(refPara) + "' order by code");
        } else if (REF_BRAND.equals(refType)) {//品牌
            sb.append("select pk_branddoc pk_id, code, name from mapp_bd_branddoc where stopStatus = 'N' order by orderNumber asc");
        } else if (REF_BATCHCODE.equals(refType)) {//批次档案
            // Batch codes come from stock rows, so the code fills pk_id, code and name alike.
            sb.append("select vbatchcode pk_id, vbatchcode code, vbatchcode name from mapp_stock where vbatchcode is not null order by vbatchcode asc");
        }
        return sb.toString();
    }

    /**
     * Doubles single quotes as in PubDBCrud: a'b becomes a''b, and null becomes the text null.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

}
