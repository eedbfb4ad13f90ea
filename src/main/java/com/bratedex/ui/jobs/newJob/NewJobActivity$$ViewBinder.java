/*
 * Connects NewJobActivity's view fields and event methods to the inflated layout. bind looks up
 * each required view by id in source, casts it to the field's declared type and stores it on
 * target. For views that have a handler, it then attaches a listener that forwards to the matching
 * target method: checked-change listeners for the radio buttons and some check boxes, touch
 * listeners for the picker text fields, and debounced click listeners for the preview button and
 * the additional-options toggle. unbind resets each of those fields to null. bind must run before
 * the activity reads any bound field.
 */
package com.bratedex.ui.jobs.newJob;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.util.components.LimitationView;

/**
 * Typed on T, which is NewJobActivity or a subclass, so every field and handler method named below
 * must exist and be reachable on whatever target is passed in.
 */
public class NewJobActivity$$ViewBinder<T extends com.bratedex.ui.jobs.newJob.NewJobActivity> implements ButterKnife.ViewBinder<T>
{
	/**
	 * Lookups run in a fixed sequence, and the first missing or wrongly typed view throws and ends
	 * the bind. Renaming a layout id or changing a field type therefore has to be matched here and
	 * in the activity's annotations, or binding fails at startup instead of at first use.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// A single scratch variable is reused for every lookup. Each listener below is attached to
		// view right after view is reassigned, so moving a lookup away from its listener would
		// attach that listener to the wrong widget.
		View view;
		// The description string is used only in the exception message raised when source has no
		// view with this id. It lets a failure name the activity field rather than a bare id.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		// castView returns the found view typed as the field, here a Toolbar. If the view is of
		// another class, it throws with the same description instead of leaving a bad cast to
		// surface later.
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.job_type, "field 'job_type'");
		target.job_type = finder.castView(view, R.id.job_type, "field 'job_type'");
		view = finder.findRequiredView(source, R.id.contact_info, "field 'contact_info'");
		target.contact_info = finder.castView(view, R.id.contact_info, "field 'contact_info'");
		// The layout id is main but the field is main_layout. The description names the field, so
		// an error points at the activity member rather than at the layout.
		view = finder.findRequiredView(source, R.id.main, "field 'main_layout'");
		target.main_layout = finder.castView(view, R.id.main, "field 'main_layout'");
		view = finder.findRequiredView(source, R.id.service_provider_req, "field 'service_provider_req'");
		target.service_provider_req = finder.castView(view, R.id.service_provider_req, "field 'service_provider_req'");
		// The cast to CompoundButton applies to the looked-up view, not the field. The widget
		// itself must therefore be checkable for the listener to be attached, which holds for the
		// radio buttons and check boxes wired this way.
		view = finder.findRequiredView(source, R.id.type_translation, "field 'type_translation' and method 'onTypeJobChanged'");
		target.type_translation = finder.castView(view, R.id.type_translation, "field 'type_translation'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				// All three job-type buttons forward here, and each change of any of them calls
				// the method, including a change to unchecked. onTypeJobChanged ignores the flag
				// and reads type_translation itself, so the visible state depends only on which
				// button is checked when the last call runs.
				target.onTypeJobChanged(isChecked);
			}
		});
		view = finder.findRequiredView(source, R.id.type_potential, "field 'type_potential' and method 'onTypeJobChanged'");
		target.type_potential = finder.castView(view, R.id.type_potential, "field 'type_potential'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				target.onTypeJobChanged(isChecked);
			}
		});
		view = finder.findRequiredView(source, R.id.type_interpreting, "field 'type_interpreting' and method 'onTypeJobChanged'");
		target.type_interpreting = finder.castView(view, R.id.type_interpreting, "field 'type_interpreting'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				target.onTypeJobChanged(isChecked);
			}
		});
		view = finder.findRequiredView(source, R.id.deadline_delivery_hint, "field 'deadline_delivery_hint'");
		target.deadline_delivery_hint = finder.castView(view, R.id.deadline_delivery_hint, "field 'deadline_delivery_hint'");
		view = finder.findRequiredView(source, R.id.nameFirstHint, "field 'nameFirstHint'");
		target.nameFirstHint = finder.castView(view, R.id.nameFirstHint, "field 'nameFirstHint'");
		view = finder.findRequiredView(source, R.id.nameLastHint, "field 'nameLastHint'");
		target.nameLastHint = finder.castView(view, R.id.nameLastHint, "field 'nameLastHint'");
		view = finder.findRequiredView(source, R.id.emailHint, "field 'emailHint'");
		target.emailHint = finder.castView(view, R.id.emailHint, "field 'emailHint'");
		view = finder.findRequiredView(source, R.id.addressHint, "field 'addressHint'");
		target.addressHint = finder.castView(view, R.id.addressHint, "field 'addressHint'");
		view = finder.findRequiredView(source, R.id.postalCodeHint, "field 'postalCodeHint'");
		target.postalCodeHint = finder.castView(view, R.id.postalCodeHint, "field 'postalCodeHint'");
		view = finder.findRequiredView(source, R.id.phoneHint, "field 'phoneHint'");
		target.phoneHint = finder.castView(view, R.id.phoneHint, "field 'phoneHint'");
		view = finder.findRequiredView(source, R.id.cityHint, "field 'cityHint'");
		target.cityHint = finder.castView(view, R.id.cityHint, "field 'cityHint'");
		view = finder.findRequiredView(source, R.id.companyHint, "field 'companyHint'");
		target.companyHint = finder.castView(view, R.id.companyHint, "field 'companyHint'");
		view = finder.findRequiredView(source, R.id.companyContactHint, "field 'companyContactHint'");
		target.companyContactHint = finder.castView(view, R.id.companyContactHint, "field 'companyContactHint'");
		view = finder.findRequiredView(source, R.id.subject_field_error, "field 'subject_field_error'");
		target.subject_field_error = finder.castView(view, R.id.subject_field_error, "field 'subject_field_error'");
		view = finder.findRequiredView(source, R.id.nameFirst, "field 'nameFirst'");
		target.nameFirst = finder.castView(view, R.id.nameFirst, "field 'nameFirst'");
		view = finder.findRequiredView(source, R.id.nameLast, "field 'nameLast'");
		target.nameLast = finder.castView(view, R.id.nameLast, "field 'nameLast'");
		view = finder.findRequiredView(source, R.id.company, "field 'company'");
		target.company = finder.castView(view, R.id.company, "field 'company'");
		view = finder.findRequiredView(source, R.id.companyContact, "field 'companyContact'");
		target.companyContact = finder.castView(view, R.id.companyContact, "field 'companyContact'");
		view = finder.findRequiredView(source, R.id.email, "field 'email'");
		target.email = finder.castView(view, R.id.email, "field 'email'");
		view = finder.findRequiredView(source, R.id.address, "field 'address'");
		target.address = finder.castView(view, R.id.address, "field 'address'");
		view = finder.findRequiredView(source, R.id.postalCode, "field 'postalCode'");
		target.postalCode = finder.castView(view, R.id.postalCode, "field 'postalCode'");
		// country is an EditText used as a picker. It gets a touch listener rather than a click
		// listener, the same pattern used for services, languages, both deadlines, disc_gen,
		// disc_spec, countryService and native_language.
		view = finder.findRequiredView(source, R.id.country, "field 'country' and method 'onCountryClick'");
		target.country = finder.castView(view, R.id.country, "field 'country'");
		// The touch handlers return false for every action except ACTION_UP, so presses and moves
		// still reach the text field. On release they open a picker and return true, which
		// consumes that event.
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The boolean from the target is passed straight back, so the activity alone
				// decides whether each touch event is consumed.
				return target.onCountryClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
		target.phone = finder.castView(view, R.id.phone, "field 'phone'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.details, "field 'details'");
		target.details = finder.castView(view, R.id.details, "field 'details'");
		view = finder.findRequiredView(source, R.id.city, "field 'city'");
		target.city = finder.castView(view, R.id.city, "field 'city'");
		view = finder.findRequiredView(source, R.id.showName, "field 'showName' and method 'onShowNameChecked'");
		target.showName = finder.castView(view, R.id.showName, "field 'showName'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				// Forwards showName's state so the activity can make the company contact job title
				// optional or required, matching validateForm.
				target.onShowNameChecked(isChecked);
			}
		});
		view = finder.findRequiredView(source, R.id.showEmail, "field 'showEmail'");
		target.showEmail = finder.castView(view, R.id.showEmail, "field 'showEmail'");
		view = finder.findRequiredView(source, R.id.showAddress, "field 'showAddress'");
		target.showAddress = finder.castView(view, R.id.showAddress, "field 'showAddress'");
		view = finder.findRequiredView(source, R.id.showPostal, "field 'showPostal'");
		target.showPostal = finder.castView(view, R.id.showPostal, "field 'showPostal'");
		view = finder.findRequiredView(source, R.id.showCountry, "field 'showCountry'");
		target.showCountry = finder.castView(view, R.id.showCountry, "field 'showCountry'");
		view = finder.findRequiredView(source, R.id.showPhone, "field 'showPhone'");
		target.showPhone = finder.castView(view, R.id.showPhone, "field 'showPhone'");
		view = finder.findRequiredView(source, R.id.showCity, "field 'showCity'");
		target.showCity = finder.castView(view, R.id.showCity, "field 'showCity'");
		view = finder.findRequiredView(source, R.id.representation, "field 'representation'");
		target.representation = finder.castView(view, R.id.representation, "field 'representation'");
		view = finder.findRequiredView(source, R.id.services, "field 'services' and method 'onServicesClick'");
		target.services = finder.castView(view, R.id.services, "field 'services'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onServicesClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.languages, "field 'languages' and method 'onLanguagesClick'");
		target.languages = finder.castView(view, R.id.languages, "field 'languages'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onLanguagesClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.subject_field, "field 'subject_field'");
		target.subject_field = finder.castView(view, R.id.subject_field, "field 'subject_field'");
		// The description lists both the field and the handler, so a missing view is reported as
		// blocking the method binding as well as the field.
		view = finder.findRequiredView(source, R.id.deadline_delivery, "field 'deadlineDelivery' and method 'onDeadlineDClick'");
		target.deadlineDelivery = finder.castView(view, R.id.deadline_delivery, "field 'deadlineDelivery'");
		// The two deadline fields get no click listener, so their date dialogs open only through
		// the release part of a touch.
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onDeadlineDClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.deadline_quoting, "field 'deadlineQuoting' and method 'onDeadlineQClick'");
		target.deadlineQuoting = finder.castView(view, R.id.deadline_quoting, "field 'deadlineQuoting'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onDeadlineQClick(event);
			}
		});
		// Cast to LimitationView; disableForNonMembers later shows the membership message in this
		// view.
		view = finder.findRequiredView(source, R.id.limitations, "field 'limitations'");
		target.limitations = finder.castView(view, R.id.limitations, "field 'limitations'");
		view = finder.findRequiredView(source, R.id.preview, "field 'preview' and method 'onPreviewClick'");
		target.preview = finder.castView(view, R.id.preview, "field 'preview'");
		// ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
		// current one has been dispatched. A quick double tap therefore starts one preview screen
		// rather than two.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// onPreviewClick validates the form, builds the job and opens the preview screen.
				target.onPreviewClick();
			}
		});
		view = finder.findRequiredView(source, R.id.companyDiv1, "field 'companyDiv1'");
		// The divider fields are declared as plain View, so the found view is stored without
		// castView and no type check is made.
		target.companyDiv1 = view;
		view = finder.findRequiredView(source, R.id.companyDiv2, "field 'companyDiv2'");
		target.companyDiv2 = view;
		view = finder.findRequiredView(source, R.id.deadline_delivery_div, "field 'deadline_delivery_div'");
		target.deadline_delivery_div = view;
		view = finder.findRequiredView(source, R.id.regionHint, "field 'regionHint'");
		target.regionHint = finder.castView(view, R.id.regionHint, "field 'regionHint'");
		view = finder.findRequiredView(source, R.id.urlHint, "field 'urlHint'");
		target.urlHint = finder.castView(view, R.id.urlHint, "field 'urlHint'");
		view = finder.findRequiredView(source, R.id.faxHint, "field 'faxHint'");
		target.faxHint = finder.castView(view, R.id.faxHint, "field 'faxHint'");
		view = finder.findRequiredView(source, R.id.volumeHint, "field 'volumeHint'");
		target.volumeHint = finder.castView(view, R.id.volumeHint, "field 'volumeHint'");
		view = finder.findRequiredView(source, R.id.showRegion, "field 'showRegion'");
		target.showRegion = finder.castView(view, R.id.showRegion, "field 'showRegion'");
		view = finder.findRequiredView(source, R.id.showUrl, "field 'showUrl'");
		target.showUrl = finder.castView(view, R.id.showUrl, "field 'showUrl'");
		view = finder.findRequiredView(source, R.id.showFax, "field 'showFax'");
		target.showFax = finder.castView(view, R.id.showFax, "field 'showFax'");
		view = finder.findRequiredView(source, R.id.url, "field 'url'");
		target.url = finder.castView(view, R.id.url, "field 'url'");
		view = finder.findRequiredView(source, R.id.region, "field 'region'");
		target.region = finder.castView(view, R.id.region, "field 'region'");
		view = finder.findRequiredView(source, R.id.fax, "field 'fax'");
		target.fax = finder.castView(view, R.id.fax, "field 'fax'");
		// contactMethod, confidentiality, volumeUnit and the other spinners get no listeners. The
		// activity reads only their selected positions when the preview is built.
		view = finder.findRequiredView(source, R.id.contactMethod, "field 'contactMethod'");
		target.contactMethod = finder.castView(view, R.id.contactMethod, "field 'contactMethod'");
		view = finder.findRequiredView(source, R.id.confidentiality, "field 'confidentiality'");
		target.confidentiality = finder.castView(view, R.id.confidentiality, "field 'confidentiality'");
		view = finder.findRequiredView(source, R.id.volume, "field 'volume'");
		target.volume = finder.castView(view, R.id.volume, "field 'volume'");
		view = finder.findRequiredView(source, R.id.volumeUnit, "field 'volumeUnit'");
		target.volumeUnit = finder.castView(view, R.id.volumeUnit, "field 'volumeUnit'");
		view = finder.findRequiredView(source, R.id.disc_gen, "field 'disc_gen' and method 'onDiscGenClick'");
		target.disc_gen = finder.castView(view, R.id.disc_gen, "field 'disc_gen'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onDiscGenClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.disc_spec, "field 'disc_spec' and method 'onDiscSpecClick'");
		target.disc_spec = finder.castView(view, R.id.disc_spec, "field 'disc_spec'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onDiscSpecClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.software, "field 'software'");
		target.software = finder.castView(view, R.id.software, "field 'software'");
		view = finder.findRequiredView(source, R.id.disc_gen_importance, "field 'disc_gen_importance'");
		target.disc_gen_importance = finder.castView(view, R.id.disc_gen_importance, "field 'disc_gen_importance'");
		view = finder.findRequiredView(source, R.id.disc_spec_importance, "field 'disc_spec_importance'");
		target.disc_spec_importance = finder.castView(view, R.id.disc_spec_importance, "field 'disc_spec_importance'");
		view = finder.findRequiredView(source, R.id.software_importance, "field 'software_importance'");
		target.software_importance = finder.castView(view, R.id.software_importance, "field 'software_importance'");
		view = finder.findRequiredView(source, R.id.pro_credentials, "field 'pro_credentials'");
		target.pro_credentials = finder.castView(view, R.id.pro_credentials, "field 'pro_credentials'");
		// countryService and native_language open single-choice pickers through the same touch
		// route, differing only in the handler called.
		view = finder.findRequiredView(source, R.id.countryService, "field 'countryService' and method 'onCountryServiceClick'");
		target.countryService = finder.castView(view, R.id.countryService, "field 'countryService'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onCountryServiceClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.countryService_importance, "field 'countryService_importance'");
		target.countryService_importance = finder.castView(view, R.id.countryService_importance, "field 'countryService_importance'");
		view = finder.findRequiredView(source, R.id.native_language, "field 'native_language' and method 'onNativeLanguageClick'");
		target.native_language = finder.castView(view, R.id.native_language, "field 'native_language'");
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return target.onNativeLanguageClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.native_language_importance, "field 'native_language_importance'");
		target.native_language_importance = finder.castView(view, R.id.native_language_importance, "field 'native_language_importance'");
		view = finder.findRequiredView(source, R.id.additional_req, "field 'additional_req'");
		target.additional_req = finder.castView(view, R.id.additional_req, "field 'additional_req'");
		view = finder.findRequiredView(source, R.id.limit, "field 'limit' and method 'onLimitChecked'");
		target.limit = finder.castView(view, R.id.limit, "field 'limit'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				// The limit box's state shows or hides the hours spinner and its hint text.
				target.onLimitChecked(isChecked);
			}
		});
		view = finder.findRequiredView(source, R.id.limitHours, "field 'limitHours'");
		target.limitHours = finder.castView(view, R.id.limitHours, "field 'limitHours'");
		view = finder.findRequiredView(source, R.id.limitHint, "field 'limitHint'");
		target.limitHint = finder.castView(view, R.id.limitHint, "field 'limitHint'");
		view = finder.findRequiredView(source, R.id.additional, "field 'additional' and method 'onAdditionalClick'");
		target.additional = finder.castView(view, R.id.additional, "field 'additional'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				// Toggles the additionalOptions panel through the same debounced path as the
				// preview button, so a double tap does not open and close it at once.
				target.onAdditionalClick();
			}
		});
		view = finder.findRequiredView(source, R.id.additionalOptions, "field 'additionalOptions'");
		target.additionalOptions = finder.castView(view, R.id.additionalOptions, "field 'additionalOptions'");
	}

	/**
	 * Resets each field that bind set, in the same order, so the target stops holding references
	 * to the views. Listeners attached in bind are not removed here and stay on the views
	 * themselves.
	 */
	@Override
	public void unbind(T target)
	{
		// Any field added to bind needs its matching reset added to this list, or it keeps its
		// view after unbind.
		target.toolbar = null;
		target.job_type = null;
		target.contact_info = null;
		target.main_layout = null;
		target.service_provider_req = null;
		target.type_translation = null;
		target.type_potential = null;
		target.type_interpreting = null;
		target.deadline_delivery_hint = null;
		target.nameFirstHint = null;
		target.nameLastHint = null;
		target.emailHint = null;
		target.addressHint = null;
		target.postalCodeHint = null;
		target.phoneHint = null;
		target.cityHint = null;
		target.companyHint = null;
		target.companyContactHint = null;
		target.subject_field_error = null;
		target.nameFirst = null;
		target.nameLast = null;
		target.company = null;
		target.companyContact = null;
		target.email = null;
		target.address = null;
		target.postalCode = null;
		target.country = null;
		target.phone = null;
		target.title = null;
		target.details = null;
		target.city = null;
		target.showName = null;
		target.showEmail = null;
		target.showAddress = null;
		target.showPostal = null;
		target.showCountry = null;
		target.showPhone = null;
		target.showCity = null;
		target.representation = null;
		target.services = null;
		target.languages = null;
		target.subject_field = null;
		target.deadlineDelivery = null;
		target.deadlineQuoting = null;
		target.limitations = null;
		target.preview = null;
		target.companyDiv1 = null;
		target.companyDiv2 = null;
		target.deadline_delivery_div = null;
		target.regionHint = null;
		target.urlHint = null;
		target.faxHint = null;
		target.volumeHint = null;
		target.showRegion = null;
		target.showUrl = null;
		target.showFax = null;
		target.url = null;
		target.region = null;
		target.fax = null;
		target.contactMethod = null;
		target.confidentiality = null;
		target.volume = null;
		target.volumeUnit = null;
		target.disc_gen = null;
		target.disc_spec = null;
		target.software = null;
		target.disc_gen_importance = null;
		target.disc_spec_importance = null;
		target.software_importance = null;
		target.pro_credentials = null;
		target.countryService = null;
		target.countryService_importance = null;
		target.native_language = null;
		target.native_language_importance = null;
		target.additional_req = null;
		target.limit = null;
		target.limitHours = null;
		target.limitHint = null;
		target.additional = null;
		target.additionalOptions = null;
	}
}
