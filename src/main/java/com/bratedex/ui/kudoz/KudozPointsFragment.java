/*
 * Loads the signed-in user's KudoZ points and shows them as a flat list of sections for language
 * pairs, general fields and specialty fields. Each section is a header carrying the section sum,
 * followed by one row per entry, and the list ends with a footer row. Name lookup maps are read
 * from the local database in onCreate and used when the server result is turned into rows.
 * Language names missing from the local map are fetched afterwards and patched into the pair rows.
 * The pair totals are stored on the user's profile and used for sharing.
 */
package com.bratedex.ui.kudoz;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Language;
import com.bratedex.model.Points;
import com.bratedex.model.kudoz.points.DiscGenDTO;
import com.bratedex.model.kudoz.points.DiscSpecDTO;
import com.bratedex.model.kudoz.points.KudozPointsDTO;
import com.bratedex.model.kudoz.points.PairDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.kudoz.adapters.KudozPointsAdapter;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the user's KudoZ points by language pair and field
 */
public class KudozPointsFragment extends BaseFragment implements KudozPointsAdapter.ButtonListener
{
    // UI Fields

    @Bind(R.id.list) RecyclerView list;
    @Bind(R.id.noPoints) TextView noPoints;

    // Instance Fields

    ProgressDialog progressDialog;

    FreelancerProfile profile;

    PaginatedRecyclerController<Points, PaginatedRecyclerController.ItemViewHolder> listAdapter;

    /**
     * Rows handed to the list controller, in display order: section headers, entry rows and one
     * footer.
     */
    List<Points> pointsItems;
    /**
     * One entry per pair row, in the same order as those rows, so index i here matches row i + 1
     * in pointsItems.
     */
    List<LanguagePair2> languagePairs;

    Set<String> languageCodes;
    HashMap<String, String> languageNames;
    HashMap<Integer, String> discGenNames;
    HashMap<Integer, String> discSpecNames;

    /**
     * Set only from the language pairs section as the non-pro and pro sums; they keep their
     * previous values, initially 0, when no pairs are returned.
     */
    int totalPoints, totalProPoints;

    // Lifecycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The maps must be in place before a points result arrives, because the row builder reads
        // all three.
        loadDiscNames();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_kudoz_points, container, false);

        ButterKnife.bind(this, view);

        // The adapter gets this fragment as its listener for the answers and share buttons.
        listAdapter = new PaginatedRecyclerController<Points, PaginatedRecyclerController.ItemViewHolder>(list, R.layout.kudoz_points_list_item, new KudozPointsAdapter(this));

        loadPoints();

        return view;
    }

    // Override Methods

    @Override
    public void onAnswersClick()
    {
        activity.showProgress(false);
    }

    @Override
    public void onShareClick(View v)
    {
        if (profile == null)
            profile = DatabaseQueries.getUserProfile();

        String url = profile.profileUrl + "?popup=kudoz";
        // The shared total is pair non-pro plus pro points; with 7 and 4 the text reads "a total
        // of 11".
        int totalPoints = this.totalPoints + this.totalProPoints;

        activity.shareHelper = new ShareHelper(this, v, "I have earned a total of " + totalPoints + " KudoZ points", url);
        activity.shareHelper.description = "KudoZ points are points earned by TermHub members who help colleagues with the translation of tough terms. Shared via TermHub Mobile.";
        activity.shareHelper.message = "Checking my KudoZ points total: " + totalPoints + ". Shared via TermHub Mobile.";
        activity.shareHelper.showShareMenu();
    }

    // Private Methods

    private void loadPoints()
    {
        // Indeterminate dialog the user can cancel; it is dismissed as soon as the result callback
        // runs.
        progressDialog = ProgressDialog.show(activity, "", "Loading...", true, true);

        ApiClient.fetchKudozPoints("me", new ResponseCallback<KudozPointsDTO>(activity)
        {
            @Override
            public void onResult(KudozPointsDTO result)
            {
                progressDialog.dismiss();

                // Only a result with all three lists null shows the empty message; lists that are
                // present but empty add no section, leaving just the footer row.
                if ((result.pairs == null) && (result.disc_gens == null) && (result.disc_specs == null))
                {
                    showNoPoints();
                    return;
                }

                pointsItems = new ArrayList<Points>();
                languagePairs = new ArrayList<LanguagePair2>();

                int pointsPairTotal = 0;
                int pointsPairProTotal = 0;

                int pointsDiscGenTotal = 0;
                int pointsDiscGenProTotal = 0;

                int pointsDiscSpecTotal = 0;
                int pointsDiscSpecProTotal = 0;

                Points valuePoints;
                LanguagePair2 lp;

                // Example: pairs eng_fra with pro 3 and non_pro 5 and deu_eng with pro 1 and
                // non_pro 2 give a header with value 7 and valuePro 4, and set totalPoints to 7
                // and totalProPoints to 4.
                if ((result.pairs != null) && (result.pairs.size() > 0))
                {
                    valuePoints = new Points("Language pairs");
                    pointsItems.add(valuePoints);

                    for (PairDTO pair : result.pairs)
                    {
                        lp = new LanguagePair2(pair.pair, languageNames);
                        languagePairs.add(lp);

                        // lp.pair is the readable title, or the Loading... placeholder when a name
                        // is not in the local map.
                        pointsItems.add(new Points(lp.pair, pair.pro, pair.non_pro));

                        pointsPairTotal += pair.non_pro;
                        pointsPairProTotal += pair.pro;
                    }

                    valuePoints.value = pointsPairTotal;
                    valuePoints.valuePro = pointsPairProTotal;

                    totalPoints = pointsPairTotal;
                    totalProPoints = pointsPairProTotal;
                }

                if ((result.disc_gens != null) && (result.disc_gens.size() > 0))
                {
                    valuePoints = new Points("General Fields");
                    pointsItems.add(valuePoints);

                    for (DiscGenDTO gen : result.disc_gens)
                    {
                        // The field name comes from the map by id; an id missing from the map
                        // gives a null title.
                        pointsItems.add(new Points(discGenNames.get(gen.disc_gen_id), gen.pro, gen.non_pro));

                        pointsDiscGenTotal += gen.non_pro;
                        pointsDiscGenProTotal += gen.pro;
                    }

                    valuePoints.value = pointsDiscGenTotal;
                    valuePoints.valuePro = pointsDiscGenProTotal;
                }

                if ((result.disc_specs != null) && (result.disc_specs.size() > 0))
                {
                    valuePoints = new Points("Specialty fields");
                    pointsItems.add(valuePoints);

                    for (DiscSpecDTO spec : result.disc_specs)
                    {
                        pointsItems.add(new Points(discSpecNames.get(spec.disc_spec_id), spec.pro, spec.non_pro));

                        pointsDiscSpecTotal += spec.non_pro;
                        pointsDiscSpecProTotal += spec.pro;
                    }

                    valuePoints.value = pointsDiscSpecTotal;
                    valuePoints.valuePro = pointsDiscSpecProTotal;
                }

                pointsItems.add(new Points()); // Footer item

                listAdapter.setItems(pointsItems);

                // Runs after the rows are set, so placeholder pair titles are shown until the
                // names arrive.
                loadLanguageNames();

                saveTotals();
            }
        });
    }

    private void showNoPoints()
    {
        noPoints.setVisibility(View.VISIBLE);
    }

    private void loadLanguageNames()
    {
        // A set, so a code shared by several pairs is requested once.
        languageCodes = new HashSet<String>();

        for (LanguagePair2 lp : languagePairs)
        {
            // Only codes whose name was not found locally are collected; pairs without an
            // underscore keep empty names and null codes and are skipped.
            if ((lp.sourceName == null) && (lp.sourceCode != null))
                languageCodes.add(lp.sourceCode);

            if ((lp.targetName == null) && (lp.targetCode != null))
                languageCodes.add(lp.targetCode);
        }

        if (languageCodes.isEmpty())
            return;

        // Joins the codes with a comma after each, e.g. "eng,fra,"; set order is not fixed.
        StringBuilder builder = new StringBuilder();
        for (String code : languageCodes)
        {
            builder.append(code).append(",");
        }

        ApiClient.fetchLanguages(builder.toString(), new BaseCallback<Language>(activity)
        {
            @Override
            public void onListSuccess(List<Language> list)
            {
                HashMap<String, String> map = new HashMap<String, String>(list.size());

                for (Language lang : list)
                {
                    map.put(lang.getLanguageCode(), lang.getLanguageName());
                }

                boolean updated;
                LanguagePair2 lp;
                for (int i = 0; i < languagePairs.size(); i++)
                {
                    updated = false;

                    lp = languagePairs.get(i);

                    if ((lp.sourceName == null) && (lp.sourceCode != null))
                    {
                            // A code the server did not return maps to null, leaving that name
                            // null.
                            lp.sourceName = map.get(lp.sourceCode);
                            updated = true;
                    }

                    if ((lp.targetName == null) && (lp.targetCode != null))
                    {
                        lp.targetName = map.get(lp.targetCode);
                        updated = true;
                    }

                    // Offset by one because row 0 is the Language pairs header and pair rows
                    // follow it in languagePairs order; the pairs section is always first when it
                    // exists.
                    if (updated)
                        pointsItems.get(i + 1).title = lp.getTitle();
                }

                listAdapter.setItems(pointsItems);
            }
        });
    }

    private void loadDiscNames()
    {
        // Each map is assigned from its own callback; nothing here waits for the callbacks to run.
        DatabaseQueries.loadLanguageMap(new DatabaseQueries.HashMapCallback<String, String>()
        {
            @Override
            public void onMapReady(HashMap<String, String> map)
            {
                languageNames = map;
            }
        });

        DatabaseQueries.loadGeneralDisciplineMap(new DatabaseQueries.HashMapCallback<Integer, String>()
        {
            @Override
            public void onMapReady(HashMap<Integer, String> map)
            {
                discGenNames = map;
            }
        });

        DatabaseQueries.loadSpecificDisciplineMap(new DatabaseQueries.HashMapCallback<Integer, String>()
        {
            @Override
            public void onMapReady(HashMap<Integer, String> map)
            {
                discSpecNames = map;
            }
        });
    }

    private void saveTotals()
    {
        // The profile read and save run on a new thread rather than the caller's.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                FreelancerProfile profile = DatabaseQueries.getUserProfile();
                // Stores the non-pro pair total in rowIndex and the pro total in rowCount.
                profile.rowIndex = totalPoints;
                profile.rowCount = totalProPoints;

                DatabaseQueries.saveProfileInBackground(profile);
            }
        }).start();
    }

    // Inner class

    private class LanguagePair2
    {
        /**
         * pair holds the display title; the codes stay null unless the pair code contains an
         * underscore.
         */
        String pair, sourceCode = null, targetCode = null;
        /**
         * Names start empty, not null, so a pair without codes is never treated as needing a name
         * lookup.
         */
        String sourceName = "", targetName = "";

        public LanguagePair2(String pairCode, HashMap<String, String> languageNames)
        {
            pair = pairCode;

            // Example: "eng_fra" gives source eng and target fra; if the map gives English and
            // French for them the title becomes "English to French", otherwise the Loading...
            // placeholder.
            String[] codes = pairCode.split("_");
            if (codes.length > 1)
            {
                sourceCode = codes[0];
                sourceName = languageNames.get(codes[0]);

                targetCode = codes[1];
                targetName = languageNames.get(codes[1]);

                if ((sourceName == null) || (targetName == null))
                    this.pair = "Loading...";
                else
                    pair = sourceName + " to " + targetName;
            }
        }

        public String getTitle()
        {
            // Built from the current names, so it reflects names patched in by loadLanguageNames.
            return sourceName + " to " + targetName;
        }
    }
}
