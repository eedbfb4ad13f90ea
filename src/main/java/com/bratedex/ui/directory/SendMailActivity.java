/*
 * Collects a subject and body and posts them as a message. onCreate reads the four intent strings
 * into fields, shows the recipient and sender lines, and checks the cached profile; only when
 * sending is allowed does it attach the button listener. sendMessage then uses those fields,
 * validates the two inputs, builds a Message and hands it to ApiClient. The callback either shows
 * the rejection or reports success to the caller.
 */
package com.bratedex.ui.directory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.message.Message;
import com.bratedex.model.message.MessageResultDTO;
import com.bratedex.model.message.MessageSentStatusEnum;
import com.bratedex.model.message.MessageType;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;

/**
 * Writes a profile message to one user. Started from the directory, pool and powwow attendee lists
 * with the recipient's name and uuid and the sender's name and email. EXTRA_BUSINESS_MEMBERS_ONLY
 * restricts sending to business members and Plus subscribers. A sent message finishes the screen
 * with RESULT_OK.
 */
public class SendMailActivity extends BaseActivity {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.limitations) LimitationView limitations;
    @Bind(R.id.recipient) TextView recipient;
    @Bind(R.id.sender) TextView sender;
    @Bind(R.id.subject) EditText subject;
    @Bind(R.id.body) EditText body;
    @Bind(R.id.send) Button send;

    /**
     * Set once from the intent in onCreate and read by sendMessage; any of them may be null when
     * the caller omits the extra.
     */
    private String recipientName;
    private String recipientUuid;
    private String senderMail;
    private String senderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_mail);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated, and every line below uses them.
        ButterKnife.bind(this);
        AppUtils.setupToolbar(this, toolbar, "Send message");

        Intent intent = getIntent();
        recipientName = intent.getStringExtra("EXTRA_RECIPIENT");
        recipientUuid = intent.getStringExtra("EXTRA_RECIPIENT_UID");
        senderMail = intent.getStringExtra("EXTRA_SENDER_MAIL");
        senderName = intent.getStringExtra("EXTRA_SENDER_NAME");
        boolean businessMembersOnly = intent.getBooleanExtra("EXTRA_BUSINESS_MEMBERS_ONLY", false);

        recipient.setText(recipientName);
        // With senderName N and senderMail M the line reads "N <M>"; a null or empty mail shows
        // the name alone.
        sender.setText(TextUtils.isEmpty(senderMail) ? senderName : senderName + " <" + senderMail + ">");

        // Only business members and Plus subscribers may write when the caller asks for it. The
        // form stays visible but cannot be sent.
        FreelancerProfile profile = DatabaseQueries.getUserProfile();
        // Without the restriction canSend is true even when no profile is cached; with it, a
        // missing profile makes canSend false.
        boolean canSend = !businessMembersOnly || (profile != null
                && (profile.plusPackage || AppUtils.isBusinessMembership(profile.membershipType)));
        if (!canSend) {
            AppUtils.showBusinessMembershipLimit(this, limitations,
                    "Only business members and Plus subscribers can contact or be contacted via profile message.");
            subject.setEnabled(false);
            body.setEnabled(false);
            send.setEnabled(false);
            // Returning here skips the click listener, so the disabled button has no handler at
            // all.
            return;
        }

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        String subjectText = subject.getText().toString().trim();
        // Trimming first means whitespace-only input counts as empty, and the trimmed text is what
        // gets sent.
        String bodyText = body.getText().toString().trim();
        // Both fields are required; the first empty one gets the error and the focus.
        if (subjectText.isEmpty()) {
            subject.setError(getString(R.string.error_field_required));
            subject.requestFocus();
            return;
        }
        if (bodyText.isEmpty()) {
            body.setError(getString(R.string.error_field_required));
            body.requestFocus();
            return;
        }
        AppUtils.hideKeyboard(this);

        Message message = new Message();
        message.subject = subjectText;
        message.body = bodyText;
        message.type = MessageType.other;
        message.sender_email = senderMail;
        message.sender_name = senderName;
        // Every message from this screen has type other and exactly one recipient, the uuid from
        // the intent.
        message.recipient_uuids = new ArrayList<>();
        message.recipient_uuids.add(recipientUuid);

        showProgressDialog("Sending message...", false);
        ApiClient.sendMessage(message, new ResponseCallback<MessageResultDTO>(this) {
            @Override
            public void onResponse(MessageResultDTO result) {
                super.onResponse(result);
                // A rejected send keeps the form so the text is not lost.
                if (result != null && result.meta != null && result.meta.status == MessageSentStatusEnum.rejected) {
                    MessageDialog.show(SendMailActivity.this, "Message not sent",
                            TextUtils.isEmpty(result.meta.status_message) ? "The message was rejected." : result.meta.status_message);
                    return;
                }
                Toast.makeText(SendMailActivity.this, "Message sent", Toast.LENGTH_SHORT).show();
                // The caller sees RESULT_OK only here; leaving through the home button below
                // finishes with Activity's default result, RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
