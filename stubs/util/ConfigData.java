// Stand-in for an R8-merged SDK dispatcher (Crashlytics settings JSON), named by the code as a type only.
package util;

public final class ConfigData {
}
