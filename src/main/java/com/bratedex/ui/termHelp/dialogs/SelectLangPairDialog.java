/*
 * Lets the user pick a source and target language in a dialog and reports the pair. The two text
 * fields are not typed into: a press on either opens a list picker, and the chosen code is stored
 * in fromCode or toCode while the field shows that code's name from languages. One constructor
 * reports through PairCallback with a LanguagePair object. The other reports raw codes through
 * PairSelectionListener and can also offer an "any" button. Each constructor fills only its own
 * listener, so the handlers null-check both. Both constructors show the dialog immediately, and
 * apply and any dismiss it before reporting.
 */
package com.bratedex.ui.termHelp.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.freelancer.LanguagePair;

import java.util.LinkedHashMap;

public class SelectLangPairDialog {

	@Bind(R.id.langFromHint)
	TextInputLayout langFromHint;
	@Bind(R.id.langFrom)
	EditText langFrom;
	@Bind(R.id.langToHint)
	TextInputLayout langToHint;
	@Bind(R.id.langTo)
	EditText langTo;
	@Bind(R.id.apply)
	Button apply;
	@Bind(R.id.any)
	Button any;

	private AlertDialog dialog;
	private Activity activity;
	private PairSelectionListener selectionListener;
	private PairCallback callback;
	/**
	 * Maps language code to display name; the fields show names, while fromCode and toCode hold
	 * the codes.
	 */
	private LinkedHashMap<String, String> languages;

	/**
	 * An empty string means no language picked yet. Applying in that state reports empty codes,
	 * and PairCallback receives the code "_".
	 */
	private String fromCode = "";
	private String toCode = "";

	public SelectLangPairDialog(final Activity activity, LinkedHashMap<String, String> languages, LanguagePair initialPair, final PairCallback callback) {
		this.activity = activity;
		this.languages = languages;
		this.callback = callback;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_select_lang_pair, null);
		builder.setView(dialogView);
		ButterKnife.bind(this, dialogView);

		// The pair code has the form from_to, e.g. "en_fr" splits into from "en" and to "fr". Any
		// parts after the second are ignored, and fewer than two parts leave both codes empty.
		boolean useInitialSelection = (initialPair != null);
		if(useInitialSelection) {
			String pairStr = initialPair.getPairCode();
			String[] langCodes = pairStr.split("_");
			if(langCodes.length > 1) {
				fromCode = langCodes[0];
				toCode = langCodes[1];

				// disable hint animation before prefilling the fields
				langFromHint.setHintAnimationEnabled(false);
				langToHint.setHintAnimationEnabled(false);

				langFrom.setText(this.languages.get(fromCode));
				langTo.setText(this.languages.get(toCode));
			} else {
				fromCode = "";
				toCode = "";
			}
		} else {
			fromCode = "";
			toCode = "";
		}

		dialog = builder.create();

		// Any dismissal fires this, including the ones made by apply and any, so onCancel and
		// onDismissed are not limited to cancellation. Here callback is the constructor argument
		// and selectionListener is the still-null field.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(selectionListener != null)
					selectionListener.onCancel();
				if(callback != null)
					callback.onDismissed();
			}
		});
		dialog.show();
	}

	/**
	 * In this constructor callback stays null, so only selectionListener is notified.
	 */
	public SelectLangPairDialog(final Activity activity, LinkedHashMap<String, String> languages, String selectedCode, boolean showAnyOption, final PairSelectionListener selectionListener) {
		this.activity = activity;
		this.languages = languages;
		this.selectionListener = selectionListener;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_select_lang_pair, null);
		builder.setView(dialogView);
		ButterKnife.bind(this, dialogView);

		// optionally offer the 'any' choice
		if(showAnyOption) {
			any.setVisibility(View.VISIBLE);
		}

		// A null selectedCode becomes "", which splits into a single part and leaves both codes
		// empty.
		String current = selectedCode == null ? "" : selectedCode;
		String[] langCodes = current.split("_");
		if(langCodes.length > 1) {
			fromCode = langCodes[0];
			toCode = langCodes[1];

			// disable hint animation before prefilling the fields
			langFromHint.setHintAnimationEnabled(false);
			langToHint.setHintAnimationEnabled(false);

			langFrom.setText(this.languages.get(fromCode));
			langTo.setText(this.languages.get(toCode));
		} else {
			fromCode = "";
			toCode = "";
		}

		dialog = builder.create();

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(selectionListener != null)
					selectionListener.onCancel();
				if(callback != null)
					callback.onDismissed();
			}
		});
		dialog.show();
	}

	@OnClick(R.id.apply)
	void onApplyClick() {
		// Dismissing here also fires the dismiss listener set in the constructor.
		dialog.dismiss();
		if(selectionListener != null)
			selectionListener.onPairChosen(fromCode, toCode);

		if(callback != null) {
			LanguagePair pair = new LanguagePair();
			// Rebuilds the code in the same from_to form the first constructor splits, and builds
			// the name as "<from name> to <to name>".
			pair.setPairCode(fromCode + "_" + toCode);
			pair.setPairName(languages.get(fromCode) + " to " + languages.get(toCode));
			callback.onPairSelected(pair);
		}
	}

	@OnClick(R.id.any)
	void onAnyClick() {
		dialog.dismiss();
		// Nulls stand for "any language"; PairCallback receives a null pair for the same choice.
		if(selectionListener != null)
			selectionListener.onPairChosen(null, null);

		if(callback != null) {
			callback.onPairSelected(null);
		}
	}

	@OnTouch(R.id.langFrom)
	boolean onLangFromClick(MotionEvent e) {
		// Only the press opens the picker, so one tap opens one list. Returning true consumes the
		// press, so the field's own touch handling does not run for it.
		if (e.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		// Passes the current code along with the map; the picker's listener then writes the chosen
		// code back into this dialog's state.
		SelectFromListDialog.showLanguageDialog(activity, languages, fromCode, new SelectFromListDialog.LanguageSelectListener() {
			@Override
			public void onItemSelected(String item, int position) {
				fromCode = item;
				langFrom.setText(languages.get(item));

				// clear focus and hide the keyboard
				clearFieldFocus(langFrom);
			}
		});
		return true;
	}

	@OnTouch(R.id.langTo)
	boolean onLangToClick(MotionEvent e) {
		if (e.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		// Mirrors the source-language handler but updates toCode and the target field.
		SelectFromListDialog.showLanguageDialog(activity, languages, toCode, new SelectFromListDialog.LanguageSelectListener() {
			@Override
			public void onItemSelected(String item, int position) {
				toCode = item;
				langTo.setText(languages.get(item));

				// clear focus and hide the keyboard
				clearFieldFocus(langTo);
			}
		});
		return true;
	}

	/**
	 * Hides the keyboard for the field's window, drops its focus and clears any error shown on it.
	 */
	private void clearFieldFocus(TextView control) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(control.getWindowToken(), 0);

		control.clearFocus();
		control.setError(null);
	}

	public interface PairSelectionListener {
		void onPairChosen(String langFrom, String langTo);
		void onCancel();
	}

	/**
	 * An abstract class with empty methods, so callers override only the events they need.
	 */
	public static abstract class PairCallback {
		public void onDismissed() {
		}

		public void onPairSelected(LanguagePair pair)  {
		}
	}
}
