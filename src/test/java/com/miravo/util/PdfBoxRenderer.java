/*
 * Provides Robolectric shadows for PdfRenderer and its Page, backed by PDFBox. The constructor
 * reads the whole file descriptor into one PDDocument, which every page then shares. openPage
 * calls Page's (PdfRenderer, int) constructor, which the Page shadow intercepts so it can take the
 * document from the renderer's shadow. render rasterizes the page with PDFBox and copies the
 * opaque pixels into the bitmap. Closing the renderer closes the shared document, so pages must be
 * rendered before that.
 */
package com.miravo.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Test host for PdfRenderer: Robolectric has no pdfium, so pages are rendered with PDFBox (one
 * point per pixel unless the destination is larger), drawing only the page content onto the
 * bitmap, as pdfium does.
 */
@Implements(PdfRenderer.class)
public class PdfBoxRenderer {
	/**
	 * The shadowed renderer, handed to the Page constructor so the Page shadow can find this
	 * shadow again.
	 */
	@RealObject PdfRenderer real;
	PDDocument doc;

	@Implementation
	protected void __constructor__(ParcelFileDescriptor input) throws IOException {
		try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
			doc = Loader.loadPDF(in.readAllBytes());
		} catch (IOException e) {
			// Any read or parse failure is rethrown with this message, keeping the cause.
			throw new IOException("file not in PDF format or corrupted", e);
		}
	}

	@Implementation
	protected int getPageCount() {
		return doc.getNumberOfPages();
	}

	@Implementation
	protected PdfRenderer.Page openPage(int index) {
		// Reflection is needed because the constructor is not accessible here; the call still
		// lands in Page.__constructor__ below.
		return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
				ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
	}

	@Implementation
	protected void close() throws IOException {
		doc.close();
	}

	@Implements(PdfRenderer.Page.class)
	public static class Page {
		PDDocument doc;
		int index;
		PDRectangle box;

		@Implementation
		protected void __constructor__(PdfRenderer renderer, int index) {
			PdfBoxRenderer shadow = Shadow.extract(renderer);
			this.doc = shadow.doc;
			this.index = index;
			// Size is the media box in PDF points, truncated to int by getWidth and getHeight; a
			// 298 x 215 point page reports 298 x 215.
			this.box = doc.getPage(index).getMediaBox();
		}

		@Implementation
		protected int getWidth() {
			return (int) box.getWidth();
		}

		@Implementation
		protected int getHeight() {
			return (int) box.getHeight();
		}

		@Implementation
		protected void render(Bitmap bitmap, Rect dest, Matrix transform, int mode) {
			// A null dest means the whole bitmap.
			Rect d = dest == null ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : dest;
			try {
				// Scale is dest width over page width: a 298-point page drawn 840 pixels wide
				// renders at about 2.82. Height uses the same factor rather than being fitted on
				// its own.
				BufferedImage img = new PDFRenderer(doc).renderImage(index, d.width() / box.getWidth(), ImageType.ARGB);
				// Copying is clipped to both the rendered image and dest, so nothing is written
				// outside dest.
				int w = Math.min(img.getWidth(), d.width()), h = Math.min(img.getHeight(), d.height());
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						int argb = img.getRGB(x, y);
						// Pixels under half opacity are skipped, leaving the bitmap's existing
						// content; the rest are written fully opaque.
						if ((argb >>> 24) >= 128) {
							bitmap.setPixel(d.left + x, d.top + y, argb | 0xFF000000);
						}
					}
				}
			} catch (IOException e) {
				// render cannot throw a checked exception, so PDFBox failures surface as
				// IllegalStateException.
				throw new IllegalStateException(e);
			}
		}

		/**
		 * Nothing to free: the document belongs to the renderer.
		 */
		@Implementation
		protected void close() {
		}
	}
}
