/*
 * Bundles the key material and identifiers returned by getEncryptedAirBondKeys.
 */
package com.avast.android.airbond

data class AirBondData(
    val cShkN: ByteArray,
    val cShkR: ByteArray,
    val sid: String,
    val aba: String
)
