// Stand-in for a crash reporting SDK's key set holder (renamed core.KeysHolder): the current keys, marked when not yet written.
package core;

import java.util.concurrent.atomic.AtomicMarkableReference;

import metadata.KeyStore;

public class KeysHolder {
    public final AtomicMarkableReference<KeyStore> ref = new AtomicMarkableReference<>(new KeyStore(), false);
}
