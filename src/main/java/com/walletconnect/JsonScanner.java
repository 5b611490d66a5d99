/*
 * Checks whether JSON text is well formed, without building any values. StringJsonScanner reads a
 * String one character at a time through advance(), which keeps the shared fields position,
 * currentChar and atEnd in step. parseValue is a recursive descent parser: it consumes exactly one
 * value, calls itself for array elements and object members, and records the kind of the value in
 * tokenType. validateDocument drives parseValue over the whole input and remembers its verdict. A
 * scanner is single use, because each advance moves forward for good.
 */
package com.walletconnect;

import java.io.Closeable;
import java.io.IOException;

public abstract class JsonScanner implements Cloneable, Closeable {
    public enum JsonType {
        Object,
        Array,
        Value
    }

    /**
     * Index of currentChar in the input. It starts at -1 so the first advance lands on index 0,
     * and it keeps climbing past the end when advance is called again after atEnd.
     */
    public int position;
    /**
     * Set once advance moves past the last character. Nothing in this class clears it again.
     */
    public boolean atEnd;

    /**
     * Kind of the value parseValue most recently finished. Outer containers set it after their
     * elements, so after a nested value it holds the outermost kind.
     */
    public JsonType tokenType;

    /**
     * Character at position, or 0 once the input is used up. The literal checks in parseValue rely
     * on 0 as an end marker, so a real NUL in the input acts the same way.
     */
    public char currentChar;

    /**
     * Stays null until validateDocument reaches a verdict, then holds TRUE or FALSE.
     */
    public Boolean cachedResult;

    {
        // This initializer runs before any subclass constructor body, so the StringJsonScanner
        // constructor's first advance reads index 0.
        position = -1;
    }

    /**
     * Counts the top-level values that validateDocument parsed successfully.
     */
    public int elementCount = 0;
    /**
     * When false, validateDocument rejects any non-whitespace that follows the first top-level
     * value. When true, it parses values separated only by whitespace.
     */
    public boolean hasSeparator = false;

    @Override
    public void close() throws IOException {
    }

    public abstract void readString();

    /**
     * Besides JSON's space, tab, CR and LF, form feed and backspace also count as whitespace here.
     */
    public static final boolean isWhitespace(char ch) {
        switch(ch) {
            case ' ':
                return true;
            case '\t':
                return true;
            case '\r':
                return true;
            case '\n':
                return true;
            case '\f':
                return true;
            case '\b':
                return true;
            default:
                return false;
        }
    }


    /**
     * The returned scanner already sits on the first non-whitespace character, ready for
     * parseValue or validateDocument.
     */
    public static JsonScanner fromString(String str) {
        return new StringJsonScanner(str);
    }

    /**
     * Stops at the end of input because the end marker 0 is not whitespace. The loop cannot run
     * forever.
     */
    public void skipWhitespace() {
        while (isWhitespace(currentChar)) {
            advance();
        }
    }

    /**
     * Implementations must step one character, update position, and set currentChar to that
     * character, or to 0 with atEnd = true past the end.
     */
    public abstract void advance();

    /**
     * Returns true when the input holds one value followed only by whitespace. For example, "  7 "
     * passes: the constructor skips the leading spaces, parseValue reads 7, skipWhitespace reaches
     * the end, and elementCount becomes 1. Empty input fails, because currentChar is 0 and
     * parseValue's default case returns false.
     */
    public boolean validateDocument() {
        // The memo is needed because the first call consumes the input. A second call could not
        // scan it again.
        if (cachedResult != null) {
            return cachedResult.booleanValue();
        }
        while (true) {
            if (!parseValue()) {
                cachedResult = Boolean.FALSE;
                return false;
            }
            skipWhitespace();
            elementCount++;

            if (atEnd) {
                cachedResult = Boolean.TRUE;
                return true;
            }

            // A second value is accepted only when hasSeparator allows it. Otherwise trailing text
            // such as "1 2" is rejected.
            if (!hasSeparator) {
                cachedResult = Boolean.FALSE;
                return false;
            }
            skipWhitespace();
            if (atEnd) {
                cachedResult = Boolean.TRUE;
                return true;
            }
        }


    }

    /**
     * Precondition: currentChar is the first character of a value, with whitespace already
     * skipped. On success the scanner rests on the character just after the value. On false it
     * rests wherever the mismatch was found, and no input is restored.
     */
    public final boolean parseValue() {
        char currentChar = this.currentChar;
        switch(currentChar) {
            case '"':
                advance();
                while (true) {
                    // An unterminated string such as "\"abc" hits the end before any closing quote
                    // and fails here.
                    if (atEnd) {
                        return false;
                    }

                    char ch = this.currentChar;
                    if (ch == '\\') {
                        advance();
                        if (this.currentChar == 'u') {
                            advance();
                            advance();
                            advance();
                            advance();
                            advance();
                        } else {
                            advance();
                        }
                    } else if (ch == '"') {
                        break;
                    } else {
                        advance();
                    }
                }
                advance();
                tokenType = JsonType.Value;
                return true;
            case '-':
            case '+':
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                // The sign may be followed by whitespace, so "- 5" is accepted. A leading '+' is
                // accepted too.
                if (currentChar == '-' || currentChar == '+') {
                    advance();
                    skipWhitespace();
                    char ch = this.currentChar;
                    if (ch < '0' || ch > '9') {
                        return false;
                    }
                }
                char digit;
                // The first pass steps past the digit the switch already matched. For "-1.5e+3":
                // the sign is consumed, then '1', then the loop stops at '.'. The fraction reads
                // '5' and the exponent reads '+' and '3'. Leading zeros such as "007" are not
                // rejected.
                do {
                    advance();
                    digit = this.currentChar;
                } while (digit >= '0' && digit <= '9');
                // A '.' needs at least one digit after it, so "1." fails.
                if (this.currentChar == '.') {
                    advance();
                    if (this.currentChar < '0') {
                        return false;
                    }
                    if (this.currentChar > '9') {
                        return false;
                    }
                    while (true) {
                        char ch = this.currentChar;
                        if (ch < '0' || ch > '9') {
                            break;
                        }
                        advance();
                    }
                }
                // The exponent takes an optional sign and needs at least one digit, so "1e" and
                // "1e+" fail.
                if (this.currentChar == 'e' || this.currentChar == 'E') {
                    advance();
                    if (this.currentChar == '-' || this.currentChar == '+') {
                        advance();
                    }
                    if (this.currentChar < '0' || this.currentChar > '9') {
                        return false;
                    }

                    while (true) {
                        advance();
                        char ch = this.currentChar;
                        if (ch < '0' || ch > '9') {
                            break;
                        }
                    }
                }
                tokenType = JsonType.Value;
                return true;
            case '[':
                advance();
                skipWhitespace();

                // Handles "[]" without calling parseValue, which would reject ']' as a value.
                if (this.currentChar == ']') {
                    advance();
                    tokenType = JsonType.Array;
                    return true;
                }
                // After each comma the loop parses another element. In "[1,]" the next parseValue
                // sees ']', falls to default, and the method returns false below.
                while (parseValue()) {
                    skipWhitespace();
                    currentChar = this.currentChar;
                    if (currentChar == ',') {
                        advance();
                        skipWhitespace();
                        continue;
                    } else if (currentChar == ']') {
                        advance();
                        tokenType = JsonType.Array;
                        return true;
                    } else {
                        // Any character other than ',' or ']' after an element, for example "[1
                        // 2]", fails.
                        return false;
                    }
                }
                return false;
            case '{':
                advance();
                // Skips whitespace the same way skipWhitespace does.
                while (isWhitespace(this.currentChar)) {
                    advance();
                }
                if (this.currentChar == '}') {
                    advance();
                    tokenType = JsonType.Object;
                    return true;
                }

                // Member names must start with a quote. The name is consumed by the subclass's
                // readString, not by parseValue's string case.
                while (this.currentChar == '"') {
                    readString();
                    skipWhitespace();
                    if (this.currentChar != ':') {
                        return false;
                    }

                    advance();
                    skipWhitespace();
                    if (!parseValue()) {
                        return false;
                    }

                    skipWhitespace();
                    currentChar = this.currentChar;
                    if (currentChar == ',') {
                        advance();
                        skipWhitespace();
                        continue;
                    } else if (currentChar == '}') {
                        advance();
                        tokenType = JsonType.Object;
                        return true;
                    } else {
                        return false;
                    }
                }
                // Reached when the text after '{' or after a comma is not a quoted name, as in
                // "{\"a\":1,}" or "{a:1}".
                return false;
            case 'f':
                advance();
                char ch = this.currentChar;
                if (ch != 'a') {
                    return false;
                }
                advance();
                if (this.currentChar != 'l') {
                    return false;
                }
                advance();
                if (this.currentChar != 's') {
                    return false;
                }
                advance();
                if (this.currentChar != 'e') {
                    return false;
                }
                advance();
                // A keyword must be followed by whitespace, ',', ']', '}' or the end marker 0. So
                // "falsey" fails, while "false]" passes and leaves ']' for the enclosing array.
                // null and true repeat the same check.
                if (!isWhitespace(this.currentChar)) {
                    ch = this.currentChar;
                    if (ch != ',') {
                        if (ch != ']') {
                            if (ch != '}') {
                                if (ch != 0) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                tokenType = JsonType.Value;
                return true;
            case 'n':
                advance();
                if (this.currentChar != 'u') {
                    return false;
                }
                advance();
                if (this.currentChar != 'l') {
                    return false;
                }
                advance();
                if (this.currentChar != 'l') {
                    return false;
                }
                advance();
                if (!isWhitespace(this.currentChar)) {
                    ch = this.currentChar;
                    if (ch != ',') {
                        if (ch != ']') {
                            if (ch != '}') {
                                if (ch != 0) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                tokenType = JsonType.Value;
                return true;
            case 't':
                advance();
                ch = this.currentChar;
                if (ch != 'r') {
                    return false;
                }
                advance();
                if (this.currentChar != 'u') {
                    return false;
                }
                advance();
                if (this.currentChar != 'e') {
                    return false;
                }
                advance();
                if (!isWhitespace(this.currentChar)) {
                    ch = this.currentChar;
                    if (ch != ',') {
                        if (ch != ']') {
                            if (ch != '}') {
                                if (ch != 0) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                tokenType = JsonType.Value;
                return true;
            default:
                return false;
        }
    }

    /**
     * Scans an in-memory String. The constructor positions the scanner at the first non-whitespace
     * character.
     */
    public static class StringJsonScanner extends JsonScanner {
        public final String source;

        public StringJsonScanner(String str) {
            source = str;

            // source must be assigned before advance, because advance reads it.
            advance();
            skipWhitespace();
        }

        @Override
        public final void readString() {
            // Fast path. It looks ahead from the opening quote, held at position, using only a
            // local index, so the scanner state is untouched unless a plain closing quote is
            // found.
            int pos = position;
            while (true) {
                pos++;
                if (pos >= source.length()) {
                    break;
                }
                char ch = source.charAt(pos);
                // An escape sends the method to the slow path, so an escaped quote is not mistaken
                // for the end.
                if (ch == '\\') {
                    break;
                } else if (ch == '"') {
                    // Jumps straight to the closing quote. The advance then lands on the character
                    // after it, matching the slow path's result.
                    position = pos;
                    advance();
                    return;
                }
            }

            // Slow path. position still points at the opening quote, so this advance starts the
            // character-by-character scan right after it, using the same escape rules as
            // parseValue.
            advance();
            while (!atEnd) {
                if (currentChar == '\\') {
                    advance();
                    if (currentChar == 'u') {
                        advance();
                        advance();
                        advance();
                        advance();
                        advance();
                    } else {
                        advance();
                    }
                } else if (currentChar == '"') {
                    break;
                } else {
                    advance();
                }
            }

            // Steps past the closing quote. If the string was unterminated, this just moves
            // further past the end.
            advance();
        }

        @Override
        public void advance() {
            // For source "ab": positions 0 and 1 yield 'a' and 'b', and position 2 yields 0 with
            // atEnd = true.
            position++;
            if (position >= source.length()) {
                currentChar = 0;
                atEnd = true;
            } else {
                currentChar = source.charAt(position);
            }
        }
    }
}
