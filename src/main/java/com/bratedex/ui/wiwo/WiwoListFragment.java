/*
 * Shows a paged, pull-to-refresh list of status posts fetched through ApiClient, with a blank
 * header item at index 0, and handles the list adapter's callbacks for creating, editing,
 * deleting, sharing and replying. Paging state is held in currentPage and hasMorePages: loadWiwos
 * reads both, its callback advances or closes them, and the swipe listener, the mine toggle and
 * onCreateView reset them before loading. Lookup maps and the current profile are loaded from the
 * local database into static fields read when posts are built and edits are checked. Replies are
 * changed in place on the adapter's items, and only the affected row is redrawn.
 */
package com.bratedex.ui.wiwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.user.User;
import com.bratedex.model.wiwo.post.Wiwo;
import com.bratedex.model.wiwo.post.WiwoDTO;
import com.bratedex.model.wiwo.post.WiwoListDTO;
import com.bratedex.model.wiwo.replies.WiwoReply;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyResultDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.common.dialogs.EditTextDialog;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.wiwo.adapters.WiwosAdapter;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class WiwoListFragment extends BaseFragment implements WiwosAdapter.WiwoActionListener {
    /**
     * These fields are static, so all instances share them; loadLookups replaces them each time a
     * view is created.
     */
    public static LinkedHashMap<Integer, String> specificDisciplines;
    public static LinkedHashMap<Integer, String> softwareNames;
    public static LinkedHashMap<String, String> languageNames;
    public static LinkedHashMap<Integer, String> generalDisciplines;
    /**
     * Read for the mine-only filter, for matching posts in appendWiwos, for the membership check
     * and as the author of new replies.
     */
    public static FreelancerProfile currentUser;

    /**
     * Wraps the RecyclerView, its layout manager and the inner adapter whose item list the reply
     * helpers edit directly.
     */
    PaginatedRecyclerController<Wiwo, PaginatedRecyclerController.ItemViewHolder> statusesAdapter;
    EndlessRecyclerOnScrollListener scrollListener;

    private boolean hasMorePages = true;
    /**
     * The page number of the next request. It advances only after a page arrives with a next link.
     */
    private int currentPage = 1;

    @Bind(R.id.list)
    RecyclerView statusesList;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private boolean mineOnly;
    /**
     * Comma-separated ids. An empty string means no filter and is turned into null in loadWiwos.
     */
    private String filterIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        filterIds = arguments.getString("EXTRA_FILTER_IDS", "");
        // Strips brackets and spaces from a list's string form, for example "[3, 7]" becomes
        // "3,7".
        filterIds = filterIds.replace("[", "").replace("]","").replace(" ","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsLogger.logFragmentView(this);

        View view = inflater.inflate(R.layout.fragment_wiwos, container, false);
        ButterKnife.bind(this, view);

        // Loaded before the list is built and filled, because appendWiwos passes these maps into
        // each post.
        loadLookups();
        // Reset here because a recreated view keeps the fragment's old paging fields, and
        // loadWiwos would skip loading if hasMorePages were still false.
        currentPage = 1;
        hasMorePages = true;
        setupList();
        setupRefresh();
        // mineOnly keeps its value from before, so a recreated view reloads with the same filter.
        loadWiwos(mineOnly);
        refresh();

        return view;
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // hasMorePages must be set to true again, or loadWiwos returns at once after the
                // last page. setPage keeps the scroll listener's page counter at 1 as well.
                currentPage = 1;
                hasMorePages = true;
                scrollListener.setPage(currentPage);
                loadWiwos(mineOnly);
            }
        });
    }

    private void showRefreshing() {
        // Posted to the view's queue so the spinner change runs after any pending layout of the
        // refresh layout.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    protected void hideLoading() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Clearing the loading flag lets the scroll listener call onLoadMore again when the list
        // end is reached.
        scrollListener.setLoading(false);
    }

    private void loadLookups() {
        currentUser = DatabaseQueries.getUserProfile();
        languageNames = DatabaseQueries.getLanguageNameLinkedMap();
        generalDisciplines = DatabaseQueries.getGeneralDisciplineLinkedMap();
        specificDisciplines = DatabaseQueries.getSpecificDisciplineLinkedMap();
        softwareNames = DatabaseQueries.getSoftwareLinkedMap();
    }

    private void setupList() {
        statusesAdapter = new PaginatedRecyclerController<Wiwo, PaginatedRecyclerController.ItemViewHolder>(
                statusesList, R.layout.wiwo_list_item, new WiwosAdapter(this, activity), false);
        scrollListener = new EndlessRecyclerOnScrollListener(statusesAdapter.layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                if (hasMorePages) {
                    loadWiwos(mineOnly);
                }
            }
        };
        statusesAdapter.recyclerView.addOnScrollListener(scrollListener);
    }

    private void refresh() {
    }

    /**
     * Requests currentPage and either replaces or extends the list. For example, page 1 with 20
     * posts and a next link gives header plus 20 items, currentPage 2; a later page with no next
     * link is appended and sets hasMorePages to false, so further scroll or load calls stop here.
     */
    private void loadWiwos(boolean mine) {
        if (!hasMorePages) return;
        showRefreshing();

        if (filterIds != null && filterIds.isEmpty()) {
            filterIds = null;
        }

        // Mine-only sends the current user's uuid; otherwise null asks for every user's posts.
        String userId = (mine) ? currentUser.uuid : null;
        ApiClient.listWiwos(userId, filterIds, currentPage, ApiClient.PER_PAGE, new ResponseCallback<WiwoListDTO>(activity) {
            @Override
            public void onResult(WiwoListDTO result) {
                hideLoading();
                if (result.wiwos != null && !result.wiwos.isEmpty()) {
                    // Capacity is one more than the post count to leave room for the header on
                    // page 1.
                    ArrayList<Wiwo> statuses = new ArrayList<>(result.wiwos.size() + 1);
                    appendWiwos(statuses, result);

                    // Page 1 replaces all items, which is how a refresh or a toggle change clears
                    // the old list.
                    if (currentPage == 1) {
                        statuses.add(0, new Wiwo());
                        statusesAdapter.setItems(statuses);
                    } else {
                        statusesAdapter.addItems(statuses);
                    }

                    // More pages exist only when the response carries a next link with an href.
                    if (result.links.getNext() != null && result.links.getNext().getHref() != null) {
                        hasMorePages = true;
                        currentPage++;
                    } else {
                        hasMorePages = false;
                    }
                } else {
                    // An empty or missing list replaces every item with a lone header, and stops
                    // paging.
                    ArrayList<Wiwo> headerOnly = new ArrayList<Wiwo>(1);
                    headerOnly.add(new Wiwo());
                    statusesAdapter.setItems(headerOnly);
                    hasMorePages = false;
                }
            }
        });
    }

    /**
     * Users are indexed by self link, and the current user's self link is looked up by uuid. Both,
     * with three lookup maps, go into each Wiwo constructor, in response order.
     */
    private void appendWiwos(ArrayList<Wiwo> wiwos, WiwoListDTO result) {
        HashMap<String, User> usersMap = AppUtils.indexUsersBySelfLink(result.users);
        String currentUserLink = AppUtils.findSelfLinkByUuid(result.users, WiwoListFragment.currentUser.uuid);
        for (WiwoDTO wiwoDTO : result.wiwos) {
            wiwos.add(new Wiwo(usersMap, wiwoDTO, currentUserLink, languageNames, generalDisciplines, specificDisciplines));
        }
    }

    /**
     * Reached from onActivityResult or handleResult for request code 1100 with RESULT_OK.
     */
    public void handleNewStatus(Intent data) {
        Wiwo wiwo = Parcels.unwrap(data.getParcelableExtra("EXTRA_NEW_STATUS"));
        // An edited post (EXTRA_IS_NEW false) replaces the item with the same id. A new post is
        // inserted at index 1, under the header.
        if (!data.getBooleanExtra("EXTRA_IS_NEW", false)) {
            statusesAdapter.replaceItem(wiwo, wiwo.id);
        } else {
            ArrayList<Wiwo> wiwos = new ArrayList<Wiwo>(1);
            wiwos.add(wiwo);
            statusesAdapter.insertItems(wiwos, true, 1);
        }
    }

    @Override
    public void onTermClick(View view) {
        // Started through the activity, so the result comes back to the host activity;
        // handleResult accepts the same request code.
        Intent intent = new Intent(activity, NewWiwo.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "transition1");
        ActivityCompat.startActivityForResult(activity, intent, 1100, options.toBundle());
    }

    @Override
    public void onMineChanged(boolean checked) {
        // Resets to page 1 so the reload replaces the list under the new filter.
        mineOnly = checked;
        currentPage = 1;
        hasMorePages = true;
        loadWiwos(mineOnly);
    }

    @Override
    public void onEdit(View view, Wiwo wiwo) {
        // Only the user's own posts can be edited. checkCanEdit returns true when the user is
        // blocked, and the handler then stops.
        if (!wiwo.isMine) return;
        if (checkCanEdit()) return;

        Intent intent = new Intent(activity, NewWiwo.class);
        intent.putExtra("EXTRA_WIWO", Parcels.wrap(wiwo));
        // Started from the fragment, so the result arrives in this fragment's onActivityResult.
        startActivityForResult(intent, 1100);
    }

    @Override
    public void onDelete(final Wiwo wiwo) {
        if (!wiwo.isMine) return;
        if (checkCanEdit()) return;

        // The list changes only after the user confirms and the server call succeeds.
        MessageDialog.showConfirmation(activity, "Delete status", "This status will be removed. Are you sure?", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                activity.showProgress("Deleting...", false);
                ApiClient.deleteWiwo(String.valueOf(wiwo.id), new ResponseCallback<Void>(activity) {
                    @Override
                    public void onResult(Void result) {
                        activity.hideProgress();
                        statusesAdapter.removeItemAt(wiwo.id);
                    }
                });
            }
        });
    }

    @Override
    public void onAddReply(final Wiwo wiwo) {
        if (checkCanEdit()) return;

        EditTextDialog.show(activity, "Add reply", "Enter reply", "Ok", "", false, new EditTextDialog.EditTextCallback() {
            @Override
            public void onConfirm(String text, String extra) {
                // Empty text closes the dialog without a request.
                if (text.isEmpty()) return;

                WiwoReplyDTO replyDTO = new WiwoReplyDTO();
                replyDTO.message = text;

                activity.showProgress("Adding...");
                ApiClient.createWiwoReply(String.valueOf(wiwo.id), replyDTO, new ResponseCallback<WiwoReplyResultDTO>(activity) {
                    @Override
                    public void onResult(WiwoReplyResultDTO result) {
                        activity.hideProgress();
                        // The reply returned by the server, not the local text, is added to the
                        // list.
                        addReplyToWiwo(result.wiwo_reply);
                    }
                });
            }
        });
    }

    /**
     * Returns true, after showing the membership dialog, when the current user's membership is
     * inactive; every caller returns early on true.
     */
    private boolean checkCanEdit() {
        if (!currentUser.membershipActive) {
            AppUtils.showProMembershipDialog(activity, "Only WordBridge paying members can reply/edit/remove/share wiwos");
            return true;
        }
        return false;
    }

    @Override
    public void onImageClick(View view, String url) {
        // Opens the image viewer with request code 1200.
        ImageActivity.startWithTransition(activity, view, url);
    }

    @Override
    public void onReplyEdit(final WiwoReply reply) {
        if (checkCanEdit()) return;

        // The dialog opens with the reply's current text filled in.
        EditTextDialog.show(activity, "Edit reply", "Enter reply", "Ok", reply.message, false, new EditTextDialog.EditTextCallback() {
            @Override
            public void onConfirm(String text, String extra) {
                WiwoReplyDTO replyDTO = new WiwoReplyDTO();
                replyDTO.message = text;

                activity.showProgress("Updating...");
                ApiClient.updateWiwoReply(String.valueOf(reply.wiwoId), String.valueOf(reply.id), replyDTO, new ResponseCallback<WiwoReplyResultDTO>(activity) {
                    @Override
                    public void onResult(WiwoReplyResultDTO result) {
                        activity.hideProgress();
                        updateReplyInList(result.wiwo_reply);
                    }
                });
            }
        });
    }

    /**
     * Scans for the post whose id matches, creates its reply list if it is null, appends the reply
     * and redraws only that row. It stops at the first match.
     */
    private void addReplyToWiwo(WiwoReplyDTO replyAdded) {
        List<Wiwo> wiwos = statusesAdapter.adapter.getItems();
        for (int i = 0; i < wiwos.size(); i++) {
            Wiwo wiwo = wiwos.get(i);
            if (wiwo.id == replyAdded.wiwo_id) {
                if (wiwo.replies == null) {
                    wiwo.replies = new ArrayList<WiwoReply>(1);
                }
                wiwo.replies.add(new WiwoReply(replyAdded, currentUser));

                statusesAdapter.adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Finds the post, then the reply by id, updates its text and marks it as updated. Once the
     * post matches, the method returns whether or not the reply was found.
     */
    private void updateReplyInList(WiwoReplyDTO updatedReply) {
        List<Wiwo> wiwos = statusesAdapter.adapter.getItems();
        for (int i = 0; i < wiwos.size(); i++) {
            Wiwo wiwo = wiwos.get(i);
            if (wiwo.id == updatedReply.wiwo_id) {
                for (WiwoReply reply : wiwo.replies) {
                    if (reply.id == updatedReply.id) {
                        reply.message = updatedReply.message;
                        reply.isUpdated = true;
                        statusesAdapter.adapter.notifyItemChanged(i);
                        return;
                    }
                }
                return;
            }
        }
    }

    private void removeReplyFromList(WiwoReply deletedReply) {
        List<Wiwo> wiwos = statusesAdapter.adapter.getItems();
        for (int i = 0; i < wiwos.size(); i++) {
            Wiwo wiwo = wiwos.get(i);
            if (wiwo.id == deletedReply.wiwoId) {
                // Removing through the iterator keeps the loop valid while the list shrinks.
                for (Iterator<WiwoReply> it = wiwo.replies.iterator(); it.hasNext(); ) {
                    if (it.next().id == deletedReply.id) {
                        it.remove();
                        statusesAdapter.adapter.notifyItemChanged(i);
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onReplyDelete(final WiwoReply reply) {
        if (checkCanEdit()) return;

        // The reply is removed locally only after confirmation and a successful server delete.
        MessageDialog.showConfirmation(activity, "Delete reply", "This reply will be removed. Are you sure?", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                activity.showProgress("Deleting...", false);
                ApiClient.deleteWiwoReply(String.valueOf(reply.wiwoId), String.valueOf(reply.id), new ResponseCallback<Void>(activity) {
                    @Override
                    public void onResult(Void result) {
                        activity.hideProgress();
                        removeReplyFromList(reply);
                    }
                });
            }
        });
    }

    @Override
    public void onShare(View view, Wiwo wiwo) {
        if (checkCanEdit()) return;

        // The helper is stored on the activity and given this post's link, with the post message
        // plus attribution as its description and message.
        activity.shareHelper = new ShareHelper(this, view, "See what I'm working on...", "https://www.wordbridge.example/wiwo/" + wiwo.id);
        activity.shareHelper.description = ShareHelper.appendAttribution(wiwo.message);
        activity.shareHelper.message = ShareHelper.appendAttribution(wiwo.message);
        activity.shareHelper.showShareMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1100 is the one used to open NewWiwo from onEdit and onTermClick.
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            handleNewStatus(data);
        }
    }

    /**
     * Called with results that reach the activity. It handles the same 1100 case as
     * onActivityResult, and code 1200 from the image viewer leads to refresh.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            handleNewStatus(data);
        }
        if (requestCode == 1200) {
            refresh();
        }
    }
}
