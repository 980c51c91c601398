// Stand-in for Jetpack Compose's applier: what a composer applies node changes to.
package androidx.compose.runtime

interface Applier<N>
