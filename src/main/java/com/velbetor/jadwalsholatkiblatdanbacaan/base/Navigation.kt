/*
 * Activity extensions that start screens: one opens another class of this app, one views a URL,
 * and one offers a chooser to share plain text.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.base

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.startAct(screen: Class<out Activity>) = startActivity(Intent(this, screen))

fun Activity.startAct(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Activity.startShare(text: String) = startActivity(
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
)
