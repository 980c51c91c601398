// Stand-in for the Smaato SDK's rewarded request error.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
}
