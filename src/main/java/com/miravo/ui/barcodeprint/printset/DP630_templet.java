/*
 * Draws labels as bitmaps and prints them on a Bluetooth label printer. doPrint first reads the
 * page size and template id from labelSet. It then opens a BluetoothPipe and wraps it in a ZPL
 * command writer. For each row of labelList it paints text, rules, QR codes and barcodes on an
 * RGB_565 canvas in the layout tied to that template id, and sends the finished bitmap as one
 * label. Text goes through drawText, drawTextWhite or drawTextNew, which fit strings into a box of
 * a given width. Many layouts also save the picture to the shared Pictures folder through
 * addGraphToGallery, which uses the activity stored by doPrint, and the pipe is closed when the
 * run ends.
 */
package com.miravo.ui.barcodeprint.printset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.dascom.print.PrintCommands.ZPL;
import com.dascom.print.Transmission.BluetoothPipe;
import com.dascom.print.Transmission.Pipe;
import com.miravo.bluetooth.BluetoothDevice_O;
import com.miravo.db.DBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.util.ImageUtils;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Printer settings class for the IPrintSet contract: doPrint holds every label layout, and
 * doPrintWaybill only returns false.
 */
public class DP630_templet extends IPrintSet{

    /**
     * Set by doPrint to the same object as activity. The employee-code lookups in some layouts
     * pass it to DBCrud.selectOne.
     */
    private Context context;

    /**
     * Each doPrint call replaces this with a fresh BluetoothPipe and closes it in its finally
     * block, so no connection is held between calls.
     */
    protected Pipe pipe;

    /**
     * ZPL command writer over pipe. Every label is sent as setLabelStart, setLabelWidth,
     * setLabelLength, printBitmap and setLabelEnd, in that order.
     */
    ZPL smartPrint = null;
    /**
     * addGraphToGallery calls sendBroadcast on this field, so it must run after doPrint has set
     * it. On a fresh instance the field is null and that call would throw.
     */
    Activity activity = null;

    /**
     * Both defaults are overwritten at the start of doPrint by calInt, so every label bitmap gets
     * the configured size. Several layouts place their QR code relative to pageW.
     */
    int pageW = 600; //纸张宽度
    int pageH = 500;//纸张高度
    int margin = 2;//X方向页边距
    int lineW = 2;

    /**
     * Numbers the files written by addGraphToGallery. It lives in the instance, so a new instance
     * starts again at yclm1.jpg and overwrites any file already there.
     */
    int savedImageCount = 0;//图片保存的计数，目前按每次+1

    /**
     * Returns true once every row of labelList has been drawn and sent. An exception from drawing,
     * a lookup or printing is kept, the pipe is closed, and the same exception is then thrown to
     * the caller. labelSet must hold ipagewidth and ipageheight as integer strings, because calInt
     * parses them before anything else runs.
     */
    @Override
    public boolean doPrint(Activity activity, ArrayList<HashMap<String, String>> labelList,
                           HashMap<String, String> labelSet,
                           HashMap<String, String> bussDatas) throws Exception {

        // Both fields are set before any drawing starts, because addGraphToGallery and the
        // database lookups read them later in the same call.
        this.activity = activity;
        this.context = activity;
        String tId = labelSet.get("ctemplateid");
        String pageHeightStr = labelSet.get("ipageheight");
        // calInt scales the configured numbers by 2.85 and truncates, so an ipagewidth of "200"
        // gives a 570 px wide bitmap and "150" gives 427.
        pageW = calInt(activity, labelSet.get("ipagewidth"));
        pageH = calInt(activity, pageHeightStr);

        DBCrud.select(activity, "select * from mapp_printtemplate_b where ctemplateid='"+escapeSql(tId)+"'");
        try {
            // The first connection attempt is wrapped so that an IOException leads to one more
            // attempt with the same address. If that second attempt also throws, the exception
            // leaves doPrint at once, before the try block that closes the pipe.
            String address = BluetoothDevice_O.getPrintBtAddress();
            pipe = new BluetoothPipe(address);
            bindPipe(pipe);
        }catch (IOException e){
            String address = BluetoothDevice_O.getPrintBtAddress();
            pipe = new BluetoothPipe(address);
            bindPipe(pipe);
            e.printStackTrace();
        }
        // Only created after the pipe exists, because every later print call writes through it.
        smartPrint = new ZPL(pipe);

        Exception exception = null;
        try{
            // The template id picks exactly one layout. An id that matches none of the branches
            // falls through to the generic layout in the final else.
            if("1001ZZ10000000007CNZ".equals(tId)){
                for(HashMap<String,String>labelData : labelList) {
                    //取当前登录人的员工工号
                    String psnSql = "select psncode from mapp_bd_psndoc where user_id = '" + escapeSql(SharedPreferenceUtil.getStringData("userId"))+"'";
                    // The operator's employee code is fetched again for every label. The userId
                    // from shared preferences has its quotes doubled by escapeSql before it is
                    // placed in the SQL text.
                    String psnCode = DBCrud.selectOne(context,psnSql);
                    // Each label gets its own bitmap. The white rectangle over the full page gives
                    // it a white background before anything else is drawn.
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);
                    // The QR code sits in a left column at (45, 210), while every text row starts
                    // at x 230 for captions and x 340 for values, so the two never share columns.
                    Bitmap codeBitmap = createQRCode(labelData.get("barcode"), 160);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(45, 210);
                    canvas.drawBitmap(codeBitmap, matrix, paint);
                    //物料编码
                    drawText(canvas, 1, 230, 15, "物料编码：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    // Comma-separated material codes go one per row, 60 px apart, starting at y
                    // 15. For "A,B" the rows land at 15 and 75, and flag ends at 75, so the name
                    // caption below is drawn at 135.
                    String[] skuArr = labelData.get("cinvcode").split(",");
                    int flag=0;
                    int count = 60;
                    for(int i = 0; i<skuArr.length;i++){
                        flag = i*count+15;
                        drawText(canvas, 1, 340, flag, skuArr[i], "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    }
                    //物料名称
                    drawText(canvas, 0, 230, flag+60, "物料名称：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    // nameY ends on the y of the last name line, and every later row is placed
                    // relative to it. It stays 0 when the name is empty.
                    int nameY = 0;
                    // cinvname must be present for nameY to move. A missing or empty name leaves
                    // nameY at 0, so the model caption is drawn at y 60 and can overlap the code
                    // rows.
                    if(labelData.get("cinvname")!=null && !"".equals(labelData.get("cinvname"))) {
                        String cinvname = labelData.get("cinvname");
                        cinvname = cinvname.replace("*试验检测机械*", "");
                        // Names longer than 16 characters are cut into 16-character rows, 60 px
                        // apart. A 40-character name gives chunkCount 2 and restLength 8, so rows
                        // land at flag+60 and flag+120, and the 8-character tail lands at
                        // flag+180, where nameY then rests.
                        if (cinvname.length()>16){
                            int restLength = cinvname.length()%16;
                            int chunkCount = cinvname.length()/16;
                            for(int i = 0;i<chunkCount;i++){
                                String cnv = cinvname.substring(i*16,(i+1)*16);
                                nameY = flag+60+i*count;
                                drawText(canvas, 0, 340, nameY, cnv, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                            }
                            if (restLength > 0) {
                                String cnv = cinvname.substring(chunkCount * 16, cinvname.length());
                                nameY = nameY + 60;
                                drawText(canvas, 0, 340, nameY, cnv, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                            }
                        }else {
                            drawText(canvas, 0, 340, flag + 60, cinvname, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                            nameY =flag+60;
                        }
                    }
                    //产品型号
                    drawText(canvas, 0, 230,nameY+60, "产品型号：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    String materialtype ="";
                    if(labelData.containsKey("materialtype")){
                        materialtype = labelData.get("materialtype");
                    }
                    // A non-empty model string is split at commas into rows 60 px apart below
                    // nameY. Afterwards flag holds the y of the last model row, which typeY
                    // reuses.
                    if(!ValueFormat.isNull(materialtype)){
                        String[] typeArr = materialtype.split(",");
                        flag = 0;
                        for (int i = 0;i<typeArr.length;i++) {
                            flag =nameY+60+i*count;
                            drawText(canvas, 0, 340, flag, typeArr[i], "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                        }
                    }else{
                        drawText(canvas, 0, 350, nameY + 60, materialtype, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    }
                    //装箱数量
                    int typeY = ValueFormat.isNull(materialtype)?nameY + 60:flag;
                    // typeY is the y of the last drawn model row: nameY+60 when the model is empty
                    // (one blank row), otherwise flag from the split loop. Quantity, employee code
                    // and batch then follow at typeY+60, +120 and +180.
                    drawText(canvas, 0, 230, typeY +60, "装箱数量：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 0, 340, typeY + 60, labelData.get("nnum"), "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    //员工工号
                    drawText(canvas, 0, 230, typeY + 120, "员工工号：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 0, 340, typeY + 120, psnCode, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    //产品批次
                    drawText(canvas, 0, 230, typeY + 180, "产品批次：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 0, 340, typeY + 180, labelData.get("vbatchcode"), "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");

                    // The label is drawn upright and turned 90 degrees before printing. The
                    // rotated copy is the one saved to the gallery and sent, so the printer's
                    // width and length come from its swapped dimensions.
                    Bitmap rotatedBitmap = ImageUtils.adjustPhotoRotation(labelBitmap, 90);//打印旋转90
                    addGraphToGallery(rotatedBitmap);//将生成的图片存入相册

                    // The label size sent to the printer is taken from the bitmap actually
                    // printed, so any rotation applied above is reflected here.
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(rotatedBitmap.getWidth());
                    smartPrint.setLabelLength(rotatedBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, rotatedBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        // Each layout waits 1.5 s after a label before starting the next one. An
                        // interruption during the wait is swallowed and the loop carries on.
                        Thread.sleep(1500);
                    } catch (Exception e) {

                    }
                }
            }else if ("1001ZZ100000MJXM7CNU".equals(tId)) {
                // Bordered table layout: a black ROHS badge, a title, customer and date headers,
                // then ruled cells for part data, a QR code at the far right, and the whole image
                // rotated before printing. This branch does not save to the gallery.
                for (HashMap<String, String> labelData : labelList) {
                    //取当前登录人的员工工号
                    String psnSql = "select psncode from mapp_bd_psndoc where user_id = '" + escapeSql(SharedPreferenceUtil.getStringData("userId"))+"'";
                    DBCrud.selectOne(context,psnSql);
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);

                    //定义canvas
                    Canvas canvas= new Canvas(labelBitmap);
                    // p fills the white background and is later used to draw the QR code. Its
                    // stroke width has no effect on the filled rectangle.
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStrokeWidth(5);
                    canvas.drawRect(0, 0, pageW, pageH, p);

                    // Black 5 px stroke used for every rule and border in this table.
                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(5);

                    String pk_material = labelData.get("pk_material");
                    String storeName = "";
                    String sql = "";
                    // Store name lookup order: the delivery warehouse joined from the material
                    // record when pk_material is set, then the row's vdef29, and finally the name
                    // of the default store document from Pfxx. The first non-empty result wins.
                    if(!ValueFormat.isNull(pk_material)){
                        sql = "select ck.name from mapp_bd_stordoc ck" +
                                " left join mapp_bd_material m on m.deliveryWarehouse = ck.pk_stordoc" +
                                " where m.pk_material = '"+escapeSql(labelData.get("pk_material"))+"'";
                        storeName = DBCrud.selectOne(activity,sql);
                    }

                    if(ValueFormat.isNull(storeName)){
                        if(!ValueFormat.isNull(labelData.get("vdef29"))){
                            storeName = labelData.get("vdef29");
                        }
                        if(ValueFormat.isNull(storeName)){
                            storeName = RefDBCrud.getNameByID(activity, RefDBCrud.REF_STOR,null, Pfxx.getPk_stordoc());
                        }
                    }

                    // Inner box edges. boxBottom subtracts boxLeft and boxRight subtracts boxTop,
                    // which gives the same result only while both stay 10. With pageH 855,
                    // boxBottom is 845.
                    int boxTop = 10;
                    int boxLeft = 10;
                    int boxBottom = pageH - boxLeft;
                    int boxRight = pageW - boxTop;

                    //黑色填充画笔
                    Paint fillPaint = new Paint();
                    // Solid black paint for the ROHS badge and the store-name cell, which both
                    // carry white text drawn by drawTextWhite.
                    fillPaint.setColor(Color.BLACK);

                    //ROHS
                    canvas.drawRect(boxLeft, boxTop, 250, 100, fillPaint);
                    // drawTextWhite scales size by 12 instead of 15, so these size-2 lines are 24
                    // px high to fit inside the 90 px tall badge.
                    drawTextWhite(canvas, 1, 30, 10, "ROHS 适合品", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    drawTextWhite(canvas, 1, 30, 35, "ROHS fitting part", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    //标题
                    drawText(canvas, 1, 320, 5, "现  品  票 P  r  o  d  u  c  t  l  a  b  e  l", "微软雅黑", 4, 350, 60, 0, false, false, "0", "1");
                    //客户
                    drawText(canvas, 1, 20, 120, "客   户 ", "微软雅黑", 3, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 1, 20, 150, "Customer ", "微软雅黑", 3, 100, 60, 0, false, false, "0", "1");
                    //客户值
                    drawTextNew(canvas, 1, 170, 135, labelData.get("vdef21"), "微软雅黑", 3, 300, 60, 1, false, false, "0", "1");
                    //日期
                    drawText(canvas, 1, 600, 120, "生产日期", "微软雅黑", 3, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 1, 600, 150, "Lot No. ", "微软雅黑", 3, 100, 60, 0, false, false, "0", "1");
                    //日期值
                    drawText(canvas, 1, 730, 135, labelData.get("dproducedate"), "微软雅黑", 3, 100, 60, 1, false, false, "0", "1");

                    //横线
                    canvas.drawLine(boxLeft, 240, boxRight, 240, paint);
                    // isx is the y of the first table row. Every later caption is offset from it,
                    // while the horizontal rules sit at fixed y values 240, 350, 460, 570, 680,
                    // 810 and 910, so moving isx moves the text but not the rules.
                    int isx = 250;
                    //品番
                    drawText(canvas, 5, 20, isx, "品 番", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 20, isx + 30, "P / N", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    // drawTextNew draws a wrapped value from the bottom line upward, so a long
                    // cinvname grows toward the top of its cell instead of running into the rule
                    // below.
                    drawTextNew(canvas, 5, 220, isx + 15, labelData.get("cinvname"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    canvas.drawLine(210, 240, 210, boxBottom - 50, paint);
                    //品名
                    drawText(canvas, 5, 750, isx, "品 名", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 750, isx + 30, "Part name", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    drawTextNew(canvas, 5, 925, isx + 15, labelData.get("cinvcode"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    canvas.drawLine(910, 240, 910, isx + 105, paint);
                    //横线
                    canvas.drawLine(boxLeft, 350, boxRight, 350, paint);
                    //数量
                    drawText(canvas, 5, 20, isx + 110, "数量", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 20, isx + 140, "Qty", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 220, isx + 125, labelData.get("nnum"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    //批号
                    drawText(canvas, 5, 450, isx + 110, "批号", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 450, isx + 140, "lot No.", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 750, isx + 125, labelData.get("vbatchcode"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    canvas.drawLine(445, 350, 445, boxBottom - 150, paint);
                    //横线
                    canvas.drawLine(boxLeft, 460, boxRight, 460, paint);
                    //仓库
                    drawText(canvas, 5, 20, isx + 220, "默认仓库", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 20, isx + 250, "Wh No.", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    // The black block covers the store-name cell between the rules at 460 and 550,
                    // and the store name is drawn over it in white.
                    canvas.drawRect(218, 463, 443, 543, fillPaint);
                    drawTextWhite(canvas, 5, 220, isx + 235, storeName, "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    //模穴号
                    drawText(canvas, 5, 450, isx + 220, "模穴号", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 440, isx + 250, "CAV.Number", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 620, isx + 235, labelData.get("vdef23"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    canvas.drawLine(610, 460, 610, 680, paint);
                    //计划订单号
                    drawText(canvas, 5, 750, isx + 220, "计划订单", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 750, isx + 250, "号", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 925, isx + 235, labelData.get("vdef30"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    canvas.drawLine(910, 460, 910, isx + 325, paint);
                    //横线
                    canvas.drawLine(boxLeft, 570, boxRight, 570, paint);
                    //封箱流水号
                    drawText(canvas, 5, 20, isx + 330, "封箱流水号", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 20, isx + 360, "Sealing No.", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 220, isx + 345, labelData.get("vdef1"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    //材料名称
                    drawText(canvas, 5, 450, isx + 330, "材料名称", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 450, isx + 360, "Material", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 750, isx + 345, labelData.get("vdef22"), "微软雅黑", 3, 400, 45, 1, false, false, "0", "1");
                    //横线
                    canvas.drawLine(boxLeft, 680, boxRight, 680, paint);

                    //作业员
                    drawText(canvas, 5, 20, isx + 440, "作业员", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 20, isx + 470, "Operator", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 220, isx + 455, "PQC", "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    drawText(canvas, 5, 450, isx + 455, "OQC", "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");

                    canvas.drawLine(boxLeft, 760, 740, 760, paint);
                    //PS
                    drawText(canvas, 5, 750, isx + 440, "P S.", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 750, isx + 470, "备注", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 890, isx + 455, labelData.get("memo"), "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");

                    //竖线
                    canvas.drawLine(740, 240, 740, 570 + 3, paint);
                    canvas.drawLine(740, 680, 740, 810, paint);
                    //横线
                    canvas.drawLine(boxLeft, 810, boxRight, 810, paint);
                    //制造社
                    drawText(canvas, 5, 20, isx + 570, "制造社", "微软雅黑", 3, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 20, isx + 600, "Manufacturer", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 260, isx + 585, "示例科技有限公司 Example Tech", "微软雅黑", 2, 300, 45, 1, false, false, "0", "1");
                    //线标识
                    drawText(canvas, 5, 660, isx + 615, "EXAMPLE FM QC 008 A2", "微软雅黑", 3, 300, 45, 1, false, false, "0", "1");
                    //结尾
                    canvas.drawLine(boxLeft, 910, boxRight, 910, paint);
                    //左侧条、右侧条
                    canvas.drawLine(boxLeft, 240, boxLeft, 910, paint);
                    canvas.drawLine(boxRight, 240, boxRight, 910, paint);

                    //二维码
                    Bitmap codeBitmap = createQRCode(labelData.get("barcode"), 200);
                    Matrix matrix = new Matrix();
                    // All coordinates in this layout are absolute pixels. The QR code starts at x
                    // 1050 and the rules reach x 910 and 740, so on a narrower page anything past
                    // the right edge is clipped by the canvas.
                    matrix.setTranslate(1050, boxTop);
                    canvas.drawBitmap(codeBitmap, matrix, p);

                    // Rotated by 90 degrees like the other table layouts, and the printer size is
                    // taken from the rotated bitmap.
                    Bitmap bitmap = ImageUtils.adjustPhotoRotation(labelBitmap, 90);
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(bitmap.getWidth());
                    smartPrint.setLabelLength(bitmap.getHeight());
                    smartPrint.printBitmap(0, 0, bitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }

                }
            }else if ("1001ZZ10000000001CNA".equals(tId)){
                // Same layout as the first template, minus the packing-quantity row, so employee
                // code and batch sit at typeY+60 and typeY+120.
                for(HashMap<String,String>labelData : labelList){

                    //取当前登录人的员工工号
                    String psnSql = "select psncode from mapp_bd_psndoc where user_id = '" + escapeSql(SharedPreferenceUtil.getStringData("userId"))+"'";
                    // The employee-code query result fills the row drawn at typeY+60 further down.
                    String psnCode = DBCrud.selectOne(context,psnSql);

                    //一品一码
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);

                    Bitmap codeBitmap = createQRCode(labelData.get("barcode"), 160);

                    Matrix matrix = new Matrix();
                    matrix.setTranslate(45, 210);
                    canvas.drawBitmap(codeBitmap, matrix, paint);

                    //物料编码
                    drawText(canvas, 1, 230, 15, "物料编码：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    String[] skuArr = labelData.get("cinvcode").split(",");
                    int flag=0;
                    int count = 60;
                    for(int i = 0; i<skuArr.length;i++){
                        flag = i*count+15;
                        drawText(canvas, 1, 340, flag, skuArr[i], "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    }
                    //物料名称
                    drawText(canvas, 0, 230, flag+60, "物料名称：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    int nameY = 0;
                    if(labelData.get("cinvname")!=null && !"".equals(labelData.get("cinvname"))) {
                        String cinvname = labelData.get("cinvname");
                        cinvname = cinvname.replace("*试验检测机械*", "");
                        if (cinvname.length()>16){
                            int restLength = cinvname.length()%16;
                            int chunkCount = cinvname.length()/16;
                            for(int i = 0;i<chunkCount;i++){
                                String cnv = cinvname.substring(i*16,(i+1)*16);
                                nameY = flag+60+i*count;
                                drawText(canvas, 0, 340, nameY, cnv, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                            }
                            if (restLength > 0) {
                                String cnv = cinvname.substring(chunkCount * 16, cinvname.length());
                                nameY = nameY + 60;
                                drawText(canvas, 0, 340, nameY, cnv, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                            }
                        }else {
                            drawText(canvas, 0, 340, flag + 60, cinvname, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                            nameY =flag+60;
                        }
                    }
                    //产品型号
                    drawText(canvas, 0, 230,nameY+60, "产品型号：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    String materialtype ="";
                    if(labelData.containsKey("materialtype")){
                        materialtype = labelData.get("materialtype");
                    }

                    if(!ValueFormat.isNull(materialtype)){
                        String[] typeArr = materialtype.split(",");
                        flag = 0;
                        for (int i = 0;i<typeArr.length;i++) {
                            flag =nameY+60+i*count;
                            drawText(canvas, 0, 340, flag, typeArr[i], "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                        }
                    }else{
                        drawText(canvas, 0, 350, nameY + 60, materialtype, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    }

                    //员工工号
                    int typeY = ValueFormat.isNull(materialtype)?nameY + 60:flag;
                    drawText(canvas, 0, 230, typeY + 60, "员工工号：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 0, 340, typeY + 60, psnCode, "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");
                    //产品批次
                    drawText(canvas, 0, 230, typeY + 120, "产品批次：", "微软雅黑", 2, 100, 60, 0, false, false, "0", "1");
                    drawText(canvas, 0, 340, typeY + 120, labelData.get("vbatchcode"), "微软雅黑", 2, 600, 60, 0, false, false, "0", "1");

                    // Rotated before saving and printing, so the gallery copy matches the printed
                    // orientation.
                    Bitmap rotatedBitmap = ImageUtils.adjustPhotoRotation(labelBitmap, 90);//打印旋转90

                    addGraphToGallery(rotatedBitmap);//将生成的图片存入相册

                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(rotatedBitmap.getWidth());
                    smartPrint.setLabelLength(rotatedBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, rotatedBitmap);
                    smartPrint.setLabelEnd();

                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {

                    }
                }
            }else if("1001ZZ10000000007CNA".equals(tId)){
                // Batch label printed upright: the batch number in large type, name, quantity with
                // unit, a boxed year and month panel on the right, a QR code and a barcode of the
                // source bill number.
                for(int i=0; i<labelList.size(); ++i) {
                    HashMap<String, String> labelData = labelList.get(i);
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);

                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();

                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);

                    //线条画笔
                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.BLACK);
                    linePaint.setStyle(Paint.Style.STROKE);
                    // A 3 px black stroke draws the year and month panel, a box from (380,180) to
                    // (550,380) split at y 280.
                    linePaint.setStrokeWidth(3);

                    String vbatchcode = labelData.get("vbatchcode");
                    String dproducedate = labelData.get("dproducedate");
                    // A batch code longer than 11 characters is split into two size-5 rows at y 25
                    // and 85, and the second row is centred in a 400 px box. A shorter code gets
                    // one size-8 row.
                    if (!ValueFormat.isNull(vbatchcode) && vbatchcode.length()>11) {
                        drawText(canvas, 5, 25, 25, vbatchcode.substring(0,11), "微软雅黑", 5, 400, 50, 1, false, false, "0", "1");
                        drawText(canvas, 5, 25, 85, vbatchcode.substring(11), "微软雅黑", 5, 400, 50, 1, false, false, "1", "1");
                    } else {
                        drawText(canvas, 5, 25, 25, vbatchcode, "微软雅黑", 8, 400, 100, 1, false, false, "0", "1");
                    }

                    drawText(canvas, 0, 25, 150, labelData.get("cinvname"), "微软雅黑", 3, 400, 40, 0, false, false, "0", "1");

                    drawText(canvas, 0, 25, 200, labelData.get("nnum")+labelData.get("measdoc"), "微软雅黑", 3, 400, 40, 2, false, false, "0", "1");

                    canvas.drawLine(380, 180, 550, 180, linePaint);
                    canvas.drawLine(380, 180, 380, 380, linePaint);
                    // Year and month are the first and second parts of dproducedate split on "-".
                    // The month needs at least two parts, or the index lookup throws and aborts
                    // the print run.
                    String year = ValueFormat.isNull(dproducedate)?"":dproducedate.split("-")[0] + "年";
                    drawText(canvas, 0, 390, 200, year, "微软雅黑", 4, 400, 60, 0, false, false, "0", "1");
                    canvas.drawLine(380, 280, 550, 280, linePaint);
                    String month = ValueFormat.isNull(dproducedate)?"":dproducedate.split("-")[1] + "月";
                    int monthX = 398;
                    // A month part with a leading zero loses that zero and moves right from x 398
                    // to 417, which keeps the single digit roughly centred in the panel.
                    if(month.startsWith("0")){
                        monthX = 417;
                        month = month.substring(1);
                    }
                    drawText(canvas, 0, monthX, 298, month, "微软雅黑", 5, 400, 60, 1, false, false, "0", "1");
                    canvas.drawLine(550, 180, 550, 380, linePaint);
                    canvas.drawLine(380, 380, 550, 380, linePaint);
                    drawText(canvas, 0, 25, 250, labelData.get("outSrcBillNO"), "微软雅黑", 3, 400, 30, 0, false, false, "0", "1");//采购单据号

                    //创建二维码
                    String qrCode = labelData.get("cinvcode")+"[#]"+vbatchcode+"[#]"+dproducedate+"[#]";
                    // QR payload: cinvcode, batch code and produce date, each followed by "[#]".
                    // The quantity comes next only for batch codes starting with "CC", then "[#]",
                    // pk_rack and the fixed tail "[#][@]PCRQ". Missing values appear as the text
                    // "null" through string concatenation.
                    if(vbatchcode!=null && vbatchcode.startsWith("CC")){
                        qrCode = qrCode+labelData.get("nnum");
                    }
                    qrCode = qrCode+"[#]"+labelData.get("pk_rack")+"[#][@]PCRQ";
                    Bitmap codeBitmap = createQRCode(qrCode,140);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(405, 15);
                    canvas.drawBitmap(codeBitmap, matrix, paint);

                    //创建条形码（采购单据号）
                    Bitmap bitmap = createCode(labelData.get("outSrcBillNO"),65);
                    // The barcode of outSrcBillNO is drawn at (10, 305), below the text rows and
                    // left of the date panel.
                    matrix = new Matrix();
                    matrix.setTranslate(10, 305);
                    canvas.drawBitmap(bitmap, matrix, paint);

                    addGraphToGallery(labelBitmap);//将生成的图片存入相册

                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(labelBitmap.getWidth());
                    smartPrint.setLabelLength(labelBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, labelBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                }
            }else if("1001ZZ10000000753JWS".equals(tId)) {
                // Compact label: name, brand, batch and expiry in a left column, with the QR code
                // at pageW-180 on the right. The image is saved to the gallery and printed without
                // rotation.
                for (HashMap<String, String> labelData : labelList) {
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
                    Paint paint= new Paint();
                    paint.setColor(Color.BLACK);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1);

                    //定义canvas
                    Canvas canvas= new Canvas(labelBitmap);
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, p);
                    int flag;
                    //物料名称
                    flag = 20;
                    // flag starts at 20 and moves down 30 px per drawn row, so every caption
                    // follows the last row of the value above it.
                    drawText(canvas, 0, 20, 20, "名称：", "微软雅黑", 2, 200, 50, 0, false, false, "0", "1");
                    if (!ValueFormat.isNull(labelData.get("cinvname"))) {
                        // splitTextByWidth with 10 allows 20 width units per row, so a row holds
                        // 10 CJK characters or 20 narrow ones, each row 30 px below the last.
                        List<String> texts = splitTextByWidth(labelData.get("cinvname"), 10);
                        for (String text : texts) {
                            drawText(canvas, 0, 100, flag, text, "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                            flag = flag + 30;
                        }
                    } else {
                        drawText(canvas, 0, 100, 20, "", "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                        flag = flag + 30;
                    }

                    // Brand sits on the row right after the last name row, and flag moves another
                    // 30 px for the batch.
                    drawText(canvas, 5, 20, flag, "品牌：", "微软雅黑", 2, 200, 50, 0, false, false, "0", "1");
                    drawText(canvas, 5, 100, flag, labelData.get("brandname"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    flag += 30;
                    //批次
                    drawText(canvas, 0, 20, flag, "批次：", "微软雅黑", 2, 200, 50, 0, false, false, "0", "1");
                    if (!ValueFormat.isNull(labelData.get("vbatchcode"))) {
                        List<String> texts = splitTextByWidth(labelData.get("vbatchcode"), 10);
                        for (String text : texts) {
                            drawText(canvas, 0, 100, flag, text, "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                            flag = flag + 30;
                        }
                    } else {
                        drawText(canvas, 0, 100, flag, "", "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                    }
                    //有效期
                    flag += 30;
                    // The expiry row is 30 px below the last batch row. When the batch is empty
                    // flag has not moved for it, so expiry sits 30 px below the brand.
                    drawText(canvas, 0, 20, flag, "效期：", "微软雅黑", 2, 200, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 100, flag, labelData.get("dexpirationdate"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");

                    //二维码
                    Bitmap codeBitmap = createQRCode(labelData.get("barcode"), 160);
                    Matrix matrix = new Matrix();
                    // The QR code is anchored 180 px in from the right edge at y 120, so it
                    // follows the configured page width.
                    matrix.setTranslate(pageW - 180, 120);
                    canvas.drawBitmap(codeBitmap, matrix, p);
                    addGraphToGallery(labelBitmap);
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(labelBitmap.getWidth());
                    smartPrint.setLabelLength(labelBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, labelBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                }
            }else if("1001ZZ10000000001CNB".equals(tId)) {
                // Fixed grid of five caption and value rows, 50 px apart from y 10, with the QR
                // code centred below at (150, 260). Saved to the gallery and printed without
                // rotation.
                for(HashMap<String,String>labelData : labelList){
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);

                    Canvas canvas = new Canvas(labelBitmap);
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, p);

                    //物料名称
                    drawText(canvas, 5, 50, 10, "物料名称:", "黑体", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 5, 170, 10, labelData.get("cinvname"), "黑体", 2, 300, 50, 0, false, false, "0", "1");
                    //物料编码
                    drawText(canvas, 0, 50, 60, "物料编码:", "黑体", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 170, 60, labelData.get("cinvcode"), "黑体", 2, 300, 50, 0, false, false, "0", "1");

                    drawText(canvas, 0, 50, 110, "批次:", "黑体", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 170, 110, labelData.get("vbatchcode"), "黑体", 2, 300, 50, 0, false, false, "0", "1");

                    drawText(canvas, 0, 50, 160, "生产日期:", "黑体", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 170, 160, labelData.get("dproducedate"), "黑体", 2, 300, 50, 0, false, false, "0", "1");

                    drawText(canvas, 0, 50, 210, "重量:", "黑体", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 170, 210, labelData.get("nnum"), "黑体", 2, 300, 50, 0, false, false, "0", "1");
                    // A measure unit equal to the text "null" is printed as blank. A missing
                    // measdoc key makes equals throw and aborts the run.
                    drawText(canvas, 0, 250, 210, labelData.get("measdoc").equals("null")?"":labelData.get("measdoc"), "黑体", 2, 300, 50, 0, false, false, "0", "1");

                    //创建二维码
                    Bitmap codeBitmap = createQRCode(labelData.get("barcode"), 210);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(150, 260);
                    canvas.drawBitmap(codeBitmap, matrix, p);

                    //打印
                    addGraphToGallery(labelBitmap);
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(labelBitmap.getWidth());
                    smartPrint.setLabelLength(labelBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, labelBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                }
            }
            else if("1001ZZ10000000007CNU".equals(tId)){
                // Rows 45 px apart, with captions at x 15 and values at x 120. The QR code sits at
                // pageW-230, and this branch prints without saving to the gallery.
                for (HashMap<String, String> datas : labelList) {
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
                    //定义canvas
                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);

                    int flag = 0;

                    drawText(canvas, 5, 15, flag + 15, "物料编码:", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 5, 100 + 20, flag + 15, datas.get("cinvcode"), "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");

                    flag += 45;
                    drawText(canvas, 0, 15, flag + 15, "物料名称:", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    if(!ValueFormat.isNull(datas.get("cinvname"))){
                        String cinvname=datas.get("cinvname");
                        // Names over 14 characters go in 14-character rows. xx starts at 15 and
                        // grows by 45 before each row, so the first chunk lands at 60, the same y
                        // as a short name. A 30-character name draws at 60, 105 and 150, and flag
                        // becomes 135, so the next row is at 195.
                        if(cinvname.length()>14){
                            int restLength = cinvname.length()%14;
                            int chunkCount = cinvname.length()/14;
                            int xx = 15;
                            for(int i = 0; i<chunkCount;i++){
                                String cinvnames = cinvname.substring(i*14,(i+1)*14);
                                xx = xx+45;
                                drawText(canvas, 0, 100 + 20, xx, cinvnames, "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                            }
                            if(restLength>0){
                                xx = xx+45;
                                String c =cinvname.substring(chunkCount*14,cinvname.length());
                                drawText(canvas, 0, 100 + 20, xx, c, "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                            }
                            //后续各行跟随名称的最后一行下移
                            flag = xx - 15;
                        }else {
                            drawText(canvas, 0, 100 + 20, flag + 15, cinvname, "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                        }

                    } else {
                        drawText(canvas, 0, 80 + 20, flag + 15, "", "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                    }

                    flag += 45;
                    drawText(canvas, 0, 15, flag + 15, "主数量:", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 0, 100 + 20, flag + 15, datas.get("nnum"), "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                    flag += 45;
                    drawText(canvas, 0, 15, flag + 15, "辅数量:", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    drawText(canvas, 0, 100 + 20, flag + 15, datas.get("nassistnum"), "微软雅黑", 2, 300, 45, 0, false, false, "0", "1");
                    flag += 45;
                    drawText(canvas, 0, 15, flag + 15, "箱  码:", "微软雅黑", 2, 90, 45, 0, false, false, "0", "1");
                    // For one tenant value the "ZXM" text is removed from vbarcode before it is
                    // printed. vbarcode must be present, or replace throws.
                    String tenantId = SharedPreferenceUtil.getStringData("tenantId");
                    String vbarcode=datas.get("vbarcode");
                    if("mfzrvn9k".equals(tenantId)){
                        vbarcode=vbarcode.replace("ZXM","");
                    }
                    drawText(canvas, 0, 100+20, flag+15, vbarcode, "微软雅黑", 2, 300, 45, 0, false, false,"0", "1");
                    flag += 45;
                    if(!ValueFormat.isNull(datas.get("vbatchcode"))){
                        drawText(canvas, 0, 15, flag+15, "批次号:", "微软雅黑", 2, 90, 45, 0, false, false,"0", "1");
                        drawText(canvas, 0, 100+20, flag+15, datas.get("vbatchcode"), "微软雅黑", 2, 300, 45, 0, false, false,"0", "1");
                        flag+=45;
                    }
                    // The serial-number row is only drawn when lsh has a value. Being last, it
                    // does not advance flag.
                    if(!ValueFormat.isNull(datas.get("lsh"))){
                        drawText(canvas, 0, 15, flag+15, "流水号:", "微软雅黑", 2, 90, 45, 0, false, false,"0", "1");
                        drawText(canvas, 0, 100+20, flag+15, datas.get("lsh"), "微软雅黑", 2, 300, 45, 0, false, false,"0", "1");
                    }
                    Bitmap codeBitmap = createQRCode(datas.get("barcode"), 160);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(pageW - 230, 120);
                    canvas.drawBitmap(codeBitmap, matrix, paint);
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(labelBitmap.getWidth());
                    smartPrint.setLabelLength(labelBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, labelBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                }
            }else if ("1001ZZ10000000007CNC".equals(tId)||"1001ZZ10000000007CND".equals(tId)
                ||"1001ZZ10000000007CNE".equals(tId)||"1001ZZ10000000007CNF".equals(tId)){
                // Four related templates share this rotated layout: name across the top, QR code
                // and product code in a left column, and a right column at x 200 whose rows depend
                // on the id.
                for (HashMap<String, String> datas : labelList) {
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
                    //定义canvas
                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);

                    int flag = 0;
                    //品名信息
                    drawText(canvas, 0, 15, flag + 30, "产品名称栏:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                    if (!ValueFormat.isNull(datas.get("cinvname"))) {
                        String cinvname = datas.get("cinvname");
                        // Names are cut into 23-character rows. Each full chunk sets flag to i*50,
                        // and a tail adds 40, so a 50-character name gives rows at flag 0 and 50
                        // and a 4-character tail at 90. flag then holds the name's height for
                        // everything below.
                        if (cinvname.length() > (18+5)) {
                            int restLength = cinvname.length() % (18+5);
                            int chunkCount = cinvname.length() / (18+5);
                            for (int i = 0; i < chunkCount; i++) {
                                String cinvnames = cinvname.substring(i * (18+5), (i + 1) * (18+5));
                                flag = i * 50;
                                drawText(canvas, 0, 100 + 50, flag + 30, cinvnames, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                            }
                            if (restLength > 0) {
                                flag += 40;
                                String c = cinvname.substring(chunkCount * (18+5), cinvname.length());
                                drawText(canvas, 0, 100 + 50, flag + 30, c, "微软雅黑", 2, 300, 40, 0, false, false, "0", "1");
                            }
                        } else {
                            drawText(canvas, 0, 100 + 50, flag + 30, cinvname, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                        }

                    } else {
                        drawText(canvas, 0, 100 + 50, flag + 30, "", "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }

                    //打印二维码
                    Bitmap codeBitmap = createQRCode(datas.get("barcode"), 180);
                    Matrix matrix = new Matrix();
                    // The QR code is pushed down by the name's height: it starts 70 px below the
                    // last name row's offset, at y 100 + flag.
                    matrix.setTranslate(17, 70 + flag + 30);
                    canvas.drawBitmap(codeBitmap, matrix, paint);

                    //产品编号
                    drawText(canvas, 0, 15, 245 + flag + 30, "产品编码:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                    // Product code caption and value sit under the 180 px QR code at 245 and 290
                    // below its offset, in the same left column.
                    drawText(canvas, 0, 15, 290 + flag + 30, datas.get("cinvcode"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    // The right column starts 60 px below the last name row. From here on flag
                    // only tracks that column.
                    flag += 60;

                    //批次：
                    drawText(canvas, 0, 200, flag + 30, "批        次:" + datas.get("vbatchcode"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    //CC、CD有规格等级，CF有保质期
                    if("1001ZZ10000000007CNC".equals(tId)||"1001ZZ10000000007CND".equals(tId)){
                        // Only the first two ids get a spec-grade row, and only the last one gets
                        // a shelf-life row. The fourth id and the third get neither.
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "规格等级:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                        if (!ValueFormat.isNull(datas.get("materialspec"))) {
                            String materialspec = datas.get("materialspec");
                            // Spec text over 15 characters is drawn at x 305 in 15-character rows.
                            // The first chunk stays on the caption's row, each later chunk adds
                            // 50, and a tail adds 40. A 32-character spec uses three rows, ending
                            // 90 px below the caption.
                            if (materialspec.length() > (10+5)) {
                                int restLength = materialspec.length() % (10+5);
                                int chunkCount = materialspec.length() / (10+5);
                                for (int i = 0; i < chunkCount; i++) {
                                    String cinvnames = materialspec.substring(i * (10+5), (i + 1) * (10+5));
                                    if (i > 0) flag += 50;
                                    drawText(canvas, 0, 305, flag + 30, cinvnames, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                                }
                                if (restLength > 0) {
                                    flag += 40;
                                    String c = materialspec.substring(chunkCount * (10+5), materialspec.length());
                                    drawText(canvas, 0, 305, flag + 30, c, "微软雅黑", 2, 300, 40, 0, false, false, "0", "1");
                                }
                            } else {
                                drawText(canvas, 0, 305, flag + 30, materialspec, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                            }

                        } else {
                            drawText(canvas, 0, 305, flag + 30, "", "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                        }
                    }else if("1001ZZ10000000007CNF".equals(tId)){
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "保  质  期:" + datas.get("baozhiqi"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }
                    // Net weight follows the same 15-character chunking as the spec, so flag
                    // tracks its last row.
                    flag += 50;
                    drawText(canvas, 0, 200, flag + 30, "净        重:", "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");

                    if(!ValueFormat.isNull(datas.get("jingzhong"))){
                        String materialspec = datas.get("jingzhong");
                        if (materialspec.length() > (10+5)) {
                            int restLength = materialspec.length() % (10+5);
                            int chunkCount = materialspec.length() / (10+5);
                            for (int i = 0; i < chunkCount; i++) {
                                String cinvnames = materialspec.substring(i * (10+5), (i + 1) * (10+5));
                                if (i > 0) flag += 50;
                                drawText(canvas, 0, 305, flag + 30, cinvnames, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                            }
                            if (restLength > 0) {
                                flag += 40;
                                String c = materialspec.substring(chunkCount * (10+5), materialspec.length());
                                drawText(canvas, 0, 305, flag + 30, c, "微软雅黑", 2, 300, 40, 0, false, false, "0", "1");
                            }
                        } else {
                            drawText(canvas, 0, 305, flag + 30, materialspec, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                        }

                    } else {
                        drawText(canvas, 0, 305, flag + 30, "", "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }
                    flag += 50;
                    // Quantity and unit share one string. A unit equal to the text "null" becomes
                    // empty, and a missing measdoc key throws.
                    drawText(canvas, 0, 200, flag + 30, "数        量:" + datas.get("nnum") + (datas.get("measdoc").equals("null") ? "" : datas.get("measdoc")), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");

                    // xnum is printed on the quantity row at x 470, to the right of the quantity
                    // text.
                    drawText(canvas, 0, 470, flag + 30, datas.get("xnum"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    //CC、CD、CE有产线班组信息；CF无
                    if("1001ZZ10000000007CNC".equals(tId)||"1001ZZ10000000007CND".equals(tId)||"1001ZZ10000000007CNE".equals(tId)){
                        // Production line and team apply to the first three ids, remarks to the
                        // last two, and time with board number to the first three. The last id
                        // instead gets producer and production date, so the row count differs per
                        // id.
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "产线班组:" + datas.get("chanban"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }

                    //CE、CF有备注信息；CC、CD无
                    if("1001ZZ10000000007CNE".equals(tId)||"1001ZZ10000000007CNF".equals(tId)){
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "备        注:" + datas.get("remark"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }

                    //CC、CD、CE有生产时间及板号；CF有生产者和生产日期
                    if("1001ZZ10000000007CNC".equals(tId)||"1001ZZ10000000007CND".equals(tId)||"1001ZZ10000000007CNE".equals(tId)){
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "生产时间:" + datas.get("scrqsj"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "板        号:" + datas.get("banhao"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }

                    if("1001ZZ10000000007CNF".equals(tId)){
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "生  产  者:" + datas.get("productdor"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                        flag += 50;
                        drawText(canvas, 0, 200, flag + 30, "生产日期:" + datas.get("scrqsj"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }

                    // The gallery copy is saved upright, before rotation, unlike the first and
                    // third templates, which save the rotated image.
                    addGraphToGallery(labelBitmap);
                    Bitmap bitmap = ImageUtils.adjustPhotoRotation(labelBitmap, 90);
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(bitmap.getWidth());
                    smartPrint.setLabelLength(bitmap.getHeight());
                    smartPrint.printBitmap(0, 0, bitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                }

            } else if ("1001ZZ10000000007CNG".equals(tId)){
                // Serial label: a large QR code on the left, serial, name and spec at pageW-290,
                // and a Code-style barcode of code, batch and serial under the QR code. It prints
                // upright with no gallery copy.
                for (HashMap<String, String> datas : labelList) {
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);

                    //定义canvas
                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);

                    //序列号
                    drawText(canvas, 5, pageW-290, 60, "序列号："+datas.get("serialcode"), "微软雅黑", 2, 600, 45, 0, false, false, "0", "1");

                    //物料名称
                    String cinvname = "物料名称："+datas.get("cinvname");
                    // Wrapping only happens when the prefixed text is longer than 10 characters.
                    // Since the caption itself is 5 characters, a name of 5 or fewer characters
                    // produces no name row at all.
                    if(!ValueFormat.isNull(cinvname) && cinvname.length()>10){
                        List<String> cinvnameList = new ArrayList<String>();
                        StringBuilder sb = new StringBuilder();
                        int length = 0;
                        // Each CJK or full-width character counts 2 units and any other counts 1.
                        // A row is closed before appending once it already holds 16 or more units,
                        // so a row ends at 16 units, or 17 when a 2-unit character was added at
                        // 15.
                        for(int j=0; j<cinvname.length(); j++) {
                            //外部计数器,防止中文导致的长度变太长
                            if (length >= 16) {
                                cinvnameList.add(sb.toString());
                                //清空StringBuilder
                                sb = new StringBuilder();
                                length = 0;
                            }
                            if (isHanZiOrFullwidth(cinvname.charAt(j))) {
                                sb.append(cinvname.charAt(j));
                                length++;
                                length++;
                            } else {
                                sb.append(cinvname.charAt(j));
                                length++;
                            }
                            //最后一个字符时收尾
                            if (j == cinvname.length() - 1&&!ValueFormat.isNull(sb.toString())) {
                                // On the last character the current row is flushed. The emptiness
                                // check stops a blank row being added right after a break.
                                cinvnameList.add(sb.toString());
                                //清空StringBuilder
                                sb = new StringBuilder();
                                length = 0;
                            }
                        }
                        for(int i = 0; i<cinvnameList.size(); i++){
                            // Name rows start at y 120 and step 25 px, which is less than the 30
                            // px text height, so consecutive rows sit close together.
                            drawText(canvas, 5, pageW-290, 10+i*25+110, cinvnameList.get(i), "微软雅黑", 2, 600, 45, 0, false, false,"0", "1");
                        }
                    }

                    //规格
                    String materialspec = "规格："+datas.get("materialspec");
                    // Spec rows use the same wrapper with the same 10-character threshold and
                    // start at y 200, so a name of four or more rows can reach the spec area.
                    if(!ValueFormat.isNull(materialspec) && materialspec.length()>10){
                        List<String> materialSpecLists = new ArrayList<String>();
                        StringBuilder sb = new StringBuilder();
                        int length = 0;
                        for(int j=0; j<materialspec.length(); j++) {
                            //外部计数器,防止中文导致的长度变太长
                            if (length >= 16) {
                                materialSpecLists.add(sb.toString());
                                //清空StringBuilder
                                sb = new StringBuilder();
                                length = 0;
                            }
                            if (isHanZiOrFullwidth(materialspec.charAt(j))) {
                                sb.append(materialspec.charAt(j));
                                length++;
                                length++;
                            } else {
                                sb.append(materialspec.charAt(j));
                                length++;
                            }
                            //最后一个字符时收尾
                            if (j == materialspec.length() - 1&&!ValueFormat.isNull(sb.toString())) {
                                materialSpecLists.add(sb.toString());
                                //清空StringBuilder
                                sb = new StringBuilder();
                                length = 0;
                            }
                        }
                        for(int i = 0; i<materialSpecLists.size(); i++){
                            drawText(canvas, 5, pageW-290, 10+i*25+190, materialSpecLists.get(i), "微软雅黑", 2, 600, 45, 0, false, false,"0", "1");
                        }
                    }

                    // 条码
                    String vbatchcode = !ValueFormat.isNull(datas.get("cinvcode"))?datas.get("cinvcode"):"";
                    // Barcode content is cinvcode, batch and serial joined by "#", with an empty
                    // string for any missing part, so a row with no batch gives "code##serial".
                    vbatchcode += "#";
                    vbatchcode += !ValueFormat.isNull(datas.get("vbatchcode"))?datas.get("vbatchcode"):"";
                    vbatchcode += "#";
                    vbatchcode += !ValueFormat.isNull(datas.get("serialcode"))?datas.get("serialcode"):"";
                    //创建二维码
                    Bitmap codeBitmap = createQRCode(datas.get("barcode"), 250	);
                    // The QR code is drawn at (0, 60) with size 250, which fixes where the barcode
                    // below goes.
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(0, 60);
                    canvas.drawBitmap(codeBitmap, matrix, paint);
                    Bitmap bitmap = createbarCode(vbatchcode,600,100);
                    matrix = new Matrix();
                    //条码放在二维码（y 60 起，高 250）下方
                    matrix.setTranslate(10, 60 + 250 + 10);
                    // The barcode is requested at 600 by 100 and drawn 10 px under the QR code's
                    // lower edge.
                    canvas.drawBitmap(bitmap, matrix, paint);

                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(labelBitmap.getWidth());
                    smartPrint.setLabelLength(labelBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, labelBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }

                }

            }else{
                // Generic layout for any other template id: rows 50 px apart with captions at x 15
                // and values at x 120, and the QR code at pageW-220. Saved to the gallery and
                // printed upright.
                for (HashMap<String, String> datas : labelList) {
                    Bitmap labelBitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
                    //定义canvas
                    Canvas canvas = new Canvas(labelBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, 0, pageW, pageH, paint);

                    int flag = 20;

                    drawText(canvas, 5, 15, 20, "物料编码:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 5, 120, 20, datas.get("cinvcode"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");

                    drawText(canvas, 0, 15, 70, "物料名称:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                    if(!ValueFormat.isNull(datas.get("cinvname"))){
                        String cinvname=datas.get("cinvname");
                        // Names over 14 characters use 14-character rows. Chunk i is drawn at
                        // (i+1)*50+20, so the first sits at 70, the name caption's row. A
                        // 30-character name draws at 70, 120 and 170, and the quantity row follows
                        // at 220.
                        if(cinvname.length()>14){
                            int restLength = cinvname.length()%14;
                            int chunkCount = cinvname.length()/14;
                            for(int i = 0; i<chunkCount;i++){
                                String cinvnames = cinvname.substring(i*14,(i+1)*14);
                                flag = (i+1)*50+20;
                                drawText(canvas, 0, 120, flag, cinvnames, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                            }
                            if(restLength>0){
                                flag += 50;
                                String c =cinvname.substring(chunkCount*14,cinvname.length());
                                drawText(canvas, 0, 120, flag, c, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                            }
                        }else {
                            drawText(canvas, 0, 120, 70, cinvname, "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                            flag = 70;
                        }
                    } else {
                        drawText(canvas, 0, 100, 70, "", "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                        flag = 70;
                    }

                    flag += 50;
                    drawText(canvas, 0, 15, flag, "主数量:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 120, flag, datas.get("nnum"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    flag += 50;
                    drawText(canvas, 0, 15, flag, "辅数量:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                    drawText(canvas, 0, 120, flag, datas.get("nassistnum"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    flag += 50;
                    if(!ValueFormat.isNull(datas.get("vbatchcode"))){
                        drawText(canvas, 0, 15, flag, "批次:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                        // The batch value is the only one centred (AH "1"), within the 300 px box
                        // that starts at x 120.
                        drawText(canvas, 0, 120, flag, datas.get("vbatchcode"), "微软雅黑", 2, 300, 50, 0, false, false, "1", "1");
                        flag += 50;
                    }
                    if(!ValueFormat.isNull(datas.get("lsh"))){
                        drawText(canvas, 0, 15, flag, "流水号:", "微软雅黑", 2, 90, 50, 0, false, false, "0", "1");
                        drawText(canvas, 0, 120, flag, datas.get("lsh"), "微软雅黑", 2, 300, 50, 0, false, false, "0", "1");
                    }
                    Bitmap codeBitmap = createQRCode(datas.get("barcode"), 160);
                    Matrix matrix = new Matrix();
                    // The QR code is 220 px from the right edge at y 120, to the right of the
                    // value column.
                    matrix.setTranslate(pageW - 220, 120);
                    canvas.drawBitmap(codeBitmap, matrix, paint);
                    addGraphToGallery(labelBitmap);
                    smartPrint.setLabelStart();
                    smartPrint.setLabelWidth(labelBitmap.getWidth());
                    smartPrint.setLabelLength(labelBitmap.getHeight());
                    smartPrint.printBitmap(0, 0, labelBitmap);
                    smartPrint.setLabelEnd();
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                    }
                }
            }

            // Only reached when every label in the chosen branch has been sent. The finally block
            // still closes the pipe before the value is returned.
            return true;
        }catch (Exception e){
            // The exception is stored rather than thrown here so the finally block can close the
            // pipe first. It is thrown again just below.
            exception = e;
        }finally {
            // 每次打印都新开蓝牙连接，结束后关闭
            pipe.close();
        }
        // Only reached after the catch, so exception is the failure from the print run.
        throw exception;
    }

    /**
     * Draws printStr inside a box pageW wide and pageH high whose top-left is near (startX,
     * startY). Here pageW and pageH are box sizes, not the fields. Text that fits in one line is
     * drawn once, and longer text is wrapped by measuring prefixes. bold is used only as a y
     * offset for wrapped lines. AH "1" centres each line horizontally and AV "1" shifts it
     * vertically. A null or empty string draws nothing.
     */
    public void drawText(Canvas canvas, int bold, int startX, int startY, String printStr, String fontType, int size, int pageW, int pageH, int align, boolean rotate, boolean cut, String AH, String AV){
        if(printStr!=null && !"".equals(printStr)) {

            // A missing font name falls back to Serif at a fixed 16 px, whatever size was passed.
            if (fontType == null || "".equals(fontType)) {
                fontType = "Serif";
                size = 16;
            }else{
                // Sizes are scaled by 15, so size 2 gives 30 px text and size 3 gives 45 px.
                size = size*15;
            }

            Paint p = new Paint();
            Typeface font = Typeface.create(fontType, Typeface.NORMAL);
            p.setTypeface(font);
            p.setTextSize(size);

            Paint.FontMetrics fontMetrics = p.getFontMetrics();
            int totalTextWidth = getTextWidths(p, printStr);

            // Font ascent is negative, so subtracting it widens each line. With pageW 300 and an
            // ascent of -28, a line may be 328 px wide.
            int pading = (int)fontMetrics.ascent;//基线到字顶的距离（负值）
            int columns = pageW-pading;//每行允许的宽度
            // Integer division, so text up to just under twice the column width still counts as
            // one line and is drawn unwrapped.
            int textLines = totalTextWidth/columns;
            int rows = pageH/pading;//行数

            if(textLines<=1){
                if("1".equals(AH)){
                    // Horizontal centring: a 120 px string in a 300 px box moves 90 px to the
                    // right.
                    startX += (pageW-totalTextWidth)/2;
                }
                if("1".equals(AV)){
                    startY += (pageH-pading)/2;
                }else{
                    // Without vertical centring the ascent is added to startY, so the baseline
                    // moves by the ascent's height.
                    startY += pading;
                }
                canvas.drawText(printStr, startX, startY, p);
            }else {
                if(rows==1) {
                    if ("1".equals(AV)) {
                        startY += (pageH-pading)/2 + bold;
                    }
                    startY += bold;
                    printStr = printStr.substring(0, printStr.length() * (pageW / totalTextWidth));
                    canvas.drawText(printStr, startX, startY, p);
                }else {
                    int lines = 0; //已输出行数
                    int x = 0;//每行起始位置
                    // Prefixes from x are measured one character longer each step. When
                    // printStr[x..i) overflows, the line printStr[x..i-1) is drawn and the next
                    // line starts at i-1. The character that caused the overflow is therefore the
                    // first of the next line.
                    for (int i = 1; i < printStr.length(); i++) {
                        String tempStrforHandle = printStr.substring(x, i);
                        int textWidth = getTextWidths(p, tempStrforHandle);
                        if (textWidth > columns) {
                            int lastStrEndIndx = i - 1;
                            String printTxt= printStr.substring(x, lastStrEndIndx);

                            int cx = startX;
                            if("1".equals(AH)){
                                cx += (pageW-getTextWidths(p, printTxt))/2;
                            }
                            // Each drawn line moves lines times the ascent further down. Because
                            // the ascent is negative, with -28 the second line sits 28 px lower
                            // than the first.
                            int cy = bold + startY - pading*lines;
                            if("1".equals(AV)){
                                // With vertical centring the shift is half of pageH plus textLines
                                // times the (negative) ascent. A 60 px box with textLines 2 and
                                // ascent -28 gives (60 - 56) / 2 = 2.
                                cy += (pageH+textLines*pading)/2;
                            }
                            canvas.drawText(printTxt, cx, cy, p);

                            lines += 1;
                            x = lastStrEndIndx;
                        }
                    }
                    // Whatever is left after the last overflow is drawn as a final line with the
                    // same x and y rules.
                    if (x < printStr.length()) {
                        String printTxt = printStr.substring(x);

                        int cx = startX;
                        if("1".equals(AH)){
                            cx += (pageW-getTextWidths(p, printTxt))/2;
                        }
                        int cy = bold + startY - pading*lines;
                        if("1".equals(AV)){
                            cy += (pageH+textLines*pading)/2;
                        }
                        canvas.drawText(printTxt, cx, cy, p);
                    }
                }
            }

        }
    }
    /**
     * Same fitting and wrapping as drawText, but the paint is white for text on black fills, and
     * sizes are scaled by 12, so size 2 gives 24 px.
     */
    public void drawTextWhite(Canvas canvas, int bold, int startX, int startY, String printStr, String fontType, int size, int pageW, int pageH, int align, boolean rotate, boolean cut, String AH, String AV){
        if(printStr!=null && !"".equals(printStr)) {

            if (fontType == null || "".equals(fontType)) {
                fontType = "Serif";
                size = 16;
            }else{
                // Scale of 12 against 15 in drawText, so the same size number gives smaller white
                // text.
                size = size*12;
            }

            Paint p = new Paint();

            Typeface font = Typeface.create(fontType, Typeface.NORMAL);
            p.setColor(Color.WHITE);
            p.setTypeface(font);
            p.setTextSize(size);
            Paint.FontMetrics fontMetrics = p.getFontMetrics();
            int totalTextWidth = getTextWidths(p, printStr);

            int pading = (int)fontMetrics.ascent;//基线到字顶的距离（负值）
            int columns = pageW-pading;//每行允许的宽度
            int textLines = totalTextWidth/columns;
            int rows = pageH/pading;//行数

            if(textLines<=1){
                if("1".equals(AH)){
                    startX += (pageW-totalTextWidth)/2;
                }
                if("1".equals(AV)){
                    startY += (pageH-pading)/2;
                }else{
                    startY += pading;
                }
                canvas.drawText(printStr, startX, startY, p);
            }else {
                if(rows==1) {
                    if ("1".equals(AV)) {
                        startY += (pageH-pading)/2 + bold;
                    }
                    startY += bold;
                    printStr = printStr.substring(0, printStr.length() * (pageW / totalTextWidth));
                    canvas.drawText(printStr, startX, startY, p);
                }else {
                    int lines = 0; //已输出行数
                    int x = 0;//每行起始位置
                    for (int i = 1; i < printStr.length(); i++) {
                        String tempStrforHandle = printStr.substring(x, i);
                        int textWidth = getTextWidths(p, tempStrforHandle);
                        if (textWidth > columns) {
                            int lastStrEndIndx = i - 1;
                            String printTxt= printStr.substring(x, lastStrEndIndx);

                            int cx = startX;
                            if("1".equals(AH)){
                                cx += (pageW-getTextWidths(p, printTxt))/2;
                            }
                            int cy = bold + startY - pading*lines;
                            if("1".equals(AV)){
                                cy += (pageH+textLines*pading)/2;
                            }
                            canvas.drawText(printTxt, cx, cy, p);

                            lines += 1;
                            x = lastStrEndIndx;
                        }
                    }
                    if (x < printStr.length()) {
                        String printTxt = printStr.substring(x);

                        int cx = startX;
                        if("1".equals(AH)){
                            cx += (pageW-getTextWidths(p, printTxt))/2;
                        }
                        int cy = bold + startY - pading*lines;
                        if("1".equals(AV)){
                            cy += (pageH+textLines*pading)/2;
                        }
                        canvas.drawText(printTxt, cx, cy, p);
                    }
                }
            }

        }
    }
    /**
     * Same single-line handling as drawText, but wrapped text is anchored at the bottom: lines are
     * counted first, then drawn from the top with the first line highest, so the last line ends up
     * near startY plus bold. Every wrapped line is also drawn 6 px lower.
     */
    public void drawTextNew(Canvas canvas, int bold, int startX, int startY, String printStr, String fontType, int size, int pageW, int pageH, int align, boolean rotate, boolean cut, String AH, String AV){
        if(printStr!=null && !"".equals(printStr)) {

            if (fontType == null || "".equals(fontType)) {
                fontType = "Serif";
                size = 16;
            }else{
                size = size*15;
            }

            Paint p = new Paint();
            Typeface font = Typeface.create(fontType, Typeface.NORMAL);
            p.setTypeface(font);
            p.setTextSize(size);

            Paint.FontMetrics fontMetrics = p.getFontMetrics();
            int totalTextWidth = getTextWidths(p, printStr);

            int pading = (int)fontMetrics.ascent;//基线到字顶的距离（负值）
            int columns = pageW-pading;//每行允许的宽度
            int textLines = totalTextWidth/columns;
            int rows = pageH/pading;//行数

            if(textLines<=1){
                if("1".equals(AH)){
                    startX += (pageW-totalTextWidth)/2;
                }
                if("1".equals(AV)){
                    startY += (pageH-pading)/2;
                }else{
                    startY += pading;
                }
                canvas.drawText(printStr, startX, startY, p);
            }else {
                if(rows==1) {
                    if ("1".equals(AV)) {
                        startY += (pageH-pading)/2 + bold;
                    }
                    startY += bold;
                    printStr = printStr.substring(0, printStr.length() * (pageW / totalTextWidth));
                    canvas.drawText(printStr, startX, startY, p);
                }else {
                    //先看分几行 固定字符
                    int totallines = 0; //换行次数

                    // First pass only counts overflows with the same break rule as the drawing
                    // pass, so the drawing pass knows how many lines sit above the last one.
                    int x = 0;//每行起始位置
                    for (int i = 1; i < printStr.length(); i++) {
                        String tempStrforHandle = printStr.substring(x, i);
                        int textWidth = getTextWidths(p, tempStrforHandle);
                        if (textWidth > columns) {
                            totallines += 1;
                            x = i - 1;
                        }
                    }

                    //lines需要倒序输出
                    int lines = totallines;
                    // x is reset so the second pass walks the string from the start again, now
                    // drawing each line.
                    x = 0;
                    for (int i = 1; i < printStr.length(); i++) {
                        String tempStrforHandle = printStr.substring(x, i);
                        int textWidth = getTextWidths(p, tempStrforHandle);
                        if (textWidth > columns) {
                            int lastStrEndIndx = i - 1;
                            String printTxt= printStr.substring(x, lastStrEndIndx);

                            int cx = startX;
                            if("1".equals(AH)){
                                cx += (pageW-getTextWidths(p, printTxt))/2;
                            }
                            int cy = bold + startY + pading*lines;
                            if("1".equals(AV)){
                                cy += (pageH-textLines*pading)/2;
                            }
                            // All wrapped lines in this variant are drawn 6 px below their
                            // computed baseline.
                            canvas.drawText(printTxt, cx, cy+6, p);

                            lines -= 1;
                            x = lastStrEndIndx;
                        }
                    }
                    if (x < printStr.length()) {
                        String printTxt = printStr.substring(x);

                        int cx = startX;
                        if("1".equals(AH)){
                            cx += (pageW-getTextWidths(p, printTxt))/2;
                        }
                        int cy = bold + startY + pading*lines;
                        if("1".equals(AV)){
                            cy += (pageH-textLines*pading)/2;
                        }
                        canvas.drawText(printTxt, cx, cy+6, p);
                    }
                }
            }

        }
    }

    //    将生成的图片存入相册
    public boolean addGraphToGallery(Bitmap bitmap)
    {
        // The counter moves before the save is tried, so a failed save still uses up a file
        // number.
        savedImageCount++;
        // Files always go to this fixed Pictures path, and the directory is created if missing.
        // The name is "yclm" plus the counter and ".jpg".
        String sdCardPath = "/storage/emulated/0/Pictures";    //相册路径
        boolean bSuccess = true;
        try
        {
            File photo = new File(sdCardPath);
            //如果文件夹不存在，则执行创建
            if (!photo.exists()) {
                photo.mkdirs();
            }

            //将文件保存到SD卡中
            File file = new File( sdCardPath, "yclm"+savedImageCount+".jpg" );
            // The label is flattened onto white and written as JPEG before the media scanner is
            // told about the file.
            saveBitmapToJPG(bitmap, file);

            //通知媒体库扫描新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The broadcast asks the media scanner to index the new file so it appears in the
            // gallery, using the activity set in doPrint.
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activity.sendBroadcast(intent);
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            bSuccess = false;
        }
        // false only when saving threw an IOException. Other failures, such as a null activity,
        // are not caught here.
        return bSuccess;
    }

    //读取本地图片
    public Bitmap getLocalBitmap() {
        // Reads a fixed image file from the Pictures folder of external storage. Returns null when
        // the file is missing, or after an out-of-memory error during decoding, where a garbage
        // collection is requested.
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            File sd = Environment.getExternalStorageDirectory();
            File storageDirectory = new File(sd, "/Pictures/jintenglogo.jpg");
            fis = new FileInputStream(storageDirectory);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bitmap;
    }

    /**
     * Returns the named folder under the public Pictures directory and logs an error when mkdirs
     * returns false. mkdirs also returns false when the folder already exists, so the log shows up
     * in that case too.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // An ARGB_8888 copy is painted white first, so any transparent pixels come out white in
        // the JPEG.
        Bitmap newBitmap = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
        Canvas cv = new Canvas( newBitmap );
        cv.drawColor( Color.WHITE );
        cv.drawBitmap( bitmap, 0, 0, null );
        OutputStream stream = new FileOutputStream( photo );
        // JPEG at quality 80 straight into the target file. Any existing file with that name is
        // truncated and replaced by FileOutputStream.
        newBitmap.compress( Bitmap.CompressFormat.JPEG, 80,stream );
        stream.close();
    }

    /**
     * Sums the advance width of each character and truncates the total to int. drawText and its
     * variants use this for all fitting and centring.
     */
    private int getTextWidths(Paint paint, String str) {
        float[] widths = new float[str.length()];
        paint.getTextWidths(str, widths);
        float total = 0;
        for (float width : widths) {
            total += width;
        }
        return (int) total;
    }

    /**
     * Builds a ZPL ^FO/^GFA graphic field for bitmap at (x, y) and appends it to buf. Each pixel
     * becomes one bit, 1 for dark and 0 for light, packed 8 per byte as two hex digits, one image
     * row per line.
     */
    private void drawBitmap(int x, int y, Bitmap bitmap, StringBuffer buf) {

        StringBuilder hexRows = new StringBuilder();

        // 用于装Bitmap图像信息的临时(0 or 1)变量

        int bit = 0;

        // 位图：位图高度x位图宽度

        int height = bitmap.getHeight();

        int width = bitmap.getWidth();

        // RGB三通道之和

        int result = 0;

        char[] resultArr = new char[] { '0', '0', '0', '0', '0', '0', '0', '0' };

        // 每行字节数

        int bytesPerRow = 0;

        // Bytes per row is width divided by 8 rounded up: 203 px needs 26 bytes, and the last byte
        // carries 3 pixels plus 5 padding bits.
        if (width % 8 > 0) { // 有多余位数

            bytesPerRow = width / 8 + 1;

        } else { // 没有多余位数

            bytesPerRow = width / 8;

        }

        int size = bytesPerRow * height;
        int n = 0;

        for (int i = 0; i < height; ++i) {

            for (int j = 0; j < width; ++j) {

                // RGB三通道之和大于380视为白点，否则为黑点
                int pixel = bitmap.getPixel(j, i);

                // Brightness is the sum of red, green and blue, from 0 to 765.
                result = ((pixel >> 16) & 0xff)
                        + ((pixel >> 8) & 0xff)
                        + (pixel & 0xff);

                // A sum above 380 counts as white (bit 0). A pixel of 200, 100, 90 sums to 390 and
                // is white, while 120, 120, 120 sums to 360 and is black.
                bit = (result > 380 ? 0 : 1);

                resultArr[n] = (char) (bit + 48); // Ascll码

                // A byte is emitted after 8 pixels or at the row end. The buffer is refilled with
                // '0' afterwards, so a short last byte is padded with zero (white) bits on the
                // right.
                if (++n == 8 || j == (width - 1)) { // 满8位或到行尾

                    String resultstr = new String(resultArr);

                    resultstr = binaryToHex(resultstr);

                    hexRows.append(resultstr);

                    n = 0;

                    resultArr = new char[] { '0', '0', '0', '0', '0', '0', '0',
                            '0' };

                }

            }
            hexRows.append("\n");
        }

        // size is bytesPerRow times height and is given for both the total and data byte counts,
        // followed by the bytes per row and the hex rows.
        buf.append("^FO" + x + "," + y + "^GFA," + size + "," + size + "," + bytesPerRow + ", " + hexRows);

    }

    // 将8位二进制字符串转为两位十六进制表示
    private String binaryToHex(String s) {

        // The 8-character binary string is parsed as base 2 and returned as two uppercase hex
        // digits: "00001010" gives 10, padded to "0A", and "11110000" gives "F0".
        int n = Integer.parseInt(s, 2); // 参数指定进制

        if (n > 15) {
            return Integer.toString(n, 16).toUpperCase();
        }
        return "0" + Integer.toString(n, 16).toUpperCase();
    }

    private Integer calInt(Activity activity, String strInt)
    {
        // Throws NumberFormatException for null or non-numeric text, which ends doPrint before any
        // connection is opened. The result is the value times 2.85, truncated: 150 gives 427.
        int iWidth = Integer.parseInt(strInt);
        return (int)(iWidth*2.85);
    }

    //转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // Doubles every single quote so the value can sit inside a quoted SQL literal: O'Neil
        // becomes O''Neil. null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }


    // 根据指定的英文字符数和中文字符数分割字符串
    public static List<String> splitTextByWidth(String text, int maxWidth) {
        // Breaks text into rows of at most twice maxWidth width units, where getCharWidth counts
        // CJK characters as 2 and others as 1. With maxWidth 10, twelve CJK characters become rows
        // of 10 and 2. Empty text gives an empty list.
        List<String> lines = new ArrayList<>();
        // maxWidth is given in CJK characters, so it is doubled to get width units.
        maxWidth = maxWidth * 2;
        StringBuilder currentLine = new StringBuilder();
        int currentWidth = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int charWidth = getCharWidth(c);

            // 如果当前字符加上它的宽度超过了最大宽度，则创建新的一行
            if (currentWidth + charWidth > maxWidth) {
                // A row is closed before the character that would overflow it, so that character
                // starts the next row. With maxWidth 0 the first row comes out empty.
                lines.add(currentLine.toString());
                currentLine = new StringBuilder();
                currentWidth = 0;
            }

            currentLine.append(c);
            currentWidth += charWidth;
        }

        // 将任何剩余的文本添加到最后一行
        if (currentLine.length() > 0) {
            // The final partial row is kept only if it has characters.
            lines.add(currentLine.toString());
        }

        return lines;
    }

    // 获取字符的宽度（中文字符为2，英文字符为1）
    public static int getCharWidth(char c) {
        // Width in units used by splitTextByWidth: 2 for characters isChinese accepts, 1 for
        // everything else, including letters and digits.
        if (isChinese(c)) {
            return 2;
        } else {
            return 1;
        }
    }

    // 判断一个字符是否为中文字符（CJK统一表意文字、兼容表意文字、扩展A、CJK标点及全角字符）
    public static boolean isChinese(char c) {
        // Covers CJK unified ideographs, compatibility ideographs, extension A, CJK symbols and
        // punctuation, and half-width and full-width forms. This is wider than isHanZiOrFullwidth,
        // so an ideographic full stop counts 2 here but 1 in the serial-label wrapper.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
    /**
     * Range test used by the serial-label wrapper: U+4E00 to U+9FFF for ideographs and U+FF01 to
     * U+FF5E for full-width ASCII forms. Half-width forms and CJK punctuation outside these ranges
     * count as narrow.
     */
    private static boolean isHanZiOrFullwidth(char c) {
        // 判断字符是否是汉字或全角字符
        if ((c >= 0x4E00 && c <= 0x9FFF) || // 汉字范围
                (c >= 0xFF01 && c <= 0xFF5E)) { // 全角字符范围
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * No setup happens here. doPrint sets every field it needs at the start of each call.
     */
    public DP630_templet() {}
    /**
     * Empty body in this class, so the calls in doPrint have no effect beyond creating the pipe.
     */
    public void bindPipe(Pipe pipe) {}

    /**
     * Always returns false without using the page bitmap or labelSet.
     */
    @Override
    public boolean doPrintWaybill(Activity activity, Bitmap page, HashMap<String, String> labelSet) throws Exception {
        return false;
    }
}
