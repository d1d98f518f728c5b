/*
 * Binds a list of string maps, one per material line, to rows of list_xmcx_item for a material
 * detail query list. getView reuses rows through a ViewHolder tag and fills the code, name,
 * attribute text, assist quantity with its unit, and main quantity with its unit. When the name or
 * the assist unit name is empty, it reads it from local tables through DBCrud. It writes the
 * material spec and type found there into the row map before ShowBillInfoUtil builds the attribute
 * text. The selection lives in selPosition and is passed to setListDataStyle; the setters only
 * swap fields, so the caller refreshes the list.
 */
package com.miravo.ui.adapter.sscx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.ShowBillInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>实时查询物料明细适配</p>
 */
public class XmcxAdapter extends ICBaseTtsAdapter {
    LayoutInflater mInflater;
    Context context;

    List<HashMap<String, String>> dbList;
    /**
     * -1 means no row is selected, because list positions start at 0.
     */
    Integer selPosition = -1;

    public XmcxAdapter(Context context, List<HashMap<String, String>> dbList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
    }

    public List<HashMap<String, String>> getDbList() {
        return dbList;
    }

    /**
     * Only the reference is replaced; getCount and getView read the new list on the next redraw.
     */
    public void setDbList(List<HashMap<String, String>> dbList) {
        this.dbList = dbList;
    }

    @Override
    public int getCount() {
        return dbList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the child views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        TextView tv_rowno;
        TextView tv_cinvcode;//代码
        TextView tv_cinvname;//名称
        TextView tv_bodyinfo;
        TextView tv_nnum;//数量
        TextView tv_nassistnum;//换算率数量
        TextView tv_castunitid;
        TextView tv_measdoc;
        LinearLayout ll_xmdata;
        TextView tv_xmdata;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_xmcx_item, null);
            holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
            holder.tv_cinvcode = (TextView) convertView.findViewById(R.id.tv_cinvcode);
            holder.tv_cinvname = (TextView) convertView.findViewById(R.id.tv_cinvname);
            holder.tv_bodyinfo = (TextView) convertView.findViewById(R.id.tv_bodyinfo);
            holder.tv_nnum = (TextView) convertView.findViewById(R.id.tv_nnum);
            holder.tv_nassistnum = (TextView) convertView.findViewById(R.id.tv_nassistnum);
            holder.ll_xmdata = (LinearLayout) convertView.findViewById(R.id.ll_xmdata);
            holder.tv_xmdata = (TextView) convertView.findViewById(R.id.tv_xmdata);

            // The tag lets the else branch recover the holder from a recycled convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> item = dbList.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        holder.tv_rowno.setText(String.valueOf(position + 1));
        //代码
        holder.tv_cinvcode.setText(ValueFormat.strToStr(item.get("cinvcode")));
        //物料名称
        String cinvname = "" + item.get("cinvname");
        // Concatenating with "" always gives a non-null string. When it counts as empty, the name
        // is read from mapp_bd_material by cinvcode, with single quotes doubled so a code like A'1
        // becomes 'A''1' in the SQL literal.
        if (ValueFormat.isNull(cinvname)) {
            String materialSql = "select name,materialspec,materialtype from mapp_bd_material where code = '" + String.valueOf(item.get("cinvcode")).replace("'", "''") + "'";
            HashMap<String, String> materialInfo = DBCrud.selectOneRow(context, materialSql);
            // If no row is found, the name stays as it was. Spec and type go into the map held in
            // dbList only when non-empty, so getBodyDetailInfo below can show them. The name
            // itself is not stored, so the lookup runs again on each bind.
            if (materialInfo != null) {
                cinvname = materialInfo.get("name");
                if (!ValueFormat.isNull(materialInfo.get("materialspec"))) {//规格
                    item.put("materialspec", materialInfo.get("materialspec"));
                }
                if (!ValueFormat.isNull(materialInfo.get("materialtype"))) {//型号
                    item.put("materialtype", materialInfo.get("materialtype"));
                }
            }
        }

        holder.tv_cinvname.setText(cinvname);
        //换算率数量
        String castunitname = "" + item.get("castunitname");
        // The assist unit name is looked up by castunitid when the row lacks it. For example,
        // nassistnum "12" with unit "Box" displays "12 (Box)".
        if (ValueFormat.isNull(castunitname)) {
            String castunitSql = "select name from mapp_bd_measdoc where pk_measdoc = '" + String.valueOf(item.get("castunitid")).replace("'", "''") + "'";
            castunitname = DBCrud.selectOne(context, castunitSql);
        }
        holder.tv_nassistnum.setText(ValueFormat.strToStr(item.get("nassistnum")) + " (" + ValueFormat.strToStr(castunitname) + ")");

        //属性
        String bodyDetailStr = ShowBillInfoUtil.getBodyDetailInfo(context,item);
        String vbarcode = item.get("vbarcode");
        // The barcode is appended on a new line after the attribute text, or on its own behind a
        // leading newline when there is no attribute text.
        if (!ValueFormat.isNull(vbarcode)) {
            if (bodyDetailStr != null && bodyDetailStr.length() > 0) {
                bodyDetailStr = bodyDetailStr + "\n" + context.getResources().getString(R.string.info_vbarcode) + ValueFormat.strToStr(vbarcode);
            } else {
                bodyDetailStr = "\n" + context.getResources().getString(R.string.info_vbarcode) + ValueFormat.strToStr(vbarcode);
            }
        }
        // substring(1) drops the first character. With only a barcode X1, "\n" + label + "X1"
        // displays as label + "X1". The text is cleared and hidden otherwise, so recycled rows do
        // not keep stale values.
        if(bodyDetailStr!=null && bodyDetailStr.length()>0){
            holder.tv_bodyinfo.setVisibility(View.VISIBLE);
            holder.tv_bodyinfo.setText(bodyDetailStr.substring(1));
        }else{
            holder.tv_bodyinfo.setVisibility(View.GONE);
            holder.tv_bodyinfo.setText("");
        }
        // The main quantity is formatted by objToNumberStr and followed by its measdoc unit in
        // parentheses.
        holder.tv_nnum.setText(ValueFormat.objToNumberStr(item.get("nnum")) + " (" + ValueFormat.strToStr(item.get("measdoc")) + ")");
        // Comparing with the position unboxes selPosition, so setSelPosition must not be given
        // null.
        setListDataStyle(convertView, position == selPosition, item);
        return convertView;
    }

    public Integer getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(Integer selPosition) {
        this.selPosition = selPosition;
    }
}
