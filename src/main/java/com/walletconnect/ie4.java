package com.walletconnect;

import android.content.Context;

/**
 * Remembers the content type of a media URL (what the server named in Content-Type), so a page
 * shown again renders the media without asking the server first. kind keeps the uses apart
 * (1: an NFT's animation or media URL).
 */
public class ie4 {

    public static String key(int kind, String url) {
        return "media_content_type:" + kind + ":" + url;
    }

    /** The remembered content type of url; an error when there is none yet. */
    public static yu5<String> c(Context context, int kind, String url) {
        return yu5.f(subscriber -> {
            String type = (String) el7.g(context, key(kind, url), "");
            if (qf8.c(type)) {
                subscriber.onError(new IllegalStateException("no content type for " + url));
                return;
            }
            subscriber.onNext(type);
            subscriber.onCompleted();
        });
    }

    /** Remembers the content type of url; an empty type is not kept. */
    public static void f(Context context, int kind, String url, String contentType) {
        if (qf8.d(contentType)) {
            el7.q(context, key(kind, url), contentType);
        }
    }
}
