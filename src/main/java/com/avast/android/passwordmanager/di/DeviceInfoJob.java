/*
 * Fingerprints the device info held by the analytics client. It re-initialises the message service
 * only when that fingerprint differs from the stored one, then saves the new value. The store is
 * injected at construction; if injection left it null, a preferences-backed store is used instead.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

import com.google.protobuf.ByteString;

import android.content.Context;
import android.text.TextUtils;

import com.avast.android.burger.internal.BurgerMessageService;

public final class DeviceInfoJob extends Job {
    FingerprintStore fingerprintStore;

    DeviceInfoJob() {
        ComponentInjector injector = Injection.getComponentInjector();
        if(injector != null) {
            injector.inject(this);
        }

    }

    @Override
    protected Result onRunJob(Params params) {
        Result output = Job.Result.FAILURE;
        Context context = this.getContext();
        if(this.fingerprintStore == null) {
            Logs.logger.warn("DeviceInfoJob: DI failed for DeviceInfoJob, using default");
            this.fingerprintStore = new PreferencesFingerprintStore(context);
        }

        BurgerClient burgerClient = BurgerClient.getInstance(context);
        ByteString byteStrings = burgerClient.getIdentityInfo().getDeviceInfo();
        // Missing device info counts as temporary and is rescheduled, whereas an empty fingerprint
        // is a final failure.
        if(byteStrings == null) {
            Logs.logger.warn("DeviceInfoJob: Unable to get device info bytes");
            return Result.RESCHEDULE;
        } else {
            String fingerprint = FingerprintUtils.fingerprint(byteStrings.toByteArray());
            if(TextUtils.isEmpty(fingerprint)) {
                Logs.logger.warn("DeviceInfoJob: Unable to prepare fingerprint");
                output = Result.FAILURE;
            } else {
                // A stored null and an older fingerprint both trigger initialisation; an equal
                // fingerprint skips it.
                if(!fingerprint.equals(this.fingerprintStore.getFingerprint())) {
                    BurgerMessageService.init(context, burgerClient);
                    this.fingerprintStore.setFingerprint(fingerprint);
                }

                // Flush runs whether or not the fingerprint changed.
                this.fingerprintStore.flush();
                output = Result.SUCCESS;
            }

            return output;
        }
    }
}
