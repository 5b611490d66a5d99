package com.walletconnect;

import android.content.Context;

/**
 * Remembers the content type of a media URL (what the server named in Content-Type), so a page
 * shown again renders the media without asking the server first. kind keeps the uses apart
 * (1: an NFT's animation or media URL).
 */
public class MediaContentTypes {

    public static String key(int kind, String url) {
        return "media_content_type:" + kind + ":" + url;
    }

    /** The remembered content type of url; an error when there is none yet. */
    public static BaseObservable<String> get(Context context, int kind, String url) {
        return BaseObservable.create(subscriber -> {
            String type = (String) WalletPrefsStore.readValue(context, key(kind, url), "");
            if (TextChecks.isEmpty(type)) {
                subscriber.onError(new IllegalStateException("no content type for " + url));
                return;
            }
            subscriber.onNext(type);
            subscriber.onCompleted();
        });
    }

    /** Remembers the content type of url; an empty type is not kept. */
    public static void put(Context context, int kind, String url, String contentType) {
        if (TextChecks.isNotEmpty(contentType)) {
            WalletPrefsStore.writeValue(context, key(kind, url), contentType);
        }
    }
}
