/*
 * Downloads a URL to a local file asynchronously through one shared HTTP client and reports
 * progress, completion or failure through a callback. download builds the request, enqueues it and
 * returns the call so the caller can hold or cancel it. The response handler creates the target
 * directory, streams the body to disk in 2 KB chunks and then closes both streams.
 */
package com.walletconnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载管理
 */

public class FileDownloader {

    /**
     * Created lazily by getInstance on its first call.
     */
    public static FileDownloader instance = null;
    public final OkHttpClient client = new OkHttpClient();

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * onProgress gets a percentage from 0 to 100 and fires only when the response reports a
     * positive content length. onError receives a rejected URL, a network failure, an HTTP error
     * status or a read or write failure.
     */
    public interface DownloadCallback {
        void onComplete(File file);

        void onError(Exception e);

        void onProgress(int progress);
    }

    /**
     * A URL that the request builder rejects is reported through onError on the calling thread and
     * then null is returned, so callers must handle a null Call.
     */
    public Call download(String url, String directory, String filename, DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            callback.onError(e);
            return null;
        }

        if (request == null) {
            return null;
        }
        Call call = client.newCall(request);

        call.enqueue(new Callback2() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response2 response) throws IOException {

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;

                byte[] buffer = new byte[2048];

                // The directory is created, with its parents, before the status is checked, so it
                // can exist even when the download fails.
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File outputFile = new File(dir, filename);

                try {
                    long totalSize = 0;

                    inputStream = response.body().byteStream();
                    // An error status (404, 500...) reaches onError, and no file is written.
                    if (!response.isSuccessful()) {
                        throw new IOException("Download failed: HTTP " + response.code());
                    }
                    // A length of zero or less turns off progress reporting in the loop below.
                    long fileSize = response.body().contentLength();

                    fileOutputStream = new FileOutputStream(outputFile);

                    int progressRate = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        totalSize += read;
                        if (fileSize > 0) {
                            // Truncated percentage of bytes received: 1,500 of 2,000 bytes gives
                            // 75. It is reported after every chunk, so the same value can repeat.
                            progressRate = (int) (totalSize * 1.0f / fileSize * 100);
                            callback.onProgress(progressRate);
                        }
                    }
                    // Flushed before onComplete so that everything written has been pushed to the
                    // file when the caller receives it.
                    fileOutputStream.flush();

                    callback.onComplete(outputFile);

                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    // Both streams are closed on every path, including after a failure partway
                    // through the copy.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        // close failures are ignored
                    }
                }
            }
        });
        return call;
    }
}
