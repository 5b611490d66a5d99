/*
 * Models a property read with two receivers. invoke, call2 and the getter's invoke all end in the
 * getter's call with both receivers. The getter and delegateSource are each built lazily in
 * PUBLICATION mode: concurrent first reads may compute more than once, but every reader then sees
 * the same stored value.
 */
package com.walletconnect

import java.lang.reflect.Member

internal open class Property2Impl<D, E, out V>(
    container: DeclarationContainer,
    descriptor: PropertyDescriptor
) : PropertyImpl<V>(container, descriptor), Function2<D, E, V> {

    val getterLazy: Lazy<Getter2Impl<D, E, V>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        Getter2Impl(this)
    }

    val delegateSource: Lazy<Member?> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        computeDelegateSource()
    }

    fun call2(receiver1: D, receiver2: E): V = getter.call(receiver1, receiver2)

    override val getter: Getter2Impl<D, E, V>
        get() = getterLazy.value

    override fun invoke(receiver1: D, receiver2: E): V = call2(receiver1, receiver2)

    internal class Getter2Impl<D, E, out V>(override val property: Property2Impl<D, E, V>) :
        PropertyImpl.Getter<V>(), Function2<D, E, V> {
        override fun invoke(receiver1: D, receiver2: E): V = property.call2(receiver1, receiver2)
    }
}
