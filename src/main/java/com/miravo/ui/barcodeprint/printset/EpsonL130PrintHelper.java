/*
 * Draws label records onto fixed-size bitmaps and delivers them either as ZPL image jobs over a
 * USB pipe, as PDF files handed to the Android print framework through HPPrintAdapter, or as JPEG
 * copies in the public Pictures folder. The constructor registers a receiver for USB permission,
 * attach and detach broadcasts, whose callbacks pick a matching printer, request permission and
 * then claim its printer-class interface and bulk OUT endpoint. The claimed connection, endpoint
 * and interface fields are shared state that the raw send helpers check before any bulk transfer,
 * and that releaseUsbResources clears. Label drawing reuses the single paint field, setting size,
 * stroke and typeface before each element it draws. unregisterReceiver undoes the registration
 * made in the constructor.
 */
package com.miravo.ui.barcodeprint.printset;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.widget.Toast;

import com.dascom.print.PrintCommands.ZPL;
import com.dascom.print.Transmission.Pipe;
import com.dascom.print.Transmission.UsbPipe;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.HPPrintAdapter;
import com.miravo.util.Pfxx;
import com.miravo.util.ValueFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the UsbReceiver callback target, so permission, attach and detach events arrive here
 * once the constructor has registered the receiver.
 */
public class EpsonL130PrintHelper extends IPrintSet implements UsbReceiver.UsbPrinterCallback {

    /**
     * Bound to the main looper, so every delayed send posted below runs on the UI thread in
     * posting order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final int EPSON_VENDOR_ID = 0x04B8; // 爱普生厂商ID
    private static final int L130_PRODUCT_ID = 0x0E15; // L130产品ID
    /**
     * Set only as a side effect of isPrinterInterface while a device is being matched; the open
     * path uses printerInterface instead.
     */
    private UsbInterface usbInterface;
    private Context context;
    private UsbManager usbManager;
    /**
     * FLAG_MUTABLE lets the system add the device and permission-result extras to this intent when
     * it delivers the permission answer.
     */
    private PendingIntent permissionIntent;
    private BroadcastReceiver usbReceiver;
    private UsbDevice printerDevice;
    private UsbInterface printerInterface;
    private UsbEndpoint outEndpoint;
    private UsbDeviceConnection connection;
    /**
     * Printed through the PDF route and then cleared as soon as openUsbDevice manages to claim the
     * printer interface.
     */
    private ArrayList<HashMap<String, String>> pendingPrintData;
    private Activity activity;
    private Paint paint;

    /**
     * Recreated for each label in the USB print methods, so no pipe outlives a single label.
     */
    Pipe pipe;

    ZPL smartPrint = null;

    // 标签参数
    private static final int LABEL_WIDTH = 1540;  // 标签宽度（点）
    private static final int LABEL_HEIGHT = 1200;  // 标签高度（点）

    /**
     * These sizes are pixels on the label bitmap; the title is drawn at TITLE_SIZE + 20, which is
     * 110.
     */
    private static final int TITLE_SIZE = 90;
    private static final int CONTENT_SIZE = 70;
    /**
     * Vertical step that each two-column row helper adds to y, so consecutive rows sit 150 pixels
     * apart.
     */
    private static final int LINE_SPACING = 150;
    private static final int MARGIN = 110;
    private static final int QR_SIZE = 200;

    /**
     * The application context is kept for resources, database lookups and toasts, while the
     * activity is used to register and unregister the receiver and to send the media-scan
     * broadcast.
     */
    public EpsonL130PrintHelper(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();

        // 初始化USB管理器
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // 初始化挂起的打印数据列表
        pendingPrintData = new ArrayList<>();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // USB 打印机授权、插入、拔出广播
        permissionIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(UsbReceiver.ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        usbReceiver = new UsbReceiver(this);
        IntentFilter filter = new IntentFilter(UsbReceiver.ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // From API 33 a receiver-export flag is required; RECEIVER_EXPORTED allows the system's
        // attach, detach and permission broadcasts to reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(usbReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(usbReceiver, filter);
        }

    }

    /**
     * Each record is drawn, turned 90 degrees, saved to the gallery, and, when a device is given,
     * sent as a ZPL bitmap label. hasTemplete, which decides whether the logo is drawn, comes from
     * the ctemplateid entry of dwInfo and stays false when dwInfo is null or empty.
     */
    public boolean doPrint(Activity activity, ArrayList<HashMap<String, String>> list, UsbDevice device, HashMap<String, String> dwInfo, HashMap<String, String> daoHuo) throws Exception {

        // Returns false before any drawing or file output when there is nothing to print.
        if (list == null || list.isEmpty()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return false;
        }

        for (HashMap<String, String> data : list) {

            boolean hasTemplete = false;
            if (dwInfo != null && dwInfo.size() > 0) {
                hasTemplete = "".equals(dwInfo.get("ctemplateid"));
            }

            Bitmap bitmap = createLabelBitmap(data,hasTemplete);
            // A record without a bitmap is skipped; it does not make the method return false.
            if (bitmap == null) continue;
            Bitmap rotatedData = null;

            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Rotating about the centre makes createBitmap compute new bounds, so a 1540 x 1200
            // label comes out 1200 wide and 1540 long.
            matrix.postRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            // 创建旋转后的Bitmap
            rotatedData = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            addGraphToGallery(rotatedData);

            // A null device skips only the printer output; the rotated JPEG has already been saved
            // to the gallery.
            if(!isEmptyOrStrEmpty(device)) {
                pipe =  new UsbPipe(activity, device);
                smartPrint = new ZPL(pipe);

                // 设置尺寸
                smartPrint.setLabelStart();
                // Label width and length in dots are taken from the rotated bitmap, so in the
                // traced case they are 1200 and 1540.
                smartPrint.setLabelWidth(rotatedData.getWidth());
                smartPrint.setLabelLength(rotatedData.getHeight());

                // 打印图片
                smartPrint.printBitmap(0, 0, rotatedData);
                smartPrint.setLabelEnd();
            }

            // The source is recycled only when createBitmap produced a separate bitmap, so the
            // bitmap still in use is never freed here.
            if(bitmap != rotatedData) {
                bitmap.recycle(); // 释放内存
            }
        }

        // Returns true even if some records were skipped.
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * True for null or for any object whose toString is an empty string; used here to test the
     * UsbDevice argument.
     */
    public static boolean isEmptyOrStrEmpty(Object obj) {
        // 如果对象为空或其字符串表示为空
        if (obj == null || obj.toString().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Writes each label to its own PDF and starts one print job per label through PrintManager.
     * With three drawable records the files get indices 0, 1 and 2.
     */
    @Override
    public boolean doPrint(Activity activity, ArrayList<HashMap<String, String>> list, HashMap<String, String> dwInfo, HashMap<String, String> daoHuo) throws Exception {

        if (list == null || list.isEmpty()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return false;
        }

        int page = 0;
        for (HashMap<String, String> data : list) {

            boolean hasTemplete = false;
            if (dwInfo != null && dwInfo.size() > 0) {
                hasTemplete = "".equals(dwInfo.get("ctemplateid"));
            }

            Bitmap bitmap = createLabelBitmap(data,hasTemplete);
            if (bitmap == null) continue;

            // 每张标签一个文件：打印服务在之后才读取，不能被下一张覆盖
            String fileName = "装箱单" + (page++) + ".pdf";
            String printFileName = Pfxx.getDirectory() + "/qilisoft"+"/" + fileName;

            // PrintManager exists from API 19; below that neither the PDF nor the print job is
            // produced, although the toast still shows.
            if (Build.VERSION.SDK_INT >= 19) {
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);

                List<Bitmap> bitmaps = new ArrayList<>();
                bitmaps.add(bitmap);
                saveBitmapForPdf(bitmaps, Pfxx.getDirectory() + "/qilisoft", fileName);
                // HPPrintAdapter is given the path of the PDF written just above, so the write
                // must finish before the job starts.
                printManager.print("test pdf print", new HPPrintAdapter(activity.getBaseContext(), printFileName), builder.build());
            }

            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }


        return true;
    }

    /**
     * Unlike the override above, this collects every drawable label into one multi-page PDF and
     * starts a single print job.
     */
    public boolean doPrintBitmaps(Activity activity, ArrayList<HashMap<String, String>> list, HashMap<String, String> dwInfo, HashMap<String, String> daoHuo) throws Exception {

        if (list == null || list.isEmpty()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return false;
        }

        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        for (HashMap<String, String> data : list) {

            boolean hasTemplete = false;
            if (dwInfo != null && dwInfo.size() > 0) {
                hasTemplete = "".equals(dwInfo.get("ctemplateid"));
            }

            Bitmap bitmap = createLabelBitmap(data,hasTemplete);
            if (bitmap == null) continue;
            bitmaps.add(bitmap);
        }

        // Returns false when every record was skipped, which also keeps saveBitmapForPdf from
        // reading the first bitmap of an empty list.
        if(bitmaps.isEmpty()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return false;
        }

        String printFileName = Pfxx.getDirectory() + "/qilisoft";

        saveBitmapForPdf(bitmaps, printFileName, "");

        printFileName += "";

        if (Build.VERSION.SDK_INT >= 19) {
            PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);

            printManager.print("test pdf print", new HPPrintAdapter(activity.getBaseContext(),printFileName), builder.build());
        }

        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Same rotate, save and ZPL path as the first doPrint, applied to bitmaps the caller has
     * already drawn; null entries are skipped.
     */
    public boolean doPrintBitmaps(Activity activity, UsbDevice device, ArrayList<Bitmap> list) throws Exception {

        if (list == null || list.isEmpty()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return false;
        }

        for (Bitmap bitmap : list) {

            if (bitmap == null) continue;
            Bitmap rotatedData = null;

            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            // 创建旋转后的Bitmap
            rotatedData = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            addGraphToGallery(rotatedData);

            if(!isEmptyOrStrEmpty(device)) {
                pipe =  new UsbPipe(activity, device);
                smartPrint = new ZPL(pipe);

                // 设置尺寸
                smartPrint.setLabelStart();
                smartPrint.setLabelWidth(rotatedData.getWidth());
                smartPrint.setLabelLength(rotatedData.getHeight());

                // 打印图片
                smartPrint.printBitmap(0, 0, rotatedData);
                smartPrint.setLabelEnd();
            }

            if(bitmap != rotatedData) {
                bitmap.recycle(); // 释放内存
            }
        }

        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        return true;
    }



    /**
     * Copies the pixels row by row with stride width, then stores each ARGB int as four bytes in
     * ByteBuffer's default big-endian order. An opaque black pixel 0xFF000000 becomes FF 00 00 00,
     * and a 1540 x 1200 bitmap gives 1,848,000 pixels, or 7,392,000 bytes.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建一个数组来存储像素数据
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 创建 ByteBuffer 来存储字节数据
        ByteBuffer buffer = ByteBuffer.allocate(pixels.length * 4);

        // 将像素数据写入 ByteBuffer
        buffer.asIntBuffer().put(pixels);

        // 返回字节数组
        return buffer.array();
    }

    /**
     * Builds a fixed table layout on a white 1540 x 1200 bitmap. y carries the baseline from row
     * to row, and most offsets below are relative to it, so changing one row shifts everything
     * after it. Values come from the data map and from mapp_bd_customdoc lookups. The method never
     * returns null.
     */
    public Bitmap createLabelBitmap(HashMap<String, String> data, boolean hasTemplete) {
        Bitmap bitmap = Bitmap.createBitmap(LABEL_WIDTH, LABEL_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);

        // y starts at MARGIN, 110.
        int y = MARGIN;

        // 1. 打印标题
        paint.setStrokeWidth(3f); // 设置线条粗度
        // Top border at y = 20, running from x = 100 to x = 1510; later borders use the same two x
        // values.
        canvas.drawLine(MARGIN - 10, 20 , LABEL_WIDTH - 30, 20, paint);
        paint.setStrokeWidth(1f); // 设置线条粗度

        // The logo is decoded on every call but drawn only when hasTemplete is true, into the
        // 120-pixel square at x 110 to 230 and y 35 to 155.
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.yltzlogo);
        int logoSize = 120; // logo大小
        if(logoBitmap != null && hasTemplete) {
            Rect destRect = new Rect(MARGIN, 35, MARGIN + logoSize, 35 + logoSize); // 设置logo位置和大小
            canvas.drawBitmap(logoBitmap, null, destRect, paint);
        }
        paint.setTextSize(TITLE_SIZE + 20);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The title offset depends on whether decoding worked, not on hasTemplete. With a decoded
        // logo the title starts at 120 + 120 = 240, otherwise at 110 + 120 = 230, with its
        // baseline at 125.
        int titleOffset = (logoBitmap != null) ? logoSize : MARGIN; // 根据logo调整标题偏移
        canvas.drawText("同发展" + "\u00a0\u00a0\u00a0\u00a0" + ValueFormat.strToStr(data.get("cinvname")), titleOffset + logoSize, y + 15, paint);

        // y becomes 160. The short divider at x = 630 and the rule under the title both end there,
        // and the later column lines start at 160 as well.
        y += 50; // 调整y坐标位置
        paint.setStrokeWidth(3f); // 设置线条粗度
        canvas.drawLine(MARGIN + 520, 20 , MARGIN + 520, y , paint);
        canvas.drawLine(MARGIN - 10, y, LABEL_WIDTH - 30, y, paint);
        paint.setStrokeWidth(1f); // 设置线条粗度



        // 提取括号内的内容
        String oldColorNo = getOldColorNo(data);
        // 提取括号外的内容
        String newColorNo = getNewColorNo(data);

        String cmaterialspec = ValueFormat.strToStr(data.get("materialspec"));

        String cinvcode = ValueFormat.strToStr(data.get(""));
        // When vbdefine2 is present, the displayed name comes from the matching customdoc row.
        // Single quotes in the id are doubled so that they stay inside the SQL literal.
        if(!ValueFormat.isNull(data.get("vbdefine2"))) {
            String sql = "select name from mapp_bd_customdoc where id = '"+ String.valueOf(data.get("vbdefine2")).replace("'", "''") + "'";
            cinvcode = ValueFormat.strToStr(DBCrud.selectOne(context, sql));
        }

        String vbdefine5 = ValueFormat.isNullDefault(data.get("vbdefine5"),"") + "";

        String vbdefine = ValueFormat.strToStr(data.get("")) + ""  ;

        String cunitid = ValueFormat.isNullDefault(data.get("vbdefine6"),"") ;

        String vbatchcode = ValueFormat.isNullDefault(data.get("vbatchcode"),"");

        String vbdefine4 = ValueFormat.isNullDefault(data.get("vbdefine4"),"") ;

        String cinvoutKg = ValueFormat.objToNumberStr(data.get(""));
        String cinvout__5 = ValueFormat.isNullDefault(data.get(""),"");
        String cinvout__6 = ValueFormat.isNullDefault(data.get(""),"");

        // 千克换算为磅，最多保留两位小数
        Double newNumber = Double.parseDouble(cinvoutKg) * 2.2046;
        BigDecimal cinvoutLbDecimal = new BigDecimal(newNumber.doubleValue());
        if (cinvoutLbDecimal.scale() > 2) {
            cinvoutLbDecimal = cinvoutLbDecimal.setScale(2, RoundingMode.HALF_UP);
        }
        String cinvoutLb = ValueFormat.strToStr(cinvoutLbDecimal);

        String vbdefine1 = ValueFormat.isNullDefault(data.get("vbdefine1"),"");
        String vbarcode = ValueFormat.isNullDefault(data.get("vbarcode"),"");

        // The vbdefine5 weight is converted the same way and is shown under the second column of
        // the second row.
        Double newNumber1 = Double.parseDouble(ValueFormat.objToNumberStr(data.get("vbdefine5"))) * 2.2046;
        BigDecimal vbdefine5LbDecimal = new BigDecimal(newNumber1.doubleValue());
        if (vbdefine5LbDecimal.scale() > 2) {
            vbdefine5LbDecimal = vbdefine5LbDecimal.setScale(2, RoundingMode.HALF_UP);
        }
        String vbdefine5Lb = ValueFormat.strToStr(vbdefine5LbDecimal);


        // The first row is drawn at size 110 with fake bold. Fake bold stays on for the rest of
        // the label, because nothing resets it.
        paint.setTextSize(CONTENT_SIZE + 40);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(true);

        // Rows land at baselines 260 and then 410, and y ends at 560 after the two 150-pixel
        // steps.
        y = drawTwoColumn(canvas, "", oldColorNo, "", cmaterialspec, y + 100);
        paint.setTextSize(CONTENT_SIZE + 10);
        y = drawTwoColumn(canvas, "", newColorNo, "", vbdefine5, y);
        paint.setTextSize(CONTENT_SIZE );
        paint.setTextSize(CONTENT_SIZE);
        paint.setFakeBoldText(true);
        // The customdoc name sits 20 pixels above the running y, at baseline 540.
        canvas.drawText("" + cinvcode,MARGIN,y-20, paint);


        paint.setTextSize(CONTENT_SIZE - 8);
        // With y at 560, the pound value lands at baseline 580 and vbdefine at 510, both at x =
        // 924. A rule at 523 separates them, from x 904 to 1510.
        canvas.drawText("" + vbdefine5Lb,MARGIN+814,y-50 +70, paint);

        canvas.drawText("" + vbdefine,MARGIN+814,y-50, paint);
        paint.setStrokeWidth(3);
        canvas.drawLine(MARGIN + 794, y-50 +13,LABEL_WIDTH - 30,y-50 +13, paint);

        paint.setStrokeWidth(3);
        // Full-width rule at y 610 that closes the upper block.
        canvas.drawLine(MARGIN - 10,y-20 + 70,LABEL_WIDTH - 30,y-20 +70, paint);
        paint.setStrokeWidth(1);

        paint.setTextSize(CONTENT_SIZE);
        // The wide rows start at 560 - 20 + 150 = 690 and then 840, leaving y at 990.
        y = drawTwoColumnWide(canvas, "", cunitid, "", cinvoutLb, y-20+150);

        paint.setTextSize(CONTENT_SIZE - 8 );
        y = drawTwoColumnWide(canvas, "", vbatchcode, "", vbdefine1, y);
        paint.setTextSize(CONTENT_SIZE + 8);
        paint.setTextSize(CONTENT_SIZE - 15);


        // The three small lines at size 55 sit at baselines 950, 1015 and 1080.
        canvas.drawText("" + vbdefine4,MARGIN,y-40, paint);
        canvas.drawText("" + cinvout__5,MARGIN,y-40+65,paint);
        canvas.drawText("" + cinvout__6,MARGIN,y-40+130,paint);
        paint.setTextSize(CONTENT_SIZE);

        // No QR code is drawn for an empty barcode or when encoding fails. Otherwise the 200-pixel
        // code is placed at x 1080 and y 990 + 20 - 110 = 900, so it ends at 1100, just above the
        // bottom border at 1110.
        if (!vbarcode.isEmpty()) {
            Bitmap qrBitmap = createQRCode(vbarcode);
            if (qrBitmap != null) {
                int qrX = MARGIN + 970;
                int qrY = y + 20;
                canvas.drawBitmap(qrBitmap, qrX, qrY-110, paint);
            }
        }

        // 画表格边框和竖线
        paint.setStrokeWidth(3f);
        // Outer side borders at x 100 and 1510 run from 20 down to LABEL_HEIGHT - 90 = 1110.
        canvas.drawLine(MARGIN - 10, 20, MARGIN - 10, LABEL_HEIGHT - 90, paint);
        canvas.drawLine(LABEL_WIDTH - 30, 20, LABEL_WIDTH - 30, LABEL_HEIGHT - 90, paint);

        // Column lines at x 490 and 900 run from the 160 title rule down to the bottom border.
        canvas.drawLine(MARGIN + 380, 160 , MARGIN + 380, LABEL_HEIGHT - 90 , paint); // 竖
        canvas.drawLine(MARGIN + 790, 160 , MARGIN + 790, LABEL_HEIGHT - 90 , paint); // 竖

        // This line at x 1185 stops at 890, just above the QR code's top at 900, so it does not
        // cross the code.
        canvas.drawLine(MARGIN + 1075, 160 , MARGIN + 1075, LABEL_HEIGHT-310 , paint); // 竖
        canvas.drawLine(MARGIN - 10, LABEL_HEIGHT - 90, LABEL_WIDTH - 30, LABEL_HEIGHT - 90, paint);

        paint.setStrokeWidth(1f);

        return bitmap;
    }

    /**
     * Writes the left value at MARGIN and the right value at MARGIN + 814 = 924, underlines 20
     * pixels below the baseline, and returns the next baseline. It leaves the stroke width at 1.
     */
    private int drawTwoColumn(Canvas canvas, String label1, String value1, String label2, String value2, int y) {
        // 第一列内容
        canvas.drawText(label1 + "  " + value1 , MARGIN, y, paint);
        // 第二列内容
        canvas.drawText(label2 + " " + value2, MARGIN + 814, y, paint);
        // 绘制下划线
        paint.setStrokeWidth(3); // 设置线条粗度
        canvas.drawLine(MARGIN - 10, y + 20, LABEL_WIDTH - 30, y + 20, paint); // 下划线
        paint.setStrokeWidth(1); // 重置线条粗度
        return y + LINE_SPACING;
    }

    /**
     * Same as drawTwoColumn but with wider padding before each value and the underline 50 pixels
     * below the baseline, which leaves room for the text drawn between rows.
     */
    private int drawTwoColumnWide(Canvas canvas, String label1, String value1, String label2, String value2, int y) {
        // 第一列内容
        canvas.drawText(label1 + "          " + value1 , MARGIN, y, paint);
        // 第二列内容

        canvas.drawText(label2 + "      " + value2, MARGIN + 814, y, paint);
        // 绘制下划线
        paint.setStrokeWidth(3); // 设置线条粗度
        canvas.drawLine(MARGIN - 10, y + 50, LABEL_WIDTH - 30, y + 50, paint); // 下划线
        paint.setStrokeWidth(1); // 重置线条粗度
        return y + LINE_SPACING;
    }




    /**
     * Encodes the content into a 200 x 200 ZXing matrix and maps each module to a black or white
     * ARGB pixel, filled row-major at index y * 200 + x. It returns null on WriterException, and
     * the caller then skips the code.
     */
    private Bitmap createQRCode(String content) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 200, 200);
            int[] pixels = new int[200 * 200];
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    pixels[y * 200 + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap as a quality-90 JPEG in the public Pictures directory, named by the current
     * millisecond, and broadcasts a media-scan intent so the gallery lists it. IOException is
     * logged and not rethrown.
     */
    public void addGraphToGallery(Bitmap bitmap) {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "");
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, System.currentTimeMillis() + ".jpg");

            // 创建文件输出流
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos); // 保存为JPEG格式
            fos.flush();
            fos.close();

            // 通知图库更新
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 将Bitmap转换为ESC/POS图像打印格式
    private byte[] bitmapToEscPos(Bitmap bitmap) {
        ByteArrayOutputStream escPos = new ByteArrayOutputStream();
        try {
            escPos.write(new byte[]{});

            escPos.write(new byte[]{});

            // 图像宽度高度
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // 打印图像数据
            int bytesPerLine = (width + 7) / 8;
            for (int y = 0; y < height; y++) {
                // 图像行头
                escPos.write(new byte[]{});
                // The row width is split into little-endian bytes: 300 bytes per line gives 44 and
                // then 1.
                escPos.write(bytesPerLine % 256); // 宽度低位
                escPos.write(bytesPerLine / 256); // 宽度高位
                escPos.write(0x01);
                escPos.write(0x00);

                // 图像数据
                for (int x = 0; x < bytesPerLine; x++) {
                    byte columnData = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        if (x * 8 + bit < width) {
                            int pixel = bitmap.getPixel(x * 8 + bit, y);
                            // 深色像素->1, 浅色像素->0
                            if (Color.red(pixel) < 128) {
                                columnData |= (byte) (0x80 >> bit);
                            }
                        }
                    }
                    escPos.write(columnData);
                }
            }

            // 结束打印
            escPos.write(new byte[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return escPos.toByteArray();
    }

    // 获取老色号
    private String getOldColorNo(HashMap<String, String> data) {
        String sql = "select code from mapp_bd_customdoc where id = '"+ String.valueOf(ValueFormat.strToStr(data.get("vbdefine2"))).replace("'", "''") +"'";
        return extractContentInsideBrackets(ValueFormat.strToStr(DBCrud.selectOne(context,
                sql)));
    }
    // 获取新色号
    private String getNewColorNo(HashMap<String, String> data) {
        String sql = "select code from mapp_bd_customdoc where id = '"+ String.valueOf(ValueFormat.strToStr(data.get("vbdefine2"))).replace("'", "''") +"'";
        return extractContentOutsideBrackets(ValueFormat.strToStr(DBCrud.selectOne(context,
                sql)));
    }

    // 提取括号内的内容，多的不看
    private String extractContentInsideBrackets(String input) {
        String extractedContent;
        // 查找左括号和右括号的位置
        int startIndex = input.indexOf("(");
        int endIndex = input.indexOf(")");

        // 检查索引是否有效
        if (startIndex == -1 || endIndex == -1 || startIndex >= endIndex) {
            return "";
        }

        // 提取括号内的内容
        extractedContent = input.substring(startIndex + 1, endIndex);
        return  extractedContent;
    }

    // 提取括号外的内容
    private String extractContentOutsideBrackets(String input) {
        String extractedContent;
        // 查找左括号和右括号的位置
        int startIndex = input.indexOf("(");
        int endIndex = input.indexOf(")");

        // 检查索引是否有效
        if (startIndex == -1 || endIndex == -1 || startIndex >= endIndex) {
            return input; // 如果没有找到有效的括号，返回原始内容
        }

        // 提取括号外的内容
        extractedContent = input.substring(0, startIndex) + input.substring(endIndex + 1);
        return extractedContent;
    }

    /**
     * Takes the first attached device that matches. It asks for permission, with the answer
     * arriving later in onUsbPermissionGranted, or opens the device at once if permission is
     * already held.
     */
    private void checkConnectedPrinter() {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            if (isEpsonL130(device)) {
                printerDevice = device;
                if (!usbManager.hasPermission(printerDevice)) {
                    // 请求权限
                    usbManager.requestPermission(printerDevice, permissionIntent);
                } else {
                    // 已有权限，打开设备
                    openUsbDevice(printerDevice);
                }
                break;
            }
        }
    }

    /**
     * Grants for any device other than the one recorded in printerDevice are ignored.
     */
    @Override
    public void onUsbPermissionGranted(UsbDevice device) {
        // 检查是否为当前打印机
        if (device != null && device.equals(printerDevice)) {
            // 打开设备连接
            openUsbDevice(device);
        }
    }


    /**
     * A newly attached matching device replaces printerDevice before permission is requested, so
     * the later grant check compares against this device.
     */
    @Override
    public void onUsbDeviceAttached(UsbDevice device) {
        // 检查是否为爱普生设备
        if (isEpsonL130(device)) {
            printerDevice = device;
            if (!usbManager.hasPermission(printerDevice)) {
                // 请求权限
                usbManager.requestPermission(printerDevice, permissionIntent);
            } else {
                // 已有权限，直接打开设备
                openUsbDevice(printerDevice);
            }
        }
    }

    /**
     * Only the tracked printer's removal releases the claimed interface and connection and clears
     * printerDevice.
     */
    @Override
    public void onUsbDeviceDetached(UsbDevice device) {
        // 检查是否为当前打印机
        if (device != null && device.equals(printerDevice)) {
            // 释放资源
            releaseUsbResources();
            printerDevice = null;
            Toast.makeText(context, "打印机已断开", Toast.LENGTH_SHORT).show();
        }
    }

    // 检查是否为爱普生L130打印机
    private boolean isEpsonL130(UsbDevice device) {
        return device.getVendorId() == EPSON_VENDOR_ID &&
                (device.getProductId() == L130_PRODUCT_ID ||
                        isPrinterInterface(device));
    }

    // 检查设备是否为打印接口
    private boolean isPrinterInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                usbInterface = intf;
                return true;
            }
        }
        return false;
    }

    // 打开USB设备连接
    private boolean openUsbDevice(UsbDevice device) {
        // 查找打印接口
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                printerInterface = intf;

                // 查找输出端点
                for (int j = 0; j < intf.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = intf.getEndpoint(j);
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT &&
                            endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        outEndpoint = endpoint;
                        break;
                    }
                }
                break;
            }
        }

        if (printerInterface == null || outEndpoint == null) {
            Toast.makeText(context, "未找到打印接口", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 打开连接
        connection = usbManager.openDevice(device);
        if (connection == null) {
            Toast.makeText(context, "无法打开设备", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 声明接口
        if (connection.claimInterface(printerInterface, true)) {
            Toast.makeText(context, "打印机连接成功", Toast.LENGTH_SHORT).show();

            // 如果有待处理的打印数据，立即打印
            if (!pendingPrintData.isEmpty()) {
                try {
                    doPrint(activity, pendingPrintData, null, null);
                    pendingPrintData.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        } else {
            // A failed claim closes the connection and nulls it, so the send helpers see no
            // connection.
            connection.close();
            connection = null;
            Toast.makeText(context, "无法占用接口", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // 发送数据到打印机
    private void sendDataToPrinter(byte[] data) {
        if (connection != null && outEndpoint != null) {
            connection.bulkTransfer(outEndpoint, data, data.length, 1000);
        }
    }

    /**
     * Considered connected only when both the device and an opened connection are set.
     */
    private boolean checkPrinterConnection() {
        return printerDevice != null && connection != null;
    }


    // 释放USB资源
    public void releaseUsbResources() {
        if (connection != null) {
            if (printerInterface != null) {
                connection.releaseInterface(printerInterface);
            }
            connection.close();
            connection = null;
            outEndpoint = null;
            printerInterface = null;
        }
    }

    // 注销广播接收器
    public void unregisterReceiver() {
        if (usbReceiver != null) {
            try {
                activity.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            usbReceiver = null;
        }
    }

    /**
     * Page size follows the first bitmap. The A4 width of 8268 mils gives 8268 * 72 / 1000 = 595
     * points, so a 1540 x 1200 label scales by about 0.386 to a 595 x 463 page, and every page
     * uses that size. An existing file is replaced. Write errors are logged, the document is
     * always closed, and the File is returned either way.
     */
    public static File saveBitmapForPdf(List<Bitmap> bitmaps, String directory, String fileName) throws Exception {
        PdfDocument pdfDocument = new PdfDocument();
        int mediaWidth = PrintAttributes.MediaSize.ISO_A4.getWidthMils() * 72 / 1000; //A4 595
        float scale = (float) mediaWidth / bitmaps.get(0).getWidth();
        int mediaHeight = (int) (bitmaps.get(0).getHeight() * scale);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < bitmaps.size(); i++) {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(mediaWidth, mediaHeight, i).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            android.graphics.Canvas canvas = page.getCanvas();

            canvas.drawBitmap(bitmaps.get(i), matrix, paint);
            pdfDocument.finishPage(page);
        }

        File file = new File(directory, fileName);
        if (file.exists()) {
            file.delete();
        }

        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            boolean isCreated = parent.mkdirs();
            if (!isCreated) {
                System.out.println("无法创建父目录: " + parent.getAbsolutePath());
            }
        }
        file.createNewFile();

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            pdfDocument.writeTo(outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            pdfDocument.close();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }


    /**
     * Works only from API 21; earlier versions get an empty list. It writes the bytes to a file
     * under the qilisoft directory and renders each page with PdfRenderer. Any failure is logged,
     * and the pages rendered so far are returned.
     */
    public ArrayList<Bitmap> pdfToBitmap(Activity activity, byte[] pdfdata) throws IOException {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (Build.VERSION.SDK_INT >= 21) {
            PdfRenderer pdfRenderer = null;
            OutputStream outputStream = null;
            try {
                String path = Pfxx.getDirectory()+"/qilisoft";
                File dir = new File(path);
                if (!dir.exists())
                    dir.mkdirs();
                String fileName = path+"";
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                outputStream = new FileOutputStream(file);
                outputStream = new FileOutputStream(file);
                outputStream.write(pdfdata);
                pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                int pageCount = pdfRenderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = pdfRenderer.openPage(i);
                    // The scale factor uses integer division. A densityDpi of 320 gives 320 / 72 =
                    // 4, so a 595-point-wide page renders 2380 pixels wide.
                    int renderingWidth = activity.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                    int renderingHeight = activity.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();

                    Bitmap bmpNew = Bitmap.createBitmap(renderingWidth,renderingHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmpNew);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bmpNew, 0, 0, null);
                    page.render(bmpNew, new Rect(0, 0, renderingWidth, renderingHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bmpNew);
                    page.close();

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (final IOException e) {
                    }
                }
            }
        }
        return bitmaps;
    }

    /**
     * Uses a 3000 ms timeout and returns silently when no interface has been claimed.
     */
    private void sendCommand(byte[] data) {
        if (connection == null || outEndpoint == null) return;

        connection.bulkTransfer(outEndpoint, data, data.length, 3000);
    }

    // 完整初始化
    private void fullInitializePrinter() {

        sendCommand(new byte[]{});

        handler.postDelayed(() -> {
            sendCommand(new byte[]{});
        }, 200);

        handler.postDelayed(() -> {
            sendCommand(new byte[]{});
        }, 400);

        // 最终确认延时
        handler.postDelayed(() -> {
            sendCommand(new byte[]{});
        }, 600);
    }

    // 基础文字打印
    private void printTestText() {
        if (connection == null || outEndpoint == null) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // 1. 完整初始化
            fullInitializePrinter();

            // 2. 发送文字
            handler.postDelayed(() -> {
                String text = "";
                text += "如果看到此行，说明基础通信正常\n";
                text += "";

                // 发送文本数据
                if (Build.VERSION.SDK_INT >= 19) {
                    sendCommand(text.getBytes(StandardCharsets.US_ASCII));
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    // 图像打印
    private void printImage() {
        if (connection == null || outEndpoint == null) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1. 加载并处理图像
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.guanyuc1);
        if (bitmap == null) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. 缩放图像
        Bitmap scaledBitmap = scaleImage(bitmap, 384);

        try {
            // 3. 完整初始化
            fullInitializePrinter();

            // 4. 发送图像
            handler.postDelayed(() -> {
                sendColorImage(scaledBitmap);

                // 5. 走纸结束
                handler.postDelayed(() -> {
                    sendCommand(new byte[]{});
                }, 2000);

            }, 1000);

        } finally {
            // 缩放后的图像仍在延时任务中使用，不能在此回收
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
        }
    }

    // 缩放图像
    private Bitmap scaleImage(Bitmap original, int maxWidth) {
        int width = original.getWidth();
        int height = original.getHeight();

        float ratio = (float) maxWidth / width;
        int newHeight = (int) (height * ratio);

        return Bitmap.createScaledBitmap(original, maxWidth, newHeight, false);
    }

    // 发送彩色图像（24位）
    private void sendColorImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 1. 启用图像打印模式
        sendCommand(new byte[]{});

        handler.postDelayed(() -> {
            // 宽度的低位和高位字节
            int widthLow = width & 0xFF;
            // For a width of 384 these are 0x80 and 0x01.
            int widthHigh = (width >> 8) & 0xFF;

            // 2. 分段发送图像数据
            int chunkHeight = 64;

            for (int y = 0; y < height; y += chunkHeight) {
                // A height of 200 gives bands at 0, 64, 128 and 192, with heights 64, 64, 64 and
                // 8.
                int currentHeight = Math.min(chunkHeight, height - y);

                // 3. 发送图像块
                sendCommand(new byte[]{});

                // 4. 发送数据
                int startY = y;
                handler.postDelayed(() -> {
                    sendDataInChunks(generateImageData(bitmap, width, startY, currentHeight), 256);
                }, 100);
            }

            // 5. 结束打印
            sendCommand(new byte[]{});

        }, 500);
    }

    // 生成图像数据
    private byte[] generateImageData(Bitmap bitmap, int width, int startY, int height) {
        byte[] data = new byte[width * 3 * height];
        int index = 0;

        for (int y = 0; y < height; y++) {
            int currentY = startY + y;
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, currentY);
                data[index++] = (byte) ((pixel >> 16) & 0xFF);  // R
                data[index++] = (byte) ((pixel >> 8) & 0xFF);   // G
                data[index++] = (byte) (pixel & 0xFF);          // B
            }
        }
        return data;
    }

    // 分块发送数据
    private void sendDataInChunks(byte[] data, int chunkSize) {
        int offset = 0;
        while (offset < data.length) {
            int length = Math.min(chunkSize, data.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);

            connection.bulkTransfer(outEndpoint, chunk, length, 3000);
            offset += length;

            try {
                Thread.sleep(20);  // 小延时
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always reports false without printing anything.
     */
    @Override
    public boolean doPrintWaybill(Activity activity, Bitmap bitmap, HashMap<String, String> dwInfo) throws Exception {
        return false;
    }

}
