package com.avast.android.passwordmanager.di

import kotlin.jvm.internal.FunctionBase

// Function object of a fixed arity; its string form is its generic function interface.
abstract class Lambda(override val arity: Int) : FunctionBase<Any?> {

    override fun toString(): String {
        return this.javaClass.genericInterfaces[0].toString()
    }
}
