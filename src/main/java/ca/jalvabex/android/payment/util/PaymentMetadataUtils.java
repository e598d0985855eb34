package ca.jalvabex.android.payment.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import ca.jalvabex.android.payment.model.bean.PaymentMetadataExtension;
import ca.jalvabex.android.payment.util.persistentidentity.PersistentLoader;

/**
 * Collects the device and app facts of the client metadata (the same facts as
 * PaymentInitConfigModel.getNormalClientMetadata).
 */
public final class PaymentMetadataUtils {

    private PaymentMetadataUtils() {
    }

    /**
     * Runs on the calling thread; the device id may be read from disk on its first use.
     */
    public static PaymentMetadataExtension getPaymentMetadataExtensionSync(Context context) {
        Context appContext = context.getApplicationContext();
        PaymentMetadataExtension metadata = new PaymentMetadataExtension();
        metadata.setPlatform("android");
        metadata.setOsVersion(Build.VERSION.RELEASE);
        metadata.setSdkInt(Build.VERSION.SDK_INT);
        metadata.setDeviceBrand(Build.BRAND);
        metadata.setDeviceModel(Build.MODEL);
        metadata.setAppId(appContext.getPackageName());
        String appVersion = "";
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                appVersion = packageInfo.versionName;
            }
        } catch (Exception e) {
            // no package info: the version stays empty
        }
        metadata.setAppVersion(appVersion);
        metadata.setLanguage(Locale.getDefault().toLanguageTag());
        metadata.setTimeZone(TimeZone.getDefault().getID());
        metadata.setDeviceId(PersistentLoader.getDeviceId(appContext));
        return metadata;
    }
}
