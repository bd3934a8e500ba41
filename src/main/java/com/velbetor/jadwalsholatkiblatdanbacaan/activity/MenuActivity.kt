/*
 * Shows a menu whose buttons start the About screen and the settings screen. The layout comes from
 * BaseActivity, so binding can only be used once super.onCreate has run.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity

import android.os.Bundle

import com.velbetor.jadwalsholatkiblatdanbacaan.activity.setting.SettingActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.BaseActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.base.startAct
import com.velbetor.jadwalsholatkiblatdanbacaan.databinding.ActivityMenuBinding

/** Launcher screen: opens the About and Settings screens. */
class MenuActivity : BaseActivity<ActivityMenuBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttonInfo.setOnClickListener { startAct(InfoActivity::class.java) }
        binding.buttonSetting.setOnClickListener { startAct(SettingActivity::class.java) }
    }
}
