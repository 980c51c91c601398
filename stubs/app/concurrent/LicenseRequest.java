// Stand-in for media3's offline license request (R8-renamed app.concurrent.LicenseRequest).
package app.concurrent;

public class LicenseRequest {
}
