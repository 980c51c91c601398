// Stand-in for the ironSource SDK: an error; nothing here raises one.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
