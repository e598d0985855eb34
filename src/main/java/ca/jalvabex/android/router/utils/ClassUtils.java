/*
 * Finds class names under a package prefix by reading the class entries of the installed APK and
 * any split APKs. getSourcePaths supplies the file paths, and getFileNameByPackageName then scans
 * each file in its own pool task. The tasks gather matches into one shared synchronized set, and
 * the method blocks on a latch until every scan has finished.
 */
package ca.jalvabex.android.router.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public class ClassUtils {

    /**
     * 获得 apk 及 split apk 的路径
     */
    private static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for the plain ApplicationInfo; an unknown package name makes this throw
        // NameNotFoundException to the caller.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir);

        // splitSourceDirs is null when the app is installed without splits, so the list then holds
        // only the base APK path.
        if (null != applicationInfo.splitSourceDirs) {
            sourcePaths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
        }

        return sourcePaths;
    }

    /**
     * 扫描所有 dex，收集以指定包名开头的类名
     */
    public static Set<String> getFileNameByPackageName(final Application application, final String packageName) throws PackageManager.NameNotFoundException, InterruptedException {
        // Synchronized because several pool threads add to it at once; the caller receives this
        // same set.
        final Set<String> classNames = Collections.synchronizedSet(new HashSet<String>());

        List<String> sourcePaths = getSourcePaths(application);

        // One count per path, so await returns only after each path's task has counted down.
        final CountDownLatch countDownLatch = new CountDownLatch(sourcePaths.size());

        ThreadPoolExecutor threadPoolExecutor = DefaultPoolExecutor.newDefaultPoolExecutor(sourcePaths.size());

        for (final String path : sourcePaths) {
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;
                    try {
                        dexFile = new DexFile(path);
                        Enumeration<String> dexEntries = dexFile.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            // A plain prefix test: with packageName com.a, both com.a.X and
                            // com.ab.Y match, since no dot boundary is checked.
                            if (!TextUtils.isEmpty(className) && className.startsWith(packageName)) {
                                classNames.add(className);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (null != dexFile) {
                            try {
                                dexFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Counting down in finally means a file that fails to open still releases
                        // the latch; otherwise await would block forever.
                        countDownLatch.countDown();
                    }
                }
            });
        }
        countDownLatch.await();
        return classNames;
    }
}
