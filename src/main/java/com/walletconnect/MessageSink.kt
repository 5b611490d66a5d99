/*
 * Destination for outgoing string messages that callers send, flush and close.
 */
package com.walletconnect

interface MessageSink {
    fun send(message: String)
    fun close()
    fun flush()
}
