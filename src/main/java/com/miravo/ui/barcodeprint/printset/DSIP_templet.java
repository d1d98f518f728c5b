/*
 * Draws label content onto Android bitmaps and sends each bitmap as one label to a Wi-Fi label
 * printer through ZPL commands. doPrint first connects with connectWifi, which blocks while a
 * worker thread opens the pipe and binds smartPrint to it. It then picks one of three layouts by
 * template id, draws text rows and a QR code per record, and prints each bitmap as its own label;
 * a finally block disconnects. doPrintWaybill follows the same connect, print and disconnect order
 * for a single bitmap it is given. pipe and smartPrint are shared state: printing needs a
 * successful connect beforehand and must happen before disconnect clears pipe.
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
import com.dascom.print.Transmission.Pipe;
import com.dascom.print.Transmission.WifiPipe;
import com.dascom.print.Utils.HalfTone;
import com.miravo.db.DBCrud;
import com.miravo.ui.dialog.ShowMsgDialog;
import com.miravo.util.QLLog;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DSIP_templet extends IPrintSet {
	/**
	 * Set by connectWifi's worker thread and cleared by disconnect; if it is still null after
	 * connectWifi, the connection failed, and both print methods check for that before sending
	 * anything.
	 */
	protected Pipe pipe;
	/**
	 * Command builder bound to the current pipe; bindPipe replaces it on each successful connect,
	 * and each label is framed by setLabelStart, width, length, printBitmap and setLabelEnd.
	 */
	ZPL smartPrint = null;
	Activity activity = null;
	private Context context;
	public ShowMsgDialog showMsgDialog;

	/**
	 * Label size in dots; both print methods overwrite these from their maps before drawing.
	 */
	int pageW = 680;
	int pageH = 397;

	int lineW = 2;

	/**
	 * Connects, then draws and prints one label per map in printsturctlist, with the layout chosen
	 * by ctemplateid. Any exception propagates, but the finally block still disconnects. Returns
	 * true once all labels have been sent.
	 */
	@Override
	public boolean doPrint(Activity activity, ArrayList<HashMap<String, String>> printsturctlist,
							HashMap<String, String> templetmap, HashMap<String, String> printcmap) throws Exception {
		this.activity = activity;
		this.context = activity;
		try {
			String ctemplateid = templetmap.get("ctemplateid");

			String ipageheight = templetmap.get("ipageheight");
			String ipagewidth = templetmap.get("ipagewidth");
			// calInt scales by 2.85 and truncates, so "100" gives 285; a null or non-numeric size
			// throws NumberFormatException before any connection is opened.
			pageW = calInt(activity, ipagewidth);
			pageH = calInt(activity, ipageheight);
			if (this.pipe != null) {
				this.pipe.close();
			}
			String ipaddress = printcmap.get("ipaddress");
			String port = printcmap.get("port");
			QLLog.d(activity.getApplication(), "###########630网络打印机ip端口##############", ipaddress + port);
			// Integer.parseInt throws on a missing or non-numeric port; connectWifi returns only
			// after its worker thread has finished.
			connectWifi(ipaddress, Integer.parseInt(port));
			if (this.pipe == null) {// 连接失败时不能报打印成功
				throw new Exception("打印机连接失败！无连接");
			}
			// This wraps whatever pipe holds when connectWifi returns.
			smartPrint = new ZPL(this.pipe);
			// The two fixed template ids get 1200 × 840 layouts with a staff-code lookup and a
			// saved JPEG copy; any other id falls to the compact default layout.
			if ("1001ZZ10000000007CNZ".equals(ctemplateid)) {// 标签打印

				// This layout ignores the template sizes and uses calIntDs: 100 × 12 = 1200 by 70
				// × 12 = 840 dots.
				pageW = calIntDs(activity, "100");
				pageH = calIntDs(activity, "70");
				// 打印
				for (HashMap<String, String> printmap : printsturctlist) {// map值:物料编码、物料名称、主数量 、辅数量 、箱码、批次号、流水号、二维码

					String userId = SharedPreferenceUtil.getStringData("userId");
					// Single quotes in userId are doubled so the value stays inside one SQL string
					// literal; a null userId is concatenated as the text null, and the same lookup
					// runs again for every label.
					String staffCodeSql = "select psncode from mapp_bd_psndoc where user_id = '"
							+ (userId == null ? null : userId.replace("'", "''")) + "'";
					String staffCode = DBCrud.selectOne(context, staffCodeSql); // 获取员工工号
					
					// A fresh bitmap for each label, the same pageW × pageH later sent with
					// setLabelWidth and setLabelLength, so the image covers the whole label.
					Bitmap bitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bitmap);
					canvas.drawColor(Color.WHITE);
					Paint paint = new Paint();
					paint.setColor(Color.WHITE);
					canvas.drawRect(0, 0, pageW, pageH, paint);// 先绘制一个矩形区域，作为底色
					
					// 二维码
					Bitmap qrBitmap = createQRCode(printmap.get("barcode"), 250);
					Matrix matrix = new Matrix();
					matrix.setTranslate(120, 330 );
					canvas.drawBitmap(qrBitmap, matrix, paint);
					
					// 物料编码
					drawText(canvas, 1, 405, 80, "物料编码：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					String cinvcode = printmap.get("cinvcode");
					// Comma-separated codes are drawn one per row; a null cinvcode throws
					// NullPointerException here.
					String[] cinvcodes = cinvcode.split(",");
					int codeHeight = 0;
					for (int i = 0; i < cinvcodes.length; i++) {// 数据输出行数
						int interAUp = 85;// 和下一文本的间隔，行和行
						// Rows are 85 apart: two codes give codeHeight 40 and 125, drawn at y 80
						// and 165, and codeHeight ends holding the last row's value.
						codeHeight = i * interAUp + 40;
						drawText(canvas, 1, 565, codeHeight + 40, cinvcodes[i], "微软雅黑", 3, 600, interAUp, 0, false,
								false, "0", "1");
					}
					
					// 物料名称
					int nameHeight = codeHeight + 70 + 15;// 这里+15是行与行之间的空隙
					// nameHeight is one row (70 + 15 = 85) below the last code row; with one code
					// it is 125 and the caption lands at y 165.
					drawText(canvas, 0, 405, nameHeight + 40, "物料名称：", "微软雅黑", 3, 120, 85, 0, false, false, "0",
							"1");
					String cinvnames = printmap.get("cinvname");
					int nameHeight1 = 0;
					if (cinvnames != null && !"".equals(cinvnames)) {
						// The marker is removed before the length check, so only the remaining
						// characters count toward the 16-character chunks.
						cinvnames = cinvnames.replace("*试验检测机械*", "");
						if (cinvnames.length() > 16) {
							// Names over 16 characters become full 16-character rows plus one
							// shorter row: a 40-character name gives chunkCount 2 and restLength
							// 8, drawn at nameHeight + 40, + 125 and + 210.
							int restLength = cinvnames.length() % 16;
							int chunkCount = cinvnames.length() / 16;
							for (int i = 0; i < chunkCount; i++) {
								String drawtext = cinvnames.substring(i * 16, (i + 1) * 16);
								nameHeight1 = nameHeight + i * 85;
								drawText(canvas, 0, 565, nameHeight1 + 40, drawtext, "微软雅黑", 3, 600, 85, 0, false,
										false, "0", "1");
							}
							if (restLength > 0) {
								String drawtext = cinvnames.substring(chunkCount * 16, cinvnames.length());
								// The remainder goes one row (85) below the last full chunk; when
								// the length is an exact multiple of 16 no extra row is drawn and
								// nameHeight1 stays on the last chunk.
								nameHeight1 += 70 + 15;
								drawText(canvas, 0, 565, nameHeight1 + 40, drawtext, "微软雅黑", 3, 600, 85, 0, false,
										false, "0", "1");
							}
						} else {
							drawText(canvas, 0, 565, nameHeight + 40, cinvnames, "微软雅黑", 3, 600, 85, 0, false, false,
									"0", "1");
							// In both branches nameHeight1 ends as the offset of the last name row
							// drawn, and the rows below are placed from it.
							nameHeight1 = nameHeight;
						}
					}
					// 产品型号
					int levelheight = nameHeight1 + 70 + 15;
					drawText(canvas, 0, 405, levelheight + 40, "产品型号：", "微软雅黑", 3, 120, 85, 0, false, false, "0",
							"1");
					// A missing materialtype key becomes an empty string rather than null.
					String typecode = printmap.containsKey("materialtype") ? printmap.get("materialtype") : "";
					int productHeight = 0;
					// drawText returns at once for null or empty text, but productHeight still
					// takes levelheight so the rows below keep their spacing.
					if (ValueFormat.isNull(typecode)) {
						drawText(canvas, 0, 565, levelheight + 40, typecode, "微软雅黑", 3, 600, 85, 0, false, false, "0",
								"1");
						productHeight = levelheight;
					} else {
						String[] typecodes = typecode.split(",");
						for (int i = 0; i < typecodes.length; i++) {// 数据输出行数
							int interAUp = 85;// 和下一文本的间隔，行和行
							// productHeight ends as the offset of the last type row, so each extra
							// type pushes the quantity, staff and batch rows down by 85.
							productHeight = levelheight + i * interAUp;
							drawText(canvas, 0, 565, productHeight + 40, typecodes[i], "微软雅黑", 3, 600, interAUp, 0,
									false, false, "0", "1");
						}
					}
					// 装箱数量
					levelheight = productHeight + 70 + 15 + 40;// 这里+15是行与行之间的空隙
					// The three closing rows fall at productHeight + 125, + 210 and + 295; each
					// step adds another 70 + 15 = 85, and the 40 matches the offset used for the
					// value rows above.
					drawText(canvas, 0, 405, levelheight, "装箱数量：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					drawText(canvas, 0, 565, levelheight, printmap.get("nnum"), "微软雅黑", 3, 600, 85, 0, false, false, "0",
							"1");
					// 工号
					levelheight = productHeight + 70 + 70 + 15 + 15 + 40;// 这里+15是行与行之间的空隙
					drawText(canvas, 0, 405, levelheight, "员工工号：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					drawText(canvas, 0, 565, levelheight, staffCode, "微软雅黑", 3, 600, 85, 0, false, false, "0", "1");
					// 批次
					levelheight = productHeight + 70 + 70 + 70 + 15 + 15 + 15 + 40;// 这里+15是行与行之间的空隙
					drawText(canvas, 0, 405, levelheight, "产品批次：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					drawText(canvas, 0, 565, levelheight, printmap.get("vbatchcode"), "微软雅黑", 3, 600, 85, 0, false,
							false, "0", "1");

					// Every label is written to the same xm0.jpg, so only the last label of a
					// batch remains on disk; the boolean result is ignored.
					addGraphToGallery(bitmap);

					try {
						// An interrupt during these pauses is swallowed and printing carries on.
						Thread.sleep(1500);
					} catch (Exception ex) {
					}

					try {
						QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "生成图片成功，开始打印");
						// setLabelStart and setLabelEnd bracket one label, and the bitmap is
						// placed at the origin of a label declared with its own width and height.
						smartPrint.setLabelStart();
						/*** 需要打印的标签文件，为标签纸宽度 ***/
						smartPrint.setLabelWidth(pageW);
						/*** 需要打印的标签文件，为标签纸高度 ***/
						smartPrint.setLabelLength(pageH);
						smartPrint.printBitmap(0, 0, bitmap);
						smartPrint.setLabelEnd();
						QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "打印结束");
					} catch (Exception ex) {
						// Rethrown unchanged, so doPrint stops at the first label that cannot be
						// sent; labels already sent stay printed, and finally still disconnects.
						throw ex;
					}
					
					try {
						Thread.sleep(1500);
					} catch (Exception ex) {
					}
				}
			} else if ("1001ZZ10000000001CNA".equals(ctemplateid)) {// 标签打印
			
				// Same size and flow as the first layout, but with no quantity row, the QR code at
				// y 300, and every text row shifted 60 lower.
				pageW = calIntDs(activity, "100");
				pageH = calIntDs(activity, "70");

				// 打印
				for (HashMap<String, String> printmap : printsturctlist) {// map值:物料编码、物料名称、主数量 、辅数量 、箱码、批次号、流水号、二维码

					String userId = SharedPreferenceUtil.getStringData("userId");
					String staffCodeSql = "select psncode from mapp_bd_psndoc where user_id = '"
							+ (userId == null ? null : userId.replace("'", "''")) + "'";
					String staffCode = DBCrud.selectOne(context, staffCodeSql); // 获取员工工号
					
					Bitmap bitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bitmap);
					canvas.drawColor(Color.WHITE);
					Paint paint = new Paint();
					paint.setColor(Color.WHITE);
					canvas.drawRect(0, 0, pageW, pageH, paint);// 先绘制一个矩形区域，作为底色
					
					// 二维码
					Bitmap qrBitmap = createQRCode(printmap.get("barcode"), 250);
					Matrix matrix = new Matrix();
					matrix.setTranslate(120, 300 );
					canvas.drawBitmap(qrBitmap, matrix, paint);
					
					// 物料编码
					drawText(canvas, 1, 405, 140, "物料编码：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					String cinvcode = printmap.get("cinvcode");
					String[] cinvcodes = cinvcode.split(",");
					int codeHeight = 0;
					for (int i = 0; i < cinvcodes.length; i++) {// 数据输出行数
						int interAUp = 85;// 和下一文本的间隔，行和行
						codeHeight = i * interAUp + 40;
						// Same 85 spacing as the first layout plus 60: one code gives codeHeight
						// 40, drawn at y 140.
						drawText(canvas, 1, 565, codeHeight + 40 + 60, cinvcodes[i], "微软雅黑", 3, 600, interAUp, 0, false,
								false, "0", "1");
					}
					
					// 物料名称
					int nameHeight = codeHeight + 70 + 15;// 这里+15是行与行之间的空隙
					drawText(canvas, 0, 405, nameHeight + 40 + 60, "物料名称：", "微软雅黑", 3, 120, 85, 0, false, false,
							"0", "1");
					String cinvnames = printmap.get("cinvname");
					int nameHeight1 = 0;
					if (cinvnames != null && !"".equals(cinvnames)) {
						cinvnames = cinvnames.replace("*试验检测机械*", "");
						if (cinvnames.length() > 16) {
							int restLength = cinvnames.length() % 16;
							int chunkCount = cinvnames.length() / 16;
							for (int i = 0; i < chunkCount; i++) {
								String drawtext = cinvnames.substring(i * 16, (i + 1) * 16);
								nameHeight1 = nameHeight + i * 85;
								drawText(canvas, 0, 565, nameHeight1 + 40 + 60, drawtext, "微软雅黑", 3, 600, 85, 0, false,
										false, "0", "1");
							}
							if (restLength > 0) {
								String drawtext = cinvnames.substring(chunkCount * 16, cinvnames.length());
								nameHeight1 += 70 + 15;
								drawText(canvas, 0, 565, nameHeight1 + 40 + 60, drawtext, "微软雅黑", 3, 600, 85, 0, false,
										false, "0", "1");
							}
						} else {
							drawText(canvas, 0, 565, nameHeight + 40 + 60, cinvnames, "微软雅黑", 3, 600, 85, 0, false,
									false, "0", "1");
							nameHeight1 = nameHeight;
						}
					}
					
					// 产品型号
					int levelheight = nameHeight1 + 70 + 15;
					drawText(canvas, 0, 405, levelheight + 100, "产品型号：", "微软雅黑", 3, 120, 85, 0, false, false, "0",
							"1");
					String typecode = printmap.containsKey("materialtype") ? printmap.get("materialtype") : "";
					int productHeight = 0;
					if (ValueFormat.isNull(typecode)) {
						drawText(canvas, 0, 565, levelheight + 100, typecode, "微软雅黑", 3, 600, 85, 0, false, false, "0",
								"1");
						productHeight = levelheight;
					} else {
						String[] typecodes = typecode.split(",");
						for (int i = 0; i < typecodes.length; i++) {// 数据输出行数
							int interAUp = 85;// 和下一文本的间隔，行和行
							productHeight = levelheight + i * interAUp;
							drawText(canvas, 0, 565, productHeight + 40 + 60, typecodes[i], "微软雅黑", 3, 600, interAUp, 0,
									false, false, "0", "1");
						}
					}
					// 工号
					levelheight = productHeight + 70 + 15;// 这里+15是行与行之间的空隙
					// The staff row takes the quantity row's place at productHeight + 85 + 100 =
					// productHeight + 185.
					levelheight = levelheight + 100;
					drawText(canvas, 0, 405, levelheight, "员工工号：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					drawText(canvas, 0, 565, levelheight, staffCode, "微软雅黑", 3, 600, 85, 0, false, false, "0", "1");
					// 批次
					levelheight = productHeight + 70 + 70 + 15 + 15;// 这里+15是行与行之间的空隙
					// The batch row is one more 85 down, at productHeight + 270.
					levelheight = levelheight + 100;
					drawText(canvas, 0, 405, levelheight, "产品批次：", "微软雅黑", 3, 120, 85, 0, false, false, "0", "1");
					drawText(canvas, 0, 565, levelheight, printmap.get("vbatchcode"), "微软雅黑", 3, 600, 85, 0, false,
							false, "0", "1");

					addGraphToGallery(bitmap);

					try {
						Thread.sleep(1500);
					} catch (Exception ex) {
					}

					try {
						QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "生成图片成功，开始打印");
						smartPrint.setLabelStart();
						/*** 需要打印的标签文件，为标签纸宽度 ***/
						smartPrint.setLabelWidth(pageW);
						/*** 需要打印的标签文件，为标签纸高度 ***/
						smartPrint.setLabelLength(pageH);
						smartPrint.printBitmap(0, 0, bitmap);
						smartPrint.setLabelEnd();
						QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "打印结束");
					} catch (Exception ex) {
						throw ex;
					}
					
					try {
						Thread.sleep(1500);
					} catch (Exception ex) {
					}

				}
			} else {// 标签打印
				// 打印
				for (HashMap<String, String> printmap : printsturctlist) {// map值:物料编码、物料名称、主数量 、辅数量 、箱码、批次号、流水号、二维码

					// The default layout keeps the template-derived pageW and pageH and uses fixed
					// 50-high rows at y 20, 70 … 320, with captions at x 110 and values at x 260.
					Bitmap bitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bitmap);
					Paint paint = new Paint();
					paint.setColor(Color.WHITE);
					canvas.drawRect(0, 0, pageW, pageH, paint);// 先绘制一个矩形区域，作为底色

					drawText(canvas, 5, 110, 20, "物料编码:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
					drawText(canvas, 5, 260, 20, printmap.get("cinvcode"), "微软雅黑", 3, 600, 50, 0, false, false, "0",
							"1");
					drawText(canvas, 0, 110, 70, "物料名称:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
					drawText(canvas, 0, 260, 70, printmap.get("cinvname"), "微软雅黑", 3, 600, 50, 0, false, false, "0",
							"1");
					drawText(canvas, 0, 110, 120, "主数量:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
					drawText(canvas, 0, 260, 120, printmap.get("nnum"), "微软雅黑", 3, 600, 50, 0, false, false, "0",
							"1");
					drawText(canvas, 0, 110, 170, "辅数量:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
					drawText(canvas, 0, 260, 170, printmap.get("nassistnum"), "微软雅黑", 3, 600, 50, 0, false, false, "0",
							"1");
					drawText(canvas, 0, 110, 220, "箱码:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
					drawText(canvas, 0, 260, 220, printmap.get("vbarcode"), "微软雅黑", 3, 600, 50, 0, false, false, "0",
							"1");
					// Batch and serial rows appear only when present; their y positions are fixed,
					// so a missing batch leaves a gap and does not move the serial row up.
					if (!ValueFormat.isNull(printmap.get("vbatchcode"))) {
						drawText(canvas, 0, 110, 270, "批次号:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
						drawText(canvas, 0, 260, 270, printmap.get("vbatchcode"), "微软雅黑", 3, 600, 50, 0, false, false,
								"0", "1");
					}
					if (!ValueFormat.isNull(printmap.get("lsh"))) {
						drawText(canvas, 0, 110, 320, "流水号:", "微软雅黑", 3, 120, 50, 0, false, false, "0", "1");
						drawText(canvas, 0, 260, 320, printmap.get("lsh"), "微软雅黑", 3, 600, 50, 0, false, false, "0",
								"1");
					}
					// A smaller 160 px QR code, placed 50 down from the top.
					Bitmap qrBitmap = createQRCode(printmap.get("barcode"), 160);
					
					Matrix matrix = new Matrix();
					// The 160 px QR code ends at the right edge of the page.
					matrix.setTranslate(pageW - 160, 50);
					canvas.drawBitmap(qrBitmap, matrix, paint);

					// 打印 bitmap
					smartPrint.setLabelStart();
					// Unlike the other two layouts, labels here go out back to back with no saved
					// JPEG and no pauses, and any exception propagates straight away.
					smartPrint.setLabelWidth(pageW);
					smartPrint.setLabelLength(pageH);
					smartPrint.printBitmap(0, 0, bitmap);
					smartPrint.setLabelEnd();

				}
			}
		} finally {
			// Runs on success and on every exception, so the connection is closed after each call;
			// with a null pipe, disconnect only prints a stack trace.
			disconnect();
		}
		return true;
	}

	/**
	 * Draws text into an area that starts at (xpos, ypos): on one line when it fits, otherwise
	 * wrapped at character boundaries. A named font is sized txtsize × 12, and with no font it
	 * falls back to Serif at 16. alignx or alignv "1" centres the text; rota is added to y only in
	 * the wrapped paths.
	 */
	public void drawText(Canvas canvas, int rota, int xpos, int ypos, String text, String font, int txtsize,
			int areawidth, int areaheight, int printmode, boolean boardGap, boolean shadow, String alignx, String alignv) {

		// Null or empty text draws nothing, which callers rely on for absent values.
		if (text == null || "".equals(text)) return;
		int fontSize = 16;
		if (font == null || "".equals(font)) {
			font = "Serif";
		} else {
			fontSize = txtsize * 12;
		}
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(font, Typeface.NORMAL));
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int mWidth = getTextWidths(paint, text);// 文本实际宽度

		// Paint ascent is negative (above the baseline), so hlen is areawidth plus the ascent's
		// size; with areawidth 600 and ascent -30, hlen is 630.
		int ascent = (int) fm.ascent;
		int hlen = areawidth - ascent;
		// Integer division: colnum stays 0 until the text is hlen wide and 1 until it is twice
		// that, so text just under 2 × hlen still takes the single-line path.
		int colnum = mWidth / hlen;
		int rownum = areaheight / ascent;

		if (colnum <= 1) {// 只能输出1行或不足1行
			// 左右对齐
			int hpxy = xpos;
			if ("1".equals(alignx)) {// 居中
				hpxy = xpos + (areawidth - mWidth) / 2;
			}
			// 上下对齐
			int vpxy = ypos;
			if ("1".equals(alignv)) {// 居中
				// With a negative ascent, areaheight 85 and ascent -30 put the baseline at ypos +
				// (85 + 30) / 2 = ypos + 57.
				vpxy = vpxy + (areaheight - ascent) / 2;
			} else {
				vpxy = vpxy + ascent;
			}
			canvas.drawText(text, hpxy, vpxy, paint);
		} else {
			if (rownum == 1) {// 物料名称输出1行
				// 上下对齐
				int vpxy = ypos;
				if ("1".equals(alignv)) {// 居中
					vpxy = (areaheight - ascent) / 2 + (ypos + rota);
				}

				int zong = text.length();
				String text1 = text.substring(0, zong * (areawidth / mWidth));
				canvas.drawText(text1, xpos, vpxy + rota, paint);
			} else {// 可以输出多行
				int lines = 0;// 下一行的起始字符位置
				int lineCount = 0;// 已输出的行数
				// Measures ever longer prefixes from the current line start; once one exceeds
				// hlen, the line ends before the character that overflowed, and the next line
				// starts at that character.
				for (int i = 1; i < text.length(); i++) {
					// 判断该行文字所需空间是否大于可用宽度，超出则在前一个字符处换行
					int textSize = getTextWidths(paint, text.substring(lines, i));// 某行文本内容所占控件宽度
					if (textSize > hlen) {
						int xpos1 = i - 1;
						String cutText = text.substring(lines, xpos1);
						int referenceX = xpos;
						if ("1".equals(alignx)) {// 居中
							referenceX = (areawidth - getTextWidths(paint, cutText)) / 2 + xpos;
						}
						// Subtracting a negative ascent moves each later line down by one ascent
						// height.
						int referenceY = rota + ypos - ascent * lineCount;
						if ("1".equals(alignv)) {// 居中
							referenceY = rota + ypos + (areaheight + colnum * ascent) / 2 - ascent * lineCount;
						}
						canvas.drawText(cutText, referenceX, referenceY, paint);
						lineCount = lineCount + 1;
						lines = xpos1;
					}
				}
				// The text after the last break is drawn as a final line, or the whole text if no
				// break occurred.
				if (lines < text.length()) {// 输出剩余的文字
					String drawtext = text.substring(lines);
					int referenceX = xpos;
					if ("1".equals(alignx)) {// 居中
						referenceX = xpos + (areawidth - getTextWidths(paint, drawtext)) / 2;
					}
					int referenceY = rota + ypos - lineCount * ascent;
					if ("1".equals(alignv)) {// 居中
						referenceY = rota + ypos + (areaheight + colnum * ascent) / 2 - lineCount * ascent;
					}
					// 实际输出
					canvas.drawText(drawtext, referenceX, referenceY, paint);
				}
			}
		}
	}

	/** 打印机指令摆放 **/
	public void bindPipe(Pipe pipe) {
		// Replaces smartPrint on every call, so later commands go to the given pipe; connectWifi
		// calls this from its worker thread after a successful connect.
		this.smartPrint = new ZPL(pipe);
	}

	
 	/**
 	 * Closes and clears any current pipe, then opens a new WifiPipe to ipaddress:port and binds
 	 * smartPrint to it.
 	 */
 	public void connectWifi(final String ipaddress, final int port) {
		if (this.pipe != null) {
			this.pipe.close();
			this.pipe = null;
		}
		// The connection is opened on a worker thread because Android rejects network I/O on the
		// main thread. connectWifi waits for that thread, so pipe and smartPrint are set (or pipe
		// stays null on failure) when it returns.
		Thread connect = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// pipe is assigned only after the WifiPipe constructor returns, so a failed
					// connect leaves it null; the join below also makes this write visible to the
					// calling thread.
					pipe = new WifiPipe(ipaddress, port);
					bindPipe(pipe);
					QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "连接成功：Pipe:" + pipe);
					Log.e("success", "====连接成功===");
				} catch (Exception e) {
					e.printStackTrace();
					QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "连接失败：Pipe:" + pipe + "," + e.getMessage());
					Log.e("error", "====连接失败===");
				}
			}
		});
		connect.start();
		// 等待连接结束再打印
		try {
			// An interrupt ends the wait early and is swallowed; callers then learn the outcome
			// only from whether pipe is set.
			connect.join();
		} catch (InterruptedException e) {
		}
	}

	// 断开连接
	public void disconnect() {
		// Closes and clears pipe; with no pipe it logs a stack trace and does not throw, so
		// calling it twice is harmless. It logs through activity, which must already be set.
		if (this.pipe != null) {
			this.pipe.close();
			this.pipe = null;
			QLLog.d(activity.getApplication(), "####得实网络打印机连接####", "已断开连接");
			Log.e("success", "====已断开连接===");
		} else {
			try {
				throw new Exception("打印机连接失败！无连接");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int showMessage(String message, String title, int msgflag) {
		// Builds a new dialog on the stored activity on each call and returns what showDialog
		// returns; a print call must have set activity first.
		showMsgDialog = new ShowMsgDialog(activity, message, title, msgflag);
		return this.showMsgDialog.showDialog();
	}

	/***
	 * 将图片保存为jpg文件，并通知媒体库扫描该文件
	 */
	public boolean addGraphToGallery(Bitmap bitmap)
	{
		try {
			// Fixed path on primary external storage; if the folder cannot be made, opening the
			// file fails with an IOException and the method returns false.
			File filePath = new File("/storage/emulated/0/Pictures"); // 创建Picture文件夹
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			// Always the same name, so each call overwrites the previous image.
			File gpictureFile = new File("/storage/emulated/0/Pictures", "xm0.jpg"); // 创建Picture文件
			saveBitmapToJPG(bitmap, gpictureFile);
			// Notify the gallery that a new file has been written
			Intent sdIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(gpictureFile);
			sdIntent.setData(uri);
			// The scan broadcast lets the media library pick up the rewritten file.
			activity.sendBroadcast(sdIntent);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reads Pictures/examplelogo.jpg from external storage; returns null if the file is missing or
	 * decoding runs out of memory.
	 */
	public Bitmap getLocalBitmap() {
		try {
			File file = Environment.getExternalStorageDirectory();

			File file1 = new File(file, "/Pictures/examplelogo.jpg");
			Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file1));

			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError outMem) {
			System.gc();
		}

		return null;
	}

	public void printBitMap() {
		// Runs on its own thread and returns at once; it prints each .jpg in the Pictures folder
		// through the current smartPrint and then disconnects, so a connection must already be
		// bound. Exceptions are only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File("/storage/emulated/0/Pictures");
					File files[] = file.listFiles();
					if (files.length > 0) {
						// 将所有文件路径名称放入集合中
						List<File> fileList = Arrays.asList(files);
						Collections.sort(fileList, new Comparator<File>() {
							// 先文件夹名称排序，再排文件名称排序
							@Override
							public int compare(File o1, File o2) {
								if (o1.isDirectory() && o2.isFile()) {
									return -1;
								}
								if (o1.isFile() && o2.isDirectory()) {
									return 1;
								}
								return o1.getName().compareTo(o2.getName());
							}
						});
						for (int i = 0; i < files.length; i++) {
							file = files[i];
							String fileName = file.getName();
							// The extension test is case-sensitive, so only names ending exactly
							// in .jpg are printed.
							if (!ValueFormat.isNull(fileName) && fileName.length() > 3 && ".jpg".equals(fileName
									.substring(fileName.length() - 4, fileName.length()))) {
								// 半色调处理后打印
								InputStream is = new FileInputStream(file.getPath());
								Bitmap bitmap = BitmapFactory.decodeStream(is);
								// Floyd–Steinberg halftoning reduces the image to dots before
								// printBitmap; no setLabelStart or setLabelEnd frame is sent here.
								bitmap = HalfTone.FloydSteinberg(bitmap);
								smartPrint.printBitmap(0, 0, bitmap);
							}
						}
					}
					disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
		// Draws the source into an ARGB_8888 copy of the same size and compresses that copy as
		// JPEG at quality 80; the caller's bitmap is left as it was.
		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);

		OutputStream stream = new FileOutputStream(photo);
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		stream.close();
	}

	/** 获取文字的宽度 **/
	private int getTextWidths(Paint paint, String str) {
		// Sums per-character advance widths from Paint and truncates the total to int; an empty
		// string gives 0.
		float[] widths = new float[str.length()];
		paint.getTextWidths(str, widths);
		float fRet = 0f;
		for (float width : widths) {
			fRet += width;
		}
		return (int) fRet;
	}

	/***** private method ****/
	// 画二进制图
	private void drawBitmap(int x, int y, Bitmap b, StringBuffer sb) {
		// Builds a ZPL ^FO/^GFA field in ASCII hex: a pixel whose red + green + blue exceeds 380
		// (of 765) becomes bit 0, any darker pixel becomes bit 1, packed 8 per byte with the first
		// pixel in the high bit.
		StringBuilder sbBinary = new StringBuilder();
		int nWidth = b.getWidth();
		int nHeight = b.getHeight();
		char[] cBinary = { '0', '0', '0', '0', '0', '0', '0', '0' };
		int sbBitsCount = 0;
		int y_size = nHeight;
		// Bytes per row round up: a 250-wide image is 31 full bytes plus 2 bits, so x_size is 32,
		// and at height 250 total_size is 8000.
		int x_size = (nWidth / 8);
		if (nWidth % 8 > 0)
			x_size++;
		int total_size = y_size * x_size;
		for (int yy = 0; yy < nHeight; yy++) {
			for (int xx = 0; xx < nWidth; xx++) {
				int pixel = b.getPixel(xx, yy);
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int blue = pixel & 0xff;
				int rgbSum = r + g + blue;
				cBinary[sbBitsCount] = rgbSum > 380 ? (char) 0x30 : (char) 0x31;
				sbBitsCount++;
				// A row's last pixel flushes a partial byte with its unused low bits left 0, so no
				// byte ever holds pixels from two rows.
				if (sbBitsCount == 8 || (xx == (nWidth - 1))) {
					sbBinary.append(binaryToHex(new String(cBinary)));
					sbBitsCount = 0;
					cBinary = new char[] { '0', '0', '0', '0', '0', '0', '0', '0' };
				}
			}
			sbBinary.append("\n");
		}
		// The total byte count fills both the binary and field count slots, x_size is the bytes
		// per row, and the hex data has a newline after each row.
		sb.append("^FO" + x + "," + y + "^GFA," + total_size + "," + total_size + "," + x_size + ", " + sbBinary);
	}

	// 8位二进制串转两位十六进制
	private String binaryToHex(String binary) {
		// Always two uppercase digits for 8-bit input: "00001010" parses to 10 and gives "0A",
		// while "10100000" gives "A0".
		int num = Integer.parseInt(binary, 2);
		String str = null;
		if (num > 15) {
			str = Integer.toString(num, 16).toUpperCase();
		} else {
			str = "0" + Integer.toString(num, 16).toUpperCase();
		}
		return str;
	}

	/***** 页面尺寸换算 ****/
	private Integer calInt(Activity activity, String sizeMm) {
		// Truncates after scaling: "70" gives 199 and "100" gives 285. The activity argument is
		// not used.
		double pagesize = 0d;
		int pageSize = Integer.parseInt(sizeMm);
		pagesize = pageSize * 2.85;
		pageSize = (int) pagesize;
		return pageSize;
	}

	private Integer calIntDs(Activity activity, String sizeMm) {
		// Exact integer scaling by 12: "100" gives 1200 and "70" gives 840.
		int pageSize = Integer.parseInt(sizeMm);
		return pageSize * 12;
	}
	
	/**
	 * Prints one ready-made bitmap as a single label sized from printMap, with the same connect,
	 * print and disconnect order as doPrint; it sets activity but not context.
	 */
	@Override
	public boolean doPrintWaybill(Activity activity, Bitmap waybillBitmap, HashMap<String, String> printMap)
			throws Exception {
		try {
			this.activity = activity;
			
			String ipageheight = printMap.get("ipageheight");
			String ipagewidth = printMap.get("ipagewidth");
			
			try {
				// A bad size is rethrown with a prefixed message, and the outer catch then
				// rethrows it again.
				pageW = calInt(activity, ipagewidth);
				pageH = calInt(activity, ipageheight);
			} catch (Exception e) {
				throw new Exception("页面尺寸转换失败: " + e.getMessage());
			}
			if (this.pipe != null) {
				this.pipe.close();
			}
			// 检查Bitmap是否有效
			if (waybillBitmap.isRecycled()) {
				throw new Exception("Bitmap已被回收");
			}
			String ipaddress = printMap.get("ipaddress");
			String port = printMap.get("port");
			QLLog.d(activity.getApplication(), "###########630网络打印机ip端口##############", ipaddress + port);
			connectWifi(ipaddress, Integer.parseInt(port));
			if (this.pipe == null) {// 连接失败时不能报打印成功
				throw new Exception("打印机连接失败！无连接");
			}
			// bindPipe already sets smartPrint on a successful connect, so this acts only if it is
			// still null.
			if (smartPrint == null) {
				smartPrint = new ZPL(this.pipe);
			}
			// 短暂暂停确保连接稳定
			Thread.sleep(500);
			// 执行打印
			smartPrint.setLabelStart();
			smartPrint.setLabelWidth(pageW);
			smartPrint.setLabelLength(pageH);
			smartPrint.printBitmap(0, 0, waybillBitmap);
			smartPrint.setLabelEnd();
			// The finally block disconnects before true reaches the caller.
			return true;
		}catch(Exception e) {
			// Failures leave as a plain Exception that keeps only the original message, not the
			// original type or stack trace.
			throw new Exception(e.getMessage());
		}finally {
			disconnect();
		}
		
	}
}
