/*
 * Feeds an existing PDF file to the Android print framework. The framework calls onLayout first;
 * it reports a document with an unknown page count. onWrite then copies the file's bytes into the
 * descriptor the framework supplies. The requested page ranges are not consulted: the whole file
 * is sent and ALL_PAGES is reported.
 */
package com.miravo.util;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 系统打印服务适配器：把 PDF 文件写入打印任务
 */
public class HPPrintAdapter extends PrintDocumentAdapter {

	/**
	 * The path is reopened on every onWrite call; the Context passed to the constructor is not
	 * kept.
	 */
	private String pdfPath;

	public HPPrintAdapter(Context context, String pdfPath) {
		this.pdfPath = pdfPath;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
			CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
			return;
		}
		PrintDocumentInfo info = new PrintDocumentInfo.Builder("print.pdf")
				.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
				.setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
		// Layout is reported as changed only when the attributes differ, which lets the framework
		// skip rewriting when nothing changed.
		callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
	}

	@Override
	public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
			WriteResultCallback callback) {
		InputStream input = null;
		OutputStream output = null;
		try {
			input = new FileInputStream(pdfPath);
			output = new FileOutputStream(destination.getFileDescriptor());
			byte[] buf = new byte[8192];
			int n;
			// Cancellation is checked after each read, so a cancel takes effect within one 8 KB
			// chunk.
			while ((n = input.read(buf)) > 0 && !cancellationSignal.isCanceled()) {
				output.write(buf, 0, n);
			}
			// The check is repeated because the loop ends either at end of file or on cancel, and
			// the callbacks differ.
			if (cancellationSignal.isCanceled()) {
				callback.onWriteCancelled();
			} else {
				callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
			}
		} catch (Exception e) {
			callback.onWriteFailed(e.getMessage());
		} finally {
			// Errors while closing are swallowed, so they cannot replace the callback that was
			// already sent.
			try {
				if (input != null) input.close();
				if (output != null) output.close();
			} catch (Exception e) {
			}
		}
	}
}
