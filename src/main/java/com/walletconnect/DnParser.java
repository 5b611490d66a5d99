package com.walletconnect;

import javax.security.auth.x500.X500Principal;

/**
 * Parses the RFC 2253 form of a principal's name. The cursor fields are shared mutable state, so
 * one instance must not serve several callers at once.
 */
public final class DnParser {
    // The original DN and length
    public final String dn;
    public final int length;
    // Indexes used for parsing
    public int pos;
    public int beg;
    public int end;
    // Start of a possible trailing space sequence in an unquoted value
    public int cur;
    public char[] chars;

    /** An X500 Distinguished Name parser (see RFC2253). */
    public DnParser(X500Principal principal) {
        dn = principal.getName(X500Principal.RFC2253);
        length = dn.length();
    }

    /**
     * Returns the value of the first attribute in the DN whose name matches
     * the given one, ignoring case, or null if no attribute matches.
     * <p>
     * Examples of when the value is returned or null depending on the attribute
     * <pre>
     * "CN=mine,OU=eng" yields name: "cn" value: "mine"
     * "OU=mine" yields name: "CN" value: (null)
     * "OU=unit,OU=eng" yields name: "OU" value: "unit"
     * </pre>
     * @throws IllegalStateException on invalid DN
     */
    public String findValue(String name) {
        // The cursors are reset and dn is copied again on every call. The read methods decode
        // escapes into chars in place, so a reused array would hold already-decoded text.
        pos = 0;
        beg = 0;
        end = 0;
        cur = 0;
        chars = dn.toCharArray();
        // Null here means the DN is empty or only spaces, which counts as no match rather than an
        // error.
        String tempAttName = readKeyword();
        if (tempAttName == null) {
            return null;
        }
        while (true) {
            String tempAttValue;
            // Checking for cases when there are no more
            // attributes in DN name
            if (pos == length) {
                return null;
            }
            switch (chars[pos]) {
                case '"':
                    // tempAttValue is a quoted string value
                    tempAttValue = readQuotedValue();
                    break;

                case '#':
                    // should be hex encoded string value
                    tempAttValue = readHexEncodedValue();
                    break;
                // An empty value such as "CN=,OU=x" becomes "" without consuming the separator.
                // The separator check below consumes it.
                case '+':
                case ',':
                case ';':
                    // return empty string value
                    tempAttValue = "";
                    break;

                default:
                    // tempAttValue is as a general string value
                    tempAttValue = readUnquotedValue();
                    break;
            }
            // Return the value if tempAttName matches
            // the asked attributeName
            if (name.equalsIgnoreCase(tempAttName)) {
                return tempAttValue;
            }

            // Checking for cases when there are no more
            // attributes in this DN name
            if (pos >= length) {
                return null;
            }

            // '+', ',' and ';' are all treated as plain separators, so attributes inside one RDN
            // are searched in the same flat order.
            if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
                pos++;
            } else {
                throw new IllegalStateException("Malformed DN: " + dn);
            }

            // A separator must be followed by another keyword, so a trailing one as in "CN=a,"
            // throws.
            tempAttName = readKeyword();
            if (tempAttName == null) {
                throw new IllegalStateException("Malformed DN: " + dn);
            }
        }
    }

    /**
     * Returns the unquoted character string value.
     *
     * @return The unquoted character string value.
     */
    public final String readUnquotedValue() {
        // This loop applies following policy to string characters:
        // >If we meet a space, we will point at it as at potential start
        // of trailing spaces sequence. If sequence does not end with a
        // terminating character (which is defined below), we just add all
        // trailing spaces to buffer and continue;
        // >If we meet a terminating character, we return a string;
        // >If reserved character is met, we pass it and next character that
        // follows it (according to rfc2253 ESC can precede any character);
        // >All other characters are passed.
        beg = pos;
        // Decoded characters are written back into chars from beg onward. end never passes pos,
        // because each step reads at least as many characters as it writes. For example, "a\,b" (4
        // chars) becomes "a,b" in place.
        end = pos;
        // loop until we meet the terminating character
        while (pos < length) {

            switch (chars[pos]) {
                case '\\': //next character is a pair (according to rfc2253)
                    // getEscaped leaves pos on the last character of the pair, hence the extra
                    // step.
                    chars[end++] = getEscaped();
                    pos++;
                    break;

                case ' ': //possible start of a trailing space sequence
                    // cur marks where trailing spaces would start in the output, so they can be
                    // dropped if only a separator or the end follows. "ab  ,x" yields "ab", while
                    // "a b" keeps its inner space.
                    cur = end;
                    pos++;
                    chars[end++] = ' ';
                    while (pos < length && chars[pos] == ' ') {
                        //skip all consecutive spaces
                        chars[end++] = ' ';
                        pos++;
                    }
                    if (pos == length || chars[pos] == ',' || chars[pos] == '+' || chars[pos] == ';') {
                        //trailing space sequence found, it is not part of the value
                        return new String(chars, beg, cur - beg);
                    }
                    break;

                case ',':
                case '+':
                case ';':
                    // End of this unquoted value
                    return new String(chars, beg, end - beg);

                default: // regular character
                    chars[end++] = chars[pos++];
                    break;
            }
        }

        // Reaching the end of the DN also ends the value, and trailing spaces were already handled
        // above.
        return new String(chars, beg, end - beg);
    }

    /**
     * Returns The hex encoded string value
     *
     * @return String The hex encoded string value
     */
    public final String readHexEncodedValue() {
        // suppose chars[pos] == '#' according to rfc2253
        if (pos + 4 >= length) {
            // encoded value cannot be shorter than 4 chars
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // The result keeps the leading '#' and the hex text, not the decoded bytes. Capital hex
        // letters are lowered in chars, so "#04AB" returns "#04ab".
        beg = pos;
        pos++;

        // read till the end of the value
        while (true) {
            if (pos == length || chars[pos] == '+' || chars[pos] == ',' || chars[pos] == ';') {
                end = pos;
                break;

            } else if (chars[pos] == ' ') {
                // trailing space, non meaningful
                end = pos;
                // A space ends the value. The remaining spaces are skipped, so pos lands on the
                // separator or the end.
                pos++;
                // skip till the string end or the next component
                while (true) {
                    if (pos >= length || chars[pos] != ' ') {
                        break;
                    }
                    pos++;
                }
                break;

            } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                // make it lowercased
                chars[pos] += 32;
            }
            pos++;
        }
        int length = end - beg;
        // The length counts the '#', so a value must be '#' plus an even number of hex digits, at
        // least four. "#0441" (5) passes, while "#044" (4) fails.
        if (length < 5 || (length & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // get byte encoded value
        byte[] encoded = new byte[length / 2];
        // getByte throws on any non-hex digit, and this is what checks every digit pair.
        for (int i = 0, p = beg + 1; i < encoded.length; i++) {
            encoded[i] = (byte) getByte(p);
            p += 2;
        }
        return new String(chars, beg, length);
    }

    /**
     * Returns the keyword which is oid or
     * alphabetic string starting the next attribute type and value pair
     * or null
     *
     * @return String The keyword
     */
    public final String readKeyword() {
        // Leading spaces are skipped. Null means nothing but spaces remains.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }

        // get beginning of attribute type
        beg = pos++;

        // get end of attribute type
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        // A keyword with no '=' after it, such as a lone "CN", throws.
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        end = pos;

        // Spaces between the keyword and '=' are allowed, as in "CN = x". end already marks the
        // end of the keyword.
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }

            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }

        pos++; //skip '=' char

        // skip spaces
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        if (end - beg > 4 && chars[beg + 3] == '.' && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i') && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Returns the quoted String attribute value with all escaped
     * (RFC2253 escaping) and non-escaped characters.
     *
     * @return String The quoted String value
     */
    public final String readQuotedValue() {
        // We suppose that chars[pos] points at '"' according to rfc2253
        beg = end = ++pos;
        while (true) {
            // A value with no closing quote throws.
            if (pos == length) {
                //unexpected end of distinguished name string
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
            if (chars[pos] == '\"') {
                break;
            }
            // Only escapes are decoded. An unescaped ',' or '+' inside quotes is copied as a plain
            // character.
            if (chars[pos] == '\\') {
                // first character of the pair
                chars[end] = getEscaped();
            } else {
                // regular character; just copy it
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }
        pos++; //skip final '\"'
        // skip spaces
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * A pair consists of '\' (BackSlash) and a non hex character or
     * two hex characters.
     * Returns a character that was represented by this pair and leaves
     * pos at the last character of the pair.
     *
     * @return char escaped character
     */
    public final char getEscaped() {
        // suppose chars[pos] == '\\'
        // According to rfc2253 it is correct to return next char as is;
        ++pos;
        // A backslash at the very end of the DN throws.
        if (pos == length) {
            // unexpected end of distinguished name string
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        // These special characters stand for themselves. Anything else is read as a hex pair
        // starting a UTF-8 sequence, so "\41" gives 'A'.
        switch (chars[pos]) {
            case '\\':
            case '"':
            case ';':
            case ',':
            case '+':
            case '=':
            case '#':
            case ' ':
            case '*':
            case '%':
            case '_':
            case '<':
            case '>':
                return chars[pos];
            default:
                return getUtf8Char();
        }
    }

    /**
     * Return an UTF-8 encoded Unicode character.
     *
     * @return char UTF-8 char
     */
    public final char getUtf8Char() {
        int byte1 = getByte(pos);
        pos++;
        // A lead byte below 0x80 is a single-byte character.
        if (byte1 < 0x80) {
            return (char) byte1;
        }
        // Bytes 0x80 to 0xBF and values above 0xF7 cannot start a sequence, so they decode to '?'.
        if (byte1 < 0xC0 || byte1 > 0xF7) {
            return '?';
        }
        int count;
        int b;
        // The lead byte sets how many continuation bytes follow: 1 up to 0xDF, 2 up to 0xEF, 3 up
        // to 0xF7. Its low bits start the code point.
        if (byte1 <= 0xDF) {
            count = 1;
            b = byte1 & 0x1F;
        } else if (byte1 <= 0xEF) {
            count = 2;
            b = byte1 & 0x0F;
        } else {
            count = 3;
            b = byte1 & 0x07;
        }
        for (int i = 0; i < count; i++) {
            pos++;
            // Each continuation byte must be its own "\hh" pair. For "\C3\A9": (0xC3 & 0x1F) = 3,
            // and 3 << 6 plus (0xA9 & 0x3F) = 41 gives 233, which is 'é'.
            if (pos == length || chars[pos] != '\\') {
                return '?';
            }
            pos++;
            int byteN = getByte(pos);
            pos++;
            // A byte without the 10xxxxxx continuation pattern decodes to '?'.
            if ((byteN & 0xC0) != 0x80) {
                return '?';
            }
            b = (b << 6) + (byteN & 0x3F);
        }
        return (char) b;
    }

    /**
     * @param p The position which defines pair of hex digits to represent a byte
     * @return int byte representation
     */
    public final int getByte(int p) {
        // Both digits must lie inside the DN, and a non-hex digit in either place throws.
        if ((p + 1) >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        int b1, b2;

        // Get the first byte
        b1 = chars[p];
        if (b1 >= '0' && b1 <= '9') {
            b1 -= '0';
        } else if (b1 >= 'a' && b1 <= 'f') {
            b1 -= ('a' - 10);
        } else if (b1 >= 'A' && b1 <= 'F') {
            b1 -= ('A' - 10);
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        // Get the second byte
        b2 = chars[p + 1];
        if (b2 >= '0' && b2 <= '9') {
            b2 -= '0';
        } else if (b2 >= 'a' && b2 <= 'f') {
            b2 -= ('a' - 10);
        } else if (b2 >= 'A' && b2 <= 'F') {
            b2 -= ('A' - 10);
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        // Digits of either case are accepted, so "e9" gives (14 << 4) + 9 = 233.
        return (b1 << 4) + b2;
    }
}
