/*
 * Shows the user's own freelancer profile from a locally cached FreelancerProfile, refreshes it
 * from the server, and keeps an availability switch for the current date in step with the server.
 * onCreate loads the cached record and draws it at once, then starts a chain: loadFreelancer, then
 * loadProfile, which saves or updates the cache and starts loadKudozPoints and fetchAvailability.
 * cachedProfile is the state every step reads and writes, and populateViews redraws from it
 * whenever it changes. Toggling the switch posts the new value through submitAvailability; other
 * buttons open further screens or finish with an EXTRA_USER_RESULT code for the caller.
 */
package com.bratedex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.GeneralService;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.availability.DayAvailabilityDTO;
import com.bratedex.model.availability.DayAvailabilityResponseDTO;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.FreelancerDTO;
import com.bratedex.model.kudoz.points.KudozPointsDTO;
import com.bratedex.model.kudoz.points.PairDTO;
import com.bratedex.model.user.Profile;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.user.edit.EditProfileActivity;
import com.bratedex.ui.verification.LanguageVerification;
import com.bratedex.ui.wiwo.NewWiwo;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.LanguagePairRecord;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class UserProfileActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on REQUEST_EDIT
     * and REQUEST_VOICE only, so a result for REQUEST_SHARE takes no action.
     */
    private static final int REQUEST_EDIT = 2008;
    private static final int REQUEST_VOICE = 1000;
    private static final int REQUEST_SHARE = 1100;

    @Bind(R.id.avatar)
    BezelImageView avatar;
    @Bind(R.id.material_drawer_switch)
    SwitchCompat availabilitySwitch;
    @Bind(R.id.name)
    TextView userName;
    @Bind(R.id.tagline)
    TextView tagline;
    @Bind(R.id.membershipLabel)
    TextView membershipLabel;
    @Bind(R.id.img_pro)
    ImageView img_pro;
    @Bind(R.id.img_cert)
    ImageView img_cert;
    @Bind(R.id.locationLabel1)
    TextView locationLabel1;
    @Bind(R.id.locationLabel2)
    TextView locationLabel2;
    @Bind(R.id.pointsLabel1)
    TextView pointsLabel1;
    @Bind(R.id.wwaLabel1)
    TextView wwaLabel1;
    @Bind(R.id.submitVoice)
    Button submitVoice;
    @Bind(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @Bind(R.id.details)
    TableLayout table;
    @Bind(R.id.edit)
    AppCompatImageButton edit;
    /**
     * Map handed to AppUtils.joinMappedValues to turn cachedProfile.nativeLanguages into display
     * text.
     */
    private HashMap<String, String> countryNames;
    /**
     * Local profile record that every view is drawn from; it stays null until the database has one
     * or loadProfile creates it, and the availability and points callbacks write into it and save
     * it back through saveProfileInBackground.
     */
    private FreelancerProfile cachedProfile;
    /**
     * Raised around programmatic setChecked calls so that onAvailabilitySwitch ignores the change
     * event they trigger and does not post it back to the server.
     */
    private boolean suppressSwitchEvent;
    private BottomSheetBehavior bottomSheetBehavior;
    private LayoutInflater inflater;
    /**
     * freelancer and profile are filled by the loadFreelancer and loadProfile callbacks and handed
     * to EditProfileActivity.
     */
    private Freelancer freelancer;
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);

        // The switch starts unclickable and only becomes clickable in the availability callbacks,
        // so it cannot be toggled before the server's value is known.
        availabilitySwitch.setClickable(false);
        inflater = LayoutInflater.from(this);
        // Cached data must load before the switch refresh and populateViews, both of which read
        // cachedProfile; with no cached record, both return without touching the views.
        loadCachedData();
        refreshAvailabilitySwitch();

        populateViews();
        loadFreelancer();

        // The sheet starts hidden; only a submitAvailability answer with no positive availability
        // expands it, and onPause, notNow and share hide it again.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void loadCachedData() {
        cachedProfile = DatabaseQueries.getUserProfile();
        countryNames = DatabaseQueries.getLanguageNameMap();
    }

    /**
     * Runs for every checked change of the switch. A change caused by refreshAvailabilitySwitch is
     * swallowed by clearing the flag; a user toggle locks the switch, writes the new value into
     * cachedProfile ahead of the server's answer, and posts it.
     */
    @OnCheckedChanged(R.id.material_drawer_switch)
    void onAvailabilitySwitch(boolean checked) {
        if (suppressSwitchEvent) {
            suppressSwitchEvent = false;
            return;
        }

        availabilitySwitch.setClickable(false);
        cachedProfile.active = checked;
        submitAvailability();
    }

    /**
     * Hiding the sheet on pause means it is not still open when the user comes back to this
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick(R.id.notNow)
    void onNotNowClick() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @OnClick(R.id.share)
    void onShareClick() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        Intent intent = new Intent(this, NewWiwo.class);
        intent.putExtra("EXTRA_SHARE", true);
        startActivityForResult(intent, REQUEST_SHARE);
    }

    /**
     * The membership, join-pools and kudoz taps end this screen with RESULT_OK and
     * EXTRA_USER_RESULT 1, 2 and 0 respectively, for the calling activity to act on; close
     * finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.membershipLabel)
    void onMembershipClick() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_USER_RESULT", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.submitVoice)
    void onSubmitVoiceClick() {
        startActivityForResult(new Intent(this, LanguageVerification.class), REQUEST_VOICE);
    }

    @OnClick(R.id.joinPools)
    void onJoinPoolsClick() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_USER_RESULT", 2);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.kudozLayout)
    void onKudozLayoutClick() {
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_USER_RESULT", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.close)
    void onCloseClick() {
        finish();
    }

    /**
     * Passes whatever freelancer and profile the loaders have set so far.
     */
    @OnClick(R.id.edit)
    void onEditClick() {
        EditProfileActivity.start(this, freelancer, profile);
    }

    /**
     * Sets the switch from cachedProfile.active with the suppress flag raised, so the synchronous
     * change callback from setChecked is ignored. Clearing the flag afterwards matters when the
     * value did not change and no callback consumed it.
     */
    private void refreshAvailabilitySwitch() {
        if (cachedProfile == null)
            return;

        suppressSwitchEvent = true;
        availabilitySwitch.setChecked(cachedProfile.active);
        suppressSwitchEvent = false;
    }

    /**
     * Counts as available only when day_availability and its availability are non-null and the
     * value is above zero; for example 0, a negative value or a missing day_availability all store
     * false, which is then saved to the database.
     */
    private void applyAvailability(DayAvailabilityResponseDTO response) {
        if (response.day_availability != null && response.day_availability.availability != null && response.day_availability.availability > 0)
            cachedProfile.active = true;
        else
            cachedProfile.active = false;

        DatabaseQueries.saveProfileInBackground(cachedProfile);
    }

    /**
     * Uses the current moment, formatted with AppUtils.gmtDateFormat, both as the request key and
     * inside the DTO, together with the value the user just chose. Both callbacks make the switch
     * clickable again.
     */
    private void submitAvailability() {
        Calendar now = Calendar.getInstance();
        String nowGmt = AppUtils.gmtDateFormat.format(now.getTime());
        ApiClient.setAvailability(nowGmt, new DayAvailabilityDTO(nowGmt, cachedProfile.active), new ResponseCallback<DayAvailabilityResponseDTO>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                availabilitySwitch.setClickable(true);
                // The server kept the old value, so the switch goes back to it.
                cachedProfile.active = !cachedProfile.active;
                refreshAvailabilitySwitch();
            }

            @Override
            public void onResponse(DayAvailabilityResponseDTO response) {
                availabilitySwitch.setClickable(true);

                applyAvailability(response);
                // This redraws the switch from the server's answer just applied above.
                refreshAvailabilitySwitch();

                // The test mirrors the one in applyAvailability, so the sheet expands exactly when
                // the switch has just been set off.
                if (response.day_availability == null || response.day_availability.availability == null || response.day_availability.availability <= 0)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Reads availability for the current GMT moment and applies it to the cache and the switch. On
     * error the profile is treated as unavailable and that false is persisted; either way the
     * switch locked in onCreate becomes clickable.
     */
    private void fetchAvailability() {
        Calendar now = Calendar.getInstance();
        String nowGmt = AppUtils.gmtDateFormat.format(now.getTime());
        ApiClient.fetchAvailability(nowGmt, new ResponseCallback<DayAvailabilityResponseDTO>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cachedProfile.active = false;
                availabilitySwitch.setClickable(true);
                refreshAvailabilitySwitch();
                DatabaseQueries.saveProfileInBackground(cachedProfile);
            }

            @Override
            public void onResponse(DayAvailabilityResponseDTO response) {
                applyAvailability(response);
                availabilitySwitch.setClickable(true);
                refreshAvailabilitySwitch();
            }
        });
    }

    /**
     * Starts the network chain. loadProfile needs freelancer for its uuid, so it is called only
     * from this success callback; with no onError override here, a failure ends the chain.
     */
    private void loadFreelancer() {
        ApiClient.fetchOwnFreelancer(new ResponseCallback<FreelancerDTO>(this) {
            @Override
            public void onResponse(FreelancerDTO dto) {
                freelancer = dto.getData();
                loadProfile();
            }
        });
    }

    private void loadProfile() {
        ApiClient.fetchProfile(freelancer.getUuid(), new ResponseCallback<Profile>(this) {
            @Override
            public void onResponse(Profile profile) {
                UserProfileActivity.this.profile = profile;

                // Scales the edit button to full size once a profile exists to pass to
                // EditProfileActivity.
                edit.animate().scaleX(1).scaleY(1).start();

                // Merges the fetched profile into freelancer before it is written to the cache.
                // With no cached record, a new one is saved and drawn; otherwise the views are
                // redrawn only when updateProfile returns true.
                FreelancerProfile.applyProfile(freelancer, profile);
                if (cachedProfile == null) {
                    cachedProfile = DatabaseQueries.saveProfileFromFreelancer(freelancer);
                    populateViews();
                } else if (DatabaseQueries.updateProfile(cachedProfile, freelancer)) {
                    populateViews();
                }

                // Both follow-up calls start only after the branch above has set cachedProfile,
                // since both of them write into it.
                loadKudozPoints();
                fetchAvailability();
            }
        });
    }

    private void loadKudozPoints() {
        ApiClient.fetchKudozPoints("me", new ResponseCallback<KudozPointsDTO>(this) {
            @Override
            public void onResponse(KudozPointsDTO kudozPointsDTO) {
                // Skipped entirely when all three lists are null. Otherwise pro counts add to
                // rowCount and non_pro counts to rowIndex: pairs with (pro 3, non_pro 2) and (pro
                // 1, non_pro 0) give rowCount 4 and rowIndex 2, so the label shows 6. With only
                // disc_gens or disc_specs present, both totals become 0 and are saved.
                if (kudozPointsDTO.pairs != null || kudozPointsDTO.disc_gens != null || kudozPointsDTO.disc_specs != null) {
                    int rowIndex = 0;
                    int rowCount = 0;
                    if (kudozPointsDTO.pairs != null && kudozPointsDTO.pairs.size() > 0) {
                        for (final PairDTO pair : kudozPointsDTO.pairs) {
                            rowCount += pair.pro;
                            rowIndex += pair.non_pro;
                        }
                    }

                    cachedProfile.rowIndex = rowIndex;
                    cachedProfile.rowCount = rowCount;
                    DatabaseQueries.saveProfileInBackground(cachedProfile);
                    updatePointsLabel();
                }
            }
        });
    }

    /**
     * Redraws every bound view from cachedProfile and can run several times: from onCreate, from
     * loadProfile, and after an edit result.
     */
    private void populateViews() {
        if (cachedProfile == null || TextUtils.isEmpty(cachedProfile.uuid))
            return; // No cached profile data yet

        ImageLoader.getInstance().displayImage(cachedProfile.imageUrl, avatar);
        userName.setText(cachedProfile.siteName);
        tagline.setText(cachedProfile.tagline);

        // The pro and certified icons are only ever made visible here; an active membership with
        // an empty expirationDate leaves the label's current text unchanged.
        if (cachedProfile.membershipActive) {
            if (!cachedProfile.expirationDate.isEmpty())
                membershipLabel.setText(Html.fromHtml("<b>Membership expiration:</b> <i>" + cachedProfile.expirationDate + "</i>"));
            img_pro.setVisibility(View.VISIBLE);
        } else
            membershipLabel.setText(Html.fromHtml("<b>Membership expiration:</b> <i>None</i>"));
        if (cachedProfile.certifiedProNetwork)
            img_cert.setVisibility(View.VISIBLE);
        updatePointsLabel();
        // With no city, the country moves to the first line and the second shows the caption
        // Location; otherwise the city comes first and the country second.
        if (TextUtils.isEmpty(cachedProfile.city)) {
            locationLabel1.setText(AppUtils.getCountryName(cachedProfile.countryCode));
            locationLabel2.setText("Location");
        } else {
            locationLabel1.setText(cachedProfile.city);
            locationLabel2.setText(AppUtils.getCountryName(cachedProfile.countryCode));
        }
        wwaLabel1.setText(cachedProfile.positiveWas);

        // Rows are cleared first, so each redraw rebuilds the table instead of appending
        // duplicates.
        table.removeAllViews();
        addRow("Native language(s):", getNativeLanguageText());
        addRow("Working language(s):", joinLanguageTitles(cachedProfile.getLanguagePairs2()));
        addRow("Services:", joinServiceTitles(cachedProfile.getGeneralServices2()));
        addRow("Specialization fields:", joinDisciplineTitles(cachedProfile.getSpecificDisciplines2()));
    }

    /**
     * Puts a newline before every title and then drops the first character: titles A and B become
     * newline-A-newline-B, then A, newline, B. An empty list returns an empty string, which addRow
     * still shows as a row.
     */
    private String joinDisciplineTitles(List<SpecificDiscipline> objects) {
        String description = "";
        for (final SpecificDiscipline record : objects) {
            description += "\n" + record.getTitle();
        }
        return !description.isEmpty() ? description.substring(1) : description;
    }

    /**
     * Same newline joining as joinDisciplineTitles, applied to service titles.
     */
    private String joinServiceTitles(List<GeneralService> objects) {
        String description = "";
        for (final GeneralService record : objects) {
            description += "\n" + record.getTitle();
        }
        return !description.isEmpty() ? description.substring(1) : description;
    }

    /**
     * Same newline joining, applied to language pair titles.
     */
    private String joinLanguageTitles(List<LanguagePairRecord> objects) {
        String description = "";
        for (final LanguagePairRecord record : objects) {
            description += "\n" + record.getTitle();
        }
        return !description.isEmpty() ? description.substring(1) : description;
    }

    /**
     * Shows a dash when no native languages are stored; otherwise the stored value is mapped
     * through countryNames. It needs cachedProfile non-null, which populateViews checks before
     * calling it.
     */
    public String getNativeLanguageText() {
        if (TextUtils.isEmpty(cachedProfile.nativeLanguages))
            return "-";

        return AppUtils.joinMappedValues(cachedProfile.nativeLanguages, countryNames);
    }

    /**
     * Shows the sum of rowIndex and rowCount as written by loadKudozPoints; concatenating with an
     * empty string turns the int into text for setText.
     */
    private void updatePointsLabel() {
        pointsLabel1.setText("" + (cachedProfile.rowIndex + cachedProfile.rowCount));
    }

    /**
     * Only a null description skips the row; the join helpers never return null for a list, so
     * their rows always appear, even when empty.
     */
    private void addRow(String title, String description) {
        if (description != null) {
            TableRow row = (TableRow) inflater.inflate(R.layout.user_profile_attributes_item_row, null);
            ((TextView) row.findViewById(R.id.title)).setText(title);
            ((TextView) row.findViewById(R.id.description)).setText(description);
            table.addView(row);
        }
    }

    /**
     * After an edit, the cache is re-read from the database whatever the result code, and profile
     * is replaced only on RESULT_OK with data present; a successful voice verification disables
     * the submit button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_EDIT:
                cachedProfile = DatabaseQueries.getUserProfile();
                if (resultCode == RESULT_OK && data != null)
                    profile = Parcels.unwrap(data.getParcelableExtra("EXTRA_PROFILE"));
                populateViews();
                break;
            case REQUEST_VOICE:
                if (resultCode == RESULT_OK)
                    submitVoice.setEnabled(false);
                break;
        }
    }
}
