/*
 * Callback reporting a located address with coordinates, or denied location permission.
 */
package com.symelio.basemap;

public interface OnMapPositionListener {
    void positionSuccess(String address, long longitude, long latitude);
    void permissionDenied();
}
