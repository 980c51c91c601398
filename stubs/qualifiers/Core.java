// Stand-in for a component registry's executor qualifier (qualifiers.Core).
package qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Core {
}
