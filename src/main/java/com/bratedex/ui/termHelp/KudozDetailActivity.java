/*
 * Shows KudoZ questions one per page in a swipeable pager: either a single question named by an
 * item id, or a list handed over in the intent along with the filters used to fetch further pages.
 * onCreate binds the views, loadCaches reads the profile and the id-to-name maps, and loadExtras
 * then reads the intent, computes answering restrictions and builds the pager adapter. The
 * adapter's fragment and question lists grow when getItem nears the end and loadNextPage appends a
 * page. Answer actions reported by the fragments open dialogs, send edits through ApiClient, and
 * update the fragment of the question that was current when the dialog was confirmed.
 */
package com.bratedex.ui.termHelp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.kudoz.Answer;
import com.bratedex.model.kudoz.Kudoz;
import com.bratedex.model.kudoz.KudozData;
import com.bratedex.model.kudoz.NewTranslationDTO;
import com.bratedex.model.kudoz.TermHelp;
import com.bratedex.model.kudoz.kudozitem.Translation;
import com.bratedex.model.user.User;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.EditTextDialog;
import com.bratedex.ui.termHelp.adapters.KudozTranslationsAdapter;
import com.bratedex.ui.termHelp.dialogs.CloseKudozDialog;
import com.bratedex.ui.termHelp.dialogs.HideTranslationDialog;
import com.bratedex.ui.termHelp.dialogs.RateTranslationDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.parceler.Parcels;

public class KudozDetailActivity extends BaseActivity implements KudozTranslationsAdapter.AnswerActionListener {


	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.root) CoordinatorLayout root;

	@Bind(R.id.view_pager) ViewPager viewpager;

	@Bind(R.id.progressBar) ProgressBar progressBar;

	/**
	 * Questions passed in EXTRA_JOBS; stays null in single item mode, where addAllFragments builds
	 * one question from itemId instead.
	 */
	ArrayList<TermHelp> jobs;
	/**
	 * Page shown first; 0 in single item mode.
	 */
	int jobPosition;

	String itemId;
	String userUuid;

	FreelancerProfile userProfile;

	/**
	 * Id-to-name maps read from the database, used to turn fetched pages into TermHelp items and
	 * to name the required native language.
	 */
	HashMap<Integer, String> specFieldNames, categoryNames;
	HashMap<String, String> languageNames;
	/**
	 * Codes from the profile's comma-separated nativeLanguages, e.g. "en,fr" gives {"en","fr"};
	 * stays null when that string is empty, which computeRestrictions treats as knowing no
	 * language.
	 */
	HashSet<String> nativeLangCodes;

	/**
	 * hasNextPage says whether the server reported a further page; loadingPage blocks a second
	 * request while one is pending, since getItem can call loadNextPage for several pages in a
	 * row.
	 */
	boolean hasNextPage;
	boolean loadingPage;

	/**
	 * Filter values copied from the launching intent and sent with every page request; empty
	 * category, status, question, term and ids filters are sent as null.
	 */
	String categoryFilter = null;
	String statusFilter = null;
	String showOnlyQuestionsFilter = null;
	String specFieldFilter = null;
	String langPairFilter = null;
	String termFilter = null;
	String idsFilter = null;

	/**
	 * Page number sent with the next request; in list mode it comes from EXTRA_PAGE (default 0)
	 * and is increased after each page that has a next link.
	 */
	int pageNumber =1 ;

	KudozDetailPagerAdapter pagerAdapter;
	/**
	 * Kept so the notice can be dismissed on reaching a question without restrictions.
	 */
	Snackbar restrictionSnackbar;

	ActionBar actionBar;

	/**
	 * Set when an item id was passed; then updateToolbarForPosition returns at once and no
	 * restrictions are computed for the question.
	 */
	boolean singleItemMode =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kudoz_detail);

		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// loadCaches must run first: loadExtras reads userProfile, and computeRestrictions reads
		// the profile and languageNames.
		loadCaches();
		loadExtras();
	}

	private void loadExtras(){
		Intent intent = getIntent();
		itemId= intent.getStringExtra("EXTRA_ITEM_ID");
		// Without a cached profile the method returns before setupPager, so the pager gets no
		// adapter.
		if(userProfile == null){return;}
		if(!TextUtils.isEmpty(userProfile.nativeLanguages)){
			String[] parts = userProfile.nativeLanguages.split(",");
			nativeLangCodes = new HashSet<String>(parts.length);
			Collections.addAll(nativeLangCodes, parts);
		}
		userUuid = userProfile.uuid;

		if(itemId!= null&&  !itemId.isEmpty()){//only a single item id was passed
			singleItemMode = true;
			jobPosition = 0;
		}else{
			// In list mode the intent carries the questions, the start position, the filters and
			// the paging state to continue from.
			jobs =  Parcels.unwrap(intent.getParcelableExtra("EXTRA_JOBS"));
			jobPosition = intent.getIntExtra("EXTRA_JOB_POS", 0); //position of first item

			categoryFilter =intent.getStringExtra("TermFilter_SETTINGS_CATEGORY");
			statusFilter = intent.getStringExtra("TermFilter_SETTINGS_STATUS");
			showOnlyQuestionsFilter =intent.getStringExtra("TermFilter_SETTINGS_SHOW_ONLY_QUESTIONS");
			termFilter =intent.getStringExtra("TermFilter_SETTINGS_TERM");
			idsFilter = intent.getStringExtra("TermFilter_SETTINGS_IDS");
			specFieldFilter =intent.getStringExtra("TermFilter_SETTINGS_SPEC_FIELD_LIST");
			langPairFilter =intent.getStringExtra("TermFilter_SETTINGS_LANG_PAIR");
			pageNumber = intent.getIntExtra("EXTRA_PAGE", 0);
			hasNextPage = intent.getBooleanExtra("EXTRA_HAS_NEXT_PAGE", false);
			// Restrictions are computed before setupPager so the first page's notice is decided on
			// filled-in values.
			bindRestrictions(jobs);

		}
		setupPager();
	}

	/**
	 * Title is the question's source term and subtitle its language pair; single item mode leaves
	 * the toolbar untouched.
	 */
	private void updateToolbarForPosition(int position) {
		if(singleItemMode){
			return;
		}
		TermHelp help = pagerAdapter.getHelp(position);
		actionBar.setTitle(help.sourceTerm);
		actionBar.setSubtitle(help.languagePair);
	}

	private void setupPager(){

		// The adapter is filled before setAdapter so setCurrentItem(jobPosition) has a page to
		// move to.
		pagerAdapter = new KudozDetailPagerAdapter(getSupportFragmentManager());
		pagerAdapter.addInitialJobs();

		// Keeping three pages on each side alive makes the pager instantiate pages ahead of the
		// visible one, so getItem's near-end check fires before the user reaches the end.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setCurrentItem(jobPosition);
		updateToolbarForPosition(jobPosition);
		// Single item mode skips the check because its question never went through
		// computeRestrictions.
		if(!singleItemMode){
			showRestrictionsIfAny(pagerAdapter.getHelp(jobPosition));
		}
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				updateToolbarForPosition(position);
				showRestrictionsIfAny(pagerAdapter.getHelp(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	private void loadCaches(){
		userProfile = DatabaseQueries.getUserProfile();
		specFieldNames = DatabaseQueries.getSpecificDisciplineMap();
		categoryNames = DatabaseQueries.getGeneralDisciplineMap();
		languageNames = DatabaseQueries.getLanguageNameMap();
	}

	/**
	 * Builds the display Answer for one translation by looking up its translator in users.
	 * Example: site name "someuser", native codes ["en","de"] named English and German, confidence
	 * 4 gives "someuser (English, German)<br>Confidence: <b>4</b>". currentUserUuid must not be
	 * null, as equals is called on it.
	 */
	public static Answer buildAnswer(Translation translation, HashMap<String, String> languageNames, HashMap<String, User> users, String currentUserUuid){
		Answer answer = new Answer(translation);
		User author = users.get(translation.getTranslator());
		// An unknown translator leaves an empty author, isMe false and authorUuid unset.
		if(author == null){
			answer.author = "";
			answer.isMe = false;
		}else{
			String openBrackets ="";
			String closeBrackets ="";
			String langString = joinLanguageNames(author.getNativeLanguages(), languageNames);
			// Brackets are added only when at least one native language has a known name, so no
			// empty "()" appears.
			if(!langString.isEmpty()){
				openBrackets =" (";
				closeBrackets =")";
			}
			answer.author = author.getSiteName() +   openBrackets+langString+  closeBrackets  + "<br>Confidence: <b>"+ translation.getConfidence()+ "</b>";
			answer.authorUuid = author.getUuid();
			if(currentUserUuid.equals(answer.authorUuid)){
				answer.isMe = true;
			}
		}
		answer.time = AppUtils.formatTimeOrDate(translation.getTimePosted());
		return answer;
	}
	/**
	 * Joins the names of the codes that have one, skipping unknown codes. Example:
	 * ["en","xx","fr"] builds ", English, French", and dropping the first two characters gives
	 * "English, French"; null, empty or all-unknown input gives "".
	 */
	private static String joinLanguageNames(List<String> languageCodes, HashMap<String, String> languageNames){
		if(languageCodes == null || languageCodes.isEmpty()){
			return "";
		}
		String joined = "";
		for(String code:languageCodes){
			String name = languageNames.get(code);
			if (name != null) {
				joined +=", "+name;
			}
		}
		if(!joined.isEmpty()){
			joined = joined.substring(2);//trim the first ", "
		}
		return joined;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes the screen.
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * The answer actions only open their dialog; the request is sent from the dialog callback.
	 */
	@Override
	public void onSelect(final Answer answer) {
		showRatingDialog(answer);
	}

	@Override
	public void onHide(final Answer answer) {
		showHideDialog(answer);

	}

	@Override
	public void onNote(final Answer answer) {
		showAddNoteDialog(answer);

	}

	/**
	 * On rating, sends a partial Translation marked selected with points and comment. The question
	 * is read from the current page when the dialog is confirmed and captured, so the reply
	 * updates that question's fragment even if the user swipes meanwhile.
	 */
	private void showRatingDialog(final Answer answer) {
		RateTranslationDialog.show(this, new RateTranslationDialog.RateCallback() {
			@Override
			public void onRated(int points, String comment) {
				Translation translation = new Translation();
				translation.setSelected(true);
				translation.setPointsAwarded(points);
				translation.setSelectionComment(comment);
				final TermHelp help = pagerAdapter.getHelp(viewpager.getCurrentItem());
				// Indeterminate, cancelable progress dialog, dismissed when the reply arrives.
				progressDialog = ProgressDialog.show(KudozDetailActivity.this, "", "Processing...", true,
						true);
				ApiClient.editTranslation(help.id, answer.id, translation, new ResponseCallback<NewTranslationDTO>(KudozDetailActivity.this) {
					@Override
					public void onResult(NewTranslationDTO newTranslationDTO) {
						progressDialog.dismiss();
						// A reply with no error messages counts as success.
						if(newTranslationDTO.getError_messages() == null){
							// Selecting an answer closes the question; the result intent tells the
							// caller, started with request code 2004 by start, which question
							// closed.
							help.closed = true;
							Intent data = new Intent();
							data.putExtra("EXTRA_CLOSED_ID", help.id);
							setResult(RESULT_OK, data);
							pagerAdapter.fragmentFor(help).showOnlyTranslation(newTranslationDTO.getTranslation());
						}else{
							Toast.makeText(KudozDetailActivity.this, AppUtils.identityString(newTranslationDTO.getError_messages(), "Error rating"), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}


	/**
	 * Sends only the addendum, then swaps the translation in the fragment for the version the
	 * server returned.
	 */
	private void showAddNoteDialog(final Answer answer) {
		EditTextDialog.show(this, "Add note to your explanation", "Enter note", "Add note", "", false, new EditTextDialog.EditTextCallback() {
			@Override
			public void onConfirm(String newValue, String secondNewValue) {
				Translation translation = new Translation();
				translation.setAddendum(newValue);
				final TermHelp help = pagerAdapter.getHelp(viewpager.getCurrentItem());
				progressDialog = ProgressDialog.show(KudozDetailActivity.this, "", "Processing...", true,
						true);
				ApiClient.editTranslation(help.id, answer.id, translation, new ResponseCallback<NewTranslationDTO>(KudozDetailActivity.this) {
					@Override
					public void onResult(NewTranslationDTO newTranslationDTO) {
						progressDialog.dismiss();
						if(newTranslationDTO.getError_messages() == null){
							pagerAdapter.fragmentFor(help).replaceTranslation(newTranslationDTO.getTranslation());
						}else{
							Toast.makeText(KudozDetailActivity.this, AppUtils.identityString(newTranslationDTO.getError_messages(), "Error adding"), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	/**
	 * Marks the answer hidden with the given reason; on success the fragment drops the returned
	 * translation.
	 */
	private void showHideDialog(final Answer answer) {
		HideTranslationDialog.show(this, new HideTranslationDialog.HideCallback() {

			@Override
			public void onHideConfirmed(String reason) {
				Translation translation = new Translation();
				translation.setHidden(true);
				translation.setHideReason(reason);
				final TermHelp help = pagerAdapter.getHelp(viewpager.getCurrentItem());
				progressDialog = ProgressDialog.show(KudozDetailActivity.this, "", "Processing...", true,
						true);
				ApiClient.editTranslation(help.id, answer.id, translation, new ResponseCallback<NewTranslationDTO>(KudozDetailActivity.this) {
					@Override
					public void onResult(NewTranslationDTO newTranslationDTO) {
						progressDialog.dismiss();
						if(newTranslationDTO.getError_messages() == null){
							pagerAdapter.fragmentFor(help).removeTranslation(newTranslationDTO.getTranslation());
						}else{
							Toast.makeText(KudozDetailActivity.this, AppUtils.identityString(newTranslationDTO.getError_messages(), "Error hidding"), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onCancel() {

			}
		});
	}


	/**
	 * Closes the current question by sending a Kudoz whose only field set is status "closed".
	 */
	private void showCloseDialog() {
		CloseKudozDialog.show(this, "Close w/o grading", "Close kudoz",false, new CloseKudozDialog.CloseCallback() {
			@Override
			public void onReasonSubmitted(String adjustedReason) {
				Kudoz kudoz = new Kudoz();
				kudoz.setStatus("closed");
				final TermHelp help = pagerAdapter.getHelp(viewpager.getCurrentItem());
				progressDialog = ProgressDialog.show(KudozDetailActivity.this, "", "Processing...", true,
						true);
				ApiClient.editKudoz(help.id, kudoz, new ResponseCallback<Void>(KudozDetailActivity.this) {
					@Override
					public void onResult(Void aVoid) {
						progressDialog.dismiss();
						// The closed question's translations are cleared once the call returns.
						pagerAdapter.fragmentFor(help).clearTranslations();
					}
				});
			}
		});
	}

	@Override
	public void onClose() {
		showCloseDialog();
	}



	/**
	 * Shares the answer's text and language pair with a link to answer.url through a share menu
	 * anchored at the tapped view.
	 */
	@Override
	public void onShare(View anchor, Answer answer) {
		shareHelper = new ShareHelper(this, anchor, "\""+answer.translation+"\" from "+answer.langPair, answer.url);
		shareHelper.description = "bratedex KudoZ question shared via bratedex Mobile.";
		shareHelper.message = "Checking KudoZ question \""+answer.translation +"\" from "+answer.langPair+" via bratedex Mobile.";
		shareHelper.showShareMenu();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows an indefinite notice listing the question's restrictions and returns true, or
	 * dismisses any earlier notice and returns false. A new Snackbar replaces one already showing,
	 * so swiping between restricted questions swaps the text.
	 */
	public boolean showRestrictionsIfAny(TermHelp help){
		if(help.hasRestrictions){
			restrictionSnackbar = Snackbar.make(root, "You are not allowed to submit an answer to this KudoZ questions because the asker has chosen to restrict it according the these parameters:\n"+help.restrictions, Snackbar.LENGTH_INDEFINITE);
			TextView snackbarText = (TextView)restrictionSnackbar.getView().findViewById(R.id.snackbar_text);
			// Five lines leave room for both restriction lines after the long preamble.
			snackbarText.setMaxLines(5);
			restrictionSnackbar.show();
			return true;
		}
		if(restrictionSnackbar != null){
			restrictionSnackbar.dismiss();
		}
		return false;
	}
	private void bindRestrictions(ArrayList<TermHelp> helps){
		if(helps == null){
			return;
		}
		for(TermHelp help:helps){
			computeRestrictions(help);
		}
	}
	/**
	 * Builds the text of the rules that stop this user answering. Example: reqNativeLng "de" with
	 * native codes {"en"}, plus reqMembersOnly with membershipActive false, gives " - Native
	 * language only: German\n - PRO members only" and hasRestrictions true; no matching rule gives
	 * "" and false.
	 */
	public void computeRestrictions(TermHelp help){
		String restrictions="";
		if(help.reqNativeLng != null && (nativeLangCodes == null ||!nativeLangCodes.contains(help.reqNativeLng))){
			restrictions =" - Native language only: "+ languageNames.get(help.reqNativeLng);
		}
		if(help.reqMembersOnly && !userProfile.membershipActive){
			if(!restrictions.isEmpty()){
				restrictions +="\n";
			}
			restrictions +=" - PRO members only";
		}
		help.restrictions = restrictions;
		help.hasRestrictions = !restrictions.isEmpty();
	}
	/**
	 * Fetches the next page of questions with the stored filters and appends them to the pager.
	 */
	private void loadNextPage(){
		if(!hasNextPage){
			return;
		}
		if(loadingPage){
			return;
		}
		loadingPage = true;
		if(categoryFilter != null && categoryFilter.isEmpty()){
			categoryFilter = null;
		}
		if(statusFilter != null && statusFilter.isEmpty()){
			statusFilter = null;
		}
		if(showOnlyQuestionsFilter != null && showOnlyQuestionsFilter.isEmpty()){
			showOnlyQuestionsFilter = null;
		}
		if(termFilter != null && termFilter.isEmpty()){
			termFilter = null;
		}
		if(idsFilter != null && idsFilter.isEmpty()){
			idsFilter = null;
		}
		// The progress bar stays visible until the reply arrives.
		progressBar.setVisibility(View.VISIBLE);
		ApiClient.listKudoz(langPairFilter, categoryFilter, statusFilter, specFieldFilter, showOnlyQuestionsFilter, termFilter, idsFilter
				, pageNumber, new ResponseCallback<KudozData>(this) {
					@Override
					public void onResult(KudozData kudozData) {
						progressBar.setVisibility(View.INVISIBLE);
						loadingPage = false;
						List<Kudoz> kudozes = kudozData.getKudoz();
						// The current user's self link, found by uuid among the reply's users, is
						// passed to every converted question.
						String userSelfLink = AppUtils.findSelfLinkByUuid(kudozData.getUsers(), userUuid);
						ArrayList<TermHelp> moreHelps = new ArrayList<TermHelp>(kudozes.size());
						for(Kudoz kudoz:kudozes){
							TermHelp help = TermHelpListFragment.toTermHelp(kudoz, userSelfLink, specFieldNames, categoryNames, languageNames);
							// Restrictions are computed for each new question so swiping onto it
							// shows the right notice.
							computeRestrictions(help);
							moreHelps.add(help);
						}
						pagerAdapter.addAllFragments(moreHelps);
						// notifyDataSetChanged lets the pager see the new count; getItemPosition
						// keeps existing fragments at their indices.
						pagerAdapter.notifyDataSetChanged();
						// A next link with an href means more pages; pageNumber then names the one
						// to request.
						if(kudozData.getLinks().getNext() != null && kudozData.getLinks().getNext().getHref() != null){
							hasNextPage = true;
							pageNumber++;
						}else{
							hasNextPage = false;
						}
					}
			});
	}

	/**
	 * Opens the screen for a single question; request code 2004 lets the caller receive
	 * EXTRA_CLOSED_ID after a rating.
	 */
	public static void start(Activity context, String itemId){
		Intent intent = new Intent(context, KudozDetailActivity.class);
		intent.putExtra("EXTRA_ITEM_ID", itemId);
		context.startActivityForResult(intent, 2004);
	}

	/**
	 * fragments and helps are parallel lists indexed by pager position, so getHelp relies on both
	 * receiving the same items. In single item mode both get the one question built from itemId.
	 */
	class KudozDetailPagerAdapter extends FragmentPagerAdapter {
		/**
		 * One fragment is created per question as soon as it is added; getItem hands out these
		 * instances instead of creating them.
		 */
		private final List<KudozDetailFragment> fragments = new ArrayList<>();
		private final List<TermHelp> helps = new ArrayList<>();

		public KudozDetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Fragments still in the list keep their index after notifyDataSetChanged; any other
		 * object is reported as removed.
		 */
		@Override
		public int getItemPosition(Object object) {
			int index = fragments.indexOf (object);

			if (index == -1){
				return POSITION_NONE;
			}else{
				return index;
			}
		}
		/**
		 * FragmentPagerAdapter names its fragments by this id, so term ids must be unique across
		 * all pages.
		 */
		@Override
		public long getItemId(int position){
			return fragments.get(position).termId;
		}

		/**
		 * Instantiating a page within the last ten triggers the next page fetch. Example: with 25
		 * fragments, positions 15 to 24 call loadNextPage, whose guards make repeat calls
		 * harmless.
		 */
		@Override
		public Fragment getItem(int position) {
			KudozDetailFragment curFrag = fragments.get(position);
			if(position>= fragments.size()-10){
				loadNextPage();
			}
			return curFrag;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		public void addInitialJobs(){
			addAllFragments(jobs);
		}

		public void addFragment(TermHelp help){
			KudozDetailFragment newFragment = new KudozDetailFragment();
			// help.id must be a decimal number string, or parseLong throws NumberFormatException.
			newFragment.termId = Long.parseLong(help.id);
			Bundle args = new Bundle();
			// The fragment receives its question and the user uuid as arguments.
			args.putParcelable("EXTRA_ITEM", Parcels.wrap(help));
			args.putString("EXTRA_USER_UUID", userUuid);
			newFragment.setArguments(args);
			fragments.add(newFragment);
		}

		/**
		 * Appends fragments and questions in the same order so both lists stay aligned.
		 */
		public void addAllFragments(ArrayList<TermHelp> moreHelps){
			if(moreHelps == null){
				// A null list means single item mode: one question is built from itemId alone, and
				// both lists get it.
				TermHelp single = new TermHelp(itemId);
				addFragment(single);
				helps.add(single);
			}else{
				for(TermHelp item:moreHelps){
					addFragment(item);
					helps.add(item);
				}
			}
		}

		public TermHelp getHelp(int pos){
			return helps.get(pos);
		}
		/**
		 * Finds the fragment at the same index as the question; helps.indexOf uses TermHelp's
		 * equals, and a question not in the list gives -1 and an IndexOutOfBoundsException.
		 */
		private KudozDetailFragment fragmentFor(TermHelp help){
			return fragments.get(helps.indexOf(help));
		}
	}

}
