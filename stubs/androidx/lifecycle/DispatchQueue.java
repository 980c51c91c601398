// Stand-in for AndroidX Lifecycle's internal dispatch queue (type only).
package androidx.lifecycle;

public final class DispatchQueue {
}
