/*
 * Declares the single injection entry point that fills a PartnerIdManager's dependency fields.
 */
package com.avast.android.passwordmanager.di;

public interface PartnerComponent {

    void inject(PartnerIdManager partnerIdManager);
}
