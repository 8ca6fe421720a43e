/*
 * Base screen that hosts a map view, places markers for a list of items and lets the user select
 * one at a time by tapping. Subclasses supply the map view and may override the icons, how an item
 * becomes a coordinate and what happens on selection. Each lifecycle callback is passed on to the
 * map view. The click listener and the selection methods share `lastSelectMarker`, so at most one
 * marker shows the selected icon.
 */
package com.zenrebex.Energy.homepage.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.zenrebex.Energy.R
import com.example.scaffolding.base.activity.BaseTitleVBActivity

abstract class BaseSalesNetworkActivity<T : ViewBinding> : BaseTitleVBActivity<T>() {
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var aMap: AMap
    /**
     * Both add methods append every marker they create to this list. Nothing here removes markers
     * from it.
     */
    var markerList: MutableList<Marker> = ArrayList()
    /**
     * The marker that currently shows the selected icon, or null when none is selected.
     */
    var lastSelectMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getMapView is called right after super.onCreate, so the subclass's view must already
        // exist by then. The map must receive onCreate before `map` is read on the next line.
        getMapView().onCreate(savedInstanceState)

        aMap = getMapView().map
        aMap.setOnMarkerClickListener(onMarkerClickListener)
        aMap.uiSettings.isZoomControlsEnabled = false
    }

    abstract fun getMapView(): MapView

    open fun getNorIcon() = R.mipmap.icon_sales_network_nor

    open fun getSelIcon() =  R.mipmap.icon_sales_network_sel

    /**
     * Gives the tapped marker the selected icon and resets the previous one, unless it is the same
     * marker. `any` is not used here and is passed only for overrides.
     */
    open fun onSelectedMarker(marker: Marker, any: Any) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, getSelIcon())))
        if (lastSelectMarker != marker) {
            lastSelectMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, getNorIcon())))
        }
        lastSelectMarker = marker
    }

    override fun onDestroy() {
        super.onDestroy()
        getMapView().onDestroy()
    }

    override fun onResume() {
        super.onResume()
        getMapView().onResume()
    }

    override fun onPause() {
        super.onPause()
        getMapView().onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMapView().onSaveInstanceState(outState)
    }

    // Clicking the selected marker again deselects it
    private val onMarkerClickListener = object: AMap.OnMarkerClickListener {
        // Tapping the selected marker deselects it. Any other tap selects the marker and passes on
        // the object stored on it. Returning false leaves the click unconsumed.
        override fun onMarkerClick(marker: Marker): Boolean {
            if (marker == lastSelectMarker) {
                onUnSelectMarker()
            } else {
                var any = marker.getObject()
                onSelectedMarker(marker, any)
            }
            return false
        }

    }

    /**
     * Does nothing when no marker is selected.
     */
    open fun onUnSelectMarker() {
        lastSelectMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, getNorIcon())))
        lastSelectMarker = null
    }

    /**
     * Stores the LatLng as the marker's object, not `obj`. A later click therefore passes a LatLng
     * to onSelectedMarker.
     */
    fun addMarker(obj: Any) {
        val markerOption = MarkerOptions()
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, getNorIcon())))
        var latLng = getLatLng(obj)
        markerOption.position(latLng)
        val marker = getMapView().map.addMarker(markerOption)
        marker.setObject(latLng)
        markerList.add(marker)
    }

    /**
     * By default every item must already be a LatLng. Any other type throws ClassCastException
     * unless a subclass overrides this.
     */
    open fun getLatLng(any: Any): LatLng {
        return any as LatLng
    }

    /**
     * A single MarkerOptions is reused, with its position overwritten before each addMarker. Each
     * marker keeps its original item, which a click hands to onSelectedMarker. An empty list adds
     * nothing.
     */
    fun addMarkers(list: List<Any>) {
        val markerOption = MarkerOptions()
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, getNorIcon())))
        for (any in list) {
            var latLng = getLatLng(any)
            markerOption.position(latLng)
            val marker = getMapView().map.addMarker(markerOption)
            marker.setObject(any)
            markerList.add(marker)
        }
    }
}
