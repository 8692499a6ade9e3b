/*
 * Receives GCM messages and uses a "heartbeatId" entry to tell heartbeat pings from ordinary push
 * messages. A heartbeat that names a "heartbeatServer" is confirmed by sending its string-valued
 * bundle entries back to that server through the provider's API. An ordinary message goes first to
 * the config's general listener, then to the first module listener whose id matches "MODULE_ID".
 * Registration ids are passed straight to the registrar.
 */
package com.avast.android.push.gcm;

import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.passwordmanager.di.ModulePushMessageListener;
import com.avast.android.passwordmanager.di.PushConfig;
import com.avast.android.passwordmanager.di.HearBeatApiProvider;
import com.avast.android.passwordmanager.di.PushRegistrar;
import com.avast.android.passwordmanager.di.PushLog;
import com.avast.android.passwordmanager.di.PushProto;
import com.avast.android.passwordmanager.di.GcmListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;

public class GcmListenerImpl implements GcmListener {
   private static final String PAYLOAD_COMMAND_KEY = "COMMAND_ID";
   private static final String PAYLOAD_MODULE_KEY = "MODULE_ID";
   private final PushConfig mConfig;
   private final HearBeatApiProvider mHeartBeatServer;
   private final PushRegistrar mPushServerRegistrar;

   public GcmListenerImpl(PushConfig config, PushRegistrar pushServerRegistrar, HearBeatApiProvider heartBeatServer) {
      this.mConfig = config;
      this.mPushServerRegistrar = pushServerRegistrar;
      this.mHeartBeatServer = heartBeatServer;
   }

   /**
    * A RetrofitError during confirmation is logged and not rethrown to the caller.
    */
   private void processHeartbeat(Bundle bundle) {
      if(bundle.containsKey("heartbeatServer")) {
         String server = bundle.getString("heartbeatServer");
         PushLog.log.info("Heartbeat received. Confirming to " + server);
         List values = new ArrayList();
         Iterator keys = bundle.keySet().iterator();

         // Entries are gathered until the iterator runs out, then sent in one request; non-string
         // values are skipped, so {heartbeatId:"7", heartbeatServer:"s", n:3} sends only the two
         // string pairs.
         while(true) {
            if(!keys.hasNext()) {
               PushProto.HeartBeatRequest request = PushProto.HeartBeatRequest.newBuilder().addAllValues(values).build();

               try {
                  // The API is fetched for each heartbeat because the target server comes from the
                  // message itself.
                  this.mHeartBeatServer.getHearBeatApi(this.mConfig.getClient(), server).confirmHeartBeat(request);
                  return;
               } catch (RetrofitError e) {
                  PushLog.log.error("Failed to confirm heartbeat.");
                  return;
               }
            }

            String key = (String)keys.next();
            Object value = bundle.get(key);
            if(value != null && value instanceof String) {
               values.add(PushProto.KeyValue.newBuilder().setKey(key).setValue((String)value).build());
            }
         }
      } else {
         PushLog.log.debug("Heartbeat received. Not confirming.");
      }
   }

   @Override
   public void onMessage(String from, Bundle bundle) {
      if(bundle.containsKey("heartbeatId")) {
         this.processHeartbeat(bundle);
      } else {
         PushLog.log.debug("New push message. Payload=" + bundle.getString("payload"));
         // The general listener gets every non-heartbeat message, including those that also reach
         // a module listener below.
         if(this.mConfig.getPushMessageListener() != null) {
            this.mConfig.getPushMessageListener().onPushMessage(bundle);
         }

         String moduleId = bundle.getString("MODULE_ID");
         if(!TextUtils.isEmpty(moduleId)) {
            Iterator listeners = this.mConfig.getModulePushMessageListeners().iterator();

            ModulePushMessageListener listener;
            // The search stops at the first listener whose id equals moduleId, so later listeners
            // with the same id are skipped; with no match the message is only logged.
            do {
               if(!listeners.hasNext()) {
                  PushLog.log.debug("No listener for message has been found.");
                  return;
               }

               listener = (ModulePushMessageListener)listeners.next();
            } while(!moduleId.equals(listener.getModuleId()));

            // The command id is null when the bundle has no "COMMAND_ID" and is passed on as is.
            listener.onModuleMessage(bundle.getString("COMMAND_ID"), bundle);
         } else {
            PushLog.log.debug("No module id.");
         }
      }
   }

   @Override
   public void sendRegistrationIdToBackend(String registrationId) {
      this.mPushServerRegistrar.register(registrationId);
   }
}
