/*
 * Downloads a file over HTTP GET on an AsyncTask background thread and saves it as a PDF in the
 * public Downloads/WaybillImages folder. The background step records any failure in errorMessage.
 * onPostExecute, which runs on the main thread, then calls the listener's onSuccess with the file
 * or onFailure with that message.
 */
package com.miravo.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFDownloader {
    private static final String TAG = "PDFDownloader";

    public interface DownloadListener {
        void onSuccess(File pdfFile);
        void onFailure(String error);
    }

    public static void downloadPDF(String fileUrl, String fileName, DownloadListener listener) {
        new AsyncTask<Void, Void, File>() {
            private String errorMessage = null;

            @Override
            protected File doInBackground(Void... voids) {
                File file = null;
                try {
                    File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WaybillImages");
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs();
                    }
                    // For fileName "A1" the target is Downloads/WaybillImages/A1.pdf, and an
                    // existing file with that name is overwritten.
                    file = new File(downloadDir, fileName + ".pdf");

                    URL url = new URL(fileUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connect and read each time out after 15 seconds; the timeout surfaces as an
                    // IOException whose message becomes the error.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.connect();

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream inputStream = connection.getInputStream();
                             FileOutputStream outputStream = new FileOutputStream(file)) {
                            byte[] buffer = new byte[4096];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        } finally {
                            connection.disconnect();
                        }
                        Log.d(TAG, "PDF downloaded: " + file.getAbsolutePath());
                    } else {
                        // Any non-200 status, such as 404, yields "Download failed, response code:
                        // 404" and leaves the file unwritten.
                        errorMessage = "Download failed, response code: " + connection.getResponseCode();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    errorMessage = e.getMessage();
                    e.printStackTrace();
                }
                // The File is returned even after a failure, so onPostExecute decides success by
                // errorMessage, not by a null result.
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                // Both checks are needed: a failed attempt can still return a path, and an older
                // file may already exist at that path.
                if (file != null && file.exists() && errorMessage == null) {
                    listener.onSuccess(file);
                } else {
                    listener.onFailure(errorMessage != null ? errorMessage : "Download failed");
                }
            }
        }.execute();
    }
}
