/*
 * A one-method interface whose implementations return an Android Cursor for a given content Uri.
 */
package com.walletconnect;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor query(Uri uri);
}
