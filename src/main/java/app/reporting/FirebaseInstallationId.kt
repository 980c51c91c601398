/*
 * Holds an installation ID and an auth token together, either of which may be null.
 */
package app.reporting

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
