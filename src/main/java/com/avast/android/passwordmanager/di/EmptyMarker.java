/*
 * A class with no fields or methods beyond Object's.
 */
package com.avast.android.passwordmanager.di;

public class EmptyMarker {
}
