/*
 * Loads another package's resources from a package file path so they can be read by name. The
 * loader keeps the last successful result, and a failed load clears it.
 */
package com.cyridex.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

/**
 * Opens a skin package file and gives its resources and package name. Until a load succeeds both
 * are null.
 */
public class SkinLoader {

    private Resources resources;
    private String packageName;

    public void load(Context context, String path, SkinLoadCallback callback) {
        // Start is reported before anything can fail, so every call reports it.
        callback.onSkinLoadStart();
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            // AssetManager's no-argument constructor and addAssetPath are not public SDK API, so
            // they are reached by reflection; any failure there lands in the catch.
            AssetManager assets = AssetManager.class.newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
            Resources own = context.getResources();
            // Built with the host's display metrics and configuration, so the skin resolves for
            // the same density and locale.
            resources = new Resources(assets, own.getDisplayMetrics(), own.getConfiguration());
            // A file that is not a package has no info.
            packageName = info.packageName;
        } catch (Exception e) {
            Log.e("SkinLoader", path, e);
            // resources may already be set when info.packageName fails, so both are cleared
            // together; a failed load also drops a skin loaded earlier.
            resources = null;
            packageName = null;
            callback.onSkinLoadFail();
            return;
        }
        callback.onSkinLoadSuccess();
    }

    public Resources getResources() {
        return resources;
    }

    public String getPackageName() {
        return packageName;
    }
}
