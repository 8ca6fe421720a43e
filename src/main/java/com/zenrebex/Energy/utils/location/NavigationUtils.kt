/*
 * Frames an AMap camera around geofences, battery positions or arbitrary points. It also detects
 * which of three third-party map apps are installed, converts coordinates between the systems the
 * method names call BD09 and GCJ02, and hands a route to the chosen app through a URI intent.
 * Camera helpers gather points into a LatLngBounds.Builder and animate the camera with padding
 * read from dp resources. Navigation runs from go or openMap to goMap, which checks that the app
 * is installed, then calls that app's open method; each open method builds a scheme URI, pins the
 * intent to the app's package and starts it. Only the Baidu path converts coordinates first, and
 * installation is queried through MyApp.context on every check, with no caching.
 */
package com.zenrebex.Energy.utils.location

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.zenrebex.Energy.MyApp
import com.zenrebex.Energy.R
import com.zenrebex.Energy.battery.BatteryManager
import com.zenrebex.Energy.battery.bean.GeoFenceBean
import com.example.scaffolding.util.ToastUtil
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object NavigationUtils {

    val PN_GAODE_MAP = "com.autonavi.minimap"// 高德地图包名
    val PN_BAIDU_MAP = "com.baidu.BaiduMap"// 百度地图包名
    val PN_TENCENT_MAP = "com.tencent.map"// 腾讯地图包名

    /**
     * Accepts two opposite corners in either order and sorts each axis, so the southwest corner
     * gets the smaller latitude and longitude; e.g. (31,121) and (30,122) give southwest (30,121)
     * and northeast (31,122). It never returns null despite the nullable return type.
     */
    fun createBounds(lat1: Double, lng1: Double, lat2: Double, lng2: Double): LatLngBounds? {
        val leftLat: Double
        val rightLat: Double
        if (lat1 >= lat2) {
            leftLat = lat1
            rightLat = lat2
        } else {
            leftLat = lat2
            rightLat = lat1
        }
        val topLng: Double
        val bottomLng: Double
        if (lng1 >= lng2) {
            topLng = lng1
            bottomLng = lng2
        } else {
            topLng = lng2
            bottomLng = lng1
        }
        val northeast = LatLng(leftLat, topLng)
        val southwest = LatLng(rightLat, bottomLng)
        return LatLngBounds(southwest, northeast)
    }

    /**
     * 检测高德地图是否安装 true-已安装，false-未安装
     */
    val isGdMapInstalled: Boolean
        get() = isInstallPackage(PN_GAODE_MAP)

    /**
     * 移动到圆心 latLng圆心 radius半径 latlng要包含的点（如果为空则不包含）
     */
    fun move2Circle(
        context: Context,
        aMap: AMap,
        latLng: LatLng,
        radius: Int,
        vararg latlng: LatLng? ) {
        // Uses the dp_30 dimension, converted to whole pixels, for all four paddings.
        move2Circle(aMap, latLng, radius, context.resources.getDimension(R.dimen.dp_30).toInt(),
          context.resources.getDimension(R.dimen.dp_30).toInt(), context.resources.getDimension(R.dimen.dp_30).toInt(),
          context.resources.getDimension(R.dimen.dp_30).toInt(), *latlng)
    }

    /**
     * 移动到圆心 latLng圆心 radius半径 latlng要包含的点（如果为空则不包含）
     */
    fun move2Circle(
        aMap: AMap,
        latLng: LatLng?,
        radius: Int?,
        left: Int,
        right: Int,
        top: Int,
        bottom: Int,
        vararg latlng: LatLng? ) {
        val bounds = LatLngBounds.Builder()
        // Builds four points north, south, east and west of the centre at radius metres; e.g.
        // radius 100 gives ±0.000899° latitude and ±0.001141° longitude. When the centre or the
        // radius is null, no circle points are added, and the centre itself is never included on
        // its own.
        var latlngs: MutableList<LatLng> = if (latLng != null && radius != null) {
            mutableListOf(
              LatLng(latLng.latitude + radius * 8.99e-6, latLng.longitude),
              LatLng(latLng.latitude - radius * 8.99e-6, latLng.longitude),
              LatLng(latLng.latitude, latLng.longitude + radius * 1.141e-5),
              LatLng(latLng.latitude, latLng.longitude - radius * 1.141e-5)
            )
        } else {
            ArrayList()
        }
        for (point in latlng) {
            // Null entries among the extra points are skipped.
            point?.let { latlngs.add(it) }
        }
        for (point in latlngs) {
            bounds.include(point)
        }
        // Padding goes to newLatLngBoundsRect in left, right, top, bottom order, and build() needs
        // at least one included point.
        aMap.animateCamera(
          CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), left, right, top, bottom)
        )// 半径（米）换算为经纬度偏移：纬度每米约8.99e-6度
        // 经度每米约1.141e-5度
    }

    /**
     * 移动到最佳视图
     */
    fun moveMap(context: Context, aMap: AMap, vararg latlng: LatLng) {
        // Frames every given point with dp_30 padding on each side; calling with no points leaves
        // the builder empty.
        val bounds = LatLngBounds.Builder()
        for (point in latlng) {
            bounds.include(point)
        }
        aMap.animateCamera(
          CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), context.resources.getDimension(R.dimen.dp_30).toInt(),
            context.resources.getDimension(R.dimen.dp_30).toInt(), context.resources.getDimension(R.dimen.dp_30).toInt(),
            context.resources.getDimension(R.dimen.dp_30).toInt()
          )
        )
    }

    /**
     * 移动到周围
     */
    fun moveCircleWithBattery(context: Context, aMap: AMap, geoFence: GeoFenceBean?) {
        // Takes the first point of the first coordinate list as the circle centre; the safe calls
        // stop at null, but an empty list throws on get(0).
        val latlng = geoFence?.fence?.coordinate_2?.get(0)?.get(0)?.let{ LatLng(it.lat, it.lng) }
        val radius = geoFence?.fence?.radius?.toInt()
        // Reads the battery position from the shared BatteryManager.batteryRealTimeBean and uses
        // it only when both latitude and longitude are set.
        val batteryLatlng =  BatteryManager.batteryRealTimeBean?.let{
            if (it.latitudeGC != null && it.longitudeGC != null) {
                LatLng( it.latitudeGC!!, it.longitudeGC!!)
            } else null
        }
        // Nothing to frame until the fence or the battery's position is known (an empty bounds cannot be built).
        if (latlng == null && batteryLatlng == null) return
        // Pads left and right with dp_30, top with dp_70 and bottom with dp_45; a null battery
        // point is skipped by move2Circle.
        move2Circle(aMap, latlng, radius, context.resources.getDimension(R.dimen.dp_30).toInt(),
          context.resources.getDimension(R.dimen.dp_30).toInt(), context.resources.getDimension(R.dimen.dp_70).toInt(),
          context.resources.getDimension(R.dimen.dp_45).toInt(), batteryLatlng)
    }

    /**
     * 检测百度地图是否安装 true-已安装，false-未安装
     */
    val isBaiduMapInstalled: Boolean
        get() = isInstallPackage(PN_BAIDU_MAP)

    /**
     * 检测腾讯地图是否安装 true-已安装，false-未安装
     */
    val isTencentMapInstalled: Boolean
        get() = isInstallPackage(PN_TENCENT_MAP)


    private fun isInstallPackage(packageName: String): Boolean {
        return isAppInstalled(packageName)
    }

    /**
     * 检测指定包名的程序是否已安装
     *
     * @param pkgName
     * @return true：已安装
     */
    fun isAppInstalled(pkgName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // packageInfo null and the result false.
            packageInfo = MyApp.context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    /**
     * 将bd_lat、bd_lon 转成gd_lat_lon.
     *
     * @param bd_lon
     * @param bd_lat
     * @return
     */
    fun bdToGaoDe(bd_lat: Double, bd_lon: Double): DoubleArray {
        // Removes the fixed offsets first, then adjusts the radius z and the angle theta with
        // small sine and cosine terms; index 0 holds z·cos(theta), taken from the longitude side,
        // and index 1 holds z·sin(theta).
        val gd_lat_lon = DoubleArray(2)
        val PI = 3.14159265358979324 * 3000.0 / 180.0
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI)
        val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI)
        gd_lat_lon[0] = z * Math.cos(theta)
        gd_lat_lon[1] = z * Math.sin(theta)
        return gd_lat_lon
    }


    /**
     * 将gd_lon、gd_lat 转为bd_lat_lon
     *
     * @param gd_lon
     * @param gd_lat
     * @return
     */
    private fun gaoDeToBaidu(gd_lon: Double, gd_lat: Double): DoubleArray {
        val bd_lat_lon = DoubleArray(2)
        val PI = 3.14159265358979324 * 3000.0 / 180.0
        val x = gd_lon
        val y = gd_lat
        // Uses the same forward formula as GCJ02ToBD09 but takes longitude first, and returns
        // longitude at index 0 and latitude at index 1, the order openBaiDuNavi reads back.
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI)
        val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI)
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006
        return bd_lat_lon
    }


    // 百度转高德经纬度
    fun BD09ToGCJ02(latLng: LatLng): LatLng {
        // Reverses GCJ02ToBD09's steps: it subtracts the fixed offsets, then subtracts the
        // perturbation terms. Those terms are computed from the shifted input, so a round trip
        // lands close to the start point but not exactly on it.
        val x_pi = 3.14159265358979324 * 3000.0 / 180.0
        val x = latLng.longitude - 0.0065
        val y = latLng.latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi)
        val theta = atan2(y, x) - 0.000003 * cos(x * x_pi)
        val gg_lat = z * sin(theta)
        val gg_lng = z * cos(theta)
        return LatLng(gg_lat, gg_lng)
    }

    // 高德转百度经纬度
    fun GCJ02ToBD09(latLng: LatLng): LatLng {
        val x_pi = 3.14159265358979324 * 3000.0 / 180.0
        // The perturbation terms use the input coordinates, and the fixed offsets are added last.
        val z = sqrt(latLng.longitude * latLng.longitude + latLng.latitude * latLng.latitude) + 0.00002 * sin(
          latLng.latitude * x_pi)
        val theta = atan2(latLng.latitude, latLng.longitude) + 0.000003 * cos(latLng.longitude * x_pi)
        val bd_lat = z * sin(theta) + 0.006
        val bd_lng = z * cos(theta) + 0.0065
        return LatLng(bd_lat, bd_lng)
    }


    /** 调用高德地图实现路线规划
     * @param slat 起点纬度
     * @param slon 起点经度
     * @param sname 起点名称
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称
     */
    fun openGaoDeNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        val uriString: String

        //sourceApplication说明此方法来源信息
        // t参数说明出行方式：t = 0（驾车）= 1（公交）= 2（步行）= 3（导航） = 4（地铁）= 5（公交导航）
        val url = StringBuilder("amapuri://route/plan?sourceApplication=APP_NAME_PLACEHOLDER&t=0")

        //起点可不填。起点为我的位置或在地图选择
        if (slat != 0.0) {
            url.append("&sname=").append(sname).append("&slat=").append(slat)
              .append("&slon=").append(slon)
        }
        // Only the destination name is URI-encoded; the start name is appended raw.
        url.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=")
          .append(Uri.encode(dname)).append("&dev=0").append("&t=2")
        uriString = url.toString()

        // Pinning the package means only that app handles the URI; goMap checks installation first
        // because startActivity throws when no activity matches.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(PN_GAODE_MAP)
        intent.data = Uri.parse(uriString)
        context.startActivity(intent)
    }

    /** 调用腾讯地图实现路线规划
     * @param slat 起点纬度
     * @param slon 起点经度
     * @param sname 起点名称
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称
     */
    fun openTencentMap(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        // Tencent takes GCJ-02 coordinates as Gaode does, so start and destination are sent unchanged.
        val uriString: String?
        // referer: 来源
        // policy:	0：较快捷 1：无高速 2：距离
        val url = StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=APP_KEY_PLACEHOLDER")
        // Follows the same rule as the Gaode call: a start latitude of 0.0 leaves out from and
        // fromcoord.
        if (slat != 0.0) {
            url.append("&from=").append(sname).append("&fromcoord=").append(slat).append(",")
              .append(slon)
        }
        url.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",")
          .append(dlon)
        uriString = url.toString()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(PN_TENCENT_MAP)
        intent.data = Uri.parse(uriString)
        context.startActivity(intent)
    }

    /** 调用百度地图实现路线规划
     * @param slat 起点纬度
     * @param slon 起点经度
     * @param sname 起点名称
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称
     */
    fun openBaiDuNavi(context: Context, slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) {
        //坐标转化
        var dlat = dlat
        var dlon = dlon
        // Converts the destination with gaoDeToBaidu before use: index 1 becomes the latitude and
        // index 0 the longitude.
        val toPois = gaoDeToBaidu(dlon, dlat)
        dlat = toPois[1]
        dlon = toPois[0]
        val uriString: String?
        // 若不传入起点则默认从我的位置出发
        // origin=latlng:纬度,经度|name:名称
        val url = StringBuilder("baidumap://map/direction?mode=walking&mode=driving&")
        // Converts the start the same way only when one is supplied, and sends it as
        // origin=latlng:lat,lon|name:...
        if (slat != 0.0) {
            val fromPois = gaoDeToBaidu(slon, slat)
            val tlat = fromPois[1]
            val tlon = fromPois[0]
            url.append("origin=latlng:").append(tlat).append(",").append(tlon)
              .append("|name:").append(sname)
        }
        url.append("&destination=latlng:").append(dlat).append(",").append(dlon)
          .append("|name:").append(Uri.encode(dname))
        uriString = url.toString()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage(PN_BAIDU_MAP)
        intent.data = Uri.parse(uriString)
        context.startActivity(intent)
    }



    /**
     * Lists installed apps in the fixed order Gaode, Baidu, Tencent and always opens position 0,
     * so the first installed app in that order wins. With none installed, only a toast is shown.
     */
    fun go(context: Context,s: DealerBean, view: View?) {
        val list: MutableList<String> = ArrayList()
        if (isGdMapInstalled) {
            list.add("高德地图")
        }
        if (isBaiduMapInstalled) {
            list.add("百度地图")
        }
        if (isTencentMapInstalled) {
            list.add("腾讯地图")
        }
        if (list.size == 0){
            ToastUtil.show(context, "暂无支持导航")
            return
        }
        goMap(context, list, s,  0)
    }

    /**
     * Position indexes a fixed list (0 Tencent, 1 Baidu, 2 Gaode), and any other value throws
     * IndexOutOfBoundsException in goMap. Installation is not checked here; goMap checks it.
     */
    fun openMap(  context: Context,s: DealerBean,position:Int ) {
        val list: MutableList<String> = ArrayList()
        list.add("腾讯地图")
        list.add("百度地图")
        list.add("高德地图")
        goMap(context, list, s,  position)
    }

    /** 按所选地图跳转导航 */
    private fun goMap(context: Context, list: List<String>, s: DealerBean, position:Int) {
        if (list[position] == "高德地图") {
            //高德
            if (!isGdMapInstalled) {
                ToastUtil.show(context, "请安装高德地图")
                return
            }
            //高德地图调转携带从我的位置至终点   slat起点纬度 slon起点经度 sname起点名    dlat终点纬度 dlon终点经度 dname终点名称
            openGaoDeNavi(context, 0.0, 0.0, s.dealerName, s.latitude!!.toDouble(), s.longitude!!.toDouble(), s.address)
        } else if (list[position] == "百度地图") {
            //百度地图
            if (!isBaiduMapInstalled) {
                ToastUtil.show(context, "请安装百度地图")
                return
            }
            // Only the Baidu branch catches exceptions, which are logged and otherwise ignored;
            // failures in the other branches reach the caller.
            try {
                //百度地图调转携带从我的位置  slat起点纬度 slon起点经度 sname起点名    dlat终点纬度 dlon终点经度 dname终点名称
                openBaiDuNavi(context, 0.0, 0.0, s.dealerName, s.latitude!!.toDouble(), s.longitude!!.toDouble(), s.address)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (list[position] == "腾讯地图") {
            //腾讯地图
            if (!isTencentMapInstalled) {
                ToastUtil.show(context, "请安装腾讯地图")
                return
            }
            //腾讯地图调转携带从我的位置至终点   slat起点纬度 slon起点经度 sname起点名    dlat终点纬度 dlon终点经度 dname终点名称
            openTencentMap(context, 0.0, 0.0, s.dealerName, s.latitude!!.toDouble(), s.longitude!!.toDouble(), s.address)
        }
    }

}
