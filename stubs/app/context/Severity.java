// Stand-in for an R8-merged SDK dispatcher: error severity.
package app.context;

public enum Severity {
    INFO,
    WARNING,
    ERROR
}
