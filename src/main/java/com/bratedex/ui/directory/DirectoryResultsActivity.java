/*
 * Shows a paged list of directory search results passed in by the launching intent, and lets the
 * user message, call or Skype a result, or add it to and remove it from saved user lists. onCreate
 * first reads the profile, country map and saved lists from the local database, then the request
 * and the first results from the intent. It then either shows the empty layout or builds the
 * adapter and fetches saved lists from the server. Scrolling near the end calls loadNextPage,
 * which fetches further offsets while loadedCount stays below the server's total. Saved-list
 * changes go through the API first, then to the database, the in-memory userLists and the adapter.
 */
package com.bratedex.ui.directory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.directory.DirectoryDTO;
import com.bratedex.model.directory.DirectoryItem;
import com.bratedex.model.directory.DirectoryItemDTO;
import com.bratedex.model.quote.JobQuoteItem;
import com.bratedex.model.userLists.UserList;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.IconPopupMenu;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.directory.userLists.UserListActions;
import com.bratedex.ui.directory.userLists.UserListsActivity;
import com.bratedex.ui.jobs.newJob.NewJobActivity;
import com.bratedex.ui.pools.PoolsListActivity;
import com.bratedex.ui.pools.subtitlers.SubtitlersListActivity;
import com.bratedex.ui.quotes.adapters.JobQuotesListAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.PhoneIntents;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.UserListDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.parceler.Parcels;

public class DirectoryResultsActivity extends BaseActivity implements
        DirectoryListAdapter.ItemActionListener,
        JobQuotesListAdapter.JobQuoteClickListener {


    @Bind(R.id.directory_list)
    RecyclerView directoryList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.notFoundLayout)
    LinearLayout noResult;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    private DirectoryListAdapter listAdapter;
    /**
     * Wraps directoryList and owns the layout manager that the scroll listener and loadNextPage
     * use.
     */
    private PaginatedRecyclerController<DirectoryItem, PaginatedRecyclerController.ItemViewHolder> recyclerWrapper;
    private HashMap<String, String> searchParams;
    /**
     * Zero-based page counter; loadNextPage turns it into an item offset of pageIndex × PER_PAGE.
     */
    private int pageIndex = 0;
    private EndlessRecyclerOnScrollListener scrollListener;
    private DirectoriesRequestDTO request;
    /**
     * Gates onLoadMore. It is set in onCreate and afterwards only by each page response.
     */
    private boolean hasMorePages;
    private boolean isInterpreter;
    private boolean isSubtitler;
    private String userUid;
    private String userId;
    private FreelancerProfile userProfile;
    private boolean canContact;
    /**
     * Kept after a call attempt so onRequestPermissionsResult can dial the same number once
     * permission is granted.
     */
    String phoneNumber;
    /**
     * One row per list and member pair, so a list with several members appears several times with
     * the same listId.
     */
    ArrayList<UserListDB> userLists;
    /**
     * Stays false until the server fetch in loadUserLists succeeds; onSaveClick does nothing
     * before then.
     */
    private boolean userListsLoaded = false;
    /**
     * loadedCount grows with each page's item count. totalCount is the match count from the
     * intent.
     */
    int loadedCount, totalCount;
    List<DirectoryItem> results;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);

        ButterKnife.bind(this);
        // Must run before the checks below: the next lines read userProfile, and setupAdapter
        // reads userLists.
        loadInitialData();

        Intent intent = getIntent();
        userUid = intent.getStringExtra("EXTRA_USER_UID");
        userId = intent.getStringExtra("EXTRA_USER_ID");
        request = Parcels.unwrap(intent.getParcelableExtra("EXTRA_RESULT_SOURCE"));
        if (AppUtils.isBusinessMembership(userProfile.membershipType)) {
            // Lowercased so the lowercase prefix checks in isInterpretingSearch and
            // isSubtitleSearch match whatever case the stored title uses.
            String serviceTitle = DatabaseQueries.getGeneralServiceTitle(request.gen_service_id).toLowerCase();
            isInterpreter = isInterpretingSearch(serviceTitle);
            isSubtitler = isSubtitleSearch(serviceTitle);
        }
        if (intent.hasExtra("EXTRA_RESULT_LIST")) {
            results = Parcels.unwrap(intent.getParcelableExtra("EXTRA_RESULT_LIST"));
        }
        if (results == null) {
            results = new ArrayList<>();
        }
        totalCount = intent.getIntExtra("EXTRA_RESULT_COUNT", 0);
        pageIndex = 0;
        loadedCount = results == null ? 0 : results.size();
        // A total no larger than PER_PAGE never enables paging, however few items were passed in.
        hasMorePages = totalCount > ApiClient.PER_PAGE && loadedCount < totalCount;


        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Directory search results");
            if (results != null && totalCount >= 0) {
                actionBar.setSubtitle("Total matches count: " + totalCount);
            }
        }
        // Either branch is final for this launch: the empty layout skips building the adapter, so
        // no scrolling or saving can happen.
        if (totalCount == 0 || results == null || results.isEmpty()) {
            setNoResultsVisible(true);
        } else {
            setupAdapter();
            loadUserLists();
        }
    }

    private void loadUserLists() {
        // Puts a null entry at position 0 of the shared results list before it reaches the
        // adapter. The adapter therefore always gets a leading null item here.
        results.add(0, null);
        listAdapter.setItems(results);
        // fetch userlists on background
        ApiClient.fetchUserLists(new ResponseCallback<List<UserList>>(this) {

            @Override
            public void onSuccess(List<UserList> result) {
                super.onSuccess(result);
                // The server's lists replace the stored ones, and what the call returns becomes
                // the in-memory copy that the save menu reads.
                userLists = DatabaseQueries.replaceUserLists(result, true);
                listAdapter.setSavedLists(userLists);
                userListsLoaded = true;
            }
        });
    }

    private void loadInitialData() {
        userProfile = DatabaseQueries.getUserProfile();
        searchParams = DatabaseQueries.getCountryMap();
        userLists = DatabaseQueries.getUserLists();

    }


    /**
     * Passing false only hides the placeholder and leaves directoryList's visibility unchanged.
     */
    private void setNoResultsVisible(boolean isEmpty) {
        if (isEmpty) {
            noResult.setVisibility(View.VISIBLE);
            directoryList.setVisibility(View.GONE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        // Clears the scroll listener's loading flag, so a later scroll can request another page.
        scrollListener.setLoading(false);
    }

    private void setupAdapter() {
        listAdapter = new DirectoryListAdapter(this, this);
        // The search row is shown only for interpreting or subtitle searches, which are detected
        // only for business members.
        listAdapter.setSearchVisible(isInterpreter || isSubtitler);
        listAdapter.setSavedLists(userLists);
        recyclerWrapper = new PaginatedRecyclerController<>(directoryList, R.layout.directory_list_item, listAdapter, false);
        scrollListener = new EndlessRecyclerOnScrollListener(recyclerWrapper.layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener counts pages from 1 and pageIndex from 0, so its page 2 starts at
                // item 20.
                pageIndex = page - 1;
                if (hasMorePages) {
                    showProgress();
                    loadNextPage();
                }
            }
        };
        // Paging starts only after this listener is attached, and hideProgress relies on
        // scrollListener having been created here.
        recyclerWrapper.recyclerView.addOnScrollListener(scrollListener);
    }


    private boolean isInterpretingSearch(String title) {
        return title.startsWith("interpreting");
    }

    private boolean isSubtitleSearch(String title) {
        return title.startsWith("subtitle");
    }

    private void loadNextPage() {
        // Example: pageIndex 0 requests offset 0, and pageIndex 2 requests offset 2 × PER_PAGE.
        int offset = pageIndex == 0 ? 0 : pageIndex * ApiClient.PER_PAGE;
        ApiClient.listDirectories(request, offset, new ResponseCallback<DirectoryDTO>(this) {
            @Override
            public void onSuccess(DirectoryDTO directoryDTO) {
                hideProgress();
                List<DirectoryItem> resultsNextPage = toDirectoryItems(directoryDTO, searchParams);
                // Page 0 replaces the whole list and scrolls to the top. For interpreting searches
                // it first inserts a leading null entry. Later pages are appended.
                if (pageIndex == 0) {
                    if (isInterpreter) {
                        resultsNextPage.add(0, null);
                    }
                    listAdapter.setItems(resultsNextPage);
                    recyclerWrapper.layoutManager.scrollToPosition(0);
                } else {
                    listAdapter.appendItems(resultsNextPage);
                }
                setNoResultsVisible(recyclerWrapper.isEmpty());
                loadedCount += resultsNextPage.size();
                // Example: num_results 45 and loadedCount 40 keep paging on and advance pageIndex.
                // A response without meta or num_results stops paging.
                if (directoryDTO.meta != null && directoryDTO.meta.num_results != null && loadedCount < directoryDTO.meta.num_results) {
                    hasMorePages = true;
                    pageIndex++;
                } else {
                    hasMorePages = false;
                }
            }
        });
    }


    /**
     * Static so callers outside this activity can convert a response. Empty or null data gives an
     * empty list.
     */
    public static List<DirectoryItem> toDirectoryItems(DirectoryDTO directoryDTO, HashMap<String, String> searchParams) {
        List<DirectoryItemDTO> dataList = directoryDTO.data;
        if (dataList == null || dataList.isEmpty()) {
            return Collections.emptyList();
        } else {
            // The raw zone offset (without daylight saving), the current Calendar and the current
            // hour are read once. Every item is then built against the same moment.
            int offset = TimeZone.getDefault().getRawOffset();
            Calendar now = Calendar.getInstance();
            int hours = now.get(Calendar.HOUR_OF_DAY);

            List<DirectoryItem> results = new ArrayList<>(dataList.size());
            for (DirectoryItemDTO itemDto : dataList) {
                results.add(new DirectoryItem(itemDto, searchParams, offset, now, hours));
            }
            return results;
        }

    }


    @Override
    public void onEmailClick(DirectoryItem item) {
        // Contact is allowed if either side qualifies: the viewer has the plus package or a
        // business membership, or the listed person has a business membership or plus flag.
        canContact = userProfile.plusPackage || AppUtils.isBusinessMembership(userProfile.membershipType)
                || AppUtils.isBusinessMembership(item.membershipType) || item.plusMember;
        if (canContact) {
            Intent intent = new Intent(this, SendMailActivity.class);
            intent.putExtra("EXTRA_RECIPIENT", item.name);
            intent.putExtra("EXTRA_RECIPIENT_UID", item.uuid);
            intent.putExtra("EXTRA_SENDER_MAIL", userProfile.email);
            intent.putExtra("EXTRA_SENDER_NAME", userProfile.siteName);
            // Request code 1005 is not handled in onActivityResult, so the result of the mail
            // screen is ignored.
            startActivityForResult(intent, 1005);
        } else {
            AppUtils.showProMembershipDialog(this,
                    "Only Lexora business members and Plus subscribers can contact or be contacted via profile message.");
        }
    }


    @Override
    public void onContactClick(View anchor, final DirectoryItem item) {
        // Stored in the field and read later by the menu listener, so the check reflects the state
        // when the menu opened.
        canContact = userProfile.plusPackage || AppUtils.isBusinessMembership(userProfile.membershipType)
                || AppUtils.isBusinessMembership(item.membershipType) || item.plusMember;

        IconPopupMenu popupMenu = new IconPopupMenu(this, anchor);
        // Menu ids 1 to 3 match the cases in performContactAction. The last argument is whether
        // that contact field is non-empty.
        popupMenu.addGroupItem(1, "Call phone", R.drawable.ic_phone, !TextUtils.isEmpty(item.phone));
        popupMenu.addGroupItem(2, "Call mobile", R.drawable.ic_phone_mobile, !TextUtils.isEmpty(item.mobile));
        popupMenu.addGroupItem(3, "Call Skype", R.drawable.ic_skype, !TextUtils.isEmpty(item.skype));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Members who may not contact still see the menu. Picking an entry shows the
                // membership dialog instead of calling.
                if (canContact) {
                    performContactAction(itemId, item);
                } else {
                    AppUtils.showProMembershipDialog(DirectoryResultsActivity.this,
                            "Only Lexora business members and Plus subscribers can contact or be contacted via phone or Skype.");
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void performContactAction(int itemId, DirectoryItem item) {
        // Any id other than 1, 2 or 3 does nothing.
        switch (itemId) {
            case 1:
                // Saved in the field before dialing so a permission prompt can retry with the same
                // number.
                phoneNumber = item.phone;
                PhoneIntents.callPhone(this, phoneNumber);
                break;
            case 2:
                phoneNumber = item.mobile;
                PhoneIntents.callPhone(this, phoneNumber);
                break;
            case 3:
                PhoneIntents.startSkypeCall(this, item.skype);
                break;
        }
    }


    @Override
    public void onSaveClick(View anchor, final DirectoryItem item) {
        // Ignored until the server lists have loaded, so the menu never shows an unsynced state.
        if (userLists == null || !userListsLoaded) {
            return;
        }
        IconPopupMenu popupMenu = new IconPopupMenu(this, anchor);
        final ArrayList<Integer> listIds = new ArrayList<>();
        if (userLists != null && userLists.size() > 0) {
            Set<Integer> listIdsWithSelectedUser = new HashSet<>();
            // Insertion order is kept, and duplicate rows of one list collapse into one entry.
            // Example: rows (7,A,u1), (7,A,u2), (9,B,u1) give {7:A, 9:B}.
            LinkedHashMap<Integer, String> listNames = new LinkedHashMap<>();
            for (UserListDB savedList : userLists) {
                listNames.put(savedList.listId, savedList.listName);
                if (savedList.userUuid != null && savedList.userUuid.equals(item.uuid)) {
                    listIdsWithSelectedUser.add(savedList.listId);
                }
            }
            // Menu ids are positions in listIds, so both must advance together. In the example,
            // for item u1: "Remove from A" gets 0, "Remove from B" gets 1, "Create" gets 2 and
            // "View" gets 3.
            int i = 0;
            for (Map.Entry<Integer, String> entry : listNames.entrySet()) {
                listIds.add(entry.getKey());
                if (!listIdsWithSelectedUser.contains(entry.getKey())) {
                    popupMenu.addItemWithIcon(i++, "Add to " + entry.getValue(), R.drawable.ic_add_note);
                } else {
                    popupMenu.addItemWithIcon(i++, "Remove from " + listNames.get(entry.getKey()), R.drawable.ic_hide_answer);
                }
            }
            popupMenu.addItemWithIcon(i, "Create a new list", R.drawable.ic_create_new);
            popupMenu.addItemWithIcon(i + 1, "View your lists", R.drawable.ic_user_gray);
        } else {
            // Reached when userLists is empty, so creating a list is the only option.
            popupMenu.addItemWithIcon(0, "Create a new list", R.drawable.ic_create_new);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String title = menuItem.getTitle().toString();
                // The action is chosen by title prefix. Ids are only used to look up the list id
                // for the "Remove" and "Add to" entries.
                if (title.startsWith("Create")) {
                    createListAndAdd(item);
                } else if (title.startsWith("View")) {
                    openUserLists(item);
                } else if (title.startsWith("Remove")) {
                    confirmDeleteFromList(item, listIds.get(menuItem.getItemId()));
                } else {
                    addToList(item, listIds.get(menuItem.getItemId()));
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void confirmDeleteFromList(final DirectoryItem item, final Integer listId) {
        MessageDialog.showConfirmDialog(this, "Delete user", "User will be deleted from list. Are you sure?", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                // The dialog opens before the API call. Local state changes only after the server
                // confirms the deletion.
                showProgressDialog("Deleting user...");
                ApiClient.deleteUserFromUserList(listId, item.uuid, new ResponseCallback<UserList>(DirectoryResultsActivity.this) {
                    @Override
                    public void onSuccess(UserList response) {
                        super.onSuccess(response);
                        for (UserListDB list : userLists) {
                            // Matches the row that is both this list and this user. The loop
                            // breaks right after removing it, because continuing to iterate after
                            // remove would throw a ConcurrentModificationException.
                            if (list.listId == listId && list.userUuid != null && list.userUuid.equals(item.uuid)) {
                                DatabaseQueries.upsertUserListFromDb(list, item.uuid);
                                userLists.remove(list);
                                // Runs after the row is removed, so the item is unsaved only if no
                                // other list still holds it.
                                addIfAbsent(item);
                                break;
                            }
                        }
                        Toast.makeText(DirectoryResultsActivity.this, "User deleted", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    // Marks the item as unsaved once it belongs to no saved list
    private void addIfAbsent(DirectoryItem item) {
        boolean savedInLists = false;
        for (UserListDB userList : userLists) {
            if (userList.userUuid != null && userList.userUuid.equals(item.uuid)) {
                savedInLists = true;
                break;
            }
        }
        if (!savedInLists) {
            listAdapter.unsave(item);
        }
    }

    private void addToList(final DirectoryItem item, int listId) {
        // The UserList carries the target list id and the user's uuid for the add request.
        UserList list = new UserList(listId, item.uuid);
        UserListActions.addUser(this, item.uuid, list, true, new UserListActions.ListCreatedCallback() {
            @Override
            public void onCreated(UserList userList) {
                // Only after UserListActions reports success does the member go to the database,
                // then userLists, then the adapter. This keeps the three in step.
                DatabaseQueries.saveUserListMember(item, userList);
                userLists.add(new UserListDB(userList, item));
                listAdapter.saveToList(userList, item);
                Toast.makeText(DirectoryResultsActivity.this, "User added", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void createListAndAdd(final DirectoryItem item) {
        UserListActions.createList(this, item.uuid, new UserListActions.ListCreatedCallback() {
            @Override
            public void onCreated(UserList userList) {
                // Same bookkeeping as addToList, without the toast.
                DatabaseQueries.saveUserListMember(item, userList);
                userLists.add(new UserListDB(userList, item));
                listAdapter.saveToList(userList, item);
            }
        });
    }


    private void openUserLists(DirectoryItem item) {
        Intent intent = new Intent(this, UserListsActivity.class);
        // Passes the current rows, the chosen user's uuid and this user's id. Changes made on that
        // screen come back through request code 1100.
        intent.putExtra("EXTRA_RESULT_LIST", Parcels.wrap(userLists));
        intent.putExtra("EXTRA_USER_UID", item.uuid);
        intent.putExtra("EXTRA_USER_ID", userId);
        startActivityForResult(intent, 1100);

    }

    @Override
    public void onQuoteClick(JobQuoteItem item) {
        // do nothing as method is requisite of interface
    }


    @Override
    public void onSearchClick() {
        // If both flags are set, the subtitler list takes precedence. With neither set, the tap
        // does nothing.
        if (isSubtitler) {
            startActivityForResult(new Intent(this, SubtitlersListActivity.class), 1010);
        } else if (isInterpreter) {
            startActivityForResult(new Intent(this, PoolsListActivity.class), 1010);
        }
    }

    @Override
    public void onPostJobClick() {
        startActivityForResult(new Intent(this, NewJobActivity.class), 1200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the number saved by performContactAction.
        PhoneIntents.callPhoneIfPermitted(requestCode, grantResults, this, phoneNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1100){
            // Reloads lists from the database and pushes them to the adapter, so saved markers and
            // the save menu follow what the lists screen stored.
            userLists = DatabaseQueries.getUserLists();
            listAdapter.setSavedLists(userLists);
        }
    }
}
