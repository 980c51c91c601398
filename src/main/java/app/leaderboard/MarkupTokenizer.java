/*
 * Pull tokenizer over a byte array of markup that reads one-byte or two-byte little-endian chars,
 * skips "<!...>" runs and decodes five named entities plus numeric ones. Two positions move
 * through the input. markPos is where readRawChar and readDecodedChar read next, and cursor is the
 * position callers commit to; peekChar and skipWhitespace bring markPos back level with cursor.
 * tryOpenTag, readTagName, readAttribute and tryReadEndTag record offsets in the name, attribute
 * and value fields and report progress through state, which drops to 0 on malformed or exhausted
 * input. readNumber and matchesString re-read a recorded range and then put both positions back.
 */
package app.leaderboard;

public final class MarkupTokenizer {
    /**
     * Set by readDecodedChar when the char it returns comes from an '&' sequence, and cleared at
     * the start of each call.
     */
    public boolean inEntity;
    public byte[] input;
    public int inputLength;

    /**
     * Read position for readRawChar and readDecodedChar; it may run ahead of cursor while
     * lookahead is tested.
     */
    public int markPos;
    /**
     * Committed position; peekChar moves it past one decoded char, and failed lookaheads leave it
     * or put it back.
     */
    public int cursor;

    /**
     * 1 after a tag name, 3 after an attribute, 4 on the '>' or the first '/>' of an opening tag,
     * 2 after an end tag or the second '/>' call, 0 on malformed or exhausted input.
     */
    public int state;

    /**
     * nameEnd is exclusive: the offset of the char that ended the name.
     */
    public int nameStart;
    public int nameEnd;

    /**
     * attrNameEnd is the offset of the '=', so the name range stops just before it.
     */
    public int attrStart;
    public int attrNameEnd;

    /**
     * Offsets between the quotes, end exclusive; readNumber parses this range.
     */
    public int valueStart;
    public int valueEnd;

    /**
     * 2 reads each char as two little-endian bytes; any other value reads one byte per char.
     */
    public int charWidth;

    /**
     * Reads the next item of an opening tag from cursor: an attribute, a '>' or a '/>'. A
     * name="value" pair leaves state 3 with cursor past the closing quote and any whitespace.
     */
    public final void readAttribute() {
        int start = this.cursor;

        char nextChar = peekChar();

        if (nextChar == '/') {
            char nextNextChar = peekChar();

            // A '/' not followed by '>' is malformed.
            if (nextNextChar != '>') {
                state = 0;
            } else {
                // A '/>' takes two calls: the first reports state 4 and rewinds cursor to the '/',
                // and the second, finding state 4 already, reports 2 and moves past the '>'.
                if (state != 4) {
                    state = 4;
                    cursor = start;

                    return;
                }

                state = 2;
            }

            skipWhitespace();

            return;
        }

        if (nextChar == '>') {
            state = 4;

            skipWhitespace();

            return;
        }

        // Any other char starts an attribute, and every char before the first '=' counts toward
        // the name, spaces included.
        state = 3;
        attrStart = start;

        char equalOrEnd;

        do {
            // Remember where the attribute name ends
            attrNameEnd = cursor;

            equalOrEnd = peekChar();

            if (equalOrEnd == '=') {
                char quoteChar = peekChar();

                // The quote must come right after '='; valueStart is the offset just past it.
                if (quoteChar == '\'' || quoteChar == '"') {
                    valueStart = cursor;

                    char valueChar;

                    do {
                        // valueEnd is taken before each read, so when the closing quote is found
                        // it holds the quote's own offset; for a="12" the range covers exactly 12.
                        valueEnd = cursor;

                        valueChar = peekChar();

                        // A quote produced by &quot; or &apos; sets inEntity, so it does not close
                        // the value.
                        if (valueChar == quoteChar && !inEntity) {
                            skipWhitespace();

                            return;
                        }
                    } while (valueChar != '\uffff');

                    // The value ran to the end of input without its closing quote.
                    state = 0;

                    return;
                }

                state = 0;

                return;
            }
        } while (equalOrEnd != '\uffff');

        // No '=' appeared before the end of input.
        state = 0;
    }

    /**
     * Try to read opening tag <br>
     * For example: <A ...
     */
    public final boolean tryOpenTag() {
        // Reads two chars ahead from markPos without moving cursor, so markPos must equal cursor
        // on entry, as peekChar and skipWhitespace leave it.
        char startChar = readDecodedChar();

        if (startChar == '<') {
            char followChar = readDecodedChar();

            if (followChar != '/') {
                // Resetting markPos lets readTagName read the '<' again from cursor. The true
                // result reports only the lookahead; state shows whether a name was read.
                this.markPos = this.cursor;

                readTagName();
                return true;
            }
        }

        this.markPos = this.cursor;
        return false;
    }

    /**
     * Try to read end tag <br>
     * For example: </A>
     */
    public final boolean tryReadEndTag() {
        int start = this.cursor;

        char startChar = readDecodedChar();

        if (startChar == '<') {
            // Commits the '<' to cursor; whitespace may come between it and the '/'.
            peekChar();

            skipWhitespace();

            char slashChar = peekChar();

            if (slashChar == '/') {
                this.nameStart = this.cursor;
                // 0 marks nameEnd as unset; a real end offset is at least 2, past the '<' and '/'.
                this.nameEnd = 0;

                char endChar;

                do {
                    int pos = this.cursor;

                    endChar = peekChar();

                    // The first space or tab ends the name, and later chars up to '>' are passed
                    // over; for "</A >" the name is A.
                    if (endChar == ' ' || endChar == '\t') {
                        if (this.nameEnd == 0) {
                            this.nameEnd = pos;
                        }
                    }

                    if (endChar == '>') {
                        if (this.nameEnd == 0) {
                            this.nameEnd = pos;
                        }

                        this.skipWhitespace();

                        this.state = 2;
                        return true;
                    }
                } while (endChar != '\uffff');

                this.state = 0;
                return false;
            }
        }

        // When '<' is missing or not followed by '/', cursor goes back to where it was.
        this.cursor = start;
        return false;
    }

    /**
     * Reads a tag name after the '<' at markPos and leaves cursor on the char that ended it, or
     * past any whitespace after it.
     */
    public final void readTagName() {
        char name;

        if (readDecodedChar() != '<') { // reading < character
            state = 0;

            return;
        }

        // The '<' was tested through markPos only; peekChar reads it again from cursor to commit
        // it.
        peekChar();
        skipWhitespace();

        nameStart = cursor;

        do {
            // Each char is tested through markPos first, so nameEnd gets the offset before it, and
            // peekChar below commits it only if it is not a delimiter.
            name = readDecodedChar();
            nameEnd = cursor;

            // markPos steps back to the delimiter, so a '/' or '>' stays unread for the next call.
            if (name == ' ' || name == '\t' || name == '/' || name == '>'
                    || name == '\r' || name == '\n' ) {

                // Setting mark position
                markPos = cursor;

                // Setting the state
                state = 1;

                // Skipping white spaces
                skipWhitespace();

                return;
            }

            peekChar();
        } while (name != '\uffff');

        // Input ran out before any delimiter.
        state = 0;
    }

    /**
     * Parses the value range as a decimal int. "-42" gives -42, but "12a" gives 0 because the loop
     * leaves on 'a' before value is set; overflow wraps in int arithmetic.
     */
    public final int readNumber() {
        // An empty or inverted range gives 0.
        if (this.valueEnd <= this.valueStart) {
            return 0;
        }

        int oldCursor = this.cursor;

        this.markPos = this.valueStart;
        this.cursor = this.valueStart;

        boolean isFirst = true;
        boolean isNegative = false;
        int result = 0;
        int value = 0;

        while (true) {
            if (this.cursor >= this.valueEnd) {
                // Only a value made of digits up to its end counts
                value = result;
                break;
            }

            char ch = peekChar();

            if (isFirst && ch == '-') {
                isNegative = true;
                continue;
            }

            if (ch < '0') {
                break;
            }
            if (ch > '9') {
                break;
            }

            // For "42" result goes 4, then 42.
            result = result * 10 + (ch - '0');
            isFirst = false;
        }

        this.markPos = oldCursor;
        this.cursor = oldCursor;

        if (isNegative) {
            value = -value;
        }

        return value;
    }

    /**
     * Reads the next decoded char from the cursor and moves the cursor past it
     */
    public final char peekChar() {
        this.markPos = this.cursor;

        char ch = readDecodedChar();

        // Copying markPos back commits the whole read, including any skipped "<!...>" run or a
        // full entity.
        this.cursor = this.markPos;
        return ch;
    }

    /**
     * Skips white space from the read position and moves the cursor to the first other char
     */
    public final void skipWhitespace() {
        int posBefore;
        char ch;

        do {
            // Scans from markPos, not cursor; posBefore keeps the start of the char just read so
            // the loop can back up to it.
            posBefore = this.markPos;

            if (posBefore >= this.inputLength) {
                break;
            }

            // Decoded chars are tested, so an entity such as &#32; counts as whitespace.
            ch = readDecodedChar();
        } while (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r');

        // Both positions end on the first non-whitespace char, not past it; a "<!...>" run
        // followed by text stays unskipped because posBefore lies before it.
        this.markPos = posBefore;
        this.cursor = posBefore;
    }

    /**
     * Reads from markPos and leaves cursor alone. A "<!...>" run is skipped and the char after its
     * '>' is returned. &amp; &apos; &quot; &lt; &gt; &#N; and &#xH; are decoded; any other '&'
     * sequence sets state 0.
     */
    public final char readDecodedChar() {
        this.inEntity = false;

        int startPos = this.markPos;

        // Reading char without escaping.
        char ch = readRawChar();

        // Checking for commented out text
        if (ch == '<') {
            // Checking the next char
            char nextChar = readRawChar();

            if (nextChar == '!') {
                char finalChar;

                // Skip up to the closing '>' and take the char after it
                do {
                    finalChar = readRawChar();

                    if (finalChar == '>') {
                        ch = readRawChar();

                        break;
                    }
                } while (finalChar != '\uffff');

                if (finalChar != '>') {
                    return '\uffff';
                }
            } else {
                // Not a comment: step back and read the '<' again
                this.markPos = startPos;

                ch = readRawChar();
            }
        }

        // The char after a "<!...>" run also reaches this check, so an entity right after the run
        // is decoded.
        if (ch == '&') {
            this.inEntity = true;

            char next = readRawChar();

            if (next == 'a') {
                char secondAmp = readRawChar();

                if (secondAmp == 'm') {
                    char third = readRawChar();

                    if (third == 'p') {
                        char semicolon = readRawChar();

                        if (semicolon != ';') {
                            state = 0;
                            return '\uffff';
                        }

                        return '&';
                    }

                    state = 0;
                    return '\uffff';
                } else if (secondAmp == 'p') {
                    char thirdChar = readRawChar();

                    if (thirdChar == 'o') {
                        char fourthChar = readRawChar();

                        if (fourthChar == 's') {
                            char colon = readRawChar();

                            if (colon == ';') {
                                return '\'';
                            }
                        }
                    }
                }
            } else if (next == 'q') {
                char lastChar = readRawChar();

                if (lastChar == 'u') {
                    char thirdChar = readRawChar();

                    if (thirdChar == 'o') {
                        char sixthChar = readRawChar();

                        if (sixthChar == 't') {
                            char nextChar = readRawChar();

                            if (nextChar == 59) {
                                return '"';
                            }
                        }
                    }
                }
            } else if (next == 'l') {
                char lastChar = readRawChar();

                if (lastChar == 't') {
                    lastChar = readRawChar();

                    if (lastChar == 59) {
                        return '<';
                    }
                }
            } else if (next == 'g') {
                char lastChar = readRawChar();

                if (lastChar == 't') {
                    char semicolon = readRawChar();

                    if (semicolon == ';') {
                        return '>';
                    }
                }
            } else if (next == '#') {
                char nextAfterHash = readRawChar();

                if (nextAfterHash == 'x') {
                    char nextHex = readRawChar();
                    char acc = 0;

                    while (nextHex != '\u003b') {
                        if (nextHex >= 48 && nextHex <= 57) {
                            // '0'-'9' subtract 48, 'a'-'f' subtract 87 ('W') and 'A'-'F' subtract
                            // 55, each giving 0 to 15; &#x41; gives 4, then 65, 'A'.
                            acc = (char) ((nextHex + (acc * 16)) - '0');
                        } else if (nextHex >= 97 && nextHex <= 'f') {
                            acc = (char) ((nextHex + (acc * 16)) - 'W');
                        } else if (nextHex < 65 || nextHex > 'F') {
                            state = 0;
                            return '\uffff';
                        } else {
                            acc = (char) ((nextHex + (acc * 16)) - 55);
                        }

                        nextHex = readRawChar();
                    }

                    // The sum is kept in a char, so it wraps modulo 65536, and "&#x;" returns 0.
                    return acc;
                } else {
                    char charVal = nextAfterHash;
                    char acc = 0;

                    while (charVal != '\u003b') {
                        if (charVal < 48 || charVal > 57) {
                            state = 0;
                            return '\uffff';
                        }

                        // &#65; gives 6, then 65.
                        acc = (char) (((char) (acc * 10)) + (charVal - 48));

                        charVal = readRawChar();
                    }

                    return acc;
                }
            }

            // Also reached by a malformed &apos;, &quot;, &lt; or &gt; and by any other name.
            state = 0;
            return '\uffff';
        }

        return ch;
    }

    /**
     * Reads one undecoded char: a byte, or two little-endian bytes when charWidth is 2
     */
    public final char readRawChar() {
        if (this.markPos >= this.inputLength) {
            if (this.state != 0) {
                this.state = 0;
                return '\uffff';
            }

            this.state = 0;
            return '\uffff';
        }

        byte[] src = this.input;

        int pos = this.markPos;
        this.markPos = pos + 1;
        // Masking with 0xFF keeps bytes above 127 from turning into large sign-extended chars.
        char ch = (char) (src[pos] & 0xFF);

        if (this.charWidth == 2) {
            // A lone trailing byte in two-byte mode counts as end of input, with markPos already
            // one past it.
            if (this.markPos >= this.inputLength) {
                this.state = 0;
                return '\uffff';
            }

            this.markPos = pos + 2;

            int next = pos + 1;
            // Bytes 0x41 0x00 give 'A'.
            ch = (char) (ch | ((src[next] & 0xFF) << 8));
        }

        return ch;
    }

    /**
     * Check whether the text between two positions matches the string or not
     *
     * @param start target start position
     * @param end target end position
     * @param expected expected string
     * @return whether both matches or not
     */
    public final boolean matchesString(int start, int end, String expected) {
        int expectedLength = expected.length();
        // The caller's cursor is saved and restored afterward, with markPos set equal to it.
        int cursorPos = this.cursor;

        this.markPos = start;
        this.cursor = start;

        int idx = 0;
        boolean endReached = false;

        while (true) {
            if (this.cursor >= end) {
                endReached = true;

                break;
            }

            // Chars are compared after decoding, so a range holding &amp;b matches "&b".
            if (idx >= expectedLength || peekChar() != expected.charAt(idx)) {
                break;
            }

            idx++;
        }

        this.markPos = cursorPos;
        this.cursor = cursorPos;

        // True only when expected is used up exactly as the range ends: "ab" against "abc" stops
        // with endReached false, and an empty string matches only an empty range.
        if (idx != expectedLength) {
            return false;
        } else {
            return endReached;
        }
    }
}
