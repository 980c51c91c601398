/*
 * Flag fixed once at class initialisation: true only when the system property is present and
 * parses as true, ignoring case; a missing value or any other text gives false.
 */
package app.coroutines;

public abstract class KtorDev {
    public static final boolean DEVELOPMENT_MODE;

    static {
        String property = System.getProperty("io.ktor.development");
        boolean z = false;
        if (property != null && Boolean.parseBoolean(property)) {
            z = true;
        }
        DEVELOPMENT_MODE = z;
    }
}
