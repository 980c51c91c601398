// Stand-in for a logging SDK's sampler lambda (renamed sampling.VariantGame): holds a sample rate; kinds 1 and 2 are its range warnings.
package sampling;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class VariantGame implements Function0<String> {
    /** The sample rate, in percent. */
    public final float value;
    private final int kind;

    public VariantGame(float value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        switch (kind) {
            case 1:
                return String.format(Locale.US, "Sample rate %f is below 0; 0 is used.", value);
            case 2:
                return String.format(Locale.US, "Sample rate %f is above 100; 100 is used.", value);
            default:
                return String.format(Locale.US, "Sample rate %f", value);
        }
    }
}
