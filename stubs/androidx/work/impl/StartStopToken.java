// Stand-in for WorkManager's start/stop token, named by the code as a type only.
package androidx.work.impl;

public final class StartStopToken {
}
