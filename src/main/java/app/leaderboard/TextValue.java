package app.leaderboard;

/**
 * Mode 0 returns a fixed string. Mode 1 formats the Long returned by the Provider in payload,
 * read anew on each getLabel call.
 */
public final class TextValue extends Step {
    public final int mode;
    public Object payload;

    public TextValue(String literal) {
        mode = 0;
        payload = literal;
    }

    public TextValue() {
        mode = 1;
    }

    @Override
    public final String getLabel() {
        switch (mode) {
            case 0: {
                return (String) payload;
            }
            default: {
                StringBuffer buf = new StringBuffer(0x400);
                long value = ((Long) ((Provider) payload).get()).longValue();
                buf.setLength(0);
                buf.append(value);
                return buf.toString();
            }
        }
    }

    @Override
    public Step resolve() {
        switch (mode) {
            case 1: {
                // Freezes the current value into a mode-0 copy.
                return new TextValue(getLabel());
            }
            default: {
                return this;
            }
        }
    }
}
