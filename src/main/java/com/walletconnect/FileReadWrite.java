package com.walletconnect;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** kotlin.io's File.readText/writeText; a set mask bit asks for that argument's default (UTF-8). */
public final class FileReadWrite {
    public static String readText(File file, Charset charset, int mask, Object marker) {
        return FilesKt.readText(file, (mask & 1) != 0 ? Charsets.UTF_8 : charset);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object marker) {
        FilesKt.writeText(file, text, (mask & 2) != 0 ? Charsets.UTF_8 : charset);
    }
}
