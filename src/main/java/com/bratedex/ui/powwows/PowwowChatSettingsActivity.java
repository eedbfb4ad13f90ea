/*
 * Lets the user view and edit real-time chat settings: onCreate binds the views and starts
 * loadSettings, whose success callback stores the server's settings and copies them into the two
 * switches and the welcome text. Switch changes are written straight into the held settings
 * object, while the welcome text is read only when the OK menu action triggers saveSettings. The
 * notification switch and the text field are enabled only while chat itself is on.
 */
package com.bratedex.ui.powwows;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.powwow.RTCSettings;
import com.bratedex.model.powwow.RTCSettingsDTO;
import com.bratedex.ui.base.BaseActivity;

public class PowwowChatSettingsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.enable)
    SwitchCompat enable;

    @Bind(R.id.enable_notifications)
    SwitchCompat enable_notifications;

    @Bind(R.id.welcome_message)
    EditText welcome_message;

    /**
     * Stays null until fetchChatSettings succeeds. updateEnabledState dereferences it; the switch
     * handlers and saveSettings do nothing while it is null.
     */
    private RTCSettings settings;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_powwow_group_chat_settings);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        loadSettings();
    }

    private void loadSettings() {
        showProgressDialog("Loading...");
        ApiClient.fetchChatSettings(new ResponseCallback<RTCSettingsDTO>(this) {
            @Override
            public void onSuccess(RTCSettingsDTO response) {
                super.onSuccess(response);
                // Must be assigned before showSettings, which reads every value from it; the
                // setChecked calls there can fire the switch handlers, which then write the same
                // values back.
                settings = response.rtc_settings;
                showSettings();
            }
        });
    }

    private void showSettings() {
        enable.setChecked(settings.enable_real_time_chat);
        enable_notifications.setChecked(settings.enable_real_time_chat_email_notifications);
        welcome_message.setText(settings.real_time_chat_welcome_message);
        updateEnabledState();
    }

    /**
     * Example: turning chat off disables the notification switch and the welcome text without
     * changing their values, so both are still sent on save.
     */
    private void updateEnabledState() {
        if (!settings.enable_real_time_chat) {
            enable_notifications.setEnabled(false);
            welcome_message.setEnabled(false);
        } else {
            enable_notifications.setEnabled(true);
            welcome_message.setEnabled(true);
        }
    }

    @OnCheckedChanged(R.id.enable)
    void onEnableSwitch(boolean isOn) {
        if (settings == null) {
            return;
        }
        settings.enable_real_time_chat = isOn;
        updateEnabledState();
    }

    @OnCheckedChanged(R.id.enable_notifications)
    void onEnableNotificationsSwitch(boolean isOn) {
        if (settings == null) {
            return;
        }
        settings.enable_real_time_chat_email_notifications = isOn;
    }

    private void saveSettings() {
        if (settings == null) {
            return;
        }
        showProgressDialog("Updating...");
        // Copied at save time because no listener tracks edits to the text field.
        settings.real_time_chat_welcome_message = welcome_message.getText().toString();
        ApiClient.updateChatSettings(settings, new ResponseCallback<Void>(this) {
            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                // finish is called only here and for the home action, so after OK the screen stays
                // open unless the update succeeds.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ok_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_ok:
                saveSettings();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PowwowChatSettingsActivity.class);
        // Request code 2017 lets the calling fragment recognise this screen's result.
        fragment.startActivityForResult(intent, 2017);
    }

}
