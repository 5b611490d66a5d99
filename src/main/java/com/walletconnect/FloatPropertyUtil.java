/*
 * Writes a float into the given object through an Android FloatProperty, by calling its setValue
 * method.
 */
package com.walletconnect;

import android.util.FloatProperty;

public final class FloatPropertyUtil {
   public static void setFloatValue(FloatProperty property, Object object, float f) {
        property.setValue(object, f);
    }
}
