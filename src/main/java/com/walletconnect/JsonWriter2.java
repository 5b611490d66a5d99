package com.walletconnect;

/** The JSON serializer the filters and writers are handed; they only pass it on. */
public class JsonWriter2 {
}
