/*
 * Builds the request bodies, mostly JSON strings or objects, that the app sends to its backend.
 * Most builders start an "nccontext" envelope from the session values in Pfxx and
 * SharedPreferenceUtil, then merge in caller-supplied maps or JSON. The bill upload builders work
 * in the same way each time. They group body rows into bills by key fields, hang sub-rows under
 * their body row by pk_item, and drop fields that are listed in jsonNotUploadField or that have
 * empty values. For one tenant and bill type, uploadRwdd hands off to uploadPK4331_4CRwdd, which
 * first splits body rows and redistributes sub-row quantities. getSubassembly reads detail rows
 * from the local database for the outsourcing backflush upload.
 */
package com.miravo.api;

import android.content.Context;

import com.miravo.db.DBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.ui.listener.Encrypt;
import com.miravo.util.DateUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and reads session values such as org, group, warehouse and version from
 * Pfxx at call time, so each payload reflects whatever is current when it is built.
 */
public class JsonInfo {
    /**
     * Returns {"nccontext":{...}} plus every top-level key of datas. Entries from body are merged
     * into nccontext after all defaults are set, so a body entry with the same name as a default,
     * for example pk_org, replaces it.
     */
    public static String getPfxxBase(JSONObject datas,String doctype, String returntype,HashMap<String,String> body) throws Exception{
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("user", Pfxx.getLoginUserName());
        nccontext.put("password", Pfxx.getLoginPassword());
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("exsystempassword","");
        nccontext.put("doctype",doctype);
        nccontext.put("returntype", returntype);
        nccontext.put("pk_org", Pfxx.getPk_org());//组织pk
        nccontext.put("pk_group", Pfxx.getPk_group());
        nccontext.put("version", Pfxx.getVersion());
        // The key is spelled "levle" exactly as shown; the value is the stored Rzjb setting, or
        // "5" when ValueFormat.isNullDefault treats that setting as empty.
        nccontext.put("levle", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        // Only the exact value "en" maps to "english"; any other language code, including null,
        // sends "simpchn".
        nccontext.put("langcode", "en".equals(Pfxx.langcode)?"english":"simpchn");
        nccontext.put("dbizdate", Pfxx.dbizDate);// 默认当前业务系统时间
        // Whichever branch runs, it overwrites the dbizdate put just above: the business date when
        // the "isbusinessdate" preference is true, otherwise today's device date from DateUtil.
        if(SharedPreferenceUtil.getBooleanData("isbusinessdate")) {
            nccontext.put("dbizdate", Pfxx.dbizDate);
        }else {
            nccontext.put("dbizdate", DateUtil.getLocalDate());//未启用业务日期时使用本机日期
        }
        nccontext.put("isautosign",Pfxx.isAutoSign()?"Y":"N");                //是否生成签名true-自动生成，false-人工签名
        nccontext.put("contcode", Pfxx.getSqmcode());

        // Read in every case, but it is sent only when the app is not set to private cloud.
        String gatewayUrl = SharedPreferenceUtil.getStringData("gatewayUrl");
        // Private cloud and public gateway are exclusive: a request carries either isPrivate plus
        // a fixed bipaddr, or gatewayUrl, never both.
        if(Pfxx.getIsPrivateCloud()){//私有云不获取服务器地址
            nccontext.put("isPrivate", "Y");
            nccontext.put("bipaddr", "http://192.168.3.6");
        }else{
            nccontext.put("gatewayUrl", gatewayUrl);
        }

        // Only this overload sends pdaoperation; the DataManagerVO overload below leaves it out.
        nccontext.put("pdaoperation", "bcbillbusinessservice");
        // The order matters: body overrides nccontext defaults first, then the envelope is
        // attached, and datas is merged last at the top level, so a datas key named "nccontext"
        // would replace the whole envelope.
        addJsonObject(body, nccontext);
        json.put("nccontext", nccontext);
        addJsonObject(datas,json);
        return json.toString();
    }

    /**
     * Builds the same envelope as the overload above, with four differences: dbizdate is always
     * the business date, with no device-date fallback; there is no pdaoperation; tenant-specific
     * keys are added; and a byproduct flag depends on the VO. vo must not be null, because
     * getIdata is called at once.
     */
    public static String getPfxxBase(JSONObject datas,String doctype, DataManagerVO vo, String returntype,HashMap<String,String> body) throws Exception{
        Integer idata = vo.getIdata();
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("user", Pfxx.getLoginUserName());
        nccontext.put("password", Pfxx.getLoginPassword());
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("exsystempassword","");
        nccontext.put("doctype",doctype);
        nccontext.put("returntype", returntype);
        nccontext.put("pk_org", Pfxx.getPk_org());              //组织pk
        nccontext.put("pk_group", Pfxx.getPk_group());
        nccontext.put("version", Pfxx.getVersion());
        nccontext.put("levle", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        nccontext.put("langcode", "en".equals(Pfxx.langcode)?"english":"simpchn");
        nccontext.put("dbizdate", Pfxx.dbizDate);// 默认当前业务系统时间
        nccontext.put("isautosign",Pfxx.isAutoSign()?"Y":"N");                //是否生成签名true-自动生成，false-人工签名
        nccontext.put("contcode", Pfxx.getSqmcode());

        String uid = SharedPreferenceUtil.getStringData("tenantId");
        // The tenant id stored at login is compared with three fixed values; any other tenant, or
        // no stored tenant, adds neither isdownmaterlist nor tenantId.
        if("z7nomtvi".equals(uid)||"g9exe6pl".equals(uid)||"z221c6lc".equals(uid)){
            if(!"4RJquery".equals(doctype) && !"SF4RJquery".equals(doctype)  && !"SF4Rquery".equals(doctype)&& !"4Rquery".equals(doctype)) {//入出库单号不需添加参数
                nccontext.put("isdownmaterlist", "Y");//是否下载表体行（物料清单）
                nccontext.put("tenantId", uid);
            }
        }

        // Only for this doctype: idata 312 sends byproduct "N", idata 313 sends "Y", and any other
        // value leaves the key out. Because idata is an Integer compared with int literals, a null
        // idata throws NullPointerException on this path.
        if("55A2_4Dquery".equals(doctype)){
            if(312 == idata) {
                nccontext.put("byproduct", "N");
            }else if(313 == idata){
                nccontext.put("byproduct", "Y");
            }
        }
        String gatewayUrl = SharedPreferenceUtil.getStringData("gatewayUrl");

        if(Pfxx.getIsPrivateCloud()){//私有云不获取服务器地址
            nccontext.put("isPrivate", "Y");
            nccontext.put("bipaddr", "http://192.168.3.6");
        }else{
            nccontext.put("gatewayUrl", gatewayUrl);
        }

        addJsonObject(body, nccontext);
        json.put("nccontext", nccontext);
        addJsonObject(datas,json);
        return json.toString();
    }

    /**
     * Copies each top-level key of datas into to, replacing any key with the same name; a null
     * datas leaves to unchanged.
     */
    private static void addJsonObject(JSONObject datas, JSONObject to) throws JSONException {
        if(datas==null){
            return;
        }
        Iterator<String> it = datas.keys();
        while (it.hasNext()){
            String key = it.next();
            to.put(key,datas.get(key));
        }
    }

    /**
     * Entries whose value ValueFormat.isNull reports as empty are skipped, so an empty caller
     * value never blanks a default already set in to. A null or empty map is a no-op.
     */
    private static void addJsonObject(HashMap<String,String> hashMap, JSONObject to) throws JSONException {
        if(hashMap==null||hashMap.size()==0){
            return;
        }
        for (String s : hashMap.keySet()) {
                if(!ValueFormat.isNull(hashMap.get(s))){
                    to.put(s,hashMap.get(s));
                }
        }
    }

    /**
     * Produces a fixed-layout XML string for one image. billpk fills both parentPath and billpk,
     * imgbytes fills imgvalue, and the creator element takes the logged-in user from Pfxx. All
     * values are inserted into the markup as given.
     */
    public static String getUploadImgFile(String billpk, String filename, String creator, String imgbytes) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ")
                .append("<datafromnc>")
                .append("\t  <bills>")
                .append("\t\t  <bill>")
                .append("\t\t\t  <parentPath>" + billpk + "</parentPath> ")
                .append("\t\t\t  <fileName>" + filename + "</fileName> ")
                .append("\t\t\t  <creator>" + Pfxx.getLoginUser() + "</creator> ")
                .append("\t\t\t  <billpk>" + billpk + "</billpk> ")
                .append("\t\t\t  <fileLength>43</fileLength> ")
                .append("\t\t\t  <imgvalue>" + imgbytes + "</imgvalue> ")
                .append("\t\t  </bill>")
                .append("\t  </bills>")
                .append("</datafromnc>");
        return sb.toString();
    }

    /**
     * Builds the paging query for data downloads, wrapped as {"queryinfos":{...}}. Several values
     * are condition fragments rather than bare values. For example, an org pk of A1 becomes "in
     * ('A1','666666')" and a group pk of G1 becomes "='G1'".
     */
    public static JSONObject getDataDownJson(int dataType, int totalRows, int startRowNumber, int endRowNumber, int pageIndex, int pageSize, String lastTs, String totalIdentity, JSONObject datas) throws JSONException {
        JSONObject json = new JSONObject();
        // A null or empty lastTs sends no lastts at all. dataType 104 sends the timestamp
        // unchanged; every other type sends a ">=" fragment, for example X becomes ">='X'".
        if (lastTs != null && !"".equals(lastTs)) {
            if(dataType == 104){
                json.put("lastts", lastTs);
            }else{
                json.put("lastts", ">='"+lastTs+"'");//大于等于最后更新时间
            }
        }
        json.put("totalRows", totalRows);
        json.put("startRowNumber", startRowNumber);
        json.put("endRowNumber", endRowNumber);
        json.put("pageIndex", pageIndex);
        json.put("pageSize", pageSize);//分页下载时每页行数
        json.put("pk_org","in ('"+Pfxx.getPk_org()+"','666666')");//库存组织

        json.put("pk_group", "='"+Pfxx.getPk_group()+"'");//所属集团
        json.put("pk_stordoc", "='"+Pfxx.getPk_stordoc()+"'");// 当前仓库

        // Rack keys are added only when a current rack is set and dataType is 851 or 852; 852 also
        // adds isTh "Y". For any other type the rack is ignored even when one is set.
        if (!ValueFormat.isNull(Pfxx.getPk_rack()) && (dataType == 851 || dataType == 852)) {
            json.put("pk_rack", Pfxx.getPk_rack());// 当前货位
            json.put("isRackMng", "Y");
            // 指定仓库为货位管理仓库时增加isRackMng字段
            json.put("isScm", "Y");
            if(dataType == 852){
                json.put("isTh", "Y");
            }
        }
        // datas is merged last, so any caller key replaces the defaults above, including the
        // quoted condition fragments.
        addJsonObject(datas,json);
        JSONObject result = new JSONObject();
        result.put("queryinfos", json);
        return result;
    }
    /**
     * @Title: getTestConnJson
     * @Description: (测试连接json)
     * @return String
     * @throws Exception
     */
    public static String getTestConnJson() throws Exception {
        // The connection test sends fixed user and password values of "0" and only the system,
        // level, language and version keys, with no org, date or gateway data.
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("user", "0");
        nccontext.put("password", "0");
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("exsystempassword","");
        nccontext.put("levle", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        nccontext.put("langcode", "en".equals(Pfxx.langcode)?"english":"simpchn");
        nccontext.put("version", Pfxx.getVersion());
        json.put("nccontext", nccontext);
        return json.toString();
    }

    /**
     * Builds exactly the same JSON as getTestConnJson; both read only language, level and version
     * from the session.
     */
    public static String getLogoutJson() throws Exception {
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("user", "0");
        nccontext.put("password", "0");
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("exsystempassword","");
        nccontext.put("levle", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        nccontext.put("langcode", "en".equals(Pfxx.langcode)?"english":"simpchn");
        nccontext.put("version", Pfxx.getVersion());
        json.put("nccontext", nccontext);
        return json.toString();
    }

    /**
     * For the U8C version, the password is sent as an MD5 digest with a SHA digest and the device
     * IP beside it. For any other version, it is sent unchanged. In the U8C branch, version is
     * written twice; the later put stores Pfxx.getVersion(), which equals U8C in that branch.
     */
    public static String getLoginInfoJson(Context context, String userName, String password) throws Exception {
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("user", userName);
        if(Pfxx.U8C.equals(Pfxx.getVersion())){//U8C同时传MD5与SHA加密后的密码
            String md5pass = Encrypt.md5(password);
            String ip = Pfxx.getIp(context);
            String shapas = Encrypt.encryptToSHA(password);
            nccontext.put("password", md5pass);
            nccontext.put("shapass_word", shapas);
            nccontext.put("ip", ip);
            nccontext.put("version", "U8C");
        }else {
            nccontext.put("password", password);

        }
        nccontext.put("orgcode", Pfxx.getOrgcode());
        nccontext.put("groupcode", Pfxx.getGroupcode());
        nccontext.put("contcode", Pfxx.getSqmcode());
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("exsystempassword","");
        nccontext.put("levle", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        nccontext.put("langcode", "en".equals(Pfxx.langcode)?"english":"simpchn");
        nccontext.put("version", Pfxx.getVersion());
        json.put("nccontext", nccontext);
        return json.toString();
    }

    /**
     * Unlike the three-argument overload, tenantId and gatewayUrl come from the caller rather than
     * from preferences, and orgcode is the only org key sent. The private-cloud choice is the same
     * as in getPfxxBase.
     */
    public static String getLoginInfoJson(Context context, String userName, String password, String tenantId,String gatewayUrl) throws Exception {
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("user", userName);
        // The password goes through Encrypt.cryptoEncrypt.
        nccontext.put("password", Encrypt.cryptoEncrypt(password));
        nccontext.put("orgcode", Pfxx.getOrgcode());
        nccontext.put("tenantId", tenantId);
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("exsystempassword","");
        nccontext.put("levle", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        nccontext.put("langcode", "en".equals(Pfxx.langcode)?"english":"simpchn");
        nccontext.put("version", Pfxx.getVersion());

        if(Pfxx.getIsPrivateCloud()){
            nccontext.put("isPrivate", "Y");
            nccontext.put("bipaddr", "http://192.168.3.6");
        }else{
            nccontext.put("gatewayUrl",gatewayUrl);
        }
        json.put("nccontext", nccontext);
        return json.toString();
    }

    /**
     * Returns a JSON string, not XML: an nccontext carrying org, license code, version, the
     * current timestamp as ts, and the scan key array under data.
     */
    public static String getScankeyInfoXml(Context context, JSONArray json_scankey) throws Exception {
        JSONObject json = new JSONObject();
        JSONObject nccontext = new JSONObject();
        nccontext.put("pk_org", Pfxx.getPk_org());
        nccontext.put("contcode", Pfxx.getSqmcode());
        nccontext.put("exsystemcode", "BarCode99");
        nccontext.put("version", Pfxx.getVersion());
        nccontext.put("ts", ValueFormat.getNowDateTime());
        nccontext.put("data", json_scankey);
        json.put("nccontext", nccontext);
        return json.toString();
    }

    /**
     * Each barcode becomes its own bill with only a head, so N barcodes give N bills and an empty
     * array gives an empty billinfos; a null array throws on the for-each. tmsd is "Y" or "N" for
     * every barcode alike.
     */
    public static JSONObject uploadLockBarcode(String[] vbarcode, boolean isTmsd) throws JSONException {
        JSONArray billinfos = new JSONArray();//整个json
        for (String s : vbarcode) {
            JSONObject head = new JSONObject();
            head.put("pk_group", Pfxx.getPk_group());
            head.put("pk_org", Pfxx.getPk_org());
            head.put("vbarcode", s);
            head.put("tmsd", isTmsd ? "Y" : "N");
            JSONObject billinfo = new JSONObject();//封装一个单据
            billinfo.put("head", head);
            billinfos.put(billinfo);
        }
        JSONObject json = new JSONObject();
        json.put("billinfos", billinfos);
        return json;//返回上传后台的json
    }


    /*
     * @Title: uploadRwdd
     * @Description: (组装task json)
     * @param head 表头
     * @param body 表体列表
     * @param subBody 次级表体列表
     * @param keyIndex 同任务按前n个键分组
     * @return JSONObject
     * @throws JSONException
     */
    public static JSONObject uploadRwdd(
            Context context, HashMap<String, String> head, List<HashMap<String, String>> body,
            List<HashMap<String, String>> subBody, String[] keyIndex, Set<String> jsonNotUploadField)
            throws JSONException {
        // For one fixed tenant, a "4331_4Csave" bill is built entirely by uploadPK4331_4CRwdd and
        // returned as is; every other tenant or bill type goes through the general build below.
        String tenantId = SharedPreferenceUtil.getStringData("tenantId");
        if("bj3py1go".equals(tenantId)){
            if("4331_4Csave".equals(head.get("commitbilltype"))){
                return uploadPK4331_4CRwdd(context, head, body, subBody, keyIndex, jsonNotUploadField);
            }
        }

        HashMap<String,List<HashMap<String,String>>> bmap = new HashMap<>();
        // bmap is filled only for "46_sfsave" and is read only under the same bill-type check
        // further down, so for other types it stays empty.
        if("46_sfsave".equals(head.get("commitbilltype"))){//如果是委外回冲，获取委外组件明细参数,key-表体id
            bmap = getSubassembly(context,subBody);
        }
        HashMap<String, List<HashMap<String, String>>> keyIndexHead = new HashMap<>();
        // Body rows are grouped into bills by a key joined from the keyIndex fields. With keyIndex
        // {"a","b"}, a row with a=1 and b=2 gets key "#1#2", and every row sharing those values
        // lands in the same bill. With no keyIndex, every key is "" and all rows form one bill.
        // Rows keep their input order within a bill, but bills follow HashMap order.
        for (HashMap<String, String> hs : body) {
            String key = "";
            if (keyIndex != null && keyIndex.length > 0) {
                for (String string : keyIndex) {
                    key += "#" + ValueFormat.strToStr(hs.get(string));
                }
            }
            List<HashMap<String, String>> keyList = keyIndexHead.get(key);
            if (keyList == null) {
                keyList = new ArrayList<>();
            }
            keyList.add(hs);
            keyIndexHead.put(key, keyList);
        }

        // Sub-rows are grouped by pk_item in input order; a sub-row without pk_item goes under the
        // null key and matches only a body row whose pk_item is also missing.
        HashMap<String, List<HashMap<String, String>>> subBodyMap = new HashMap<>();
        if (subBody != null && subBody.size() > 0) {
            for (int i = 0; i < subBody.size(); i++) {
                String pk_item = subBody.get(i).get("pk_item");
                if (subBodyMap.containsKey(pk_item)) {
                    subBodyMap.get(pk_item).add(subBody.get(i));
                } else {
                    List<HashMap<String, String>> pkList = new ArrayList<>();
                    pkList.add(subBody.get(i));
                    subBodyMap.put(pk_item, pkList);
                }
            }
        }

        JSONArray billinfos = new JSONArray();//整个json
        Iterator<String> keys = keyIndexHead.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            List<HashMap<String, String>> keyList = keyIndexHead.get(key);
            if(keyList==null){
                continue;
            }

            // 封装head
            JSONObject headObj = new JSONObject();
            // Session org, group and warehouse are written first, so a non-empty head entry with
            // the same name overrides them.
            headObj.put("pk_group", Pfxx.getPk_group());
            headObj.put("pk_org", Pfxx.getPk_org());
            headObj.put("pk_stordoc", Pfxx.getPk_stordoc());
            // 仓库名称为空时按pk_stordoc从参照表查询
            headObj.put("stordoc_name",
                    ValueFormat.isNull(Pfxx.getStordoc_name()) ? RefDBCrud.getNameByID(context,
                            RefDBCrud.REF_STOR, null, Pfxx.getPk_stordoc()) : Pfxx
                            .getStordoc_name());
            Iterator<String> headIt = head.keySet().iterator();
            while (headIt.hasNext()) {
                String headKey = headIt.next();
                if (jsonNotUploadField.contains(headKey) || ValueFormat.isNull(head.get(headKey))) {//不处理
                    continue;
                }
                headObj.put(headKey, head.get(headKey));
            }

            // Every row in a group has the same keyIndex values by construction, so the first row
            // supplies them for the bill head.
            if (keyIndex != null && keyIndex.length > 0) {
                for (String string : keyIndex) {
                    headObj.put(string, keyList.get(0).get(string));
                }
            }

            //封装items
            JSONArray itemArray = new JSONArray();
            // Each body row becomes an item with its non-excluded, non-empty fields. The item is
            // appended only inside the sub-row check below, so a body row with no matching
            // sub-rows is left out of items. A bill whose rows all lack sub-rows is sent with an
            // empty items array.
            for (HashMap<String, String> item_map : keyList) {
                JSONObject itemObj = new JSONObject();
                Iterator<String> it = item_map.keySet().iterator();// 表体遍历
                while (it.hasNext()) {
                    String ketStr = it.next();
                    if (jsonNotUploadField.contains(ketStr)) {
                        continue;
                    }
                    if (!ValueFormat.isNull(item_map.get(ketStr))) {
                        itemObj.put(ketStr, item_map.get(ketStr));
                    }
                }

                //封装subBody
                String pk_item = item_map.get("pk_item");
                List<HashMap<String, String>> pkList = subBodyMap.get(pk_item);
                if (pkList != null && pkList.size() > 0) {
                    JSONArray bbitemArray = new JSONArray();
                    for (HashMap<String, String> subRow : pkList) {
                        JSONObject subObj = new JSONObject();
                        Iterator<String> subIt = subRow.keySet().iterator();// 次级子表
                        while (subIt.hasNext()) {
                            String subKeyStr = subIt.next();
                            if (jsonNotUploadField.contains(subKeyStr)) {
                                continue;
                            }
                            if (!ValueFormat.isNull(subRow.get(subKeyStr))) {
                                subObj.put(subKeyStr, subRow.get(subKeyStr));
                            }
                        }
                        // For a backflush, each sub-row carries its component details as bbitemmx,
                        // looked up by the sub-row's id and filtered by the same exclusion and
                        // empty-value rules as the other levels.
                        if("46_sfsave".equals(head.get("commitbilltype"))){//如果是委外回冲,需传明细
                            JSONArray bbitemmxarr = new JSONArray();
                            List<HashMap<String,String>> list = bmap.get(subRow.get("id"));
                            // bmap has a list, possibly empty, for every sub row id, since
                            // getSubassembly puts one per input row.
                            for (HashMap<String,String> map : list) {
                                JSONObject bbitemmx = new JSONObject();
                                Iterator<String> itt = map.keySet().iterator();
                                while (itt.hasNext()){
                                    String k = itt.next();
                                    if(jsonNotUploadField.contains(k)){
                                        continue;
                                    }
                                    if(!ValueFormat.isNull(map.get(k))){
                                        bbitemmx.put(k, map.get(k));
                                    }
                                }
                                bbitemmxarr.put(bbitemmx);
                            }
                            subObj.put("bbitemmx",bbitemmxarr);
                        }
                        bbitemArray.put(subObj);
                    }

                    itemObj.put("bbitems", bbitemArray);

                    itemArray.put(itemObj);
                }
            }
            // Each group yields one bill of the form {"head":..., "items":[...]}; every item holds
            // its sub-rows as bbitems.
            JSONObject billObj = new JSONObject();
            billObj.put("head", headObj);
            billObj.put("items", itemArray);
            billinfos.put(billObj);
        }

        JSONObject json = new JSONObject();
        json.put("billinfos", billinfos);
        return json;//返回上传后台的json
    }

    /*
    * @Title: uploadPK4331_4CRwdd
    * @Description: (组装task json，按vdef11拆分表体并分配子表数量)
    * @param head 表头
    * @param body 表体列表
    * @param subBody 次级表体列表
    * @param keyIndex 同任务按前n个键分组
    * @return JSONObject
    * @throws JSONException
    */
    public static JSONObject uploadPK4331_4CRwdd(
            Context context, HashMap<String, String> head, List<HashMap<String, String>> body,
            List<HashMap<String, String>> subBody, String[] keyIndex, Set<String> jsonNotUploadField)
            throws JSONException {
        //vdef11中以逗号分隔多个 pk_item:数量，一行表体拆成多行
        List<HashMap<String, String>> newBody = new ArrayList<>();
        // Worked example: a row with pk_item R and vdef11 "P1:3,P2:5" becomes two clones. The
        // first has pk_item P1 and nshouldnum 3, the second pk_item P2 and nshouldnum 5, and both
        // have pk_itemGroup R. A value with no comma, or one whose split gives a single part such
        // as "P1:3," (trailing empty parts are dropped), keeps the row unchanged and without
        // pk_itemGroup. vdef11 must not be null, and each non-empty part must contain a colon.
        for (HashMap<String,String> bodyMap: body){
            String vdef11 = bodyMap.get("vdef11");
            if(vdef11.contains(",") && vdef11.split(",").length > 1){//有多个数据需要重新赋值
                for (String def11 : vdef11.split(",")){
                    if(ValueFormat.isNull(def11)){
                        continue;
                    }

                    String[] def11s = def11.split(":");
                    String pk_item = def11s[0];//自定义项将pk_item记录
                    String nshouldnum = def11s[1];
                    // HashMap.clone gives a separate map, so the puts below change only the new
                    // row and leave the caller's body row as it was.
                    HashMap<String,String> map = (HashMap<String, String>) bodyMap.clone();
                    map.put("pk_itemGroup",bodyMap.get("pk_item"));//原pk_item记入pk_itemGroup
                    map.put("pk_item",pk_item);
                    map.put("nshouldnum",nshouldnum);
                    newBody.add(map);
                }
            }else{
                newBody.add(bodyMap);
            }
        }

        HashMap<String, List<HashMap<String, String>>> bodyPkItemMap = new HashMap<>();
        List<HashMap<String, String>> newBodyCopy;
        if(newBody.size()>0){
            newBodyCopy = new ArrayList<>();
            // newBodyCopy gets independent clones for output, while bodyPkItemMap groups the newBody
            // maps themselves by pk_itemGroup. Unsplit rows without a pk_itemGroup of their own
            // fall under the null key.
            for (HashMap<String,String> bodyMap : newBody) {
                newBodyCopy.add((HashMap<String, String>) bodyMap.clone());
                String pk_item = bodyMap.get("pk_itemGroup");
                if (bodyPkItemMap.containsKey(pk_item)) {
                    List<HashMap<String,String>> list = bodyPkItemMap.get(pk_item);
                    list.add(bodyMap);
                    bodyPkItemMap.put(pk_item,list);
                }else{
                    List<HashMap<String,String>> pkList = new ArrayList<>();
                    pkList.add(bodyMap);
                    bodyPkItemMap.put(pk_item,pkList);
                }
            }
        }else{
            // An empty newBody means body was empty, so the caller's list is used directly and no
            // grouping is done.
            newBodyCopy = body;
        }

        //子表重新初始化
        HashMap<String, List<HashMap<String, String>>> subBodyMap = new HashMap<>();
        // These are the caller's own sub-row maps, keyed by their original pk_item, which matches
        // pk_itemGroup on the split rows; the allocation below changes their quantities in place.
        if (subBody != null && subBody.size() > 0) {
            for (int i = 0; i < subBody.size(); i++) {
                String pk_item = subBody.get(i).get("pk_item");
                if (subBodyMap.containsKey(pk_item)) {
                    subBodyMap.get(pk_item).add(subBody.get(i));
                } else {
                    List<HashMap<String, String>> pkList = new ArrayList<>();
                    pkList.add(subBody.get(i));
                    subBodyMap.put(pk_item, pkList);
                }
            }
        }

        List<HashMap<String, String>> newSubBody = new ArrayList<>();
        // Each split group shares out the sub-rows of its original item among its new rows in
        // vdef11 order. Unsplit rows pass their sub-rows through, and groups without sub-rows add
        // nothing.
        if(bodyPkItemMap.size()>0){
            //按应收数量把子表数量分配到拆分后的表体行，余量归最后一行
            for (String key: bodyPkItemMap.keySet()){
                List<HashMap<String,String>> bodyList = bodyPkItemMap.get(key);
                if(key == null){//未拆分的行，子表原样保留
                    for (HashMap<String,String> bodyMap : bodyList){
                        if(subBodyMap.get(bodyMap.get("pk_item")) != null){
                            newSubBody.addAll(subBodyMap.get(bodyMap.get("pk_item")));
                        }
                    }
                    continue;
                }
                List<HashMap<String,String>> subBodyList = subBodyMap.get(key);
                // A split group whose original item has no sub-rows contributes nothing to
                // newSubBody, and its body rows keep the nnum they were cloned with.
                if(subBodyList == null|| subBodyList.size() == 0 ||bodyList == null||bodyList.size() == 0){
                    continue;
                }
                if(bodyList.size()==1){//只有一行表体，只需要换掉pk_item
                    // This changes the caller's sub-row maps themselves, not clones, so their
                    // pk_item is updated in subBody too.
                    String item = bodyList.get(0).get("pk_item");
                    for (HashMap<String,String> subRow: subBodyList){
                        subRow.put("pk_item",item);
                        newSubBody.add(subRow);
                    }
                }
                else{
                    // Worked example: split rows P1 (needs 3) and P2 (needs 5) share sub-rows S1
                    // (nnum 2) and S2 (nnum 4). For P1, S1 fits whole, so 2 moves over and S1 is
                    // zeroed. S2 covers only the missing 1, so S2 keeps 3 and the loop breaks. For
                    // P2, the last row, S1 is skipped at 0 and S2's remaining 3 moves over. P1
                    // ends with 3 and P2 with 3, even though P2 needs 5.
                    for (int s = 0 ; s < bodyList.size() ; s++){
                        HashMap<String,String> rwrule_item = bodyList.get(s);
                        String pk_item = rwrule_item.get("pk_item");
                        // nshouldnum is read from the grouped row. The write-back below never
                        // changes it, because that loop updates the newBodyCopy clones.
                        Double nshouldnum = ValueFormat.objToDouble(rwrule_item.get("nshouldnum"));
                        Double sumnum = 0.0;//实际数量
                        Double sumassnum = 0.0;//实际辅数量
                        for (HashMap<String,String> subRow: subBodyList){
                            // Sub-rows already emptied for an earlier split row have nnum 0 and
                            // are skipped here, which is how the shared quantity is drawn down
                            // from one split row to the next.
                            if(ValueFormat.objToDouble(subRow.get("nnum"))<=0){//跳过非正数
                                continue;
                            }
                            if(sumnum>=nshouldnum&&s!=(bodyList.size()-1)){//防止前s项多加
                                break;
                            }
                            HashMap<String,String> newSubBodyMap = (HashMap<String, String>) subRow.clone();
                            Double hasnum = ValueFormat.objToDouble(newSubBodyMap.get("nnum"));
                            Double hasassnum = ValueFormat.objToDouble(newSubBodyMap.get("nassistnum"));
                            // The whole source row fits within what this row still needs, or this is
                            // the last row, which takes the remainder, so it is moved over and the
                            // source is zeroed.
                            if(nshouldnum-sumnum>=hasnum||s==(bodyList.size()-1)){
                                sumnum += hasnum;
                                sumassnum += hasassnum;
                                newSubBodyMap.put("nnum",ValueFormat.strToStr(hasnum));
                                newSubBodyMap.put("nassistnum",ValueFormat.strToStr(hasassnum));
                                newSubBodyMap.put("pk_item",rwrule_item.get("pk_item"));
                                newSubBody.add(newSubBodyMap);//移动到新的子表
                                subRow.put("nnum","0");//已分配完，清零原子表数量
                                subRow.put("nassistnum","0");
                            }else{
                                // Only the missing amount is taken. The assistant quantity for it
                                // is converted from the main quantity with the sub-row's
                                // vchangerate through numToCastNum, and the source keeps both
                                // remainders for the next split row.
                                Double subnum = nshouldnum-sumnum;//需要减去的数量
                                String subassnumStr = ValueFormat.numToCastNum(context,ValueFormat.strToStr(subnum), newSubBodyMap.get("vchangerate"));  //需要减去的辅数量
                                newSubBodyMap.put("pk_item",rwrule_item.get("pk_item"));
                                newSubBodyMap.put("nnum",ValueFormat.strToStr(subnum));
                                newSubBodyMap.put("nassistnum",ValueFormat.strToStr(subassnumStr));
                                newSubBody.add(newSubBodyMap);
                                sumnum += subnum;
                                sumassnum += ValueFormat.objToDouble(subassnumStr);
                                subRow.put("nnum",ValueFormat.strToStr(hasnum-subnum));//原子表保留剩余数量
                                subRow.put("nassistnum",ValueFormat.strToStr(hasassnum-ValueFormat.objToDouble(subassnumStr)));
                                break;
                            }
                        }
                        //将body的sumnum加到nnum上
                        for (HashMap<String,String> bodyMap:newBodyCopy){
                            if(pk_item.equals(bodyMap.get("pk_item"))){
                                bodyMap.put("nnum", ValueFormat.strToStr(sumnum));
                                bodyMap.put("nassistnum", ValueFormat.strToStr(sumassnum));
                            }
                        }
                    }
                }
            }
        }

        // Once anything has been allocated, subBody keeps only the newSubBody rows. The caller's
        // list is changed in place.
        if(newSubBody.size()>0){
            subBody.clear();
            for (HashMap<String,String> subMap : newSubBody) {
                subBody.add((HashMap<String, String>) subMap.clone());
            }
        }

        //rwdd按keyIndex分组
        HashMap<String, List<HashMap<String, String>>> keyIndexHead = new HashMap<>();
        // The grouping is the same as in uploadRwdd but runs over newBodyCopy, so bills hold the
        // split rows with their allocated quantities.
        for (HashMap<String, String> hs : newBodyCopy) {
            String key = "";
            if (keyIndex != null && keyIndex.length > 0) {
                for (String string : keyIndex) {
                    key += "#" + ValueFormat.strToStr(hs.get(string));
                }
            }
            List<HashMap<String, String>> keyList = keyIndexHead.get(key);
            if (keyList == null) {
                keyList = new ArrayList<>();
            }
            keyList.add(hs);
            keyIndexHead.put(key, keyList);
        }

        // Rebuilt from the updated subBody, so sub-rows are now matched to body rows by the split
        // pk_item values rather than the original ones.
        subBodyMap = new HashMap<>();
        if (subBody != null && subBody.size() > 0) {
            for (int i = 0; i < subBody.size(); i++) {
                String pk_item = subBody.get(i).get("pk_item");
                if (subBodyMap.containsKey(pk_item)) {
                    subBodyMap.get(pk_item).add(subBody.get(i));
                } else {
                    List<HashMap<String, String>> pkList = new ArrayList<>();
                    pkList.add(subBody.get(i));
                    subBodyMap.put(pk_item, pkList);
                }
            }
        }

        // Bill assembly matches uploadRwdd except that no bbitemmx details are attached. Items
        // without sub-rows are likewise left out.
        JSONArray billinfos = new JSONArray();//整个json
        Iterator<String> keys = keyIndexHead.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            List<HashMap<String, String>> keyList = keyIndexHead.get(key);
            if(keyList==null){
                continue;
            }

            // 封装head
            JSONObject headObj = new JSONObject();
            headObj.put("pk_group", Pfxx.getPk_group());
            headObj.put("pk_org", Pfxx.getPk_org());
            headObj.put("pk_stordoc", Pfxx.getPk_stordoc());
            // 仓库名称为空时按pk_stordoc从参照表查询
            headObj.put("stordoc_name",
                    ValueFormat.isNull(Pfxx.getStordoc_name()) ? RefDBCrud.getNameByID(context,
                            RefDBCrud.REF_STOR, null, Pfxx.getPk_stordoc()) : Pfxx
                            .getStordoc_name());
            Iterator<String> headIt = head.keySet().iterator();
            while (headIt.hasNext()) {
                String headKey = headIt.next();
                if (jsonNotUploadField.contains(headKey) || ValueFormat.isNull(head.get(headKey))) {//不处理
                    continue;
                }
                headObj.put(headKey, head.get(headKey));
            }

            if (keyIndex != null && keyIndex.length > 0) {
                for (String string : keyIndex) {
                    headObj.put(string, keyList.get(0).get(string));
                }
            }

            //封装items
            JSONArray itemArray = new JSONArray();
            for (HashMap<String, String> item_map : keyList) {
                JSONObject itemObj = new JSONObject();
                Iterator<String> it = item_map.keySet().iterator();// 表体遍历
                while (it.hasNext()) {
                    String ketStr = it.next();
                    if (jsonNotUploadField.contains(ketStr)) {
                        continue;
                    }
                    if (!ValueFormat.isNull(item_map.get(ketStr))) {
                        itemObj.put(ketStr, item_map.get(ketStr));
                    }
                }

                //封装subBody
                String pk_item = item_map.get("pk_item");
                List<HashMap<String, String>> pkList = subBodyMap.get(pk_item);
                if (pkList != null && pkList.size() > 0) {
                    JSONArray bbitemArray = new JSONArray();
                    for (HashMap<String, String> subRow : pkList) {
                        JSONObject subObj = new JSONObject();
                        Iterator<String> subIt = subRow.keySet().iterator();// 次级子表
                        while (subIt.hasNext()) {
                            String subKeyStr = subIt.next();
                            if (jsonNotUploadField.contains(subKeyStr)) {
                                continue;
                            }
                            if (!ValueFormat.isNull(subRow.get(subKeyStr))) {
                                subObj.put(subKeyStr, subRow.get(subKeyStr));
                            }
                        }
                        bbitemArray.put(subObj);
                    }

                    itemObj.put("bbitems", bbitemArray);

                    itemArray.put(itemObj);
                }
            }

            JSONObject billObj = new JSONObject();
            billObj.put("head", headObj);
            billObj.put("items", itemArray);
            billinfos.put(billObj);
        }

        JSONObject json = new JSONObject();
        json.put("billinfos", billinfos);
        return json;//返回上传后台的json
    }

    public static JSONObject upload4RBarSub(Context context, HashMap<String, String> head, String[] keyIndex, Set<String> jsonNotUploadField) throws JSONException {
        JSONArray billinfos = new JSONArray();//整个json
        // Builds exactly one bill. The head is filled in the same order as in uploadRwdd, so
        // non-empty, non-excluded head entries override the session org, group and warehouse.
        JSONObject headObj = new JSONObject();
        headObj.put("pk_group", Pfxx.getPk_group());
        headObj.put("pk_org", Pfxx.getPk_org());
        headObj.put("pk_stordoc", Pfxx.getPk_stordoc());
        // 仓库名称为空时按pk_stordoc从参照表查询
        headObj.put("stordoc_name",
                ValueFormat.isNull(Pfxx.getStordoc_name()) ? RefDBCrud.getNameByID(context,
                        RefDBCrud.REF_STOR, null, Pfxx.getPk_stordoc()) : Pfxx
                        .getStordoc_name());
        Iterator<String> headIt = head.keySet().iterator();
        while (headIt.hasNext()) {
            String headKey = headIt.next();
            if (jsonNotUploadField.contains(headKey) || ValueFormat.isNull(head.get(headKey))) {//不处理
                continue;
            }
            headObj.put(headKey, head.get(headKey));
        }

        JSONArray itemArray = new JSONArray();//即使表体为空，也要有items属性
        //构建一个billinfo
        JSONObject billObj = new JSONObject();
        billObj.put("head", headObj);
        billObj.put("items", itemArray);
        billinfos.put(billObj);

        JSONObject json = new JSONObject();
        json.put("billinfos", billinfos);
        return json;//返回上传后台的json
    }

    /**
     * 上传子码数据（扫主码下载子码的场景）
     * @param context
     * @param headMap
     * @param map
     * @return
     * @throws JSONException
     */
    public static JSONObject getMapJson(Context context,HashMap<String, String> headMap,HashMap<String, String> map) throws JSONException {
        // Builds the nesting billinfos[0].items[0].bbitems[0] around the single row in map. No
        // jsonNotUploadField filter applies here; only empty values are dropped from headMap and
        // map.
        JSONObject headObj = new JSONObject();
        headObj.put("pk_group", Pfxx.getPk_group());
        headObj.put("pk_org", Pfxx.getPk_org());
        headObj.put("pk_stordoc", Pfxx.getPk_stordoc());
        // 仓库名称为空时按pk_stordoc从参照表查询
        headObj.put("stordoc_name",
                ValueFormat.isNull(Pfxx.getStordoc_name()) ? RefDBCrud.getNameByID(context,
                        RefDBCrud.REF_STOR, null, Pfxx.getPk_stordoc()) : Pfxx
                        .getStordoc_name());
        Iterator<String> headIt = headMap.keySet().iterator();
        while (headIt.hasNext()) {
            String headKey = headIt.next();
            // Only non-empty head entries are copied, and they come after the session defaults, so
            // a head value such as pk_stordoc replaces the current warehouse.
            if (!ValueFormat.isNull(headMap.get(headKey))) {//处理
                headObj.put(headKey, headMap.get(headKey));
            }

        }
        JSONObject billObj = new JSONObject();
        billObj.put("head", headObj);
        // The single item object holds only bbitems, with no body fields of its own.
        JSONObject subobj = new JSONObject();
        JSONObject bobj = new JSONObject();
        Iterator<String> subIt = map.keySet().iterator();
        while (subIt.hasNext()) {
            String subKey = subIt.next();
            if (!ValueFormat.isNull(map.get(subKey))) {//处理
                bobj.put(subKey, map.get(subKey));
            }
        }
        JSONArray subbodyarr = new JSONArray();
        subbodyarr.put(bobj);
        subobj.put("bbitems",subbodyarr);
        JSONArray itemArray = new JSONArray();
        itemArray.put(subobj);


        billObj.put("items", itemArray);
        JSONArray billinfos = new JSONArray();
        billinfos.put(billObj);

        JSONObject result = new JSONObject();
        result.put("billinfos", billinfos);
        return result;
    }

    //委外回冲根据表体的id查询代码件明细，key-表体id
    public static HashMap<String,List<HashMap<String,String>>> getSubassembly(Context context,List<HashMap<String,String>> listC) {
        if(listC == null || listC.size() == 0){//没有子表行时无需查询
            return new HashMap<>();
        }
        // Joins every sub-row id into an IN list. For ids a and b, this builds "('a'," and "'b',"
        // and then trims the last comma to give "('a','b')". The ids are inserted into the SQL
        // text as given.
        Iterator<HashMap<String,String>> it = listC.iterator();
        String sql_where = "(";
        while (it.hasNext()) {
            HashMap<String,String> data = it.next();
            sql_where += "'" + data.get("id")+"',";
        }
        sql_where = sql_where.substring(0,sql_where.length()-1);
        sql_where+=")";
        String sql = "select * from mapp_scm_barcodemx_zj where itemid in " + sql_where;
        List<HashMap<String,String>> listZjC = DBCrud.select(context, sql);

        // Every input row gets an entry keyed by its id, with an empty list when no detail row
        // matches. Every row needs an id, because a null id throws on the equals call.
        HashMap<String,List<HashMap<String,String>>> bmap = new HashMap<>();
        Iterator<HashMap<String,String>> iterator = listC.iterator();
        while (iterator.hasNext()){
            HashMap<String,String> data = iterator.next();
            List<HashMap<String,String>> list = new ArrayList<>();
            for (HashMap<String, String> hashMap : listZjC) {
                if(data.get("id").equals(hashMap.get("itemid"))){
                    list.add(hashMap);
                }
            }
            bmap.put(data.get("id"),list);
        }
        return bmap;
    }


}
