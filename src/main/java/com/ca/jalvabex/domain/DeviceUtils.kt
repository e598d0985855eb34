package com.ca.jalvabex.domain

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Base64

import androidx.core.app.NotificationManagerCompat

import com.ca.jalvabex.customer.app.device.DeviceBean
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID

import javax.crypto.Cipher

/**
 * The app's device id, and the device report: device, network and display details as JSON,
 * RSA-encrypted with the server's public key and handed out as Base64.
 */
object DeviceUtils {

    private const val DEVICE_SP_FILE = "device_sp_file"
    private const val DEVICE_KEY = "device_key"

    private const val RSA = "RSA"
    private const val RSA_PADDING = "RSA/None/PKCS1Padding"

    /**
     * Android reports this placeholder when the SSID is not available.
     */
    private const val NONE_SSID = "<unknown ssid>"

    @Volatile
    private var uuid: String? = null

    /**
     * Receives the encrypted report ("" when it could not be encrypted).
     */
    fun interface EncryptCallback {
        fun result(data: String)
    }

    /**
     * The id this app installation uses for the device: kept in preferences, made once (a random
     * UUID without dashes) when none is stored.
     */
    @JvmStatic
    @Synchronized
    fun getUuid(context: Context): String {
        uuid?.let { return it }
        val sp = context.getSharedPreferences(DEVICE_SP_FILE, Context.MODE_PRIVATE)
        val id = sp.getString(DEVICE_KEY, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            sp.edit().putString(DEVICE_KEY, it).apply()
        }
        uuid = id
        return id
    }

    /**
     * Encrypts [text] with the Base64 X.509 public key [pubKey], block by block (PKCS#1 padding),
     * and returns the Base64 result; "" when encryption fails. Runs on the calling thread.
     */
    @JvmStatic
    fun encryptSuspend(text: String, pubKey: String): String {
        return try {
            val decoded = Base64.decode(pubKey, Base64.NO_WRAP)
            val publicKey = KeyFactory.getInstance(RSA)
                .generatePublic(X509EncodedKeySpec(decoded)) as RSAPublicKey
            val cipher = Cipher.getInstance(RSA_PADDING)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val input = text.toByteArray()
            // PKCS#1 v1.5 padding takes 11 bytes of every block.
            val maxBlock = publicKey.modulus.bitLength() / 8 - 11
            val out = ByteArrayOutputStream()
            var offset = 0
            while (offset < input.size) {
                val length = minOf(maxBlock, input.size - offset)
                out.write(cipher.doFinal(input, offset, length))
                offset += length
            }
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Collects the device details on the io scheduler, adds the builder's values, encrypts the JSON
     * and hands it to the builder's callback (on that background thread).
     */
    @JvmStatic
    fun pushDevice(builder: Builder?) {
        if (builder == null) {
            return
        }
        Observable.create<Unit> { emitter ->
            val deviceBean = try {
                builder.deviceContext?.let { initDevice(it.applicationContext ?: it) } ?: DeviceBean()
            } catch (e: Exception) {
                e.printStackTrace()
                DeviceBean()
            }
            deviceBean.userId = builder.deviceUserId
            deviceBean.lat = builder.deviceLat
            deviceBean.lng = builder.deviceLng
            deviceBean.pushToken = builder.devicePushToken
            deviceBean.registrationId = builder.deviceRegistrationId
            val encrypted = builder.devicePubKey?.let { encryptSuspend(Gson().toJson(deviceBean), it) } ?: ""
            builder.encryptCallback?.result(encrypted)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
    }

    @SuppressLint("HardwareIds")
    private fun initDevice(context: Context): DeviceBean {
        val deviceBean = DeviceBean()
        deviceBean.uuid = getUuid(context)
        deviceBean.androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        deviceBean.authorizePushToken = NotificationManagerCompat.from(context).areNotificationsEnabled()
        deviceBean.cpuinfo = getCpuInfo()
        deviceBean.brand = Build.BRAND
        deviceBean.model = Build.MODEL
        deviceBean.platformType = Build.VERSION.INCREMENTAL
        deviceBean.version = "Android " + Build.VERSION.RELEASE
        deviceBean.manufacturer = Build.MANUFACTURER
        deviceBean.user = Build.USER
        deviceBean.ssid = getSsid(context)
        deviceBean.ip = getIp(context)
        val dm = context.resources.displayMetrics
        deviceBean.density = dm.density
        deviceBean.densityDpi = dm.densityDpi
        deviceBean.widthPixels = dm.widthPixels
        deviceBean.heightPixels = dm.heightPixels
        deviceBean.xdpi = dm.xdpi
        deviceBean.ydpi = dm.ydpi
        deviceBean.scaledDensity = dm.scaledDensity
        deviceBean.language = context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0)?.language
        return deviceBean
    }

    /**
     * The "Hardware" line of /proc/cpuinfo, "" when there is none.
     */
    private fun getCpuInfo(): String = try {
        File("/proc/cpuinfo").useLines { lines ->
            lines.firstOrNull { it.startsWith("Hardware\t: ") }?.removePrefix("Hardware\t: ") ?: ""
        }
    } catch (e: Exception) {
        ""
    }

    @Suppress("DEPRECATION")
    private fun getSsid(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val ssid = wifiManager?.connectionInfo?.ssid ?: return ""
        return if (ssid == NONE_SSID) "" else ssid.replace("\"", "")
    }

    /**
     * The device's IPv4 address: the Wi-Fi address on Wi-Fi, else the first non-loopback IPv4
     * address of any interface; "" when not connected.
     */
    @Suppress("DEPRECATION")
    private fun getIp(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            return ""
        }
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val ip = wifiManager?.connectionInfo?.ipAddress ?: return ""
            // WifiInfo keeps the first octet in the lowest byte.
            return "${ip and 0xFF}.${(ip shr 8) and 0xFF}.${(ip shr 16) and 0xFF}.${(ip shr 24) and 0xFF}"
        }
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * What goes into the device report besides the collected details. Without a pubKey the
     * callback receives "".
     */
    class Builder {
        internal var deviceContext: Context? = null
        internal var deviceLat: String? = null
        internal var deviceLng: String? = null
        internal var deviceUserId: String? = null
        internal var devicePushToken: String? = null
        internal var devicePubKey: String? = null
        internal var deviceRegistrationId: String? = null
        internal var encryptCallback: EncryptCallback? = null

        fun setContext(context: Context?) = apply { this.deviceContext = context }

        fun setLat(lat: String?) = apply { this.deviceLat = lat }

        fun setLng(lng: String?) = apply { this.deviceLng = lng }

        fun setUserId(userId: String?) = apply { this.deviceUserId = userId }

        fun setPushToken(pushToken: String?) = apply { this.devicePushToken = pushToken }

        fun setPubKey(pubKey: String?) = apply { this.devicePubKey = pubKey }

        fun setRegistrationId(registrationId: String?) = apply { this.deviceRegistrationId = registrationId }

        fun setCallback(callback: EncryptCallback?) = apply { this.encryptCallback = callback }
    }
}
