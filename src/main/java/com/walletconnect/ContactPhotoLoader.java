/*
 * Loads one contact's photo from the Android contacts provider as a Bitmap, returning null when
 * the contact has no photo or any step throws.
 */
package com.walletconnect;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import java.io.InputStream;

public class ContactPhotoLoader implements BitmapSource {

    public long contactId;
    public ContactPhotoLoader(long id) {
        contactId = id;
    }

    @Override
    public Bitmap loadBitmap(Context context) {

        ContentResolver resolver = context.getContentResolver();

        Bitmap contactBitmap = null;
        try {
            // Builds the contact URI from contactId; the provider returns null when there is no
            // photo, which skips decoding and leaves the result null.
            InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
            if (photoDataStream != null) {
                try {
                    contactBitmap = BitmapFactory.decodeStream(photoDataStream);
                } finally {
                    // Closing in finally releases the stream even when decoding throws; that
                    // exception is then caught below and printed.
                    photoDataStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactBitmap;
    }
}
