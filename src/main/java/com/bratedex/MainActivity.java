/*
 * Hosts the main screen after login. onCreate sends users without a session to login; otherwise it
 * inflates the layout, builds the drawer and an initial home fragment, then either verifies
 * membership over the network or goes straight to setupSession. setupSession starts background
 * code-list, availability and poll requests, sets initialized and shows home. refreshActivities
 * builds the home feed from a page of remote actions plus, on page 1, the first listed contest's
 * answers; mergeActivities joins them once both are non-null, sorts them newest first and stores
 * page 1. Drawer clicks run open methods that reach replaceMainContent through commitFragment.
 */
package com.bratedex;

import android.animation.StateListAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Country;
import com.bratedex.model.GeneralService;
import com.bratedex.model.CurrencyData;
import com.bratedex.model.LanguageService;
import com.bratedex.model.Software;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.actions.ActionDTO;
import com.bratedex.model.actions.ActionTypes;
import com.bratedex.model.actions.ActionsListDTO;
import com.bratedex.model.actions.ActivityItem;
import com.bratedex.model.availability.DayAvailabilityResponseDTO;
import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.FreelancerDTO;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.polls.QuickPollResponseDTO;
import com.bratedex.model.polls.QuickpollUserDTO;
import com.bratedex.model.user.Profile;
import com.bratedex.model.user.User;
import com.bratedex.notifications.NotificationActions;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.blueboard.BlueboardFilterFragment;
import com.bratedex.ui.contests.ContestsListFragment;
import com.bratedex.ui.contests.data.ContestCallback;
import com.bratedex.ui.contests.data.ContestRepository;
import com.bratedex.ui.directory.DirectoryFilterFragment;
import com.bratedex.ui.forums.ForumFragment;
import com.bratedex.ui.help.HelpMainFragment;
import com.bratedex.ui.home.HomeFragment;
import com.bratedex.ui.jobs.JobsListFragment;
import com.bratedex.ui.jobs.myJobs.MyJobsListFragment;
import com.bratedex.ui.jobs.newJob.NewJobFragment;
import com.bratedex.ui.kudoz.KudozPointsFragment;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.ui.login.NoMemberDialog;
import com.bratedex.ui.notifications.NotificationsListFragment;
import com.bratedex.ui.polls.PollsFragment;
import com.bratedex.ui.powwows.PowwowsFragment;
import com.bratedex.ui.quotes.MyQuotesFragment;
import com.bratedex.ui.settings.NotificationSettingsUtil;
import com.bratedex.ui.termHelp.TermHelpListFragment;
import com.bratedex.ui.pools.PoolsMainFragment;
import com.bratedex.ui.termSearch.TermSearchFragment;
import com.bratedex.ui.user.UserProfileActivity;
import com.bratedex.ui.wiwo.NewWiwo;
import com.bratedex.ui.wiwo.WiwoListFragment;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.sections.ForumSection;
import com.bratedex.util.menu.MenuItemFactory;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {
	/**
	 * The single profile in the drawer header. buildAccountHeader creates it, and
	 * updateDrawerProfile refills it from currentUser.
	 */
	private IProfile profileDrawerItem;
	private AccountHeader accountHeader;
	/**
	 * Built in initViews before any session exists. showHome and the open methods call
	 * setSelection on it, so they rely on initViews having run.
	 */
	private Drawer drawer;
	private ActionBar actionBar;
	/**
	 * showHome replaces this with a new instance every time. The feed, poll and availability
	 * callbacks write into whichever instance is current when they return.
	 */
	private HomeFragment homeFragment;
    /**
     * Kept as fields because the open methods pass them to drawer.setSelection and
     * setCountryFromItem. The logout, help and visit items stay local to buildNavigationDrawer.
     */
    private PrimaryDrawerItem homeItem, jobsListItem, newJobItem, myJobsItem, myQuotesItem, termSearchItem, termHelpItem,
    		pollsItem, directoryItem, forumItem, wiwoItem,
    		notificationsItem, feedbackItem, kudozPointsItem, blueboardItem,contestsItem,contestsTestItem, powwowsItem, poolsItem;
    /**
     * activityItems is the feed the home fragment shows. remoteActivities and contestActivities
     * are the two partial results of a load, and null in either means that part has not arrived
     * yet.
     */
    public List<ActivityItem> activityItems, remoteActivities, contestActivities;
    /**
     * Set when a page 1 refresh finds stored items to show, and cleared by showHome.
     */
    public boolean needsRefresh;
    /**
     * Cleared when a page of actions comes back empty, so the home feed stops asking for more.
     */
    public boolean hasMoreActivities = true;
    /**
     * This class only ever clears it: at the start of a page 1 refresh, after a merge and in
     * onActivityResult.
     */
    public boolean activitiesLoading;
    /**
     * Page passed to listActions. Page 1 resets and replaces the feed, while any other page
     * appends to it.
     */
    public int activityPage;
    public boolean initialized;
	private WiwoListFragment wiwoListFragment;
	/**
	 * Read once from DatabaseQueries.getLanguageNameMap on the first non-empty actions response,
	 * then passed to every ActivityItem built afterwards.
	 */
	private HashMap<String, String> cachedUserNames;
	
	/**
	 * The most recent forum browser fragment. onBackPressed asks it to step back through its own
	 * history before the activity handles Back.
	 */
	private ForumFragment forumFragment;
	/**
	 * True while a page opened by openMembership, or by openUrl with browserMode 1, is showing.
	 * While it is set, Back walks the forum history first. The show methods reset it.
	 */
	private boolean inSubPage;
	
	/**
	 * The generated view binder fills these four fields when initViews calls ButterKnife.bind. It
	 * assigns them directly, so they cannot be private.
	 */
	@Bind(R.id.appBar) AppBarLayout appBar;
	
	@Bind(R.id.toolbar) Toolbar toolbar;
	
	@Bind(R.id.main_content) FrameLayout main_content;

	@Bind(R.id.bottom_sheet) LinearLayout bottomSheet;

	/**
	 * Created only in setupSession, so it stays null until a session exists.
	 */
	private BottomSheetBehavior bottomSheetBehavior;
	/**
	 * The app bar's original elevation animator, saved in initViews so that showAppBarBackground
	 * can restore it after the bar was flattened on API 21 and later.
	 */
	private StateListAnimator appBarAnimator;
	private ColorDrawable primaryBackground;
	/**
	 * loadUserInfo sets it from the own-freelancer response, and loadProfile then fills it with
	 * profile data. The no-member dialog also receives it.
	 */
	private Freelancer freelancer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // With no login, skipInit is set before super.onCreate runs, so BaseActivity sees it
        // during its own setup; then login starts and nothing else is built.
        LoginActivity.LoginState state = LoginActivity.checkLoginState(this);
        if (!state.loggedIn) {
            skipInit = true;
            super.onCreate(savedInstanceState);
            AppUtils.startLogin(this);
            return;
        }

		super.onCreate(savedInstanceState);
        initViews();

        // needsMembershipCheck chooses between two paths. One fetches the user and profile over
        // the network and ends in setupSession or the no-member dialog. The other starts the
        // session from stored data at once.
        if (state.needsMembershipCheck) {
            loadUserInfo();
        } else {
            setupSession();
        }
	}

    private void initViews() {
        // ButterKnife.bind must follow setContentView, because the binder looks up the views in
        // the inflated layout.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // On Lollipop and later, the elevation animator is saved and then removed, so the first
        // screen starts with the same flat app bar that hideAppBarBackground produces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarAnimator = appBar.getStateListAnimator();
            appBar.setStateListAnimator(null);
        }

        // The drawer is built here, before any session, so later setSelection and closeDrawer
        // calls always find it.
        buildNavigationDrawer(toolbar);

        // This first home fragment carries EXTRA_ONLY_INIT true. setupSession later replaces it
        // with a fresh instance through showHome.
        homeFragment = new HomeFragment();
        Bundle args = new Bundle(1);
        args.putBoolean("EXTRA_ONLY_INIT", true);
        homeFragment.setArguments(args);

        replaceMainContent(homeFragment);
    }

    /**
     * Reached from onCreate, from loadProfile and from both no-member dialog callbacks. Every path
     * needs currentUser, which ensureUserLoaded reads from the database or else hands off to
     * login.
     */
    private void setupSession() {
        if (!ensureUserLoaded()) {
            return;
        }

        AnalyticsLogger.logWhoAndDisplay(currentUser, this);

        // The bottom sheet starts hidden. setMembershipAvailable(false) expands it, and both of
        // its buttons hide it again.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        isMember = AppUtils.isAgencyOrCustomer(currentUser);
        updateDrawerProfile();
        loadCodeLists();
        // Only users for whom isAgencyOrCustomer is false get the day availability and quick poll
        // requests.
        if (!isMember) {
            loadDayAvailability();
            loadQuickPoll();
        }
        // Adds the back stack listener once per session, so the title follows the top back stack
        // entry.
        registerBackStackListener();

        // From here the home feed may load; refreshActivities waits for this.
        initialized = true;
        showHome();

        NotificationSettingsUtil.onMainAuthenticated(this, isMember);

        // A notification intent that launched the activity is routed only after the session
        // exists. Later intents arrive through onNewIntent.
        handleNotificationIntent(getIntent());
    }



    @Override
	protected void onResume() {
		super.onResume();
		onResumeRefresh();
	}
	private void onResumeRefresh() {
	}	
	
	/**
	 * Does nothing until initialized is true. The actions request is sent for every page, but
	 * the contest load is only started for page 1.
	 */
	public void refreshActivities() {
        if (!initialized) {
            return; // refresh after all loading done
        }

        // For page 1, both partial results are reset to null so the merge waits for a fresh
        // actions load and a fresh contest load. Meanwhile the stored feed is shown straight away.
        if (activityPage == 1) {
            remoteActivities = null;
            contestActivities = null;
            activitiesLoading = false;

            // The stored feed from the last page 1 merge is wrapped in a synchronized list and
            // serves as activityItems until the merge replaces it.
            activityItems = Collections.synchronizedList(DatabaseQueries.getActivityItems());
            if (EmptyUtils.isEmpty(activityItems)) {
                // Showing progress just for all activities
                homeFragment.showProgress();
            } else {
                needsRefresh = true;
                if (homeFragment != null) {
                    homeFragment.needsRefresh = true;
                    homeFragment.refreshActivities();
                }
            }
            // Only page 1 starts loadContests. On later pages, contestActivities is still the list
            // from the earlier merge, so the merge waits only for the actions response.
            loadContests();
        }

		ApiClient.listActions(activityPage, new ResponseCallback<ActionsListDTO>(this) {
			@Override
			public void onResponse(ActionsListDTO resp) {
                // A null or empty response marks the end of paging. An empty list still lets the
                // merge run, and hasMoreActivities is cleared.
                if (resp != null && !EmptyUtils.isEmpty(resp.actions)) {
                    remoteActivities = new ArrayList<>(resp.actions.size());
                    // Users from the same response are indexed by self link, so each ActivityItem
                    // can find its actor.
                    HashMap<String, User> userMap = AppUtils.indexUsersBySelfLink(resp.users);
                    if (cachedUserNames == null) {
                        cachedUserNames = DatabaseQueries.getLanguageNameMap();
                    }
                    for (ActionDTO actionDto : resp.actions) {
                        if (actionDto == null || actionDto.action == null) {
                            continue;
                        }
                        ActionTypes actionType;
                        // valueOf throws for any name missing from ActionTypes. Catching that
                        // drops the single unknown action instead of failing the whole page.
                        try {
                            actionType = ActionTypes.valueOf(actionDto.action);
                        } catch (Exception e) {
                            continue; // unknown type
                        }

                        remoteActivities.add(new ActivityItem(actionDto, userMap, actionType, cachedUserNames));
                    }
                } else {
                    remoteActivities = new ArrayList<>(); // as indication loading completed
                    hasMoreActivities = false;
                }
                mergeActivities();
			}
		});
	}

    /**
     * Both the actions callback and the contest callbacks call this. Whichever arrives second does
     * the merge, so the order of the two responses does not matter.
     */
    private void mergeActivities() {
        if (contestActivities == null || remoteActivities == null) {
            return; // wait for all data to load
        }

        if (activityPage == 1) {
            // remoteActivities is wrapped, not copied, so page 1's list becomes the feed and is
            // then extended with the contest items.
            activityItems = Collections.synchronizedList(remoteActivities);
            activityItems.addAll(contestActivities);
            // The order is newest first: compareItems compares obj2 to obj1. So an item dated the
            // 5th sorts before one dated the 3rd.
            Collections.sort(activityItems, new Comparator() {
                public int compare(Object x, Object y) {
                    return compareItems((ActivityItem) x, (ActivityItem)y);
                }
                public int compareItems(ActivityItem obj1, ActivityItem obj2) {
                    return obj2.date.compareTo(obj1.date);
                }
            });
            // Only the merged page 1 feed is stored. It is what refreshActivities shows at the
            // start of the next page 1 load.
            DatabaseQueries.replaceActivityItems(true, activityItems);
        } else {
            // For pages other than 1, the sorted remote items are appended to the current
            // activityItems instead of replacing it, and nothing is persisted.
            Collections.sort(remoteActivities, new Comparator() {
                public int compare(Object x, Object y) {
                    return compareItems((ActivityItem) x, (ActivityItem)y);
                }
                public int compareItems(ActivityItem obj1, ActivityItem obj2) {
                    return obj2.date.compareTo(obj1.date);
                }
            });
            // Each later page is sorted on its own and then appended. Order holds within a page,
            // but the pages are not re-sorted together.
            activityItems.addAll(remoteActivities);
        }

        // Loading is cleared, then the current home fragment is marked for refresh, told the data
        // arrived and asked to redraw.
        activitiesLoading = false;
        if (homeFragment != null) {
            homeFragment.needsRefresh = true;
            homeFragment.onDataLoaded();
            homeFragment.refreshActivities();
        }
    }

    /**
     * loadContests creates it on first use and reuses it on later page 1 refreshes.
     */
    private ContestRepository contestsApi;

    /**
     * The screens read countries, software, disciplines, services and currencies from the stored
     * code lists; they load with each session, in the background.
     */
    private void loadCodeLists() {
        // The seven requests run independently, and each writes one stored list, only from its
        // success callback.
        ApiClient.fetchLanguageServices(new BaseCallback<LanguageService>(this) {
            @Override
            public void onListSuccess(List<LanguageService> list) {
                DatabaseQueries.replaceLanguageServices(list, true);
            }
        });
        ApiClient.fetchAllGeneralServices(new BaseCallback<GeneralService>(this) {
            @Override
            public void onListSuccess(List<GeneralService> list) {
                DatabaseQueries.replaceGeneralServices(list, true);
            }
        });
        ApiClient.fetchCurrencies(new ResponseCallback<CurrencyData>(this) {
            @Override
            public void onResponse(CurrencyData data) {
                // Currencies come wrapped in CurrencyData, so this request uses ResponseCallback
                // and unwraps the list with getCurrencies.
                DatabaseQueries.replaceCurrencies(data.getCurrencies(), true);
            }
        });
        ApiClient.fetchCountries(new BaseCallback<Country>(this) {
            @Override
            public void onListSuccess(List<Country> list) {
                DatabaseQueries.replaceCountries(list, true);
            }
        });
        ApiClient.fetchSoftware(new BaseCallback<Software>(this) {
            @Override
            public void onListSuccess(List<Software> list) {
                DatabaseQueries.replaceSoftware(list, true);
            }
        });
        ApiClient.fetchGeneralDisciplines(new BaseCallback<GeneralDiscipline>(this) {
            @Override
            public void onListSuccess(List<GeneralDiscipline> list) {
                DatabaseQueries.replaceGeneralDisciplines(list, true);
            }
        });
        ApiClient.fetchSpecificDisciplines(new BaseCallback<SpecificDiscipline>(this) {
            @Override
            public void onListSuccess(List<SpecificDiscipline> list) {
                DatabaseQueries.replaceSpecificDisciplines(list, true);
            }
        });
    }

    /**
     * Produces contestActivities for the page 1 merge: the answers to the first contest returned,
     * or an empty list when there are no contests. On this side, mergeActivities is called only
     * from these callbacks, so the merge waits until one of them fires.
     */
    private void loadContests() {
        if (contestsApi == null) {
            contestsApi = new ContestRepository(this, true);
        }
        contestsApi.loadContests(new ContestCallback() {
            @Override
            public void onContests(List<Contest> contests) {
                if (!EmptyUtils.isEmpty(contests)) {
                    final Contest contest = contests.get(0);
                    // Answers are loaded for currentUser's uuid, so currentUser must already be
                    // set; setupSession ensures that before the feed loads.
                    contestsApi.loadAnswers(contest.id, currentUser.uuid, null, new ContestCallback() {
                        @Override
                        public void onAnswersLoaded(List<ContestAnswer> answers, boolean showSig) {
                            // fromList gives null for no answers; the merge needs a list.
                            List<ActivityItem> items = ActivityItem.fromList(answers, contest.languageStr);
                            contestActivities = items != null ? items : new ArrayList<ActivityItem>();
                            mergeActivities();
                        }
                    }, true, true);
                } else {
                    contestActivities = new ArrayList<>();
                    mergeActivities();
                }
            }
        }, true);
    }

    /**
     * Returns true once currentUser is set, reading the stored profile when it is missing. With no
     * stored profile it starts login and returns false, and callers must stop.
     */
    public boolean ensureUserLoaded() {
		if (currentUser == null) {
            currentUser = DatabaseQueries.getUserProfile();
            if (currentUser == null) {
                AppUtils.startLogin(this);
                return false;
            }
        }
		return true;
	}


	/**
	 * Set in setupSession from AppUtils.isAgencyOrCustomer, then passed to the notification
	 * settings.
	 */
	public boolean isMember;
    /**
     * The signed-in user's stored profile. Many open methods read its fields without a null check,
     * so they depend on a session having been set up.
     */
    public FreelancerProfile currentUser;
	
	private void loadUserInfo() {
        // The check time is stored in epoch milliseconds before the request goes out.
        Pref.setLong("LoginSETTINGS_NEED_CHECK_MEMBERSHIP", Calendar.getInstance().getTime().getTime());

		showProgressDialog("Loading user info...");
		// The own freelancer's uuid drives loadProfile. A network error is logged and sends the
		// user back to login.
		ApiClient.fetchOwnFreelancer(new ResponseCallback<FreelancerDTO>(this) {
					@Override
					public void onResponse(FreelancerDTO resp) {
                        // Kept in a field because loadProfile's callback and the no-member dialog
                        // both read it.
                        freelancer = resp.getData();
						loadProfile(freelancer.getUuid());
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						AnalyticsLogger.logLoginError("Network. ", e);

						AppUtils.startLogin(MainActivity.this);
					}
				});
	}

	private void loadProfile(String uuid) {
		ApiClient.fetchProfile(uuid, new ResponseCallback<Profile>(this) {
			@Override
			public void onResponse(Profile resp) {
				// The profile is applied to the freelancer. Then either a new stored profile is
				// saved or the existing one is updated, so currentUser reflects the server before
				// the membership decision.
				FreelancerProfile.applyProfile(freelancer, resp);

                currentUser = DatabaseQueries.getUserProfile();
                if (currentUser == null) {
                    currentUser = DatabaseQueries.saveProfileFromFreelancer(freelancer);
                } else {
                    DatabaseQueries.updateProfile(currentUser, freelancer);
                }
                dismissProgressDialog();
				// An active membership goes on to setupSession. Otherwise the no-member dialog
				// appears, and its open and dismiss choices still set up the session.
				if (currentUser.membershipActive) {
					AnalyticsLogger.logLoginMethod(true);
					setupSession();
				} else {
					AnalyticsLogger.logLoginMethod(false);
					showNoMemberDialog();
				}
			}
		});
	}

	private void showNoMemberDialog() {
		NoMemberDialog d = new NoMemberDialog();
		d.setFreelancer(freelancer);
		d.showDialog(getSupportFragmentManager(), "NoMemberDialog", new NoMemberDialog.DialogCallback() {
			@Override
			public void onJoin() {
				// Join restarts login with the flags false, false, true instead of continuing the
				// session.
				AppUtils.startLogin(MainActivity.this, false, false, true);
			}
			@Override
			public void onOpen() {
				setupSession();
			}
			@Override
			public void onDismiss() {
				setupSession();
			}
		});
	}

    /**
     * Image and tagline are set only when present, so a missing value leaves the item's earlier
     * one in place. updateProfile then redraws the header entry, found by identifier 1.
     */
    private void updateDrawerProfile() {
        if (currentUser == null) return;
        if (currentUser.imageUrl != null) {
            profileDrawerItem.withIcon(currentUser.imageUrl);
        }
        profileDrawerItem.withName(currentUser.siteName);
        if (currentUser.tagline != null) {
            profileDrawerItem.withEmail(currentUser.tagline);
        }

        accountHeader.updateProfile(profileDrawerItem);
    }
	
	/**
	 * Also dismisses any open progress dialog when the response arrives.
	 */
	private void loadQuickPoll() {
		ApiClient.fetchPoll("current", new ResponseCallback<QuickPollResponseDTO>(this) {
			@Override
			public void onResponse(QuickPollResponseDTO resp) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				QuickpollUserDTO quickPoll = resp.quickpoll_user;

				// The poll appears on home only if the user may respond and has not responded, and
				// its id differs from the one stored under Main_POLL_VISITED. For example, stored
				// 42 with current poll 42 shows nothing. can_respond is a boxed Boolean, so it is
				// null-checked before unboxing.
				if (quickPoll != null && quickPoll.can_respond != null && quickPoll.can_respond && quickPoll.user_response == null
                        && Pref.getLong("Main_POLL_VISITED", 0L).longValue() != resp.quickpoll.id.longValue()
						&& homeFragment != null) {
					homeFragment.showQuickPoll(resp.quickpoll);
				}
			}
		});
	}
	
	/**
	 * Requests today's availability as a GMT-formatted date. An error leaves the user inactive;
	 * either way the profile is saved in the background and home is updated.
	 */
	private void loadDayAvailability() {
		Calendar today = Calendar.getInstance();
		ApiClient.fetchAvailability(AppUtils.gmtDateFormat.format(today.getTime()), new ResponseCallback<DayAvailabilityResponseDTO>(this) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				currentUser.active = false;
				DatabaseQueries.saveProfileInBackground(currentUser);
				if (homeFragment != null) {
					homeFragment.setAvailability(false);
				}
			}
			
			@Override
			public void onResponse(DayAvailabilityResponseDTO resp) {
				// Only a positive value counts as active. For example, availability 3 sets active
				// true; 0, null or a missing day entry sets it false.
				if (resp.day_availability != null && resp.day_availability.availability != null && resp.day_availability.availability > 0) {
					currentUser.active = true;					
				} else {
					currentUser.active = false;
				}
				DatabaseQueries.saveProfileInBackground(currentUser);
				if (homeFragment != null) {
					homeFragment.setAvailability(currentUser.active);
				}
			}
		});
	}

    /**
     * Request 2000 is the profile screen that openProfile starts. The profile is reloaded, and the
     * drawer and home header are refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            currentUser = DatabaseQueries.getUserProfile();
            updateDrawerProfile();
            if (homeFragment != null) {
                homeFragment.setAvailability(currentUser.active);
                homeFragment.loadHeader();
            }
            // With RESULT_OK, EXTRA_USER_RESULT 0, 1 or 2 opens kudoz points, membership or pools,
            // and any other value does nothing. Any other result code pops one back stack entry if
            // there is one.
            if (resultCode == RESULT_OK) {
                switch (data.getIntExtra("EXTRA_USER_RESULT", -1)) {
                    case 0:
                        openKudozPoints(1);
                        break;
                    case 1:
                        openMembership(1);
                        break;
                    case 2:
                        openPools(1);
                        break;
                }
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        // Whatever the request code, the home feed is asked to redraw, with activitiesLoading
        // cleared first.
        if (homeFragment != null) {
            activitiesLoading = false;
            homeFragment.needsRefresh = true;
            homeFragment.refreshActivities();
        }
        // 1100 is the NewWiwo share started from the bottom sheet. It and 1200 go to the wiwo list
        // fragment, but only once one has been opened.
        if (wiwoListFragment != null
                && (requestCode == 1100 || requestCode == 1200)) {
            wiwoListFragment.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
	protected void onPause() {
		super.onPause();
		// bottomSheetBehavior is null until setupSession, hence the check. The sheet is hidden on
		// every pause.
		if (bottomSheetBehavior != null) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		}
	}

	private void buildNavigationDrawer(Toolbar toolbar) {
		DividerDrawerItem divider = new DividerDrawerItem();

		// Each item is tagged with its ForumSection. The click listener switches on that tag, and
		// commitFragment reads the title from it.
		homeItem = MenuItemFactory.createItem(ForumSection.home);
		jobsListItem = MenuItemFactory.createItem(ForumSection.jobsList);
		newJobItem = MenuItemFactory.createItem(ForumSection.newJob);
		myJobsItem = MenuItemFactory.createItem(ForumSection.myJobs);
		blueboardItem = MenuItemFactory.createItem(ForumSection.blueboard);
		myQuotesItem = MenuItemFactory.createItem(ForumSection.myQuotes);
		termSearchItem = MenuItemFactory.createItem(ForumSection.termSearch);
		termHelpItem = MenuItemFactory.createItem(ForumSection.termHelp);
		kudozPointsItem = MenuItemFactory.createItem(ForumSection.kudozPoints);
		forumItem = MenuItemFactory.createItem(ForumSection.forum);
        poolsItem = MenuItemFactory.createItem(ForumSection.pools);
		pollsItem = MenuItemFactory.createItem(ForumSection.polls);
		wiwoItem = MenuItemFactory.createItem(ForumSection.wiwo);
		PrimaryDrawerItem logoutItem = MenuItemFactory.createItem(ForumSection.logout);
		notificationsItem = MenuItemFactory.createItem(ForumSection.notifications);

		feedbackItem = MenuItemFactory.createItem(ForumSection.feedback);

		PrimaryDrawerItem helpItem = MenuItemFactory.createItem(ForumSection.help);
		PrimaryDrawerItem visitItem = MenuItemFactory.createItem(ForumSection.visit);
		directoryItem = MenuItemFactory.createItem(ForumSection.directory);
		contestsItem = MenuItemFactory.createItem(ForumSection.contests);
		contestsTestItem = MenuItemFactory.createItem(ForumSection.contests_test);
		powwowsItem = MenuItemFactory.createItem(ForumSection.powwows);

		// currentUser.uuid is read below to decide whether the test contests entry is shown. Before
		// the first profile load no user is stored yet, and the entry stays hidden.
		if (currentUser == null) currentUser = DatabaseQueries.getUserProfile();

        // One divider instance is added several times to separate the groups.
        ArrayList<IDrawerItem> drawerItems = new ArrayList<>();
		drawerItems.add(homeItem);
		drawerItems.add(divider);
		drawerItems.add(jobsListItem);
		drawerItems.add(myQuotesItem);
        drawerItems.add(blueboardItem);
		drawerItems.add(divider);
		drawerItems.add(newJobItem);
		drawerItems.add(directoryItem);
		drawerItems.add(poolsItem);
		drawerItems.add(divider);
        drawerItems.add(termSearchItem);
        drawerItems.add(termHelpItem);
        drawerItems.add(kudozPointsItem);
        drawerItems.add(divider);
        drawerItems.add(forumItem);
        drawerItems.add(pollsItem);
		drawerItems.add(contestsItem);
		if (currentUser != null && AppUtils.isInWhitelist(currentUser.uuid)) {
			drawerItems.add(contestsTestItem);
		}
        drawerItems.add(powwowsItem);
		drawerItems.add(wiwoItem);
		drawerItems.add(divider);
		drawerItems.add(notificationsItem);
		drawerItems.add(helpItem);
		drawerItems.add(feedbackItem);
		drawerItems.add(logoutItem);
		drawerItems.add(visitItem);


        // withSelectedItem(-1L) starts the drawer with no item selected. The drawer is 280dp wide
        // and attached to the bound toolbar.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withDrawerWidthDp(280)
                .withToolbar(toolbar)
                .withSelectedItem(-1L)
                .withAccountHeader(buildAccountHeader(), false)
                .withDrawerItems(drawerItems)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Sections without a case do nothing.
                        ForumSection item = (ForumSection) drawerItem.getTag();
                        switch (item) {
                            case pools:
                                openPools(0);
                                break;
                            case contests:
                                openContests(null);
                                break;
							case contests_test:
								openTestContests(null);
								break;
                            case powwows:
                                openPowwows();
                                break;
                            case termSearch:
                                openTermSearch();
                                break;
                            case termHelp:
                                openTermHelp(false);
                                break;
                            case kudozPoints:
                                openKudozPoints(0);
                                break;
                            case jobsList:
                                openJobsList();
                                break;
                            case newJob:
                                openNewJob();
                                break;
                            case myJobs:
                                openMyJobs();
                                break;
                            case blueboard:
                                openBlueboard();
                                break;
                            case myQuotes:
                                openMyQuotes();
                                break;
                            case logout:
                                AppUtils.logout(MainActivity.this);
                                break;
                            case forum:
                                openForum();
                                break;
                            case directory:
                                openDirectory();
                                break;
                            case polls:
                                openPolls("");
                                break;
                            case wiwo:
                                openWiwo();
                                break;
                            case home:
                                showHome();
                                break;
                            case help:
                                showFragmentWithItem(new HelpMainFragment(), (PrimaryDrawerItem) drawerItem);
                                break;
                            case visit:
                                openWebsite();
                                break;
                            case feedback:
                                openFeedback();
                                break;
                            case notifications:
                                openNotifications(false);
                                break;
						}
                        // Returning false leaves the event unconsumed, so the library's default
                        // handling, such as closing the drawer, still applies.
                        return false;
                    }
                })
                .build();
	}

	private AccountHeader buildAccountHeader() {
		ArrayList<PrimaryDrawerItem> subMenu = new ArrayList<>();

		subMenu.add(MenuItemFactory.createItem(ForumSection.subMyProfile));
		subMenu.add(MenuItemFactory.createItem(ForumSection.subMyRanking));
		subMenu.add(MenuItemFactory.createItem(ForumSection.subProfileVisits));
		subMenu.add(MenuItemFactory.createItem(ForumSection.subMessages));
		subMenu.add(MenuItemFactory.createItem(ForumSection.subMembership));

        // profileDrawerItem is assigned here, and updateDrawerProfile relies on it later. Clicking
        // the profile always opens the profile screen. updateProfile finds the profile by its
        // identifier, so it needs one.
        profileDrawerItem = new ProfileDrawerItem().withIdentifier(1L);
		// Custom compact header with the profile selection list turned off, so only the one
		// profile entry is shown.
		accountHeader = new AccountHeaderBuilder()
				.withActivity(this)
				.withAccountHeader(R.layout.material_drawer_item_mini_custom)
                .withCompactStyle(true)
				.withTypeface(Typeface.DEFAULT)
				.withSelectionListEnabledForSingleProfile(false)
                .withSelectionListEnabled(false)
				.addProfiles(new IProfile[]{profileDrawerItem})
				.withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
					@Override public boolean onProfileChanged(View view, IProfile profile, boolean current) {
						openProfile();
						return true;
					}
				})
				.build();

		return accountHeader;
	}

	/**
	 * Home uses the transparent bar from hideAppBarBackground and a fresh HomeFragment each time.
	 * Feed callbacks reach the new instance through the homeFragment field.
	 */
	public void showHome() {
		inSubPage = false;
		drawer.setSelection(homeItem, false);
        hideAppBarBackground();

        needsRefresh = false;
		homeFragment = new HomeFragment();
		replaceMainContent(homeFragment);
	}

	public void popAllFragments() {
		// popBackStack is asynchronous, so the count read by the loop stays the same while it
		// runs, and one pop is queued per entry.
		for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
			getSupportFragmentManager().popBackStack();
		}
	}

	public void openJobsList() {
		openJobsListWithFilter((String)null);
	}

	/**
	 * searchTerms is null when called from openJobsList, and it is passed as EXTRA_FILTER_IDS
	 * either way.
	 */
	public void openJobsListWithFilter(String searchTerms) {
		Bundle args = new Bundle();
		args.putString("EXTRA_FILTER_IDS", searchTerms);

		showFragmentWithArgs(new JobsListFragment().setCountryFromItem(jobsListItem), jobsListItem, args);
	}
	
	public void openMyQuotes() {
		showFragmentWithItem(new MyQuotesFragment(), myQuotesItem);
	}
	
	public void openBlueboard() {
		showFragmentWithItem(new BlueboardFilterFragment(), blueboardItem);
	}

	public void openNewJob() {
		showFragmentWithItem(new NewJobFragment(), newJobItem);
	}
	public void openMyJobs() {
		showFragmentWithItem(new MyJobsListFragment(), myJobsItem);
	}
	public void openDirectory() {
		showFragmentWithItem(new DirectoryFilterFragment(), directoryItem);
	}

    public void openPools(int type) {
        showFragmentWithItem(new PoolsMainFragment(), poolsItem);
    }

	public void openTermSearch() {
		showFragmentWithItem(new TermSearchFragment(), termSearchItem);
	}
	
	public void openTermHelp(boolean addKudo) {
		openTermHelpList(addKudo, null);
	}

	public void openTermHelpFiltered(String filter) {
		openTermHelpList(false, filter);
	}

	/**
	 * Reads currentUser.uuid, so a loaded user is required. addKudo and filterTerms pass straight
	 * through as arguments.
	 */
	private void openTermHelpList(boolean addKudo, String filterTerms) {
		Bundle args = new Bundle();
		args.putString("EXTRA_USER_UUID", currentUser.uuid);
		args.putBoolean("EXTRA_SHOW_NEW_KUDO", addKudo);
		args.putString("EXTRA_FILTER_IDS", filterTerms);
		showFragmentWithArgs(new TermHelpListFragment().setCountryFromItem(termHelpItem), termHelpItem, args);
	}
	
	/**
	 * type becomes the fragment's selected id. The drawer passes 0 and onActivityResult passes 1.
	 */
	public void openKudozPoints(int type) {
		showFragmentWithItem(new KudozPointsFragment().setSelectedId(type), kudozPointsItem);
	}

	public void openForum() {
		inSubPage = false;
        openForumUrl("http://www.translator-hub.example/forum/categories/recent-recent.html?float=1", true, null, null);
    }

	/**
	 * Same forum page as openForum, but with a post handed on through EXTRA_POST.
	 */
	public void openForumFiltered(String post) {
		inSubPage = false;
		openForumUrl("http://www.translator-hub.example/forum/categories/recent-recent.html?float=1", true, post, null);
	}

    /**
     * Every call creates a new ForumFragment and keeps it for Back handling. An empty title takes
     * the forum item's country; any other title is used as the country. The bar title always comes
     * from forumItem's section, because commitFragment receives a null title. The drawer selection
     * changes only when updateMenu is true.
     */
    public void openForumUrl(String url, boolean updateMenu, String post, String title) {
        if (updateMenu) {
            drawer.setSelection(forumItem, false);
        }
		forumFragment = new ForumFragment();

		if (EmptyUtils.isEmptyString(title)) {
			forumFragment.setCountryFromItem(forumItem);
		} else {
			forumFragment.setCountry(title);
		}

        Bundle args = new Bundle();
        args.putString("EXTRA_URL", url);
        args.putString("EXTRA_POST", post);
        commitFragment(forumFragment, forumItem, args, null);
    }

	/**
	 * pollId may be empty, as the drawer passes it, and the bar title is fixed.
	 */
	public void openPolls(String pollId) {
		Bundle args = new Bundle(1);
		args.putString("EXTRA_POLL_ID", pollId);
		showFragmentWithTitle(new PollsFragment().setCountryFromItem(pollsItem), pollsItem, args,
				"Today's quick poll");
	}


	/**
	 * Copies the current user's identity, avatar, network flag and membership type into the
	 * arguments, so currentUser must be set.
	 */
	public void openContests(String langFilter) {
        Bundle args = new Bundle();
        args.putString("EXTRA_USER_UUID", currentUser.uuid);
        args.putLong("EXTRA_USER_EID", currentUser.eid);
        args.putString("EXTRA_USER_NAME", currentUser.siteName);
        args.putString("EXTRA_USER_AVATAR", currentUser.imageUrl);
        args.putBoolean("EXTRA_USER_CPN", currentUser.certifiedProNetwork);
        args.putString("EXTRA_LANG_FILTER", langFilter);

        args.putSerializable("EXTRA_USER_MEMBERSHIP", currentUser.membershipType);

		showFragmentWithTitle(new ContestsListFragment().setCountryFromItem(contestsItem), contestsItem, args,
				getString(R.string.title_activity_translation_contest));
	}

	/**
	 * Same arguments as openContests plus EXTRA_IS_TEST, under the test item that
	 * buildNavigationDrawer adds only for whitelisted uuids.
	 */
	public void openTestContests(String langFilter) {
		Bundle args = new Bundle();
		args.putString("EXTRA_USER_UUID", currentUser.uuid);
		args.putLong("EXTRA_USER_EID", currentUser.eid);
		args.putString("EXTRA_USER_NAME", currentUser.siteName);
		args.putString("EXTRA_USER_AVATAR", currentUser.imageUrl);
		args.putBoolean("EXTRA_USER_CPN", currentUser.certifiedProNetwork);
		args.putBoolean("EXTRA_IS_TEST", true);
		args.putString("EXTRA_LANG_FILTER", langFilter);

		args.putSerializable("EXTRA_USER_MEMBERSHIP", currentUser.membershipType);

		showFragmentWithTitle(new ContestsListFragment().setCountryFromItem(contestsTestItem),
				contestsTestItem, args, getString(R.string.title_activity_translation_contest));
	}


	public void openPowwows() {
		showFragmentWithItem(new PowwowsFragment(), powwowsItem);
	}

	public void openWiwo() {
        openWiwoList(null);
	}

    public void openWiwoList(String tag) {
        Bundle args = new Bundle(1);
        args.putString("EXTRA_FILTER_IDS", tag);

		// Kept in a field so onActivityResult can pass the share and 1200 results to it.
		wiwoListFragment = new WiwoListFragment();
        showFragmentWithArgs(wiwoListFragment.setCountryFromItem(wiwoItem), wiwoItem, args);
    }
	
	public void openNotifications(boolean useTopCountry) {
        // The item is rebuilt if still null before it is used for the selection and the title.
        if (notificationsItem == null) {
            notificationsItem = MenuItemFactory.createItem(ForumSection.notifications);
        }
		showFragmentWithItem(new NotificationsListFragment(), notificationsItem);
	}
	
	public void openSupport() {
        // Support opens in the forum browser. The title string only sets the fragment's country,
        // while the bar shows the forum section title.
        openForumUrl("http://www.translator-hub.example/support?mode=ask&type=mobile&float=1", true, null, "TranslatorHub support");
    }

	public void openFeedback() {
		inSubPage = false;
		drawer.setSelection(feedbackItem, false);
		// Opens the app's store listing. When no app can handle the intent, a toast says the
		// content is unavailable.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW);
		goToMarket.setData(Uri.parse("market://details?id=com.bratedex"));
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			showUnavailable();
		}
	}

    /**
     * openMembership sets the tab index for the membership page; onActivityResult passes 1.
     */
    public int pendingMembershipTab = 0;
	private void openMembership(int tabIndex) {
		pendingMembershipTab = tabIndex;
		// inSubPage is set before openForumUrl, which leaves it untouched, so Back walks the
		// membership page's history first. The drawer selection is not changed.
		inSubPage = true;
        openForumUrl("http://www.translator-hub.example/membership?float=1", false, null, "TranslatorHub membership");
	}

    private void openWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.translator-hub.example"));
        // onActivityResult has no branch for 2003; it only gets the shared home refresh.
        startActivityForResult(intent, 2003);
    }

    public void openProfile() {
		inSubPage = false;
        drawer.closeDrawer();
        // Request 2000 is handled in onActivityResult, which reloads the profile on return.
        startActivityForResult(new Intent(this, UserProfileActivity.class), 2000);
	}

    /**
     * The fragment's country comes from the item, and the bar title from the item's section.
     */
    private void showFragmentWithItem(BaseFragment fragment, PrimaryDrawerItem item) {
        fragment.setCountryFromItem(item);
        showFragmentWithTitle(fragment, item, null, null);
    }

	private void showFragmentWithArgs(BaseFragment fragment, PrimaryDrawerItem item, Bundle args) {
		showFragmentWithTitle(fragment, item, args, null);
	}

	/**
	 * Clears inSubPage and selects the item without firing its click listener, so no second open
	 * runs.
	 */
	private void showFragmentWithTitle(BaseFragment fragment, PrimaryDrawerItem item, Bundle args, String title) {
		inSubPage = false;
		if (item != null) {
			drawer.setSelection(item, false);
		}
		commitFragment(fragment, item, args, title);
	}

	/**
	 * Turns on the solid app bar. The title argument is used unless it is null and an item is
	 * given, in which case the section title is used. For example, showFragmentWithItem for help
	 * titles the bar with the help section. Arguments are set only when provided.
	 */
	private void commitFragment(BaseFragment fragment, PrimaryDrawerItem item, Bundle args, String title) {
        showAppBarBackground();

        if (title == null && item != null) {
            setActionBarTitle(((ForumSection) item.getTag()).getTitle());
        } else {
            setActionBarTitle(title);
        }

		if (args != null) {
			fragment.setArguments(args);
		}
		replaceMainContent(fragment);
	}
	
	/**
	 * Shows a fragment that belongs to no drawer entry; it keeps the selection and the title it
	 * sets itself.
	 */
	public void showFragment(BaseFragment fragment) {
		inSubPage = false;
		showAppBarBackground();
		replaceMainContent(fragment);
	}

	/**
	 * With a tag, the fragment is added on top of the current one and pushed under that name,
	 * which the back stack listener then shows as the title. Without one, it replaces the content
	 * and no back entry is made.
	 */
	public void replaceMainContent(BaseFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// fragment.backStackTag decides which of the two transaction paths is used. A null or
		// empty value takes the second one.
		if (!EmptyUtils.isEmptyString(fragment.backStackTag)) {
			transaction
					.addToBackStack(fragment.backStackTag)
					.add(R.id.main_content, fragment);
		} else {
			transaction.replace(R.id.main_content, fragment);
		}
		transaction.commit();
	}

	/**
	 * Set before openUrl: 1 opens the page as a sub page, so Back first walks its own history.
	 * openUrl resets it.
	 */
	public int browserMode;

	/**
	 * Opens a page in the forum browser fragment without touching the drawer selection unless
	 * updateMenu is true.
	 */
	public void openUrl(String url, boolean updateMenu, String post, String title) {
		// browserMode is read and reset before the page opens, and inSubPage is set afterwards.
		// For example, with mode 1, inSubPage ends true and browserMode ends 0.
		boolean subPage = browserMode == 1;
		browserMode = 0;
		openForumUrl(url, updateMenu, post, title);
		inSubPage = subPage;
	}

	public void openAskScreen(boolean addKudo) {
		openTermHelp(addKudo);
	}

	public void showUnavailable() {
		Toast.makeText(this, "This content is not available right now", Toast.LENGTH_SHORT).show();
	}

	public void setScreenTitle(String title) {
		setActionBarTitle(title);
	}

	/**
	 * Both calls are skipped until the support action bar exists. setActionBarTitle passes an
	 * empty subtitle, clearing any earlier one.
	 */
	public void setActionBarTitles(String title, String subTitle) {
		if (actionBar != null) {
			actionBar.setTitle(title);
			actionBar.setSubtitle(subTitle);
		}
	}

	public void setActionBarTitle(String title) {
		setActionBarTitles(title, "");
	}
	
	/**
	 * Loads currentUser if needed, or else starts login and returns. Saves the active flag. When
	 * inactive, it expands the bottom sheet, which needs setupSession to have created
	 * bottomSheetBehavior.
	 */
	public void setMembershipAvailable(boolean active) {
		if (currentUser == null) {
			currentUser = DatabaseQueries.getUserProfile();
            if (currentUser == null) {
                AppUtils.startLogin(this);
                return;
            }
		}
		currentUser.active = active;
		DatabaseQueries.saveProfileInBackground(currentUser);
		if (!active) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		}
	}

	@OnClick(R.id.notNow) void onNotNowClick() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}
	/**
	 * Hides the sheet, then opens NewWiwo with EXTRA_SHARE under request 1100, whose result
	 * onActivityResult forwards to the wiwo list.
	 */
	@OnClick(R.id.share) void onShareClick() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		Intent intent = new Intent(this, NewWiwo.class);
		intent.putExtra("EXTRA_SHARE", true);
		startActivityForResult(intent, 1100);
	}

	/**
	 * Reverses hideAppBarBackground. It restores the saved animator and paints the app bar and
	 * toolbar with the cached primary colour drawable.
	 */
	private void showAppBarBackground() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			appBar.setStateListAnimator(appBarAnimator);
		}
		appBar.setBackground(getPrimaryBackground());
		toolbar.setBackground(getPrimaryBackground());
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) main_content.getLayoutParams();
        // ScrollingViewBehavior lays the content out below the app bar. hideAppBarBackground
        // removes it, so home content sits under the transparent bar.
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
	}

	/**
	 * Used for home and when the back stack empties. It clears the title, drops the elevation on
	 * API 21 and later, and removes both backgrounds and the scrolling behavior.
	 */
	private void hideAppBarBackground() {
		setActionBarTitle("");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			appBar.setStateListAnimator(null);
			appBar.setElevation(0f);
		}
		appBar.setBackground(null);
		toolbar.setBackground(null);
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) main_content.getLayoutParams();
        params.setBehavior(null);
	}

	private ColorDrawable getPrimaryBackground() {
		// Created once and then returned on every later call.
		if (primaryBackground == null) {
			primaryBackground = new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary));
		}
		return primaryBackground;
	}

	/**
	 * Titles come from back stack entry names, which replaceMainContent sets from backStackTag.
	 * When the count reaches zero, the transparent home bar is restored.
	 */
	private void registerBackStackListener() {
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
				if (backStackCount > 0) {
					String title = getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName();
					setActionBarTitle(title);
				} else {
					hideAppBarBackground();
				}
			}
		});
	}

	/**
	 * Order of handling: an open drawer is closed. A BaseFragment with selectedId 1 sends Back to
	 * the profile screen. A sub page walks the forum history and clears inSubPage once it cannot.
	 * With the forum item selected, the forum history is walked too. Only then does default Back
	 * run.
	 */
	@Override
	public void onBackPressed() {
		if (drawer != null && drawer.isDrawerOpen()) {
			drawer.closeDrawer();
		} else {
			Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
            if (mainFragment != null
                    && mainFragment instanceof BaseFragment
                    && (((BaseFragment)mainFragment).selectedId == 1)) {
                openProfile();
                return;
            }
			if (inSubPage && forumFragment != null) {
				if (forumFragment.canGoBack()) {
					forumFragment.goBack();
					return;
				} else {
					inSubPage = false;
				}
			}
			if (drawer.getCurrentSelection() == forumItem.getIdentifier() && forumFragment != null && forumFragment.canGoBack()) {
				forumFragment.goBack();
				return;
			}
		}
		super.onBackPressed();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
    }

    /**
     * Returns false when the intent has no type extra (-1 by default). An unknown code counts as
     * handled and returns true without routing. Otherwise NotificationActions decides, using the
     * param string and an id that defaults to -1.
     */
    private boolean handleNotificationIntent(Intent intent) {
        int noteTypeInt = intent.getIntExtra("EXTRA_NOTIFICATIONS_TYPE", -1);
        if (noteTypeInt < 0) return false;
        NotificationType noteType = NotificationType.fromCode(noteTypeInt);
        if (noteType == null) return true;
        return NotificationActions.routeNotification(this, noteType,
                intent.getStringExtra("EXTRA_NOTIFICATIONS_PARAM"),
                intent.getIntExtra("EXTRA_NOTIFICATIONS_ID", -1));
    }
}
