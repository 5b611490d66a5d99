/*
 * Each call to a starts one OkHttp request and returns at once; the body is streamed in 8 KB
 * chunks into dir/fileName on OkHttp's callback thread, where every listener method also runs. One
 * client serves all downloads.
 */
package com.walletconnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder in the background. The listener hears the progress in percent
 * (a), the failure (b) or the finished file (c); the returned call cancels the download.
 */
public class BackgroundDownloader {

    public interface b {
        void a(int percentage);

        void b(Exception ex);

        void c(File outputFile);
    }

    private static BackgroundDownloader instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created on first call; synchronized so two threads cannot build separate instances.
     */
    public static synchronized BackgroundDownloader b() {
        if (instance == null) {
            instance = new BackgroundDownloader();
        }
        return instance;
    }

    public HttpCall a(String url, String dir, String fileName, final b listener) {
        final File out = new File(dir, fileName);
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // No response arrived, so no file was opened.
                listener.b(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body becomes an IOException, taking the same
                    // delete-and-report path as a write error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // Progress is reported only when the length is known (-1 otherwise); with
                    // 20000 bytes, after the first 8192 the long math gives 8192*100/20000 = 40.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            os.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                listener.a((int) (done * 100 / total));
                            }
                        }
                    }
                    // Reached only after both streams have closed, so the whole file is on disk.
                    listener.c(out);
                } catch (Exception e) {
                    // Removes the partial file; an exception thrown by the listener's a or c also
                    // ends up here.
                    out.delete();
                    listener.b(e);
                }
            }
        });
        return new HttpCall(call);
    }
}
