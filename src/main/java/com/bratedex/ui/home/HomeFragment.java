/*
 * Runs the home screen: a header with the user's avatar and name, an availability switch for
 * non-members, a row of section buttons read from preferences, a paginated activity feed and an
 * optional quick-poll banner. The host activity (the inherited activity field) owns the feed data,
 * the page number and whether more pages exist. This fragment sets those values and calls
 * activity.refreshActivities, and the public refreshActivities then copies activity.activityItems
 * into the adapter. needsRefresh gates that copy. A swipe, a scroll-triggered load or a quick-poll
 * hide sets it, and each applied copy clears it. Setup order is onCreate (reads EXTRA_ONLY_INIT),
 * then onCreateView, then initViews unless the fragment is init-only.
 */
package com.bratedex.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.transition.Fade;
import android.support.transition.Scene;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.ui.DimenUtils;
import com.bratedex.ui.base.BaseFragment;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.model.actions.ActivityItem;
import com.bratedex.model.polls.QuickPollDTO;
import com.bratedex.ui.blueboard.BlueboardDetailActivity;
import com.bratedex.ui.home.adapters.ActivityListAdapter;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.settings.SettingsActivity;
import com.bratedex.ui.termHelp.KudozDetailActivity;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.TaskCallback;
import com.bratedex.util.TintUtils;
import com.bratedex.util.TransitionAdapter;
import com.bratedex.util.sections.ForumSection;
import com.bratedex.util.components.AvailabilityController;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.components.RecyclerComponents;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
	@Bind(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@Bind(R.id.root)
	LinearLayout sceneRoot;
	@Bind(R.id.availability)
	SwitchCompat availability;
	@Bind(R.id.availability_layout)
	LinearLayout availabilityLayout;
	@Bind(R.id.avatar)
	BezelImageView avatar;
	@Bind(R.id.user_name)
	TextView userName;
	@Bind(R.id.bottom_buttons)
	RelativeLayout bottomButtonsLayout;
	@Bind(R.id.buttons)
	LinearLayout buttons;
	@Bind(R.id.buttons_scroll_layout)
	HorizontalScrollView buttonsScrollLayout;
	@Bind(R.id.settings_button_layout)
	LinearLayout settingsButtonLayout;
	@Bind(R.id.settings)
	ImageButton settingsButton;
	@Bind(R.id.quick_poll)
	TextView quickPoll;
	@Bind(R.id.list_layout)
	FrameLayout listLayout;
	@Bind(R.id.activity)
	RecyclerView activityRV;
	@Bind(R.id.progress)
	ProgressBar progress;
	@Bind(R.id.progress2)
	ProgressBar progress2;
	private ActivityListAdapter activityAdapter;
	public boolean needsRefresh;
	/**
	 * Created in setupActivityList and null until then, which is why onDataLoaded checks it.
	 */
	private EndlessRecyclerOnScrollListener scrollListener;
	private View rootView;
	private AvailabilityController availabilityController;
	private int buttonMargin;
	private int dividerHeight;
	private int buttonPaddingBottom;
	private int activityPaddingTop;
	private int activityItemMarginTop;
	private int activityMarginStart;
	private int minActivityHeight;
	/**
	 * Worked example: a 1080 px screen with a 16 px start margin and 12 px start padding gives
	 * 1080 - 32 - 24 = 1024.
	 */
	private int activityWidth;
	/**
	 * Id of the poll last passed to showQuickPoll. It stays 0 if none was shown, and hideQuickPoll
	 * stores it as the visited poll.
	 */
	private long quickPollId = 0;
	/**
	 * Chosen once in initViews. When true, layoutButtons keeps the button sizes from the layout
	 * files instead of scaling them to the screen width.
	 */
	private boolean isTablet;
	/**
	 * Set from EXTRA_ONLY_INIT: the fragment is only created, nothing is bound or loaded.
	 */
	private boolean initOnly;
	/**
	 * True once the activity list exists; refreshActivities does nothing before that.
	 */
	private boolean activityListReady;
	/**
	 * Wraps activityRV and activityAdapter. Its layoutManager is what the endless scroll listener
	 * watches.
	 */
	private PaginatedRecyclerController<ActivityItem, ActivityListAdapter.ActivityListViewHolder> activityList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the toolbar title before the argument check, so it runs even when the fragment
		// has no arguments. Without arguments initOnly stays false and full setup follows.
		activity.setToolbarTitle("");
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		initOnly = args.getBoolean("EXTRA_ONLY_INIT",false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Returning here skips binding, so every @Bind field stays null until initViews runs on
		// this rootView.
		if (initOnly)
		return rootView;
		initViews();
		return rootView;
	}

	/**
	 * Order matters. Views are bound first so every later step can use them, and the user check
	 * comes before anything reads activity.currentUser. The first page load starts before the list
	 * exists, so an early callback to refreshActivities is ignored. setupActivityList applies it
	 * later if needsRefresh is set by then.
	 */
	public void initViews() {
		AnalyticsLogger.logFragmentView(this);
		ButterKnife.bind(this, rootView);
		// With no user loaded the views are bound but nothing is loaded, laid out or wired.
		if (!activity.ensureUserLoaded()) {
			return;
		}
		activity.hasMoreActivities = true;
		activity.activityPage = 1;
		activity.refreshActivities();
		isTablet = DimenUtils.isTablet(getResources());
		buttonMargin = DimenUtils.getDimensionPx(getResources(), R.dimen.home_items_margin);
		buttonPaddingBottom = DimenUtils.getDimensionPx(getResources(), R.dimen.home_button_padding_bottom);
		activityMarginStart = 2 * DimenUtils.getDimensionPx(getResources(), R.dimen.home_activity_margins_start);
		activityPaddingTop = 2 * DimenUtils.getDimensionPx(getResources(), R.dimen.home_activity_padding_top);
		activityItemMarginTop = 2 * DimenUtils.getDimensionPx(getResources(), R.dimen.home_activity_item_margin_top);
		activityWidth = DimenUtils.getScreenWidth(getContext());
		activityWidth -= 2 * DimenUtils.getDimensionPx(getResources(), R.dimen.home_activity_margins_start);
		activityWidth -= 2 * DimenUtils.getDimensionPx(getResources(), R.dimen.home_activity_padding_start);
		// A 160 dp floor converted to pixels for this screen's density.
		minActivityHeight = DimenUtils.dpToPx(getResources(), 160);
		// Reads the theme's list divider to measure its height. The TypedArray is recycled right
		// after the read, and the height falls back to 2 dp when the theme has no divider.
		TypedArray a = getActivity().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
		Drawable divider = a.getDrawable(0);
		a.recycle();
		if (divider != null) {
			dividerHeight = divider.getIntrinsicHeight();
		}
		else {
			dividerHeight = DimenUtils.dpToPx(getResources(), 2);
		}
		TintUtils.tintDrawable(progress.getIndeterminateDrawable(), R.color.white, getContext());
		TintUtils.tintDrawable(progress2.getIndeterminateDrawable(), R.color.white, getContext());
		loadHeader();
		// Members get no availability switch. availabilityController then stays null, and
		// setAvailability does nothing for them.
		if (!activity.isMember) {
			setupAvailability();
		}
		setupSwipeRefresh();
		layoutButtons();
		setupActivityList();
	}

	private void setupSwipeRefresh() {
		swipeRefresh.setColorSchemeResources(R.color.colorPrimaryLight);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Setting needsRefresh lets refreshActivities accept the new batch. Page 1
				// makes it replace the list, and the scroll listener restarts its count.
				needsRefresh = true;
				activity.activityPage = 1;
				activity.hasMoreActivities = true;
				scrollListener.setPage(1);
				activity.refreshActivities();
			}
		});
	}

	public void loadHeader() {
		// Reads activity.currentUser without a null check. initViews calls this only after
		// ensureUserLoaded succeeded, and other callers must hold the same condition.
		ImageLoader.getInstance().displayImage(activity.currentUser.imageUrl, avatar);
		userName.setText(String.format("Welcome, %s!", activity.currentUser.siteName));
	}

	/**
	 * On phones every size is a fraction of the screen width. For 1000 px this gives padding 44,
	 * buttonSize 157, margin 27 and icon padding 42, each truncated by the int cast. The scroll
	 * strip's right margin is width - 2*padding - 4*(buttonSize + 2*margin) - margin, so 1000 - 88
	 * - 844 - 27 = 41. On tablets all four values stay 0 and are not applied.
	 */
	private void layoutButtons() {
		int buttonSize = 0;
		int buttonIconPadding = 0;
		int margin = 0;
		int padding = 0;
		if (!isTablet) {
			// On phones the button sizes are scaled to the screen width
			int color = DimenUtils.getScreenWidth(getContext());
			padding = (int) (0.0444444444444444 * (double) color);
			buttonSize = (int) (0.1577777777777778 * (double) color);
			margin = (int) (0.0277777777777778 * (double) color);
			buttonIconPadding = (int) (0.042 * (double) color);
			bottomButtonsLayout.setPadding(padding, 0, padding, buttonPaddingBottom);
			ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) buttonsScrollLayout.getLayoutParams();
			param.rightMargin = color - 2 * padding - buttonSize - 2 * margin - margin - 3 * (2 * margin + buttonSize);
			// setMarginEnd exists only from API 17. It gets the same value so right-to-left
			// layouts use the same spacing, while older devices use rightMargin alone.
			if (Build.VERSION.SDK_INT >= 17) {
				param.setMarginEnd(param.rightMargin);
			}
		}
		// layoutButtons runs again when settings returns, so the old row is cleared first, or the
		// buttons would be added twice.
		buttons.removeAllViews();
		// Each stored name must match a ForumSection constant. An unknown name makes valueOf throw
		// and is skipped, a repeated name gives a repeated button, and a missing preference gives
		// an empty row.
		List<String> homeButtons = Pref.getStringListOrDefault("HomeScreen_LIST", new ArrayList<String>());
		for (String name : homeButtons) {
			ForumSection button;
			try {
				button = ForumSection.valueOf(name);
			}
			catch (IllegalArgumentException e) {
				continue;
			}
			// With a null parent the row root's own layout attributes are dropped. addView later
			// gives it the container's default parameters.
			View buttonLayout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_button, null);
			ImageButton buttonView = (ImageButton) buttonLayout.findViewById(R.id.button);
			LinearLayout buttonParent = (LinearLayout) buttonLayout.findViewById(R.id.button_parent);
			// The section travels in the view's tag, and the click reads it back from the clicked
			// view instead of from the loop variable.
			buttonView.setTag(button);
			buttonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ForumSection button = (ForumSection) view.getTag();
					onHomeButtonClick(button);
				}
			});
			buttonView.setImageResource(button.getIconResId());
			if (!isTablet) {
				buttonView.setPadding(buttonIconPadding, buttonIconPadding, buttonIconPadding, buttonIconPadding);
				buttonParent.setPadding(margin, margin, margin, margin);
				// The sizes are changed on the existing params object before addView, so the first
				// layout pass already uses them.
				ViewGroup.LayoutParams param = buttonView.getLayoutParams();
				param.width = buttonSize;
				param.height = buttonSize;
			}
			buttons.addView(buttonLayout);
		}
		if (!isTablet) {
			settingsButton.setPadding(buttonIconPadding, buttonIconPadding, buttonIconPadding, buttonIconPadding);
			settingsButtonLayout.setPadding(margin, margin, margin, margin);
			ViewGroup.LayoutParams settingsButtonParams = settingsButton.getLayoutParams();
			settingsButtonParams.width = buttonSize;
			settingsButtonParams.height = buttonSize;
		}
	}

	private void setupAvailability() {
		// The controller works on rootView and reports each toggle to the host through
		// setMembershipAvailable. Its starting state comes from currentUser.active only when a
		// user is present.
		availabilityController = new AvailabilityController(rootView, activity, new AvailabilityController.OnAvailabilityChangedListener() {
			@Override
			public void onAvailabilityChanged(boolean value) {
				activity.setMembershipAvailable(value);
			}
		});
		if (activity.currentUser != null) {
			availabilityController.setAvailable(activity.currentUser.active);
		}
	}

	private void setupActivityList() {
		activityAdapter = new ActivityListAdapter(getActivity(), new RecyclerComponents.OnItemClickListener<ActivityItem>() {
			@Override
			public void onItemClick(ActivityItem listItem, int i, View view) {
				openActivityItem(listItem);
			}
		});
		PaginatedRecyclerController.DividerItemDecoration divider = new PaginatedRecyclerController.DividerItemDecoration(getContext(), R.color.md_white_1000);

		// The final argument false is passed as shown. The list keeps its own layout manager,
		// which the scroll listener below needs.
		activityList = new PaginatedRecyclerController<>(activityRV,
				R.layout.fragment_home_activity_item,
				activityAdapter, false);
		activityList.recyclerView.addItemDecoration(divider);
		// Set before the pending-refresh check so refreshActivities will not return early. A load
		// started in initViews and already marked by needsRefresh is applied here.
		activityListReady = true;
		// isAdded keeps the update from running while the fragment is not attached to its
		// activity.
		if (needsRefresh && isAdded()) {
			refreshActivities();
		}
		scrollListener = new EndlessRecyclerOnScrollListener(activityList.layoutManager) {
			@Override
			public void onLoadMore(int current_page, int totalItemsCount) {
				// Stores the listener's page number even when no more pages exist. needsRefresh is
				// set only when a load really starts, so only that batch gets applied.
				activity.activityPage = current_page;
				if (activity.hasMoreActivities) {
					showProgress2();
					needsRefresh = true;
					activity.refreshActivities();
				}
			}
		};
		activityList.recyclerView.addOnScrollListener(scrollListener);
	}

	private void openActivityItem(ActivityItem event) {
		if (event.type == null) {
			return;
		}

		// An event type with no case here does nothing. Every destination receives event.typeValue
		// except training, which opens actionUrl with ?float=1 appended and uses actionTitle as
		// the title.
		switch (event.type) {
			case job_posted:
				JobDetailActivity.start(activity, event.typeValue, 0);
				break;
			case wiwo_posted:
				activity.openWiwoList(event.typeValue);
				break;
			case kudoz_asked:
				KudozDetailActivity.start(activity, event.typeValue);
				break;
			case blueboard_lwa_added:
				BlueboardDetailActivity.start(activity, event.typeValue);
				break;
			case training_announced:
				AppUtils.openBrowser(activity, event.actionUrl + "?float=1", event.actionTitle);
				break;
			case contest_new_answer:
				activity.openContests(event.typeValue);
				break;
			case forum_new_topic:
			case forum_new_post:
				activity.openForumFiltered(event.typeValue);
				break;
		}
	}

	@OnClick(R.id.avatar)
	void onAvatarClick() {
		activity.openProfile();
	}

	@OnClick(R.id.settings)
	void onSettingsClick() {
		Intent i = new Intent(getActivity(), SettingsActivity.class);
		i.putExtra("EXTRA_MODE", 0);
		// Request code 2001 is what onActivityResult matches on. The result code is not checked,
		// so the buttons are laid out again however settings was closed, picking up any change to
		// the stored button list.
		startActivityForResult(i, 2001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 2001) {
			layoutButtons();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The whole host activity is recreated on a configuration change, so sizes scaled to the
		// screen width in layoutButtons are computed afresh.
		activity.recreate();
	}

	private void onHomeButtonClick(ForumSection button) {
		if (button == null) {
			return;
		}
		// Each section maps to one opener on the host, some with fixed arguments (0, "" or null).
		// A section with no case here does nothing.
		switch (button) {
			case jobsList:
				activity.openJobsList();
				break;
			case powwows:
				activity.openPowwows();
				break;
			case myQuotes:
				activity.openMyQuotes();
				break;
			case termSearch:
				activity.openTermSearch();
				break;
			case termHelp:
				activity.openTermHelp(false);
				break;
			case kudozPoints:
				activity.openKudozPoints(0);
				break;
			case forum:
				activity.openForum();
				break;
			case blueboard:
				activity.openBlueboard();
				break;
			case polls:
				activity.openPolls("");
				break;
			case directory:
				activity.openDirectory();
				break;
			case newJob:
				activity.openNewJob();
				break;
			case myJobs:
				activity.openMyJobs();
				break;
			case contests:
				activity.openContests(null);
				break;
			case wiwo:
				activity.openWiwo();
				break;
			case pools:
				activity.openPools(0);
				break;
		}
	}

	/**
	 * Does nothing when setupAvailability never ran, as for members or before initViews.
	 */
	public void setAvailability(boolean value) {
		if (availabilityController != null) {
			availabilityController.setAvailable(value);
		}
	}

	public void showQuickPoll(QuickPollDTO quickPollDTO) {
		// A missing or empty question leaves the banner in its current state, and quickPollId
		// keeps its old value.
		if (quickPollDTO == null || quickPollDTO.question == null || quickPollDTO.question.isEmpty()) {
			return;
		}
		quickPollId = quickPollDTO.id;
		quickPoll.setText(Html.fromHtml(quickPollDTO.question));
		// Starting the delayed transition before the visibility change is what animates the banner
		// into view.
		TransitionManager.beginDelayedTransition(sceneRoot);
		quickPoll.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams layoutParams = quickPoll.getLayoutParams();
		// A fresh behavior replaces any earlier one on each call. The banner starts fading at 10%
		// of its width dragged, is fully faded at 70%, and is dismissed at the full width. A
		// dismissal records the poll as visited without opening polls.
		final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
		behavior.setStartAlphaSwipeDistance(0.1f);
		behavior.setEndAlphaSwipeDistance(0.7f);
		behavior.setDragDismissDistance(1f);
		behavior.setSensitivity(0.3f);
		behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
			@Override
			public void onDismiss(View view) {
				hideQuickPoll(null);
			}

			@Override
			public void onDragStateChanged(int state) {
			}
		});
		// The cast assumes quickPoll's parent is a CoordinatorLayout. Any other parent throws
		// ClassCastException here.
		CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) layoutParams;
		coordinatorParams.setBehavior(behavior);
	}

	@OnClick(R.id.quick_poll)
	void onQuickPollClick() {
		// hideQuickPoll only ever calls onSuccess, so polls open once the fade ends and the empty
		// onError is not reached from this path.
		hideQuickPoll(new TaskCallback() {
			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onSuccess() {
				activity.openPolls("");
			}
		});
	}

	private void hideQuickPoll(final TaskCallback task) {
		// The id is saved before the fade starts, so the poll counts as visited even if the
		// animation never finishes. It is 0 when no poll was shown.
		Pref.setLong("Main_POLL_VISITED", quickPollId);
		Fade fadeTransition = new Fade();
		fadeTransition.addListener(new TransitionAdapter() {
			@Override
			public void onTransitionEnd(Transition transition) {
				// The flag is set and task runs from this listener, not when hideQuickPoll
				// returns.
				needsRefresh = true;
				if (task != null) {
					task.onSuccess();
				}
			}
		});
		// go() captures the scene's current state, and the GONE set right after is the change the
		// Fade animates.
		TransitionManager.go(new Scene(sceneRoot), fadeTransition);
		quickPoll.setVisibility(View.GONE);
	}

	private void showProgress2() {
		// The null check covers calls made before binding or while the fragment is init-only.
		if (progress2 != null) {
			progress2.setVisibility(View.VISIBLE);
		}
	}

	public void showProgress() {
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}
	}

	public void onDataLoaded() {
		if (scrollListener != null) {
			// Clearing the loading flag lets the scroll listener ask for the next page again.
			scrollListener.setLoading(false);
		}
		if (swipeRefresh != null) {
			// setRefreshing is posted to the view's queue, so it runs after the current pass on
			// the main thread.
			swipeRefresh.post(new Runnable() {
				public void run() {
					swipeRefresh.setRefreshing(false);
				}
			});
			// progress and progress2 are bound in the same ButterKnife.bind call as swipeRefresh,
			// so a non-null swipeRefresh means they are set too.
			progress.setVisibility(View.GONE);
			progress2.setVisibility(View.GONE);
		}
	}

	public void refreshActivities() {
		// needsRefresh stops the same batch from being applied twice. It is set back to true
		// before each new load.
		if (activity == null || !activityListReady || !needsRefresh || activityAdapter == null) {
			return;
		}
		needsRefresh = false;
		// activityItems holds every page loaded so far: the activity replaces it for page 1 and
		// appends later pages to it.
		activityAdapter.updateItems(activity.activityItems,true);
	}
}
