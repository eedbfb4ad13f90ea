/*
 * Base screen for a paged list of pool users, with the fetch and the filter screen left to
 * subclasses. onCreate binds views, loads lookup maps and the profile from the local database,
 * wires the adapter to scroll and swipe listeners, and asks for the first page. A subclass's
 * loadPage reports back through onPageLoaded, which moves the shared page and hasMoreData state
 * forward. Contact, email and save-to-list actions from rows go through popup menus. Saves update
 * the server, the local database, the in-memory userLists and the adapter's saved markers
 * together.
 */
package com.bratedex.ui.pools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.common.Links;
import com.bratedex.model.pools.PoolUser;
import com.bratedex.model.pools.PoolsRequest;
import com.bratedex.model.userLists.UserList;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.IconPopupMenu;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.directory.SendMailActivity;
import com.bratedex.ui.directory.userLists.UserListActions;
import com.bratedex.ui.directory.userLists.UserListsActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.PhoneIntents;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.UserListDB;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PoolsListActivity<T extends PoolUser> extends BaseActivity implements PoolUserAdapter.PoolUserActionListener<T> {
    /**
     * Next page to request, one-based; reset to 1 by swipe refresh and by applying filters.
     */
    protected int page = 1;
    /**
     * Cleared once a response has no next link; loadMoreIfAvailable then does nothing until a
     * reset.
     */
    protected boolean hasMoreData = true;
    protected FreelancerProfile userProfile;
    /**
     * One entry per list and member pair, so a list name can repeat across entries and userUuid
     * can be null.
     */
    protected List<UserListDB> userLists;
    protected EndlessRecyclerOnScrollListener scrollListener;
    protected PoolUserAdapter<T, PoolsViewHolder> adapter;
    protected PaginatedRecyclerController<T, PoolsViewHolder> recyclerHelper;
    protected PoolsRequest request = new PoolsRequest();
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.interpreters_list)
    RecyclerView recyclerView;
    @Bind(R.id.noInterpretersResult)
    TextView noResult;
    protected HashMap<String, String> countryNames;
    protected HashMap<String, String> currencySymbols;
    protected HashMap<String, String> languageNames;
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * True until the first load finishes, so the first onLoadMore does not show the indicator a
     * second time.
     */
    protected boolean firstLoad = true;
    /**
     * Stays false until the server lists arrive; onSaveClick ignores taps before then.
     */
    protected boolean listsLoaded = false;
    /**
     * Number kept for onRequestPermissionsResult, so the call can go ahead once the phone
     * permission is granted.
     */
    private String pendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before setupAdapter because it uses recyclerView and swipeRefreshLayout,
        // and the first load runs last because onPageLoaded needs the adapter and the scroll
        // listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpreters_list);
        ButterKnife.bind(this);
        AppUtils.setupToolbar(this, toolbar);

        initData();
        setupAdapter(createAdapter());
        loadMoreIfAvailable();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            openFilter();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract void openFilter();

    protected abstract PoolUserAdapter createAdapter();

    private void initData() {
        countryNames = DatabaseQueries.getCountryMap();
        currencySymbols = DatabaseQueries.getCurrencyMap();
        languageNames = DatabaseQueries.getLanguageNameMap();
        userProfile = DatabaseQueries.getUserProfile();
        userLists = DatabaseQueries.getUserLists();

        // These entries replace any database symbols for the same codes.
        currencySymbols.put("usd", "$");
        currencySymbols.put("eur", "€");
        currencySymbols.put("gbp", "£");
    }

    protected void setupAdapter(PoolUserAdapter adapter) {
        this.adapter = adapter;
        recyclerHelper = new PaginatedRecyclerController<>(recyclerView, this.adapter);
        // Fires as the user scrolls near the end of the list; it only loads when the last response
        // had a next link.
        scrollListener = new EndlessRecyclerOnScrollListener(recyclerHelper.layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                if (hasMoreData) {
                    // the initial load already shows the refresh indicator
                    if (firstLoad) {
                        firstLoad = false;
                    } else {
                        showRefreshing();
                    }
                    loadMoreIfAvailable();
                }
            }
        };
        recyclerHelper.recyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull to refresh restarts at page 1 and syncs the scroll listener's page, so the next
        // result replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMoreData = true;
                scrollListener.setPage(page);
                loadMoreIfAvailable();
            }
        });
        // Shows the indicator for the initial load; firstLoad stops onLoadMore from showing it
        // again.
        showRefreshing();


        // Fetches the server's lists, stores them in the database, refreshes saved markers and
        // only then allows the save menu.
        ApiClient.fetchUserLists(new ResponseCallback<List<UserList>>(this) {
            @Override
            public void onResponse(List<UserList> result) {
                super.onResponse(result);
                userLists = DatabaseQueries.replaceUserLists(result, true);
                PoolsListActivity.this.adapter.updateSavedList(userLists);
                listsLoaded = true;
            }
        });
    }

    /**
     * Empty hook: subclasses fetch page number page using request and report the result through
     * onPageLoaded.
     */
    protected void loadPage() {
    }

    protected void showRefreshing() {
        // post queues the change on the view's message queue instead of setting it at once.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Also dismisses the progress dialog from filtering, and resets the scroll listener's loading
     * flag so it can trigger again.
     */
    protected void hideRefreshing() {
        dismissProgressDialog();
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        scrollListener.setLoading(false);
        // The indicator is now hidden, so the next onLoadMore must show it again.
        firstLoad = false;
    }

    private void loadMoreIfAvailable() {
        if (!hasMoreData) return;
        loadPage();
    }

    protected void onPageLoaded(Links links, ArrayList<T> result) {
        hideRefreshing();
        // Page 1 replaces the list and scrolls to top; later pages append.
        if (page == 1) {
            adapter.setUsers(result);
            recyclerHelper.layoutManager.scrollToPosition(0);
        } else {
            adapter.appendUsers(result);
        }
        showEmptyState(recyclerHelper.isEmpty());
        // The page only advances when a next href exists. For example, page 1 with a next link
        // sets page to 2; a later response without one sets hasMoreData false.
        if ((links.getNext() != null) && (links.getNext().getHref() != null)) {
            hasMoreData = true;
            page += 1;
        } else {
            hasMoreData = false;
        }
    }

    protected void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            noResult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(T item, int position) {

    }

    @Override
    public void onContactClick(View v, final PoolUser item) {
        // Contacting is allowed for Plus subscribers or business memberships; others get the
        // membership dialog whichever entry they pick.
        final boolean canContact = userProfile.plusPackage || AppUtils.isBusinessMembership(userProfile.membershipType);
        final IconPopupMenu menu = new IconPopupMenu(this, v);
        // Ids 1 to 3 match the cases in contactUser; the last argument is whether the user has
        // that field filled in.
        menu.addGroupItem(1, "Call phone", R.drawable.ic_phone, !TextUtils.isEmpty(item.phone));
        menu.addGroupItem(2, "Call mobile", R.drawable.ic_phone_mobile, !TextUtils.isEmpty(item.mobile));
        menu.addGroupItem(3, "Call Skype", R.drawable.ic_skype, !TextUtils.isEmpty(item.skype));
        final boolean allowed = canContact;
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item2) {
                int id = item2.getItemId();
                if (allowed)
                    contactUser(id, item);
                else AppUtils.showProMembershipDialog(PoolsListActivity.this, "Only wordhub.example business members and Plus subscribers can contact or be contacted via phone or Skype.");
                return true;
            }


        });
        menu.show();
    }

    /**
     * Phone numbers go through pendingPhone so a call blocked by a permission request can be
     * repeated from onRequestPermissionsResult.
     */
    private void contactUser(int id, PoolUser item) {
        switch (id) {
            case 1:
                pendingPhone = item.phone;
                PhoneIntents.callPhone(this, pendingPhone);
                break;
            case 2:
                pendingPhone = item.mobile;
                PhoneIntents.callPhone(this, pendingPhone);
                break;
            case 3:
                PhoneIntents.startSkypeCall(this, item.skype);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhoneIntents.callPhoneIfPermitted(requestCode, grantResults, this, pendingPhone);
    }

    @Override
    public void onEmailClick(T item) {
        // Opens the mail screen limited to business members, prefilled with recipient and sender
        // details from the profile.
        Intent intent = new Intent(this, SendMailActivity.class);
        intent.putExtra("EXTRA_RECIPIENT", item.name);
        intent.putExtra("EXTRA_RECIPIENT_UID", item.uuid);
        intent.putExtra("EXTRA_SENDER_MAIL", userProfile.email);
        intent.putExtra("EXTRA_SENDER_NAME", userProfile.siteName);
        intent.putExtra("EXTRA_BUSINESS_MEMBERS_ONLY", true);
        startActivityForResult(intent, 1005);
    }

    @Override
    public void onSaveClick(View v, final T item) {
        // Does nothing until the fresh lists have loaded.
        if (userLists == null || !listsLoaded) return;
        IconPopupMenu menu = new IconPopupMenu(PoolsListActivity.this, v);
        final ArrayList<Integer> listIds = new ArrayList<>();
        int i = 0;
        if (userLists != null && userLists.size() > 0) {
            HashSet<Integer> addedLists = new HashSet<>();
            // Insertion order keeps menu positions stable: item id i equals index i in listIds.
            // For example, with lists 7 and 9 and the user only in 7, the menu reads "Remove from"
            // 7 (id 0), "Add to" 9 (id 1), then Create (id 2) and View (id 3).
            LinkedHashMap<Integer, String> listsMap = new LinkedHashMap<>();
            for (UserListDB list : userLists) {
                listsMap.put(list.listId, list.listName);
                // Entries for other members only add the list name; matching entries mark the list
                // as already holding this user.
                if (list.userUuid == null || !list.userUuid.equals(item.uuid)) continue;
                addedLists.add(list.listId);
            }
            for (Map.Entry<Integer, String> entry : listsMap.entrySet()) {
                listIds.add(entry.getKey());
                if (!addedLists.contains(entry.getKey())) {
                    menu.addItemWithIcon(i++, "Add to " + entry.getValue(), R.drawable.ic_add_note);
                } else {
                    menu.addItemWithIcon(i++, "Remove from " + listsMap.get(entry.getKey()), R.drawable.ic_hide_answer);
                }
            }
            menu.addItemWithIcon(i++, "Create a new list", R.drawable.ic_create_new);
            menu.addItemWithIcon(i++, "View your lists", R.drawable.ic_user_gray);
        } else {
            menu.addItemWithIcon(i++, "Create a new list", R.drawable.ic_create_new);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The action is picked by the title prefix; only the add and remove branches use
                // the item id to index listIds.
                String title = menuItem.getTitle().toString();
                if (title.startsWith("Create")) {
                    createNewList(item);
                } else if (title.startsWith("View")) {
                    openUserLists(item);
                } else if (title.startsWith("Remove")) {
                    confirmRemoveFromList(item, listIds.get(menuItem.getItemId()));
                } else {
                    addToNewList(item, listIds.get(menuItem.getItemId()));
                }
                return true;
            }
        });
        menu.show();
    }

    private void confirmRemoveFromList(final T item, final Integer listId) {
        MessageDialog.showConfirmDialog(this, "Delete user", "User will be deleted from list. Are you sure?", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                showProgressDialog("Deleting user...");
                // The server delete runs only after confirmation; the local state changes only
                // when it succeeds.
                ApiClient.deleteUserFromUserList(listId, item.uuid, new ResponseCallback<UserList>(PoolsListActivity.this) {
                    @Override
                    public void onResponse(UserList result) {
                        super.onResponse(result);
                        // Drops the first matching entry and stops; the break also prevents
                        // further iteration over the list just changed.
                        for (UserListDB list : userLists) {
                            if (list.listId == listId.intValue() && list.userUuid != null && list.userUuid.equals(item.uuid)) {
                                DatabaseQueries.upsertUserListFromDb(list, item.uuid);
                                userLists.remove(list);
                                addIfNotInLists(item);
                                break;
                            }
                        }
                        Toast.makeText(PoolsListActivity.this, "User deleted", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Clears the saved marker only when no remaining entry links any list to this user.
     */
    private void addIfNotInLists(T item) {
        boolean added = false;
        for (UserListDB list : userLists) {
            if (list.userUuid != null && list.userUuid.equals(item.uuid)) {
                added = true;
                break;
            }
        }
        if (!added) {
            adapter.markUnsaved(item);
        }
    }

    /**
     * Adds the user to an existing list, then mirrors it in the database, in userLists and in the
     * adapter's saved state.
     */
    private void addToNewList(final T item, int listId) {
        UserList list = new UserList(listId, item.uuid);
        UserListActions.addUser(PoolsListActivity.this, item.uuid, list, true, new UserListActions.ListCreatedCallback() {
            @Override
            public void onCreated(UserList list) {
                DatabaseQueries.saveUserListMember(item, list);
                userLists.add(new UserListDB(list, item));
                adapter.markSavedFromList(list, item);
                Toast.makeText(PoolsListActivity.this, "User added", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same local bookkeeping as addToNewList, but for a list just created on the server.
     */
    private void createNewList(final T item) {
        UserListActions.createList(PoolsListActivity.this, item.uuid, new UserListActions.ListCreatedCallback() {
            @Override
            public void onCreated(UserList list) {
                DatabaseQueries.saveUserListMember(item, list);
                userLists.add(new UserListDB(list, item));
                adapter.markSavedFromList(list, item);
            }
        });
    }

    /**
     * Passes the current lists; the result with code 1100 reloads them from the database.
     */
    private void openUserLists(T item) {
        Intent intent = new Intent(PoolsListActivity.this, UserListsActivity.class);
        intent.putExtra("EXTRA_RESULT_LIST", Parcels.wrap(userLists));
        intent.putExtra("EXTRA_USER_UID", item.uuid);
        intent.putExtra("EXTRA_USER_ID", userProfile.profileUrl);
        startActivityForResult(intent, 1100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The language fields are cleared first, so a filter without a pair removes an earlier
            // one.
            request.source_lang = null;
            request.target_lang = null;
            String langs = intent.getStringExtra("EXTRA_LANG_PAIRS");
            if (!EmptyUtils.isEmptyString(langs)) {
                // A pair like "en_de" sets source "en" and target "de"; "en" sets only the source;
                // any parts after the second are ignored.
                String[] pair = langs.split("_");
                if (pair.length > 1) {
                    request.source_lang = pair[0];
                    request.target_lang = pair[1];
                } else if (pair.length == 1) {
                    request.source_lang = pair[0];
                }
            }
            request.text = intent.getStringExtra("EXTRA_TEXT");
            request.country_code = intent.getStringExtra("EXTRA_COUNTRY");

            // Subclasses copy their own extras into request before the reload starts.
            applyFilters(request, intent);

            showProgressDialog("Applying filters...");

            // Resets paging exactly like pull to refresh; hideRefreshing later dismisses the
            // progress dialog.
            recyclerHelper.setEmptyVisible(false);
            hasMoreData = true;
            page = 1;
            scrollListener.setPage(page);
            loadMoreIfAvailable();
        } else if (requestCode == 1100) {
            userLists = DatabaseQueries.getUserLists();
            adapter.updateSavedList(userLists);
        }
    }

    protected abstract void applyFilters(PoolsRequest request, Intent intent);

}
