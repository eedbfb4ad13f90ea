/*
 * Shows the first page of a term search, passed in through the intent, and loads more pages as the
 * list is scrolled. onCreate unwraps the result set and the request that produced it. If there are
 * no results it shows the not-found layout; otherwise loadResults converts the items into
 * SearchResult rows and setupResultsList hands them to a PaginatedRecyclerController with an
 * endless-scroll listener. Each load-more sets the start offset on the shared request, calls
 * ApiClient.searchTerms and passes the converted page to the controller. Tapping a row opens a
 * detail screen, an in-app browser or an external viewer, depending on the result type and URL.
 */
package com.bratedex.ui.termSearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.kudoz.terms.ResourceTypes;
import com.bratedex.model.kudoz.terms.SearchResultDTO;
import com.bratedex.model.kudoz.terms.SearchTermRequest;
import com.bratedex.model.kudoz.terms.SearchTermResultDTO;
import com.bratedex.model.kudoz.terms.TermSearchResultDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.termHelp.KudozDetailActivity;
import com.bratedex.ui.termSearch.adapters.TermsSearchResultsListAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

public class TermSearchResultsActivity extends BaseActivity implements TermsSearchResultsListAdapter.OnResultClickListener {

    @Bind(R.id.results_list)
    RecyclerView resultsList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.notFoundLayout)
    LinearLayout notFound;
    @Bind(R.id.newQuestion)
    Button newQuestion;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created only in setupResultsList. hideProgress clears its loading flag so the next page can
     * be requested.
     */
    EndlessRecyclerOnScrollListener scrollListener;

    TermSearchResultDTO searchResult;
    SearchTermRequest searchRequest;
    /**
     * These maps map discipline ids to names. The SearchResult constructor reads them, so they
     * must be filled by loadResults before any row is built, including rows built in fetchResults.
     */
    HashMap<Integer, String> disciplineNames;
    HashMap<Integer, String> specializationNames;
    /**
     * Each fetch replaces this list with only the newly fetched page; it does not collect every
     * page.
     */
    List<SearchResult> results;
    PaginatedRecyclerController<SearchResult, TermsSearchResultsListAdapter.ViewHolder> resultsAdapter;

    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_search_results);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Both extras are Parceler-wrapped objects. searchResult may be null and is checked below,
        // but searchRequest is read without a check when the title is set.
        searchResult = Parcels.unwrap(intent.getParcelableExtra("EXTRA_RESULT_LIST"));
        searchRequest = Parcels.unwrap(intent.getParcelableExtra("EXTRA_RESULT_SOURCE"));
        page = 1;

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Term searched: " + searchRequest.query);

            if (searchResult != null) {
                actionBar.setSubtitle("Total matches count: " + searchResult.meta.results_total);
            }
        }

        // A null result set, a null list and an empty list all lead to the not-found layout, and
        // then no adapter or scroll listener is created.
        if (searchResult == null || searchResult.search_results == null || searchResult.search_results.isEmpty()) {
            notFound.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.GONE);
        } else {
            // loadResults must run first, because setupResultsList passes results to the
            // controller.
            loadResults();
            setupResultsList();
        }
    }

    private void loadResults() {
        disciplineNames = DatabaseQueries.getGeneralDisciplineMap();
        specializationNames = DatabaseQueries.getSpecificDisciplineMap();

        results = new ArrayList<>(searchResult.search_results.size());
        for (SearchResultDTO item : searchResult.search_results) {
            results.add(new SearchResult(item));
        }
    }

    private void setupResultsList() {
        resultsAdapter = new PaginatedRecyclerController<>(resultsList, R.layout.terms_search_list_item, new TermsSearchResultsListAdapter(this), false);
        resultsAdapter.setItems(results);

        // onLoadMore passes the number of items already shown, not its page number, so that count
        // becomes the request offset; for example, 20 loaded rows make the next request start at
        // 20.
        scrollListener = new EndlessRecyclerOnScrollListener(resultsAdapter.layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                showProgress();
                fetchResults(totalItemsCount);
            }
        };
        resultsAdapter.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The page parameter holds an item offset. It is written into the shared searchRequest, so the
     * request keeps the last offset used.
     */
    private void fetchResults(int page) {
        searchRequest.results_start = page;
        ApiClient.searchTerms(searchRequest, new ResponseCallback<SearchTermResultDTO>(this) {
            @Override
            public void onResponse(SearchTermResultDTO response) {
                // hideProgress runs before the empty check, so the scroll listener is freed even
                // when a response has no results.
                hideProgress();
                if (response.term_search_result_set != null && !response.term_search_result_set.isEmpty()) {
                    // Only the first result set in the response is used.
                    TermSearchResultDTO newResults = response.term_search_result_set.get(0);
                    results = new ArrayList<>(newResults.search_results.size());
                    for (SearchResultDTO item : newResults.search_results) {
                        results.add(new SearchResult(item));
                    }

                    resultsAdapter.setItemsWithFlag(results, false);
                }
            }
        });
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides the base activity's method. Besides hiding the bar, it clears the scroll
     * listener's loading flag so onLoadMore can fire again.
     */
    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        scrollListener.setLoading(false);
    }

    @Override
    public void onResultClick(SearchResult result) {
        switch (result.resourceType) {
            case kudoz: {
                // The item id is the run of digits between a slash and a hyphen in the URL; for
                // example, ".../12345-some-term" gives "12345". If nothing matches, the tap does
                // nothing.
                Pattern pattern = Pattern.compile("\\/(\\d+)-");
                Matcher matcher = pattern.matcher(result.webUrl);
                if (matcher.find()) {
                    String itemNo = matcher.group(1);
                    Intent intent = new Intent(this, KudozDetailActivity.class);
                    intent.putExtra("EXTRA_ITEM_ID", itemNo);
                    startActivityForResult(intent, 1000);
                }
                break;
            }
            default: {
                // float=1 is added with "&" when the URL already has a query string and with "?"
                // when it does not; for example, "…/t?id=5" becomes "…/t?id=5&float=1". The change
                // is written back to the result, and the contains check keeps it from being added
                // twice.
                if (result.webUrl.contains("termportal.example")) {
                    if (!result.webUrl.contains("float=1")) {
                        if (result.webUrl.contains("?")) {
                            result.webUrl = result.webUrl + "&float=1";
                        } else {
                            result.webUrl = result.webUrl + "?float=1";
                        }
                    }
                    AppUtils.openBrowser(this, result.webUrl, buildTitle(result), 0);
                    break;
                }
                if (result.webUrl.startsWith("http://www.wikiwords.org")) {
                    AppUtils.openBrowser(this, result.webUrl, buildTitle(result), 0, false);
                    break;
                }
                // Any other URL goes to whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
        }
    }

    @OnClick(R.id.newQuestion)
    void onNewQuestionClick() {
        // RESULT_OK tells the calling screen that the user chose to ask a new question.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only <b> tags are removed, which matches the highlight markup; for example, "<b>cat</b>" and
     * "Katze" give "cat > Katze".
     */
    private String buildTitle(SearchResult result) {
        return result.sourceText.replace("<b>", "").replace("</b>", "") + " > " + result.targetText.replace("<b>", "").replace("</b>", "");
    }

    /**
     * An inner class, not a static one, so its constructor can read the activity's discipline
     * maps.
     */
    public class SearchResult {
        public String sourceText;
        public String targetText;
        public ResourceTypes resourceType;
        public String resourceDescription;
        public String languagePair;
        public String discipline;
        public String webUrl;

        /**
         * Highlighted text is preferred over plain text, and an empty string is the final
         * fallback, so the adapter never passes null to Html.fromHtml.
         */
        public SearchResult(SearchResultDTO dto) {
            // set source
            if (dto.term_source_highlight != null) sourceText = dto.term_source_highlight;
            else if (dto.term_source != null) sourceText = dto.term_source;
            else sourceText = "";

            // set target
            if (dto.term_target_highlight != null) targetText = dto.term_target_highlight;
            else if (dto.term_target != null) targetText = dto.term_target;
            else targetText = "";

            resourceType = dto.resource;
            // getDescription is called on dto.resource, so every DTO needs a resource type.
            resourceDescription = dto.resource.getDescription();
            languagePair = dto.language_pair;
            // startsWith is called on the URL below, so every DTO needs a web_url.
            webUrl = dto.web_url;
            // strip a host wrongly prepended to wikiwords links
            if (webUrl.startsWith("http://www.termportal.examplehttp://www.wikiwords.org")) webUrl = webUrl.replace("http://www.termportal.examplehttp://www.wikiwords.org", "http://www.wikiwords.org");

            // set discipline
            String disc = "";
            String spec = "";
            // Only the first general and the first specific discipline id are looked up. An
            // unknown id gives null from the map, which is handled when the text is built.
            if (dto.disc_gens != null && dto.disc_gens.size() > 0) disc = disciplineNames.get(dto.disc_gens.get(0));
            if (dto.disc_specs != null && dto.disc_specs.size() > 0) spec = specializationNames.get(dto.disc_specs.get(0));
            // For example, "Law" and "Patents" give "Law - Patents", a missing spec gives "Law",
            // and a missing general name with a spec gives " - Patents".
            discipline = (disc == null ? "" : disc) + (spec == null || spec.isEmpty() ? "" : " - " + spec);
        }
    }
}
