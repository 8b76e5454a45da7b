// Stands in for the panorama (fisheye) licence library's check (com.fenrino.pano.panocam.LicenseInterface, not in the
// tree and not served): there is no licence server here, so it always refuses. No device is licensed, and a licence
// request fails with LICENSE_REFUSED.
package com.fenrino.pano.panocam;

import android.content.Context;

public class LicenseInterface {

    /** The error code of a refused licence request (0 would be success). */
    public static final int LICENSE_REFUSED = -1;

    public static boolean isLicensed(Context context, String deviceId) {
        return false;
    }

    /** The licence server area: none is known. */
    public static int getServerAreaID() {
        return 0;
    }

    public static int getLicense(Context context, String deviceId, int serverArea) {
        return LICENSE_REFUSED;
    }
}
