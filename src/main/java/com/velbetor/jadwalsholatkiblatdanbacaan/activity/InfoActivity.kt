/*
 * Shows the about screen with a fixed version label, the developer name from resources and a
 * native ad view. Up navigation goes back to MenuActivity explicitly and then finishes this
 * screen.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.os.Bundle
import android.view.MenuItem

import com.velbetor.jadwalsholatkiblatdanbacaan.R
import com.velbetor.jadwalsholatkiblatdanbacaan.ads.setNativeAds
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityInfoBinding

class InfoActivity : BaseActivity<ActivityInfoBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = "Tentang Kami"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // This hard-coded version has to be kept in step with the one in SettingActivity.
        binding.version.text = "Version 1.6"
        binding.developer.text = "Develop by ${getString(R.string.developer)}"

        binding.nativeView.setNativeAds()
    }


    /**
     * Up hands MenuActivity to startAct and then finishes, so the menu comes back even if this
     * screen was opened from elsewhere.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            this.startAct(MenuActivity::class.java)
            this.finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

}
