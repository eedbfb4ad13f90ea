/*
 * Screen for editing a list of language pairs received in EXTRA_USER_LIST, with a String map from
 * EXTRA_ALL_LISTS passed on to each pair dialog. The list is shown through a
 * PaginatedRecyclerController, with a blank LanguagePair kept as its last row. Adapter callbacks
 * add, replace, delete or confirm, and adding and replacing both go through SelectLangPairDialog.
 * The OK action and the confirm callback return the list without its last row as RESULT_OK, while
 * Up finishes without setting a result.
 */
package com.bratedex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.model.freelancer.LanguagePair;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.adapters.SelectLangPairsAdapter;
import com.bratedex.ui.termHelp.dialogs.SelectLangPairDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class SelectLangPairsActivity extends BaseActivity implements SelectLangPairsAdapter.LangPairListener {

    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private PaginatedRecyclerController<LanguagePair, PaginatedRecyclerController.ItemViewHolder> listManager;
    private List<LanguagePair> langPairs;
    private LinkedHashMap<String, String> allLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lang_pairs);
        ButterKnife.bind(this);

        AppUtils.setupToolbar(this, toolbar);

        Intent i = getIntent();
        // A missing list becomes empty so the placeholder can still be appended.
        langPairs = Parcels.unwrap(i.getParcelableExtra("EXTRA_USER_LIST"));
        if (langPairs == null)
            langPairs = new ArrayList<>();
        // Placeholder entry at the end of the list
        langPairs.add(new LanguagePair());

        allLists = Parcels.unwrap(i.getParcelableExtra("EXTRA_ALL_LISTS"));

        setupList();

        // Only the placeholder is present, so the add dialog opens at once.
        if (langPairs.size() == 1)
            onAdd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ok_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up leaves without setting a result; only OK and confirm return the list.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_ok:
                returnResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        // Removes the last entry, the placeholder appended in onCreate, so only real pairs are
        // wrapped for the caller.
        langPairs.remove(langPairs.size() - 1);
        data.putExtra("EXTRA_USER_LIST", Parcels.wrap(langPairs));

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void setupList() {

        SelectLangPairsAdapter adapter = new SelectLangPairsAdapter(this);
        listManager = new PaginatedRecyclerController<>(list, R.layout.lang_pairs_list_item, adapter, true);
        listManager.setItems(langPairs);
    }

    @Override
    public void onAdd() {
        new SelectLangPairDialog(this, allLists, null,
                new SelectLangPairDialog.PairCallback() {
                    @Override
                    public void onPairSelected(LanguagePair pair) {
                        // A pair whose code is "_" is ignored and nothing is added.
                        if (pair.getPairCode().equals("_"))
                            return;

                        // Inserted at the count minus one, just before the placeholder, so the
                        // placeholder stays last.
                        listManager.addItem(pair, listManager.getItemCount() - 1);
                    }
                });

    }

    @Override
    public void onConfirm() {
        returnResult();
    }

    @Override
    public void onDelete(LanguagePair lp) {
        listManager.removeItemObject(lp);
    }

    @Override
    public void onSelect(final LanguagePair lp) {
        new SelectLangPairDialog(this, allLists, lp,
                new SelectLangPairDialog.PairCallback() {
                    @Override
                    public void onPairSelected(LanguagePair pair) {
                        // The edited pair takes the old one's place: its index is read before
                        // removal, and the new pair is then inserted at that index.
                        int position = langPairs.indexOf(lp);
                        listManager.removeItemObject(lp);
                        listManager.addItem(pair, position);
                    }
                });
    }
}
