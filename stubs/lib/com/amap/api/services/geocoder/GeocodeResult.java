// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (a search server SDK not served here): the result of
// a forward geocode, which the app never asks for.
package com.amap.api.services.geocoder;

public final class GeocodeResult {
}
