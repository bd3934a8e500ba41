/*
 * Settings screen where the user picks a custom mp3 or wav ringtone from external storage. The
 * FilePickerDialog listener stores the chosen path under "CURRENT_RINGTONE" in App.pref and
 * updates the label. On start, onCreate reads that same key to pick the radio button and the label
 * text. Other buttons open the store page, the share sheet and the privacy policy URL. A granted
 * result for request code 112 opens the picker.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.Toast

import com.developer.filepicker.model.DialogConfigs
import com.developer.filepicker.model.DialogProperties
import com.developer.filepicker.view.FilePickerDialog
import com.velbetor.jadwalsholatkiblatdanbacaan.App.Companion.pref
import com.velbetor.jadwalsholatkiblatdanbacaan.App.Companion.toast
import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startShare
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivitySettingBinding

import java.io.File

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Built in onCreate and shown both by buttonChange and by the permission callback.
     */
    private lateinit var dialog: FilePickerDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = DialogProperties()
        // Single-file mode means the listener's array holds one path, so files[0] is the choice.
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        // The picker starts at, and falls back to, the root of external storage.
        properties.root =
            File(Environment.getExternalStorageDirectory().path)
        properties.error_dir =
            File(Environment.getExternalStorageDirectory().path)
        properties.offset =
            File(Environment.getExternalStorageDirectory().path)
        properties.extensions = arrayOf("mp3", "wav")
        properties.show_hidden_files = false

        dialog = FilePickerDialog(this, properties)
        dialog.setTitle("Pilih ringtone anda")
        // The stored value is the full file path. The toast asks the user to close the app to
        // apply it.
        dialog.setDialogSelectionListener { files ->
            pref.write("CURRENT_RINGTONE", files[0])
            binding.textRingtone.text = files[0]
            toast("Tutup aplikasi untuk mengaktifkan")
        }

        // A null or empty value counts as the default. For example, an empty value checks
        // radioDefault and shows "Dari Gallery".
        val ringtone: String? = pref.read("CURRENT_RINGTONE")

        if (ringtone.isNullOrEmpty()) {
            binding.radioDefault.isChecked = true
        } else {
            binding.radioCustom.isChecked = true
        }

        if (ringtone.isNullOrEmpty()) {
            binding.textRingtone.text = "Dari Gallery"
        } else {
            // This reads the same key again, so it shows the same path held in ringtone.
            binding.textRingtone.text = pref.read("CURRENT_RINGTONE")
        }

        binding.toolbar.title = "Pengaturan"
        // This must match the version in InfoActivity.
        binding.textVersion.text = "Version 1.6"


        binding.buttonChange.setOnClickListener {
            dialog.show()
        }

        binding.buttonRate.setOnClickListener {
            // The store URL is built from packageName, so it points at whichever package is
            // installed.
            startAct("https://play.google.com/store/apps/details?id=$packageName")

        }

        binding.buttonShare.setOnClickListener {
            val text = getString(R.string.share_text)
            startShare(text)
        }

        binding.buttonPrivacy.setOnClickListener {
            val url = getString(R.string.privacy_policy)
            startAct(url)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Up only finishes, returning to whatever screen lies below in the back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {

            this.finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 112 is acted on; other codes just go to super.
        when (requestCode) {
            112 -> {
                // An empty grantResults array, as happens when the request is interrupted, is
                // treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialog.show()
                } else {
                    Toast.makeText(
                        this,
                        "Permission is Required for getting list of files",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
