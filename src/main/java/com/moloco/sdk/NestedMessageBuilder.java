/*
 * Builder for a Category message that sets its label and its nested details; each setter calls
 * copyOnWrite before passing the value to Category's static setter on the working instance.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class NestedMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setLabel(String str) {
        copyOnWrite();
        Category.setLabel((Category) this.instance, str);
    }

    public final void setDetails(NestedDetails nestedDetails) {
        copyOnWrite();
        Category.setDetails((Category) this.instance, nestedDetails);
    }

    public NestedMessageBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
