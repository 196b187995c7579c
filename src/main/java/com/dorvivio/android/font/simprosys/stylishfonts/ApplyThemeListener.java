/*
 * Hands a downloaded theme file to the theme manager activity named by the component string when
 * the dialog button is pressed. It wraps activity.downloadedFilePath in a FileProvider content URI
 * and grants read and write access on it to each package that resolves the intent. It then starts
 * that activity with the raw path and the app name as extras.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public final class ApplyThemeListener implements DialogInterface.OnClickListener {
    public final FontsPreviewActivity activity;

    public ApplyThemeListener(FontsPreviewActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        try {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mainIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName cn = ComponentName.unflattenFromString("com.android.thememanager/com.android.thememanager.ApplyThemeForScreenshot");
            mainIntent.setComponent(cn);
            File file = new File(activity.downloadedFilePath);
            // The authority must match the provider declared for this app. FileProvider throws
            // IllegalArgumentException if it does not, or if the file lies outside the provider's
            // configured paths, and that lands in the catch below.
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, "com.dorvivio.android.font.simprosys.stylishfonts.provider", file);
            Uri uri1 = Uri.fromFile(file);
            PackageManager pManager = activity.getPackageManager();
            List<ResolveInfo> resInfoList = pManager.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // Grants go to each package that resolves the explicit intent, so the receiving
            // activity can open the content URI.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            Bundle bundle = new Bundle();
            bundle.putString("theme_file_path", activity.downloadedFilePath);
            String sourcePackageName = activity.getString(R.string.app_name);
            bundle.putString("api_called_from", sourcePackageName);
            mainIntent.putExtras(bundle);
            activity.startActivity(mainIntent);


        } catch (Exception e) {
            // Any failure, including a missing target activity when startActivity runs, ends in a
            // short error toast.
            Toast.makeText(activity, "error ",Toast.LENGTH_SHORT).show();
        }
    }

}
