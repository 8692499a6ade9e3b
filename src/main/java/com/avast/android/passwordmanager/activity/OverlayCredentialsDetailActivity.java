/*
 * Reuses CredentialsDetailActivity unchanged under a separate activity class.
 */
package com.avast.android.passwordmanager.activity;

public class OverlayCredentialsDetailActivity extends CredentialsDetailActivity {

}
