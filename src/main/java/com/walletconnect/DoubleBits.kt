package com.walletconnect

// Joins a 26-bit high part and a 27-bit low part and scales the result by 2^53.
internal object DoubleBits {

    @JvmStatic
    fun combineHiLo(hi26: Int, low27: Int): Double {
        // Example: hi26 = 1 and low27 = 0 give 2^27 / 2^53 = 2^-26.
        val hiLong = hi26.toLong() shl 27
        return (hiLong + low27) / (1L shl 53).toDouble()
    }

}
