/*
 * Keeps a row of Glyph objects, each built with the shared CharWheel array and TextSettings, and
 * draws them side by side. setCharacterLists must be called before setText. setText diffs the
 * current glyph characters against the new text with TextDiff.computeEdits, then reuses, inserts
 * or blanks glyphs in place. getAdvance and getWidth sum per-glyph values, and reset and
 * setTextSize are passed on to every glyph.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TextRunLayout {
    public final ArrayList<Glyph> glyphs = new ArrayList<>();
    public final TextSettings settings;
    public Set<Character> characterSet;
    public CharWheel[] characterLists;

    public TextRunLayout(TextSettings settings) {
        this.settings = settings;
    }

    public void draw(Canvas canvas, Paint paint) {
        for (int i = 0, glyphsSize = glyphs.size(); i < glyphsSize; i++) {
            Glyph glyph = glyphs.get(i);
            glyph.draw(canvas, paint);
            // Each glyph is drawn at the current origin and the canvas is then shifted by that
            // glyph's advance, so the canvas is left translated by the total that getAdvance
            // returns.
            canvas.translate(glyph.getAdvance(), 0);
        }
    }

    public char[] getChars() {
        char[] chars = new char[glyphs.size()];
        for (int i = 0, charsLength = chars.length; i < charsLength; i++) {
            chars[i] = glyphs.get(i).getChar();
        }
        return chars;
    }

    public float getAdvance() {
        float advance = 0;
        for (int i = 0, size = glyphs.size(); i < size; i++) {
            advance += glyphs.get(i).getAdvance();
        }
        return advance;
    }

    public float getWidth() {
        float width = 0;
        for (int i = 0, size = glyphs.size(); i < size; i++) {
            width += glyphs.get(i).getWidth();
        }
        return width;
    }

    public void reset() {
        for (int i = 0, size = glyphs.size(); i < size; i++) {
            glyphs.get(i).reset();
        }
    }

    public void setTextSize(final float textSize) {
        for (int i = 0, size = glyphs.size(); i < size; i++) {
            glyphs.get(i).setTextSize(textSize);
        }
    }

    /**
     * Builds one CharWheel per string, in the given order, and collects the keys of all wheels
     * into characterSet for computeEdits; a key that appears in several wheels is stored once.
     */
    public void setCharacterLists(String... characterListOrder) {
        this.characterLists = new CharWheel[characterListOrder.length];
        for (int i = 0; i < characterListOrder.length; i++) {
            characterLists[i] = new CharWheel(characterListOrder[i]);
        }
        characterSet = new HashSet<>();
        for (int i = 0; i < characterListOrder.length; i++) {
            characterSet.addAll(characterLists[i].getKeys());
        }
    }

    public void setText(char[] chars) {
        if (characterLists == null) {
            throw new IllegalStateException("Need to call #setCharacterLists first.");
        }
        // Glyphs whose advance is no longer positive are dropped before diffing; a removal does
        // not advance i, so the glyph that moves into that index is checked next.
        for (int i = 0; i < glyphs.size(); ) {
            if (glyphs.get(i).getAdvance() > 0) {
                ++i;
            } else {
                glyphs.remove(i);
            }
        }
        int[] edits = TextDiff.computeEdits(getChars(), chars, characterSet);
        int k = 0;
        int oldIndex = 0;
        // k walks the glyph list and oldIndex walks the new chars. For glyphs "ab", chars "ac" and
        // edits {0, 2, 1}: glyph 0 gets 'a', glyph 1 gets '\0', and a new glyph inserted at index
        // 2 gets 'c'.
        for (int i = 0; i < edits.length; i++) {
            switch (edits[i]) {
                case 1:
                    // Insert a new glyph.
                    glyphs.add(k, new Glyph(characterLists, settings));
                    // Fall through.
                case 0:
                    glyphs.get(k).setChar(chars[oldIndex]);
                    k++;
                    oldIndex++;
                    break;
                // A deleted glyph stays in the list holding '\0' and consumes no new character, so
                // only k moves; a later setText drops it once its advance is not positive.
                case 2:
                    // Mark for deletion.
                    glyphs.get(k).setChar('\0');
                    k++;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + edits[i]);
            }
        }
    }
}
