/*
 * Shows one Blue Board record as a list. showBoard builds a header row from the board, one row for
 * each LWA entry and a trailing empty row once fetchBlueboard answers. The board id comes from the
 * launch intent, or from a parcelled summary when no id is passed. A click opens the entry form in
 * a browser, and a successful return with request code 1000 shows a confirmation dialog.
 */
package com.bratedex.ui.blueboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.api.ApiClient;
import com.bratedex.model.bluedboard.BlueBoard;
import com.bratedex.model.bluedboard.Lwa;
import com.bratedex.model.bluedboard.LwaSummary;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.blueboard.adapters.BlueBoardDetailAdapter;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class BlueboardDetailActivity extends BaseActivity implements View.OnClickListener {

    PaginatedRecyclerController<DetailModel, PaginatedRecyclerController.ItemViewHolder> listHelper;
    private BlueBoardDetailAdapter adapter;
    @Bind(R.id.recView)
    RecyclerView recView;

    /**
     * Every DetailModel uses this to render LWA times as day/month/year in the default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    LwaSummary summary;
    String boardId;
    boolean userPro;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blueboard);
        ButterKnife.bind(this);

        AppUtils.setupToolbar(this, toolbar);
        Intent intent = getIntent();
        // start sets this from the stored user flag; it is passed on to the adapter.
        userPro = intent.getBooleanExtra("EXTRA_USER_PRO", false);
        boardId = intent.getStringExtra("EXTRA_BLUEBOARD_ID");

        // without an id, fall back to the parcelled summary item
        if (boardId == null || boardId.isEmpty()) {
            summary = (LwaSummary) Parcels.unwrap(intent.getParcelableExtra("EXTRA_BLUEBOARD_ITEM"));
            // With neither an id nor a summary the activity stops here, so no list is set up and
            // nothing is loaded.
            if (summary == null) return;
            // Concatenation turns the numeric id into the string form that loadBoard parses.
            boardId = summary.getId() + "";
        }
        setupList();
        loadBoard();
    }

    private void setupList() {
        recView.setHasFixedSize(true);
        adapter = new BlueBoardDetailAdapter(this, this, userPro);
        // The controller must exist before the fetch in loadBoard can answer and call setItems on
        // it.
        listHelper = new PaginatedRecyclerController<>(recView, R.layout.blueboard_commet_item, adapter, false);
    }

    private void loadBoard() {
        progressDialog = ProgressDialog.show(this, "", "Loading...", true, true);

        // Integer.parseInt throws NumberFormatException when boardId is not a whole number.
        ApiClient.fetchBlueboard(Integer.parseInt(boardId), new ResponseCallback<BlueBoard>(this) {
            @Override
            public void onResponse(BlueBoard response) {
                super.onResponse(response);
                showBoard(response);
            }
        });
    }
    /**
     * One list row. The board constructor makes the header row, the Lwa constructor makes a
     * comment row, and the empty constructor makes the final row with every field left null.
     */
    public class DetailModel {

        public BlueBoard details;
        public String lwa;
        public String author;
        public String comment;
        public String commentReply;
        public String date;

        /**
         * In the header row, author, comment and date are empty strings, while lwa and
         * commentReply stay null.
         */
        public DetailModel(BlueBoard board) {
            this.author = "";
            this.comment = "";
            this.date = "";
            this.details = board;
        }

        public DetailModel(Lwa lwa) {
            this.lwa = "LWA: " + lwa.getLwa();
            // A missing time shows as "Date: unspecified", so the formatter is never given null.
            this.date = lwa.getTime() == null ? "Date: unspecified" : "Date: " + DATE_FORMAT.format(lwa.getTime());
            this.author = AppUtils.toStringOrEmpty(lwa.getProviderName());
            this.comment = lwa.getComment();
            // A null or empty reply becomes an empty string; any other reply is prefixed with a
            // bold HTML label.
            this.commentReply = TextUtils.isEmpty(lwa.getCommentReply()) ? "" : "<b>Reply: </b>" + lwa.getCommentReply();
        }

        public DetailModel() {

        }
    }

    public void showBoard(BlueBoard board) {
        ArrayList<DetailModel> models = new ArrayList<>();

        models.add(new DetailModel(board));
        List<Lwa> lwas = board.getLwas();
        // A null or empty LWA list still gives the header row and the trailing row.
        if (lwas != null && !lwas.isEmpty()) {
            for (Lwa lwa : lwas) {
                models.add(new DetailModel(lwa));
            }
        }
        models.add(new DetailModel());
        listHelper.setItems(models);

    }

    @Override
    public void onClick(View v) {
        // The board id is formatted into the form address, and 1000 is the request code that
        // onActivityResult checks for.
        AppUtils.openBrowser(this, String.format("http://www.portal.example/blueboard/%s?float=1&sp_mode=entry&action=make_entry", boardId), "Blue Board entry form", 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == RESULT_OK) {
            MessageDialog.show2(this, "Entry submitted for vetting", "Upon approval, your entry will appear on this outsourcer's Blue Board record.", new MessageDialog.MessageDialogCallback() { }, false);
        }
    }

    public static void start(Activity activity, String boardId) {
        Intent intent = new Intent(activity, BlueboardDetailActivity.class);
        intent.putExtra("EXTRA_BLUEBOARD_ID", boardId);
        // The stored user flag travels as EXTRA_USER_PRO, and the activity is started for a result
        // with request code 2007.
        intent.putExtra("EXTRA_USER_PRO", DatabaseQueries.isUserFlagSet());

        activity.startActivityForResult(intent, 2007);
    }
}
