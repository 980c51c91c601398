// Stand-in for the logging SDK's file calls as the SDK's own (Java) code makes them, where Kotlin sees the receivers as nullable (app.di.Dependencies declares them so): the call goes to the member, and a null receiver throws as the Java call would.
package io.bidmachine.media3.exoplayer.drm

import app.maintenance.ConfigProvider
import app.storage.FileChecker
import java.io.File

internal fun ConfigProvider?.getFile(forceNew: Boolean): File? = this!!.getFile(forceNew)

internal fun FileChecker?.writeData(file: File, data: ByteArray, append: Boolean): Boolean = this!!.writeData(file, data, append)
