// Stand-in for ironSource's impression data listener.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}
