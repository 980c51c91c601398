// Stand-in for Kotlin's class-based declaration container (R8 name kotlin.jvm.internal.e): a container that knows its Java class.
package kotlin.jvm.internal;

import kotlin.reflect.KDeclarationContainer;

public interface e extends KDeclarationContainer {
    Class a();
}
