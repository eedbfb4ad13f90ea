/*
 * Wraps the two user-list server calls behind UI steps: createList asks for a name and description
 * in a dialog and then creates a list holding one user, and addUser sends an update for an
 * existing list holding one user. Both report the list the server returns through
 * ListCreatedCallback, and only when that response is non-null.
 */
package com.bratedex.ui.directory.userLists;

import android.widget.Toast;

import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

public class UserListActions {


    /**
     * Nothing is sent until the dialog is confirmed; the typed name and description become the new
     * list's fields, and userName is its only member.
     */
    public static void createList(final BaseActivity activity, final String userName, final ListCreatedCallback callback) {
        EditTextDialog.show(activity, "Create new list", "List name", "", "Description", "", "Create", false,
                new EditTextDialog.EditTextCallback() {


                    @Override
                    public void onConfirm(String name, String description) {
                        UserList list = new UserList(name, description);
                        List<UserListUser> users = new ArrayList<>();
                        users.add(new UserListUser(userName));
                        list.users = users;
                        // The progress dialog opens before the request starts; the toast and
                        // callback below run only for a non-null response, and a null callback is
                        // tolerated.
                        activity.showProgressDialog("Creating new user list...");
                        ApiClient.createUserList(list, new ResponseCallback<UserList>(activity) {
                            @Override
                            public void onResponse(UserList response) {
                                super.onResponse(response);
                                if (response != null) {
                                    Toast.makeText(activity, "List created", Toast.LENGTH_SHORT).show();
                                    if (callback != null) {
                                        callback.onCreated(response);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Overwrites list.users with a one-entry list, so the caller's object is changed and the
     * update carries only userName as its users, whatever the list held before; showLoading false
     * skips the progress dialog.
     */
    public static void addUser(BaseActivity activity, String userName, UserList list, boolean showLoading, final ListCreatedCallback callback) {
        List<UserListUser> users = new ArrayList<>();
        users.add(new UserListUser(userName));
        list.users = users;
        if (showLoading) {
            activity.showProgressDialog("Adding user...");
        }
        ApiClient.updateUserList(list, new ResponseCallback<UserList>(activity) {
            @Override
            public void onResponse(UserList response) {
                super.onResponse(response);
                if (response != null && callback != null) {
                    callback.onCreated(response);
                }
            }
        });
    }


    /**
     * Receives the list the server returned, for a newly created list and for an updated one
     * alike.
     */
    public interface ListCreatedCallback {
        void onCreated(UserList list);
    }

}
