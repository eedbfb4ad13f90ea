/*
 * Runs a term search screen: the user enters a term, picks a language pair and general and
 * specific discipline filters, and sets four match options, which the fragment turns into a
 * SearchTermRequest sent through ApiClient. onCreate starts loading the language and discipline
 * maps. onCreateView builds the three selectors over the bound spinners and restores the last
 * saved settings, and each map callback feeds its selector and reapplies its stored selection. A
 * search with a non-empty term saves the settings to Pref, shows a cancelable progress dialog and,
 * on response, opens the results activity. onActivityResult handles two request codes: 1003 for
 * selection lists and 1002 for the results screen.
 */
package com.bratedex.ui.termSearch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.kudoz.terms.SearchTermRequest;
import com.bratedex.model.kudoz.terms.SearchTermResultDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.common.IdSelectSpinner;
import com.bratedex.ui.common.LanguagePairSpinner;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.parceler.Parcels;

/**
 * Acts as the IntentLauncher for both discipline selectors, so their selection screens report back
 * through this fragment's onActivityResult.
 */
public class TermSearchFragment extends BaseFragment implements IdSelectSpinner.IntentLauncher {
    /**
     * Set after the first missing-term error; focus moves to the field only while it is still
     * false.
     */
    boolean errorShown;
    @Bind(R.id.term)
    EditText term;
    @Bind(R.id.langPairs)
    ReselectableSpinner langSpinner;
    @Bind(R.id.genFields)
    ReselectableSpinner genFields;
    @Bind(R.id.specFields)
    ReselectableSpinner specFields;
    @Bind(R.id.matchPhrase)
    AppCompatCheckBox matchPhrase;
    @Bind(R.id.matchWords)
    AppCompatCheckBox matchWords;
    @Bind(R.id.fuzzy_diacritics)
    AppCompatCheckBox fuzzy_diacritics;
    @Bind(R.id.reverse)
    AppCompatCheckBox reverse;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.rootLayout)
    LinearLayout rootLayout;
    /**
     * Each selector wraps one bound spinner. They are created in onCreateView and read by settings
     * save, settings restore and search.
     */
    LanguagePairSpinner languagePairSelector;
    IdSelectSpinner<GeneralDiscipline> genFieldSelector;
    IdSelectSpinner<SpecificDiscipline> specFieldSelector;
   	/**
   	 * Last restored or computed discipline ids; performSearch overwrites them from the selectors
   	 * before building a request.
   	 */
   	ArrayList<Integer> specFieldIds = new ArrayList<>();
	ArrayList<Integer> genFieldIds = new ArrayList<>();
   	/**
   	 * Filled by the loadData callbacks; their sizes are compared with the selected id counts to
   	 * tell a full selection from a partial one.
   	 */
   	LinkedHashMap<Integer, String> specFieldMap;
   	LinkedHashMap<Integer, String> genFieldMap;
   	LinkedHashMap<String, String> languagePairs;
   	/**
   	 * Read in loadData; onCreateView takes each selector's profile disciplines from it, so it must
   	 * be set before the view is built.
   	 */
   	FreelancerProfile repository;

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }
    
    /**
     * Each option is written under a key that restoreSettings reads back; renaming one side
     * without the other loses that setting.
     */
    private void saveSettings(){
    	Pref.setBoolean("Search_SETTINGS_INCLUDE_REVERSE", reverse.isChecked());
       	Pref.setBoolean("Search_SETTINGS_MATCH_PHRASE", matchPhrase.isChecked());
    		Pref.setBoolean("Search_SETTINGS_MATCH_WHOLE_WORDS", matchWords.isChecked());
    		Pref.setBoolean("Search_SETTINGS_FUZZY", fuzzy_diacritics.isChecked());
    		
    	Pref.setString("Search_SETTINGS_LANG_PAIR", languagePairSelector.getSelectedValue());
    	Pref.setString("Search_SETTINGS_GEN_FIELD", genFieldSelector.getSelectedKey());
    	Pref.setIntList("Search_SETTINGS_GEN_FIELD_LIST", genFieldSelector.getSelectedIds());
    	Pref.setString("Search_SETTINGS_SPEC_FIELD", specFieldSelector.getSelectedKey());
    	Pref.setIntList("Search_SETTINGS_SPEC_FIELD_LIST", specFieldSelector.getSelectedIds());
    }
    
    /**
     * Needs the selectors, so it runs at the end of onCreateView after they exist. Each discipline
     * selector gets both its stored key and its stored id list.
     */
    private void restoreSettings(){
    	reverse.setChecked(Pref.getBoolean("Search_SETTINGS_INCLUDE_REVERSE"));
    		matchPhrase.setChecked(Pref.getBoolean("Search_SETTINGS_MATCH_PHRASE"));
    		matchWords.setChecked(Pref.getBoolean("Search_SETTINGS_MATCH_WHOLE_WORDS"));
    		fuzzy_diacritics.setChecked(Pref.getBoolean("Search_SETTINGS_FUZZY"));
    		
    	String languagePair = Pref.getString("Search_SETTINGS_LANG_PAIR");
    	String genField = Pref.getString("Search_SETTINGS_GEN_FIELD");
    	genFieldIds = (ArrayList<Integer>) Pref.getIntList("Search_SETTINGS_GEN_FIELD_LIST");
    	String specField = Pref.getString("Search_SETTINGS_SPEC_FIELD");
    	specFieldIds = (ArrayList<Integer>) Pref.getIntList("Search_SETTINGS_SPEC_FIELD_LIST");
    	
    	languagePairSelector.setSelectedValue(languagePair);
    	genFieldSelector.applySelection(genField, genFieldIds);
    	specFieldSelector.applySelection(specField, specFieldIds);
    }
    
	 private void loadData() {
		 repository = DatabaseQueries.getUserProfile();
		 
		 // Each callback stores its map, hands it to its selector and calls restoreSelection, so
		 // the selector picks up the map whether it arrives before or after onCreateView.
		 DatabaseQueries.loadLanguageLinkedMap(new DatabaseQueries.LinkedMapCallback<String, String>() {

			 @Override
			 public void onMapReady(LinkedHashMap<String, String> map) {
				 languagePairs = map;
				 languagePairSelector.setLanguageNames(languagePairs);
				 languagePairSelector.restoreSelection();
			 }           
		 });
		 DatabaseQueries.loadSpecificDisciplineLinkedMap(new DatabaseQueries.LinkedMapCallback<Integer, String>() {

			 @Override
			 public void onMapReady(LinkedHashMap<Integer, String> map) {
				 specFieldMap = map;
				 specFieldSelector.setValueLabels(specFieldMap);
				 specFieldSelector.restoreSelection();
			 }           
		 });
		 DatabaseQueries.loadGeneralDisciplineLinkedMap(new DatabaseQueries.LinkedMapCallback<Integer, String>() {

			 @Override
			 public void onMapReady(LinkedHashMap<Integer, String> map) {
				 genFieldMap = map;
				 genFieldSelector.setValueLabels(genFieldMap);
				 genFieldSelector.restoreSelection();
			 }           
		 });
	 }

     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
         View v = inflater.inflate(R.layout.fragment_term_search, container, false);
         ButterKnife.bind(this, v);
         AppUtils.setupKeyboardDismiss(activity, v.findViewById(R.id.rootLayout));
         // The maps are passed in whatever state they are in now; the loadData callbacks later
         // hand them to the selectors and reselect.
         languagePairSelector = new LanguagePairSpinner(activity, repository, langSpinner, languagePairs);
         specFieldSelector = new IdSelectSpinner<SpecificDiscipline>(activity, repository.getSpecificDisciplines2(), specFields, specFieldMap, SelectFromListActivity.SelectionType.specFields, this,
        		 false, true, true, ""); 
         genFieldSelector = new IdSelectSpinner<GeneralDiscipline>(activity, repository.getGeneralDisciplines2(), genFields, genFieldMap, SelectFromListActivity.SelectionType.genFields, this, false, true, true, "");
         
         restoreSettings();
         
         return v;
     }
     
     @OnEditorAction(R.id.term)
     boolean onActionSearch(int actionId) {
         // Only the keyboard's search action starts a search; returning false for any other action
         // leaves it to default handling.
         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
             performSearch();
             return true;
         }
         return false;
     }
     
     @OnClick(R.id.search)
     void onSearchClick(){
    	 performSearch();
     }
     
     @OnClick(R.id.ask)
     void onAskClick(){
         activity.openAskScreen(true);
     }
    
     private void performSearch(){
    	 String query = term.getText().toString();
    	 
    	 // An empty term stops here with an error on the field, before anything is saved or sent.
    	 if (TextUtils.isEmpty(query)) {
    		 showFieldError(term);
    		 return;
    	 }
    	 
    	 // Each checked option sets its flag on the request; an unchecked option leaves the
    	 // request's default.
    	 final SearchTermRequest request = new SearchTermRequest(query);
    	 
    	 if (matchPhrase.isChecked()) {
    		 request.match_entire_phrase = true;
    	 }

    	 if (matchWords.isChecked()) {
    		 request.match_whole_words = true;
    	 }
    	 
    	 if (fuzzy_diacritics.isChecked()) {
    		 request.fuzzy_diacritics = true;
    	 }

    	 if (reverse.isChecked()) {
    		 request.bidirectional = true;
    	 }

    	 String pair = languagePairSelector.getSelectedValue();

    	 // "all" adds no language filter and "my" asks for the profile's languages. Any other
    	 // value is split on underscores: "en_fr" gives source "en" and target "fr", while a value
    	 // with no underscore yields one part and sets no filter.
    	 if (!"all".equals(pair)) {

    		 if ("my".equals(pair)) {
    			 request.profile_languages = true;
    		 } else if (pair != null && pair.isEmpty() == false) {
    			 String[] parts = pair.split("_");

    			 if (parts.length > 1) {
    				 request.language_source = parts[0];
    				 request.language_target = parts[1];
    			 }
    		 }
    	 }
    			 
    	 genFieldIds = genFieldSelector.computeSelectedIds(); 
    	 specFieldIds = specFieldSelector.computeSelectedIds(); 

    	 // A filter is sent only for a partial selection: with a map of 10 ids, 3 selected sends
    	 // those 3, while 0 or all 10 selected leaves the filter unset.
    	 if (genFieldIds != null && genFieldIds.size() > 0 && genFieldIds.size() != genFieldMap.size()) {
    		 request.disc_gens = genFieldIds;
    	 }

    	 if (specFieldIds != null && specFieldIds.size() > 0 && specFieldIds.size() != specFieldMap.size()) {
    		 request.disc_specs = specFieldIds;
    	 }
    			 
    	 // Settings are saved only at this point, so they reflect the last submitted search.
    	 saveSettings();
    			 
    	 // The dialog is cancelable (last argument true) and is stored on the activity so the
    	 // response callback can dismiss it.
    	 activity.progressDialog = ProgressDialog.show(activity, "", "Searching...", true, true);
    			 
    	 ApiClient.searchTerms(request, new ResponseCallback<SearchTermResultDTO>(activity) {

    				 @Override
    				 public void onResponse(SearchTermResultDTO result) {
    					 
    					 if (activity.progressDialog != null) {
    						 activity.progressDialog.dismiss();
    					 }
    					 // The user may have cancelled the dialog and left this screen meanwhile.
    					 if (!isAdded()) return;
    					 
    					 Intent intent = new Intent(activity, TermSearchResultsActivity.class);
    					 // The request is passed to the results screen wrapped with Parceler; only
    					 // the first entry of the result set is added, and only when the set is
    					 // non-empty.
    					 Parcelable wrapped = Parcels.wrap(request);
    					 intent.putExtra("EXTRA_RESULT_SOURCE", wrapped);
    					 
    					 if (result.term_search_result_set != null && !result.term_search_result_set.isEmpty()) {
    						 wrapped = Parcels.wrap(result.term_search_result_set.get(0));
    						 intent.putExtra("EXTRA_RESULT_LIST", wrapped);
    					 }
    					 
    					 // The results screen reports back with 1002, which onActivityResult
    					 // handles.
    					 startActivityForResult(intent, 1002);
    				 }
    			 });
     }
     
     
     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         
         // A 1003 result comes from a selection screen opened through launch; EXTRA_TYPE routes
         // the chosen ids and their display text to the matching selector.
         if (requestCode == 1003 && resultCode == Activity.RESULT_OK){
         	SelectFromListActivity.SelectionType type = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
     		String rep = data.getStringExtra("EXTRA_REPRESENTATION");
         	ArrayList<Integer> selectedIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
         	
         	switch (type) {
 			case genFields:
 				genFieldSelector.applyCustomSelection(selectedIds, rep);
 				break;
 			case specFields:
 				specFieldSelector.applyCustomSelection(selectedIds, rep);
 				break;
         	}
         } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
        	 activity.openAskScreen(true);
         }
     }
     
     private void showFieldError(EditText titleField) {
         titleField.setError(getString(R.string.error_field_required));
         
         if (!errorShown) {
             titleField.requestFocus();
         }
         
         errorShown = true;
     }

     @Override
    public void launch(Intent i) {
        startActivityForResult(i, 1003);
    }
}
