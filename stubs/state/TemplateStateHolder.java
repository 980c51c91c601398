// Stand-in for an SDK type (made-up state package): what runs when the native ad template is tapped.
package state;

import kotlin.jvm.functions.Function0;

public interface TemplateStateHolder extends Function0<Object> {
}
