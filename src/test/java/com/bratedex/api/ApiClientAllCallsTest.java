package com.bratedex.api;

import android.app.Application;
import android.os.Looper;

import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.ForumsTokenDTO;
import com.bratedex.model.GeneralService;
import com.bratedex.model.Language;
import com.bratedex.model.actions.ActionsListDTO;
import com.bratedex.model.availability.DayAvailabilityDTO;
import com.bratedex.model.availability.DayAvailabilityResponseDTO;
import com.bratedex.model.bluedboard.BlueBoard;
import com.bratedex.model.directory.DirectoryDTO;
import com.bratedex.model.freelancer.profile.ImageUploadResult;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.model.job.DiscardRequest;
import com.bratedex.model.job.JobDTO;
import com.bratedex.model.job.JobsListDTO;
import com.bratedex.model.job.JobsPosting;
import com.bratedex.model.kudoz.Kudoz;
import com.bratedex.model.kudoz.KudozData;
import com.bratedex.model.kudoz.NewKudozDTO;
import com.bratedex.model.kudoz.NewTranslationDTO;
import com.bratedex.model.kudoz.kudozitem.KudozItem;
import com.bratedex.model.kudoz.kudozitem.Translation;
import com.bratedex.model.kudoz.kudozitem.TranslationsListDTO;
import com.bratedex.model.kudoz.points.KudozPointsDTO;
import com.bratedex.model.kudoz.terms.SearchTermRequest;
import com.bratedex.model.kudoz.terms.SearchTermResultDTO;
import com.bratedex.model.message.Message;
import com.bratedex.model.message.MessageResultDTO;
import com.bratedex.model.notifications.NotificationSettingsRequest;
import com.bratedex.model.notifications.RegisterDevice;
import com.bratedex.model.polls.QuickPollResponseDTO;
import com.bratedex.model.pools.PoolsRequest;
import com.bratedex.model.pools.gameLocalizers.GameLocalizersDTO;
import com.bratedex.model.pools.interpreters.InterpretersDTO;
import com.bratedex.model.pools.interpreters.InterpretingMode;
import com.bratedex.model.pools.subtitlers.SubtitlersDTO;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.AttendeeDTO;
import com.bratedex.model.powwow.PowwowDTO;
import com.bratedex.model.powwow.PowwowListDTO;
import com.bratedex.model.powwow.PowwowNewItemDTO;
import com.bratedex.model.powwow.PowwowPhotoGalleryDTO;
import com.bratedex.model.powwow.RTCSettings;
import com.bratedex.model.powwow.RTCSettingsDTO;
import com.bratedex.model.quote.JobQuoteDTO;
import com.bratedex.model.quote.PostNewNoteDTO;
import com.bratedex.model.quote.QuoteData;
import com.bratedex.model.user.Profile;
import com.bratedex.model.user.ProfileResponse;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserNote;
import com.bratedex.model.wiwo.post.WiwoListDTO;
import com.bratedex.model.wiwo.post.WiwoPost;
import com.bratedex.model.wiwo.post.WiwoResultDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyResultDTO;
import com.bratedex.ui.directory.DirectoriesRequestDTO;
import com.bratedex.util.pref.Pref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every ApiClient call once against the stand-in server, each with a check that the answer (or a
 * later read) reflects it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientAllCallsTest {

    private StandInServer server;
    private Application app;

    static class Call<T> extends ResponseCallback<T> {
        T result;
        Throwable error;
        boolean done;

        Call(Application app) {
            super(app);
        }

        @Override
        public void onResponse(T result) {
            super.onResponse(result);
            this.result = result;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
            super.onError(e);
        }

        T ok() {
            waitFor(this);
            if (error != null) throw new AssertionError("call failed", error);
            return result;
        }
    }

    static class ListCall<T> extends BaseCallback<T> {
        List<T> list;
        Throwable error;

        ListCall(Application app) {
            super(app);
        }

        @Override
        public void onListSuccess(List<T> list) {
            this.list = list;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            super.onError(e);
        }

        List<T> ok() {
            long end = System.currentTimeMillis() + 10000;
            while (list == null && error == null && System.currentTimeMillis() < end) idle();
            if (error != null) throw new AssertionError("call failed", error);
            assertNotNull("no answer within 10 s", list);
            return list;
        }
    }

    static void waitFor(Call<?> call) {
        long end = System.currentTimeMillis() + 10000;
        while (!call.done && System.currentTimeMillis() < end) idle();
        assertTrue("no answer within 10 s", call.done);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private <T> Call<T> call() {
        return new Call<>(app);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Pref.init(app, 1);
        server = StandInServer.start(0);
        ApiClient.setBaseUrl(server.getApiUrl());
        Pref.setString(ApiClient.PREF_ACCESS_TOKEN, server.issueToken());
    }

    @After
    public void tearDown() {
        ApiClient.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void userProfileAndCodes() {
        Call<ForumsTokenDTO> forums = call();
        ApiClient.fetchForumsToken(forums);
        assertNotNull(forums.ok().session_id);

        Call<Profile> profile = call();
        ApiClient.fetchProfile("u-demo-0001", profile);
        assertEquals("Dana", profile.ok().first_name);

        ProfilePatch patch = new ProfilePatch();
        patch.first_name = "Daniela";
        Call<ProfileResponse> updated = call();
        ApiClient.updateProfile("u-demo-0001", patch, updated);
        assertEquals("Daniela", updated.ok().profile.first_name);

        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "me.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        Call<ImageUploadResult> photo = call();
        ApiClient.uploadProfilePhoto("u-demo-0001", part, photo);
        assertTrue(photo.ok().url.endsWith("me.png"));
        Call<ImageUploadResult> logo = call();
        ApiClient.uploadCompanyPhoto("u-demo-0001", MultipartBody.Part.createFormData("image", "logo.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{4})), logo);
        assertTrue(logo.ok().url.endsWith("logo.png"));
        Call<Void> removed = call();
        ApiClient.removeProfilePhoto("u-demo-0001", removed);
        removed.ok();
        Call<Void> removedLogo = call();
        ApiClient.removeCompanyPhoto("u-demo-0001", removedLogo);
        removedLogo.ok();
        Call<Profile> after = call();
        ApiClient.fetchProfile("me", after);
        assertNull(after.ok().image);
        assertNull(after.result.logo);

        Call<DayAvailabilityResponseDTO> set = call();
        ApiClient.setAvailability("2026-12-20", new DayAvailabilityDTO("2026-12-20", false), set);
        set.ok();
        Call<DayAvailabilityResponseDTO> read = call();
        ApiClient.fetchAvailability("2026-12-20", read);
        assertEquals(Long.valueOf(0), read.ok().day_availability.availability);

        Call<KudozPointsDTO> points = call();
        ApiClient.fetchKudozPoints("me", points);
        assertEquals(2, points.ok().pairs.size());

        ListCall<Language> languages = new ListCall<>(app);
        ApiClient.fetchLanguages("eng,deu,", languages);
        assertEquals(2, languages.ok().size());
        ListCall<GeneralService> services = new ListCall<>(app);
        ApiClient.fetchAllGeneralServices(services);
        assertEquals(4, services.ok().size());

        Call<ActionsListDTO> actions = call();
        ApiClient.listActions(1, actions);
        assertEquals(5, actions.ok().actions.size());
    }

    @Test
    public void jobsAndQuotes() {
        Call<JobsListDTO> jobs = call();
        ApiClient.listJobs(null, "mine", null, null, null, null, null, null, null, 1, 20, jobs);
        assertEquals(2, jobs.ok().getData().size());

        Call<JobsPosting> detail = call();
        ApiClient.fetchJobDetail(5001, detail);
        assertEquals("User manual for a CNC machine", detail.ok().getJobData().getSummary());

        JobDTO job = new JobDTO();
        job.setType("translation");
        job.setSummary("Brochure");
        job.setLanguagePairs(Arrays.asList("eng_deu"));
        Call<JobDTO> created = call();
        ApiClient.createJob(job, created);
        assertNotNull(created.ok().getId());

        Call<Void> discarded = call();
        ApiClient.discardJob(5003, new DiscardRequest("Not my field"), discarded);
        discarded.ok();
        Call<JobsListDTO> withoutDiscarded = call();
        ApiClient.listJobs(null, null, null, null, null, null, null, null, "5003", 1, 20, withoutDiscarded);
        assertTrue(withoutDiscarded.ok().getData().isEmpty());

        Call<QuoteData> jobQuotes = call();
        ApiClient.listJobQuotes(5001, 1, jobQuotes);
        assertEquals(1, jobQuotes.ok().getJobQuotes().size());

        Call<QuoteData> one = call();
        ApiClient.fetchQuote(6001, one);
        assertEquals(1, one.ok().getJobQuotes().size());

        Call<JobQuoteDTO> noted = call();
        ApiClient.addNoteToQuote(6001, new PostNewNoteDTO("Sample sent."), noted);
        assertEquals(2, noted.ok().getNotes().size());

        Call<Void> deleted = call();
        ApiClient.deleteQuote(6003, deleted);
        deleted.ok();
        Call<QuoteData> mine = call();
        ApiClient.listMyQuotes(1, mine);
        assertEquals(1, mine.ok().getJobQuotes().size());
    }

    @Test
    public void termHelpAndTermSearch() {
        Call<KudozData> list = call();
        ApiClient.listKudoz("eng_deu", null, "open", null, null, null, null, 1, list);
        assertFalse(list.ok().getKudoz().isEmpty());
        for (Kudoz open : list.ok().getKudoz()) {
            assertEquals("eng_deu", open.getLanguagePair());
            assertEquals("open", open.getStatus());
        }

        Call<KudozItem> item = call();
        ApiClient.fetchKudozItem("8001", item);
        assertEquals("lead time", item.ok().getKudoz().getSourceTerm());

        Kudoz kudoz = new Kudoz();
        kudoz.setSourceTerm("torque");
        kudoz.setLanguagePair("eng_deu");
        kudoz.setLevel("pro");
        Call<NewKudozDTO> asked = call();
        ApiClient.createKudoz(kudoz, asked);
        String id = String.valueOf(asked.ok().getKudoz().getId());

        Translation translation = new Translation();
        translation.setTranslatedTerm("Drehmoment");
        Call<NewTranslationDTO> answered = call();
        ApiClient.createTranslation(id, translation, answered);
        Integer translationId = answered.ok().getTranslation().getId();
        assertNull(answered.result.getError_messages());

        Translation selection = new Translation();
        selection.setSelected(true);
        Call<NewTranslationDTO> selected = call();
        ApiClient.editTranslation(id, translationId, selection, selected);
        assertTrue(selected.ok().getTranslation().getSelected());

        Call<TranslationsListDTO> translations = call();
        ApiClient.fetchKudozTranslations(id, translations);
        assertEquals(1, translations.ok().getTranslations().size());

        Kudoz hide = new Kudoz();
        hide.setHidden(true);
        Call<Void> edited = call();
        ApiClient.editKudoz(id, hide, edited);
        edited.ok();
        Call<KudozItem> closed = call();
        ApiClient.fetchKudozItem(id, closed);
        assertEquals("closed", closed.ok().getKudoz().getStatus());
        assertTrue(closed.result.getKudoz().getHidden());

        SearchTermRequest search = new SearchTermRequest();
        search.query = "lead";
        search.language_source = "eng";
        search.language_target = "deu";
        Call<SearchTermResultDTO> hits = call();
        ApiClient.searchTerms(search, hits);
        assertEquals(2, hits.ok().term_search_result_set.get(0).search_results.size());
    }

    @Test
    public void directoryPoolsAndLists() {
        DirectoriesRequestDTO request = new DirectoriesRequestDTO();
        request.language_pair = "eng_deu";
        Call<DirectoryDTO> directory = call();
        ApiClient.listDirectories(request, 0, directory);
        assertEquals(Integer.valueOf(2), directory.ok().meta.num_results);

        PoolsRequest pools = new PoolsRequest();
        pools.interpreting_mode = InterpretingMode.simultaneous;
        Call<InterpretersDTO> interpreters = call();
        ApiClient.listInterpreters(pools, 1, interpreters);
        assertEquals(1, interpreters.ok().interpreters.size());
        Call<SubtitlersDTO> subtitlers = call();
        ApiClient.listSubtitlers(new PoolsRequest(), 1, subtitlers);
        assertEquals(2, subtitlers.ok().subtitlers.size());
        Call<GameLocalizersDTO> games = call();
        ApiClient.listGameLocalizers(new PoolsRequest(), 1, games);
        assertEquals(1, games.ok().game_localizers.size());

        Call<BlueBoard> board = call();
        ApiClient.fetchBlueboard(7001, board);
        assertEquals(2, board.ok().getLwas().size());

        Call<UserList> created = call();
        ApiClient.createUserList(new UserList("Proofreaders", "For reviews"), created);
        Integer listId = created.ok().id;
        UserList rename = new UserList(listId, "u-li-0004");
        rename.name = "Proofreaders (CN)";
        Call<UserList> updated = call();
        ApiClient.updateUserList(rename, updated);
        assertEquals(1, updated.ok().users.size());
        Call<UserList> removed = call();
        ApiClient.deleteUserFromUserList(listId, "u-li-0004", removed);
        assertTrue(removed.ok().users.isEmpty());
        Call<List<UserList>> lists = call();
        ApiClient.fetchUserLists(lists);
        assertEquals(3, lists.ok().size());
        Call<Void> deleted = call();
        ApiClient.deleteUserList(listId, deleted);
        deleted.ok();

        UserNote note = new UserNote();
        note.notee_link = "u-marco-0003";
        note.text = "Fast";
        Call<UserNote> createdNote = call();
        ApiClient.createUserNote(note, createdNote);
        UserNote saved = createdNote.ok();
        saved.text = "Fast and careful";
        Call<UserNote> updatedNote = call();
        ApiClient.updateUserNote(saved, updatedNote);
        assertEquals("Fast and careful", updatedNote.ok().text);

        Message message = new Message();
        message.subject = "Hello";
        message.body = "Are you available?";
        message.recipient_uuids = new ArrayList<>(Arrays.asList("u-anna-0002"));
        Call<MessageResultDTO> sent = call();
        ApiClient.sendMessage(message, sent);
        assertNotNull(sent.ok().meta);
    }

    @Test
    public void pollsAndPowwows() {
        Call<QuickPollResponseDTO> poll = call();
        ApiClient.fetchPoll("current", poll);
        assertEquals(Long.valueOf(3001), poll.ok().quickpoll.id);
        assertTrue(poll.result.quickpoll_user.can_respond);

        Call<PowwowListDTO> list = call();
        ApiClient.listPowwows("2026-12-01T00:00:00+0000", null, null, "asc", null, null, null, 1, 20, list);
        assertEquals(1, list.ok().powwows.size());

        Call<PowwowNewItemDTO> one = call();
        ApiClient.fetchPowwow(4002, one);
        assertTrue(one.ok().powwow.is_favorite);

        Call<Void> unfavorite = call();
        ApiClient.setFavorite(4002, false, unfavorite);
        unfavorite.ok();

        Attendee me = new Attendee();
        me.uuid = "u-demo-0001";
        me.powwow_id = 4001;
        me.status_attendance = "y";
        Call<AttendeeDTO> signed = call();
        ApiClient.registerForPowwow(me, signed);
        assertEquals("u-demo-0001", signed.ok().attendee.uuid);
        me.powwow_note = "Bringing a colleague";
        Call<Void> updated = call();
        ApiClient.updateRegistration(me, updated);
        updated.ok();
        Call<Void> attended = call();
        ApiClient.setAttendance(true, me, attended);
        attended.ok();
        Call<Void> unsigned = call();
        ApiClient.deleteRegistration(4001, "u-demo-0001", unsigned);
        unsigned.ok();

        PowwowDTO proposal = new PowwowDTO();
        proposal.powwow_city = "Hamburg";
        proposal.powwow_country_code = "DE";
        proposal.powwow_theme = "Harbour powwow";
        proposal.powwow_details = "Fish rolls";
        Call<Void> proposed = call();
        ApiClient.createPowwow(proposal, proposed);
        proposed.ok();

        Call<PowwowPhotoGalleryDTO> photos = call();
        ApiClient.fetchPowwowPhotos(4002, photos);
        assertEquals(2, photos.ok().powwow_photo_galleries.get(0).powwow_photo_items.size());
        Call<Void> hidden = call();
        ApiClient.hidePowwowPhoto(4602, hidden);
        hidden.ok();
        Call<Void> shown = call();
        ApiClient.showPowwowPhoto(4602, shown);
        shown.ok();
        Call<Void> deleted = call();
        ApiClient.deletePowwowPhotos(4602, deleted);
        deleted.ok();

        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("images[]", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}))
                .addFormDataPart("images[]", "b.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{2}))
                .build();
        Call<Void> uploaded = call();
        ApiClient.uploadPowwowPhotos(4002, body, uploaded);
        uploaded.ok();
        Call<PowwowPhotoGalleryDTO> after = call();
        ApiClient.fetchPowwowPhotos(4002, after);
        assertEquals(2, after.ok().powwow_photo_galleries.size());

        Call<RTCSettingsDTO> chat = call();
        ApiClient.fetchChatSettings(chat);
        RTCSettings settings = chat.ok().rtc_settings;
        settings.enable_real_time_chat = false;
        Call<Void> saved = call();
        ApiClient.updateChatSettings(settings, saved);
        saved.ok();
        Call<RTCSettingsDTO> again = call();
        ApiClient.fetchChatSettings(again);
        assertFalse(again.ok().rtc_settings.enable_real_time_chat);
    }

    @Test
    public void wiwoAndNotifications() {
        Call<WiwoResultDTO> created = call();
        ApiClient.createWiwo(new WiwoPost("Starting a new glossary"), created);
        String id = String.valueOf(created.ok().wiwo.id);
        Call<WiwoResultDTO> updated = call();
        ApiClient.updateWiwo(id, new WiwoPost("Finished the glossary"), updated);
        assertEquals("Finished the glossary", updated.ok().wiwo.message);

        WiwoReplyDTO reply = new WiwoReplyDTO();
        reply.message = "Well done";
        Call<WiwoReplyResultDTO> replied = call();
        ApiClient.createWiwoReply(id, reply, replied);
        String replyId = String.valueOf(replied.ok().wiwo_reply.id);
        reply.message = "Well done!";
        Call<WiwoReplyResultDTO> edited = call();
        ApiClient.updateWiwoReply(id, replyId, reply, edited);
        assertEquals("Well done!", edited.ok().wiwo_reply.message);
        Call<Void> unreplied = call();
        ApiClient.deleteWiwoReply(id, replyId, unreplied);
        unreplied.ok();
        Call<Void> deleted = call();
        ApiClient.deleteWiwo(id, deleted);
        deleted.ok();
        Call<WiwoListDTO> list = call();
        ApiClient.listWiwos(null, id, 1, 20, list);
        assertTrue(list.ok().wiwos.isEmpty());

        Call<Void> registered = call();
        ApiClient.registerDevice2(app, new RegisterDevice("fcm-token-1", "Robolectric"), registered);
        registered.ok();
        assertTrue(Pref.getBooleanOrDefault("notifications_fcm_device_is_registered", false));

        NotificationSettingsRequest off = new NotificationSettingsRequest();
        off.jobs_daily_summary = "0";
        ApiClient.updateNotificationSettings(app, "fcm-token-1", off);
        final boolean[] loaded = new boolean[1];
        long end = System.currentTimeMillis() + 10000;
        // The update has no callback: reading until it shows up.
        while (!loaded[0] && System.currentTimeMillis() < end) {
            final boolean[] done = new boolean[1];
            ApiClient.loadNotificationSettings(app, "fcm-token-1", new com.bratedex.api.callbacks.ResultCallback<Void>() {
                @Override
                public void onResult(Void result) {
                    done[0] = true;
                }
            });
            long stop = System.currentTimeMillis() + 5000;
            while (!done[0] && System.currentTimeMillis() < stop) idle();
            loaded[0] = Boolean.FALSE.equals(Pref.getBoolean("notifications_jobs_daily"));
        }
        assertTrue(loaded[0]);
    }
}
