// Stand-in for Google Play services: thrown when Play services needs repair.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
