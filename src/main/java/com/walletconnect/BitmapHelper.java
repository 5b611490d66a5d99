package com.walletconnect;

import android.graphics.Bitmap;

/**
 * A helper class for handing bitmaps over to a {@link BitmapTarget}.
 */
public final class BitmapHelper {
	/**
	 * Applies the referenced bitmap to the target if both the target and the reference are not null.
	 * @return whether the bitmap was applied
	 */
	public static boolean applyBitmap(final BitmapTarget bitmapTarget,
										   final com.facebook.common.references.CloseableReference<Bitmap> bitmapCountRef) {
		if (bitmapTarget == null || bitmapCountRef == null) {
			return false;
		}

		// The reference is only read and never closed here, so the caller still owns the bitmap.
		final Bitmap bitmap = bitmapCountRef.get();
		// Alpha is only ever switched on, never off.
		if (bitmapTarget.needsAlpha()) {
			bitmap.setHasAlpha(true);
		}

		bitmapTarget.setBitmap(bitmap);
		return true;
	}
}
