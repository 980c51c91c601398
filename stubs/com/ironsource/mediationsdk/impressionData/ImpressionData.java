// Stand-in for ironSource's impression data.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
