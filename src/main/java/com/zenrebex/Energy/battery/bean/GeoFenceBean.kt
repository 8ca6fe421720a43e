/*
 * Holds one geofence record made of a fence, the rule binding attached to it and the named rule,
 * all Serializable so the whole graph can be serialized. Fence keeps its shape as raw JSON text
 * and decodes it on each read into rings of Coordinate points. latLng builds on that decoding to
 * give one map anchor point.
 */
package com.zenrebex.Energy.battery.bean

import com.amap.api.maps.model.LatLng
import com.drake.net.reflect.TypeToken
import com.example.scaffolding.util.gson.GsonUtils
import java.io.Serializable

/**
 * The three parts are separate objects; nothing here checks that their ids match.
 */
data class GeoFenceBean(
    var fence: Fence,
    var fenceRule: FenceRule,
    var rule: Rule
) : Serializable {
    data class Fence(
        var coordinate: String? = null,
        var createBy: Any? = null,
        var createTime: String,
        var createTimeString: String,
        var dept: Any? = null,
        var deptID: Long,
        var fenceName: String,
        var fenceNote: Any? = null,
        var fenceType: Long,
        var id: Long,
        var ipStr: Any? = null,
        var isDel: Long,
        var markers: Any? = null,
        var modifyBy: Any? = null,
        var modifyTime: String,
        var modifyTimeString: String,
        var radius: Long
    ) : Serializable {
        // Parses the JSON coordinate string into a list of coordinate rings, or null when there
        // is no string
        val coordinate_2: List<List<Coordinate>>?
            get() {
                // Each read parses again with no caching, so latLng pays the same cost; the
                // anonymous TypeToken subclass keeps the nested List type so elements become
                // Coordinate objects.
                return GsonUtils.gson
                    .fromJson(
                        coordinate,
                        object : TypeToken<List<List<Coordinate>>>() {}.type
                    )
            }

        // First point of the first ring, or null when it is missing
        val latLng: LatLng?
            get() {
                // Safe calls only cover nulls; an empty outer or inner list makes get(0) throw.
                // For "[[{"lat":30.1,"lng":120.2}]]" this yields LatLng(30.1, 120.2).
                return coordinate_2?.get(0)?.get(0)?.let {
                    LatLng(it.lat, it.lng)
                }
            }
    }

    /**
     * Property names must match the JSON keys lat and lng for parsing to fill them.
     */
    data class Coordinate(
        var lat: Double,
        var lng: Double
    ) : Serializable

    /**
     * Unlike Fence, coordinate here is already typed as point rings, so no string decoding is
     * involved.
     */
    data class FenceRule(
        var coordinate: List<List<Coordinate>>? = null,
        var createBy: Any? = null,
        var createTime: String,
        var createTimeString: String,
        var endTime: String? = null,
        var fenceID: Long,
        var fenceInfo: Any? = null,
        var fenceRuleID: Long,
        var fenceStatus: Long,
        var fenceType: Any? = null,
        var id: Long,
        var ipStr: Any? = null,
        var isDel: Long,
        var modifyBy: Any? = null,
        var modifyTime: String,
        var modifyTimeString: String,
        var radius: Any? = null,
        var startTime: String? = null,
        var triggerType: Long,
        var triggerTypeCodes: Any? = null
    ) : Serializable

    /**
     * Fields typed Any? accept whatever value shape the parser produces.
     */
    data class Rule(
        var createBy: Any? = null,
        var createTime: String,
        var createTimeString: String,
        var currentRuleName: Any? = null,
        var dept: Any? = null,
        var deptID: Long,
        var electronicFenceRules: Any? = null,
        var electronicFences: Any? = null,
        var id: Long,
        var ipStr: Any? = null,
        var isDel: Long,
        var isNotRuleName: Any? = null,
        var modifyBy: Any? = null,
        var modifyTime: String,
        var modifyTimeString: String,
        var ruleName: String,
        var ruleNote: Any? = null
    ) : Serializable
}
