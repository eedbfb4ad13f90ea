/*
 * Shows modal list pickers built on one shared dialog_select_from_list layout, one for language
 * codes and one for discipline ids. Each method inflates the layout, attaches an adapter built
 * from the caller's map and preset, and scrolls toward the preset row. It creates the dialog
 * before wiring the row click, so the click handler can close that same dialog. A row click
 * reports the chosen key and the row position to the caller's listener and then dismisses the
 * dialog; only the discipline variant also reports the dismissal.
 */
package com.bratedex.ui.termHelp.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.ui.termHelp.adapters.SelectDisciplineAdapter;
import com.bratedex.ui.termHelp.adapters.SelectLanguageAdapter;

import java.util.HashMap;

public class SelectFromListDialog {
	
	/**
	 * Receives the language code of the clicked row and its list position.
	 */
	public interface LanguageSelectListener{
		public void onItemSelected(String code, int position);
	}
	
/**
 * onItemSelected runs on a row click and onDismissed on every close, so after a click the listener
 * gets onItemSelected followed by onDismissed.
 */
public interface DisciplineSelectListener{
	public void onItemSelected(Integer id, int position);
	public void onDismissed();
	}
	
public static void showLanguageDialog(Activity activity, final HashMap<String, String> languagePairs, 
		String preset, final LanguageSelectListener listener) {
	
	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	LayoutInflater inflater = activity.getLayoutInflater();
	View layout = inflater.inflate(R.layout.dialog_select_from_list, null);
	builder.setView(layout);
	final ListView listView = (ListView) layout.findViewById(R.id.list);
	final SelectLanguageAdapter adapter = new SelectLanguageAdapter(activity, languagePairs, preset);
	listView.setAdapter(adapter);
	
	// find index of preset cell
	int index = adapter.indexOfCode(preset);
	
	// A negative index leaves the default scroll; otherwise the list is positioned one row above
	// the preset, e.g. index 5 puts row 4 at the top with the preset just below it.
	if (index >= 0) {
		listView.setSelection(index - 1);
	}
	
	builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	});

	// Created here, before the click listener is set, because that listener dismisses this exact
	// instance.
	final AlertDialog dialog = builder.create();
	
	listView.setOnItemClickListener(new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        	
        	listener.onItemSelected(adapter.getCode(position), position);
        	dialog.dismiss();
        }
    });
	
	dialog.show();
}

public static void showDisciplineDialog(String title, Activity activity, final HashMap<Integer, String> disciplines, 
		Integer preset, final DisciplineSelectListener listener) {
	
	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	LayoutInflater inflater = activity.getLayoutInflater();
	View layout = inflater.inflate(R.layout.dialog_select_from_list, null);
	builder.setView(layout);
	final ListView listView = (ListView) layout.findViewById(R.id.list);
	
	TextView titleView = (TextView) layout.findViewById(R.id.title);
	titleView.setText(title);
	final SelectDisciplineAdapter adapter = new SelectDisciplineAdapter(activity, disciplines, preset);
	listView.setAdapter(adapter);
	
	// find index of preset cell
	if (preset != null) {
		int index = adapter.indexOfId(preset);

		if (index >= 0) {
			listView.setSelection(index - 1);
		}
	}
	
	builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

			// notify listener
			listener.onDismissed();
		}
	});

	final AlertDialog dialog = builder.create();
	
	listView.setOnItemClickListener(new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        	
        	// Passes the clicked id to the adapter before the listener runs, so the adapter
        	// already holds the new choice when the caller reacts.
        	adapter.setSelectedId(adapter.getIdAt(position));
        	listener.onItemSelected(adapter.getIdAt(position), position);
        	dialog.dismiss();
        }
    });
	
	dialog.show();
}
}
