// Stand-in for AndroidX Room's multi-instance invalidation client (type only).
package androidx.room;

public final class MultiInstanceInvalidationClient {
}
