// Stand-in for the ERP app backend's label-PDF operation downpdf (a part of stubs.erp.ErpBackend).
package stubs.erp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Print part of the ERP backend stand-in ({@link ErpBackend}): downpdf renders the label PDF of a
 * print template (mapp_printtemplete, page size in mm) for the bill data it is sent, one page per
 * billinfos entry, with Apache PDFBox: the entry's fields as text lines (characters outside the
 * standard font shown as '?') and a QR code of its barcode. Answers returnData {landscape,
 * pagewidth, pageheight, pdffile (base64)}. Its templates are loaded from print_seed.sql.
 */
public class PrintPdf {
	private static final float MM = 72f / 25.4f;
	private final ErpBackend backend;

	public PrintPdf(ErpBackend backend) throws Exception {
		this.backend = backend;
		backend.seed("print_seed.sql");
	}

	public JsonObject downpdf(JsonObject req) throws Exception {
		JsonObject info = req.has("datainfo") ? req.getAsJsonObject("datainfo") : new JsonObject();
		List<Map<String, Object>> templates = backend.rows("select * from mapp_printtemplete where ctemplateid=?", ErpBackend.str(info, "ctemplateid"));
		if (templates.isEmpty()) {
			return ErpBackend.fail("没有打印模板 " + ErpBackend.str(info, "ctemplateid"));
		}
		JsonArray bills = info.has("billinfos") ? info.getAsJsonArray("billinfos") : new JsonArray();
		if (bills.size() == 0) {
			return ErpBackend.fail("没有打印数据");
		}
		float width = Float.parseFloat(String.valueOf(templates.get(0).get("ipagewidth"))) * MM;
		float height = Float.parseFloat(String.valueOf(templates.get(0).get("ipageheight"))) * MM;
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		try (PDDocument doc = new PDDocument()) {
			PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
			for (JsonElement e : bills) {
				JsonObject bill = e.getAsJsonObject();
				PDPage page = new PDPage(new PDRectangle(width, height));
				doc.addPage(page);
				float qr = Math.min(width, height) * 0.45f;
				try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
					cs.setFont(font, 9);
					float y = height - 16;
					List<String> keys = new java.util.ArrayList<String>(bill.keySet());
					Collections.sort(keys);
					for (String key : keys) {
						if (y < 10) {
							break;
						}
						cs.beginText();
						cs.newLineAtOffset(8, y);
						cs.showText(ascii(key + ": " + (bill.get(key).isJsonNull() ? "" : bill.get(key).getAsString())));
						cs.endText();
						y -= 12;
					}
					String code = ErpBackend.str(bill, "barcode").length() > 0 ? ErpBackend.str(bill, "barcode") : ErpBackend.str(bill, "vbarcode");
					if (code.length() > 0) {
						PDImageXObject image = LosslessFactory.createFromImage(doc, qrImage(code, 200));
						cs.drawImage(image, width - qr - 8, 8, qr, qr);
					}
				}
			}
			doc.save(pdf);
		}
		JsonObject data = new JsonObject();
		data.addProperty("landscape", "0");
		data.addProperty("pagewidth", String.valueOf(templates.get(0).get("ipagewidth")));
		data.addProperty("pageheight", String.valueOf(templates.get(0).get("ipageheight")));
		data.addProperty("pdffile", Base64.getEncoder().encodeToString(pdf.toByteArray()));
		JsonObject ans = ErpBackend.ok("");
		ans.add("returnData", data);
		return ans;
	}

	private static String ascii(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(c >= 32 && c < 127 ? c : '?');
		}
		return sb.toString();
	}

	private static BufferedImage qrImage(String code, int size) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		return img;
	}
}
