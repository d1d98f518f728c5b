package com.miravo.ui.barcodeprint.yltz;

import java.util.ArrayList;

/**
 * downpdf接口返回的PDF数据
 */
public class DownPdfBean {
    /**
     * Each field stays null when its key is absent from returnData.
     */
    public String landscape;      // 是否横向打印 1-是
    public String pageheight;     // 页面高度
    public String pagewidth;      // 页面宽度
    public String pdffile;        // BASE64编码的PDF文件
    public ArrayList<String> images;   // BASE64编码的图片
    public ArrayList<String> pdffiles; // 多个PDF文件
}
