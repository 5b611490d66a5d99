/*
 * An exception that carries an ErrorCode alongside its optional message.
 */
package com.walletconnect

class CodedException(message: String? = null, val code: ErrorCode) : Exception(message)
