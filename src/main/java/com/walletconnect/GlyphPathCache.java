package com.walletconnect;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * A helper class to store and retrieve Path for glyphs rendered through a particular Paint. Note
 * that the coordinates of the path is the original positions of the glyph with no adjustments
 * for stokeWidth.
 */
public class GlyphPathCache {
    public final Paint paint;
    // This is the cache of all the uni-char paths.
    public final ArrayList<Path> paths = new ArrayList<>();
    // Each element points to a block of 256 array. Each of the block contains the indices to
    // the path in the paths array. If the indexTable[i] index is empty, then the block itself
    // wouldn't exist. In this case, a zero would be returned.
    public final int[][] indexTable = new int[256][];

    public GlyphPathCache(Paint paint) {
        this.paint = paint;
        paths.add(new Path());   // Index 0 is reserved as the no-path mark.
    }

    public final int indexOf(char ch) {
        int[] table = indexTable[ch >> 8];
        if (table == null) {
            return 0;
        }
        // Doesn't matter which slot we are calculating the index, as the high bit part would
        // be cancelled by table indexing.
        return table[ch & 0xFF];
    }

    /**
     * Returns a copy of the Path object stored in the cache. The coordinates of the
     * path is the original glyph position with no adjustment for
     * {@link Paint#setStrokeWidth(float)} as long as the end cap is butt cap.
     *
     * @param ch character that the path is stored at.
     * @param str char sequence that corresponds to the character to be rendered.
     */
    public Path getGlyphPath(char ch, String str) {
        // Paths are only added, never evicted, so the cache grows with each distinct character.
        int index = indexOf(ch);
        Path path;
        if (index != 0) {  // The path isn't empty.
            path = paths.get(index);
        } else {  // The path hasn't been created.
            path = new Path();
            // Only the first character of str is rendered, yet it is cached under ch; the two must
            // match.
            paint.getTextPath(str, 0, 1, 0, 0, path);

            int[] table = indexTable[ch >> 8];
            if (table == null) {
                table = new int[256];
                indexTable[ch >> 8] = table;
            }
            // The index is taken before adding, so it equals the new path's position; the first
            // glyph gets 1, since 0 is the reserved mark.
            table[ch & 0xFF] = paths.size();
            paths.add(path);
        }
        // Make a clone before we return.
        Path returningPath = new Path();
        // Callers get a copy, so changing it never alters the cached path.
        returningPath.addPath(path);
        return returningPath;
    }
}
