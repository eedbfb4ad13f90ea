/*
 * Shows one job's details as a list of sections in a RecyclerView, and handles the quote, discard,
 * share, post and Blueboard actions that the list's adapter reports back. onCreate takes the job
 * either from a full posting in the arguments (when a nonzero job id is given) or from a list
 * item. onCreateView computes the visibility flags and builds the sections from whatever job data
 * is present. Unless previewing or already holding a posting, it then fetches the posting from the
 * API, after which the flags and sections are rebuilt. The flag fields set in updateFlags decide
 * what the section builders emit, so updateFlags must run before buildSections.
 */
package com.bratedex.ui.jobs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.ContactInfo;
import com.bratedex.model.job.Confidentiality;
import com.bratedex.model.job.DiscardRequest;
import com.bratedex.model.job.Importance;
import com.bratedex.model.job.JobDTO;
import com.bratedex.model.job.JobListItem;
import com.bratedex.model.job.JobsPosting;
import com.bratedex.model.job.Meta;
import com.bratedex.model.job.ProviderRequirements;
import com.bratedex.model.job.QuoteEligibility;
import com.bratedex.ui.blueboard.BlueboardDetailActivity;
import com.bratedex.ui.jobs.adapters.JobDetailAdapter;
import com.bratedex.ui.jobs.discard.DiscardJobDialog;
import com.bratedex.ui.quotes.QuotesListActivity;
import com.bratedex.ui.quotes.SubmitQuoteActivity;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.ApiConstants;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.parceler.Parcels;

/**
 * Must be hosted by JobDetailActivity: onAttach casts the activity, and several methods read or
 * set its names, labelsById, shareHelper and progressDialog.
 */
public class JobDetailFragment extends Fragment implements DiscardJobDialog.ReasonListener, JobDetailAdapter.JobDetailListener {

    public long jobId;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private JobDetailActivity activity;
    /**
     * True when showing a job before it is posted. It stops the fetch and turns off quoting,
     * discard and the actions.
     */
    private boolean preview;
    /**
     * Full posting with its meta. It is null until fetched, unless it came in the arguments, and
     * builders check it to tell a loaded state from a loading one.
     */
    private JobsPosting posting;
    private JobDTO job;

    /**
     * Wraps recyclerView and the adapter. refreshViews replaces its items with a newly built
     * section list.
     */
    private PaginatedRecyclerController<Section, PaginatedRecyclerController.ItemViewHolder> listComponent;

    private boolean isPro;
    /**
     * Flag values as set here hold until onCreate or updateFlags change them. addButtonsSection
     * copies them into the buttons section.
     */
    private boolean canQuote = false;
    private boolean showActions = true, showDiscard = true,
        showQuoteButton = false, showProFeatures = true, showProExtras = true;

    /**
     * Set when the arguments carried a full posting. updateFlags then hides the quote button.
     */
    private boolean fromPosting = false;
    /**
     * Only ever set to true in this class, by eligibility or by parentType 2. It gates the contact
     * details in addAboutSection and addContactSection.
     */
    private boolean meetsCriteria = false;
    /**
     * Reset on each updateFlags that gets past the preview and posting checks. addContactSection
     * lists these messages when criteria are not met.
     */
    private List<String> quoteMessages = new ArrayList<>();
    private JobListItem listItem;
    /**
     * Stays -1 unless the posting path supplies EXTRA_PARENT. The values 1 and 2 override flags in
     * updateFlags and route onQuote to the quotes list.
     */
    private int parentType = -1;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a JobDetailActivity.
        activity = (JobDetailActivity) getActivity();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; every later read goes through this bundle.
        Bundle args = getArguments();
        preview = args.getBoolean("EXTRA_PREVIEW", false);
        isPro = args.getBoolean("EXTRA_IS_PRO", false);
        // A nonzero EXTRA_JOB_ID only selects the posting path. The id value itself is not used
        // further here.
        int pid = args.getInt("EXTRA_JOB_ID", 0);
        if (pid != 0) {
            parentType = args.getInt("EXTRA_PARENT", -1);
            posting = Parcels.unwrap(args.getParcelable("EXTRA_JOB_DETAIL"));
            job = posting.getJobData();
            // Gives the posting path a listItem too, since the section builders and API calls read
            // the job through it.
            listItem = new JobListItem(job, null, null);
            fromPosting = true;
        } else {
            listItem = Parcels.unwrap(args.getParcelable("EXTRA_JOBS"));
            job = listItem.sourceJob;

            // Before any eligibility data arrives, only the contact method "proz" allows quoting.
            // A null method counts as no.
            if (job.getContactMethod() != null) {
                canQuote = job.getContactMethod().equals("proz");
            } else {
                canQuote = false;
            }
            showQuoteButton = canQuote;
        }
        // Needed so this fragment receives onOptionsItemSelected for the home button.
        setHasOptionsMenu(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_job_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Flags first, because buildSections inside setupRecyclerView reads them.
        updateFlags();
        setupRecyclerView();

        // Fetching comes after the list exists, because its callback calls refreshViews, which
        // uses listComponent.
        fetchJob();
        return rootView;
    }

    private void setupRecyclerView() {

        List<Section> sections = buildSections();
        JobDetailAdapter adapter = new JobDetailAdapter(activity, this, sections);
        // The adapter opens in expanded form for pro users and learns the parent type for its own
        // display choices.
        adapter.expanded = isPro;
        adapter.userRole = parentType;
        listComponent = new PaginatedRecyclerController<>(recyclerView, R.layout.job_detail_list_item_detailed, adapter, false);

        // Keeps up to 10 off-screen item views ready instead of rebinding them when scrolled back.
        listComponent.recyclerView.setItemViewCacheSize(10);
    }

    private void fetchJob()
    {
        // Fetching happens only on the list-item path outside preview. A posting from the
        // arguments is used as is.
        if (preview || posting != null) return;
            ApiClient.fetchJobDetail(listItem.id, new ResponseCallback<JobsPosting>(activity) {
                @Override public void onResult(JobsPosting posting) {
                    // The callback parameter shadows the field, hence the qualified this.
                    JobDetailFragment.this.posting = posting;

                    JobDetailFragment.this.job = JobDetailFragment.this.posting.getJobData();
                    // Keeps listItem.sourceJob in step, since the section builders read the job
                    // through listItem rather than the job field.
                    listItem.sourceJob = JobDetailFragment.this.job;
                    refreshViews();
                }
            });
    }

    private void refreshViews() {
        updateFlags();
        List<Section> sections = buildSections();
        listComponent.setItems(sections);
    }

    // Decides which sections and buttons are shown, from quote eligibility and the screen that opened this one.
    private void updateFlags() {
        // Preview clears all quoting and action flags and returns, so eligibility and parentType
        // never apply to it.
        if (preview) {
            canQuote = false;
            showDiscard = showActions = showQuoteButton = false;
            return;
        }
        // Before the posting loads, the values from onCreate and the field initialisers stay in
        // force.
        if (posting == null) return;

        quoteMessages = new ArrayList<>();
        Meta meta= posting.getMeta();
        if (meta != null) {
            QuoteEligibility eligibility = meta.getQuoteEligibility();
            if (eligibility != null) {
                // getMeetsRestrictions is a Boolean, and null is treated like false, which leaves
                // meetsCriteria unchanged.
                if (eligibility.getMeetsRestrictions() != null && eligibility.getMeetsRestrictions()) {
                    meetsCriteria = true;
                }

                quoteMessages = eligibility.getMessages();

                // When the server supplies canQuote, it overrides the value derived from the
                // contact method in onCreate.
                if (eligibility.getCanQuote() != null) {
                    canQuote = eligibility.getCanQuote();
                    showQuoteButton = canQuote;
                }
            }
            if (meta.discard != null) {
                showDiscard = false;
            }
            // These overrides come after the eligibility value, so they win over it.
            if (fromPosting) {
                showQuoteButton = false;
            }
            // A null contact method is treated as not email.
            if (canQuote && "email".equalsIgnoreCase(job.getContactMethod())) {
                showQuoteButton = false;
            }
        }

        if (!isPro) {
            showProFeatures = showProExtras = false;
        } else {
            showProFeatures = showProExtras = true;
        }

        // The parentType overrides run last and beat eligibility. For example, parentType 1 with
        // eligibility canQuote false still ends with canQuote and showQuoteButton true. They apply
        // only once a posting is present, because of the earlier return.
        if (parentType == 1) {
            showDiscard = false;
            canQuote = showQuoteButton = true;
        } else if (parentType == 2) {
            showDiscard = false;
            showQuoteButton = canQuote = false;
            meetsCriteria = true;
        }
    }

    /**
     * Known type codes map to fixed labels, and any other code is passed through
     * AppUtils.capitalize. Null or empty gives null, so addEntry drops the row.
     */
    private String describeJobType(String type) {
        if (type == null || type.isEmpty()) return null;
        switch (type) {
            case "interpret": return "Interpreting job";
            case "translation": return "Translation/editing/proofing job";
            case "potential": return "Potential Job";
            default:return AppUtils.capitalize(type);
        }
    }

    /**
     * For example, 5 and "page" give "5 pages". A null or 0 amount yields null, so the Volume row
     * is hidden.
     */
    private String formatVolume(Integer amount, String unit) {
        if (amount == null || amount == 0) return null;
        return amount + " " + unit + "s";
    }

    /**
     * Looks the names up in the local database and joins them in list order. Each name is prefixed
     * with ", ", and substring(2) strips the first prefix. For example, ids [3, 7] build ", A, B"
     * and return "A, B".
     */
    private String serviceNames(List<Integer> serviceIds) {
        if (serviceIds == null || serviceIds.isEmpty()) return null;
        HashMap<Integer, String> names = DatabaseQueries.getLanguageServiceNames(serviceIds);
        String display = "";
        for (Integer sid : serviceIds) {
            display += ", " + names.get(sid);
        }
        return display.substring(2);
    }

    /**
     * Looks up the display name for the language code in the activity's names map.
     */
    private String nativeLanguageName(String language) {
        if (language == null || language.isEmpty()) return null;
        return activity.names.get(language);
    }

    /**
     * Same joining as serviceNames, but the labels come from the activity's labelsById map instead
     * of the database.
     */
    private String specificFieldNames(List<Integer> specificFields) {
        if (specificFields == null || specificFields.isEmpty()) return null;
        String display = "";
        for (Integer sfid : specificFields) {
            display += ", " + activity.labelsById.get(sfid);
        }
        return display.substring(2);
    }

    /**
     * Same joining as serviceNames, using general discipline names from the database.
     */
    private String generalFieldNames(List<Integer> generalFields) {
        if (generalFields == null || generalFields.isEmpty()) return null;
        HashMap<Integer, String> names = DatabaseQueries.getGeneralDisciplineNames(generalFields);
        String display = "";
        for (Integer sfid : generalFields) {
            display += ", " + names.get(sfid);
        }
        return display.substring(2);
    }

    /**
     * Same joining as serviceNames, using software names from the database.
     */
    private String softwareNames(List<Integer> softwareIds) {
        if (softwareIds == null || softwareIds.isEmpty()) return null;
        HashMap<Integer, String> names = DatabaseQueries.getSoftwareNames(softwareIds);
        String display = "";
        for (Integer sid : softwareIds) {
            display += ", " + names.get(sid);
        }
        return display.substring(2);
    }

    /**
     * A null or whitespace-only company gives an empty string, which addEntry skips.
     */
    private String companyName(ContactInfo contactInfo) {
        if ((contactInfo.getCompany() == null) || contactInfo.getCompany().trim().isEmpty()) return "";
        return contactInfo.getCompany();
    }

    /**
     * Used as the row label for the company name: "Company" unless the poster type is exactly
     * "freelancer", in which case it returns null.
     */
    private String posterTypeLabel(ContactInfo contactInfo) {
        if (contactInfo.getType() == null || !contactInfo.getType().equals("freelancer")) {
            return "Company";
        } else {
            return null;
        }
    }

    /**
     * The order of calls here is the display order, and each builder adds at most one section.
     */
    private List<Section> buildSections() {
        ArrayList<Section> sections = new ArrayList<>();
        addDescriptionSection(sections);
        addDetailsSection(sections);
        addRestrictionsSection(sections);
        addAboutSection(sections);

        addContactSection(sections);
        addJobUrlSection(sections);
        addButtonsSection(sections);

        return sections;
    }

    private void addDescriptionSection(List<Section> sections) {
        // The description is carried in the title slot. A main section gets no entries map from
        // the constructor, so no rows can be added to it.
        Section section = new Section(JobDetailType.main, listItem.sourceJob.getDescription());
        if (listItem.sourceJob.getTimePosted() == null) {
            section.postedText = "";
        } else {
            section.postedText = "Posted: " + AppUtils.fullDateTimeFormat.format(listItem.sourceJob.getTimePosted());
        }
        section.footer = "Job URL: " + listItem.sourceJob.getWebUrl();
        sections.add(section);
    }

    private void addDetailsSection(List<Section> sections) {

        Section section = new Section(JobDetailType.detail, "Job details");

        JobDTO job = listItem.sourceJob;

        // addEntry drops rows with null or empty values, so only the known details appear, in
        // insertion order.
        section.addEntry("Languages", listItem.languagePairs);
        section.addEntry("Job type", describeJobType(job.getType()));
        section.addEntry("Service required", serviceNames(job.getLanguageServiceIds()));
        // confidentialityName returns "" for a null level, which addEntry then drops.
        section.addEntry("Confidentiality level", confidentialityName(job.getConfidentiality()));
        section.addEntry("Subject field", listItem.field);
        section.addEntry("Volume", formatVolume(job.getVolumeAmount(), job.getVolumeUnit()));

        // The country row appears only when contact info exists.
        if (job.getContactInfo() != null) {
            section.addEntry("Poster country", AppUtils.getCountryName(job.getContactInfo().getCountry()));
        }

        // A missing date shows as "not specified" rather than being hidden.
        section.expiresText = formatDate(job.getTimeExpires());
        section.deadlineText = formatDate(job.getDeliveryDeadline());

        sections.add(section);
    }

    private String confidentialityName(Confidentiality confidentiality) {
        if (confidentiality == null) return "";
        return confidentiality.getName();
    }

    private void addRestrictionsSection(List<Section> sections) {

        // A job without provider requirements gets no targeting section.
        ProviderRequirements reqs = listItem.sourceJob.getProviderRequirements();
        if (reqs == null) return;

        Section section = new Section(JobDetailType.restrictions, "Service provider targeting");
        // quoteAvailability returns null, and so hides the row, unless quoting is limited to
        // members.
        section.addEntry("Membership", quoteAvailability(reqs.proz_members_only, reqs.members_only_until));
        section.addImportanceEntry("general field", reqs.disc_gen_importance, generalFieldNames(reqs.disc_gen_ids));
        section.addImportanceEntry("specific field", reqs.disc_spec_importance, specificFieldNames(reqs.disc_spec_ids));
        section.addImportanceEntry("native language", reqs.native_language_importance, nativeLanguageName(reqs.native_language));
        section.addImportanceEntry("software", reqs.software_importance, softwareNames(reqs.software));
        section.addImportanceEntry("quoter location", reqs.country_importance, AppUtils.getCountryName(reqs.country));
        section.addEntry("Credential", reqs.credentials == null ? null : reqs.credentials.getDescription());
        section.addEntry("Additional requirements", reqs.additional_requirements);

        // A section with no surviving rows is left out.
        if (section.entries.isEmpty()) return;

        sections.add(section);
    }

    public void addAboutSection(List<Section> sections) {
        Section section = new Section(JobDetailType.about, "About the outsourcer");

        // In preview the poster sees all of their own contact fields, each labelled "(visible)"
        // when its show flag is set, whether or not it will be shown to others.
        if (preview) {
            ContactInfo contactInfo = listItem.sourceJob.getContactInfo();
            // About sections get no map from the constructor, so one is created before rows are
            // added.
            section.entries = new LinkedHashMap<>();
            section.addEntry("Job posted by", contactInfo.getType() != null && contactInfo.getType().equals("freelancer")
                    ? contactInfo.getFullName() + " (freelancer)" : contactInfo.getFullName());
            section.addEntry(posterTypeLabel(contactInfo), companyName(contactInfo));
            section.addEntry("Job title", TextUtils.isEmpty(contactInfo.getJobTitle()) ? null : contactInfo.getJobTitle());
            section.addEntry("Email" + (contactInfo.getShowEmail() ? " (visible)" : ""), contactInfo.getEmail());
            section.addEntry("URL" + (contactInfo.getShowUrl() ? " (visible)" : ""), contactInfo.getUrl());
            section.addEntry("Address" + (contactInfo.getShowAddress() ? " (visible)" : ""), contactInfo.getAddress());
            section.addEntry("City" + (contactInfo.getShowCity() ? " (visible)" : ""), contactInfo.getCity());
            section.addEntry("Country" + (contactInfo.getShowCountry() ? " (visible)" : ""), AppUtils.getCountryName(contactInfo.getCountry()));
            section.addEntry("Region" + (contactInfo.getShowRegion() ? " (visible)" : ""), contactInfo.getRegion());
            section.addEntry("Postal code" + (contactInfo.getShowPostalCode() ? " (visible)" : ""), contactInfo.getPostalCode());
            section.addEntry("Phone" + (contactInfo.getShowPhone() ? " (visible)" : ""), contactInfo.getPhone());
            section.addEntry("Fax" + (contactInfo.getShowFax() ? " (visible)" : ""), contactInfo.getFax());
            section.isPreview = true;

            if (section.entries.isEmpty()) return;
            sections.add(section);
            return;
        }

        // With criteria met, only fields whose show flag is set are given. Hidden fields pass null
        // and addEntry drops them.
        if (meetsCriteria) {

            ContactInfo contactInfo = listItem.sourceJob.getContactInfo();
            section.entries = new LinkedHashMap<>();
            section.addEntry("Job posted by", fullNameForPoster(contactInfo));
            section.addEntry(posterTypeLabel(contactInfo), companyName(contactInfo));
            section.addEntry("Job title", TextUtils.isEmpty(contactInfo.getJobTitle()) ? null : contactInfo.getJobTitle());
            section.addEntry("Email", contactInfo.getShowEmail() ? contactInfo.getEmail() : null);
            section.addEntry("URL", contactInfo.getShowUrl() ? contactInfo.getUrl() : null);
            section.addEntry("Address", contactInfo.getShowAddress() ? contactInfo.getAddress() : null);
            section.addEntry("City", contactInfo.getShowCity() ? contactInfo.getCity() : null);
            section.addEntry("Country", contactInfo.getShowCountry() ? AppUtils.getCountryName(contactInfo.getCountry()) : null);
            section.addEntry("Region", contactInfo.getShowRegion() ? contactInfo.getRegion() : null);
            section.addEntry("Postal Code", contactInfo.getShowPostalCode() ? contactInfo.getPostalCode() : null);
            section.addEntry("Phone", contactInfo.getShowPhone() ? contactInfo.getPhone() : null);
            section.addEntry("Fax", contactInfo.getShowFax() ? contactInfo.getFax() : null);

            section.blueboardLink = listItem.sourceJob.getBlueboardLink();

            // If every field was hidden or empty, no about section is added at all.
            if (section.entries.isEmpty()) return;
        } else {
            // Without criteria, the category switches to about_blank and the section carries only
            // this notice, with no rows.
            section.category = JobDetailType.about_blank;
            section.postedText = "Poster contact details are available only to those who meet the poster's quoting criteria.";
        }
        sections.add(section);
    }

    public void addContactSection(List<Section> sections) {
        Section section = new Section(JobDetailType.contact, "Contact method");

        // Non-pro users get the chosen method and a membership note. This check comes before the
        // preview and loading checks, so it applies in every state.
        if (!isPro) {
            section.postedText = "The outsourcer has chosen to be contacted " +
                AppUtils.getContactLabel(job.getContactMethod());

            section.contactNote = "Only LinguaNet paying members can see job contact details via LinguaNet Mobile provided they meet the quoting criteria set by the job poster.";
            sections.add(section);
            return;
        }

        if (preview) {
            section.postedText = "The outsourcer has chosen to be contacted " +
                    AppUtils.getContactLabel(job.getContactMethod());
            sections.add(section);
            return;
        }
        // A null posting here means the fetch has not returned. refreshViews later rebuilds the
        // list, replacing this placeholder.
        if (posting == null) {
            section.postedText = "Loading...";
            sections.add(section);
            return;
        }
        if (!meetsCriteria) {

            // postedText in this branch carries inline HTML tags for colour, bold and line breaks.
            if (quoteMessages.size() > 0) {
                section.postedText = "<b><font color=\"#9F2727\">You do not meet the criteria for quoting on this job.</font></b>" +
                    "<small><br><br></small>";

                section.postedText += "<b>The outsourcer has chosen to restrict quoting on this job to those who: </b><small><br></small>";

                // Each restriction message goes on its own line after "  ... ", passed through
                // AppUtils.uncapitalize.
                for (String message: quoteMessages) {
                    section.postedText += "<br>" + "  ... " + AppUtils.uncapitalize(message);
                }
            } else {
                section.postedText = "<b> The information you have declared in your profile does not match the necessary criteria set by the outsourcer for quoting on this job</b>";
            }
        } else {
            String method = job.getContactMethod();
            section.postedText = "<b><font color=\"#779D05\">You meet the criteria for quoting on this job.</font></b>" +
                "<small><br><br></small>";

            section.postedText += "The outsourcer has chosen to be contacted " + AppUtils.getContactLabel(method);
            // The address is shown only when quoting is allowed. For email it is meta.quote_email,
            // empty when that is null. For url it is the poster's contact URL behind a "URL: "
            // prefix.
            if (canQuote) {
                if (method.equalsIgnoreCase("email")) {
                    section.postedText += ":";
                    String quoteEmail = posting.getMeta().quote_email;
                    section.footer = (quoteEmail == null) ? "" : quoteEmail;
                } else if (method.equalsIgnoreCase("url")) {
                    section.postedText += ":";
                    section.footer = "URL: " + job.getContactInfo().getUrl();
                }
            }

            if ("proz".equals(method)) {
                section.showProBadge = true;
            }
        }
        sections.add(section);

    }

    /**
     * Preview has no published URL, so this section is skipped.
     */
    private void addJobUrlSection(List<Section> sections) {
        if (preview) return;

        Section section = new Section(JobDetailType.jobUrl, "Job URL");
        section.postedText = listItem.sourceJob.getWebUrl();
        sections.add(section);
    }

    /**
     * Copies the current flags into a section so the adapter can draw the action buttons.
     * showContactPro mirrors showProFeatures.
     */
    private void addButtonsSection(List<Section> sections) {

        Section section = new Section(JobDetailType.buttons, "");
        section.postedText = listItem.sourceJob.getWebUrl();

        section.showQuoteButton = showQuoteButton;

        section.showProFeatures = showProFeatures;
        section.showContactPro = showProFeatures;
        section.showDiscard = showDiscard;
        section.showProExtras = showProExtras;
        section.showActions = showActions;
        section.isPreview = preview;

        sections.add(section);
    }

    /**
     * Returns null when quoting is not limited to members, or when the limit has already passed.
     * With no end date, membership stays required. Otherwise the remaining time is shown in hours
     * and minutes. For example, 90 minutes left gives "Non-members may quote after 1 hrs 30 min".
     * Because the pattern has no day field, 26 hours gives "26 hrs 0 min".
     */
    private String quoteAvailability(Boolean withoutMember, Date quotingOpensAt) {
        if (withoutMember == null || !withoutMember) return null;
        if (quotingOpensAt == null) return "Only (paying) LinguaNet members may quote";

        long now = Calendar.getInstance().getTimeInMillis();
        Calendar then = Calendar.getInstance();
        then.setTime(quotingOpensAt);
        long thenMs = then.getTimeInMillis();

        // An end time already in the past means anyone may quote, so the row is hidden.
        if ((thenMs - now < 0)) return null;

        return "Non-members may quote after " +
            DurationFormatUtils.formatPeriod(now, thenMs, "H 'hrs' m 'min'");
    }

    private String formatDate(Date date) {
        return date == null ? "not specified" : AppUtils.fullDateTimeFormat.format(date);
    }

    /**
     * Returns null when the poster hides their full name, so the "Job posted by" row is dropped.
     */
    private String fullNameForPoster(ContactInfo contactInfo) {
        if (!contactInfo.getShowFullName()) return null;
        if (contactInfo.getType() == null || !contactInfo.getType().equals("freelancer")) return contactInfo.getFullName();
        return contactInfo.getFullName() + " (freelancer)";
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 matches the SubmitQuoteActivity launch in onQuote. After a successful quote,
        // the quote button hides without a refetch. Results for code 1200 are not acted on here.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                showQuoteButton = false;
                refreshAdapter();
            }
        }
    }

    @Override public void onQuote() {
        // Parent types 1 and 2 open the job's quote list. Every other case opens the form to
        // submit a quote for this job.
        if (parentType == 1 || parentType == 2) {
            Intent intent = new Intent(activity, QuotesListActivity.class);
            intent.putExtra("EXTRA_JOB_ID", listItem.id);
            intent.putExtra("EXTRA_PARENT", parentType);
            startActivityForResult(intent, 1200);
        } else {
            Intent intent = new Intent(activity, SubmitQuoteActivity.class);
            intent.putExtra("EXTRA_JOB", Parcels.wrap(listItem.sourceJob));
            startActivityForResult(intent, 1000);
        }
    }

    @Override public void onDiscard() {
        // The chosen reason comes back through onReasonSelected.
        DiscardJobDialog.show(activity, this);
    }

    @Override public void onShare(View view) {
        // Sharing does nothing until a job is known. The helper is kept on the activity.
        if (job == null) return;
            activity.shareHelper = new ShareHelper(
                this,
                view,
                job.getSummary(),
                job.getWebUrl());

        activity.shareHelper.description = "LinguaNet job shared via LinguaNet Mobile.";
        activity.shareHelper.message = "Checking job \"" + job.getSummary() + "\" via LinguaNet Mobile.";
        activity.shareHelper.showShareMenu();
    }

    @Override public void onPost() {
        // Reports success to the caller and closes the screen.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private void refreshAdapter() {
        ((JobDetailAdapter) listComponent.adapter).updateButtons(showDiscard, showQuoteButton);
    }

    @Override public void onReasonSelected(String reason) {
        // The progress dialog is indeterminate and cannot be cancelled by the user. Only the
        // success path is handled here: it dismisses the dialog, closes the page and logs the
        // event.
        activity.progressDialog = ProgressDialog.show(activity, "", "Discarding...", true, false);
        ApiClient.discardJob(listItem.id, new DiscardRequest(reason), new ResponseCallback<Void>(activity) {
            @Override public void onResult(Void result) {
                activity.progressDialog.dismiss();
                activity.closeCurrentPage();
                AnalyticsLogger.logEvent("Success discard job");
            }
        });
    }

    @Override public void onBlueboard(String blueboardId) {
        Intent intent = new Intent(activity, BlueboardDetailActivity.class);
        intent.putExtra("EXTRA_USER_PRO", isPro);
        // The link carries the Blueboard base URL; only the id part is passed on.
        blueboardId = (blueboardId == null ? "" : blueboardId.replace(ApiConstants.BLUEBOARD_URL + "/", "")).trim();
        intent.putExtra("EXTRA_BLUEBOARD_ID", blueboardId);
        startActivity(intent);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button closes the activity.
            case android.R.id.home: {
                activity.finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One entry in the job detail list, handed to JobDetailAdapter. The category decides how it is
     * shown, and which fields are filled depends on that category.
     */
    public class Section {
        public JobDetailType category;
        public String title;
        /**
         * Insertion-ordered rows from label to value. The constructor creates it only for detail
         * and restrictions, and addAboutSection creates it for about. addEntry and
         * addImportanceEntry need it to be non-null.
         */
        public LinkedHashMap<String, String> entries;
        public String expiresText, deadlineText;
        public String postedText;
        public String footer;
        public String blueboardLink;

        public boolean showProBadge;
        public String contactNote;
        public boolean showProFeatures;
        public boolean showProExtras;
        public boolean showQuoteButton;
        public boolean showContactPro;
        public boolean showDiscard;
        public boolean showActions;
        public boolean isPreview;

        public Section(JobDetailType category, String title) {
            this.category = category;
            this.title = title;
            if (category == JobDetailType.detail || category == JobDetailType.restrictions) {
                this.entries = new LinkedHashMap<>();
            }
        }

        /**
         * Drops null or empty values, so builders can pass lookup results straight in. A repeated
         * key overwrites the earlier value but keeps its position.
         */
        public void addEntry(String key, String value) {
            if (value == null || value.isEmpty()) return;
            entries.put(key, value);
        }

        /**
         * The key is the importance description followed by the key. For example, description D
         * and key "software" give "D software". With no importance, the key alone is capitalized.
         */
        public void addImportanceEntry(String key, Importance importance, String value) {
            if (value == null || value.isEmpty()) return;

            if (importance == null) {
                entries.put(AppUtils.capitalize(key), value);
            } else {
                entries.put(importance.getDescription() + " " + key, value);
            }
        }
    }

}
