/*
 * Shows sales or after-sales outlets for one city as map markers and as a list, with a detail card
 * for the chosen outlet. loadData opens the progress dialog and calls getCitys, which fills
 * cityList. Then initLocationCitys asks for location permission and gets a location if it can.
 * checkAndLoadPoint turns that location into provinceId/cityId, updates the city label and calls
 * loadPointList, which fills the list, replaces the markers and fits the camera. Picking a row or
 * marker slides the panel and shows the detail card, and the city picker sets new ids and reloads.
 * The type extra, the ids, cityList and the measured panel heights are state shared across these
 * steps.
 */
package com.zenrebex.Energy.homepage.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.zenrebex.Energy.R
import com.zenrebex.Energy.custom.dialog.CustomDialog
import com.zenrebex.Energy.custom.view.EmptView
import com.zenrebex.Energy.databinding.ActivitySalesNetworkBinding
import com.zenrebex.Energy.databinding.ItemSalesNetworkBinding
import com.zenrebex.Energy.homepage.bean.CitysBean
import com.zenrebex.Energy.homepage.bean.NetworkPointBean
import com.zenrebex.Energy.network.BaseListBean
import com.zenrebex.Energy.utils.location.DealerBean
import com.zenrebex.Energy.utils.location.LocationUtils
import com.zenrebex.Energy.utils.location.NavigationPopupWindowUtil
import com.zenrebex.Energy.utils.location.NavigationUtils
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.utils.scopeNetLife
import com.example.scaffolding.base.adapter.EasyAdapter
import com.example.scaffolding.base.adapter.EasyAdapterConvert
import com.example.scaffolding.base.adapter.VBViewHolder
import com.example.scaffolding.ext.clickWithTrigger
import com.example.scaffolding.ext.toast
import com.example.scaffolding.ui.richtext.SpanUtils
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SalesNetworkActivity : BaseSalesNetworkActivity<ActivitySalesNetworkBinding>() {
    /**
     * provinceId and cityId start at -1 and are sent as query parameters by loadPointList.
     * checkLocationName2Id sets them, and so does the city picker's listener.
     */
    var provinceId = -1
    var cityId = -1
    /**
     * Holds provinces, each with a nullable cityChildren list, as returned by outlets/existCity.
     * getCitys clears and refills it on every call. While it is empty, showAddressPicker does
     * nothing and the ids keep their old values.
     */
    var cityList = mutableListOf<CitysBean>()


    override fun getMapView(): MapView {
        return binding.mapview
    }

    /**
     * Assigned in dynamicUI. It must be set before initLocationCitys calls getLocation.
     */
    lateinit var locationUtils: LocationUtils
    /**
     * Holds the last location passed to the locationUtils callback. It may be null. In that case
     * checkAndLoadPoint passes the text "null" as both names, and the first-city fallback is used.
     */
    var aMapLocation: AMapLocation? = null

    /**
     * Read from the "type" extra and defaults to TYPE_SALES. It picks the title and marker icons,
     * and it is sent as the "type" parameter of both requests.
     */
    var type = 0

    override fun getTitleName() = "销售网点"

    /**
     * Requires a NetworkPointBean with both coordinates set. Any other object fails the cast, and
     * a null latitude or longitude throws at the !! operator.
     */
    override fun getLatLng(any: Any): LatLng {
        val networkPointBean = any as NetworkPointBean
        return LatLng(networkPointBean.outletsLatitude!!, networkPointBean.outletsLongitude!!)
    }

    /**
     * Both heights stay 0 until the posted runnables in dynamicUI run after layout. translate
     * slides the panel by listHeight minus detailHeight.
     */
    var listHeight = 0
    var detailHeight = 0

    var progressDialog: Dialog? = null

    override fun dynamicUI() {
        binding.flSalesNetworkInfo.post {
            listHeight = binding.flSalesNetworkInfo.height
        }
        binding.llSalesNetworkDetail.post {
            detailHeight = binding.llSalesNetworkDetail.height
        }
        // One dialog instance is shared by the whole loading chain. Several branches dismiss it,
        // so every path that ends the chain closes it.
        progressDialog = NetConfig.dialogFactory.onCreate(this)
        locationUtils = LocationUtils()
        // Any extra value other than TYPE_AFTER_SALES gets the sales title.
        type = intent.getIntExtra("type", TYPE_SALES)
        tvTitlebarTitle.text = when (type) {
            TYPE_SALES -> "销售网点"
            TYPE_AFTER_SALES -> "售后网点"
            else -> "销售网点"
        }
        initAdapter()
    }

    fun initAdapter() {
        binding.rvSalesNetwork.setLayoutManager(LinearLayoutManager(context))
        binding.rvSalesNetwork.setAdapter(mAdapter)
        // itemFindMarker may already open the detail card through onSelectedMarker. showDetail
        // still runs here whether or not a marker matched the row.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            itemFindMarker(mAdapter.getItem(position))
            showDetail(mAdapter.getItem(position))
        }
        mAdapter.setEmptyView(EmptView.getListEmpt(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    fun move2AllMarker(list: List<NetworkPointBean>) {

        // The bounds cover every point in the list. Padding is 30dp left and right, 120dp top and
        // 190dp bottom, so markers stay clear of the overlaid title area and list panel.
        val builder = LatLngBounds.Builder()
        for (item in list) {
            val latLng = getLatLng(item)
            builder.include(latLng)
        }
        aMap.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                resources.getDimension(R.dimen.dp_30).toInt(),
                resources.getDimension(R.dimen.dp_30).toInt(),
                resources.getDimension(R.dimen.dp_120).toInt(),
                resources.getDimension(R.dimen.dp_190).toInt()
            )

        )
        // Each call builds a new scope on the shared job, so cancelling the job in onDestroy also
        // cancels any pending zoom step.
        scope = CoroutineScope(job)
        scope?.launch(Dispatchers.Main) {
            // Waits 100 ms for the bounds move to settle, then zooms out to 11 if the camera ended
            // up closer. For example, a single outlet gives a one-point bounds box and a very high
            // zoom, which this clamps to 11.
            delay(100)
            if (aMap.cameraPosition.zoom > 11) {
                aMap.animateCamera(CameraUpdateFactory.zoomTo(11f))//设置默认的地图zoom
            }
        }

    }


    var scope: CoroutineScope? = null
    var job: Job = Job()
    val mAdapter = EasyAdapter(ItemSalesNetworkBinding::class.java, object :
        EasyAdapterConvert<ItemSalesNetworkBinding, NetworkPointBean> {
        override fun convert(
            holder: VBViewHolder<ItemSalesNetworkBinding>,
            item: NetworkPointBean
        ) {
            // Each row's navigation button uses that row's own outlet coordinates.
            holder.vb.btNavi.clickWithTrigger {
                toNavi(getLatLng(item))
            }
            holder.vb.tvName.text = item.outletsName
            holder.vb.tvAdress.text = item.outletsAddr
            SpanUtils.with(holder.vb.tvWorktime)
                .append("营业时间：")
                .append("${item.openingHoursBegin}-${item.openingHoursEnd}")
                .setForegroundColor(Color.parseColor("#FF666666"))
                .create()
            // Only the phone number part is a click span. Confirming the dialog starts
            // ACTION_DIAL, which opens the dialer with the number filled in rather than placing
            // the call. The first lambda passed to buildNormal is empty, so cancelling does
            // nothing.
            SpanUtils.with(holder.vb.tvPhone)
                .append("服务热线：")
                .append("${item.outletsContactPhone}")
                .setClickSpan(Color.parseColor("#FFECC52A"),false){
                    CustomDialog.buildNormal(
                        context,
                        "是否跳转到拨号页？",
                        {},
                        {
                            startActivity(
                                Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:${item.outletsContactPhone}")
                                )
                            )
                        }).show()
                }
                .setBold()
                .create()
        }

    }
    )

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops a delayed zoom from running after the activity is gone.
        job.cancel()
    }

    override fun getNorIcon(): Int {
        // Any type other than TYPE_AFTER_SALES falls back to the sales icons, matching the title
        // choice in dynamicUI.
        return when (type) {
            TYPE_AFTER_SALES -> R.mipmap.icon_after_sales_nor
            TYPE_SALES -> R.mipmap.icon_sales_network_nor
            else -> R.mipmap.icon_sales_network_nor
        }

    }
    override fun getSelIcon(): Int {
        return when (type) {
            TYPE_AFTER_SALES -> R.mipmap.icon_after_sales_sel
            TYPE_SALES -> R.mipmap.icon_sales_network_sel
            else -> R.mipmap.icon_sales_network_sel
        }
    }

    /**
     * 选中了那个Marker
     */
    fun itemFindMarker(any: Any) {
        // Markers are matched to the item with equals on the object attached to each marker. The
        // first match is selected and centred on the camera. If no marker matches, nothing
        // happens.
        markerList.forEach {
            val markerObject = it.`object`
            if (markerObject == any) {
                onSelectedMarker(it, any)
                aMap.animateCamera(CameraUpdateFactory.newLatLng(getLatLng(any)))
                return
            }
        }
    }

    override fun onSelectedMarker(marker: Marker, any: Any) {
        // Runs the base class selection first, then opens the detail card, so tapping a marker and
        // tapping a row both end in showDetail.
        super.onSelectedMarker(marker, any)
        showDetail(any)
    }

    fun translate(isShowDetail: Boolean) {
        // Showing moves the panel down by the height difference; hiding reverses it. For example,
        // with listHeight 800 and detailHeight 300, showing animates from 0 to 500 px and hiding
        // animates from 500 back to 0.
        val starty: Int = if (isShowDetail) {
            0
        } else {
            listHeight - detailHeight
        }
        val endy: Int = if (isShowDetail) {
            listHeight - detailHeight
        } else {
            0
        }
        val animation =
            TranslateAnimation(0f, 0f, starty.toFloat(), endy.toFloat())
        animation.duration = 300
        // fillAfter keeps the drawn position at the end offset until onAnimationEnd moves the real
        // view there.
        animation.fillAfter = true
        animation.repeatCount = 0
        binding.flSalesNetworkInfo.startAnimation(animation)
        // 监听动画
        animation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val left: Int = binding.flSalesNetworkInfo.left
                // When showing, the view is laid out endy pixels below its current top. When
                // hiding, it is laid out at its current top with no offset.
                val top: Int = if (isShowDetail) {
                    binding.flSalesNetworkInfo.top + endy
                } else {
                    binding.flSalesNetworkInfo.top
                }
                val width: Int = binding.flSalesNetworkInfo.width
                val height: Int = binding.flSalesNetworkInfo.height
                // A TranslateAnimation only shifts the drawing. The animation is cleared before
                // layout so the kept end transform is not added on top of the new real position.
                binding.flSalesNetworkInfo.clearAnimation()
                binding.flSalesNetworkInfo.layout(left, top, left + width, top + height)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun showDetail(any: Any) {
        // The slide starts before the card contents are filled in. Each call rebinds the
        // navigation button, text fields and phone action to the given outlet.
        translate(true)
        any as NetworkPointBean
        binding.llSalesNetworkDetail.visibility = View.VISIBLE
        binding.rvSalesNetwork.visibility = View.GONE
        binding.itemDetail.btNavi.clickWithTrigger {
            toNavi(getLatLng(any))

        }
        binding.itemDetail.tvName.text = any.outletsName
        binding.itemDetail.tvAdress.text = any.outletsAddr
        SpanUtils.with(binding.itemDetail.tvWorktime)
            .append("营业时间：")
            .append("${any.openingHoursBegin}-${any.openingHoursEnd}")
            .setForegroundColor(Color.parseColor("#FF666666"))
            .create()
        SpanUtils.with(binding.itemDetail.tvPhone)
            .append("服务热线：")
            .append("${any.outletsContactPhone}")
            .setForegroundColor(Color.parseColor("#FFECC52A"))
            .setBold()
            .create()
        // In the detail card the whole phone TextView is clickable, while in list rows only the
        // number span is. Both paths show the same confirmation dialog before opening the dialer.
        binding.itemDetail.tvPhone.clickWithTrigger {
                CustomDialog.buildNormal(
                    context,
                    "是否跳转到拨号页？",
                    {},
                    {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:${any.outletsContactPhone}")
                            )
                        )
                    }).show()
        }
        // The "all outlets" text returns to the list view through onUnSelectMarker.
        binding.tvAllSalesNetork.clickWithTrigger {
            onUnSelectMarker()
        }
    }

    override fun onUnSelectMarker() {
        super.onUnSelectMarker()
        // The detail card is made INVISIBLE rather than GONE, so it keeps its layout space while
        // the list shows again.
        binding.llSalesNetworkDetail.visibility = View.INVISIBLE
        binding.rvSalesNetwork.visibility = View.VISIBLE
        translate(false)
    }

    fun toNavi(latLng: LatLng) {
        // The popup reports choice 1, 2 or 3, which maps to openMap modes 2, 1 and 0. Any other
        // value does nothing. The DealerBean carries only coordinates, as strings, with an empty
        // name and address.
        NavigationPopupWindowUtil.show(binding.root) {
            val dealerBean = DealerBean(
                "", longitude = latLng.longitude.toString(),
                latitude = latLng.latitude.toString(), address = ""
            )
            when (it) {
                1 -> NavigationUtils.openMap(
                    this@SalesNetworkActivity,
                    dealerBean,
                    2
                )

                2 -> NavigationUtils.openMap(
                    this@SalesNetworkActivity,
                    dealerBean,
                    1
                )

                3 -> NavigationUtils.openMap(
                    this@SalesNetworkActivity,
                    dealerBean,
                    0
                )

            }


        }
    }

    fun getCitys() {
        // scopeNetLife ties the request to the activity lifecycle. initLocationCitys runs only
        // after the city list has been replaced, so location matching always sees the fresh list.
        scopeNetLife {
            val resp = Get<BaseListBean<CitysBean>>("outlets/existCity") {
                param("type", type)
            }.await()
            cityList.clear()
            cityList.addAll(resp.data)

            initLocationCitys()
        }.catch {
            progressDialog?.dismiss()
            // Falls back to the cause's message when the exception message is null or empty. If
            // there is no cause, the toast text is "null".
            toast(this@SalesNetworkActivity, if (it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message)
        }
    }

    override fun initClick() {
        // Opening the picker needs a loaded cityList; with an empty list the click has no effect.
        binding.clCity.clickWithTrigger {
            showAddressPicker()
        }
    }

    /**
     * 定位和城市列表都获取到后触发
     */
    fun checkAndLoadPoint() {
        // The loading dialog shown in loadData is closed here, in the refused-permission branch,
        // when the city list fails, and in loadPointList's finally.
        progressDialog?.dismiss()
        // With no location, both names become the text "null". That text matches no city name, so
        // the first-city fallback applies.
        checkLocationName2Id(
            aMapLocation?.province.toString(),
            aMapLocation?.city.toString()
        )
        showSelectedWithId()
        loadPointList()
    }

    fun initLocationCitys() {
        getLocationPermission {
            if (it) {
                // Both callbacks end in checkAndLoadPoint, so the outlets load whether or not a
                // location was obtained.
                locationUtils.getLocation(context, block = {
                    aMapLocation = it
                    if (cityList.isEmpty() && it != null) {
                        // The camera moves to the user only when no city has outlets. Otherwise
                        // move2AllMarker sets the view after loading.
                        aMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(it.latitude, it.longitude),
                                11f
                            )
                        )
                    }
                    checkAndLoadPoint()
                }, nopermission = {
                    toast(this, "请授予定位权限")
                    checkAndLoadPoint()
                })
            } else {
                // On refusal, empty names are passed, so checkLocationName2Id picks the first
                // available city.
                progressDialog?.dismiss()
                checkLocationName2Id(
                    "",
                    ""
                )
                showSelectedWithId()
                loadPointList()
            }
        }

    }

    /**
     * Already granted calls back true at once. Otherwise an explanation dialog is shown first, and
     * the system request runs only if the user confirms. Cancelling that dialog calls back
     * false.
     */
    fun getLocationPermission(func: (Boolean) -> Unit) {

        // isOpenPermissions returns a Boolean, and run branches on it.
        isOpenPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).run {
            if (this) {
                func(true)
            } else {
                CustomDialog.buildNormal(
                    context,
                    "我们即将访问您的位置信息权限，用于根据您的所在位置进行网点检索",
                    { func(false) },
                    {
                        getPermission(arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )) {
                            if (it.isAllGranted)
                                func(true)
                            else
                                func(false)
                        }
                    }).show()
            }
        }
    }

    private  fun loadPointList() = scopeNetLife {
        val resp = Get<BaseListBean<NetworkPointBean>>("outlets/getList") {
            // Sends the current ids even when they are still -1 because no city was found.
            param("provinceId", provinceId)
            param("cityId", cityId)
            param("type", type)
        }.await()
        // A successful load always returns to list mode, discarding any open detail card.
        binding.rvSalesNetwork.visibility = View.VISIBLE
        binding.llSalesNetworkDetail.visibility = View.INVISIBLE
        mAdapter.setNewInstance(resp.data)
        mAdapter.setEmptyView(EmptView.getListEmpt(context))
        // The previous city's markers leave the map, so the markers match the rows.
        markerList.onEach { it.remove() }.clear()
        addMarkers(resp.data)
        move2AllMarker(resp.data)
    }.catch {
        val msg = if (it.message.isNullOrEmpty()) it.cause?.message.toString() else it.message
        toast(this@SalesNetworkActivity, msg)
        // A failed load swaps in the no-network empty view with the error message. The markers
        // from the previous load stay on the map.
        mAdapter.setEmptyView(EmptView.getNoNetEmpt(context, msg.toString()))
    }.finally {
        // The finally block closes the dialog whether the load succeeds or fails.
        progressDialog?.dismiss()
    }

    fun showSelectedWithId() {
        // The label is written only when both ids match an entry in cityList. Otherwise the
        // previous text stays. `?: continue` skips provinces whose cityChildren is null.
        for (province in cityList) {
            if (province.id == provinceId)
                for (city in province.cityChildren ?: continue) {
                    if (city.id == cityId) {
                        binding.tvCity.text = "${province.name},${city.name}"
                        return
                    }
                }
        }
    }

    fun showAddressPicker() {
        if (cityList.isEmpty()) {
            return
        } else {
            val address = AddressPicker(activity)
            // The loader hands entities straight to the receiver, built from cityList with ids as
            // codes, so the parser's empty result is never needed by this loader.
            val addressLoader = object : AddressLoader {
                override fun loadJson(receiver: AddressReceiver, parser: AddressParser) {
                    val provinces = arrayListOf<ProvinceEntity>()
                    cityList.forEach {
                        val province = ProvinceEntity()
                        province.code = it.id.toString()
                        province.name = it.name
                        val citys = arrayListOf<CityEntity>()
                        it.cityChildren?.forEach { city ->
                            val cityEntity = CityEntity()
                            cityEntity.code = city.id.toString()
                            cityEntity.name = city.name
                            citys.add(cityEntity)
                        }
                        province.cityList = citys
                        provinces.add(province)
                    }
                    receiver.onAddressReceived(provinces)
                }
            }
            val addressParser = object : AddressParser {
                override fun parseData(text: String): List<ProvinceEntity> {
                    return mutableListOf<ProvinceEntity>()
                }
            }
            address.setAddressMode(1)
            address.setAddressLoader(addressLoader, addressParser)
            address.setTitle("请选择所在地区")
            // The default selection comes from the "province,city" label. For example, a label
            // "Guangdong" splits into one part, so split[1] throws, the catch swallows it, and the
            // picker opens without a default.
            try {
                val split = binding.tvCity.text.toString().split(",")
                address.setDefaultValue(split[0], split[1], "")
            } catch (e: Exception) {
            }

            // Codes are ids written with toString, so parseInt gets the same ids back. The label
            // and the outlets then follow the picked city.
            address.setOnAddressPickedListener { province, city, _ ->
                provinceId = Integer.parseInt(province.code)
                cityId = Integer.parseInt(city.code);
                binding.tvCity.text = "${province.name},${city.name}"
                loadPointList()
            }
            address.show()
            // The county wheel and its label are hidden after show, leaving only province and city
            // choices visible.
            address.countyWheelView.visibility = View.GONE
            address.countyLabelView.visibility = View.GONE
        }
    }

    fun checkLocationName2Id(localProvince: String, localCity: String) {
        // Both province and city names must match exactly. For example, a location with province
        // "A" and city "B" picks the ids of the entry A with child B.
        for (province in cityList) {
            if (TextUtils.equals(localProvince, province.name))
                for (city in province.cityChildren ?: continue) {
                    if (TextUtils.equals(localCity, city.name)) {
                        cityId = city.id
                        provinceId = province.id
                        return
                    }
                }
        }
        // Fallback: forEach returns on its first element, so this picks the first city of the
        // first province with a non-empty children list. If no province has a city, the ids keep
        // their previous values, which are -1 at start.
        for (province in cityList) {
            province.cityChildren?.forEach {
                provinceId = province.id
                cityId = it.id
                return
            }
        }
    }

    override fun loadData() {
        // The dialog opened here is closed on each path of the chain: city failure, refused
        // permission, checkAndLoadPoint, or loadPointList's finally.
        progressDialog?.show()
        getCitys()
    }

    companion object {
        const val TYPE_SALES = 0
        const val TYPE_AFTER_SALES = 1
        /**
         * Puts the type under the "type" key read in dynamicUI. Passing TYPE_SALES or
         * TYPE_AFTER_SALES picks the matching titles and icons.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, SalesNetworkActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
