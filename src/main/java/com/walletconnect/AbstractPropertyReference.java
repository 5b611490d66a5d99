/*
 * Abstract mutable property reference whose three constructors pass an optional receiver, owner
 * class, name, signature and flags straight to PropertyReferenceBase; subclasses must supply a
 * non-null getter and setter.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractPropertyReference extends PropertyReferenceBase implements MutableProperty {

    public AbstractPropertyReference() {}

    public AbstractPropertyReference(Object receiver) {
        super(receiver);
    }

    public AbstractPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    @NotNull
    public abstract Property.Getter getGetter();

    @Override
    @NotNull
    public abstract MutableProperty.Setter getSetter();
}
