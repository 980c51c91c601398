// Stand-in for the Facebook SDK's model threshold parser (renamed assets.ThresholdParser), which the crash shield watches.
package assets

object ThresholdParser
