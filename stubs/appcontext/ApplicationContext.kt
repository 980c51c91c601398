// Stand-in for the Moloco SDK's application context holder (R8-renamed appcontext.ApplicationContext): the first context handed in is kept, and every call returns its application context.
package appcontext

import android.content.Context

private var applicationContext: Context? = null

fun ApplicationContext(context: Context? = null): Context {
    if (applicationContext == null && context != null) {
        applicationContext = context.applicationContext ?: context
    }
    return applicationContext ?: throw IllegalStateException("No application context has been set")
}
