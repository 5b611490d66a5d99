/*
 * Marker annotation for methods. It is kept at runtime, so reflection can find it, and it appears
 * in generated Javadoc.
 */
package com.walletconnect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
        ElementType.METHOD
})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface ReactPropMarker {
}
