// Stand-in for a crash report's rollout assignment builder (renamed crashreport.AssignmentBuilder).
package crashreport;

public final class AssignmentBuilder {
    public Variant variant;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    /** Bit 1 is set once templateVersion is. */
    public int setMask;

    public Assignment build() {
        // The message names no missing property in this stub, unlike an AutoValue-generated
        // builder, whose message lists each one.
        if (setMask != 1 || variant == null || parameterKey == null || parameterValue == null) {
            throw new IllegalStateException("Missing required properties of a rollout assignment");
        }
        return new Assignment(variant, parameterKey, parameterValue, templateVersion);
    }

    public static final class Assignment {
        public final Variant variant;
        public final String parameterKey;
        public final String parameterValue;
        public final long templateVersion;

        Assignment(Variant variant, String parameterKey, String parameterValue, long templateVersion) {
            this.variant = variant;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.templateVersion = templateVersion;
        }
    }
}
