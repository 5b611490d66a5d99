package com.walletconnect

import java.io.File
import java.nio.charset.Charset

/**
 * Read this file's text as a string.
 * @param charset Character set with which the file content should be decoded.
 * @param mask Bit mask of the arguments that take their default value.
 * @param marker Marker argument of the default-argument call.
 * @return File's content in a string representation.
 */
public fun File.readText(charset: Charset?, mask: Int, marker: Any?): String {
    // mask and marker are passed through unchanged; mask bits mark which arguments take their
    // default value.
    return FileReadWrite.readText(this, charset, mask, marker)
}

/**
 * Write [text] as file's new content with specified [charset].
 * @param text Text to be saved in a file.
 * @param charset Character set to be used for file text saving.
 * @param mask Bit mask of the arguments that take their default value.
 * @param marker Marker argument of the default-argument call.
 */
public fun File.writeText(text: String?, charset: Charset?, mask: Int, marker: Any?) {
    // Same pass-through as readText, with text written using the given charset.
    FileReadWrite.writeText(this, text, charset, mask, marker)
}
