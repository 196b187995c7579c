/*
 * Wraps the picker a: a() returns its c() list, b() checks that c() and a() are both empty, and
 * c() checks that d() is zero.
 */
package com.ironsource.mediationsdk.adunit.waterfall

import com.ironsource.mediationsdk.adunit.smash.bases.c_2

class g_2<Smash : c_2<*>>(smashPicker: h_2<Smash>) {

    @JvmField
    val a: h_2<Smash> = smashPicker
    
    fun a(): List<Smash> {
        return a.c()
    }
    
    fun b(): Boolean {
        return a.c().isEmpty() && a.a().isEmpty()
    }
    
    fun c(): Boolean {
        return a.d() == 0
    }
}
