/*
 * Reads the app's version code, signing-certificate fingerprint and installer, picking the package
 * manager call by SDK level. The two lookups that query the package manager return null on any
 * exception instead of failing.
 */
package ca.jalvabex.app.jalvabex_flutter_plugin

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * Package facts reported to Dart by DefaultPlatformApi.getPackageInfo.
 */
internal object CommonUtils {

    fun getLongVersionCode(packageInfo: PackageInfo): Long {
        // Android P added the long code, which carries versionCodeMajor in its upper 32 bits;
        // older releases only have the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * SHA-256 of the first signing certificate, as upper-case hex; null when it cannot be read.
     */
    fun getBuildSignature(context: Context, packageManager: PackageManager): String? {
        return try {
            val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val info = packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signingInfo = info.signingInfo ?: return null
                // The certificate history only applies to a single signer, so with several signers
                // the current APK signers are used instead.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val signature = signatures?.firstOrNull() ?: return null
            // SHA-256 gives 32 bytes, so the result is 64 hex characters; %02X keeps leading
            // zeros, e.g. byte 0x0A gives "0A".
            MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                .joinToString("") { "%02X".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The package that installed the app; null when none is recorded.
     */
    fun getInstallerPackageName(context: Context): String? {
        return try {
            // From Android R getInstallSourceInfo replaces the deprecated call; it throws for an
            // unknown package, which the catch turns into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: Exception) {
            null
        }
    }
}
