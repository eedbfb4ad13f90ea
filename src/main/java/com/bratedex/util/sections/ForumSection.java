package com.bratedex.util.sections;

import com.bratedex.R;

/**
 * The app's screens as they appear in the navigation drawer, the profile sub menu and the home
 * screen buttons. The constant names are stored in prefs (home screen buttons), so renaming one
 * drops it from saved lists.
 */
public enum ForumSection {
    home("Home", R.drawable.ic_home_nav),
    jobsList("Jobs", R.drawable.ic_jobs_nav),
    newJob("Post a job", R.drawable.ic_new_job_nav),
    myJobs("My jobs", R.drawable.ic_my_jobs_nav),
    blueboard("Blue Board", R.drawable.ic_blueboard_nav),
    myQuotes("My quotes", R.drawable.ic_my_quotes_nav),
    termSearch("Term search", R.drawable.ic_term_search_nav),
    termHelp("Term help", R.drawable.ic_term_help_nav),
    kudozPoints("KudoZ points", R.drawable.ic_kudoz_points_nav),
    forum("Forums", R.drawable.ic_forum),
    pools("Pools", R.drawable.ic_pools_nav),
    polls("Polls", R.drawable.ic_polls_nav),
    wiwo("WIWO", R.drawable.ic_wiwo_nav),
    directory("Directory", R.drawable.ic_directory_nav),
    contests("Translation contests", R.drawable.ic_contests_nav),
    contests_test("Test contests", R.drawable.ic_contests_nav),
    powwows("Powwows", R.drawable.ic_powwows),
    notifications("Notifications", R.drawable.ic_notifications_nav),
    help("Help", R.drawable.ic_help_nav),
    feedback("Rate the app", R.drawable.ic_feedback_nav),
    logout("Log out", R.drawable.ic_logout_nav),
    visit("Visit the website", R.drawable.ic_visit_nav),
    subMyProfile("My profile", R.drawable.ic_user_gray),
    subMyRanking("My ranking", R.drawable.ic_ranking_nav),
    subProfileVisits("Profile visits", R.drawable.ic_profile_visits_nav),
    subMessages("Messages", R.drawable.ic_messages_nav),
    subMembership("Membership", R.drawable.ic_membership_nav);

    private final String title;
    private final int iconResId;

    ForumSection(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The name a fragment opened from this section goes under on the back stack. MainActivity
     * shows it as the action bar title when the user comes back to that entry.
     */
    public String getValue() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
