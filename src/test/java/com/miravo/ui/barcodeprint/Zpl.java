package com.miravo.ui.barcodeprint;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the ^GFA images out of a ZPL stream and decodes the barcodes they carry. */
final class Zpl {
	private static final Pattern GFA = Pattern.compile("\\^GFA,(\\d+),(\\d+),(\\d+),([0-9A-F]*)\\^FS");

	/** One int[] of ARGB pixels per image, with its width in [0] of the returned dims. */
	static List<int[]> images(String zpl, List<Integer> widths) {
		List<int[]> out = new ArrayList<>();
		Matcher m = GFA.matcher(zpl);
		while (m.find()) {
			int total = Integer.parseInt(m.group(1));
			int bpr = Integer.parseInt(m.group(3));
			String hex = m.group(4);
			if (hex.length() != total * 2) throw new AssertionError("^GFA byte count " + total + " but " + hex.length() / 2 + " bytes");
			int w = bpr * 8, h = total / bpr;
			int[] px = new int[w * h];
			for (int i = 0; i < total; i++) {
				int v = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
				for (int bit = 0; bit < 8; bit++) {
					px[(i / bpr) * w + (i % bpr) * 8 + bit] = (v & (0x80 >> bit)) != 0 ? 0xFF000000 : 0xFFFFFFFF;
				}
			}
			widths.add(w);
			out.add(px);
		}
		return out;
	}

	/** Text of the barcode in the image, or null. */
	static String decode(int[] px, int w) {
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(w, px.length / w, px))), hints).getText();
		} catch (Exception e) {
			return null;
		}
	}

	static int dark(int[] px) {
		int n = 0;
		for (int p : px) if (p == 0xFF000000) n++;
		return n;
	}
}
