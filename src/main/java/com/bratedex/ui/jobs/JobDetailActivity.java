/*
 * Shows one or more jobs as swipeable detail pages, with a title bar that follows the selected
 * page. onCreate binds the views, loads the lookup maps and the user flag from the database, then
 * reads the intent, which picks one of three modes: a preview of a job detail passed in, a single
 * job fetched by id, or a list of jobs together with the search filters that produced it.
 * setupPager builds the fragment adapter from that state. In list mode, requesting a page near the
 * end calls loadNextPage, which fetches the next page with the same filters and appends it. Pages
 * can be removed, and the removed ids are returned as the activity result.
 */
package com.bratedex.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.job.JobDTO;
import com.bratedex.model.job.JobListItem;
import com.bratedex.model.job.JobsListDTO;
import com.bratedex.model.job.JobsPosting;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.parceler.Parcels;

public class JobDetailActivity
	extends BaseActivity	
{
    /**
     * Lookup maps loaded by loadSettings and handed to each JobListItem that is built.
     */
    public HashMap<Integer, String> labelsById;
    public HashMap<String, String> names;
    JobPagerAdapter pagerAdapter;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.title) 
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
	@Bind(R.id.view_pager)
    ViewPager viewpager;
	private JobsPosting posting;
	private boolean showHidden = false;
	/**
	 * Non-zero only in single-job mode, where updateTitle reads the title from posting instead of
	 * the list items.
	 */
	private Integer jobId;
    private int parentId;
	private ArrayList<JobListItem> jobs;
	private int position;
	/**
	 * type through ids, with quote and discard, are the search filters from the intent, sent again
	 * by loadNextPage.
	 */
	private String type;
	private String pairs;
	private String field;
	private String soft;
	private String query;
	private String ids;
	private Boolean quote;
	private Boolean discard;
	/**
	 * Page number for the next request, advanced only after a response that links a next page.
	 */
	private int page;
	private boolean hasNextPage;
	private HashSet<Long> deletedIds;
	/**
	 * Keeps loadNextPage from starting a second request while one is running.
	 */
	private boolean loading;
	private boolean preview;
	private JobDTO jobDetail;
    private boolean isPro;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_job_detail);
		ButterKnife.bind(this);
		AppUtils.setupToolbar(this, toolbar);
		// loadSettings must run before readIntent, because preview mode builds its JobListItem
		// from labelsById and names.
		loadSettings();
		readIntent();
	}
		
    private void readIntent() {
    	Intent intent = getIntent();
		preview = intent.getBooleanExtra("EXTRA_PREVIEW", false );
		if(preview) {
			// Scroll flags of 0 keep the toolbar fixed while previewing.
			AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
			params.setScrollFlags(0);
			toolbar.setLayoutParams(params);
			
			jobDetail = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_JOB_DETAIL"));
			// Id 0 sends updateTitle down the list branch, which reads the title from this single
			// JobListItem.
			jobId = 0;
			jobDetail.setId(jobId);
			
			jobs = new ArrayList<JobListItem>();
			jobs.add(new JobListItem(jobDetail, labelsById, names));
			
			position = 0;
			setupPager();
						
		} else {
	    	jobId = intent.getIntExtra("EXTRA_JOB_ID", 0);
	        // A missing extra defaults to 0, which selects list mode below.
	        if (jobId != 0) {
				parentId = intent.getIntExtra("EXTRA_PARENT", -1);
				// The pager is built only in the callback, so no pages exist until the response
				// arrives.
				loadJob();
	        } else {
	        	jobs = Parcels.unwrap(intent.getParcelableExtra("EXTRA_JOBS"));
				position = intent.getIntExtra("EXTRA_JOB_POS", 0);
				type = intent.getStringExtra("EXTRA_TYPE");
				pairs = intent.getStringExtra("EXTRA_PAIRS");
				field = intent.getStringExtra("EXTRA_FIELD");
				soft = intent.getStringExtra("EXTRA_SOFT");
				query = intent.getStringExtra("EXTRA_QUERY");
				quote = intent.getBooleanExtra("EXTRA_QUOTE", false);
				discard = intent.getBooleanExtra("EXTRA_DISCARD", false);
				ids = intent.getStringExtra("EXTRA_IDS");
				page = intent.getIntExtra("EXTRA_PAGE", 0);
				hasNextPage = intent.getBooleanExtra("EXTRA_HAS_NEXT_PAGE", false);
				setupPager();
	        }
		}
	}
	private void loadJob() {
		ApiClient.fetchJobDetail(jobId,
		                       new ResponseCallback<JobsPosting>(this) {
			                       @Override
			                       public void onResult(JobsPosting result) {
				                       posting = result;
				                       position = 0;
				                       // jobs is still null in this mode, so populate builds the
				                       // single fragment from posting.
				                       setupPager();
			                       }
		                       }
		);

	}
    
    public void loadSettings(){
		isPro = DatabaseQueries.isUserFlagSet();
		labelsById = DatabaseQueries.getSpecificDisciplineMap();
		names = DatabaseQueries.getLanguageNameMap();
    }
		
	private void setupPager() {
		pagerAdapter = new JobPagerAdapter(getSupportFragmentManager());
		pagerAdapter.populate();
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(pagerAdapter);
		
					
		// The listener is registered after this call, so the first title is set directly.
		viewpager.setCurrentItem(position);
		updateTitle(position);
		
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				updateTitle(position);
			}
		});
	}
	
	private void updateTitle(int position) {
		
		String titleText = null;
		
		if (jobId != 0){
			titleText = posting.getJobData().getSummary();
		} else {
			JobListItem jobItem = pagerAdapter.getJobItem(position);
			titleText = jobItem.title;
		}
			
		// The length picks the text size: up to 40 characters gets 18sp, 41 to 60 gets 16sp and
		// longer gets 14sp; for example, 45 characters gives 16sp.
		int len = titleText.length(); 
		
		if (len <= 40 ) {
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		
		else if (len <= 60){
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		
		else {
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		
		title.setText(titleText);
	}
			
		
	private class JobPagerAdapter 
		extends FragmentPagerAdapter
	{

		public JobPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		private final List<JobDetailFragment> fragments = new ArrayList<JobDetailFragment>();
		private final List<JobListItem> jobItems = new ArrayList<JobListItem>();

		@Override
		public int getItemPosition(Object object) {
			// Fragments dropped by removePage are no longer found, so notifyDataSetChanged
			// discards their pages and shifts the others.
			int index = fragments.indexOf(object);
			// -2 tells the pager that the page is gone
			return index == -1 ? -2 : index;
		}

		@Override
		public long getItemId(int position) {
			// The page id is the fragment's jobId, which addItems sets to the job id.
			return fragments.get(position).jobId;
		}

		@Override
		public Fragment getItem(int position) {
			
			JobDetailFragment fragment = fragments.get(position);
			// Any of the last ten positions triggers loadNextPage, which returns at once in
			// preview, without a next page, or while loading; with 20 fragments, position 10
			// already triggers it.
			if (position >= fragments.size()-10) {
				loadNextPage();
			}
			
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
		public void populate(){
			addItems(jobs);
		}
		
		public void addItems (ArrayList<JobListItem> newJobs) {
			// A null list is the single-job case: one fragment built from posting, and jobItems
			// stays empty.
			if (newJobs == null) {
				JobDetailFragment jobDetailFragment = new JobDetailFragment();
				jobDetailFragment.jobId = jobId; 
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("EXTRA_JOB_DETAIL", Parcels.wrap(posting));
				bundle.putBoolean("EXTRA_PREVIEW", preview);
				bundle.putInt("EXTRA_PARENT", parentId);
                bundle.putBoolean("EXTRA_IS_PRO", isPro);
				bundle.putInt("EXTRA_JOB_ID", jobId);
				jobDetailFragment.setArguments(bundle);
						
				
				fragments.add(jobDetailFragment);
				return;

			}
			for (JobListItem job : newJobs) {
				JobDetailFragment jobDetailFragment = new JobDetailFragment();
				jobDetailFragment.jobId = job.id; 
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("EXTRA_JOBS", Parcels.wrap(job));
				bundle.putBoolean("EXTRA_PREVIEW", preview);
				bundle.putBoolean("EXTRA_IS_PRO", isPro);
				jobDetailFragment.setArguments(bundle);
						
				
				fragments.add(jobDetailFragment);
				// jobItems stays index-aligned with fragments in list mode, which removePage and
				// getJobItem rely on.
				jobItems.add(job);
				
			}
		}
		
		
		public void removePage (int position) {
			if (fragments.size() == 1) {
				// last page, finish activity
				finish();
				return;
			}
			fragments.remove(position);
			JobListItem item = jobItems.remove(position);
			// Ids accumulate across removals, so each result intent carries every page removed so
			// far.
			if (deletedIds == null)
				deletedIds = new HashSet<Long>();
			deletedIds.add(item.id);
			
			// set result for deleted items
			Intent data = new Intent();
			data.putExtra("EXTRA_DELETED", deletedIds);
			setResult(RESULT_OK,data);
			
			notifyDataSetChanged();
		}
		
		public JobListItem getJobItem(int position) {
			return jobItems.get(position);
		}

	}
	private void loadNextPage() {
		if (preview || !hasNextPage || loading) return;
		loading = true;
		// False flags and empty strings become null before the request, and the fields keep that
		// null for later pages.
		if (quote != null && !quote) quote = null;
		if (discard != null && !discard) discard = null;
		if (query != null && query.isEmpty()) query = null;
		if (ids != null && ids.isEmpty()) ids = null;
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.listJobs(type, pairs, field, soft, query, quote, null, discard, ids, page, ApiClient.PER_PAGE,
                new ResponseCallback<JobsListDTO>(this) {

            	
                    @Override
                    public void onResult(JobsListDTO result) {
                    	progressBar.setVisibility(View.INVISIBLE);
                        loading = false;
                        ArrayList<JobListItem> list = JobsListFragment.buildJobItems(
                                    result.getData(), JobDetailActivity.this.labelsById,
                                    JobDetailActivity.this.names, showHidden);
                        // add jobs
                        pagerAdapter.addItems(list);
                        pagerAdapter.notifyDataSetChanged();


    					// Only a next link with an href allows another page; otherwise hasNextPage
    					// turns false and no further page is requested.
    					if (result.getLinks().getNext() != null
    							&& result.getLinks().getNext().getHref() != null) {
    						hasNextPage = true;
    						page++;
    					} else {
    						hasNextPage = false;
    					}
                    }
                }
        );
    }
	
	public void closeCurrentPage() {
		// The current index stays the same after removal, so the title is then read for the page
		// that moved into that index.
		pagerAdapter.removePage(viewpager.getCurrentItem());
		updateTitle(viewpager.getCurrentItem());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    public static void start(Activity activity, String jobId, int parentId) {
        Integer originalJobId = null;
        // A non-numeric id returns without starting the activity.
        try {
            originalJobId = Integer.parseInt(jobId);
        } catch (NumberFormatException ignored) {
            return;
        }
        Intent intent = new Intent(activity, JobDetailActivity.class);
		intent.putExtra("EXTRA_JOB_ID", originalJobId);
		intent.putExtra("EXTRA_PARENT", parentId);
        // It is started for a result, so the caller can read EXTRA_DELETED when it closes.
        activity.startActivityForResult(
                intent, 1234);
    }
}
