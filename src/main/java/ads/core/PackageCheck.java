/*
 * Validator for ads of type 2: such an ad fails when the package it names is installed on the
 * device. Ads of every other type pass.
 */
package ads.core;

import android.content.pm.PackageManager;
import sdk.ads.internal.core.AdManagerApp;

public final class PackageCheck implements Validator {
    @Override
    public final boolean isValid(AdRecord ad) {
        boolean validated = true;

        String pkgName = null;
        // A type 2 ad with a null package name passes, since no lookup is made.
        if (2 == ad.getType()) {
            pkgName = ad.getPackageName();
            boolean installed = false;
            if (pkgName != null) {
                PackageManager pm = AdManagerApp.getInstance().getApplicationContext().getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, and that exception is how absence is detected.
                    pm.getPackageInfo(pkgName, 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
            }
            validated = !installed;

            if (installed) {
                AdLayoutHelper.getInstance();
            } else {
                AdLayoutHelper.getInstance();
            }
        }
        return validated;
    }
}
