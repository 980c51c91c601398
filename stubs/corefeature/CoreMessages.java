// Stand-in for a logging SDK's core messages (R8-renamed corefeature.CoreMessages).
package corefeature;

import kotlin.jvm.functions.Function0;

public final class CoreMessages {
    public static final Function0<String> syncFailed = () -> "Cannot launch time sync";
}
