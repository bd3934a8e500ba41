// Stand-in for the filepicker library's DialogConfigs and DialogProperties: what the picker lists.
package com.developer.filepicker.model

import java.io.File

object DialogConfigs {
    const val SINGLE_MODE = 0
    const val FILE_SELECT = 0
}

class DialogProperties {
    var selection_mode = DialogConfigs.SINGLE_MODE
    var selection_type = DialogConfigs.FILE_SELECT
    var root = File("/")
    var error_dir = File("/")
    var offset = File("/")
    var extensions = arrayOf<String>()
    var show_hidden_files = false
}
