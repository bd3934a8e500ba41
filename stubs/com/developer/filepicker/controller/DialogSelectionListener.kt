// Stand-in for the filepicker library's selection callback.
package com.developer.filepicker.controller

fun interface DialogSelectionListener {
    fun onSelectedFilePaths(files: Array<String>)
}
