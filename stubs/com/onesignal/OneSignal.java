// Stand-in for OneSignal's push SDK: push ids come from the push service, which is not here, so none ever comes.
package com.onesignal;

public class OneSignal {
    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    /**
     * Never calls the handler, unlike OneSignal.
     */
    public static void idsAvailable(IdsAvailableHandler handler) { }
}
