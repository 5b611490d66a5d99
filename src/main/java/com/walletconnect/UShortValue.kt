/*
 * Unsigned short constant whose type resolves to UShort from the module, or to an error type.
 */
package com.walletconnect

internal class UShortValue(value: Short) : UnsignedValue<Short>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType =
        module.findClassAcrossModules(UNSIGNED_TYPES.uShortClassId)?.defaultType
            ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")

    /**
     * Prints the signed value, so a stored -1 renders as "-1.toUShort()".
     */
    override fun toString(): String = "${value.toInt()}.toUShort()"
}
