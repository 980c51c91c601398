// Stand-in for an R8-merged SDK dispatcher (Digital Turbine Ignite error codes).
package app.errors;

public enum ErrorCode {
    ONE_DT_GENERAL_ERROR
}
