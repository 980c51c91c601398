/*
 * Builds a JSON tree of singly linked nodes, each keeping its first child and next sibling, with
 * type choosing how writeTo prints it: 0 null, 1 object, 2 array, 3 string, 4 integer, 5 boolean,
 * 6 double. Children are appended with addChild and looked up by key with findChild. writeTo then
 * recurses depth-first into one StringBuffer, using appendQuoted for keys and strings.
 */
package app.leaderboard;

public final class JsonNode {
    public final int type;
    public final String key;
    public String text;
    /**
     * Counts children for objects and arrays, but also holds the value of a type 4 integer and of
     * a type 5 boolean (non-zero prints true), so hasChildren is also true for any non-zero
     * integer or true boolean.
     */
    public long childCount;
    public double number;
    public JsonNode nextSibling;
    public JsonNode firstChild;

    /**
     * Escapes only backslash, double quote and the five control characters that have short forms;
     * every other character, other control codes included, is copied as is. For example, a, tab, b
     * is written as "a\tb" in quotes.
     */
    public static void appendQuoted(String value, StringBuffer builder) {
        builder.append("\"");
        int i = 0;
        int len = value.length();
        while (i != len) {
            char c = value.charAt(i);
            switch (c) {
                case '\b':
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    builder.append(c);
                    break;
            }
            i++;
        }
        builder.append("\"");
    }

    /**
     * Walks to the last sibling, so each append costs time linear in the number of children;
     * childCount rises by one per call.
     */
    public final void addChild(JsonNode node) {
        if (this.firstChild != null) {
            JsonNode child = this.firstChild;
            while (child.nextSibling != null) {
                child = child.nextSibling;
            }
            child.nextSibling = node;
        } else {
            this.firstChild = node;
        }
        this.childCount = this.childCount + 1L;
    }

    public final boolean containsKey(String key) {
        return findChild(key) != null;
    }

    public final JsonNode getChild(String key) {
        return findChild(key);
    }

    public final boolean hasChildren() {
        return this.childCount != 0L;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Follows nextSibling index times: with n children, index n returns null and any larger index
     * throws NullPointerException on the null link.
     */
    public final JsonNode getChildAt(long index) {
        JsonNode child = this.firstChild;
        for (int i = 0; i < index; i++) {
            child = child.nextSibling;
        }
        return child;
    }

    /**
     * Walks exactly like getChildAt, counting from firstChild rather than from this node's own
     * nextSibling.
     */
    public final JsonNode getSiblingAt(long index) {
        JsonNode child = this.firstChild;
        for (int i = 0; i < index; i++) {
            child = child.nextSibling;
        }
        return child;
    }

    /**
     * Returns the first child whose key equals the argument, so a later duplicate key is never
     * found; compareTo is called on each visited child's key, so reaching a keyless child before a
     * match throws.
     */
    public final JsonNode findChild(String key) {
        JsonNode child = this.firstChild;
        if (child == null) {
            return null;
        }
        while (child != null) {
            if (child.key.compareTo(key) == 0) {
                return child;
            }
            child = child.nextSibling;
        }
        return null;
    }

    /**
     * indent only adds tabs before the closing bracket of non-leaf arrays; objects are written
     * with no whitespace, so an object with key a as integer 1 and key b as true prints
     * {"a":1,"b":true}.
     */
    public final void writeTo(int indent, StringBuffer builder) {
        if (this.key != null) {
            appendQuoted(this.key, builder);
            builder.append(":");
        }
        switch (this.type) {
            case 0:
                builder.append("null");
                break;
            case 1:
                // An object with no children prints {} at once and skips the member loop.
                if (this.firstChild == null) {
                    builder.append("{}");
                    break;
                }
                builder.append("{");
                JsonNode child = this.firstChild;
                while (child != null) {
                    child.writeTo(indent + 1, builder);
                    if (child.nextSibling != null) {
                        builder.append(",");
                    }
                    child = child.nextSibling;
                }
                builder.append("}");
                break;
            case 2:
                if (this.firstChild == null) {
                    builder.append("[]");
                    break;
                }
                boolean allString = true;
                boolean allNumber = true;
                boolean allBool = true;
                JsonNode childx = this.firstChild;
                while (childx != null) {
                    if (childx.type != 5) { //5 is boolean
                        allString = false;
                    }
                    if (childx.type != 4) { //4 is integer
                        allNumber = false;
                    }
                    if (childx.type != 6) { //6 is double
                        allBool = false;
                    }
                    childx = childx.nextSibling;
                }
                // leaf is true only when every child is of type 4, every child is of type 5, or
                // every child is of type 6; leaf children get indent 0, while the others get
                // indent plus one.
                boolean leaf = allString || allNumber || allBool;
                if (leaf) {
                    builder.append("[");
                } else {
                    builder.append("[");
                }
                childx = this.firstChild;
                while (childx != null) {
                    childx.writeTo(leaf ? 0 : indent + 1, builder);
                    if (childx.nextSibling != null) {
                        builder.append(",");
                    }
                    childx = childx.nextSibling;
                }
                if (!leaf) {
                    // Writes indent tabs before the closing bracket, so a mixed array at indent 2
                    // ends with two tabs and then ].
                    for (int i = 0; i < indent; i++) {
                        builder.append("\t");
                    }
                }
                builder.append("]");
                break;
            case 3:
                appendQuoted(this.text, builder);
                break;
            case 4:
                builder.append(this.childCount);
                break;
            case 5:
                builder.append(this.childCount != 0L ? "true" : "false");
                break;
            case 6:
                builder.append(this.number);
                break;
        }
    }

    public JsonNode(int type, String key) {
        this.type = type;
        this.key = key;
        this.text = null;
        this.childCount = 0L;
        this.number = 0.0;
        this.nextSibling = null;
        this.firstChild = null;
    }

    public JsonNode(int type) {
        this.type = type;
        this.key = null;
        this.text = null;
        this.childCount = 0L;
        this.number = 0.0;
        this.nextSibling = null;
        this.firstChild = null;
    }
}
