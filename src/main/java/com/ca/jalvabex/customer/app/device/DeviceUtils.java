/*
 * Gathers device, display, network and locale details into a DeviceBean and adds caller values
 * from a Builder. It then serializes the bean with Gson, RSA-encrypts the JSON under a Base64
 * public key and hands the Base64 ciphertext to a callback. pushDevice is the entry point and runs
 * collection and encryption on an RxJava IO thread, so the callback runs there too. Exceptions
 * during collection or encryption are printed and absorbed, so the callback still gets a value,
 * which is an empty string when encryption fails. setUuid persists a device id in a private
 * SharedPreferences file.
 */
package com.ca.jalvabex.customer.app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.ca.jalvabex.customer.base.FTApplication;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DeviceUtils {

    private final static String DEVICE_SP_FILE = "device_sp_file";
    private final static String DEVICE_KEY = "device_key";

    /**
     * PKCS#1 v1.5 padding costs 11 bytes per RSA block, which is why encrypt subtracts 11 from the
     * key size in bytes.
     */
    private final static String RSAPADDING = "RSA/None/PKCS1Padding";
    private final static String RSA = "RSA";
    /**
     * Placeholder that WifiManager reports when the SSID cannot be read; getSsid maps it to an
     * empty string.
     */
    private final static String NONE = "<unknown ssid>";

    private static String uuid = "";

    /**
     * Opened lazily on first use and then reused.
     */
    private static SharedPreferences mSp;

    /**
     * Holds only static helpers; the private constructor prevents instantiation.
     */
    private DeviceUtils() {
    }

    /**
     * Declared without public, so only code in this package can implement it; it receives the
     * Base64 ciphertext or an empty string.
     */
    interface EncryptCallback {
        void result(String data);
    }


    /**
     * Splits the input into blocks because one RSA operation takes at most the key size in bytes
     * minus 11. With a 2048-bit key that is 256 − 11 = 245, so 600 bytes become blocks of 245, 245
     * and 110. Each block yields 256 ciphertext bytes, 768 in all, which are Base64-encoded
     * without line breaks. Any listed exception leaves the result as an empty string.
     */
    protected static String encrypt(String text, String pubKey) {
        String outStr = "";
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            //base64编码的公钥
            byte[] decoded = Base64.decode(pubKey, Base64.NO_WRAP);
            RSAPublicKey pubStrKey = ((RSAPublicKey) KeyFactory.getInstance(RSA)
                    .generatePublic(new X509EncodedKeySpec(decoded)));
            //RSA加密
            Cipher cipher = Cipher.getInstance(RSAPADDING);
            cipher.init(Cipher.ENCRYPT_MODE, pubStrKey);
            // getBytes() uses the platform default charset.
            byte[] inputs = text.getBytes();
            int inputLen = inputs.length;
            int MAX_ENCRYPT_BLOCK = pubStrKey.getModulus().bitLength() / 8 - 11;
            byteArrayOutputStream = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(inputs, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(inputs, offSet, inputLen - offSet);
                }
                byteArrayOutputStream.write(cache);
                i++;
                // i counts finished blocks, so offSet always lands on a block boundary.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] enBytes = byteArrayOutputStream.toByteArray();
            outStr = Base64.encodeToString(enBytes, Base64.NO_WRAP);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidKeyException
                | BadPaddingException
                | IllegalBlockSizeException
                | IOException e) {
            e.printStackTrace();
        } finally {
            close(byteArrayOutputStream);
        }
        return outStr;
    }


    /**
     * Delegates to DeviceIdManager's app device id.
     */
    public static String getUuid() {
        return DeviceIdManager.Companion.getInstants().getAppDeviceId();
    }

    private static String getSpDeviceId() {
        if (mSp == null) {
            mSp = FTApplication.getApp().getSharedPreferences(DEVICE_SP_FILE, Context.MODE_PRIVATE);
        }
        return mSp.getString(DEVICE_KEY, null);
    }

    /**
     * Keeps the id in memory and persists it; apply() writes asynchronously, so the call returns
     * before the write reaches disk.
     */
    public static void setUuid(String uuid) {
        DeviceUtils.uuid = uuid;
        if (mSp == null) {
            mSp = FTApplication.getApp().getSharedPreferences(DEVICE_SP_FILE, Context.MODE_PRIVATE);
        }
        mSp.edit().putString(DEVICE_KEY, uuid).apply();
    }

    /**
     * 初始化设备信息
     */
    private static DeviceBean initDevice(Context context) {
        DeviceBean deviceBean = new DeviceBean();


        // A null context yields a bean holding only its defaults for deviceType and saveExternal.
        if (context == null) {
            return deviceBean;
        }

        deviceBean.uuid = getUuid();
        deviceBean.androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Records whether notifications are enabled, a boolean, not a token.
        deviceBean.authorizePushToken = NotificationManagerCompat.from(context).areNotificationsEnabled();

        deviceBean.cpuinfo = getCpuInfo();
        deviceBean.brand = Build.BRAND;
        deviceBean.model = Build.MODEL;
        deviceBean.platformType = Build.VERSION.INCREMENTAL;
        deviceBean.version = "Android " + Build.VERSION.RELEASE;
        deviceBean.manufacturer = Build.MANUFACTURER;
        deviceBean.user = Build.USER;

        deviceBean.ssid = getSsid(context);
        deviceBean.ip = getIp(context);

        // Display values come from the given context's resources and configuration.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        deviceBean.density = dm.density;
        deviceBean.densityDpi = dm.densityDpi;
        deviceBean.widthPixels = dm.widthPixels;
        deviceBean.heightPixels = dm.heightPixels;
        deviceBean.xdpi = dm.xdpi;
        deviceBean.ydpi = dm.ydpi;
        deviceBean.scaledDensity = dm.scaledDensity;


        // language stays null when no locale is available.
        if(context.getResources().getConfiguration()!=null && context.getResources().getConfiguration().locale!=null){
            deviceBean.language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return deviceBean;
    }

    /**
     * Returns the text after "Hardware\t: " on the first matching line of /proc/cpuinfo, so
     * "Hardware\t: ABC123" gives ABC123. It returns an empty string when no line matches or
     * reading fails.
     */
    private static String getCpuInfo() {
        String str = "", cpuInfo = "";
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader localBufferedReader = null;
        try {
            fis = new FileInputStream("/proc/cpuinfo");
            isr = new InputStreamReader(fis);
            localBufferedReader = new BufferedReader(isr);
            while ((str = localBufferedReader.readLine()) != null) {
                if (str.startsWith("Hardware\t: ")) {
                    cpuInfo = str.replace("Hardware\t: ", "");
                    break;
                }
            }
            fis.close();
            isr.close();
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the readers again so they are released even when readLine
            // throws; close ignores null.
            close(localBufferedReader);
            close(isr);
            close(fis);
        }
        return cpuInfo;
    }

    /**
     * 获取ssid
     */
    private static String getSsid(Context context) {
        WifiManager instance = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        if (instance != null && instance.getConnectionInfo() != null) {
            ssid = instance.getConnectionInfo().getSSID();
            // getSSID wraps a known name in double quotes, which are stripped, so "\"HomeNet\""
            // becomes HomeNet; the unknown placeholder becomes an empty string.
            ssid = TextUtils.equals(NONE, ssid) ? "" :
                    ssid.replace("\"", "").replace("\"", "");
        }
        return ssid;
    }

    /**
     * 获取ip
     */
    private static String getIp(Context context) {
        // Stays empty when no network is connected, when the type is neither mobile nor Wi-Fi, or
        // when no IPv4 address is found.
        String address = "";
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                //当前使用2G/3G/4G网络
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    try {
                        // On mobile data, returns the first non-loopback IPv4 address across all
                        // interfaces, in enumeration order.
                        for (Enumeration<NetworkInterface> en = NetworkInterface
                                     .getNetworkInterfaces(); en.hasMoreElements(); ) {
                            NetworkInterface intf = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = intf
                                         .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                    return inetAddress.getHostAddress();
                                }
                            }
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    //当前使用无线网络
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // Wi-Fi reports the address as an int, which intToIp converts.
                        return intToIp(wifiInfo.getIpAddress());
                    }
                }
            }
        }
        return address;
    }


    /**
     * Closes null-tolerantly and prints and swallows IOException, so cleanup never throws.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The int holds the first octet in its lowest byte, so bytes are read from low to high.
     * Example: 0x0101A8C0 gives 192.168.1.1.
     */
    private static String intToIp(int ipInt) {

        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);

        return sb.toString();

    }


    /**
     * Plain holder for pushDevice's inputs: setters chain, nothing is validated, and the stored
     * values are copied onto the bean or used as they are.
     */
    public static class Builder {
        private Context context;
        private String lat;
        private String lng;
        private String userId;
        private String pushToken;
        private String pubKey;
        private String registrationId;
        private EncryptCallback callback;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLat(String lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLng(String lng) {
            this.lng = lng;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public Builder setPubKey(String pubKey) {
            this.pubKey = pubKey;
            return this;
        }

        public Builder setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
            return this;
        }

        public Builder setCallback(EncryptCallback callback) {
            this.callback = callback;
            return this;
        }


        public Context getContext() {
            return context;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getUserId() {
            return userId;
        }

        public String getPushToken() {
            return pushToken;
        }

        public String getPubKey() {
            return pubKey;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public EncryptCallback getCallback() {
            return callback;
        }
    }

    /**
     * 收集设备信息，加密后通过回调返回
     *
     * @param builder DeviceUtils.Builder()
     */
    public static void pushDevice(Builder builder) {
        // A null builder is ignored, so the callback is never called.
        if (builder == null) {
            return;
        }
        // The body runs on Schedulers.io(), so the callback is invoked off the calling thread.
        Observable.create(emitter -> {
            DeviceBean deviceBean = null;
            try {
                // Uses the application context when there is one. A null context throws here, the
                // exception is caught below, and an empty bean is used instead.
                if (builder.getContext().getApplicationContext() != null) {
                    deviceBean = initDevice(builder.getContext().getApplicationContext());
                } else {
                    deviceBean = initDevice(builder.getContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
            }
            // Caller values are written after collection, so they are present even when collection
            // failed.
            deviceBean.userId = builder.getUserId();
            deviceBean.lat = builder.getLat();
            deviceBean.lng = builder.getLng();
            deviceBean.pushToken = builder.getPushToken();
            deviceBean.registrationId = builder.getRegistrationId();
            encrypt(deviceBean, builder.getPubKey(), builder.getCallback());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Serializes every public field of the bean to JSON and encrypts it. A runtime failure, such
     * as a malformed Base64 key, is caught, so the callback still receives an empty string; with a
     * null callback the result is discarded.
     */
    private static void encrypt(DeviceBean deviceBean, String pubKey, EncryptCallback callback) {

        String encryptData = "";
        try {
            encryptData = encrypt(new Gson().toJson(deviceBean), pubKey);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.result(encryptData);
        }

    }
}
