package httpclient.engine

import W7.h0_2
import W7.i0_2
import X6.f
import X6.i
import X6.j
import a7.g
import java.util.ServiceLoader

/**
 * The HTTP client engine containers found by the service loader.
 */
val engineContainers: List<j> = ServiceLoader.load(j::class.java, j::class.java.classLoader).toList()

/**
 * The engine factory of the first engine container found by the service loader.
 */
val HttpEngines: g = engineContainers.firstOrNull()?.a()
    ?: throw IllegalStateException(
        "Failed to find HTTP client engine implementation in the classpath: " +
            "consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html"
    )

/**
 * Creates a client configured by [block], with an engine built from the engine block of that configuration.
 */
fun HttpClient(block: (i) -> Unit): f {
    // Default values are built before the caller's block runs, so anything the block sets on the
    // config replaces them.
    val config = i()
    block(config)
    val engineConfig = b7.h()
    // The engine defaults are assigned before config.d runs, so the engine block can override both
    // fields.
    engineConfig.a = b7.g.i
    engineConfig.b = b7.g.h
    config.d.invoke(engineConfig)
    // The engine is built only after the engine block has run, so it sees the final settings.
    val engine = b7.d_2(engineConfig)
    val client = f(engine, config)
    // Registers a completion handler for the engine on the element stored under h0_2.b in the client's context.
    (client.f_3.get(h0_2.b)!! as i0_2).c(J0.b_2(engine, 3))
    return client
}
