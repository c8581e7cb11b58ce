/*
 * Looks up this app's own PackageInfo with no extra flags, using the PackageInfoFlags overload
 * available from Android API 33.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoUtils {
    /**
     * Throws NameNotFoundException when the package lookup fails.
     */
    public static PackageInfo getInstalledPackageInfo(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
        PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(0L);
        return manager.getPackageInfo(context.getPackageName(), flags);
    }
}
