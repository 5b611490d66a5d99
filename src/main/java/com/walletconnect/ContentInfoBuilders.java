/*
 * Wraps an existing ContentInfo in a new Builder so a changed copy can be made.
 */
package com.walletconnect;

import android.view.ContentInfo;

public final class ContentInfoBuilders {
    public static ContentInfo.Builder toBuilder(final ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }
}
