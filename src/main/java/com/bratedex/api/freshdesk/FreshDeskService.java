/*
 * Loads pages of help-desk data (FAQ folders, the current user's tickets and one ticket's
 * conversations) and hands each page to a BaseCallback on the main thread. Each instance builds
 * its own OkHttp client and Retrofit proxy. The base URL is fixed when the instance is built,
 * while the API key is read again on every request through an interceptor. Every load method
 * funnels into subscribe, which runs the call on an I/O thread. It routes a page to the callback's
 * onSuccess and a failure to its onError, and registers the subscription with the callback's
 * BaseActivity.
 */
package com.bratedex.api.freshdesk;

import android.content.Context;

import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.model.freshdesk.ConversationDTO;
import com.bratedex.model.freshdesk.FDFolderDTO;
import com.bratedex.model.freshdesk.TicketDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.ApiConstants;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.io.IOException;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Client of the help-desk API used by the help screens: the FAQ folders, the signed-in user's
 * tickets and a ticket's conversation. Requests authenticate with the help-desk API key (HTTP Basic,
 * key as user name), and tickets are those whose requester has the stored profile's e-mail.
 *
 * The base URL is ApiConstants.HELPDESK_URL unless the system property
 * {@value #BASE_URL_PROPERTY} or {@link #setBaseUrl(String)} names another one; the key comes from
 * the system property {@value #API_KEY_PROPERTY} or {@link #setApiKey(String)}, and the FAQ
 * category from {@value #FAQ_CATEGORY_PROPERTY}.
 */
public class FreshDeskService {

    public static final String BASE_URL_PROPERTY = "bratedex.helpdesk.baseUrl";
    public static final String API_KEY_PROPERTY = "bratedex.helpdesk.apiKey";
    public static final String FAQ_CATEGORY_PROPERTY = "bratedex.helpdesk.faqCategory";

    /**
     * Page size of every list request; a shorter page is the last one.
     */
    public static final int PER_PAGE = 30;

    /**
     * Retrofit proxy contract: every call fetches one page of at most per_page items, and because
     * the RxJava adapter is used, nothing is sent until the returned Observable is subscribed.
     */
    interface HelpDeskApi {
        @GET("solutions/categories/{category_id}/folders")
        Observable<List<FDFolderDTO>> getFolders(@Path("category_id") String categoryId, @Query("page") int page,
                                                 @Query("per_page") int perPage);

        @GET("tickets")
        Observable<List<TicketDTO>> getTickets(@Query("email") String email, @Query("page") int page,
                                               @Query("per_page") int perPage);

        @GET("tickets/{id}/conversations")
        Observable<List<ConversationDTO>> getConversations(@Path("id") long ticketId, @Query("page") int page,
                                                           @Query("per_page") int perPage);
    }

    /**
     * Overrides set through the static setters; null means the system property or built-in default
     * applies. They are shared by all instances and guarded by the class lock of the synchronized
     * accessors.
     */
    private static String baseUrl;
    private static String apiKey;

    private final Context context;
    private final HelpDeskApi api;

    public FreshDeskService(Context context) {
        this.context = context;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // getApiKey is called on each request, so setApiKey takes effect on later
                        // calls of instances already built; Credentials.basic encodes the key as
                        // user name and "X" as password into one Basic header value.
                        Request request = chain.request().newBuilder()
                                .header("Authorization", Credentials.basic(getApiKey(), "X"))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // getBaseUrl is read only here, so setBaseUrl after construction does not move an existing
        // instance. Responses are parsed with the Gson from ApiClient.createGson.
        api = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(ApiClient.createGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HelpDeskApi.class);
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized String getBaseUrl() {
        String url = baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY, ApiConstants.HELPDESK_URL);
        // Retrofit rejects a base URL without a trailing slash, so one is appended; a value
        // already ending in "/" is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized void setApiKey(String key) {
        apiKey = key;
    }

    public static synchronized String getApiKey() {
        return apiKey != null ? apiKey : System.getProperty(API_KEY_PROPERTY, "");
    }

    public void loadFolders(int page, BaseCallback<FDFolderDTO> callback) {
        // The category id is read from the system property on each call, falling back to "1".
        subscribe(api.getFolders(System.getProperty(FAQ_CATEGORY_PROPERTY, "1"), page, PER_PAGE), callback);
    }

    public void loadTickets(int page, BaseCallback<TicketDTO> callback) {
        FreelancerProfile profile = DatabaseQueries.getUserProfile();
        String email = profile != null ? profile.email : null;
        // With no profile or an empty e-mail no request is sent; the callback gets an
        // IllegalStateException through the same onError path instead. Since it is not an
        // HttpException, ResponseCallback shows it with showException, or only logs it when the
        // context is null.
        if (email == null || email.isEmpty()) {
            subscribe(Observable.<List<TicketDTO>>error(
                    new IllegalStateException("No e-mail in the stored user profile")), callback);
            return;
        }
        subscribe(api.getTickets(email, page, PER_PAGE), callback);
    }

    public void loadConversations(long ticketId, int page, BaseCallback<ConversationDTO> callback) {
        subscribe(api.getConversations(ticketId, page, PER_PAGE), callback);
    }

    /**
     * A page arrives through onNext and onCompleted does nothing. With a null callback a page is
     * dropped and an error is only logged.
     */
    private <T> void subscribe(Observable<List<T>> observable, final BaseCallback<T> callback) {
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                        else ErrorReporter.logException(e);
                    }

                    @Override
                    public void onNext(List<T> list) {
                        // onSuccess runs ResponseCallback.onResponse as overridden by
                        // BaseCallback: the progress dialog is dismissed, onResult runs, then
                        // onListSuccess gets the page, or an empty list when the body was null.
                        if (callback != null) callback.onSuccess(list);
                    }
                });
        // Only a BaseActivity context gets the subscription added to its subscriptions collection;
        // for any other context it is not kept anywhere.
        if (callback != null && callback.getContext() instanceof BaseActivity) {
            ((BaseActivity) callback.getContext()).subscriptions.add(subscription);
        }
    }
}
