/*
 * Dialog for editing a short list of terms, built and shown as soon as it is constructed. The
 * terms live in a SelectTermAdapter copy inside a recycler controller. The add button or the enter
 * key appends the typed text, and row deletes come back through onTermsChanged; both paths refresh
 * whether the add row is shown. OK or enter hands the adapter's current list to TermsCallback,
 * while cancel only closes and leaves the caller's list as it was.
 */
package com.bratedex.ui.wiwo.selectterm;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.ui.wiwo.adapters.SelectTermAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;
import java.util.List;

public class SelectTermDialog implements SelectTermAdapter.TermsChangeListener {
	Activity activity;
	AlertDialog dialog;
	TermsCallback callback;
	PaginatedRecyclerController<String, SelectTermAdapter.ViewHolder> termsList;

	EditText addText;
	Button addButton;
	LinearLayout addLayout;

	public SelectTermDialog(Activity activity, ArrayList<String> terms,
			TermsCallback callback) {
		this.activity = activity;
		this.callback = callback;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		View v = activity.getLayoutInflater().inflate(
				R.layout.dialog_select_terms, null);
		builder.setView(v);
		RecyclerView termsRecycler = (RecyclerView) v.findViewById(R.id.list);

		Button cancel = (Button) v.findViewById(R.id.cancel);
		Button ok = (Button) v.findViewById(R.id.ok);

		addButton = (Button) v.findViewById(R.id.add);
		addText = (EditText) v.findViewById(R.id.addText);
		addLayout = (LinearLayout) v.findViewById(R.id.addLayout);

		addText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// IME_NULL is what an enter key press reports, so enter acts like OK: it adds any
				// typed text and closes.
				if (actionId == android.view.inputmethod.EditorInfo.IME_NULL) {
					commitAndClose();
					return true;
				}
				return false;
			}
		});

		termsList = new PaginatedRecyclerController<String, SelectTermAdapter.ViewHolder>(
				termsRecycler, R.layout.simple_list_item_delete,
				new SelectTermAdapter(this, terms));
		termsList.layoutManager.setStackFromEnd(true);
		
		// This must run after termsList is set, since it reads the adapter's item count.
		updateAddVisibility();

		dialog = builder.create();
		// The window resizes when the keyboard opens, which keeps the add field in view.
		dialog.getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.hideKeyboard(SelectTermDialog.this.activity, addText);
				dialog.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commitAndClose();
			}
		});

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = addText.getText().toString();
				addTerm(text);
				updateAddVisibility();
			}
		});

		dialog.show();
	}

	/**
	 * Adds any text still in the field before reporting, so a term that was typed but not added is
	 * kept when OK is pressed.
	 */
	private void commitAndClose() {
		String text = addText.getText().toString();
		addTerm(text);
		callback.onTermsSelected(termsList.adapter.getItems());
		AppUtils.hideKeyboard(SelectTermDialog.this.activity, addText);
		dialog.dismiss();
	}

	/**
	 * Empty text is ignored. The field is cleared and the term is handed to the controller as a
	 * one-item list; this method does not check the five-term cap, which is kept only by hiding
	 * the add row.
	 */
	private void addTerm(String text) {
		if (text.isEmpty()) {
			return;
		}
		
		addText.setText("");
		ArrayList<String> added = new ArrayList<String>(1);
		added.add(text);
		termsList.setItemsWithFlag(added, false);
	}

	public interface TermsCallback {
		public void onTermsSelected(List<String> terms);
	}

	@Override
	public void onTermsChanged() {
		updateAddVisibility();
	}

	final private void updateAddVisibility() {
		// Five or more terms hide the add row; for example, deleting one of five brings it back
		// through onTermsChanged.
		if (termsList.adapter.getItems().size() >= 5) {
			addLayout.setVisibility(View.GONE);
		} else {
			addLayout.setVisibility(View.VISIBLE);
		}
	}
}
