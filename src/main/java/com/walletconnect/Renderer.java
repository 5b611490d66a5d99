package com.walletconnect;

/** Renders a JvmType as its JVM descriptor: I, Ljava/lang/String;, [I; a primitive type without one is void. */
final class Renderer {
    static String render(JvmType type) {
        if (type instanceof JvmType.PrimitiveType) {
            JvmPrimitive p = ((JvmType.PrimitiveType) type).getPrimitive();
            return p == null ? "V" : p.desc;
        }
        if (type instanceof JvmType.ObjectType) {
            return "L" + ((JvmType.ObjectType) type).getInternalName() + ";";
        }
        return "[" + render(((JvmType.ArrayType) type).getElementType());
    }
}
