// Stand-in for the filepicker library's FilePickerDialog: lists the files in properties.root with
// one of properties.extensions; a tap hands the file's absolute path to the listener.
package com.developer.filepicker.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.developer.filepicker.controller.DialogSelectionListener
import com.developer.filepicker.model.DialogProperties

class FilePickerDialog(private val context: Context, private val properties: DialogProperties) {

    private var title: CharSequence? = null
    private var listener: DialogSelectionListener? = null

    fun setTitle(title: CharSequence) { this.title = title }

    fun setDialogSelectionListener(listener: DialogSelectionListener) { this.listener = listener }

    fun show() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), 112)
        }
        // Lists only plain files directly inside root. The library's dialog also shows folders you
        // can browse into; this stub ignores offset, error_dir and both selection settings.
        val files = properties.root.listFiles().orEmpty().filter {
            it.isFile && (properties.show_hidden_files || !it.isHidden) && it.extension in properties.extensions
        }.sorted()
        AlertDialog.Builder(context).setTitle(title)
            .setItems(files.map { it.name }.toTypedArray()) { _, which ->
                listener?.onSelectedFilePaths(arrayOf(files[which].absolutePath))
            }
            .show()
    }
}
