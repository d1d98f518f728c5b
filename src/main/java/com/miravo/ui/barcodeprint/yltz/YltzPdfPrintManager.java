/*
 * Builds a "downpdf" request from the stored user and organisation context plus the template and
 * bill data, calls the web service, and turns the reply into one Bitmap per printable page. The
 * reply is first read into a DownPdfBean. A Base64 PDF is written to a temporary file and rendered
 * page by page with PdfRenderer. If there is no PDF, the Base64 images are decoded instead. When
 * landscape is "1", every resulting bitmap is turned 90 degrees. A failure flag, a missing
 * returnData or an empty result each end in an exception whose message is shown text.
 */
package com.miravo.ui.barcodeprint.yltz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miravo.api.service.JsonWebService;
import com.miravo.util.DeviceIdUtil;
import com.miravo.util.JsonUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.ReturnXmlVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PDF下载管理类
 * 调用downpdf接口下载PDF，然后转为Bitmap
 */
public class YltzPdfPrintManager {

    /**
     * 下载PDF并转换为Bitmap列表
     *
     * @param context 上下文
     * @param ctemplateId 打印模板ID
     * @param ctemplateCode 打印模板编码
     * @param billInfos 单据信息数组
     * @return Bitmap列表，每页一个Bitmap
     * @throws Exception 下载或转换失败时抛出异常
     */
    public static ArrayList<Bitmap> downloadBitmaps(Activity context, String ctemplateId, String ctemplateCode, JSONArray billInfos) throws Exception {
        // The request has three top-level keys: nccontext for the caller's identity, datainfo for
        // what to print, and appFlag.
        JSONObject paramObject = new JSONObject();

        // 1. 构建nccontext
        String userId = SharedPreferenceUtil.getStringData("userId");
        String userName = SharedPreferenceUtil.getStringData("userName");

        JSONObject ncContext = new JSONObject();
        ncContext.put("dataSource", Pfxx.getDataSource());
        ncContext.put("cuserid", userId);
        ncContext.put("usercode", userName);
        ncContext.put("pk_org", Pfxx.getPk_org());
        ncContext.put("pk_group", Pfxx.getPk_group());
        // The log level falls back to "5" when ValueFormat treats the stored level as null or
        // empty.
        ncContext.put("loglevel", ValueFormat.isNullDefault(Pfxx.getRzjb(), "5"));
        ncContext.put("langcode", "zh_CN");
        ncContext.put("openId", "");
        ncContext.put("dbizdate", Pfxx.dbizDate);
        ncContext.put("user", Pfxx.getLoginUserName());
        ncContext.put("isautosign", "N");
        ncContext.put("appUserId", "");
        ncContext.put("appUserName", userName);
        ncContext.put("conttype", "SCM");
        ncContext.put("deviceid", DeviceIdUtil.getUniquePsuedoID(context));

        // 2. 构建datainfo
        JSONObject dataInfo = new JSONObject();
        dataInfo.put("ctemplateid", ctemplateId);
        // Optional keys are left out rather than sent empty. A blank template code is omitted, and
        // so is a null or zero-length billInfos array.
        if (!ValueFormat.isNull(ctemplateCode)) {
            dataInfo.put("ctemplateCode", ctemplateCode);
        }
        dataInfo.put("billtype", "BarPrint");
        if (billInfos != null && billInfos.length() > 0) {
            dataInfo.put("billinfos", billInfos);
        }
        dataInfo.put("WarehousePrinterConfig", "");

        paramObject.put("nccontext", ncContext);
        paramObject.put("datainfo", dataInfo);
        paramObject.put("appFlag", "SCM");

        // 3. 调用downpdf接口
        String reqParams = paramObject.toString();
        // One parsed Gson object serves both the status check and the payload lookup below.
        JsonObject jsonObject = JsonUtil.parseJsonStr(new JsonWebService(context, true).doService(reqParams, "downpdf"));

        ReturnXmlVO vo = JsonUtil.jsonToReturnVo(jsonObject);
        // Only an explicit "0" flag counts as failure. Any other flag, including null, passes on
        // to the returnData check.
        if ("0".equals(vo.getReturnFlag())) {
            throw new Exception(vo.getReturnDesc());
        }

        if (!jsonObject.has("returnData")) {
            throw new Exception("未获取到打印PDF数据");
        }

        // 4. 解析downpdf返回数据
        JsonObject dataJson = jsonObject.getAsJsonObject("returnData");
        DownPdfBean downPdfBean = parseDownPdfBean(dataJson);

        // 5. 将PDF转为Bitmap
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        // The PDF has priority: when pdffile is non-empty, any images in the reply are ignored.
        if (!ValueFormat.isNull(downPdfBean.pdffile)) {
            byte[] pdfBytes = Base64.decode(downPdfBean.pdffile, Base64.DEFAULT);
            ArrayList<Bitmap> pdfBitmaps = pdfToBitmap(pdfBytes);

            // 如果是横版打印，旋转Bitmap
            if ("1".equals(downPdfBean.landscape)) {
                for (int i = 0; i < pdfBitmaps.size(); i++) {
                    // Each page is replaced by its rotated copy in place, so the list order stays
                    // the page order. For example, a 595x842 page becomes 842x595.
                    pdfBitmaps.set(i, rotateBitmap(pdfBitmaps.get(i), 90.0F));
                }
            }
            bitmapList.addAll(pdfBitmaps);

        } else if (downPdfBean.images != null && downPdfBean.images.size() > 0) {
            // 直接返回图片的情况
            for (String imgBase64 : downPdfBean.images) {
                byte[] imgBytes = Base64.decode(imgBase64, Base64.DEFAULT);
                // Entries that do not decode are skipped. Only a result with no bitmaps at all
                // raises an error.
                Bitmap bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                if (bmp != null) {
                    if ("1".equals(downPdfBean.landscape)) {
                        bmp = rotateBitmap(bmp, 90.0F);
                    }
                    bitmapList.add(bmp);
                }
            }
        }

        // This is reached when there is neither a PDF nor images, when the PDF has zero pages, or
        // when every image failed to decode.
        if (bitmapList.isEmpty()) {
            throw new Exception("未获取到打印数据");
        }

        return bitmapList;
    }


    /**
     * 解析downpdf返回的JSON数据
     */
    private static DownPdfBean parseDownPdfBean(JsonObject dataJson) {
        DownPdfBean bean = new DownPdfBean();

        // Each field is set only when its key is present, so absent keys leave the bean field
        // null. Null is what the caller's isNull and null checks rely on.
        if (dataJson.has("landscape")) {
            bean.landscape = dataJson.get("landscape").getAsString();
        }
        if (dataJson.has("pageheight")) {
            bean.pageheight = dataJson.get("pageheight").getAsString();
        }
        if (dataJson.has("pagewidth")) {
            bean.pagewidth = dataJson.get("pagewidth").getAsString();
        }
        if (dataJson.has("pdffile")) {
            bean.pdffile = dataJson.get("pdffile").getAsString();
        }
        if (dataJson.has("images")) {
            // images must be a JSON array of string elements. Each element is read with
            // getAsString.
            JsonArray imagesArray = dataJson.getAsJsonArray("images");
            bean.images = new ArrayList<>();
            for (int i = 0; i < imagesArray.size(); i++) {
                bean.images.add(imagesArray.get(i).getAsString());
            }
        }

        return bean;
    }

    /**
     * 将Bitmap旋转指定角度
     *
     * @param srcBitmap 源Bitmap
     * @param degrees 旋转角度
     * @return 旋转后的Bitmap
     */
    private static Bitmap rotateBitmap(Bitmap srcBitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Passing a matrix makes createBitmap return a new bitmap sized to the rotated bounds, so
        // a 90-degree turn swaps width and height. The source bitmap is left as it is.
        Bitmap bmp = Bitmap.createBitmap(srcBitmap, 0, 0,
                srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * 将PDF文件转为Bitmap列表
     */
    private static ArrayList<Bitmap> pdfToBitmap(byte[] file) throws IOException {
        ArrayList<Bitmap> bmpArr = new ArrayList<>();

        // The PDF always goes to the same file, qilisoft/yltz_tmp.pdf, on external storage. Any
        // previous copy is deleted and rewritten on every call.
        String bitPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qilisoft";
        File dirfile = new File(bitPath);
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
        File pdf = new File(dirfile, "yltz_tmp.pdf");
        if (pdf.exists()) {
            pdf.delete();
        }
        pdf.createNewFile();
        FileOutputStream fops = new FileOutputStream(pdf);
        try {
            fops.write(file);
        } finally {
            fops.close();
        }

        // PdfRenderer is available only from API 21. Older devices get an IOException after the
        // file has been written.
        if (Build.VERSION.SDK_INT < 21) {
            throw new IOException("当前系统版本不支持PDF打印");
        }

        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page curPage = null;
        Bitmap bitmap;
        try {
            fileDescriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            int pageCount = pdfRenderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                curPage = pdfRenderer.openPage(i);
                int pageWidth = curPage.getWidth();
                int pageHeight = curPage.getHeight();
                // The bitmap takes the page's reported width and height. It is filled white first
                // because render draws only the page content, which would otherwise leave a
                // transparent background.
                bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                Rect dest = new Rect(0, 0, pageWidth, pageHeight);
                curPage.render(bitmap, dest, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bmpArr.add(bitmap);
                // A page has to be closed before the next openPage, since PdfRenderer keeps only
                // one page open at a time. Setting curPage to null stops the finally block from
                // closing it again.
                curPage.close();
                curPage = null;
            }
        } finally {
            if (curPage != null) {
                curPage.close();
            }
            // Closing the renderer also closes the descriptor it was built on. The descriptor is
            // closed directly only when the renderer was never created.
            if (pdfRenderer != null) {
                pdfRenderer.close();
            } else if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                }
            }
        }
        return bmpArr;
    }

}
