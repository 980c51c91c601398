/*
 * Parses JSON text held in a byte array into a tree of JsonNode objects by recursive descent.
 * parseInput or parseString sets the shared cursor state (data, limit, position, error) and calls
 * parseValue. parseValue looks at the first non-whitespace byte and recurses for object members
 * and array elements. readQuotedString decodes strings and keys, and skipWhitespace runs between
 * tokens. Syntax problems set error instead of throwing, and parseInput turns any recorded error
 * into a null result. Node types are passed to JsonNode as numbers: 0 null, 1 object, 2 array, 3
 * string, 4 integer, 5 boolean, 6 fractional number.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class JsonParser {
    /**
     * Input bytes; together with limit it bounds every read, and data.length is never consulted.
     */
    public byte[] data = null;
    /**
     * Exclusive end of the region being parsed; each reader compares position against it before
     * indexing data.
     */
    public int limit = 0;
    /**
     * Index of the next unread byte; parseValue leaves it just past the value it returns, and for
     * numbers on the byte that ended the number.
     */
    public int position;
    /**
     * Set on malformed input and cleared only by parseInput; once set, readQuotedString returns
     * null at once.
     */
    public boolean error;

    /**
     * Parses data from start up to limit as one value; bytes after that value are not checked. The
     * ternary returns n when no error was recorded and null otherwise, even when a partly built
     * tree exists.
     */
    public final JsonNode parseInput(int start, int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = start;
        this.error = false;
        JsonNode n = this.parseValue((String) null);
        return !this.error || n == null ? n : null;
    }

    /**
     * Loads the named asset and parses it from offset 0. The end of the region is
     * gameState.loadedLength(), not buf.length. A missing asset gives null without touching the
     * parser state.
     */
    public final JsonNode parseString(String path) {
        byte[] buf = AssetRegistry.loadAsset(path, false);
        return buf != null ? this.parseInput(0, GS60_Android_Main.gameState.loadedLength(), buf) : null;
    }

    /**
     * Reads a string token whose opening quote is at position and leaves position just past the
     * closing quote. It returns null with error unchanged at limit, and null with error set if the
     * first byte is not a quote. If limit comes before a closing quote, the text read so far is
     * returned without error.
     */
    public final String readQuotedString() {
        if (this.error) {
            return null;
        } else if (this.position == this.limit) {
            return null;
        } else {
            byte[] buf = this.data;
            ++this.position;
            if (buf[this.position - 1] != 34) {
                this.error = true;
                return null;
            } else {
                StringBuffer sb = new StringBuffer(32767);

                while (this.position != this.limit && this.position != this.limit) {
                    buf = this.data;
                    ++this.position;
                    // The & 255 widens the byte unsigned, so UTF-8 lead bytes compare as
                    // 0x80..0xFF rather than as negative values.
                    char c = (char) (buf[this.position - 1] & 255);
                    if (c == 34) {
                        break;
                    }

                    if (c != '\\') {
                        // The lead byte gives the number of continuation bytes, and the mask keeps
                        // its payload bits. For C3 A9, extra is 1 and cp starts as 0xC3 & 0x1F =
                        // 0x03, then becomes (0x03 << 6) | 0x29 = 0xE9.
                        int extra = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
                        int cp = extra > 0 ? c & (0x3F >> extra) : c;
                        // Stops early at limit or at a byte that is not 10xxxxxx. The count left
                        // in extra then makes the append use U+FFFD, and the stopping byte is read
                        // again as a new character.
                        for (; extra > 0 && this.position != this.limit && (buf[this.position] & 0xC0) == 0x80; --extra) {
                            cp = (cp << 6) | (buf[this.position] & 0x3F);
                            ++this.position;
                        }

                        // Values that are not Unicode code points are also replaced. Valid ones
                        // above 0xFFFF are appended by appendCodePoint as a surrogate pair.
                        sb.appendCodePoint(extra == 0 && Character.isValidCodePoint(cp) ? cp : 0xFFFD);
                    } else {
                        // A backslash as the last byte before limit ends the string.
                        if (this.position == this.limit) {
                            break;
                        }

                        // An escape letter other than those below appends nothing, and the scan
                        // goes on.
                        ++this.position;
                        char ch1 = (char) (buf[this.position - 1] & 255);
                        if (ch1 == '"') {
                            sb.append('"');
                        } else if (ch1 == '\\') {
                            sb.append('\\');
                        } else if (ch1 == '/') {
                            sb.append('/');
                        } else if (ch1 == 'b') {
                            sb.append('\b');
                        } else if (ch1 == 'f') {
                            sb.append('\f');
                        } else if (ch1 == 'n') {
                            sb.append('\n');
                        } else if (ch1 == 'r') {
                            sb.append('\r');
                        } else if (ch1 == 't') {
                            sb.append('\t');
                        } else if (ch1 == 'u') {
                            int code = 0;

                            for (int i = 0; i < 4; ++i) {
                                if (this.position == this.limit) {
                                    code = -1;
                                    break;
                                }

                                byte ch2 = this.data[this.position];

                                ++this.position;
                                // bytes that are not hex digits are taken as they are
                                int value = ch2;
                                if (ch2 >= 48 && ch2 <= 57) {
                                    value = ch2 - 48;
                                } else if (ch2 >= 97 && ch2 <= 102) {
                                    value = ch2 - 97 + 10;
                                } else if (ch2 >= 65 && ch2 <= 70) {
                                    value = ch2 - 65 + 10;
                                }

                                code = (code << 4) + (value & 255);
                            }

                            // Input ended inside the four digits, so the string ends there and the
                            // partial escape is dropped.
                            if (code == -1) {
                                break;
                            }

                            sb.append((char) code);
                        }
                    }
                }

                return sb.toString();
            }
        }
    }

    /**
     * Parses one value at position and returns its node named by key, which is null for array
     * elements and for the root. It returns null without setting error when only whitespace
     * remains. On a syntax error it sets error and may still return the partly filled node.
     */
    public final JsonNode parseValue(String key) {
        this.skipWhitespace();
        if (this.position == this.limit) {
            return null;
        } else {
            byte ch = this.data[this.position];
            JsonNode n;
            // Each object member is a key, ':', a value, then ',' to continue or '}' to close.
            if (ch == '{') {
                n = new JsonNode(1, key);
                ++this.position;
                // "{}" is an empty object.
                this.skipWhitespace();
                if (this.position != this.limit && this.data[this.position] == 125) {
                    ++this.position;
                    return n;
                }

                do {
                    this.skipWhitespace();
                    if (this.position == this.limit) {
                        this.error = true;
                        return n;
                    }

                    // The key must be a quoted string. Anything else, such as a '}' after a
                    // trailing comma, sets error.
                    String k = this.readQuotedString();
                    this.skipWhitespace();
                    if (this.position == this.limit) {
                        return n;
                    }

                    // The separator is consumed before it is checked, so after a missing ':'
                    // position is already past the byte that was found.
                    ch = this.data[this.position];
                    ++this.position;
                    if (ch != 58) {
                        this.error = true;
                        return n;
                    }

                    // The child is named by the member key. A null child, such as a value cut off
                    // at limit, is not added.
                    JsonNode child = this.parseValue(k);
                    if (child != null) {
                        n.addChild(child);
                    }

                    this.skipWhitespace();
                    if (this.position == this.limit) {
                        this.error = true;
                        return n;
                    }

                    // The byte after a member must be ',' to go on; anything else leaves the loop
                    // and must be '}'.
                    ch = this.data[this.position];
                    ++this.position;
                } while (ch == ',');

                if (ch != 125) {
                    this.error = true;
                }

                return n;
            } else if (ch == '[') {
                n = new JsonNode(2, key);
                // count tallies every element parsed, including ones whose node was null and not
                // added, and becomes the array's childCount.
                int count = 0;
                ++this.position;

                do {
                    this.skipWhitespace();
                    if (this.position == this.limit) {
                        this.error = true;
                        return n;
                    }

                    // A ']' here closes the array, both for an empty array and for one that
                    // follows a comma directly, as in [1,].
                    if (this.data[this.position] == 93) {
                        n.childCount = count;
                        ++this.position;
                        return n;
                    }

                    JsonNode child = this.parseValue((String) null);
                    if (child != null) {
                        n.addChild(child);
                    }

                    ++count;
                    this.skipWhitespace();
                    if (this.position == this.limit) {
                        this.error = true;
                        return n;
                    }

                    ch = this.data[this.position];
                    ++this.position;
                } while (ch == ',');

                if (ch != 93) {
                    this.error = true;
                    return n;
                }

                n.childCount = count;
                return n;
            } else if (ch != 46 && ch != 45 && (ch < 48 || ch > 57)) {
                // A literal is matched by its first letter and then its remaining bytes. For 't',
                // "rue" must follow, and the boolean is stored in childCount as 1.
                if (ch == 116) {
                    n = new JsonNode(5, key);
                    n.childCount = 1;
                    if (this.position == this.limit) {
                        return null;
                    }

                    ++this.position;
                    // The length test comes first, so the three index reads stay below limit.
                    if (this.limit - this.position < 3 || this.data[this.position] != 114 || this.data[this.position + 1] != 117 || this.data[this.position + 2] != 101) {
                        this.error = true;
                        return n;
                    }

                    this.position += 3;
                } else if (ch == 102) {
                    n = new JsonNode(5, key);
                    n.childCount = 0;
                    if (this.position == this.limit) {
                        return null;
                    }

                    ++this.position;
                    // For 'f', "alse" must follow after the 'f' is consumed, and the boolean is
                    // stored in childCount as 0.
                    if (this.limit - this.position < 4 || this.data[this.position] != 97 || this.data[this.position + 1] != 108 || this.data[this.position + 2] != 115 || this.data[this.position + 3] != 101) {
                        this.error = true;
                        return n;
                    }

                    this.position += 4;
                } else if (ch == 110) {
                    n = new JsonNode(0, key);
                    if (this.position == this.limit) {
                        return null;
                    }

                    ++this.position;
                    // For 'n', "ull" must follow; the node of type 0 carries no value.
                    if (this.limit - this.position < 3 || this.data[this.position] != 117 || this.data[this.position + 1] != 108 || this.data[this.position + 2] != 108) {
                        this.error = true;
                        return n;
                    }

                    this.position += 3;
                } else if (ch == 34) {
                    // position is still on the opening quote, which readQuotedString consumes.
                    n = new JsonNode(3, key);
                    n.text = this.readQuotedString();
                } else {
                    this.error = true;
                    n = null;
                }

                return n;
            } else {
                // A number starts with '.', '-' or a digit. Digits before a point build intPart as
                // a long, and digits after it add to doublePart. Scanning stops at the first other
                // byte, which is left at position, so 1e5 stops at the 'e'.
                boolean negative = false;
                if (this.position == this.limit) {
                    return null;
                } else {
                    if (ch == 45) {
                        if (this.position == this.limit) {
                            return null;
                        }

                        negative = true;
                        ++this.position;
                    }

                    long intPart = 0L;
                    double doublePart = 0.0;
                    // exponent counts the bytes consumed after any sign, the point included.
                    // pointIndex records that count when the point is seen, so the first digit
                    // after it is divided by 10 and the next by 100.
                    int pointIndex = -1;
                    int exponent = 0;

                    while (true) {
                        if (this.position == this.limit) {
                            return null;
                        }

                        ch = this.data[this.position];

                        ++this.position;
                        if (ch == 46) {
                            pointIndex = exponent;
                        } else {
                            if (ch < 48 || ch > 57) {
                                --this.position;
                                if (pointIndex == -1) {
                                    // With no point, the node is an integer whose signed value is
                                    // kept in childCount. Past 19 digits intPart wraps as Java
                                    // long arithmetic does.
                                    n = new JsonNode(4, key);
                                    n.childCount = (long) (negative ? -1 : 1) * intPart;
                                    return n;
                                }

                                // With a point, the result is a double. For "-.5", pointIndex is 0
                                // and the '5' is divided by 10, so the value is -0.5.
                                n = new JsonNode(6, key);
                                n.number = (intPart + doublePart) * (double) (negative ? -1 : 1);
                                return n;
                            }

                            if (pointIndex == -1) {
                                intPart = intPart * 10L + (long) (ch - 48);
                            } else {
                                long power = 1L;

                                // For "12.34": pointIndex is 2, the '3' is read with exponent 3
                                // and power 10, and the '4' with exponent 4 and power 100, which
                                // gives 0.34.
                                for (int i = pointIndex; i != exponent; ++i) {
                                    power *= 10L;
                                }

                                doublePart += (double) (ch - 48) / (double) power;
                            }
                        }

                        ++exponent;
                    }
                }
            }
        }
    }

    /**
     * Advances position past tab, LF, CR and space bytes and stops at the first other byte or at
     * limit.
     */
    public final void skipWhitespace() {
        while (this.position != this.limit) {
            byte c = this.data[this.position];
            if (c != 9 && c != 10 && c != 13 && c != 32) {
                return;
            }

            if (this.position != this.limit) {
                ++this.position;
                if (this.position != this.limit) {
                    c = this.data[this.position];
                    // a CR/LF pair is skipped in one step
                    if (c == 10 || c == 13) {
                        if (this.position == this.limit) {
                            break;
                        }

                        ++this.position;
                    }
                }
            }
        }

    }
}
