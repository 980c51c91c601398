/*
 * Bundles four nullable collaborators and one required logger into a single holder with read-only
 * properties.
 */
package app.di

import app.context.ContextProvider
import app.logging.ExecutionContext
import app.maintenance.ConfigProvider
import app.storage.FileChecker
import app.storage.FilePersistenceConfig

/**
 * Only internalLogger is non-null, so readers must null-check the other four properties before
 * use.
 */
class Dependencies(
    val configProvider: ConfigProvider?,
    val contextProvider: ContextProvider?,
    val storage: FileChecker?,
    val internalLogger: ExecutionContext,
    val clock: FilePersistenceConfig?
)
