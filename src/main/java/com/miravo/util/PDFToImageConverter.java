/*
 * Renders each page of a PDF to a bitmap, saves it as a JPEG in an app-specific folder and sends
 * the same bitmap to a print template chosen by name from the settings map. The page loop runs on
 * an AsyncTask background thread, and the listener gets the result on the main thread. The other
 * static helpers write bitmaps as JPEGs on a white background into a public Pictures folder and
 * broadcast a media scan so galleries pick the files up.
 */
package com.miravo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.miravo.application.MappApplication;
import com.miravo.ui.barcodeprint.SetPrintActivity;
import com.miravo.ui.barcodeprint.printset.IPrintSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PDFToImageConverter {
    private static final String TAG = "PDFToImageConverter";

    public interface ConversionListener {
        void onSuccess(File[] imageFiles);
        void onFailure(String error);
    }

    public static void convertPDFToImages(Context context, Activity activity,
                                          File pdfFile, HashMap<String, String> map,
                                          String dirName, ConversionListener conversionListener) {
        new AsyncTask<Void, Void, File[]>() {
            private String errorMessage = null;

            @Override
            protected File[] doInBackground(Void... voids) {
                File[] imageFiles = null;
                ParcelFileDescriptor fileDescriptor = null;
                PdfRenderer pdfRenderer = null;
                PdfRenderer.Page currentPage = null;
                try {
                    String classname = map.get("classname");
                    String ipaddress = map.get("ipaddress");
                    String thisCode = map.get("templateCode");
                    thisCode = thisCode.replace("jdkd", "");
                    String brandLang = "";
                    // A non-empty ipaddress, as judged by ValueFormat.isNull, lets the brandlang
                    // entry override the template. When it equals SetPrintActivity.Zebra,
                    // classname becomes "Zebra".
                    if (!ValueFormat.isNull(ipaddress)) {
                        brandLang = map.get("brandlang");
                        if (SetPrintActivity.Zebra.equals(brandLang)) {//斑马打印的原始数据
                            classname = "Zebra";
                        }
                    }

                    // A missing or empty classname falls back to "DSIP", so DSIP_templet is
                    // loaded.
                    if (classname == null || "".equals(classname)) {
                        classname = "DSIP";//如果未找到指定实现
                    }
                    String templet = classname + "_templet";//类名拼装
                    Class<?> templetClass;
                    //如果未导入对应的类
                    try {
                        // For example, "Zebra" loads
                        // com.miravo.ui.barcodeprint.printset.Zebra_templet, which needs an
                        // accessible no-argument constructor.
                        templetClass = Class.forName("com.miravo.ui.barcodeprint.printset." + templet);
                    } catch (ClassNotFoundException e) {
                        // Rethrown with a message naming the class. The outer catch stores it in
                        // errorMessage, and it reaches onFailure.
                        throw new Exception(templet + "类未找到！");
                    }
                    //如果导入的类没有实现这个接口
                    IPrintSet printSet;
                    try {
                        // A class that cannot be instantiated, or does not implement IPrintSet and
                        // fails the cast, is reported as a class error under the same rule.
                        printSet = (IPrintSet) templetClass.newInstance();
                    } catch (Exception e) {
                        throw new Exception(templet + "类异常！");
                    }
                    // These two entries overwrite any values the caller put in its own map, before
                    // any page is printed.
                    map.put("ipageheight", "76");
                    map.put("ipagewidth", "105");
                    // 创建输出目录
                    File outputDir = new File(context.getExternalFilesDir(null), dirName);
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }

                    // 打开PDF文件
                    fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                    pdfRenderer = new PdfRenderer(fileDescriptor);

                    int pageCount = pdfRenderer.getPageCount();
                    // One slot per page. A slot stays null when printing that page returns false,
                    // and a PDF with no pages gives a zero-length array, which onPostExecute
                    // treats as failure.
                    imageFiles = new File[pageCount];

                    for (int i = 0; i < pageCount; i++) {
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // before the loop opens the next.
                        currentPage = pdfRenderer.openPage(i);

                        // 创建位图
                        Bitmap bitmap = Bitmap.createBitmap(
                                currentPage.getWidth(),
                                currentPage.getHeight(),
                                Bitmap.Config.ARGB_8888);

                        // 渲染PDF到位图(白底，页面只画内容)
                        new Canvas(bitmap).drawColor(Color.WHITE);
                        // The bitmap has the page's size in points. For example, a 298 by 420
                        // point page gives a 298 by 420 pixel image.
                        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                        // 生成唯一文件名
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        // The page number keeps names distinct within one run, since the timestamp
                        // only changes each second, giving names such as
                        // waybill_page_2_<timestamp>.jpg.
                        String imageFileName = "waybill_page_" + (i + 1) + "_" + timeStamp + ".jpg";
                        File imageFile = new File(outputDir, imageFileName);

                        // The JPEG is written before printing, so it stays on disk even when the
                        // print fails. Only a successful print puts it in the result array.
                        FileOutputStream stream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();

                        // The template prints on this background thread. It must be finished with
                        // the bitmap when it returns, because the bitmap is recycled right after.
                        boolean bRet = printSet.doPrintWaybill(activity, bitmap, map);

                        if (bRet) {
                            imageFiles[i] = imageFile;
                        }
                        bitmap.recycle();
                        currentPage.close();
                        // 已关闭的页面不能再次关闭
                        currentPage = null;

                        Log.d(TAG, "Page " + (i + 1) + " converted: " + imageFile.getAbsolutePath());
                    }


                } catch (Exception e) {
                    // Any exception discards the results of every page, including pages already
                    // printed, and the listener gets onFailure with this message.
                    errorMessage = e.getMessage();
                    e.printStackTrace();
                    imageFiles = null;
                } finally {
                    if (currentPage != null) {
                        currentPage.close();
                    }
                    // The renderer owns the descriptor and closes it on close, so the descriptor
                    // is closed directly only when the renderer was never built.
                    if (pdfRenderer != null) {
                        pdfRenderer.close();
                    } else if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (IOException e) {
                        }
                    }
                }

                return imageFiles;
            }

            @Override
            protected void onPostExecute(File[] imageFiles) {
                // Success passes the array through as is, so the listener may get null entries for
                // pages whose print returned false.
                if (imageFiles != null && imageFiles.length > 0 && errorMessage == null) {
                    conversionListener.onSuccess(imageFiles);
                } else {
                    conversionListener.onFailure(errorMessage != null ? errorMessage : "Conversion failed");
                }
            }
        }.execute();
    }

    public static boolean addGraphToGallery(Bitmap bitmap) {
        // The overload appends another timestamp, so the name ends up as
        // willcodeprint_<timestamp>_<timestamp>.jpg.
        String fileNamePrefix = "willcodeprint_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return addGraphToGallery(bitmap, fileNamePrefix);
    }

    /**
     * 将bitmap保存为jpg文件
     */
    public static boolean addGraphToGallery(Bitmap bitmap, String fileNamePrefix) {
        boolean bSuccess = true;
        try {
            // Files go into a fixed public Pictures/WaybillImages folder, created on first use.
            File mydir = new File("/storage/emulated/0/Pictures/WaybillImages");
            if (!mydir.exists()) {
                mydir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = fileNamePrefix + "_" + timeStamp + ".jpg";
            File file = new File(mydir, imageFileName);
            saveBitmapToJPG(bitmap, file, 100);

            // The scan broadcast lets gallery apps index the new file. Only an IOException makes
            // this method return false.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            MappApplication.getContext().sendBroadcast(mediaScanIntent);

            Log.d(TAG, "图片已保存到: " + file.getAbsolutePath() + "，大小: " + file.length() + " bytes");
        } catch (IOException e) {
            e.printStackTrace();
            bSuccess = false;
            Log.e(TAG, "保存图片失败: " + e.getMessage());
        }

        return bSuccess;
    }

    public static boolean addGraphToGalleryWithScale(Bitmap bitmap) {
        boolean bSuccess = true;
        try {
            File mydir = new File("/storage/emulated/0/Pictures/WaybillImages");
            if (!mydir.exists()) {
                mydir.mkdirs();
            }
            // The fixed name means each call overwrites the previous willcodeprint.jpg.
            File file = new File(mydir, "willcodeprint.jpg");

            Bitmap finalBitmap;
            // The image is doubled when either side is under 1000 pixels. For example, 800 by 1200
            // becomes 1600 by 2400, while 1000 by 1000 is kept as is.
            if (bitmap.getWidth() < 1000 || bitmap.getHeight() < 1000) {
                finalBitmap = scaleBitmap(bitmap, 2.0f);
            } else {
                finalBitmap = bitmap;
            }

            saveBitmapToJPG(finalBitmap, file, 100);
            // Only the scaled copy is recycled, so the caller's bitmap stays usable.
            if (finalBitmap != bitmap) {
                finalBitmap.recycle();
            }

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            MappApplication.getContext().sendBroadcast(mediaScanIntent);
        } catch (IOException e) {
            e.printStackTrace();
            bSuccess = false;
        }

        return bSuccess;
    }

    private static Bitmap scaleBitmap(Bitmap source, float scale) {
        int scaledWidth = Math.round(source.getWidth() * scale);
        int scaledHeight = Math.round(source.getHeight() * scale);

        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);

        // The white fill stays visible wherever the scaled source has transparent pixels.
        canvas.drawColor(Color.WHITE);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        canvas.drawBitmap(source, matrix, null);

        return scaledBitmap;
    }


    public static void saveBitmapToJPG(Bitmap bitmap, File file) throws IOException {
        // Defaults to JPEG quality 80.
        saveBitmapToJPG(bitmap, file, 80);
    }


    public static void saveBitmapToJPG(Bitmap bitmap, File file, int quality) throws IOException {
        // The image is drawn onto a white canvas of the same size first, because JPEG has no alpha
        // channel and transparent areas would otherwise not come out white.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        FileOutputStream fos = new FileOutputStream(file);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        fos.close();

        newBitmap.recycle();
    }
}
