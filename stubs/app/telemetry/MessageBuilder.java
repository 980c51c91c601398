// Stand-in for an R8-merged SDK dispatcher: a lazy log message about a subject.
package app.telemetry;

import kotlin.jvm.functions.Function0;

public final class MessageBuilder implements Function0<String> {
    public final Object subject;
    public final int kind;

    public MessageBuilder(Object subject, int kind) {
        this.subject = subject;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return "Failed to sync time with " + subject + " (" + kind + ")";
    }
}
