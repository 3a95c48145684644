package ads.core;

import java.io.ByteArrayInputStream;
import sdk.ads.internal.core.AdManagerApp;

/**
 * Handles the reply to a log upload: a decoded "success" result posts a SendLogTask and reports
 * success, and anything else posts a FailureTask.
 */
public final class SdkLogCallback implements HttpRequest.RequestCallback<byte[], byte[]> {
  public final AdDataSender logController;
  public final String requestId;
  public final String logPayload;

  /**
   * @param aLogController
   *          The sender that dispatched this {@link HttpRequest}.
   * @param aRequestId
   *          The ID of the request.
   * @param aLogPayload
   *          The payload that was sent.
   */
  public SdkLogCallback(AdDataSender aLogController, String aRequestId, String aLogPayload) {
    logController = aLogController;
    requestId = aRequestId;
    logPayload = aLogPayload;
  }

  @Override
  public final void onResponse(HttpRequest aRequest, byte[] aResponse) {

    ErrorResult response = null;

    // Parse response.
    if (aRequest.isSuccessful() && aResponse != null) {
      try {
        LogCodec codec = logController.codec;
        // Its return value is not used; if it throws, the catch below turns the reply into a
        // failure.
        LogCodec.verifyAndUnwrap(aResponse);
        ByteArrayDecoder decoder = new ByteArrayDecoder();
        StreamDecoder<byte[]> streamDecoder = new StreamDecoder<byte[]>(decoder);
        byte[] decoded = streamDecoder.decode(new ByteArrayInputStream(aResponse));
        // A reply that decodes to something other than an ErrorResult throws ClassCastException
        // here, which is also caught and treated as a failure.
        response = (ErrorResult) codec.responseDecoder.decode(new ByteArrayInputStream(decoded));
      } catch (Exception e) {
        // An undecodable response is handled as a failure.
        response = null;
      }
    }

    // Handle errors.
    if (response == null || !response.result.equals("success")) {

      if (response != null) {
        for (String error : response.errors) {
          // Errors are not reported.
        }
      }

      // On failure only the FailureTask is posted, and the early return means onSendSuccess is
      // never called.
      AdDataSender.FailureTask failureDispatcher = new AdDataSender.FailureTask(logController, requestId);
      AdManagerApp.getInstance().postOnBackgroundHandler(failureDispatcher);
      return;
    }

    // Post the next task and report success to the log controller.
    AdDataSender.SendLogTask logDispatcher = new AdDataSender.SendLogTask(logController, requestId, logPayload);
    AdManagerApp.getInstance().postOnBackgroundHandler(logDispatcher);
    // Called only after the next send task has been queued.
    logController.onSendSuccess();
  }

}
