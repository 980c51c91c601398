/*
 * Wraps a Provider so that one Step property is read fresh on each call: kind 0 feeds isBusy, 1
 * feeds getDuration and 2 feeds getLabel. resolve then freezes the current value into a fixed step
 * of the matching type.
 */
package app.leaderboard;

public final class DynamicValue extends Step {

    /**
     * Any other kind leaves all three getters to Step, and resolve then builds a TextValue from
     * Step's label.
     */
    public final int kind;
    public Provider supplier;

    public DynamicValue(int branch) {
        this.kind = branch;
    }

    @Override
    public boolean isBusy() {
        switch (kind) {
            case 0:
                // supplier must be set first; a null or non-Boolean result throws on the cast or
                // unboxing.
                return (Boolean) supplier.get();
            default:
                return super.isBusy();
        }

    }

    @Override
    public long getDuration() {
        switch (kind) {
            case 1:
                return (Long) supplier.get();
            default:
                return super.getDuration();
        }

    }

    @Override
    public String getLabel() {

        switch (kind) {
            case 2:
                return (String) supplier.get();
            default:
                return super.getLabel();
        }

    }

    @Override
    public final Step resolve() {

        switch (kind) {
            case 0:
                boolean busy = isBusy();
                FlaggedRule r = new FlaggedRule();
                r.enabled = busy;
                return r;
            case 1:
                long duration = getDuration();
                return new LongValue(duration);
            default:
                String label = getLabel();
                return new TextValue(label);
        }

    }
}
