package com.avast.android.passwordmanager.di

import com.avast.android.passwordmanager.di.bju

// Function object of a fixed arity; its string form is its generic function interface.
abstract class Lambda(private val arity: Int) : bju() {

    override fun c(): Int {
        return arity
    }

    override fun toString(): String {
        return this.javaClass.genericInterfaces[0].toString()
    }
}
