/*
 * Fills the rows of a bill detail list, one row per string map in dbList, and tracks a checked
 * flag for each row position in checkList. The constructor stores the list and crkflag and seeds
 * checkList with false for each index. getView inflates or reuses a row, builds a multi-line body
 * text from the row map, the tenant id in shared preferences and the head map of the hosting
 * RwddCollectDetailActivity, then fills quantity labels chosen by crkflag and passes the row's
 * checked flag to setListDataStyle. checkList is keyed by position, so its keys match the rows
 * only after initCheckList has run on the current dbList. getView also removes keys from the row
 * maps, so displaying a row changes the adapter's data.
 */
package com.miravo.ui.adapter.rwdd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.ui.rwdd.RwddCollectDetailActivity;
import com.miravo.util.Constans;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.ShowBillInfoUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Row adapter for the detail list; the hosting context is cast to RwddCollectDetailActivity in
 * getView, so it must be that activity.
 */
public class RwddCollectDetailAdapter extends ICBaseTtsAdapter {

    /**
     * Used with TextView.setTextSize(float), which takes scaled pixel (sp) units.
     */
    private static final float LARGE_TEXT_SIZE = 23;

    /**
     * Picks the inbound, outbound or stock-count label set in getView and the outbound branch of
     * the vdef18 lines; the constructor overwrites this default.
     */
    public Integer crkflag = Constans.RKFLAG;
    // 记录checkbox的状态
    Map<Integer, Boolean> checkList = new HashMap<Integer, Boolean>();

    /**
     * Created once in the constructor from context and used to inflate each new row.
     */
    LayoutInflater mInflater;
    /**
     * One map of field name to string value per row; getCount assumes it is non-null.
     */
    List<HashMap<String, String>> dbList;
    /**
     * Used for resources and local database queries, and cast to the activity to read its headMap.
     */
    Context context;

    public RwddCollectDetailAdapter(Context context,
                                    List<HashMap<String, String>> dbList, Integer crkflag) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.crkflag = crkflag;
        initCheckList();
    }

    /**
     * @Title: initCheckList
     * @Description: 初始化ck集合
     */
    public void initCheckList() {
        // Recreates the map if setCKList replaced it with null.
        if (checkList == null)
            checkList = new HashMap<Integer, Boolean>();
        // Clears first so entries from a longer earlier list do not survive; a null or empty
        // dbList leaves the map empty.
        checkList.clear();
        if (dbList != null && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                // For example, three rows give {0=false, 1=false, 2=false}.
                checkList.put(i, false);
            }
        }
    }

    /**
     * Returns the adapter's own map, so changes by the caller show up in later getView calls.
     */
    public Map<Integer, Boolean> getCheckList() {
        return checkList;
    }

    /**
     * Builds a new set of the positions marked true; for {0=false, 1=true, 2=true} it returns {1,
     * 2}.
     */
    public Set<Integer> getCheckSet() {
        Set<Integer> retSet = new HashSet<Integer>();
        for (Integer index : checkList.keySet()) {
            if (checkList.get(index)) {
                retSet.add(index);
            }
        }
        return retSet;
    }

    /**
     * Replaces the map object itself, so the adapter and the caller then share the same map.
     */
    public void setCKList(Map<Integer, Boolean> checkList) {
        this.checkList = checkList;
    }

    /**
     * Overwrites the flag for one position, or adds an entry if the key is not yet present.
     */
    public void setCheckList(int key, boolean value) {
        checkList.put(key, value);
    }

    public List<HashMap<String, String>> getDbList() {
        return dbList;
    }

    /**
     * Only swaps the list; checkList keeps its old keys until initCheckList is called.
     */
    public void setDbList(List<HashMap<String, String>> dbList) {
        this.dbList = dbList;
    }

    @Override
    public int getCount() {
        return dbList.size();
    }

    // 放大字体的行(55A2_TO_55A4_TO_46)与其他行不互相复用视图, 字体不会带到别的行
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for enlarged-text rows and 0 otherwise, which stays inside the 0..1 range that
        // getViewTypeCount allows.
        return "55A2_TO_55A4_TO_46".equals(dbList.get(position).get("commitbilltype")) ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers read rows through getDbList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Read on every bind; the tenant id selects which extra lines are appended to the body
        // text below.
        String tenantId = SharedPreferenceUtil.getStringData("tenantId");
        // A new row is inflated only when the list has no recycled view; the holder caches the
        // view lookups so reuse skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_rwdd_detail, null);
            holder = new ViewHolder();
            holder.ll_groupnumber = (LinearLayout) convertView
                    .findViewById(R.id.ll_groupnumber);
            holder.tv_groupnumber = (TextView) convertView
                    .findViewById(R.id.tv_groupnumber);
            holder.tv_rowno = (TextView) convertView
                    .findViewById(R.id.tv_rowno);
            holder.tv_cinvcode = (TextView) convertView
                    .findViewById(R.id.tv_cinvcode);
            holder.tv_cinvname = (TextView) convertView
                    .findViewById(R.id.tv_cinvname);
            holder.tv_bodyinfo = (TextView) convertView
                    .findViewById(R.id.tv_bodyinfo);
            holder.tv_cunitid1 = (TextView) convertView
                    .findViewById(R.id.tv_cunitid1);
            holder.tv_cunitid2 = (TextView) convertView
                    .findViewById(R.id.tv_cunitid2);
            holder.tv_castunitid1 = (TextView) convertView
                    .findViewById(R.id.tv_castunitid1);
            holder.tv_castunitid2 = (TextView) convertView
                    .findViewById(R.id.tv_castunitid2);
            holder.layout_yingshou = (LinearLayout) convertView
                    .findViewById(R.id.layout_yingshou);
            holder.tv_zyingshoutext = (TextView) convertView
                    .findViewById(R.id.tv_zyingshoutext);
            holder.tv_zyingshou = (TextView) convertView
                    .findViewById(R.id.tv_zyingshou);
            holder.tv_fyingshoutext = (TextView) convertView
                    .findViewById(R.id.tv_fyingshoutext);
            holder.tv_fyingshou = (TextView) convertView
                    .findViewById(R.id.tv_fyingshou);
            holder.tv_zshishoutext = (TextView) convertView
                    .findViewById(R.id.tv_zshishoutext);
            holder.tv_zshishou = (TextView) convertView
                    .findViewById(R.id.tv_zshishou);
            holder.tv_fshishoutext = (TextView) convertView
                    .findViewById(R.id.tv_fshishoutext);
            holder.tv_fshishou = (TextView) convertView
                    .findViewById(R.id.tv_fshishou);
            holder.layout_stock = (LinearLayout) convertView
                    .findViewById(R.id.layout_stock);
            holder.tv_stock = (TextView) convertView
                    .findViewById(R.id.tv_stock);
            holder.ll_isTableOutPicking = (LinearLayout) convertView.findViewById(R.id.ll_isTableOutPicking);
            holder.tv_pdinfo = convertView.findViewById(R.id.tv_pdinfo);
            // Stored as the tag so the reuse branch below can get the same holder back.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is the map held in dbList, not a copy, so the removals below change the adapter's
        // data.
        final Map<String, String> curMap = dbList.get(position);
        // Text is only ever enlarged here, never reset; this relies on these rows having their own
        // view type.
        if ("55A2_TO_55A4_TO_46".equals(curMap.get("commitbilltype"))) {
            modifyTextSize(holder);
        }

        // Row numbers shown are 1-based, so position 0 displays "1".
        holder.tv_rowno.setText(String.valueOf(position + 1));
        // Code and name share one line, joined by two spaces.
        holder.tv_cinvcode.setText(ValueFormat.strToStr(curMap.get("cinvcode")) + "  " + ValueFormat.strToStr(curMap.get("cinvname"))

        );

        // 控制显示的信息
        curMap.remove("lsh");
        // For 4N_save rows serialcode is kept and hname dropped, for all others serialcode is
        // dropped; this must happen before getBodyDetailInfo so the removed keys are left out of
        // the body.
        if (!"4N_save".equals(curMap.get("commitbilltype"))) {
            curMap.remove("serialcode");
        } else {
            curMap.remove("hname");
        }

        // Base body text built by ShowBillInfoUtil from the remaining map entries; the branches
        // below append to it.
        String bodyStr = ShowBillInfoUtil.getBodyDetailInfo(context, curMap);
        // VBDEFINE扩展
        if ("z7nomtvi".equals(tenantId) || "g9exe6pl".equals(tenantId) || "z221c6lc".equals((tenantId))) {
            // 跟踪线索
            bodyStr += ValueFormat.isNull(curMap.get("reservename")) ? "" : "\n跟踪线索：" + curMap.get("reservename");
            // Each extension field adds its own line only when it has a value, so empty fields
            // leave no blank lines.
            bodyStr += ValueFormat.isNull(curMap.get("vbdefine3name")) ? "" : "\n长：" + curMap.get("vbdefine3name");
            bodyStr += ValueFormat.isNull(curMap.get("vbdefine4name")) ? "" : "\n宽：" + curMap.get("vbdefine4name");
            bodyStr += ValueFormat.isNull(curMap.get("vbdefine5name")) ? "" : "\n颜色：" + curMap.get("vbdefine5name");
            bodyStr += ValueFormat.isNull(curMap.get("vbdefine6name")) ? "" : "\n箱体：" + curMap.get("vbdefine6name");

            // Shows a green badge text on the tv_pdinfo view for rows flagged ispy = Y in this
            // tenant branch.
            if ("Y".equals(curMap.get("ispy"))) {
                holder.tv_pdinfo.setVisibility(View.VISIBLE);
                // 对图标着色
                holder.tv_pdinfo.setText("盘盈");
                holder.tv_pdinfo.setTextColor(Color.GREEN);
            } else {
                holder.tv_pdinfo.setVisibility(View.GONE);
            }

        } else if ("d5ioan1m".equals(tenantId)) {
            // Looks up a name in the local customdoc table by vbdefine2, doubling single quotes so
            // the value stays inside the SQL string literal.
            String strSql = "select name from mapp_bd_customdoc where id = " + "'"
                    + String.valueOf(curMap.get("vbdefine2")).replace("'", "''") + "'";
            String name = ValueFormat.strToStr(DBCrud.selectOne(context, strSql));
            if (!ValueFormat.isNull(curMap.get("vbdefine2name"))) {
                bodyStr += ("\n色号编码：" + curMap.get("vbdefine2name"));
            }
            // The title line uses the looked-up name, not vbdefine2name.
            if (!ValueFormat.isNull(curMap.get("vbdefine2title"))) {
                bodyStr += "\n" + curMap.get("vbdefine2title") + "：" + name;
            }
        } else {
            // For any other tenant, each vbdefineN key with both a value and an N-name companion
            // adds a "title：name" line; keys such as vbdefine3name also start with vbdefine but
            // are skipped because vbdefine3namename is normally absent.
            for (String key : curMap.keySet()) {
                if (key.startsWith("vbdefine")) {
                    if (!ValueFormat.isNull(curMap.get(key)) && !ValueFormat.isNull(curMap.get(key + "name"))) {
                        // A field is shown when its value differs from its name, or when a type is
                        // given that does not contain "参照;"; for example vbdefine1 = A01 with
                        // vbdefine1name = Red and title Color adds "Color：Red".
                        if (!(curMap.get(key).equals(curMap.get(key + "name"))) || (!ValueFormat.isNull(curMap.get(key + "type")) && !curMap.get(key + "type").contains("参照;"))) {
                            // A separator newline is added only when the body already has text.
                            if (!ValueFormat.isNull(bodyStr))
                                bodyStr += "\n";
                            bodyStr += (curMap.get(key + "title") + "：" + ValueFormat.strToStr(curMap.get(key + "name")));
                        }
                    }
                }
            }
        }

        // 显示货架名称
        if ("bxwz8tia".equals(tenantId)) {
            // Queries the local rack table for the rack name, again doubling single quotes in the
            // key.
            if (!ValueFormat.isNull(curMap.get("pk_rack"))) {
                String strSql = "select name from mapp_bd_rack where pk_rack = '"
                        + String.valueOf(curMap.get("pk_rack")).replace("'", "''") + "'";
                String rackName = DBCrud.selectOne(context, strSql);
                // The label and rack name are separated by three spaces.
                bodyStr += "\n" + context.getResources().getString(R.string.mx_rack) + "   " + rackName;
            }
        } else {
            if ("bo2qkx1y".equals(tenantId) || "g9exe6pl".equals(tenantId)) {
                if ("45LLSsave".equals(curMap.get("commitbilltype"))) {
                    // Only for 45LLSsave rows of these tenants; the arrival bill code is appended
                    // as its own line.
                    bodyStr += "\n到货单号   " + curMap.get("llsdhvbillcode");
                }
            }
        }

        // 进行作业类型的增加
        holder.ll_groupnumber.setVisibility(View.GONE);
        // Group number and row-type label apply only to 4N_save rows; the group view was hidden
        // just above so a reused row does not keep an old group.
        if ("4N_save".equals(curMap.get("commitbilltype"))) {
            if (!ValueFormat.isNull(curMap.get("groupid"))) {
                holder.ll_groupnumber.setVisibility(View.VISIBLE);
                holder.tv_groupnumber.setText(context.getResources().getString(
                        R.string.mx_groupnumber)
                        + " "
                        + ValueFormat.strToStr(curMap.get("groupid")));
            }
            if (!ValueFormat.isNull(curMap.get("fbillrowflag"))) {
                String qybmStr = "";
                // fbillrowflag must be an integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                switch (Integer.parseInt(curMap.get("fbillrowflag"))) {
                    case 1:
                        qybmStr = context.getResources().getString(
                                R.string.barcode_conversion);
                        break;
                    case 2:
                        qybmStr = context.getResources().getString(
                                R.string.barcode_after_conversion);
                        break;
                    case 3:
                        qybmStr = context.getResources().getString(
                                R.string.barcode_kit);
                        break;
                    case 4:
                        qybmStr = context.getResources().getString(
                                R.string.barcode_spare_parts);
                        break;
                    // Other values leave qybmStr empty, so only the row-type label is prefixed.
                    default:
                        break;
                }
                // Put in front of the body with a leading newline, which the display step below
                // strips.
                bodyStr = "\n" + context.getResources().getString(R.string.txt_hlx) + qybmStr + bodyStr;
            }
        }
        //零售出库单 收货人
        if ("4331_4Csave".equals(curMap.get("commitbilltype"))) {
            // Retail outbound rows read the receiver from the activity's head map.
            RwddCollectDetailActivity rwddCollectDetailActivity = (RwddCollectDetailActivity) context;
            String receiver = rwddCollectDetailActivity.headMap.get("receiver");
            String custname = curMap.get("casscustname");
            if (!ValueFormat.isNull(receiver) && !ValueFormat.isNull(custname)) {
                String old_custname = context.getResources().getString(R.string.customer_primary) + "：" + custname;
                // Replaced only when the exact "customer label：name" text is present; for example
                // "Customer：ACME" with receiver R becomes "Customer：ACME（R）".
                if (bodyStr.contains(old_custname)) {
                    bodyStr = bodyStr.replace(old_custname, old_custname + "（" + receiver + "）");
                }
            }
        }
        // Hidden first so a reused view does not keep the marker; shown only for 55A2_4Dsave rows
        // with istableoutpicking = Y.
        holder.ll_isTableOutPicking.setVisibility(View.GONE);
        if (!ValueFormat.isNull(curMap.get("commitbilltype")) && "55A2_4Dsave".equals(curMap.get("commitbilltype"))) {
            if ("Y".equals(curMap.get("istableoutpicking"))) {
                holder.ll_isTableOutPicking.setVisibility(View.VISIBLE);
            }
        }
        // When the head's vdef18 is "1", lines for vdef20 and the cumulative vdef19 quantity are
        // added; the outbound labels are used for CKFLAG and the inbound labels for any other
        // flag.
        if ("1".equals(((RwddCollectDetailActivity) context).headMap.get("vdef18"))) {
            if (crkflag == Constans.CKFLAG) {
                if (!ValueFormat.isNull(curMap.get("vdef20"))) {
                    if ("Y".equals(curMap.get("vdef20"))) {
                        bodyStr += "\n" + context.getResources().getString(R.string.txt_sfcyc) + " " + context.getResources().getString(R.string.true_tv);
                    }
                }
                //累计出库数量
                if (!ValueFormat.isNull(curMap.get("vdef19"))) {
                    bodyStr = bodyStr + "\n" + context.getResources().getString(R.string.txt_ljcksl) + " " + curMap.get("vdef19");
                }
            } else {
                if (!ValueFormat.isNull(curMap.get("vdef20"))) {
                    if ("Y".equals(curMap.get("vdef20"))) {
                        bodyStr += "\n" + context.getResources().getString(R.string.txt_sfcyr) + " " + context.getResources().getString(R.string.true_tv);
                    }
                }
                //累计入库数量
                if (!ValueFormat.isNull(curMap.get("vdef19"))) {
                    bodyStr = bodyStr + "\n" + context.getResources().getString(R.string.txt_ljrksl) + " " + curMap.get("vdef19");
                }
            }
        }

        if (bodyStr != null && bodyStr.length() > 0) {
            holder.tv_bodyinfo.setVisibility(View.VISIBLE);

            // Drops one leading newline left by a prefix or by appending to an empty base body.
            if (bodyStr.startsWith("\n")) {
                holder.tv_bodyinfo.setText(bodyStr.toString().substring(1));
            } else {
                holder.tv_bodyinfo.setText(bodyStr);
            }

        } else {
            holder.tv_bodyinfo.setText("");
            holder.tv_bodyinfo.setVisibility(View.GONE);
        }

        /* 设置应收实收汉字显示内容 */
        if (crkflag == Constans.RKFLAG) {// 入库
            holder.tv_zyingshoutext.setText(context.getResources().getString(
                    R.string.txt_yszsl));
            holder.tv_zshishoutext.setText(context.getResources().getString(
                    R.string.txt_sszsl));
            holder.tv_fyingshoutext.setText(context.getResources().getString(
                    R.string.txt_ysfsl));
            holder.tv_fshishoutext.setText(context.getResources().getString(
                    R.string.txt_ssfsl));
        } else if (crkflag == Constans.CKFLAG) {// 出库
            holder.tv_zyingshoutext.setText(context.getResources().getString(
                    R.string.txt_yfzsl));
            holder.tv_zshishoutext.setText(context.getResources().getString(
                    R.string.txt_sfzsl));
            holder.tv_fyingshoutext.setText(context.getResources().getString(
                    R.string.txt_yffsl));
            holder.tv_fshishoutext.setText(context.getResources().getString(
                    R.string.txt_sffsl));
        } else if (crkflag == Constans.PDFLAG) {// 盘点
            holder.tv_zyingshoutext.setText(context.getResources().getString(
                    R.string.txt_zmzsl));
            holder.tv_zshishoutext.setText(context.getResources().getString(
                    R.string.txt_pdzsl));
            holder.tv_fyingshoutext.setText(context.getResources().getString(
                    R.string.txt_zmfsl));
            holder.tv_fshishoutext.setText(context.getResources().getString(
                    R.string.txt_pdfsl));
        }

        // 主辅单位设置
        String measdocUnit = "";
        // Unit names are wrapped in parentheses and appended to the quantities, for example
        // "12(kg)".
        if (!ValueFormat.isNull(curMap.get("measdoc"))) {
            measdocUnit = "(" + curMap.get("measdoc") + ")";

        }
        String castunitidUnit = "";
        if (!ValueFormat.isNull(curMap.get("castunitname"))) {
            castunitidUnit = "(" + curMap.get("castunitname") + ")";
        }

        String zshiShouVal = "";
        // The expected quantities are shown only when nshouldnum parses to a non-zero number.
        if (ValueFormat.objToDouble(curMap.get("nshouldnum")) != 0) {
            zshiShouVal = ValueFormat.objToNumberStr(curMap.get("nshouldnum"))
                    + measdocUnit;
            String fshiShouVal = ValueFormat.objToNumberStr(curMap
                    .get("nshouldassistnum")) + castunitidUnit;
            // Text longer than 9 characters is split after the ninth; for example "1234.5678(kg)"
            // shows "1234.5678" and "(kg)" on the next line.
            if (zshiShouVal.length() > 9) {
                String hz = zshiShouVal.substring(0, 9);
                String sz = zshiShouVal.substring(9, zshiShouVal.length());
                holder.tv_zyingshou.setText(hz + "\n" + sz);
            } else {
                holder.tv_zyingshou.setText(zshiShouVal);
            }
            if (fshiShouVal.length() > 9) {
                String hz = fshiShouVal.substring(0, 9);
                String sz = fshiShouVal.substring(9, fshiShouVal.length());
                holder.tv_fyingshou.setText(hz + "\n" + sz);
            } else {
                holder.tv_fyingshou.setText(fshiShouVal);
            }

            holder.layout_yingshou.setVisibility(View.VISIBLE);
        } else {
            // For 4Rsave and 4RJsave the expected values are still filled when zero, because the
            // isshownshouldnum check further down may show them again.
            if ("4Rsave".equals(curMap.get("commitbilltype")) || "4RJsave".equals(curMap.get("commitbilltype"))) {
                String lsZshiShouVal = ValueFormat.objToNumberStr(curMap.get("nshouldnum")) + measdocUnit;
                String lsFshiShouVal = ValueFormat.objToNumberStr(curMap.get("nshouldassistnum")) + castunitidUnit;
                holder.tv_zyingshou.setText(lsZshiShouVal);
                holder.tv_fyingshou.setText(lsFshiShouVal);
            }
            holder.layout_yingshou.setVisibility(View.GONE);
            // These labels override the ones chosen from crkflag above whenever no expected
            // quantity is shown.
            holder.tv_zshishoutext.setText(context.getResources().getString(R.string.mx_nnum));
            holder.tv_fshishoutext.setText(context.getResources().getString(R.string.mx_ncastnum));
        }

        // The actual quantities are always shown and split after 9 characters in the same way.
        zshiShouVal = ValueFormat.objToNumberStr(curMap.get("nnum"))
                + measdocUnit;
        String fshiShouVal = ValueFormat
                .objToNumberStr(curMap.get("nassistnum")) + castunitidUnit;
        if (zshiShouVal.length() > 9) {
            String hz = zshiShouVal.substring(0, 9);
            String sz = zshiShouVal.substring(9, zshiShouVal.length());
            holder.tv_zshishou.setText(hz + "\n" + sz);
        } else {
            holder.tv_zshishou.setText(zshiShouVal);
        }
        if (fshiShouVal.length() > 9) {
            String hz = fshiShouVal.substring(0, 9);
            String sz = fshiShouVal.substring(9, fshiShouVal.length());
            holder.tv_fshishou.setText(hz + "\n" + sz);
        } else {
            holder.tv_fshishou.setText(fshiShouVal);
        }

        // Unit views are cleared because units are already shown in parentheses inside the
        // quantity texts.
        holder.tv_cunitid1.setText("");

        holder.tv_cunitid2.setText("");

        holder.tv_castunitid1.setText("");
        holder.tv_castunitid2.setText("");

        // Stock is shown when stock_num has a value; for the two listed download bill types a
        // missing stock shows as "0".
        if (!ValueFormat.isNull(curMap.get("stock_num"))) {
            holder.layout_stock.setVisibility(View.VISIBLE);
            holder.tv_stock.setText(curMap.get("stock_num"));
        } else {
            if ("5X_4Yquery".equals(curMap.get("downloadbilltype")) || "SF5X_4Yquery".equals(curMap.get("downloadbilltype"))) {
                holder.layout_stock.setVisibility(View.VISIBLE);
                holder.tv_stock.setText("0");
            } else {
                holder.layout_stock.setVisibility(View.GONE);
            }
        }

        // 根据isshownshouldnum控制应收数量的显示
        if ("4RJsave".equals(curMap.get("commitbilltype")) || "4Rsave".equals(curMap.get("commitbilltype")) || "4Rsave".equals(curMap.get("commitbilltype"))) {
            // Overrides the expected-quantity visibility set above for 4Rsave and 4RJsave rows.
            if ("Y".equals(curMap.get("isshownshouldnum"))) {
                holder.layout_yingshou.setVisibility(View.VISIBLE);
            } else {
                holder.layout_yingshou.setVisibility(View.GONE);
            }
        }

        // Hides the item name line for this tenant only; the null check covers a layout without
        // that view.
        if ("p8umjh9d".equals(tenantId) && holder.tv_cinvname != null) {
            holder.tv_cinvname.setVisibility(View.GONE);  //存货名称不显示
        }

        if (checkList != null) {
            // The checked flag is looked up by position, so checkList must hold an entry for this
            // index.
            setListDataStyle(convertView, checkList.get(Integer.valueOf(position)), curMap);
        }

        return convertView;
    }

    /**
     * Caches one inflated row's child views; stored as the row's tag and reused with it.
     */
    class ViewHolder {
        LinearLayout ll_groupnumber;
        TextView tv_groupnumber;
        TextView tv_rowno;
        TextView tv_cinvcode;
        TextView tv_cinvname;
        TextView tv_bodyinfo;
        TextView tv_cunitid1;
        TextView tv_cunitid2;
        TextView tv_castunitid1;
        TextView tv_castunitid2;
        LinearLayout layout_yingshou;
        TextView tv_zyingshoutext;
        TextView tv_zyingshou;
        TextView tv_fyingshoutext;
        TextView tv_fyingshou;
        TextView tv_zshishoutext;
        TextView tv_zshishou;
        TextView tv_fshishoutext;
        TextView tv_fshishou;
        LinearLayout layout_stock;
        TextView tv_stock;
        TextView tv_pdinfo;
        LinearLayout ll_isTableOutPicking;
    }

    /**
     * @Title: modifyTextSize
     * @Description: 修改标签的字体大小
     */
    public void modifyTextSize(ViewHolder holder) {
        // Only enlarges sizes; such rows have their own view type, so their views are not reused
        // for other rows.
        holder.tv_cinvcode.setTextSize(LARGE_TEXT_SIZE);
        // Runs on every bind of such a row; it sets a fixed size, so repeated calls do not keep
        // growing the text.
        holder.tv_cinvname.setTextSize(LARGE_TEXT_SIZE);

        holder.tv_cunitid1.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_cunitid2.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_castunitid1.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_castunitid2.setTextSize(LARGE_TEXT_SIZE);

        holder.tv_rowno.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_bodyinfo.setTextSize(LARGE_TEXT_SIZE);

        holder.tv_zyingshoutext.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_zyingshou.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_fyingshoutext.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_fyingshou.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_zshishoutext.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_zshishou.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_fshishoutext.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_fshishou.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_groupnumber.setTextSize(LARGE_TEXT_SIZE);
        holder.tv_stock.setTextSize(LARGE_TEXT_SIZE);
    }
}
