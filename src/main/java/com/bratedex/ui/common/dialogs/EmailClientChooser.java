/*
 * Lets the user open an installed mail app. composeEmail asks the package manager which activities
 * handle a mailto address and drops the system fallback entry. It pairs each remaining app's label
 * and icon with its package name in two parallel lists. With one app left it launches that app
 * directly; with several it shows a list dialog whose chosen index picks the package to launch.
 * When no app is found it returns silently, and a failure to start an activity on the direct path
 * is reported through ErrorReporter.
 */
package com.bratedex.ui.common.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratedex.util.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class EmailClientChooser {

    public static void composeEmail(final Context context) {
        try {
            final List<EmailClientInfo> infos = new ArrayList<>();
            // Kept index-aligned with infos, so the dialog's position "which" maps straight to a
            // package name.
            final List<String> packageNames = new ArrayList<>();
            // The address only makes the intent resolve to mail handlers; it is not used when
            // starting the chosen app.
            Intent mailIntent =
                    new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "user@mail.example", null));
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> resInfos = manager.queryIntentActivities(mailIntent, 0);
            // With no handler at all, no dialog and no message are shown.
            if (resInfos.isEmpty()) return;

            for (ResolveInfo resolveInfo : resInfos) {
                String pkgName = resolveInfo.activityInfo.packageName;
                if (pkgName.equals("com.android.fallback")) {
                    continue; // not a real mail client
                }
                EmailClientInfo clientInfo =
                        new EmailClientInfo(resolveInfo.loadLabel(manager).toString(),
                                resolveInfo.loadIcon(manager));
                infos.add(clientInfo);
                packageNames.add(pkgName);
            }
            // Also returns when the fallback entry was the only match.
            if (infos.isEmpty()) return;

            if (infos.size() == 1) { // no need to ask
                // Starts the app's launch activity, not the mailto intent, so no recipient is
                // passed along; an app without a launch activity gets an empty mailto intent instead.
                Intent activity = manager.getLaunchIntentForPackage(packageNames.get(0));
                if (activity == null) activity = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).setPackage(packageNames.get(0));
                context.startActivity(activity);
            } else { // user should select from list of email clients
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Select email client");

                // Screen density, used below to convert dp to pixels.
                final float scale = context.getResources().getDisplayMetrics().density;

                ArrayAdapter<EmailClientInfo> adapter =
                        new ArrayAdapter<EmailClientInfo>(context,
                                android.R.layout.select_dialog_item, android.R.id.text1, infos) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                EmailClientInfo clientInfo = getItem(position);
                                // A null item leaves the default row without an icon.
                                if (clientInfo == null) return view;
                                TextView text = (TextView) view.findViewById(android.R.id.text1);

                                text.setCompoundDrawablesWithIntrinsicBounds(clientInfo.icon, null, null, null);
                                // Rounds 16 dp to pixels. At density 2.0 this gives (int)(32 +
                                // 0.5) = 32; at 1.5 it gives (int)(24.5) = 24.
                                int dp16 = (int) (16 * scale + 0.5f);
                                text.setCompoundDrawablePadding(dp16);
                                // Left padding is twice the gap, 32 dp, and the icon sits 16 dp
                                // from the label.
                                text.setPadding(dp16 * 2, 0, 0, 0);

                                return view;
                            }
                        };


                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent activity = context.getPackageManager()
                                .getLaunchIntentForPackage(packageNames.get(which));
                        // Same fallback as the single-app path: a package with no launch activity
                        // gets an empty mailto intent aimed at it.
                        if (activity == null) activity = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).setPackage(packageNames.get(which));
                        context.startActivity(activity);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }


        } catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException is caught. The dialog's click handler runs after this
            // method has returned, so its startActivity call is outside this try.
            ErrorReporter.showException(context, ex);
        }
    }

    public static class EmailClientInfo {
        public final String name;
        public final Drawable icon;

        public EmailClientInfo(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows toString in each row, so the row text is the app label.
            return name;
        }
    }
}
