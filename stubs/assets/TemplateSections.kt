// Stand-in for an SDK name (made-up assets package) of the native ad template's sections: the same type as sections.TemplateSections.
package assets

typealias TemplateSections = sections.TemplateSections
