// Stand-in for the Moloco SDK's ad services bundle (R8-renamed services.BillingResult).
package com.moloco.sdk.internal.services;

public interface BillingResult {
}
