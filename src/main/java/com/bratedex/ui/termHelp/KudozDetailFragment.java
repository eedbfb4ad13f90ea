/*
 * Shows a KudoZ term in a swipe-to-refresh list, with its question as the first row and its
 * translations below, and lets the host add, remove, replace or promote answers. onCreate reads
 * the term and the current user's uuid from the arguments. onCreateView binds the views, builds
 * the adapter and then loads either the whole item, when the passed term has no source term, or
 * only its translations. Both loads rebuild answerList with the question first and a blank row
 * last, and both refill usersByUuid, which later calls use to rebuild answers from translations.
 * New translations come back from NewTranslationActivity through onActivityResult under request
 * code 1000.
 */
package com.bratedex.ui.termHelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.kudoz.Answer;
import com.bratedex.model.kudoz.Kudoz;
import com.bratedex.model.kudoz.TermHelp;
import com.bratedex.model.kudoz.kudozitem.KudozItem;
import com.bratedex.model.kudoz.kudozitem.Translation;
import com.bratedex.model.kudoz.kudozitem.TranslationsListDTO;
import com.bratedex.model.user.User;
import com.bratedex.ui.termHelp.adapters.KudozTranslationsAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class KudozDetailFragment extends Fragment implements View.OnClickListener {

    public long termId;
    @Bind(R.id.answers) RecyclerView answers;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    TermHelp term;
    /**
     * Rows shown by the list: index 0 is the question once setupAdapter or loadTerm has added it,
     * then one Answer per translation, then a blank Answer when at least one translation exists.
     */
    List<Answer> answerList;
    PaginatedRecyclerController<Answer, PaginatedRecyclerController.ItemViewHolder> answerListComponent;
    /**
     * Users from the latest successful load, keyed by AppUtils.indexUsersBySelfLink; read by
     * removeTranslation, replaceTranslation and showOnlyTranslation to rebuild answers.
     */
    HashMap<String, User> usersByUuid;
    String currentUserUuid;
    /**
     * Host activity set in onAttach; it supplies the language, field and category names, the
     * action bar and the user profile.
     */
    KudozDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a KudozDetailActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (KudozDetailActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // The arguments must carry the wrapped TermHelp under EXTRA_ITEM and the current user's
        // uuid under EXTRA_USER_UUID; without arguments getArguments returns null and this line
        // throws.
        term = Parcels.unwrap(args.getParcelable("EXTRA_ITEM"));
        currentUserUuid = args.getString("EXTRA_USER_UUID");
        // Without this the fragment would not receive onOptionsItemSelected for the home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kudoz_detail, container, false);

        // Binding must come first: setupRefresh and setupAdapter use swipeRefreshLayout and
        // answers, and loadContent casts the adapter that setupAdapter creates.
        ButterKnife.bind(this, view);

        setupRefresh();

        setupAdapter();
        loadContent();

        return view;
    }

    private void loadContent() {
        // A term without a source term lacks its details, so the whole item is fetched; otherwise
        // the passed term is used as is and only its translations are fetched.
        if (term.sourceTerm == null) {
            loadTerm(term.id);
        } else {
            // This runs first because it may set closed from hasRestrictions, and the two flags
            // below read closed.
            updateAdapterEditable();
            ((KudozTranslationsAdapter) answerListComponent.adapter).setSelectMode(!term.closed && term.isMine);
            ((KudozTranslationsAdapter) answerListComponent.adapter).setShowOwnActions(!term.closed);
            loadTranslations();
        }
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty list means no question row was ever added (the term came without a
                // source term and loadTerm has not yet succeeded), so the whole item is fetched
                // again; otherwise only the translations are.
                if (answerList.isEmpty())
                    loadTerm(term.id);
                else
                    loadTranslations();
            }
        });
    }

    private void showRefreshing() {
        // Posting defers the change to the view's message queue, so it runs after the current
        // UI-thread work, such as onCreateView, has finished.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void hideRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void updateAdapterEditable() {
        // answers are enabled only for open, unrestricted terms that are not the user's own
        if (term.hasRestrictions)
            term.closed = true;
        // Example: on someone else's open term with hasRestrictions true, closed is set true
        // above, so answering is disabled and the callers' select-mode and own-actions flags also
        // come out false.
        if (term.hasRestrictions || term.closed || term.isMine) {
            ((KudozTranslationsAdapter) answerListComponent.adapter).setAnswerEnabled(false);
        } else {
            ((KudozTranslationsAdapter) answerListComponent.adapter).setAnswerEnabled(true);
        }
    }

    private void setupAdapter() {
        answerList = new ArrayList<>();
        if (term.sourceTerm != null) {
            // the question is the first item
            answerList.add(new Answer(term));
        }
        // The fragment itself is handed to the adapter together with the shared list and the
        // term's translation count.
        final KudozTranslationsAdapter adapter = new KudozTranslationsAdapter(activity, answerList, term.numTranslations, KudozDetailFragment.this);

        adapter.setSelectable(true);
        // Select mode is only for the asker on an open term; own actions show on any open term.
        adapter.setSelectMode(!term.closed && term.isMine);
        adapter.setShowOwnActions(!term.closed);

        answerListComponent = new PaginatedRecyclerController<>(answers, R.layout.kudoz_translations_list_item, adapter, false);
        // Keeps up to 10 off-screen item views ready for reuse.
        answerListComponent.recyclerView.setItemViewCacheSize(10);
    }

    private void loadTranslations() {
        ApiClient.fetchKudozTranslations(term.id, new ResponseCallback<TranslationsListDTO>(activity) {
            @Override
            public void onResponse(TranslationsListDTO translations) {
                hideRefreshing();
                // leave only the question
                List<Answer> questionList = new ArrayList<>(1);
                // answerList is not empty here: setupAdapter adds the question whenever sourceTerm
                // is set, and onRefresh calls this only for a non-empty list. retainAll then drops
                // every row not equal to the question, so repeated loads don't pile up old
                // translations.
                questionList.add(answerList.get(0));
                answerList.retainAll(questionList);
                // index users
                usersByUuid = AppUtils.indexUsersBySelfLink(translations.getUsers());
                for (Translation translation : translations.getTranslations()) {
                    answerList.add(KudozDetailActivity.buildAnswer(translation, activity.languageNames, usersByUuid, currentUserUuid));
                }
                // add an empty answer at the end
                if (answerList.size() > 1)
                    answerList.add(new Answer());
                // The same list object is handed back to the controller, whereas loadTerm builds a
                // new list and passes it through the adapter's setAnswers.
                answerListComponent.setItems(answerList);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideRefreshing();
            }
        });
    }

    private void loadTerm(String id) {
        showRefreshing();

        ApiClient.fetchKudozItem(id, new ResponseCallback<KudozItem>(activity) {
            @Override
            public void onResponse(KudozItem kudoz) {
                hideRefreshing();
                // extract term and index users
                Kudoz kudozTerm = kudoz.getKudoz();
                // The term from the arguments is replaced by one rebuilt from server data, so
                // later refreshes and onClick use the fetched version.
                term = new TermHelp(kudozTerm, activity.specFieldNames, activity.categoryNames, activity.languageNames);
                // Restrictions are computed before showRestrictionsIfAny and
                // updateAdapterEditable, which both read them.
                activity.computeRestrictions(term);
                usersByUuid = AppUtils.indexUsersBySelfLink(kudoz.getUsers());
                activity.showRestrictionsIfAny(term);
                updateAdapterEditable();

                // adjust toolbar
                activity.actionBar.setSubtitle(term.languagePair);
                activity.actionBar.setTitle(term.field);

                final KudozTranslationsAdapter adapter = (KudozTranslationsAdapter) answerListComponent.adapter;

                // isMine is set here only for an open term whose creator is among the returned
                // users and has the current user's uuid; otherwise it keeps the value TermHelp
                // gave it.
                if (!term.closed) {
                    User user = usersByUuid.get(kudozTerm.getCreatedBy().getUser());
                    if (user != null) {
                        // this user made the question
                        if (user.getUuid().equals(currentUserUuid))
                            term.isMine = true;
                    }
                }
                adapter.setSelectMode(!term.closed && term.isMine);
                adapter.setShowOwnActions(!term.closed);

                // Once this non-empty list is in place, onRefresh calls loadTranslations instead
                // of loadTerm.
                answerList = new ArrayList<>();
                answerList.add(new Answer(term));

                for (Translation translation : kudoz.getTranslations()) {
                    answerList.add(KudozDetailActivity.buildAnswer(translation, activity.languageNames, usersByUuid, currentUserUuid));
                }

                // add an empty answer at the end
                if (answerList.size() > 1)
                    answerList.add(new Answer());

                adapter.setAnswers(answerList);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideRefreshing();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used in onClick, and NewTranslationActivity sets RESULT_OK only
        // after a submission without error messages.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Translation t = Parcels.unwrap(data.getParcelableExtra("EXTRA_TRANSLATION"));
            // set the current user as translator
            t.setTranslator(currentUserUuid);
            // A one-entry user map lets buildAnswer attach the current user's profile to the new
            // translation without a reload.
            HashMap<String, User> users = new HashMap<>();
            users.put(t.getTranslator(), new User(activity.userProfile));
            List<Answer> newTranslations = new ArrayList<>(1);
            newTranslations.add(KudozDetailActivity.buildAnswer(t, activity.languageNames, users, currentUserUuid));
            // a first answer also brings the empty last row, as loadTranslations adds it
            if (answerListComponent.getItemCount() == 1) newTranslations.add(new Answer());
            // add new translation to the list
            answerListComponent.insertItemsAt(newTranslations, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home finishes the host activity, and the call still falls through to the superclass
            // result.
            activity.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only switches off selection and own actions and redraws; the rows themselves stay.
     */
    public void clearTranslations() {
        KudozTranslationsAdapter adapter = (KudozTranslationsAdapter) answerListComponent.adapter;
        adapter.setSelectMode(false);
        adapter.setShowOwnActions(false);
        adapter.notifyDataSetChanged();
    }

    public void removeTranslation(Translation translation) {
        KudozTranslationsAdapter adapter = (KudozTranslationsAdapter) answerListComponent.adapter;
        // The Answer is rebuilt with the same inputs used while loading, so the adapter can match
        // it against the shown row; usersByUuid must already be filled by a load.
        adapter.removeAnswer(KudozDetailActivity.buildAnswer(translation, activity.languageNames, usersByUuid, currentUserUuid));
    }

    public void replaceTranslation(Translation translation) {
        KudozTranslationsAdapter adapter = (KudozTranslationsAdapter) answerListComponent.adapter;
        adapter.replaceAnswer(KudozDetailActivity.buildAnswer(translation, activity.languageNames, usersByUuid, currentUserUuid));
    }

    public void showOnlyTranslation(Translation translation) {
        KudozTranslationsAdapter adapter = (KudozTranslationsAdapter) answerListComponent.adapter;
        adapter.setSelectMode(false);
        adapter.setShowOwnActions(false);
        // Editing controls are switched off before the rebuilt answer, built the same way as in
        // removeTranslation, goes to promoteAnswer.
        adapter.promoteAnswer(KudozDetailActivity.buildAnswer(translation, activity.languageNames, usersByUuid, currentUserUuid));
    }

    @Override
    public void onClick(View v) {
        // start enter translation activity
        Intent intent = new Intent(activity, NewTranslationActivity.class);
        // The current term, which may be the one fetched in loadTerm, goes to
        // NewTranslationActivity, and its result comes back to onActivityResult under request code
        // 1000.
        intent.putExtra("EXTRA_ITEM", Parcels.wrap(term));
        startActivityForResult(intent, 1000);
    }


}
