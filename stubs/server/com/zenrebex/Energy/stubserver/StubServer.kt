// Stands in for the app's backend (a server that commands batteries, which cannot be had here): a plain
// HTTP server on a free loopback port that answers every path the app requests under gateway/app/v1/ in
// the shapes its beans parse (network/BaseBean, BaseListBean: code/msg/data/rows/total, code 200), checks
// the sign header the app's NetManager adds, answers 401 for a missing or unknown token on protected paths,
// keeps the state the flows need and serves uploaded files, product images and the APK under files/.
// Seeded from catalogue.json beside this file: from the class path when it is there, otherwise read from
// the working directory (the project root). Tests read and set the state through the public members.
package com.zenrebex.Energy.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Runs an HTTP server on a loopback port inside the test process and answers requests under
 * gateway/app/v1/ from in-memory maps, which init fills from catalogue.json after replacing {root}
 * with this server's own address. Each request runs under a lock on the server object, so requests
 * change that state one at a time. Paths outside the base are served only from the files map,
 * under files/. Other requests pass through fields(), which merges the query and body into one
 * object, and then through answer(), which checks the sign header and, for paths not in PUBLIC,
 * the token before choosing a reply by path. Any Fail or other exception becomes a JSON body
 * carrying its code and message, while the HTTP status stays 200. Command paths store an
 * Instruction under a random srid, and polling getInstructionPerformStatus later settles it and
 * applies its effect to that battery's live state.
 */
class StubServer(catalogue: File = File(CATALOGUE)) : AutoCloseable {

    class User(val aid: Int, var identifier: String, var name: String?, var avatar: String? = null)

    /** A command by srid: answers "running" (1) for [pollsLeft] polls, then settles to [outcome] for good. */
    class Instruction(var pollsLeft: Int, val outcome: Int, val note: String, val settle: (Boolean) -> Unit) {
        var performStatus = 1
    }

    /** One request as it arrived: its headers, its merged query/form/JSON/multipart fields and file parts. */
    class Call(val path: String, val token: String?, val timestamp: String?, val sign: String?,
               val params: JsonObject, val files: Map<String, Pair<String, ByteArray>>)

    private class Fail(val code: Int, msg: String) : Exception(msg)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val root = "http://${http.address.address.hostAddress}:${http.address.port}/"
    val baseUrl = root + BASE

    val users = LinkedHashMap<Int, User>()
    val tokens = HashMap<String, Int>()                       // token -> aid
    val codes = HashMap<String, String>()                     // phone -> last code sent
    val oneTokens = HashMap<String, String>()                 // operator token -> the number it stands for
    val batteries = LinkedHashMap<String, JsonObject>()       // catalogue: batteryCode -> BatteryDetailBean
    val bindings = HashMap<Int, MutableList<JsonObject>>()    // aid -> {batteryCode, comments, vehicleModelName}, default first
    val live = HashMap<String, JsonObject>()                  // batteryCode -> BatteryRealTimeBean
    val instructions = LinkedHashMap<String, Instruction>()
    var outcome = 0                                           // how the next commands settle: 0 success, 2 failure
    var failNote = "指令执行失败"
    var pollsToSettle = 1
    val appointments = HashMap<String, JsonObject>()          // batteryCode -> AppointHeatingBean
    val heatingHistory = HashMap<String, MutableList<JsonObject>>()
    val fences = HashMap<String, JsonObject>()                // batteryCode -> GeoFenceBean
    val messages = HashMap<Int, MutableList<JsonObject>>()    // aid -> MsgBean, newest first
    val files = HashMap<String, ByteArray>()
    val faultReports = mutableListOf<JsonObject>()
    val calls = mutableListOf<Call>()
    val regions: List<JsonObject>
    val outlets: List<JsonObject>
    val vehicleModels: List<JsonObject>
    val products: List<JsonObject>
    var version: JsonObject
    private val welcome: List<JsonObject>
    private var seq = 10000

    init {
        val text = (javaClass.getResourceAsStream("catalogue.json")?.use { it.readBytes() } ?: catalogue.readBytes())
        val c = JsonParser.parseString(String(text, Charsets.UTF_8).replace("{root}", root)).asJsonObject
        fun list(k: String) = c.getAsJsonArray(k).map { it.asJsonObject }
        val defaults = c.getAsJsonObject("batteryDefaults")
        for (b in list("batteries")) {
            val code = b.str("batteryCode")!!
            val state = b.remove("live").asJsonObject
            val cells = state.remove("cells").asJsonArray.map { it.asString }
            defaults.entrySet().forEach { (k, v) -> if (!b.has(k)) b.add(k, v) }
            val resistance = b.remove("cellInternalResistance")
            b.add("batteryCellInfoList", gson.toJsonTree(cells.mapIndexed { i, v ->
                obj("batteryCellCode" to "$code-${i + 1}", "batteryCellNum" to "${i + 1}", "batteryId" to b["id"],
                    "cellInternalResistance" to resistance, "cellOrder" to i + 1, "cellVoltage" to v, "id" to b["id"].asLong * 100 + i + 1)
            }))
            batteries[code] = b
            live[code] = state.apply {
                addProperty("batteryCode", code)
                addProperty("latitude", state["latitudeGC"].asString)
                addProperty("longitude", state["longitudeGC"].asString)
                addProperty("reportTime", now())
                add("batteryCellInfoList", gson.toJsonTree(cells.mapIndexed { i, v -> obj("batteryCellNum" to "${i + 1}", "cellVoltage" to v) }))
            }
        }
        regions = list("regions"); outlets = list("outlets"); vehicleModels = list("vehicleModels"); welcome = list("messages")
        products = list("products").onEach { p -> c.getAsJsonObject("productImages").entrySet().forEach { (k, v) -> p.add(k, v) } }
        version = c.getAsJsonObject("version")
        c.getAsJsonObject("images").entrySet().forEach { (name, colour) -> files[name] = png(Integer.decode(colour.asString)) }
        files[c["apk"].asString] = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("assets/version.txt")); it.write(version.toString().toByteArray()) }
        }.toByteArray()
        http.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        http.start()
    }

    override fun close() = http.stop(0)

    /** Creates the user on first sign-in and issues a fresh token of 32 characters. */
    fun signIn(phone: String): Pair<User, String> {
        val user = users.values.find { it.identifier == phone }
            ?: User(++seq, phone, "用户${phone.takeLast(4)}").also { u -> users[u.aid] = u; welcome.forEach { addMessage(u.aid, it) } }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.aid
        return user to token
    }

    /** Issues an operator token that stands for [phone], as the one-click sign-in's operator would. */
    fun issueOneToken(phone: String) = UUID.randomUUID().toString().also { oneTokens[it] = phone }

    fun bind(aid: Int, batteryCode: String, vehicleModel: String?) {
        if (batteries[batteryCode] == null) throw Fail(500, "未查询到该电池信息")
        if (bindings.values.any { l -> l.any { it.str("batteryCode") == batteryCode } }) throw Fail(500, "该电池已被绑定")
        bound(aid) += obj("batteryCode" to batteryCode, "comments" to "电池${batteryCode.takeLast(4)}", "vehicleModelName" to vehicleModel)
    }

    /** Adds a message (messageTitle, messageContent, msgType) for the user, unread, with a fresh id and taskId. */
    fun addMessage(aid: Int, message: JsonObject): JsonObject = message.deepCopy().apply {
        val id = ++seq
        addProperty("id", id); addProperty("taskId", "T$id"); addProperty("pushTime", now())
        addProperty("readStatus", 0); addProperty("readTime", "")
        messages.getOrPut(aid) { mutableListOf() }.add(0, this)
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/")
        if (!path.startsWith(BASE)) {
            val bytes = files[path.removePrefix("files/")]?.takeIf { path.startsWith("files/") }
            val type = URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
            return send(ex, if (bytes == null) 404 else 200, type, bytes ?: ByteArray(0))
        }
        val h = ex.requestHeaders
        val reply = try {
            val (params, parts) = fields(ex)
            val call = Call(path.removePrefix(BASE), h.getFirst("token"), h.getFirst("timestamp"), h.getFirst("sign"), params, parts)
            answer(call.also { calls += it })
        } catch (e: Fail) {
            obj("code" to e.code, "msg" to e.message)
        } catch (e: Exception) {
            obj("code" to 500, "msg" to e.toString())
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).toByteArray())
    }

    private fun answer(c: Call): JsonObject {
        val token = c.token.orEmpty()
        val slice = if (token.isEmpty()) "" else token.takeIf { it.length >= 30 }?.substring(19, 30)
        if (slice == null || c.timestamp.isNullOrEmpty() || !sha256(slice + SALT + c.timestamp).equals(c.sign, true))
            throw Fail(403, "签名校验失败")
        val user = tokens[token]?.let { users[it] }
        if (user == null && c.path !in PUBLIC) throw Fail(401, "登录已过期，请重新登录")
        val me by lazy { user!! }
        val p = c.params
        return when (c.path) {
            "account/sendVerificationCode" -> {
                val phone = p.str("identifier") ?: p.str("telephone") ?: ""
                if (!phone.matches(Regex("1\\d{10}"))) throw Fail(500, "请输入正确的手机号")
                codes[phone] = (1000..9999).random().toString()
                ok(msg = "验证码已发送")
            }
            "account/login" -> signIn(checkCode(p.str("identifier"), p.str("verificationCode"))).let { (u, t) -> ok(info(u, t), "登录成功") }
            "account/oneLogin" -> {
                val phone = oneTokens[p.str("oneToken")] ?: throw Fail(500, "一键登录失败")
                signIn(phone).let { (u, t) -> ok(info(u, t), "登录成功") }
            }
            "account/editContactInfo" -> {
                me.name = p.str("name") ?: p.str("nickname") ?: p.str("contactName") ?: throw Fail(500, "昵称不能为空")
                ok()
            }
            "uploadFile" -> {
                val (original, bytes) = c.files["file"] ?: c.files.values.firstOrNull() ?: throw Fail(500, "请选择上传的文件")
                val name = "${++seq}-${original.substringAfterLast('/')}"
                files[name] = bytes
                ok(obj("name" to name, "url" to root + "files/" + name))
            }
            "account/uploadHeadImg" -> { me.avatar = p.str("avatar") ?: throw Fail(500, "头像地址不能为空"); ok() }
            "account/editIdentifier" -> {
                val phone = checkCode(p.str("telephone") ?: p.str("identifier"), p.str("vericationCode") ?: p.str("verificationCode"))
                if (users.values.any { it.identifier == phone }) throw Fail(500, "该手机号已注册")
                me.identifier = phone
                tokens.values.removeAll { it == me.aid }
                ok()
            }
            "account/logout" -> { tokens.remove(token); ok() }
            "account/cancellation" -> {
                users.remove(me.aid); bindings.remove(me.aid); messages.remove(me.aid)
                tokens.values.removeAll { it == me.aid }
                ok()
            }
            "batteryInfo/getBindBatterys" -> list(bound(me.aid).mapIndexed { i, b -> bean(b, i) })
            "batteryInfo/getBatteryInfo" -> {
                val code = p.str("batteryCode")
                val detail = batteries[code] ?: throw Fail(500, "未查询到该电池信息")
                val owner = bindings.entries.find { e -> e.value.any { it.str("batteryCode") == code } }
                if (owner != null && owner.key != me.aid) throw Fail(500, "该电池已被绑定")
                val l = bound(me.aid)
                val mine = l.find { it.str("batteryCode") == code }
                ok(mine?.let { bean(it, l.indexOf(it)) } ?: detail.deepCopy().apply { addProperty("isDefault", 1) })
            }
            "batteryInfo/bindBattery" -> { bind(me.aid, p.str("batteryCode") ?: "", p.str("bindVehicleModel")); ok(msg = "绑定成功") }
            "batteryInfo/unbindBattery" -> { bound(me.aid).remove(binding(me, p.str("batteryCode"))); ok() }
            "batteryInfo/updateComments" -> { binding(me, p.str("batteryCode")).addProperty("comments", p.str("comments")); ok() }
            "electronicBatteryInfo/setDefaultBatteryPack", "batteryInfo/setDefault" -> {
                val b = binding(me, p.str("batteryCode"))
                bound(me.aid).apply { remove(b); add(0, b) }
                ok()
            }
            "batteryInfo/findLatestMonitoringData" -> ok(live[code(me, p)])
            "battery/dcSwitch" -> command(me, p) { done, l -> if (done) l.addProperty("dcStatus", if (p.str("status") == "1") "1" else "0") }
            "batteryInfo/forceStart" -> command(me, p) { _, _ -> }
            "appointmentHeating/cancel" -> command(me, p) { done, l -> if (done) l.addProperty("heatDcStatus", "0") }
            "appointmentHeating/immediately" -> {
                val row = obj("status" to 2, "createTime" to now(), "comment" to "手动加热")
                heatingHistory.getOrPut(code(me, p)) { mutableListOf() }.add(0, row)
                command(me, p) { done, l -> row.addProperty("status", if (done) 0 else 1); if (done) l.addProperty("heatDcStatus", "1") }
            }
            "appointmentHeating/switchStatus" -> {
                val code = code(me, p)
                appointments[code] = obj("batteryCode" to code, "heatingType" to p.int("heatingType"),
                    "heatingBegin" to p.str("heatingBegin"), "status" to p.int("status"))
                ok(obj("srid" to srid(Instruction(0, 0, "") {}.apply { performStatus = 0 })))
            }
            "appointmentHeating/query" -> ok(appointments[code(me, p)])
            "appointmentHeating/history" -> page(heatingHistory[code(me, p)].orEmpty(), p)
            "instruction/getInstructionPerformStatus" -> {
                val i = instructions[p.str("srid")] ?: throw Fail(500, "指令不存在")
                if (i.performStatus == 1 && i.pollsLeft-- <= 0) { i.performStatus = i.outcome; i.settle(i.outcome == 0) }
                ok(obj("performStatus" to i.performStatus, "note" to if (i.performStatus == 2) i.note else ""))
            }
            "electronicFenceRule/getElectronicFenceRule" -> ok(fences[code(me, p, "name")] ?: throw Fail(500, NO_FENCE))
            "electronicFenceRule/addFenceRule" -> {
                val code = code(me, p, "fenceName")
                val old = fences[code]
                val id = old?.getAsJsonObject("fenceRule")?.get("id")?.asLong ?: (++seq).toLong()
                if (p.str("fenceRuleId").let { it != null && it.toLong() != id }) throw Fail(500, "围栏规则不存在")
                val coordinate = p.str("coordinate") ?: throw Fail(500, "请选择围栏中心")
                val radius = p.str("radius")?.toDoubleOrNull()?.toLong() ?: throw Fail(500, "请输入围栏半径")
                val allDay = p.int("allDay") == 1
                val created = old?.getAsJsonObject("fence")?.get("createTime")?.asString ?: now()
                val times = arrayOf("createTime" to created, "createTimeString" to created, "modifyTime" to now(),
                    "modifyTimeString" to now(), "isDel" to 0, "id" to id)
                fences[code] = obj(
                    "fence" to obj(*times, "fenceName" to code, "coordinate" to coordinate, "radius" to radius,
                        "fenceType" to (p.int("fenceType") ?: 0), "deptID" to 0),
                    "fenceRule" to obj(*times, "fenceID" to id, "fenceRuleID" to id, "fenceStatus" to (p.int("fenceStatus") ?: 0),
                        "triggerType" to if (allDay) 1 else 0, "startTime" to p.str("startTime").takeUnless { allDay },
                        "endTime" to p.str("endTime").takeUnless { allDay }, "coordinate" to JsonParser.parseString(coordinate), "radius" to radius),
                    "rule" to obj(*times, "ruleName" to "${code}围栏规则", "deptID" to 0))
                ok()
            }
            "electronicFenceRule/open" -> {
                val ruleId = p.str("fenceRuleId")?.toLong()
                val fence = if (ruleId == null) fences[code(me, p)]
                else bound(me.aid).mapNotNull { fences[it.str("batteryCode")] }.find { it.getAsJsonObject("fenceRule")["id"].asLong == ruleId }
                val status = (p.str("status") ?: p.str("fenceStatus"))?.toLong() ?: throw Fail(500, "请选择围栏状态")
                (fence ?: throw Fail(500, NO_FENCE)).getAsJsonObject("fenceRule").addProperty("fenceStatus", status)
                ok()
            }
            "message/queryByPage" -> page(messages[me.aid].orEmpty(), p)
            "message/setting" -> {
                val m = messages[me.aid].orEmpty().find { it.str("taskId") == p.str("taskId") } ?: throw Fail(500, "消息不存在")
                m.addProperty("readStatus", 1); m.addProperty("readTime", now())
                ok()
            }
            "message/getUnReadNum" -> ok(messages[me.aid].orEmpty().count { it.int("readStatus") != 1 })
            "battery/fault/save" -> { faultReports += p.deepCopy().apply { addProperty("aid", me.aid) }; ok(msg = "上报成功") }
            "outlets/existCity" -> {
                val ofType = outlets.filter { it.int("type") == p.int("type") }
                list(regions.mapNotNull { r ->
                    val cities = r.getAsJsonArray("cityChildren").filter { c -> ofType.any { it.int("outletsCity") == c.asJsonObject.int("id") } }
                    if (cities.isEmpty()) null else r.deepCopy().apply { add("cityChildren", gson.toJsonTree(cities)) }
                })
            }
            "outlets/getList" -> list(outlets.filter { o ->
                listOf("type" to "type", "provinceId" to "outletsProvince", "cityId" to "outletsCity")
                    .all { (q, f) -> p.int(q).let { it == null || it == -1 || it == o.int(f) } }
            })
            "vehicleModel/list" -> list(vehicleModels)
            "battery/getProduct" -> page(products.filter { p.str("vehicleModelId").let { id -> id == null || id == it.str("vehicleModelID") } }, p)
            "version/and" -> ok(version)
            else -> throw Fail(404, "接口不存在：${c.path}")
        }
    }

    private fun checkCode(phone: String?, code: String?): String {
        if (phone == null || code == null || codes[phone] != code) throw Fail(500, "验证码错误")
        codes.remove(phone)
        return phone
    }

    private fun info(u: User, token: String) =
        obj("aid" to u.aid, "token" to token, "avatar" to u.avatar, "name" to u.name, "identifier" to u.identifier)

    private fun bound(aid: Int) = bindings.getOrPut(aid) { mutableListOf() }

    /** The user's binding of [code], or of the default battery when the request names none. */
    private fun binding(u: User, code: String?): JsonObject = bound(u.aid).let { l ->
        if (code == null) l.firstOrNull() ?: throw Fail(500, "暂无绑定电池")
        else l.find { it.str("batteryCode") == code } ?: throw Fail(500, "该电池未绑定")
    }

    private fun code(u: User, p: JsonObject, key: String = "batteryCode") = binding(u, p.str(key)).str("batteryCode")!!

    /** BatteryBean: the catalogue's detail overlaid with the binding; the default (first) has isDefault 0. */
    private fun bean(b: JsonObject, index: Int) = batteries[b.str("batteryCode")]!!.deepCopy().apply {
        b.entrySet().forEach { (k, v) -> add(k, v) }
        addProperty("isDefault", if (index == 0) 0 else 1)
    }

    private fun command(u: User, p: JsonObject, effect: (Boolean, JsonObject) -> Unit): JsonObject {
        val state = live[code(u, p)]!!
        return ok(obj("srid" to srid(Instruction(pollsToSettle, outcome, failNote) { done ->
            effect(done, state)
            state.addProperty("reportTime", now())
        })), "指令已下发")
    }

    private fun srid(i: Instruction) = UUID.randomUUID().toString().also { instructions[it] = i }

    private fun ok(data: Any? = null, msg: String = "操作成功") = obj("code" to 200, "msg" to msg, "data" to data)

    private fun list(items: List<Any?>, total: Int = items.size) =
        obj("code" to 200, "msg" to "查询成功", "rows" to items, "data" to items, "total" to total)

    private fun page(items: List<JsonObject>, p: JsonObject): JsonObject {
        val size = p.int("pageSize") ?: 10
        return list(items.drop(((p.int("pageNum") ?: 1) - 1) * size).take(size), items.size)
    }

    /** Query string, then the body as JSON, multipart or form fields, merged into one object. */
    private fun fields(ex: HttpExchange): Pair<JsonObject, Map<String, Pair<String, ByteArray>>> {
        val p = JsonObject()
        val parts = HashMap<String, Pair<String, ByteArray>>()
        fun form(s: String?) = s?.split('&')?.filter { '=' in it }?.forEach { kv ->
            val (k, v) = kv.split('=', limit = 2).map { URLDecoder.decode(it, Charsets.UTF_8) }
            p.addProperty(k, v)
        }
        form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        when {
            body.isEmpty() -> {}
            type.startsWith("multipart/") -> {
                val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim('"')
                for (part in String(body, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1)) {
                    val head = part.substringBefore("\r\n\r\n")
                    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                    val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    if (file != null) parts[name] = file to content else p.addProperty(name, String(content, Charsets.UTF_8))
                }
            }
            type.contains("json") || body[0] == '{'.code.toByte() ->
                JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject.entrySet().forEach { (k, v) -> p.add(k, v) }
            else -> form(String(body, Charsets.UTF_8))
        }
        return p to parts
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val BASE = "gateway/app/v1/"
        const val SALT = "YOUR_SIGN_SALT"
        const val NO_FENCE = "未查询到电子围栏信息"
        const val CATALOGUE = "stubs/server/com/zenrebex/Energy/stubserver/catalogue.json"
        val PUBLIC = setOf("version/and", "vehicleModel/list", "battery/getProduct", "outlets/existCity", "outlets/getList",
            "account/sendVerificationCode", "account/login", "account/oneLogin")
        private val gson = GsonBuilder().serializeNulls().create()

        fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

        private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

        private fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }

        private fun JsonObject.str(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asString?.takeUnless { it.isEmpty() || it == "null" }

        private fun JsonObject.int(k: String) = str(k)?.toDoubleOrNull()?.toInt()

        private fun png(rgb: Int) = ByteArrayOutputStream().also { out ->
            val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            img.setRGB(0, 0, 96, 96, IntArray(96 * 96) { rgb }, 0, 96)
            ImageIO.write(img, "png", out)
        }.toByteArray()
    }
}
