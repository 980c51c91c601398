package app.store;

import java.util.HashSet;

/** Purchase nonces, restored from the billing preferences (a comma separated string). */
public final class NonceStore {
    public HashSet entries;
}
