// Stand-in for Google Mobile Ads' paid ad value.
package com.google.android.gms.ads;

public class AdValue {
}
