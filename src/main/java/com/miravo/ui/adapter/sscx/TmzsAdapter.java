/*
 * Binds a list of string maps, one per scanned record, to rows of list_tmzs_item for a barcode
 * trace query list. getView reuses row views through a ViewHolder kept as the view tag. It fills
 * the row number, a bill label and code, an optional user code, the scan user and time, and a type
 * label derived from infla. It then passes the row to setListDataStyle with a flag for whether it
 * is the selected position. The setters only swap fields, so the caller must refresh the list
 * after using them.
 */
package com.miravo.ui.adapter.sscx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>实时查询条码追溯适配</p>
 */
public class TmzsAdapter extends ICBaseTtsAdapter {
    /**
     * Created once from the constructor's context and used to inflate each new row.
     */
    LayoutInflater mInflater;
    Context context;

    /**
     * Backing rows, read by key in getView; getCount returns its size, so it must not be null.
     */
    List<HashMap<String, String>> dbList;
    /**
     * -1 means no row is selected, because list positions start at 0.
     */
    Integer selPosition = -1;

    public TmzsAdapter(Context context, List<HashMap<String, String>> dbList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
    }

    public List<HashMap<String, String>> getDbList() {
        return dbList;
    }

    /**
     * Only the reference is replaced; the list redraws only when the caller asks it to.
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
     * Holds the child views looked up once per inflated row, so a recycled row is rebound without
     * calling findViewById again.
     */
    class ViewHolder {
        TextView tv_rowno;
        TextView tv_bill;//单据类型
        TextView tv_billcode;//订货单号
        LinearLayout ll_userCode;
        TextView tv_userCode;
        TextView tv_creator;//创建人
        TextView tv_createtime;//创建时间
        TextView tv_djlx;

        LinearLayout ll_xmdata;
        TextView tv_xmdata;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_tmzs_item, null);
            holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
            holder.tv_bill = (TextView) convertView.findViewById(R.id.tv_bill);
            holder.tv_billcode = (TextView) convertView.findViewById(R.id.tv_billcode);
            holder.tv_userCode = (TextView) convertView.findViewById(R.id.tv_userCode);
            holder.tv_creator = (TextView) convertView.findViewById(R.id.tv_creator);
            holder.tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
            holder.tv_djlx = (TextView) convertView.findViewById(R.id.tv_djlx);

            holder.ll_userCode = (LinearLayout) convertView.findViewById(R.id.ll_userCode);
            holder.ll_xmdata = (LinearLayout) convertView.findViewById(R.id.ll_xmdata);
            holder.tv_xmdata = (TextView) convertView.findViewById(R.id.tv_xmdata);

            // Stores the holder on the row so the else branch can recover it when the list passes
            // back a recycled convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> item = dbList.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        holder.tv_rowno.setText(String.valueOf(position + 1));
        //订货单号
        String infla = ValueFormat.strToStr(item.get("infla"));
        String billcode = "";
        // When infla equals the txt_zx resource string, the row is labelled txt_xdh and takes its
        // code from xmbarcode. Otherwise it shows outvbillno, falling back to vbillno when
        // outvbillno is empty.
        if (context.getResources().getString(R.string.txt_zx).equals(infla)) {
            holder.tv_bill.setText(context.getResources().getString(R.string.txt_xdh));
            billcode = ValueFormat.strToStr(item.get("xmbarcode"));
        } else {
            holder.tv_bill.setText(context.getResources().getString(R.string.mx_vbillcode));
            billcode = ValueFormat.isNull(item.get("outvbillno")) ? ValueFormat.strToStr(item.get("vbillno")) : ValueFormat.strToStr(item.get("outvbillno"));
            // Substring checks run in order and the first match wins, so an infla containing both
            // "23" and "4A" gets txt_dhd. "4Csave" contains none of the earlier patterns, so it
            // reaches its exact-equality check. A value that matches nothing keeps its raw text.
            if (infla.contains("23")) {
                infla = context.getResources().getString(R.string.txt_dhd);
            } else if (infla.contains("45")) {
                infla = context.getResources().getString(R.string.fun_21);
            } else if (infla.contains("46")) {
                infla = context.getResources().getString(R.string.fun_22);
            } else if (infla.contains("_4C")) {
                infla = context.getResources().getString(R.string.fun_32);
            } else if ("4Csave".equals(infla)) {
                infla = context.getResources().getString(R.string.datamg_323);
            } else if (infla.contains("4I")) {
                infla = context.getResources().getString(R.string.fun_34);
            } else if (infla.contains("4A")) {
                infla = context.getResources().getString(R.string.fun_24);
            } else if (infla.contains("4D")) {
                infla = context.getResources().getString(R.string.fun_31);
            } else if (infla.contains("4K")) {
                infla = context.getResources().getString(R.string.datamg_471);
            } else if (infla.contains("4Q")) {
                infla = context.getResources().getString(R.string.txt_hwtz);
            } else if (infla.contains("5X_4Y")) {
                infla = context.getResources().getString(R.string.fun_33);
            } else if (infla.contains("4Y_4E")) {
                infla = context.getResources().getString(R.string.fun_23);
            }
        }
        holder.tv_billcode.setText(billcode);
        String vdef3 = ValueFormat.strToStr(item.get("vdef3"));
        // Visibility is set in both branches because a recycled row still carries the previous
        // row's visibility.
        if (!ValueFormat.isNull(vdef3)) {
            holder.ll_userCode.setVisibility(View.VISIBLE);
            holder.tv_userCode.setText(vdef3);
        } else {
            holder.ll_userCode.setVisibility(View.GONE);
        }
        holder.tv_creator.setText(ValueFormat.strToStr(item.get("scanuser")));
        holder.tv_createtime.setText(ValueFormat.strToStr(item.get("create_time")));
        // Shows the mapped label, the raw infla when nothing matched, or the unchanged txt_zx
        // value from the first branch.
        holder.tv_djlx.setText(infla);
        //装箱
        if ("装箱".equals(item.get("infla"))) {
            // This check compares the raw map value with a literal, separately from the txt_zx
            // resource comparison above.
            holder.ll_xmdata.setVisibility(View.VISIBLE);
            // Unlike the other fields, dproducedate is set without passing through strToStr.
            holder.tv_xmdata.setText(item.get("dproducedate"));
        } else {
            // This row is hidden again for recycled views that were previously showing it.
            holder.ll_xmdata.setVisibility(View.GONE);
        }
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
