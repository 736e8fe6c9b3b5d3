package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A stand-in for the unserved place picker: the picked place, with only what the app reads.
 */
public interface Place {

    CharSequence getName();

    LatLng getLatLng();
}
