package callbacks;

import kotlin.jvm.functions.Function0;

/** Kind 6: the log message for a second SDK core registered under a name already in use. */
public final class MessageFactory implements Function0<String> {
    public final String name;

    public MessageFactory(String name, int kind) {
        this.name = name;
    }

    @Override
    public final String invoke() {
        return "An SDK instance with name " + name + " has already been initialized.";
    }
}
