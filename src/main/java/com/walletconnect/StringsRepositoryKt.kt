/*
 * Casts to MutableStringsRepository, otherwise throws IllegalStateException through error().
 */
package com.walletconnect

public fun StringRepository.toMutableRepository(): MutableStringsRepository = (this as? MutableStringsRepository) ?: error("Your custom repository needs to implement MutableStringsRepository!")
