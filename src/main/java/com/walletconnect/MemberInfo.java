/*
 * Describes one member: its declaring class, the TypeDescriptor kept as visibility, the name, the
 * descriptor, the modifier bits, and the ParamInfo arrays for parameters and exceptions. The
 * constructor stores the passed arrays as given.
 */
package com.walletconnect;

public class MemberInfo {
        public final Class<?> declaringClass;
        public final TypeDescriptor visibility;
        public final String name;
        public final String descriptor;
        /**
         * The only non-final field, so the modifiers can change after construction.
         */
        public int modifiers;
        public final ParamInfo[] paramTypes;
        public final ParamInfo[] exceptionTypes;

        public MemberInfo(final Class<?> declaringClass, final TypeDescriptor visibility, final String name,
            final String descriptor, final int modifiers, final ParamInfo[] params,
            final ParamInfo[] exceptions) {
            this.declaringClass = declaringClass;
            this.visibility = visibility;
            this.name = name;
            this.descriptor = descriptor;
            this.modifiers = modifiers;
            this.paramTypes = params;
            this.exceptionTypes = exceptions;
        }
    }
