// Stand-in for Jetpack Compose's state: a value that can be read.
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
