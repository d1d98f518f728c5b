/*
 * Runs the waybill path end to end. A loopback HttpServer serves a two-page PDF built in memory,
 * and PDFDownloader fetches it. PDFToImageConverter then turns each page into an image and prints
 * it to a ZplSink, which collects the labels a printer would receive. Both calls report
 * asynchronously through listeners, so each helper clears result, starts the call and pumps the
 * main looper until a listener sets it. Native graphics mode and the PdfBoxRenderer shadows let
 * pages render to real pixels.
 */
package com.miravo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.miravo.ui.barcodeprint.ZplSink;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

/** A waybill PDF served on a loopback port is downloaded, converted and printed page by page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class})
public class WaybillPdfTest {
	HttpServer web;
	ZplSink printer;
	Activity activity;
	// Set by whichever listener fires: a File, a File[] or an error String; null means still
	// waiting.
	Object result;

	@Before
	public void setUp() throws Exception {
		byte[] pdf = waybill("JD0001-1", "JD0001-2");
		web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only the one path is served. Anything else gets 404 with length -1, which tells
		// HttpServer to send no body.
		web.createContext("/", ex -> {
			boolean found = ex.getRequestURI().getPath().equals("/waybill/JD0001.pdf");
			ex.sendResponseHeaders(found ? 200 : 404, found ? pdf.length : -1);
			try (OutputStream out = ex.getResponseBody()) {
				if (found) out.write(pdf);
			}
		});
		web.start();
		// Each test gets its own sink, and its port goes into the printer row.
		printer = new ZplSink();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		web.stop(0);
		printer.close();
	}

	// Each code becomes one 298 x 215 point page carrying a 150 x 150 QR code, drawn as 1-point
	// squares. The square for matrix cell (x, y) sits at (20 + x, 195 - y), because PDF's origin
	// is bottom-left; row 0 is therefore at the top, 20 points from the page edge.
	static byte[] waybill(String... codes) throws Exception {
		try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			for (String code : codes) {
				PDPage page = new PDPage(new PDRectangle(298, 215));
				doc.addPage(page);
				BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 150, 150);
				try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
					for (int y = 0; y < m.getHeight(); y++)
						for (int x = 0; x < m.getWidth(); x++)
							if (m.get(x, y)) cs.addRect(20 + x, 195 - y, 1, 1);
					// One fill after all the rectangles paints every module in a single operation.
					cs.fill();
				}
			}
			doc.save(out);
			return out.toByteArray();
		}
	}

	// Polls up to 500 times, idling the main looper and sleeping 20 ms each round. A call
	// therefore has about 10 seconds to report before the assertion fails.
	void await() throws Exception {
		for (int i = 0; i < 500 && result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(result);
	}

	File download(String path) throws Exception {
		result = null;
		PDFDownloader.downloadPDF("http://127.0.0.1:" + web.getAddress().getPort() + path, "JD0001", new PDFDownloader.DownloadListener() {
			public void onSuccess(File pdfFile) { result = pdfFile; }
			public void onFailure(String error) { result = error; }
		});
		await();
		// Returns null on failure, leaving the error text in result for the caller to check.
		return result instanceof File ? (File) result : null;
	}

	Object convert(File pdf, HashMap<String, String> printerRow) throws Exception {
		result = null;
		PDFToImageConverter.convertPDFToImages(activity, activity, pdf, printerRow, "waybill", new PDFToImageConverter.ConversionListener() {
			public void onSuccess(File[] imageFiles) { result = imageFiles; }
			public void onFailure(String error) { result = error; }
		});
		await();
		return result;
	}

	// brandlang chooses the printer templet. One test adds classname, which names the templet
	// class directly.
	HashMap<String, String> printerRow(String brandlang) {
		HashMap<String, String> row = new HashMap<>();
		row.put("ipaddress", "127.0.0.1");
		row.put("port", "" + printer.port());
		row.put("brandlang", brandlang);
		row.put("templateCode", "jdkd");
		return row;
	}

	@Test
	public void waybillDownloadsAndEachPagePrintsThroughDsip() throws Exception {
		File pdf = download("/waybill/JD0001.pdf");
		assertNotNull(String.valueOf(result), pdf);
		File[] pages = (File[]) convert(pdf, printerRow("得实1930Pro"));
		assertEquals(2, pages.length);
		assertTrue(pages[0].exists() && pages[1].exists());
		List<String> labels = printer.labels(2);
		// DSIP_templet: 105 x 76 mm at 2.85 dots per mm
		assertTrue(labels.get(0), labels.get(0).startsWith("^XA\n^PW299\n^LL216\n^FO0,0^GFA,"));
		// Decoding each label's QR code shows that page order is kept and that the image survived
		// conversion and printing.
		assertEquals("JD0001-1", ZplSink.barcode(labels.get(0)));
		assertEquals("JD0001-2", ZplSink.barcode(labels.get(1)));
	}

	@Test
	public void zebraRowPrintsThroughZebraTempletAndAnUnknownClassFails() throws Exception {
		File pdf = download("/waybill/JD0001.pdf");
		convert(pdf, printerRow("斑马"));
		List<String> labels = printer.labels(2);
		// Zebra_templet: 105 x 76 mm at 8 dots per mm, page scaled to the label
		assertTrue(labels.get(0), labels.get(0).startsWith("^XA\n^PW840\n^LL608\n^FO0,0^GFA,"));
		assertEquals("JD0001-2", ZplSink.barcode(labels.get(1)));

		HashMap<String, String> row = printerRow("得实1930Pro");
		row.put("classname", "EpsonL130");
		// An unknown classname makes conversion report this message instead of printing.
		assertEquals("EpsonL130_templet类未找到！", convert(pdf, row));
	}

	@Test
	public void missingPdfOrUnreachableUrlReportsFailure() throws Exception {
		assertNull(download("/waybill/NONE.pdf"));
		assertEquals("Download failed, response code: 404", result);
		int closed = web.getAddress().getPort();
		web.stop(0);
		assertNull(download("/waybill/JD0001.pdf"));
		// The refused-connection wording comes from the JVM, so either the old port or "refused"
		// is accepted.
		assertTrue(String.valueOf(result), String.valueOf(result).contains("" + closed) || String.valueOf(result).contains("refused"));
	}
}
