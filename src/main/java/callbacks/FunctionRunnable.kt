/*
 * Runs the wrapped block: mode 0 passes it to ca.a, and other modes invoke it directly.
 */
package callbacks

import com.ogury.ad.internal.ca

class FunctionRunnable(val block: () -> Unit, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> ca.a(block)

            1 -> block.invoke()

            else -> block.invoke()
        }
    }
}
