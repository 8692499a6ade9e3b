/*
 * Drives device pairing from a scanned QR code through three background steps and reports each
 * stage to an attached view. onQrCodeRead splits the code into an activation id and a one-time
 * password. startActivation sends the device public key, completeActivation verifies the server's
 * reply, and createAirBond registers the encrypted keys and saves the resulting registration. Each
 * step starts the next from its success callback on the UI thread, and a failure in any step sets
 * AirBondStatus back to idle and resets the view. The status flags are persisted, and attachView
 * reads them to choose a screen, so the order in which each step updates them matters.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.ByteString;

import android.content.Context;
import android.os.Build;

import com.avast.android.airbond.AirBond;
import com.avast.android.airbond.AirBondData;
import com.avast.android.airbond.SignatureVerificationException;
import com.avast.android.airbond.internal.crypto.Base64ExtensionsKt;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;

public class AirBondActivationPresenter {
  private final CoreLogger log = Loggers.airbondLog;

  /* Injected fields */
  private final IAirBondEndpoint endpoint;
  private final AirBond airBond;
  private final AirBondStatus status;
  private final RegistrationPreferences prefs;
  private final PushManager pushManager;
  private final Context context;
  private final TrackingDispatcher tracker;
  private final BurgerTracker burgerTracker;


  /**
   * Null whenever no view is attached. Tasks can finish after detachView, so every callback checks
   * this before touching the UI.
   */
  private AirBondActivationView view;
  /**
   * Held so that a new activation or detachView can cancel the prepare request; onFinished sets it
   * back to null.
   */
  private BaseAsyncTask<?> activationTask;
  /**
   * Held so that detachView can cancel the create request; onFinished sets it back to null.
   */
  private BaseAsyncTask<?> airBondTask;

  public AirBondActivationPresenter(AirBond airBond, IAirBondEndpoint endpoint, AirBondStatus status,
      RegistrationPreferences prefs, PushManager pushManager, Context context, TrackingDispatcher tracker,
      BurgerTracker burgerTracker) {
    this.endpoint = endpoint;
    this.airBond = airBond;
    this.status = status;
    this.prefs = prefs;
    this.pushManager = pushManager;
    this.context = context;
    this.tracker = tracker;
    this.burgerTracker = burgerTracker;
  }

  /**
   * Picks the screen from two sources: the AirBond library's own readiness and the persisted
   * status bits. Example: with the library ready and status 6 (ACTIVATING|ACTIVATED, no READY
   * bit), isReadyToUse fails and isActivated holds, so the activated screen is shown.
   */
  public void attachView(AirBondActivationView view) {
    this.view = view;

    if (airBond.isReadyToUse()) {
      if (status.isReadyToUse()) {
        this.view.showReady();
      } else if (status.isActivated()) {
        this.view.showActivated();
      } else {
        this.view.showNotActivated();
      }
    } else {
      // With the library not ready, the progress screen comes back only when the library and the
      // status both report that an activation was started; otherwise the reset view stays.
      this.view.resetView();
      if (airBond.isActivationInitialized()) {
        if (status.isInitialized()) {
          this.view.showActivationInProgress();
        }
      }
    }
  }

  /**
   * The view is dropped first so that callbacks of tasks still in flight skip the UI. With
   * shouldReset, the INITIALIZED and ACTIVATED bits are cleared and both tracked tasks are
   * cancelled. A cancelled AsyncTask never runs onPostExecute, so its onSuccess, onFailure and
   * onFinished do not run. The task started by completeActivation is not held in a field and is
   * not cancelled here.
   */
  public void detachView(boolean shouldReset) {
    this.view = null;
    if (shouldReset) {
      status.clearFlags();
      if (activationTask != null && activationTask.isRunning()) {
        activationTask.cancel(true);
      }
      if (airBondTask != null && airBondTask.isRunning()) {
        airBondTask.cancel(true);
      }
    }
  }

  /**
   * Wipes the saved registration, the status and the library's activation state together, so a
   * later attachView finds nothing ready. The view is reset only if one is attached.
   */
  public void reset() {
    prefs.clear();
    status.setIdle();
    airBond.reset();
    burgerTracker.trackAppStarted();
    if (view != null) {
      view.resetView();
    }
  }

  /**
   * Accepted only with a view attached and a status of exactly IDLE (0), so a second scan during
   * an activation is logged and ignored.
   */
  public void onQrCodeRead(String qr) {
    if (view == null) {
      log.warn("QR code read while there is no view");
      return;
    }
    if (!status.isIdle()) {
      log.warn("QR code read in wrong state " + status);
      return;
    }
    // split drops trailing empty strings. So "abc&123" gives id "abc" and otp "123", while "abc&"
    // yields one part and "a&b&c" yields three; both of those show the error.
    String[] parts = qr.split("&");
    if (parts.length != 2) {
      view.showError("QR code doesn't contain required data.\n" + qr);
    } else {
      startActivation(parts[0], parts[1]);
    }
  }

  /**
   * Does nothing without a view. Any earlier prepare task still pending or running is cancelled,
   * so only one request's response drives the flow.
   */
  private void startActivation(final String activationId, final String otp) {
    if (view != null) {
      log.debug("Creating airbond activation with id " + activationId);
      view.showActivationInProgress();
      burgerTracker.trackDeviceRegistrationAccepted();
      if (activationTask != null && activationTask.isRunning()) {
        activationTask.cancel(true);
      }
      // A raw BaseAsyncTask, so the result arrives as Object and is cast in onSuccess. compute
      // runs on a background thread and the callbacks run on the UI thread.
      activationTask = new BaseAsyncTask() {
        @Override protected void onSuccess(Object o) {
          handleResponse((ActivationProto.PrepareActivationResponse) o);
        }

        @Override protected Object compute() throws Exception {
          return sendPrepareRequest();
        }

        protected ActivationProto.PrepareActivationResponse sendPrepareRequest() {
          // The library sets up the device side for this id and one-time password and returns the
          // public key bytes that are sent to the server.
          byte[] keyBytes = airBond.initActivationForDevicePublicKey(activationId, otp);
          ActivationProto.PrepareActivationRequest req =
              ActivationProto.PrepareActivationRequest.newBuilder().setActivationId(activationId)
                  .setDeviceModel(Build.MODEL).setPublicKey(ByteString.copyFrom(keyBytes)).build();
          // Set before the network call. A view attached while the request is outstanding
          // therefore sees the INITIALIZED bit and can show progress. A failure sets it back to
          // idle.
          status.setInitialized();
          return endpoint.prepareActivation(req);
        }

        protected void handleResponse(ActivationProto.PrepareActivationResponse resp) {
          ByteString serverKey = resp.getServerKey();
          ByteString serverSignature = resp.getServerSignature();
          // The key and the signature must both be non-empty to continue. If either is missing,
          // the flow aborts with status idle, just as on a network failure.
          if (serverKey.isEmpty() || serverSignature.isEmpty()) {
            log.warn("empty server key or signature: " + resp.toByteString());
            status.setIdle();
            if (view != null) {
              view.showError("Invalid server response");
              view.resetView();
            }
            burgerTracker.trackDeviceRegistrationDenied(false);
          } else {
            completeActivation(serverKey, serverSignature, activationId);
          }
        }

        @Override protected void onFailure(Exception e) {
          log.error(e, "failed to prepare activation");
          status.setIdle();
          burgerTracker.trackDeviceRegistrationDenied(false);
          if (view != null) {
            view.resetView();
            view.showError("Communication failure:\n" + e.getMessage());
          }
        }

        // Runs after onSuccess or onFailure, so activationTask is cleared only after
        // completeActivation has already been started.
        @Override protected void onFinished() {
          activationTask = null;
        }
      }.execute3();
    }
  }

  /**
   * Second step: the library checks the server key against its signature and the master key. This
   * task is not stored in a field, and the status moves to ACTIVATING (2) only after that check
   * passes.
   */
  void completeActivation(final ByteString serverKey, final ByteString serverSignature, final String activationId) {
    new BaseAsyncTask() {
      @Override protected void onSuccess(Object o) {
        onActivationCompleted((Boolean) o);
      }

      @Override protected Object compute() throws Exception {
        return finishActivation();
      }

      protected Boolean finishActivation() throws Exception {
        log.debug("completing activation " + activationId + " with key:\n" +
            HexUtils.toHex(serverKey.toByteArray()));
        // The third argument is the server's master public key (the airbond_master_key setting,
        // Base64) decoded to bytes. A SignatureVerificationException thrown here gets its own
        // message in onFailure.
        airBond.completeActivation(
            serverKey.toByteArray(),
            serverSignature.toByteArray(),
            Base64ExtensionsKt.bytesFromBase64(context.getString(R.string.airbond_master_key))
        );
        status.setActivating();
        return true;
      }

      // The Boolean is always true here, because finishActivation either returns true or throws.
      // createAirBond runs whether or not a view is attached.
      protected void onActivationCompleted(Boolean success) {
        if (view != null) {
          view.showActivationSuccess();
        }
        createAirBond();
      }

      // Any failure, including a rejected signature, sets the status to idle so that a new QR scan
      // is accepted again.
      @Override protected void onFailure(Exception e) {
        log.warn(e, "Failed to complete the activation.");
        status.setIdle();
        burgerTracker.trackDeviceRegistrationDenied(false);
        if (view != null) {
          if (e instanceof SignatureVerificationException) {
            view.showError("Failed to verify server signature");
          } else {
            view.showError("Failed to complete the activation");
          }
          view.resetView();
        }
      }
    }.execute3();
  }

  /**
   * Final step. The status becomes ACTIVATING|ACTIVATED (6) before the request, so a later
   * attachView that finds the library ready shows the activated screen while this runs.
   */
  void createAirBond() {
    status.setFlowFlags();
    if (view != null) {
      view.showActivated();
    }
    airBondTask = new BaseAsyncTask() {
      // Filled in sendCreateRequest and read again in onAirBondCreated for the sid, so the
      // callback depends on compute having run.
      private AirBondData airBondData;

      @Override protected void onSuccess(Object o) {
        onAirBondCreated((AirBondProto.CreateAirBondResponse) o);
      }

      protected AirBondProto.CreateAirBondResponse sendCreateRequest() throws Exception {
        airBondData = airBond.getEncryptedAirBondKeys();
        // The two encrypted keys are sent as Base64 strings; sid and aba are passed as the library
        // returns them.
        final String shkN = Base64ExtensionsKt.toBase64(airBondData.getCShkN());
        final String shkR = Base64ExtensionsKt.toBase64(airBondData.getCShkR());
        final String packageName = context.getPackageName();
        final String deviceModel = Build.MODEL;
        AirBondProto.CreateAirBondRequest req = AirBondProto.CreateAirBondRequest.newBuilder()
                                             .setDeviceModel(deviceModel)
                                             .setSid(airBondData.getSid())
                                             .setAba(airBondData.getAba())
                                             .setPackageName(packageName)
                                             .setShkN(shkN)
                                             .setShkR(shkR)
                                             .build();

        log.debug("creating airbond from " + req);

        return endpoint.createAirBond(req);
      }

      @Override protected Object compute() throws Exception {
        return sendCreateRequest();
      }

      protected void onAirBondCreated(AirBondProto.CreateAirBondResponse resp) {
        // Status 10 (ACTIVATING|READY) makes isReadyToUse true for attachView. The registration id
        // and key from the response are stored with the sid, and the push registration is
        // refreshed after they are saved.
        status.setReady();
        if (tracker != null) {
          tracker.trackScreen("820-airbond-linked");
        }
        burgerTracker.trackDeviceRegistrationDenied(true);
        final String registrationId = resp.getRegistrationId();
        final String key = resp.getKey();
        prefs.saveRegistration(airBondData.getSid(), registrationId, key);
        pushManager.refreshRegistration();
        // Read into a local once, so the null check and the call use the same reference.
        AirBondActivationView view = AirBondActivationPresenter.this.view;
        if (view != null) {
          view.showAirBondLinked();
        }
      }

      @Override protected void onFailure(Exception e) {
        status.setIdle();
        // Unlike the failures of the two earlier steps, this one also resets the AirBond library.
        airBond.reset();
        burgerTracker.trackDeviceRegistrationDenied(false);
        AirBondActivationView localView = view;
        if (localView != null) {
          localView.resetView();
          localView.showError("Communication failure:\n" + e.getMessage());
        }
      }

      // Cleared so that detachView finds no task to cancel.
      @Override protected void onFinished() {
        airBondTask = null;
      }
    }.execute3();
  }
}
