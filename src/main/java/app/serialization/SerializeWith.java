/*
 * Runtime-visible annotation naming a serializer class, defaulting to KSerializer.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
   Class with() default KSerializer.class;
}
