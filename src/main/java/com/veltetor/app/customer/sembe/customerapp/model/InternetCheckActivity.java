/*
 * Checks the device's network state from an activity and tells the user through toasts and
 * dialogs. Wi-Fi is tested first, then mobile data. When either is connected, InternetCheck is
 * handed a callback that only logs on success and otherwise shows a no-internet dialog. When
 * neither is connected, a different dialog offers a button that opens the system settings screen.
 */
package com.veltetor.app.customer.sembe.customerapp.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.veltetor.app.customer.sembe.customerapp.R;

public class InternetCheckActivity
{
    private static final String TAG = "InternetCheckAct";

    public static void chkStatus(Activity activity) {
        ConnectivityManager conman = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the method returns with no toast or dialog, so the user
        // sees nothing.
        if (conman == null) {
            return;
        }

        NetworkInfo wifiInfo = conman.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Wi-Fi wins when both networks are up, so such a device shows only the Wifi toast.
        // isConnectedOrConnecting also accepts a link still coming up, so that case takes the
        // connected path too.
        if (wifiInfo != null && wifiInfo.isConnectedOrConnecting() ) {
            Toast.makeText(activity, "Wifi", Toast.LENGTH_LONG).show();
            // A connected network does not prove the internet is reachable, so the result from
            // InternetCheck decides whether the no-internet dialog appears.
            new InternetCheck(isConnected -> {
                if (isConnected) Log.d(TAG,"There is internet connection.");
                else
                {
                    Dialog dialog = new Dialog(activity);
                    // The title feature has to be requested before setContentView; reversing these
                    // two calls makes Android throw when the content is set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.no_internet_connection_dialog);

                    AppCompatImageView close_dialog = dialog.findViewById(R.id.close_dialog);
                    Button button__okay = dialog.findViewById(R.id.button__okay);
                    // The close icon and the okay button both only dismiss the dialog; no retry is
                    // made.
                    close_dialog.setOnClickListener(view -> dialog.dismiss());
                    button__okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
        } else if( mobileInfo != null && mobileInfo.isConnectedOrConnecting())
        {
            new InternetCheck(isConnected -> {
                if (isConnected) Log.d(TAG,"There is internet connection.");
                else
                {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.no_internet_connection_dialog);

                    AppCompatImageView close_dialog = dialog.findViewById(R.id.close_dialog);
                    Button button__okay = dialog.findViewById(R.id.button__okay);
                    close_dialog.setOnClickListener(view -> dialog.dismiss());
                    button__okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
            // Here the toast is shown after the check is started, while the Wi-Fi branch shows its
            // toast first.
            Toast.makeText(activity, "Mobile 3G ", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(activity, "No Network ", Toast.LENGTH_LONG).show();
            // This dialog uses a separate layout whose button leads to settings, not an okay
            // button.
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_internet_dialog);

            AppCompatImageView close_dialog_no_net = dialog.findViewById(R.id.close_dialog);
            Button go_to_settings = dialog.findViewById(R.id.button__go_to_settings);
            close_dialog_no_net.setOnClickListener(view -> dialog.dismiss());
            go_to_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings is opened without dismissing the dialog, so the dialog is still
                    // there when the user comes back.
                    goToSettings(activity);
                }
            });

            dialog.show();
        }
    }

    private static void goToSettings(Context context)
    {
        Intent intent = new Intent("android.settings.SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the given context is not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
