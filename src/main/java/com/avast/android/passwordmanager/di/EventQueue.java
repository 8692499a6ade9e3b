package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.burger.internal.BurgerMessageService;

/**
 * Hands telemetry events to the Burger message service, which stores them, and has BurgerJob
 * send the stored events; schedules the heartbeat and device info jobs.
 */
public class EventQueue {

    private final Context context;

    private final JobScheduler scheduler = new DefaultJobScheduler();

    public EventQueue(Context context, AppConfig2 config) {
        this.context = context;
        Injection.init(new ComponentInjector(new AppModule3(context, config, new DefaultBackendConfig(config))));
        // A failed send is retried under BurgerJob's tag: the retry schedules the send job again.
        RetryManager.getInstance().init(context);
        RetryManager.getInstance().registerCallback("BurgerJob", new RetryCallback() {
            @Override
            public boolean shouldRetry() {
                scheduler.scheduleByTag("BurgerJob", true);
                return true;
            }
        });
        // The heartbeat repeats at the remote configuration's interval; device info is read once.
        scheduler.schedule(config.getValue(), "HeartBeatJob");
        scheduler.scheduleByTag("DeviceInfoJob", true);
    }

    public void postEvent(BurgerEvent event) {
        BurgerMessageService.recordEvent(context, event);
        // One pending send job for all queued events.
        scheduler.scheduleByTag("BurgerJob", true);
    }
}
