package s3;

import com.facebook.devicerequests.internal.DeviceRequestsHelper;

/**
 * com.facebook.devicerequests.internal.DeviceRequestsHelper under its short name: a is the
 * instance, a(userCode) = cleanUpAdvertisementService(userCode).
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public void a(String userCode) {
        DeviceRequestsHelper.cleanUpAdvertisementService(userCode);
    }
}
