/*
 * Keeps three views of the same lists in step: the lists map with listIds in spinner order, the
 * spinner adapter, and the paginated member list, all rebuilt by setLists and showList. Data comes
 * first from local rows, then from fetchUserLists. Each server answer that changes a list or its
 * members is written through DatabaseQueries before the in-memory map is replaced, and each such
 * change sets RESULT_OK. selectedListId decides both the members shown and the items
 * onCreateOptionsMenu offers, so showList invalidates the menu.
 */
package com.bratedex.ui.directory.userLists;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.model.userLists.UserNote;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.EditTextDialog;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.UserListDB;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the user's saved lists and the members of the selected one. Members can be moved to
 * another list, noted or removed; the menu adds EXTRA_USER_UID to the shown list, creates a list
 * or deletes the shown one. Started with the local list rows in EXTRA_RESULT_LIST, which are shown
 * at once and then replaced by the server's lists. Every change is written to the local database,
 * which the caller reloads when this screen returns.
 */
public class UserListsActivity extends BaseActivity implements UsersAdapter.ItemActionListener {
    /**
     * Ids for the options-menu items; the order argument passed to menu.add in onCreateOptionsMenu
     * fixes where they appear.
     */
    private static final int MENU_ADD_USER = 1;
    private static final int MENU_CREATE_LIST = 2;
    private static final int MENU_DELETE_LIST = 3;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.lists) Spinner listsSpinner;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.users) RecyclerView recyclerView;
    @Bind(R.id.noUsers) TextView noUsers;

    /**
     * Lists by id, in the order they are shown in the spinner.
     */
    private LinkedHashMap<Integer, UserList> lists = new LinkedHashMap<>();
    /**
     * Maps a spinner position to a list id. It is rebuilt from the keys of lists in setLists, so
     * position i is the i-th list shown.
     */
    private List<Integer> listIds = new ArrayList<>();
    /**
     * Id of the list whose members are shown; null when there is no list. setLists keeps it while
     * that list still exists.
     */
    private Integer selectedListId;
    /**
     * The user from EXTRA_USER_UID, whom the add and create actions apply to; null when the screen
     * is opened without one.
     */
    private String userUuid;
    /**
     * EXTRA_USER_ID, sent as noter_link when a new note is created.
     */
    private String userId;
    private UsersAdapter adapter;
    /**
     * Pages the member rows of the selected list into the RecyclerView through the adapter.
     */
    private PaginatedRecyclerController<UserListUser, UsersAdapter.ViewHolderItem> usersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_lists);
        ButterKnife.bind(this);
        AppUtils.setupToolbar(this, toolbar, "My lists");

        Intent intent = getIntent();
        userUuid = intent.getStringExtra("EXTRA_USER_UID");
        userId = intent.getStringExtra("EXTRA_USER_ID");
        // Local rows from the caller, shown before the server answers. They may be null, which
        // setListsFromRows treats as no lists.
        List<UserListDB> rows = Parcels.unwrap(intent.getParcelableExtra("EXTRA_RESULT_LIST"));

        adapter = new UsersAdapter(this);
        usersList = new PaginatedRecyclerController<>(recyclerView, adapter);

        listsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is mapped through listIds to the list to show. setSelection
                // in setLists may fire this too, which shows the same list again.
                showList(listIds.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Local rows come first so the screen is filled at once; loadLists then replaces them with
        // the server's lists.
        setListsFromRows(rows);
        loadLists();
    }

    /**
     * The local rows hold one row per list member, or one bare row for an empty list.
     */
    private void setListsFromRows(List<UserListDB> rows) {
        // Rows are grouped by listId. The LinkedHashMap keeps lists in the order their first row
        // appears.
        LinkedHashMap<Integer, UserList> fromRows = new LinkedHashMap<>();
        if (rows != null) {
            for (UserListDB row : rows) {
                UserList list = fromRows.get(row.listId);
                if (list == null) {
                    list = new UserList(row);
                    // users may be null after the row constructor; an empty list lets later rows
                    // add members and lets showList copy it.
                    if (list.users == null) list.users = new ArrayList<>();
                    fromRows.put(row.listId, list);
                } else if (!TextUtils.isEmpty(row.userUuid)) {
                    list.users.add(new UserListUser(row));
                }
            }
        }
        setLists(fromRows);
    }

    private void loadLists() {
        showProgressDialog("Loading lists...");
        // The base callback dismisses the progress dialog. An error never reaches onResponse, so
        // the local lists stay shown.
        ApiClient.fetchUserLists(new ResponseCallback<List<UserList>>(this) {
            @Override
            public void onResponse(List<UserList> result) {
                super.onResponse(result);
                // The database is brought in line with the server's answer before the screen is.
                DatabaseQueries.replaceUserLists(result, true);
                LinkedHashMap<Integer, UserList> fromServer = new LinkedHashMap<>();
                for (UserList list : result) {
                    if (list.users == null) list.users = new ArrayList<>();
                    for (UserListUser user : list.users) {
                        // Each member's notes are joined once into notesStr.
                        user.notesStr = joinNotes(user.notes);
                    }
                    fromServer.put(list.id, list);
                }
                setLists(fromServer);
            }
        });
    }

    /**
     * Joins the non-empty note texts with newlines: texts "a", "" and "b" give "a\nb". Null or no
     * notes give null, but notes whose texts are all empty give an empty string.
     */
    private static String joinNotes(List<UserNote> notes) {
        if (notes == null || notes.isEmpty()) return null;
        StringBuilder text = new StringBuilder();
        for (UserNote note : notes) {
            if (TextUtils.isEmpty(note.text)) continue;
            if (text.length() > 0) text.append('\n');
            text.append(note.text);
        }
        return text.toString();
    }

    /**
     * Keeps the shown list when it still exists. Otherwise the first list holding EXTRA_USER_UID
     * is shown, or else the first list.
     */
    private void setLists(LinkedHashMap<Integer, UserList> newLists) {
        lists = newLists;
        listIds = new ArrayList<>(lists.keySet());
        List<String> names = new ArrayList<>();
        for (UserList list : lists.values()) {
            names.add(list.name);
        }
        // A fresh spinner adapter is built each time, so the names keep the same order as listIds.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listsSpinner.setAdapter(spinnerAdapter);

        // For example, after list 7 is deleted, selectedListId is null, so the first list holding
        // EXTRA_USER_UID is shown, or else the first list.
        Integer toShow = lists.containsKey(selectedListId) ? selectedListId : null;
        if (toShow == null && userUuid != null) {
            for (UserList list : lists.values()) {
                if (indexOfUser(list, userUuid) >= 0) {
                    toShow = list.id;
                    break;
                }
            }
        }
        if (toShow == null && !listIds.isEmpty()) {
            toShow = listIds.get(0);
        }
        // With no lists, toShow stays null and showList clears the members and hides the
        // description.
        if (toShow != null) {
            listsSpinner.setSelection(listIds.indexOf(toShow));
        }
        showList(toShow);
    }

    private void showList(Integer listId) {
        // A null id, or an id no longer in lists, shows an empty screen.
        selectedListId = listId;
        UserList list = listId == null ? null : lists.get(listId);
        if (list == null) {
            description.setVisibility(View.GONE);
            usersList.setItems(new ArrayList<UserListUser>());
        } else {
            adapter.setTextOrHide(description, list.description);
            // The controller gets a new ArrayList holding the same member objects, so later edits
            // to a member object appear on the next setItems.
            usersList.setItems(new ArrayList<>(list.users));
        }
        noUsers.setVisibility(usersList.isEmpty() ? View.VISIBLE : View.GONE);
        // The options menu depends on the shown list, so it is rebuilt after each change of
        // selection.
        invalidateOptionsMenu();
    }

    private static String uuidOf(UserListUser user) {
        // When uuid is empty, the member's link is passed through AppUtils.stripApiUserPrefix
        // instead.
        return TextUtils.isEmpty(user.uuid) ? AppUtils.stripApiUserPrefix(user.link) : user.uuid;
    }

    private static int indexOfUser(UserList list, String uuid) {
        // Compares against uuidOf for each member and returns the position, or -1. It expects
        // list.users to be non-null, which every path that fills lists sets.
        for (int i = 0; i < list.users.size(); i++) {
            if (uuid.equals(uuidOf(list.users.get(i)))) return i;
        }
        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        UserList shown = selectedListId == null ? null : lists.get(selectedListId);
        // "Add user" is offered only when a list is shown and EXTRA_USER_UID is not yet in it;
        // "Delete" is offered only when a list is shown.
        if (shown != null && userUuid != null && indexOfUser(shown, userUuid) < 0) {
            menu.add(Menu.NONE, MENU_ADD_USER, 1, "Add user to this list");
        }
        menu.add(Menu.NONE, MENU_CREATE_LIST, 2, "Create a new list");
        if (shown != null) {
            menu.add(Menu.NONE, MENU_DELETE_LIST, 3, "Delete this list");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case MENU_ADD_USER:
                // The item exists only while a list is shown, so this lookup finds the list.
                addUserToList(lists.get(selectedListId));
                return true;
            case MENU_CREATE_LIST:
                createList();
                return true;
            case MENU_DELETE_LIST:
                confirmDeleteList(lists.get(selectedListId));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addUserToList(final UserList list) {
        // The request is a UserList holding the shown list's id and the user; the server's copy
        // goes to onListChanged.
        UserListActions.addUser(this, userUuid, new UserList(list.id, userUuid), true, new UserListActions.ListCreatedCallback() {
            @Override
            public void onCreated(UserList result) {
                onListChanged(result);
                Toast.makeText(UserListsActivity.this, "User added", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void createList() {
        // A new list starts with EXTRA_USER_UID as its member when one was given.
        if (userUuid != null) {
            UserListActions.createList(this, userUuid, new UserListActions.ListCreatedCallback() {
                @Override
                public void onCreated(UserList result) {
                    // Set before onListChanged, so setLists keeps the new list selected instead of
                    // the one shown before.
                    selectedListId = result.id;
                    onListChanged(result);
                }
            });
            return;
        }
        // Without a user, the list is created from the dialog's name and description alone.
        EditTextDialog.show(this, "Create new list", "List name", "", "Description", "", "Create", false,
                new EditTextDialog.EditTextCallback() {
                    @Override
                    public void onConfirm(String name, String listDescription) {
                        showProgressDialog("Creating new user list...");
                        ApiClient.createUserList(new UserList(name, listDescription), new ResponseCallback<UserList>(UserListsActivity.this) {
                            @Override
                            public void onResponse(UserList result) {
                                super.onResponse(result);
                                // A null answer leaves the screen as it was.
                                if (result == null) return;
                                selectedListId = result.id;
                                onListChanged(result);
                            }
                        });
                    }
                });
    }

    /**
     * Stores the server's copy of a created or updated list, locally and in memory.
     */
    private void onListChanged(UserList result) {
        if (result == null) return;
        if (result.users == null) result.users = new ArrayList<>();
        // The copy shown before this answer; it supplies the details of members that the answer
        // sends without a name.
        UserList old = lists.get(result.id);
        for (UserListUser user : result.users) {
            // Each member is written locally as a row of this list.
            DatabaseQueries.saveUserListMember(user, result);
            // The update answer may leave out names and avatars; the ones already shown are kept.
            if (old != null && TextUtils.isEmpty(user.name)) {
                int i = indexOfUser(old, uuidOf(user));
                if (i >= 0) {
                    UserListUser known = old.users.get(i);
                    user.name = known.name;
                    user.avatar = known.avatar;
                    user.notesStr = known.notesStr;
                    user.notes = known.notes;
                }
            } else {
                // Members that arrive with a name, or that belong to a list not shown before, get
                // notesStr from their own notes.
                user.notesStr = joinNotes(user.notes);
            }
        }
        if (result.users.isEmpty()) {
            // Keeps a bare row so the empty list is still found locally.
            DatabaseQueries.upsertUserList(result, "");
        }
        // Putting an existing id into the copied map keeps that list's spinner position, while a
        // new id goes to the end; setLists then rebuilds everything.
        LinkedHashMap<Integer, UserList> updated = new LinkedHashMap<>(lists);
        updated.put(result.id, result);
        setLists(updated);
        setResult(RESULT_OK);
    }

    private void confirmDeleteList(final UserList list) {
        MessageDialog.show(this, "Delete list", "The list \"" + list.name + "\" will be deleted. Are you sure?",
                new MessageDialog.MessageDialogCallback() {
                    @Override
                    public void onOk() {
                        showProgressDialog("Deleting list...");
                        ApiClient.deleteUserList(list.id, new ResponseCallback<Void>(UserListsActivity.this) {
                            @Override
                            public void onResponse(Void result) {
                                super.onResponse(result);
                                // The local rows and the map entry are removed only after the
                                // server has deleted the list.
                                DatabaseQueries.deleteUserList(list);
                                LinkedHashMap<Integer, UserList> updated = new LinkedHashMap<>(lists);
                                updated.remove(list.id);
                                // Cleared so that setLists falls back to the user's first list, or
                                // the first list, instead of the deleted id.
                                selectedListId = null;
                                setLists(updated);
                                setResult(RESULT_OK);
                                Toast.makeText(UserListsActivity.this, "List deleted", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, true);
    }

    @Override
    public void onMove(View v, final UserListUser user) {
        final UserList from = lists.get(selectedListId);
        if (from == null) return;
        // Menu item ids are indexes into targets. Lists that already hold the user are left out.
        final List<UserList> targets = new ArrayList<>();
        PopupMenu menu = new PopupMenu(this, v);
        for (UserList list : lists.values()) {
            // For example, with A shown, B already holding the user, and C: only "Move to C" is
            // offered, with id 0.
            if (list.id.equals(from.id) || indexOfUser(list, uuidOf(user)) >= 0) continue;
            menu.getMenu().add(Menu.NONE, targets.size(), targets.size(), "Move to " + list.name);
            targets.add(list);
        }
        if (targets.isEmpty()) {
            Toast.makeText(this, "There is no other list to move this user to", Toast.LENGTH_SHORT).show();
            return;
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The item id indexes targets.
                moveUser(user, from, targets.get(menuItem.getItemId()));
                return true;
            }
        });
        menu.show();
    }

    /**
     * The user is added to the target first and removed from the source only once that worked,
     * so a failure never leaves the user in neither list.
     */
    private void moveUser(final UserListUser user, final UserList from, UserList to) {
        final String uuid = uuidOf(user);
        UserListActions.addUser(this, uuid, new UserList(to.id, uuid), true, new UserListActions.ListCreatedCallback() {
            @Override
            public void onCreated(final UserList target) {
                // Runs only after the add has succeeded; target is the server's copy of the
                // destination list.
                showProgressDialog("Moving user...");
                ApiClient.deleteUserFromUserList(from.id, uuid, new ResponseCallback<UserList>(UserListsActivity.this) {
                    @Override
                    public void onResponse(UserList result) {
                        super.onResponse(result);
                        // The source is updated and redrawn first, then onListChanged stores
                        // target and rebuilds the spinner.
                        removeFromShownList(from, user);
                        onListChanged(target);
                        Toast.makeText(UserListsActivity.this, "User moved", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void removeFromShownList(UserList list, UserListUser user) {
        String uuid = uuidOf(user);
        DatabaseQueries.upsertUserList(list, uuid);
        int i = indexOfUser(list, uuid);
        // from and list are taken from lists when the action starts, so this in-place removal also
        // updates the map entry, unless lists were replaced in the meantime.
        if (i >= 0) list.users.remove(i);
        // Only the shown list needs redrawing.
        if (list.id.equals(selectedListId)) {
            showList(list.id);
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onAddNotes(final UserListUser user) {
        // One note per user is kept: an existing note is edited, otherwise a new one is created.
        final UserNote existing = (user.notes == null || user.notes.isEmpty()) ? null : user.notes.get(0);
        EditTextDialog.show(this, "Notes on " + (TextUtils.isEmpty(user.name) ? uuidOf(user) : user.name), "Notes",
                "Save", existing == null ? "" : existing.text, false, new EditTextDialog.EditTextCallback() {
                    @Override
                    public void onConfirm(String text, String text2) {
                        ResponseCallback<UserNote> callback = new ResponseCallback<UserNote>(UserListsActivity.this) {
                            @Override
                            public void onResponse(UserNote note) {
                                super.onResponse(note);
                                if (note == null) return;
                                // The answer replaces all of the user's notes with the single
                                // saved one, keeping the one-note rule.
                                user.notes = new ArrayList<>();
                                user.notes.add(note);
                                user.notesStr = note.text;
                                // The member object here is the same one held by the shown list,
                                // so the redrawn rows carry the new note.
                                usersList.setItems(new ArrayList<>(lists.get(selectedListId).users));
                            }
                        };
                        showProgressDialog("Saving notes...");
                        if (existing == null) {
                            UserNote note = new UserNote();
                            note.noter_link = userId;
                            // The note names the member by link, or by uuid when the member has no
                            // link.
                            note.notee_link = TextUtils.isEmpty(user.link) ? user.uuid : user.link;
                            note.notee_id = user.id;
                            note.text = text;
                            ApiClient.createUserNote(note, callback);
                        } else {
                            // The existing note is edited in place and sent back whole.
                            existing.text = text;
                            ApiClient.updateUserNote(existing, callback);
                        }
                    }
                });
    }

    @Override
    public void onDelete(final UserListUser user) {
        // The list is taken now, so the removal applies to the list shown when delete was pressed,
        // even if the selection changes while the dialog is open.
        final UserList list = lists.get(selectedListId);
        if (list == null) return;
        MessageDialog.show(this, "Delete user", "User will be deleted from list. Are you sure?",
                new MessageDialog.MessageDialogCallback() {
                    @Override
                    public void onOk() {
                        showProgressDialog("Deleting user...");
                        ApiClient.deleteUserFromUserList(list.id, uuidOf(user), new ResponseCallback<UserList>(UserListsActivity.this) {
                            @Override
                            public void onResponse(UserList result) {
                                super.onResponse(result);
                                removeFromShownList(list, user);
                                Toast.makeText(UserListsActivity.this, "User deleted", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, true);
    }
}
