package com.avast.android.airbond.internal.keychain

import android.content.Context
import android.content.SharedPreferences
import com.avast.android.airbond.internal.crypto.Base64ExtensionsKt.bytesFromBase64
import com.avast.android.airbond.internal.crypto.Base64ExtensionsKt.toBase64
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.reflect.KProperty

internal class PreferencesDelegate<T>(

    private val context: Context,

    /**
     * A preference name to store/read values from.
     */
    private val prefName: String,

    /**
     * Function that reads a value of a specified type from [SharedPreferences] for given property identifier.
     */
    private val getter: (String, SharedPreferences) -> T,

    /**
     * Function that writes a value of a specified type to [SharedPreferences] for given property identifier.
     */
    private val setter: (String, T, SharedPreferences) -> Unit
) {

    /**
     * The file is opened on first property access, with no locking.
     */
    private val pref: SharedPreferences by lazy(NONE) { context.getSharedPreferences(prefName, Context.MODE_PRIVATE) }

    /**
     * The property name is the preference key. Delegates sharing one file need differently named
     * properties, and renaming a property orphans its stored value.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T = getter(property.name, pref)

    /**
     * apply() writes to disk asynchronously. Later reads through the same SharedPreferences see
     * the new value at once.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) = setter(property.name, value, pref)

    companion object {

        // Every delegate created without an explicit name shares this one file.
        private val DEFAULT_PREF_NAME: String = "ab_keychain"

        /**
         * Create [PreferencesDelegate] for ByteArray property type.
         */
        @JvmStatic
        fun bytesPrefDelegate(context: Context, prefName : String = DEFAULT_PREF_NAME): PreferencesDelegate<ByteArray> {
            // A missing key passes "" to bytesFromBase64.
            return PreferencesDelegate(context, prefName,
                    { name, preferences -> bytesFromBase64(preferences.getString(name, "")) },
                    { name, value, preferences -> preferences.edit().putString(name, toBase64(value)).apply() })
        }

        /**
         * Create [PreferencesDelegate] for String property type.
         */
        @JvmStatic
        fun stringPrefDelegate(context: Context, prefName : String = DEFAULT_PREF_NAME): PreferencesDelegate<String> {
            // A missing key reads as an empty string.
            return PreferencesDelegate(context, prefName,
                    { name, preferences -> preferences.getString(name, "")!! },
                    { name, value, preferences -> preferences.edit().putString(name, value).apply() })
        }
    }
}
