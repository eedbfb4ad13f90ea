/*
 * Describes the app's REST backend as a Retrofit service: each method pairs one HTTP verb and
 * relative path with typed arguments, and Retrofit builds the implementation from these
 * annotations at runtime. The sign-in and notification methods return Call objects that the caller
 * runs itself. Nearly all other methods return RxJava 1 Observables, which perform the request
 * when subscribed. Paths resolve against the Retrofit instance's base URL, except in the two
 * LinkedIn methods, whose full target URL is passed as an argument. Query arguments left null are
 * dropped from the URL, so boxed filter parameters act as optional filters.
 */
package com.bratedex.api;

import com.bratedex.model.Country;
import com.bratedex.model.CurrencyData;
import com.bratedex.model.ForumsTokenDTO;
import com.bratedex.model.GeneralService;
import com.bratedex.model.Language;
import com.bratedex.model.LanguageService;
import com.bratedex.model.Quote;
import com.bratedex.model.RefreshToken;
import com.bratedex.model.Software;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.actions.ActionsListDTO;
import com.bratedex.model.availability.DayAvailabilityDTO;
import com.bratedex.model.availability.DayAvailabilityResponseDTO;
import com.bratedex.model.bluedboard.BlueBoard;
import com.bratedex.model.bluedboard.BlueboardListDTO;
import com.bratedex.model.directory.Availability;
import com.bratedex.model.directory.Completeness;
import com.bratedex.model.directory.CredentialStatus;
import com.bratedex.model.directory.DirectoryDTO;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.FreelancerDTO;
import com.bratedex.model.freelancer.GeneralDiscipline;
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
import com.bratedex.model.linkedIn.LinkedInAccessToken;
import com.bratedex.model.linkedIn.Share;
import com.bratedex.model.message.Message;
import com.bratedex.model.message.MessageResultDTO;
import com.bratedex.model.notifications.NotificationSettingsDTO;
import com.bratedex.model.notifications.NotificationSettingsRequest;
import com.bratedex.model.notifications.RegisterDevice;
import com.bratedex.model.polls.QuickPollResponseDTO;
import com.bratedex.model.polls.QuickPollResultsResponseDTO;
import com.bratedex.model.polls.VotePollRequestDTO;
import com.bratedex.model.pools.gameLocalizers.GameGenre;
import com.bratedex.model.pools.gameLocalizers.GameLocalizeService;
import com.bratedex.model.pools.gameLocalizers.GameLocalizersDTO;
import com.bratedex.model.pools.gameLocalizers.GamePlatform;
import com.bratedex.model.pools.interpreters.InterpreterDTO;
import com.bratedex.model.pools.interpreters.InterpretersDTO;
import com.bratedex.model.pools.interpreters.InterpretingModality;
import com.bratedex.model.pools.interpreters.InterpretingMode;
import com.bratedex.model.pools.subtitlers.SubtitleService;
import com.bratedex.model.pools.subtitlers.SubtitlersDTO;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.AttendeeDTO;
import com.bratedex.model.powwow.PowwowDTO;
import com.bratedex.model.powwow.PowwowListDTO;
import com.bratedex.model.powwow.PowwowNewItemDTO;
import com.bratedex.model.powwow.PowwowPhoto;
import com.bratedex.model.powwow.PowwowPhotoGalleryDTO;
import com.bratedex.model.powwow.RTCSettings;
import com.bratedex.model.powwow.RTCSettingsDTO;
import com.bratedex.model.quote.JobQuoteDTO;
import com.bratedex.model.quote.PostNewNoteDTO;
import com.bratedex.model.quote.QuoteData;
import com.bratedex.model.user.Profile;
import com.bratedex.model.user.ProfileResponse;
import com.bratedex.model.user.UsersDTO;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListDTO;
import com.bratedex.model.userLists.UserListsDTO;
import com.bratedex.model.userLists.UserNote;
import com.bratedex.model.userLists.UserNoteDTO;
import com.bratedex.model.wiwo.media.MediaPostResult;
import com.bratedex.model.wiwo.post.WiwoItemDTO;
import com.bratedex.model.wiwo.post.WiwoListDTO;
import com.bratedex.model.wiwo.post.WiwoPost;
import com.bratedex.model.wiwo.post.WiwoResultDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyResponseDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyResultDTO;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Observable return types only work when the Retrofit instance that creates this interface has an
 * RxJava call adapter registered. A Call must be executed or enqueued by the caller, and one Call
 * instance runs once; clone it to retry.
 */
public interface API {

    /**
     * Fields go out as an application/x-www-form-urlencoded body. The client id, secret and scope
     * identify the app, and username and password identify the user. The server's reply is
     * converted into a RefreshToken.
     */
    @FormUrlEncoded
    @POST("oauth/token/with-login")
    Call<RefreshToken> login(@Field("client_id") String client,
                                    @Field("client_secret") String secret,
                                    @Field("scope") String scope,
                                    @Field("username") String userName,
                                    @Field("password") String password);

    /**
     * Uses the same client fields as login, but sends a Google ID token instead of a username and
     * password.
     */
    @FormUrlEncoded
    @POST("oauth/token/with-google")
    Call<RefreshToken> googleSignIn(@Field("client_id") String client,
                                           @Field("client_secret") String secret,
                                           @Field("scope") String scope,
                                           @Field("google_id_token") String token);

    /**
     * Uses the same client fields as login, but the credential is a LinkedIn access token sent as
     * linkedin_access_token.
     */
    @FormUrlEncoded
    @POST("oauth/token/with-linkedin")
    Call<RefreshToken> linkedInSignIn(@Field("client_id") String client,
                                             @Field("client_secret") String secret,
                                             @Field("scope") String scope,
                                             @Field("linkedin_access_token") String token);

    /**
     * Uses the same client fields as login, with the credential sent as facebook_access_token; the
     * method name is used as it stands.
     */
    @FormUrlEncoded
    @POST("oauth/token/with-facebook")
    Call<RefreshToken> fcebookSignIn(@Field("client_id") String client,
                                            @Field("client_secret") String secret,
                                            @Field("scope") String scope,
                                            @Field("facebook_access_token") String token);

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("user/login-session")
    Observable<ForumsTokenDTO> getForumsToken();

    @GET("user")
    Observable<Freelancer> getUser();

    /**
     * The uuid is substituted into the path and URL-encoded by Retrofit, so a slash in the value
     * stays inside one path segment.
     */
    @GET("freelancer/{uuid}")
    Observable<FreelancerDTO> getFreelancer(@Path("uuid") String uuid);

    @GET("profile/{uuid}")
    Observable<Profile> getProfile(@Path("uuid") String uuid);

    /**
     * This is the same path that uploadProfilePhoto posts to. The Void result means any response
     * body is ignored, and subscribers only see success or an error.
     */
    @DELETE("profile/{uuid}/image")
    Observable<Void> removeProfilePhoto(@Path("uuid") String uuid);

    /**
     * Counterpart of uploadCompanyPhoto on the logo path; as with removeProfilePhoto, the response
     * body is discarded.
     */
    @DELETE("profile/{uuid}/logo")
    Observable<Void> removeCompanyPhoto(@Path("uuid") String uuid);

    /**
     * Each codes endpoint returns a map from a string key to a list of entries. filterString is
     * sent as the codes parameter, and a null filter leaves the parameter out of the request.
     */
    @GET("codes/country")
    Observable<Map<String, List<Country>>> loadCountries(@Query("codes") String filterString);

    @GET("codes/software")
    Observable<Map<String, List<Software>>> getSoftware(@Query("codes") String filterString);

    /**
     * Unlike the other code lookups, this takes no filter argument, so the whole map comes back in
     * one request.
     */
    @GET("codes/disc-spec")
    Observable<Map<String, List<SpecificDiscipline>>> getDiscSpec();

    @GET("codes/disc-gen")
    Observable<Map<String, List<GeneralDiscipline>>> getDiscGen();

    /**
     * Returns a CurrencyData object rather than a map. A null convertible is omitted, while true
     * or false is sent as the matching text.
     */
    @GET("codes/currency")
    Observable<CurrencyData> loadCurrencies(@Query("codes") String filterString, @Query("convertible") Boolean convertible);

    @GET("codes/language")
    Observable<Map<String, List<Language>>> getLanguagesList(@Query("codes") String filterString);

    @GET("codes/general-service")
    Observable<Map<String, List<GeneralService>>> loadGeneralServices(@Query("codes") String filterString);

    @GET("codes/language-service")
    Observable<Map<String, List<LanguageService>>> loadLanguageServices(@Query("codes") String filterString);

    /**
     * Every boxed filter is optional because null values are skipped. The enum filters are turned
     * into text by Retrofit's string converter, which is toString() unless a converter factory
     * supplies another. The two ints are primitives, so they are always sent. They go out under
     * the keys offset and limit, not page and per_page, so whatever value callers pass as page
     * reaches the server unchanged as an offset.
     */
    @GET("freelancer-matches")
    Observable<DirectoryDTO> listDirectories(@Query("language_pair") String languagePair, @Query("language_service_id") Integer languageServiceId, @Query("gen_service_id") Integer genServiceId,
                                      @Query("disc_spec_id") Integer discSpecId, @Query("disc_gen_id") Integer discGenId,
                                      @Query("country_code") String countryCode, @Query("is_member") Boolean member,
                                      @Query("is_pair_cpn") Boolean pair_cpn, @Query("min_positive_wwa") Integer minPositiveWwa, @Query("native_language") String nativeLang,
                                      @Query("max_pair_priority") Integer maxPairPriority, @Query("min_yrs_experience") Integer minYrsExperience,
                                      @Query("credential_status") CredentialStatus credentialStatus,
                                      @Query("availability_today") Availability availabilityToday,
                                      @Query("profile_completeness") Completeness completeness, @Query("software_id") Integer softwareId,
                                      @Query("offset") int page, @Query("limit") int perPage);

    /**
     * The actor and subject uuids and the action name are optional filters. page and per_page are
     * always sent because they are primitives.
     */
    @GET("action")
    Observable<ActionsListDTO> listActions(@Query("actor_uuid") String actorUuid, @Query("subject_uuid") String subjectUuid,
                                    @Query("action") String action, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * country and term may be null to skip that filter. Paging is by page number and page size.
     */
    @GET("blueboards")
    Observable<BlueboardListDTO> listBlueboards(@Query("country") String country, @Query("term") String term, @Query("page") int page, @Query("per_page") int perPage);

    @GET("blueboard/{id}")
    Observable<BlueBoard> getBlueboard(@Path("id") long bbId);

    /**
     * Every argument here is boxed, so the caller may leave out the job filter, the quoter filter
     * and even the paging. Leaving out paging defers page and size to the server.
     */
    @GET("job-quotes")
    Observable<QuoteData> listQuotes(@Query("job_posting_id") Long jobPostingId, @Query("quoter_uuid") String quoterUuid,
                              @Query("page") Integer page, @Query("per_page") Integer perPage);

    /**
     * Shares the job-quotes path with listQuotes but sends a single int under quote_ids. The reply
     * therefore has the same list-shaped QuoteData as a search.
     */
    @GET("job-quotes")
    Observable<QuoteData> getQuote(@Query("quote_ids") int quoteIds);

    @DELETE("job-quotes/{id}")
    Observable<Void> deleteQuote(@Path("id") long quoteId);

    /**
     * language_pairs, fields, software and ids are each sent as one string, so any list must
     * already be joined by the caller. Retrofit does not split or join these values.
     */
    @GET("job-postings")
    Observable<JobsListDTO> listJobs(@Query("type") String jobType, @Query("language_pairs") String languagePairs,
                              @Query("fields") String fields, @Query("software") String software, @Query("q") String q,
                              @Query("i_can_quote") Boolean canQuote, @Query("min_job_id") Integer minJobId,
                              @Query("include_discarded") Boolean includeDiscarded, @Query("ids") String ids, @Query("page") int page,
                              @Query("per_page") int perPage);

    /**
     * Takes a long id in the path, while the quote and powwow endpoints use other numeric types
     * for their ids.
     */
    @GET("job-posting/{id}")
    Observable<JobsPosting> getJobDetail(@Path("id") long jobId);

    /**
     * The Quote is serialized by the Retrofit converter as the request body. Only success or
     * failure comes back.
     */
    @POST("job-posting/{id}/quotes")
    Observable<Void> quoteJob(@Path("id") long jobId, @Body Quote quote);

    @POST("job-postings")
    Observable<JobDTO> createJob(@Body JobDTO newJob);

    /**
     * Needs a DiscardRequest body as well as the job id.
     */
    @POST("job-posting/{id}/discard")
    Observable<Void> discardJob(@Path("id") long id, @Body DiscardRequest body);

    /**
     * The interpreting mode and modality enums go through the string converter. Every other filter
     * is an optional string, and paging is always sent.
     */
    @GET("pools/interpreters")
    Observable<InterpretersDTO> listInterpreters(@Query("text") String text, @Query("source_lang") String sourceLang,
                                          @Query("target_lang") String targetLang, @Query("interpreting_mode") InterpretingMode mode,
                                          @Query("interpreting_modality") InterpretingModality modality,
                                          @Query("country_code") String countryCode, @Query("page") int page,
                                          @Query("per_page") int perPage);

    /**
     * The interpreter id is a String, unlike the numeric job and blueboard ids.
     */
    @GET("pools/interpreters/{id}")
    Observable<InterpreterDTO> getInterpreter(@Path("id") String interpreterId);


    /**
     * Same shape as listInterpreters, with a single subtitling service enum in place of mode and
     * modality.
     */
    @GET("pools/subtitlers")
    Observable<SubtitlersDTO> listSubtitlers(@Query("text") String text, @Query("source_lang") String sourceLang,
                                      @Query("target_lang") String targetLang, @Query("service") SubtitleService subtitleService,
                                      @Query("country_code") String subtitlerCountryCode, @Query("page") int page,
                                      @Query("per_page") int perPage);

    /**
     * Adds the platform and genre enums to the text, language, service and country filters. Any of
     * them can be null to skip that filter.
     */
    @GET("pools/game-localizers")
    Observable<GameLocalizersDTO> listGameLocalizers(@Query("text") String text, @Query("source_lang") String sourceLang,
                                              @Query("target_lang") String targetLang,
                                              @Query("service") GameLocalizeService gameLocalizeService,
                                              @Query("platform") GamePlatform gamePlatform,
                                              @Query("genre") GameGenre gameGenre, @Query("country_code") String game_localizer_country_code,
                                              @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Settings are keyed by the device's FCM token in the path. This returns a Call, so it can run
     * synchronously, for example from a background service.
     */
    @GET("notification-prefs/{fcm_token}")
    Call<List<NotificationSettingsDTO>> getNotificationsSettings(@Path("fcm_token") String fcmToken);

    /**
     * PUT sends the whole NotificationSettingsRequest for the token in the path.
     */
    @PUT("notification-prefs/{fcm_token}")
    Call<Void> setNotificationsSettings(@Path("fcm_token") String fcmToken, @Body NotificationSettingsRequest body);

    /**
     * Posts the device registration body; the response body is not read.
     */
    @POST("notification-device")
    Call<Void> registerDevice(@Body RegisterDevice body);

    @GET
    @Headers("LINKEDIN: true")
    Observable<LinkedInAccessToken> linkedInGetAccessToken(@Url String url);

    /**
     * Three static headers are added, and accessToken is sent verbatim as the Authorization
     * header. The value must therefore already carry any scheme prefix the receiving server
     * expects.
     */
    @POST
    @Headers({"LINKEDIN: true", "Content-Type: application/json", "x-li-format: json"})
    Observable<Void> linkedInShare(@Url String url, @Body Share body, @Header("Authorization") String accessToken);

    /**
     * Adds a translation under the kudoz item whose uid is in the path.
     */
    @POST("kudoz/{uid}/translations")
    Observable<NewTranslationDTO> createNewTranslation(@Path("uid") String uid, @Body Translation translation);

    @POST("kudoz")
    Observable<NewKudozDTO> createNewKudoz(@Body Kudoz kudoz);

    /**
     * PATCH sends the Kudoz body as a partial update. Unlike createNewKudoz, it returns no result
     * object.
     */
    @PATCH("kudoz/{uid}")
    Observable<Void> editKudoz(@Path("uid") String uid, @Body Kudoz kudoz);

    /**
     * The kudoz uid is a String but the translation id is a long. Both are placed into the path.
     */
    @PATCH("kudoz/{k_uid}/translations/{t_uid}")
    Observable<NewTranslationDTO> editTranslation(@Path("k_uid") String k_uid, @Path("t_uid") long t_uid, @Body Translation translation);


    /**
     * Paging here is by page number only, with no page-size parameter. Every string filter,
     * including the comma-style ids, may be null.
     */
    @GET("kudoz")
    Observable<KudozData> listKudoz(@Query("language_pairs") String languagePairs, @Query("level") String level,
                             @Query("status") String status, @Query("disc_spec_ids") String disc_spec_ids,
                             @Query("personal") String personal, @Query("keyword") String keyword, @Query("ids") String kudozIds, @Query("page") int page);

    @GET("kudoz/{uid}/translations")
    Observable<TranslationsListDTO> getKudozTranslations(@Path("uid") String uid);

    @GET("kudoz/{uid}")
    Observable<KudozItem> getKudozDetail(@Path("uid") String uid);

    /**
     * The reply is a map from string keys to point totals.
     */
    @GET("kudoz/points/{uuid}")
    Observable<Map<String, KudozPointsDTO>> getKudozPoints(@Path("uuid") String uuid);

    @GET("users/{uuid}")
    Observable<UsersDTO> getUsers(@Path("uuid") String uuid);

//  Poll API's
    @GET("quickpolls/{uid}")
    Observable<QuickPollResponseDTO> getPoll(@Path("uid") String uid);

    /**
     * Takes the poll id as a Long, while getPoll takes it as a String for the same path segment.
     */
    @GET("quickpolls/{uid}/results")
    Observable<QuickPollResultsResponseDTO> getPollResults(@Path("uid") Long uid);

    /**
     * Posts the vote body to the poll's responses. Only success or failure is reported.
     */
    @POST("quickpolls/{uid}/responses")
    Observable<Void> votePoll(@Path("uid") Long uid, @Body VotePollRequestDTO request);


//  Powwow Get Api's
    @GET("powwows?status=approved")
    Observable<PowwowListDTO> getPowwows(@Query("min_date") String min_date, @Query("max_date") String max_date, @Query("is_favorite") Boolean is_favorite,
                                  @Query("order_by_date") String order_by_date, @Query("country_code") String country_code,
                                  @Query("not_equal_country_code") String not_equal_country_code,
                                  @Query("not_in_country_codes") String not_in_country_codes,
                                  @Query("page") int page, @Query("per_page") int per_page);

//  Powwow Photos Api's
    @GET("powwow/{id}/photo-galleries")
    Observable<PowwowPhotoGalleryDTO> getPowwowPhotos(@Path("id") Integer id);

    /**
     * Deletes a single photo by its own id, not by the powwow id used by getPowwowPhotos.
     */
    @DELETE("powwow-photo/{id}")
    Observable<Void> deletePowwowPhotos(@Path("id") Integer id);

    /**
     * PATCH sends the PowwowPhoto fields to update a single photo.
     */
    @PATCH("powwow-photo/{id}")
    Observable<Void> updatePowwowPhotos(@Path("id") Integer id, @Body PowwowPhoto body);

    /**
     * Takes no body; the id in the path is all the server receives. unmarkFavorite mirrors this.
     */
    @POST("powwow/{id}/mark_favorite")
    Observable<Void> markFavorite(@Path("id") Integer id);

    @POST("powwow/{id}/unmark_favorite")
    Observable<Void> unmarkFavorite(@Path("id") Integer id);

//  Powwow Api's
    @POST("powwow")
    Observable<Void> newPowwow(@Body PowwowDTO powwow);

    /**
     * Fetches one powwow by id with no status filter. getPowwows, by contrast, fixes
     * status=approved in its path, and Retrofit appends its other queries after that.
     */
    @GET("powwow/{id}")
    Observable<PowwowNewItemDTO> getPowwow(@Path("id") Integer id);

    /**
     * PATCH sends a PowwowDTO and returns the server's updated PowwowDTO.
     */
    @PATCH("powwow/{id}")
    Observable<PowwowDTO> updatePowwow(@Path("id") Integer id, @Body PowwowDTO powwow);

//     rtc-settings/me End-Point
    @GET("rtc-settings/me")
    Observable<RTCSettingsDTO> loadChatSettings();

    /**
     * Counterpart of loadChatSettings on the same rtc-settings/me path. It sends an RTCSettings
     * body and discards the response.
     */
    @PATCH("rtc-settings/me")
    Observable<Void> updateChatSettings(@Body RTCSettings rtcSettings);


    @Multipart
    @POST("profile/{uuid}/image")
    Observable<ImageUploadResult> uploadProfilePhoto(@Path("uuid") String authUser, @Part MultipartBody.Part filePart);

    /**
     * Same multipart shape as uploadProfilePhoto, aimed at the logo path.
     */
    @Multipart
    @POST("profile/{uuid}/logo")
    Observable<ImageUploadResult> uploadCompanyPhoto(@Path("uuid") String authUser, @Part MultipartBody.Part filePart);

    /**
     * Sends only the fields set in ProfilePatch and returns the resulting ProfileResponse.
     * deleteProfileField targets the same path with DELETE.
     */
    @PATCH("profile/{uuid}/fields")
    Observable<ProfileResponse> updateProfile(@Path("uuid") String authUser, @Body ProfilePatch profilePatch);

//    Powwow registration Api's
    @POST("powwow/{id}/attendee/{uuid}/sign_up")
    Observable<AttendeeDTO> addRegistrationPowwow(@Path("id") Integer id, @Path("uuid") String uuid, @Body Attendee attendee);

    /**
     * Cancels the attendee's registration; the powwow id and the user uuid both appear in the
     * path.
     */
    @DELETE("powwow/{id}/attendee/{uuid}")
    Observable<Void> deleteRegistrationPowwows(@Path("id") Integer id, @Path("uuid") String uuid);

    /**
     * Updates the attendee's registration with a new Attendee body. addRegistrationPowwow creates
     * it via sign_up.
     */
    @PATCH("powwow/{id}/attendee/{uuid}")
    Observable<Void> updateRegistrationPowwows(@Path("id") Integer id, @Path("uuid") String uuid, @Body Attendee attendee);

    /**
     * Neither this nor removeAttendancePowwows sends a body. The powwow id and uuid are the whole
     * request.
     */
    @POST("powwow/{id}/attendee/{uuid}/confirm_attendance")
    Observable<Void> confirmAttendancePowwows(@Path("id") Integer id, @Path("uuid") String uuid);

    @POST("powwow/{id}/attendee/{uuid}/remove_attendance")
    Observable<Void> removeAttendancePowwows(@Path("id") Integer id, @Path("uuid") String uuid);

    // WhatIsGoingOn
    @GET("wiwo")
    Observable<WiwoListDTO> listWiwos(@Query("user_uuid") String userUuid, @Query("include_private") Boolean includePrivate,
                               @Query("ids") String wiwoIds, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * The wiwo id is a String path segment, the same form used by the update, delete and reply
     * methods below.
     */
    @GET("wiwo/{wiwo_id}")
    Observable<WiwoItemDTO> getWiwo(@Path("wiwo_id") String wiwoId);

//    Get Terms API
    @POST("term-search")
    Observable<SearchTermResultDTO> searchTerm(@Body SearchTermRequest body);

//    Availability Api's
    @GET("availability/{uuid}/{date}")
    Observable<DayAvailabilityResponseDTO> loadAvailability(@Path("uuid") String uuid, @Path("date") String date);

    /**
     * The date is a caller-formatted string placed as a path segment, as in loadAvailability. Both
     * methods return the stored day's availability.
     */
    @PUT("availability/{uuid}/{date}")
    Observable<DayAvailabilityResponseDTO> setAvailability(@Path("uuid") String uuid, @Path("date") String date, @Body DayAvailabilityDTO body);

    /**
     * Posts a single caller-built multipart part to the media endpoint.
     */
    @Multipart
    @POST("media")
    Observable<MediaPostResult> uploadMedia(@Part MultipartBody.Part video);

    /**
     * Sends one photo as a single multipart part.
     */
    @Multipart
    @POST("powwow/{id}/photo-gallery")
    Observable<Void> uploadSinglePowwowPhotos(@Path("id") Integer powwowId, @Part MultipartBody.Part imageFile);

    @POST("powwow/{id}/photo-gallery")
    Observable<Void> uploadPowwowPhotos(@Path("id") Integer powwowId, @Body MultipartBody file);

    /**
     * The uuid is sent as a query parameter, not in the path.
     */
    @GET("user-list")
    Observable<UserListsDTO> getUserList(@Query("uuid") String authUser);

    /**
     * Filters notes by the noting user and the noted user.
     */
    @GET("user-note")
    Observable<Void> getUserNotes(@Query("noter_uuid") String authUser, @Query("notee_uuid") String organizerUuid);

    @POST("user-list")
    Observable<UserListDTO> createUserList(@Body UserList body);

    @POST("user-note")
    Observable<UserNoteDTO> createUserNotes(@Body UserNote body);

    /**
     * Deletes a list by its numeric id; only success or failure is reported.
     */
    @DELETE("user-list/{id}")
    Observable<Void> deleteUserList(@Path("id") Integer userListId);

    /**
     * Unlike deleteUserList, the reply is parsed into a UserNoteDTO.
     */
    @DELETE("user-note/{id}")
    Observable<UserNoteDTO> deleteUserNotes(@Path("id") Integer userNoteId);

    @HTTP(method = "DELETE", path = "profile/{uuid}/fields", hasBody = true)
    Observable<Void> deleteProfileField(@Path("uuid") String authUuid, @Body ProfilePatch body);

    /**
     * PATCH with a UserList converted by the Retrofit converter.
     */
    @PATCH("user-list/{id}")
    Observable<UserListDTO> updateUserList(@Path("id") Integer userListId, @Body UserList serializer);

    /**
     * Sends the changed note and returns the server's version as a UserNoteDTO.
     */
    @PATCH("user-note/{id}")
    Observable<UserNoteDTO> updateUserNotes(@Path("id") Integer userNoteId, @Body UserNote userNote);

    /**
     * Uses the same PATCH path as updateUserList but takes a raw RequestBody. The converter is
     * skipped, and the caller supplies both the bytes and the content type.
     */
    @PATCH("user-list/{id}")
    Observable<UserListDTO> deleteUserFromUserList(@Path("id") Integer id, @Body RequestBody body);


    //    WhatIsGoingOn Api's
    @POST("wiwo")
    Observable<WiwoResultDTO> newWiwo(@Body WiwoPost body);

    /**
     * Same WiwoPost body as newWiwo, sent as a PATCH to the post named in the path.
     */
    @PATCH("wiwo/{wiwo_id}")
    Observable<WiwoResultDTO> updateWiwo(@Path("wiwo_id") String wiwoID, @Body WiwoPost body);

    @DELETE("wiwo/{wiwo_id}")
    Observable<Void> deleteWiwo(@Path("wiwo_id") String wiwoId);

    /**
     * Creates a reply under the post in the path. Replies are addressed by the post id plus their
     * own reply id.
     */
    @POST("wiwo/{wiwo_id}/replies")
    Observable<WiwoReplyResultDTO> newWiwoReply(@Path("wiwo_id") String wiwoID, @Body WiwoReplyDTO body);

    /**
     * Both ids are String path segments, and the body has the same WiwoReplyDTO shape used to
     * create a reply.
     */
    @PATCH("wiwo/{wiwo_id}/replies/{reply_id}")
    Observable<WiwoReplyResultDTO> updateWiwoReply(@Path("wiwo_id") String wiwoID, @Path("reply_id") String replyId,
                                          @Body WiwoReplyDTO body);

    @DELETE("wiwo/{wiwo_id}/replies/{reply_id}")
    Observable<Void> deleteWiwoReply(@Path("wiwo_id") String wiwoID, @Path("reply_id") String replyId);

    /**
     * Fetches a single reply, so both the post id and the reply id are needed.
     */
    @GET("wiwo/{wiwo_id}/replies/{reply_id}")
    Observable<WiwoReplyResponseDTO> getWiwoReply(@Path("wiwo_id") String wiwoId, @Path("reply_id") String replyId);

    /**
     * Posts a Message and returns the server's MessageResultDTO.
     */
    @POST("messages")
    Observable<MessageResultDTO> sendMessage(@Body Message messageDTO);

    /**
     * The quote id is a long in the path, matching deleteQuote, and the new note goes in the body.
     */
    @POST("job-quotes/{id}/notes")
    Observable<JobQuoteDTO> addNoteToQuote(@Path("id") long quoteId, @Body PostNewNoteDTO body);
}
