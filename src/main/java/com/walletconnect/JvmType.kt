/*
 * Sealed model of a JVM type: a primitive, an object named by its internal name, or an array
 * wrapping an element type. toString hands off to Renderer. The companion holds shared instances
 * for eight primitives.
 */
package com.walletconnect

internal sealed class JvmType {
    class PrimitiveType(val primitive: JvmPrimitive?) : JvmType()
    class ObjectType(val internalName: String) : JvmType()
    class ArrayType(val elementType: JvmType) : JvmType()

    override fun toString(): String = Renderer.render(this)

    companion object {
        val booleanType = PrimitiveType(JvmPrimitive.BOOLEAN)
        val byteType = PrimitiveType(JvmPrimitive.BYTE)
        val charType = PrimitiveType(JvmPrimitive.CHAR)
        val doubleType = PrimitiveType(JvmPrimitive.DOUBLE)
        val floatType = PrimitiveType(JvmPrimitive.FLOAT)
        val intType = PrimitiveType(JvmPrimitive.INT)
        val longType = PrimitiveType(JvmPrimitive.LONG)
        val shortType = PrimitiveType(JvmPrimitive.SHORT)
    }
}
