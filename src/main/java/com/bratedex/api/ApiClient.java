/*
 * Wraps the Retrofit service into static calls that each build an Observable, optionally reshape
 * it, and pass it to subscribe. Some calls come from a blocking Call through fromCall, and some
 * results are reshaped first: flatten merges map-of-lists lookups, unwrap and unwrapNote take the
 * inner list or note, and signIn stores tokens. The service is built once by getApi and cached in
 * the static api field, and setBaseUrl clears that cache so the next call rebuilds it. Sign-in
 * writes the tokens to Pref, and the interceptor reads the access token from Pref on each request,
 * so the two meet only through those preference keys.
 */
package com.bratedex.api;

import android.content.Context;

import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.api.callbacks.ResultCallback;
import com.bratedex.model.Country;
import com.bratedex.model.CurrencyData;
import com.bratedex.model.LanguageService;
import com.bratedex.model.ForumsTokenDTO;
import com.bratedex.model.GeneralService;
import com.bratedex.model.Language;
import com.bratedex.model.Quote;
import com.bratedex.model.RefreshToken;
import com.bratedex.model.Software;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.actions.ActionsListDTO;
import com.bratedex.model.availability.DayAvailabilityDTO;
import com.bratedex.model.availability.DayAvailabilityResponseDTO;
import com.bratedex.model.bluedboard.BlueBoard;
import com.bratedex.model.bluedboard.BlueboardListDTO;
import com.bratedex.model.directory.DirectoryDTO;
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
import com.bratedex.model.pools.PoolsRequest;
import com.bratedex.model.pools.gameLocalizers.GameLocalizersDTO;
import com.bratedex.model.pools.interpreters.InterpretersDTO;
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
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListDTO;
import com.bratedex.model.userLists.UserListsDTO;
import com.bratedex.model.userLists.UserNote;
import com.bratedex.model.userLists.UserNoteDTO;
import com.bratedex.model.wiwo.media.MediaPostResult;
import com.bratedex.model.wiwo.post.WiwoListDTO;
import com.bratedex.model.wiwo.post.WiwoPost;
import com.bratedex.model.wiwo.post.WiwoResultDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyResultDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.directory.DirectoriesRequestDTO;
import com.bratedex.ui.settings.NotificationSettingsUtil;
import com.bratedex.util.ApiConstants;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.pref.Pref;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Static facade over the Retrofit service {@link API}. Every call runs on Schedulers.io() and
 * hands its result to the ResponseCallback on the main thread. When the callback's context is a
 * BaseActivity, the subscription is added to that activity's subscriptions, so the activity's
 * onDestroy unsubscribes it and no result reaches a destroyed screen.
 *
 * The base URL is ApiConstants.API_URL unless the system property {@value #BASE_URL_PROPERTY}
 * or {@link #setBaseUrl(String)} names another one (tests and local runs point it at the
 * stand-in server). The access token stored at sign-in (Pref key {@value #PREF_ACCESS_TOKEN})
 * goes out as a Bearer Authorization header.
 */
public class ApiClient {

    /**
     * getBaseUrl reads this system property only when setBaseUrl has not been given a non-null
     * URL; if the property is unset as well, ApiConstants.API_URL is used.
     */
    public static final String BASE_URL_PROPERTY = "bratedex.api.baseUrl";

    /**
     * signIn writes the access token under this key and the interceptor reads it back on every
     * request, so a new sign-in applies to the next request without rebuilding the service.
     */
    public static final String PREF_ACCESS_TOKEN = "Main_SETTINGS_ACCESS_TOKEN";
    public static final String PREF_REFRESH_TOKEN = "Main_SETTINGS_REFRESH_TOKEN";

    /**
     * OAuth client values sent with the password sign-in; each can be set with the system
     * property of the same name.
     */
    public static final String CLIENT_ID_PROPERTY = "bratedex.api.clientId";
    public static final String CLIENT_SECRET_PROPERTY = "bratedex.api.clientSecret";
    /**
     * Every sign-in sends this same scope, whether it is the password sign-in or one of the
     * provider sign-ins.
     */
    public static final String SCOPE = "public";

    /**
     * "me" stands for the signed-in user wherever the API takes a user uuid.
     */
    public static final String ME = "me";

    /**
     * listActions, both quote lists, the three pool lists and listDirectories send this page size;
     * listJobs, listBlueboards, listWiwos and listPowwows send the perPage their caller passes
     * instead.
     */
    public static final int PER_PAGE = 20;

    /**
     * Dates are exchanged as ISO 8601 with a numeric zone, e.g. 2026-12-16T18:30:00+0000.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Holds the override from setBaseUrl; null means fall back to the system property or to
     * ApiConstants.API_URL.
     */
    private static String baseUrl;
    /**
     * Built lazily by getApi and shared by every call; it is reset to null whenever the base URL
     * changes, which makes the next getApi build it again.
     */
    private static API api;

    /**
     * getInstance stores this context; the static calls never read it and take the activity from
     * the callback's context instead.
     */
    private final Context context;

    private ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Makes sure the service is built and returns a client bound to the activity.
     */
    public static ApiClient getInstance(Context context) {
        // Builds the service now rather than on the first request; getApi is synchronized, so
        // several first callers still end up with a single instance.
        getApi();
        // Each call returns a new instance; instances share nothing but the static service.
        return new ApiClient(context);
    }

    public Context getContext() {
        return context;
    }

    // ------------------------------------------------------------------ setup

    /**
     * Points the client at another server; null goes back to the property or the default. The
     * service is rebuilt on the next call.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Dropping the cached service inside the same lock is what makes the new URL take effect,
        // because a built Retrofit keeps the base URL it was created with.
        api = null;
    }

    public static synchronized String getBaseUrl() {
        // The order of precedence is the value from setBaseUrl, then the system property, then
        // ApiConstants.API_URL.
        String url = baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY, ApiConstants.API_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static final String LINKEDIN_URL_PROPERTY = "bratedex.linkedin.baseUrl";
    /**
     * Unlike baseUrl, this value isn't tied to the cached service, so changing it rebuilds
     * nothing.
     */
    private static String linkedInBaseUrl;

    /**
     * Points LinkedIn's sign-in page, token and share URLs at another server (tests: the stand-in
     * server); null goes back to the property, or to LinkedIn's own hosts when that is unset too.
     */
    public static synchronized void setLinkedInBaseUrl(String url) {
        linkedInBaseUrl = url;
    }

    public static synchronized String getLinkedInBaseUrl() {
        // Can return null when neither the override nor the property is set; callers must handle
        // that case themselves.
        return linkedInBaseUrl != null ? linkedInBaseUrl : System.getProperty(LINKEDIN_URL_PROPERTY);
    }

    public static Gson createGson() {
        // Every Gson this client uses is built here, both for the Retrofit converter and for the
        // hand-built JSON in deleteUserFromUserList, so all dates follow DATE_FORMAT in both
        // directions.
        return new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    }

    public static synchronized API getApi() {
        // The client and service are built only on the first call after start-up or after
        // setBaseUrl; later calls return the cached instance.
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // LinkedIn requests carry their own token and never get ours.
                            if (request.header("LINKEDIN") != null) {
                                // The LINKEDIN header is only a marker: it is removed before the
                                // request leaves, and this branch returns early so the app's own
                                // token is never added.
                                return chain.proceed(request.newBuilder().removeHeader("LINKEDIN").build());
                            }
                            // The token is read when each request is sent, on the io thread, not
                            // when the client is built.
                            String token = getAccessToken();
                            // A null or empty token sends the request with no Authorization
                            // header, and a request that already has one keeps it. With a stored
                            // token "abc", the header becomes "Bearer abc".
                            if (token != null && !token.isEmpty() && request.header("Authorization") == null) {
                                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // getBaseUrl is read only here, so a system property changed afterwards has no effect
            // until setBaseUrl clears api.
            api = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(API.class);
        }
        return api;
    }

    public static String getAccessToken() {
        return Pref.getString(PREF_ACCESS_TOKEN);
    }

    // ------------------------------------------------------------------ plumbing

    /**
     * Subscribes on the io scheduler, delivers on the main thread and keeps the subscription with
     * the callback's activity. A null callback still runs the call.
     */
    private static <T> Subscription subscribe(Observable<T> observable, final ResponseCallback<T> callback) {
        // Because of subscribeOn(io), both the blocking execute in fromCall and any map step, such
        // as signIn's token storing, run on an io thread; observeOn moves only onNext and onError
        // to the main thread.
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no callback, errors go to ErrorReporter rather than being dropped.
                        if (callback != null) callback.onError(e);
                        else ErrorReporter.logException(e);
                    }

                    @Override
                    public void onNext(T t) {
                        // A null item, such as the body of a Void call, is passed to onSuccess
                        // unchanged.
                        if (callback != null) callback.onSuccess(t);
                    }
                });
        // Only a BaseActivity context gets the subscription tracked; for any other context, the
        // returned subscription is the only way to cancel the call.
        if (callback != null && callback.getContext() instanceof BaseActivity) {
            ((BaseActivity) callback.getContext()).subscriptions.add(subscription);
        }
        return subscription;
    }

    /**
     * Runs a Retrofit Call as an Observable; a non-2xx answer becomes an HttpException.
     */
    private static <T> Observable<T> fromCall(final Call<T> call) {
        // fromCallable waits until subscription to run execute, so nothing is sent before
        // subscribe. A Retrofit Call runs only once, so an Observable built this way must not be
        // subscribed twice.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Response<T> response = call.execute();
                // The HttpException keeps the response, so onError can read the status code and
                // the error body.
                if (!response.isSuccessful()) throw new HttpException(response);
                // For Void calls, Retrofit gives a null body, and that null is what goes
                // downstream.
                return response.body();
            }
        });
    }

    /**
     * Code lookups answer with lists keyed by name; the lists are joined in key order.
     */
    private static <T> Observable<List<T>> flatten(Observable<Map<String, List<T>>> observable) {
        return observable.map(new Func1<Map<String, List<T>>, List<T>>() {
            @Override
            public List<T> call(Map<String, List<T>> map) {
                // For {"a":[x,y],"b":[z]}, the result holds x, y and z in the map's iteration
                // order. A null map or a null list adds nothing, so the callback gets an empty
                // list, never null.
                List<T> all = new ArrayList<>();
                if (map != null) {
                    for (List<T> list : map.values()) {
                        if (list != null) all.addAll(list);
                    }
                }
                return all;
            }
        });
    }

    private static Observable<UserList> unwrap(Observable<UserListDTO> observable) {
        return observable.map(new Func1<UserListDTO, UserList>() {
            @Override
            public UserList call(UserListDTO dto) {
                // A null wrapper reaches onSuccess as a null UserList.
                return dto == null ? null : dto.user_list;
            }
        });
    }

    private static String emptyToNull(String s) {
        // "" and null both become null, while a value such as "en,fr" passes through unchanged.
        return s == null || s.isEmpty() ? null : s;
    }

    // ------------------------------------------------------------------ session

    /**
     * Signs in with user name and password and stores the tokens for later calls.
     */
    public static void login(String userName, String password, final ResponseCallback<RefreshToken> callback) {
        // The client id is "bratedex-android" unless its system property is set; the secret also
        // comes from its own property.
        signIn(getApi().login(System.getProperty(CLIENT_ID_PROPERTY, "bratedex-android"),
                System.getProperty(CLIENT_SECRET_PROPERTY, ""), SCOPE, userName, password), callback);
    }

    public static final String PROVIDER_GOOGLE = "google";
    public static final String PROVIDER_FACEBOOK = "facebook";
    public static final String PROVIDER_LINKEDIN = "linkedin";

    /**
     * Signs in with the token a sign-in provider (PROVIDER_GOOGLE, PROVIDER_FACEBOOK or
     * PROVIDER_LINKEDIN) handed out, and stores the tokens as login does.
     */
    public static void socialSignIn(String provider, String providerToken, ResponseCallback<RefreshToken> callback) {
        // Reads the same client values as login, so password sign-in and provider sign-in identify
        // the app the same way.
        String client = System.getProperty(CLIENT_ID_PROPERTY, "bratedex-android");
        String secret = System.getProperty(CLIENT_SECRET_PROPERTY, "");
        if (PROVIDER_GOOGLE.equals(provider)) {
            signIn(getApi().googleSignIn(client, secret, SCOPE, providerToken), callback);
        } else if (PROVIDER_FACEBOOK.equals(provider)) {
            signIn(getApi().fcebookSignIn(client, secret, SCOPE, providerToken), callback);
        } else {
            // Any provider other than google or facebook, including null or an unknown name, is
            // sent to the LinkedIn sign-in.
            signIn(getApi().linkedInSignIn(client, secret, SCOPE, providerToken), callback);
        }
    }

    private static void signIn(Call<RefreshToken> call, final ResponseCallback<RefreshToken> callback) {
        // The map step runs before onNext, so both tokens are already in Pref when
        // callback.onSuccess runs, and a request made from inside the callback carries the new
        // token. A null body leaves the stored tokens as they were.
        subscribe(fromCall(call)
                .map(new Func1<RefreshToken, RefreshToken>() {
                    @Override
                    public RefreshToken call(RefreshToken token) {
                        if (token != null) {
                            Pref.setString(PREF_ACCESS_TOKEN, token.access_token);
                            Pref.setString(PREF_REFRESH_TOKEN, token.refresh_token);
                        }
                        return token;
                    }
                }), callback);
    }

    public static void fetchForumsToken(ResponseCallback<ForumsTokenDTO> callback) {
        // The request has no token of its own; the interceptor adds the stored Bearer token.
        subscribe(getApi().getForumsToken(), callback);
    }

    // ------------------------------------------------------------------ user and profile

    public static void fetchOwnFreelancer(ResponseCallback<FreelancerDTO> callback) {
        // Always asks for the signed-in user through ME.
        subscribe(getApi().getFreelancer(ME), callback);
    }

    public static void fetchProfile(String uuid, ResponseCallback<Profile> callback) {
        subscribe(getApi().getProfile(uuid), callback);
    }

    public static void updateProfile(String uuid, ProfilePatch patch, ResponseCallback<ProfileResponse> callback) {
        subscribe(getApi().updateProfile(uuid, patch), callback);
    }

    public static void uploadProfilePhoto(String uuid, MultipartBody.Part part, ResponseCallback<ImageUploadResult> callback) {
        subscribe(getApi().uploadProfilePhoto(uuid, part), callback);
    }

    public static void uploadCompanyPhoto(String uuid, MultipartBody.Part part, ResponseCallback<ImageUploadResult> callback) {
        subscribe(getApi().uploadCompanyPhoto(uuid, part), callback);
    }

    public static void removeProfilePhoto(String uuid, ResponseCallback<Void> callback) {
        subscribe(getApi().removeProfilePhoto(uuid), callback);
    }

    public static void removeCompanyPhoto(String uuid, ResponseCallback<Void> callback) {
        subscribe(getApi().removeCompanyPhoto(uuid), callback);
    }

    public static void fetchAvailability(String date, ResponseCallback<DayAvailabilityResponseDTO> callback) {
        // The date string is sent as given, and the availability is always the signed-in user's.
        subscribe(getApi().loadAvailability(ME, date), callback);
    }

    public static void setAvailability(String date, DayAvailabilityDTO body, ResponseCallback<DayAvailabilityResponseDTO> callback) {
        subscribe(getApi().setAvailability(ME, date, body), callback);
    }

    public static void fetchKudozPoints(String uuid, ResponseCallback<KudozPointsDTO> callback) {
        // The points come wrapped in a one-entry object; its value is handed on.
        subscribe(getApi().getKudozPoints(uuid).map(new Func1<Map<String, KudozPointsDTO>, KudozPointsDTO>() {
            @Override
            public KudozPointsDTO call(Map<String, KudozPointsDTO> map) {
                // A null or empty map gives a new KudozPointsDTO instead of null; otherwise the
                // first value in iteration order is used, so {"x":{...}} gives that inner object.
                if (map == null || map.isEmpty()) return new KudozPointsDTO();
                return map.values().iterator().next();
            }
        }), callback);
    }

    // ------------------------------------------------------------------ codes

    public static void fetchLanguages(String codes, BaseCallback<Language> callback) {
        // An empty codes string is sent as null, the same as the lookups below that always pass
        // null.
        subscribe(flatten(getApi().getLanguagesList(emptyToNull(codes))), callback);
    }

    public static void fetchAllGeneralServices(BaseCallback<GeneralService> callback) {
        subscribe(flatten(getApi().loadGeneralServices(null)), callback);
    }

    public static void fetchLanguageServices(BaseCallback<LanguageService> callback) {
        subscribe(flatten(getApi().loadLanguageServices(null)), callback);
    }

    public static void fetchCurrencies(ResponseCallback<CurrencyData> callback) {
        // Unlike the other lookups, this one isn't flattened: the whole CurrencyData reaches the
        // callback, with both filters sent as null.
        subscribe(getApi().loadCurrencies(null, null), callback);
    }

    public static void fetchCountries(BaseCallback<Country> callback) {
        subscribe(flatten(getApi().loadCountries(null)), callback);
    }

    public static void fetchSoftware(BaseCallback<Software> callback) {
        subscribe(flatten(getApi().getSoftware(null)), callback);
    }

    public static void fetchGeneralDisciplines(BaseCallback<GeneralDiscipline> callback) {
        // These discipline lookups take no filter argument at all.
        subscribe(flatten(getApi().getDiscGen()), callback);
    }

    public static void fetchSpecificDisciplines(BaseCallback<SpecificDiscipline> callback) {
        subscribe(flatten(getApi().getDiscSpec()), callback);
    }

    // ------------------------------------------------------------------ home feed

    /**
     * page 1 is the newest page of the feed.
     */
    public static void listActions(int page, ResponseCallback<ActionsListDTO> callback) {
        // Only the page and PER_PAGE are set here; the three filters are always sent as null.
        subscribe(getApi().listActions(null, null, null, page, PER_PAGE), callback);
    }

    // ------------------------------------------------------------------ jobs and quotes

    public static void listJobs(String type, String languagePairs, String fields, String software, String q,
                                Boolean canQuote, Integer minJobId, Boolean includeDiscarded, String ids,
                                int page, int perPage, ResponseCallback<JobsListDTO> callback) {
        // Every filter is passed through unchanged, so a null Boolean or Integer is sent as null,
        // not as false or 0.
        subscribe(getApi().listJobs(type, languagePairs, fields, software, q, canQuote, minJobId, includeDiscarded,
                ids, page, perPage), callback);
    }

    public static void fetchJobDetail(long jobId, ResponseCallback<JobsPosting> callback) {
        subscribe(getApi().getJobDetail(jobId), callback);
    }

    public static void createJob(JobDTO job, ResponseCallback<JobDTO> callback) {
        subscribe(getApi().createJob(job), callback);
    }

    public static void discardJob(long jobId, DiscardRequest request, ResponseCallback<Void> callback) {
        subscribe(getApi().discardJob(jobId, request), callback);
    }

    public static void quoteJob(long jobId, Quote quote, ResponseCallback<Void> callback) {
        subscribe(getApi().quoteJob(jobId, quote), callback);
    }

    public static void listMyQuotes(int page, ResponseCallback<QuoteData> callback) {
        // Uses the same endpoint as listJobQuotes: the first argument filters by job and the
        // second by user, and here the job is null and the user is ME.
        subscribe(getApi().listQuotes(null, ME, page, PER_PAGE), callback);
    }

    public static void listJobQuotes(long jobId, int page, ResponseCallback<QuoteData> callback) {
        // The reverse of listMyQuotes: it filters by job with a null user.
        subscribe(getApi().listQuotes(jobId, null, page, PER_PAGE), callback);
    }

    public static void fetchQuote(int quoteId, ResponseCallback<QuoteData> callback) {
        subscribe(getApi().getQuote(quoteId), callback);
    }

    public static void deleteQuote(long quoteId, ResponseCallback<Void> callback) {
        subscribe(getApi().deleteQuote(quoteId), callback);
    }

    public static void addNoteToQuote(long quoteId, PostNewNoteDTO note, ResponseCallback<JobQuoteDTO> callback) {
        subscribe(getApi().addNoteToQuote(quoteId, note), callback);
    }

    // ------------------------------------------------------------------ term help

    public static void listKudoz(String languagePairs, String level, String status, String discSpecIds, String personal,
                                 String keyword, String ids, int page, ResponseCallback<KudozData> callback) {
        subscribe(getApi().listKudoz(languagePairs, level, status, discSpecIds, personal, keyword, ids, page), callback);
    }

    public static void fetchKudozItem(String id, ResponseCallback<KudozItem> callback) {
        subscribe(getApi().getKudozDetail(id), callback);
    }

    public static void fetchKudozTranslations(String id, ResponseCallback<TranslationsListDTO> callback) {
        subscribe(getApi().getKudozTranslations(id), callback);
    }

    public static void createKudoz(Kudoz kudoz, ResponseCallback<NewKudozDTO> callback) {
        subscribe(getApi().createNewKudoz(kudoz), callback);
    }

    public static void editKudoz(String id, Kudoz kudoz, ResponseCallback<Void> callback) {
        subscribe(getApi().editKudoz(id, kudoz), callback);
    }

    public static void createTranslation(String kudozId, Translation translation, ResponseCallback<NewTranslationDTO> callback) {
        subscribe(getApi().createNewTranslation(kudozId, translation), callback);
    }

    public static void editTranslation(String kudozId, long translationId, Translation translation,
                                       ResponseCallback<NewTranslationDTO> callback) {
        subscribe(getApi().editTranslation(kudozId, translationId, translation), callback);
    }

    public static void searchTerms(SearchTermRequest request, ResponseCallback<SearchTermResultDTO> callback) {
        subscribe(getApi().searchTerm(request), callback);
    }

    // ------------------------------------------------------------------ directory and user lists

    /**
     * offset is the index of the first result wanted; PER_PAGE results are asked for.
     */
    public static void listDirectories(DirectoriesRequestDTO r, int offset, ResponseCallback<DirectoryDTO> callback) {
        // r must not be null, since each of its fields is read. The offset counts results, not
        // pages: the third screen of 20 uses offset 40.
        subscribe(getApi().listDirectories(r.language_pair, r.language_service_id, r.gen_service_id, r.disc_spec_id,
                r.disc_gen_id, r.country_code, r.is_member, r.is_pair_cpn, r.min_positive_wwa, r.native_language,
                r.max_pair_priority, r.min_yrs_experience, r.credential_status, r.availability_today,
                r.profile_completeness, r.software_id, offset, PER_PAGE), callback);
    }

    public static void fetchUserLists(ResponseCallback<List<UserList>> callback) {
        subscribe(getApi().getUserList(ME).map(new Func1<UserListsDTO, List<UserList>>() {
            @Override
            public List<UserList> call(UserListsDTO dto) {
                // A null wrapper or a null list gives a new empty ArrayList, so callers can add to
                // it without a null check.
                return dto == null || dto.user_lists == null ? new ArrayList<UserList>() : dto.user_lists;
            }
        }), callback);
    }

    public static void deleteUserList(Integer listId, ResponseCallback<Void> callback) {
        subscribe(getApi().deleteUserList(listId), callback);
    }

    public static void createUserNote(UserNote note, ResponseCallback<UserNote> callback) {
        subscribe(unwrapNote(getApi().createUserNotes(note)), callback);
    }

    public static void updateUserNote(UserNote note, ResponseCallback<UserNote> callback) {
        // The note's own id picks the resource to update, so the note must not be null.
        subscribe(unwrapNote(getApi().updateUserNotes(note.id, note)), callback);
    }

    private static Observable<UserNote> unwrapNote(Observable<UserNoteDTO> observable) {
        return observable.map(new Func1<UserNoteDTO, UserNote>() {
            @Override
            public UserNote call(UserNoteDTO dto) {
                // A null wrapper reaches onSuccess as a null UserNote.
                return dto == null ? null : dto.user_note;
            }
        });
    }

    public static void sendMessage(Message message, ResponseCallback<MessageResultDTO> callback) {
        subscribe(getApi().sendMessage(message), callback);
    }

    public static void createUserList(UserList list, ResponseCallback<UserList> callback) {
        subscribe(unwrap(getApi().createUserList(list)), callback);
    }

    public static void updateUserList(UserList list, ResponseCallback<UserList> callback) {
        // The list's id is used as the path, so the list must be non-null and already created.
        subscribe(unwrap(getApi().updateUserList(list.id, list)), callback);
    }

    /**
     * Sends the list with the one user marked for exclusion.
     */
    public static void deleteUserFromUserList(Integer listId, String uuid, ResponseCallback<UserList> callback) {
        // Gson quotes and escapes the uuid: "u1" gives
        // {"users":[{"uuid":"u1","operation":"exclude"}]}, a quote inside the uuid comes out
        // escaped, and a null uuid becomes the JSON literal null.
        String json = "{\"users\":[{\"uuid\":" + createGson().toJson(uuid) + ",\"operation\":\"exclude\"}]}";
        // A raw RequestBody skips the Gson converter, so the server gets exactly this text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        subscribe(unwrap(getApi().deleteUserFromUserList(listId, body)), callback);
    }

    // ------------------------------------------------------------------ pools

    public static void listInterpreters(PoolsRequest r, int page, ResponseCallback<InterpretersDTO> callback) {
        // r must not be null; the page is sent with PER_PAGE.
        subscribe(getApi().listInterpreters(r.text, r.source_lang, r.target_lang, r.interpreting_mode,
                r.interpreting_modality, r.country_code, page, PER_PAGE), callback);
    }

    public static void listSubtitlers(PoolsRequest r, int page, ResponseCallback<SubtitlersDTO> callback) {
        // Subtitlers filter on subtitlersService in place of the interpreting mode and modality.
        subscribe(getApi().listSubtitlers(r.text, r.source_lang, r.target_lang, r.subtitlersService,
                r.country_code, page, PER_PAGE), callback);
    }

    public static void listGameLocalizers(PoolsRequest r, int page, ResponseCallback<GameLocalizersDTO> callback) {
        // Game localizers add platform and genre to the shared text, language and country filters.
        subscribe(getApi().listGameLocalizers(r.text, r.source_lang, r.target_lang, r.localizeService, r.platform,
                r.genre, r.country_code, page, PER_PAGE), callback);
    }

    // ------------------------------------------------------------------ blueboard

    public static void listBlueboards(String country, String term, int page, int perPage, ResponseCallback<BlueboardListDTO> callback) {
        // The caller chooses the page size here, not PER_PAGE.
        subscribe(getApi().listBlueboards(country, term, page, perPage), callback);
    }

    public static void fetchBlueboard(long id, ResponseCallback<BlueBoard> callback) {
        subscribe(getApi().getBlueboard(id), callback);
    }

    // ------------------------------------------------------------------ polls

    public static void fetchPoll(String id, ResponseCallback<QuickPollResponseDTO> callback) {
        subscribe(getApi().getPoll(id), callback);
    }

    public static void fetchPollResults(Long id, ResponseCallback<QuickPollResultsResponseDTO> callback) {
        // The id is a Long here, while fetchPoll takes the id as a String.
        subscribe(getApi().getPollResults(id), callback);
    }

    public static void votePoll(Long id, VotePollRequestDTO request, ResponseCallback<Void> callback) {
        subscribe(getApi().votePoll(id, request), callback);
    }

    // ------------------------------------------------------------------ powwows

    /**
     * Approved powwows; each null filter is left out of the query.
     */
    public static void listPowwows(String minDate, String maxDate, Boolean isFavorite, String orderByDate, String countryCode,
                                   String notEqualCountryCode, String notInCountryCodes, int page, int perPage,
                                   ResponseCallback<PowwowListDTO> callback) {
        // Each argument is passed straight through in the same order; the page size comes from the
        // caller.
        subscribe(getApi().getPowwows(minDate, maxDate, isFavorite, orderByDate, countryCode, notEqualCountryCode,
                notInCountryCodes, page, perPage), callback);
    }

    public static void fetchPowwow(Integer id, ResponseCallback<PowwowNewItemDTO> callback) {
        subscribe(getApi().getPowwow(id), callback);
    }

    public static void createPowwow(PowwowDTO powwow, ResponseCallback<Void> callback) {
        subscribe(getApi().newPowwow(powwow), callback);
    }

    public static void updatePowwow(PowwowDTO powwow, ResponseCallback<PowwowDTO> callback) {
        // The id for the update path comes from the body's powwow_id, so it must be set.
        subscribe(getApi().updatePowwow(powwow.powwow_id, powwow), callback);
    }

    public static void setFavorite(Integer id, boolean favorite, ResponseCallback<Void> callback) {
        // The flag picks one of two endpoints; neither sends a body.
        subscribe(favorite ? getApi().markFavorite(id) : getApi().unmarkFavorite(id), callback);
    }

    public static void registerForPowwow(Attendee attendee, ResponseCallback<AttendeeDTO> callback) {
        // The attendee's powwow_id and uuid form the path, and the attendee object is the body as
        // well.
        subscribe(getApi().addRegistrationPowwow(attendee.powwow_id, attendee.uuid, attendee), callback);
    }

    public static void updateRegistration(Attendee attendee, ResponseCallback<Void> callback) {
        subscribe(getApi().updateRegistrationPowwows(attendee.powwow_id, attendee.uuid, attendee), callback);
    }

    public static void deleteRegistration(Integer powwowId, String uuid, ResponseCallback<Void> callback) {
        subscribe(getApi().deleteRegistrationPowwows(powwowId, uuid), callback);
    }

    /**
     * true confirms the attendee's attendance, false removes it.
     */
    public static void setAttendance(Boolean attended, Attendee attendee, ResponseCallback<Void> callback) {
        // A null attended counts as false, so it removes the attendance.
        subscribe(attended != null && attended
                ? getApi().confirmAttendancePowwows(attendee.powwow_id, attendee.uuid)
                : getApi().removeAttendancePowwows(attendee.powwow_id, attendee.uuid), callback);
    }

    public static void fetchPowwowPhotos(Integer powwowId, ResponseCallback<PowwowPhotoGalleryDTO> callback) {
        subscribe(getApi().getPowwowPhotos(powwowId), callback);
    }

    public static void uploadPowwowPhotos(Integer powwowId, MultipartBody body, ResponseCallback<Void> callback) {
        subscribe(getApi().uploadPowwowPhotos(powwowId, body), callback);
    }

    public static void hidePowwowPhoto(Integer photoId, ResponseCallback<Void> callback) {
        // Hiding and showing go through the same update with a photo that has only visible set;
        // every other field keeps its default.
        subscribe(getApi().updatePowwowPhotos(photoId, photoVisibility(false)), callback);
    }

    public static void showPowwowPhoto(Integer photoId, ResponseCallback<Void> callback) {
        subscribe(getApi().updatePowwowPhotos(photoId, photoVisibility(true)), callback);
    }

    private static PowwowPhoto photoVisibility(boolean visible) {
        PowwowPhoto photo = new PowwowPhoto();
        photo.visible = visible;
        return photo;
    }

    public static void deletePowwowPhotos(Integer photoId, ResponseCallback<Void> callback) {
        subscribe(getApi().deletePowwowPhotos(photoId), callback);
    }

    public static void fetchChatSettings(ResponseCallback<RTCSettingsDTO> callback) {
        subscribe(getApi().loadChatSettings(), callback);
    }

    public static void updateChatSettings(RTCSettings settings, ResponseCallback<Void> callback) {
        subscribe(getApi().updateChatSettings(settings), callback);
    }

    // ------------------------------------------------------------------ wiwo

    public static void listWiwos(String userUuid, String ids, int page, int perPage, ResponseCallback<WiwoListDTO> callback) {
        // The second filter of the service call is always sent as null.
        subscribe(getApi().listWiwos(userUuid, null, ids, page, perPage), callback);
    }

    public static void uploadMedia(MultipartBody.Part part, ResponseCallback<MediaPostResult> callback) {
        subscribe(getApi().uploadMedia(part), callback);
    }

    public static void createWiwo(WiwoPost post, ResponseCallback<WiwoResultDTO> callback) {
        subscribe(getApi().newWiwo(post), callback);
    }

    public static void updateWiwo(String wiwoId, WiwoPost post, ResponseCallback<WiwoResultDTO> callback) {
        subscribe(getApi().updateWiwo(wiwoId, post), callback);
    }

    public static void deleteWiwo(String wiwoId, ResponseCallback<Void> callback) {
        subscribe(getApi().deleteWiwo(wiwoId), callback);
    }

    public static void createWiwoReply(String wiwoId, WiwoReplyDTO reply, ResponseCallback<WiwoReplyResultDTO> callback) {
        subscribe(getApi().newWiwoReply(wiwoId, reply), callback);
    }

    public static void updateWiwoReply(String wiwoId, String replyId, WiwoReplyDTO reply, ResponseCallback<WiwoReplyResultDTO> callback) {
        subscribe(getApi().updateWiwoReply(wiwoId, replyId, reply), callback);
    }

    public static void deleteWiwoReply(String wiwoId, String replyId, ResponseCallback<Void> callback) {
        subscribe(getApi().deleteWiwoReply(wiwoId, replyId), callback);
    }

    // ------------------------------------------------------------------ notifications

    /**
     * Registers this device's push token; on success the device is marked registered.
     */
    public static void registerDevice2(Context context, RegisterDevice device, ResponseCallback<Void> callback) {
        // The map step runs only after a 2xx answer, so the registered flag is never set on
        // failure. A null callback is replaced with a new ResponseCallback, so subscribe never
        // falls back to ErrorReporter here.
        subscribe(fromCall(getApi().registerDevice(device)).map(new Func1<Void, Void>() {
            @Override
            public Void call(Void aVoid) {
                Pref.setBoolean("notifications_fcm_device_is_registered", true);
                return aVoid;
            }
        }), callback != null ? callback : new ResponseCallback<Void>(null));
    }

    public static void updateNotificationSettings(Context context, String token, NotificationSettingsRequest request) {
        // Nothing is returned to the caller: the outcome goes to a ResponseCallback made on the
        // spot.
        subscribe(fromCall(getApi().setNotificationsSettings(token, request)), new ResponseCallback<Void>(null));
    }

    /**
     * Copies the server's settings for this token into the local prefs, applies them, then calls
     * done (which may be null).
     */
    public static void loadNotificationSettings(final Context context, String token, final ResultCallback<Void> done) {
        // Only the first settings entry is used: it is saved to the prefs first and then applied,
        // in that order.
        subscribe(fromCall(getApi().getNotificationsSettings(token)), new ResponseCallback<List<NotificationSettingsDTO>>(null) {
            @Override
            public void onResponse(List<NotificationSettingsDTO> settings) {
                if (settings != null && !settings.isEmpty()) {
                    NotificationSettingsUtil.saveNotificationSettings(settings.get(0));
                    NotificationSettingsUtil.applyNotificationPrefs(context);
                }
                // done runs whether or not the list had entries, so callers can go on even when
                // the server has no settings.
                if (done != null) done.onResult(null);
            }
        });
    }

    // ------------------------------------------------------------------ LinkedIn

    public static void fetchLinkedInAccessToken(String url, ResponseCallback<LinkedInAccessToken> callback) {
        // The full token URL is passed to the service as it is.
        subscribe(getApi().linkedInGetAccessToken(url), callback);
    }

    public static void shareOnLinkedIn(String url, Share share, String accessToken, ResponseCallback<Void> callback) {
        // The LinkedIn token is sent as its own Bearer header; the interceptor leaves any request
        // that already has an Authorization header alone.
        subscribe(getApi().linkedInShare(url, share, "Bearer " + accessToken), callback);
    }
}
