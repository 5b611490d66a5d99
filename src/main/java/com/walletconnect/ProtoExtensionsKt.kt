package com.walletconnect

/**
 * Convenience method to retrieve optional extension field if exists or fallback to null
 *
 * @param extension The extension to read
 * @return the value set for the extension, or null if it is not set.
 */
public fun <M : ProtoMessage.Extendable<M>, T> ProtoMessage.Extendable<M>.getExtensionOrNull(
    extension: ProtoMessage.Extension<M, T>,
): T? =
    if (hasExtension(extension)) getExtension(extension) else null

/**
 * Returns the value of the given repeated extension at the given index, or null if the index is not filled with any value.
 *
 * @param extension The repeated extension to read
 * @param index The array index
 * @return the item at the given index, or null if the index is out of range
 */
internal fun <M : ProtoMessage.Extendable<M>, T> ProtoMessage.Extendable<M>.getExtensionAt(
    extension: ProtoMessage.Extension<M, MutableList<T>>,
    index: Int,
): T? =
    if (index < getExtensionCount(extension)) getExtension(extension, index) else null
