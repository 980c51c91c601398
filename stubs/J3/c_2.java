// Stand-in for Firebase Crashlytics (R8-renamed FirebaseCrashlytics): holds the crash core.
package J3;

public final class c_2 {
    public final N3.r_2 a = new N3.r_2();
}
