/*
 * Lets each screen get its view binding without writing inflation code. onCreate reads the binding
 * class from the subclass's type argument, calls its static inflate(LayoutInflater) by reflection
 * and shows the binding's root.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

/** Shows the view binding that the subclass's type argument names. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate, so reading it earlier throws.
     */
    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This works only when the direct superclass names a concrete binding class. An indirect
        // or still-generic subclass makes these casts fail.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }
}
