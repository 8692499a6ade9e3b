/*
 * A single-method contract that maps one string to another; PackageNameTransform implements it.
 */
package com.avast.android.passwordmanager.di;

public interface StringTransform {

	String transform(String in);
}
