// Stand-in for a logging SDK's maintenance messages (renamed app.maintenance.UiUpdate): the texts logged for a missing folder.
package app.maintenance

object UiUpdate {
    @JvmField
    val missingDir: () -> String = { "Can't clean up: the folder is missing" }

    @JvmField
    val missingPendingDir: () -> String = { "Can't move pending files: the pending folder is missing" }

    @JvmField
    val missingTargetDir: () -> String = { "Can't move pending files: the target folder is missing" }
}
