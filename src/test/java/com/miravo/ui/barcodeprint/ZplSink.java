/*
 * Stands in for a network label printer in tests. A daemon thread accepts loopback connections on
 * a free port and appends each connection's full contents to a shared buffer. `labels` and `split`
 * poll that buffer and cut it into ^XA…^XZ labels, and `barcode` renders a label's ^GFA image into
 * pixels so ZXing can read the barcode in it. Closing the server socket ends the accept loop.
 */
package com.miravo.ui.barcodeprint;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A network printer for tests: a TCP listener on a free loopback port that keeps every byte it is
 * sent; plus reading the barcode out of a label's ^GFA image.
 */
public class ZplSink implements AutoCloseable {
	/**
	 * Groups 1, 3 and 4 are the total byte count, the bytes per row and the hex data; group 2 is
	 * matched but not read.
	 */
	private static final Pattern GFA = Pattern.compile("\\^GFA,(\\d+),(\\d+),(\\d+),([0-9A-F]*)\\^FS");
	private final ServerSocket server;
	/**
	 * A StringBuffer because the listener thread appends while the test thread reads.
	 */
	private final StringBuffer received = new StringBuffer();

	public ZplSink() throws IOException {
		// Port 0 takes any free port and binding to loopback keeps the printer local; `port()`
		// tells the code under test where to connect.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// Each connection is read to end-of-stream, so its data lands in the buffer only after the
		// sender closes the socket.
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
					// Exceptions are swallowed so one broken connection does not stop the loop;
					// after `close()`, `accept` throws and `isClosed` ends the loop.
					received.append(new String(in.readAllBytes(), StandardCharsets.US_ASCII));
				} catch (IOException e) {
				}
			}
		});
		// A daemon thread, so a test that never closes the sink does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	/** The first n labels (^XA ... ^XZ), waiting up to 10 s for them. */
	public List<String> labels(int n) throws InterruptedException {
		// Polls the live buffer, so labels that arrive while it waits are included.
		return split(received, n);
	}

	/**
	 * Returns every complete label found so far once there are at least `n`, so the list can be
	 * longer than `n`.
	 */
	public static List<String> split(CharSequence zpl, int n) throws InterruptedException {
		// 500 tries 20 ms apart make the ten-second limit.
		for (int i = 0; i < 500; i++) {
			String all = zpl.toString();
			List<String> labels = new ArrayList<>();
			int from = 0, end;
			// A label counts only once its "^XZ\n" terminator has arrived. The terminator stays in
			// the label, and the scan goes on four characters past it.
			while ((end = all.indexOf("^XZ\n", from)) >= 0) {
				labels.add(all.substring(from, end + 4));
				from = end + 4;
			}
			// A trailing partial label is left out and waited for on the next pass.
			if (labels.size() >= n) {
				return labels;
			}
			Thread.sleep(20);
		}
		// The failure message carries everything received, which shows what the printer actually
		// sent.
		throw new AssertionError("expected " + n + " labels, got: " + zpl);
	}

	/** Text of the barcode in the label's image, or null. */
	public static String barcode(String label) {
		Matcher m = GFA.matcher(label);
		if (!m.find()) {
			return null;
		}
		// The byte count and the row width fix the image size, for example 6 bytes at 2 per row
		// give 16 × 3 pixels.
		int total = Integer.parseInt(m.group(1));
		int bpr = Integer.parseInt(m.group(3));
		String hex = m.group(4);
		// A length mismatch means the label is malformed, so the test fails at once instead of
		// decoding a wrong image.
		if (hex.length() != total * 2) {
			throw new AssertionError("^GFA announces " + total + " bytes, carries " + hex.length() / 2);
		}
		// Each byte holds eight pixels, so the width in pixels is eight times the bytes per row.
		int w = bpr * 8;
		int[] px = new int[w * (total / bpr)];
		for (int i = 0; i < total; i++) {
			int v = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			for (int bit = 0; bit < 8; bit++) {
				// The most significant bit is the leftmost pixel. A set bit is drawn opaque black
				// and a clear bit opaque white, the ARGB form RGBLuminanceSource reads.
				px[(i / bpr) * w + (i % bpr) * 8 + bit] = (v & (0x80 >> bit)) != 0 ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		// TRY_HARDER lets the decoder spend longer on this one rendered image, and UTF-8 is used
		// when the encoded bytes are turned into text.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			// MultiFormatReader tries every supported symbology, so the label's barcode type need
			// not be known.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, px.length / w, px))), hints).getText();
		} catch (Exception e) {
			// Any decode failure counts as "no barcode", so callers can compare against an
			// expected text.
			return null;
		}
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
