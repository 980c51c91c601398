// Stand-in for a crash reporting SDK's id manager (renamed app.reporting.IdentityManager).
package app.reporting;

public interface IdentityManager {
    /** The installation id and auth token; with refresh, fetched again rather than cached. */
    FirebaseInstallationId fetchIds(boolean refresh);
}
