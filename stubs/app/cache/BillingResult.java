// Stand-in for an image loader's fetch result (renamed app.cache.BillingResult): an empty answer.
package app.cache;

public final class BillingResult {
}
