// Stand-in for Jetpack Compose: the skippable updater wrapping a composer.
package androidx.compose.runtime;

public final class SkippableUpdater {
    public final ComposerImpl composer;

    public SkippableUpdater(ComposerImpl composer) {
        this.composer = composer;
    }
}
