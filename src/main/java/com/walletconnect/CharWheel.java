package com.walletconnect;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CharWheel {

    public final char[] wheel;
    public final Map<Character, Integer> indexMap;
    public final int size;


    /**
     * '\0' is reserved for the empty slot at index 0, so a list containing it is rejected. With
     * duplicate characters, indexMap keeps the last position.
     */
    public CharWheel(String characterList) {
        if (characterList.contains(Character.toString('\0'))) {
            throw new IllegalArgumentException("You cannot include TickerUtils.EMPTY_CHAR in the character list.");
        }

        char[] chars = characterList.toCharArray();
        size = chars.length;

        indexMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            indexMap.put(chars[i], i);
        }

        // Layout is ['\0', list, list again], length 2n+1. For "0123456789": size 10, length 21,
        // '9' at 10 and again at 20.
        wheel = new char[size * 2 + 1];

        wheel[0] = '\0';



        for (int i = 0; i < size; i++) {

            wheel[i + 1] = chars[i];

            wheel[size + 1 + i] = chars[i];
        }
    }





    public Span distance(char from, char to) {
        int iFrom = indexOf(from);
        int iTo = indexOf(to);

        // Either character missing from the list gives null, not a span.
        if (iFrom < 0 || iTo < 0) {

            return null;
        }

        // We are moving from empty char to empty char.  Simply return a 0 space.
        // Also, if we are moving up from empty char, the distance is always simply
        // the number of digits.
        if (from == '\0' || to == '\0') {

            return new Span(iFrom, iTo);
        }

        // Moving backwards (e.g. from 9 to 0): wrap around when going forward is shorter.
        if (iTo < iFrom) {
            // For digits, 9 to 0 is index 10 to 1: distFromTop 0, and 0 + 1 < 9, so iTo becomes
            // 11, one step into the second copy.
            int distFromTop = size - iFrom;
            if (distFromTop + iTo < iFrom - iTo) {
                iTo += size;
            }
        }

        return new Span(iFrom, iTo);
    }

    public char[] getWheel() {
        return wheel;
    }

    public final int indexOf(char c) {
        if (c == '\0') {
            return 0;
        }

        return indexMap.containsKey(c)
                ? indexMap.get(c) + 1
                : -1;

    }


    public Set<Character> getKeys() {
        return indexMap.keySet();
    }


    public class Span {
        public final int from;

        public final int to;

        public Span(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

}
