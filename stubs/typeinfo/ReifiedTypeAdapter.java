// Stand-in for ktor's type info (renamed typeinfo.ReifiedTypeAdapter): a Java type with its Kotlin class and type.
package typeinfo;

import java.lang.reflect.Type;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class ReifiedTypeAdapter {
    public final Type reifiedType;
    public final KClass<?> type;
    public final KType kotlinType;

    public ReifiedTypeAdapter(Type reifiedType, KClass<?> type, KType kotlinType) {
        this.reifiedType = reifiedType;
        this.type = type;
        this.kotlinType = kotlinType;
    }
}
