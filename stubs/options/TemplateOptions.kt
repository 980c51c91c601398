// Stand-in for an SDK name (made-up options package) of what a native ad template is shown with: the view visibility tracker.
package options

typealias TemplateOptions = tracking.ViewVisibilityTracker
