/*
 * Checks JobDTO two ways: the Gson from ApiClient.createGson maps snake_case keys, nested objects
 * and an enum onto its getters, and the Parceler-generated JobDTO$$Parcelable carries a parsed job
 * through an Android Parcel with its values intact.
 */
package com.bratedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.api.ApiClient;
import com.bratedex.model.job.Confidentiality;
import com.bratedex.model.job.JobDTO;
import com.bratedex.model.job.JobDTO$$Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JobModelTest {

    /**
     * One JSON sample shared by both tests. It holds nested rate, contact and _links objects and
     * two lists, but no description and no text_excerpt_require_translation key.
     */
    private static final String JOB_JSON = "{\"id\":77,\"type\":\"translation\",\"summary\":\"Manual\","
            + "\"web_url\":\"https://jobs.example/77\",\"language_pairs\":[\"eng_deu\",\"eng_fra\"],"
            + "\"volume_amount\":1200,\"volume_unit\":\"words\",\"confidentiality\":\"high\","
            + "\"offered_rate\":{\"amount\":0.08,\"currency\":\"eur\",\"unit\":\"word\"},"
            + "\"contact_info\":{\"email\":\"lead@agency.example\"},"
            + "\"_links\":{\"next\":{\"href\":\"jobs?page=2\"}},\"software_ids\":[3,5]}";

    @Test
    public void jobJsonParsesWithItsSerializedNames() {
        JobDTO job = ApiClient.createGson().fromJson(JOB_JSON, JobDTO.class);

        assertEquals(Integer.valueOf(77), job.getId());
        assertEquals("https://jobs.example/77", job.getWebUrl());
        assertEquals(Arrays.asList("eng_deu", "eng_fra"), job.getLanguagePairs());
        assertEquals(Integer.valueOf(1200), job.getVolumeAmount());
        // The JSON string "high" maps to the enum constant with the same name.
        assertEquals(Confidentiality.high, job.getConfidentiality());
        assertEquals(0.08, job.getOfferedRate().getAmount(), 1e-9);
        assertEquals("lead@agency.example", job.getContactInfo().getEmail());
        assertEquals("jobs?page=2", job.getLinks().getNext().getHref());
        assertEquals(Arrays.asList(3, 5), job.getSoftwareIds());
    }

    @Test
    public void jobSurvivesTheGeneratedParcelable() {
        JobDTO job = ApiClient.createGson().fromJson(JOB_JSON, JobDTO.class);

        // The parcel is rewound to position 0 before reading; otherwise the read would start after
        // the written data. The generated class's loader lets readParcelable find the Parcelable
        // type.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(job), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(JobDTO$$Parcelable.class.getClassLoader());
        JobDTO copy = Parcels.unwrap(read);
        parcel.recycle();

        assertEquals(job.getId(), copy.getId());
        assertEquals(job.getSummary(), copy.getSummary());
        assertEquals(job.getLanguagePairs(), copy.getLanguagePairs());
        assertEquals(job.getSoftwareIds(), copy.getSoftwareIds());
        assertEquals(Confidentiality.high, copy.getConfidentiality());
        assertEquals("eur", copy.getOfferedRate().getCurrency());
        assertEquals("lead@agency.example", copy.getContactInfo().getEmail());
        assertEquals("jobs?page=2", copy.getLinks().getNext().getHref());
        // Keys missing from the JSON come back as null for description, while the excerpt flag
        // comes back as false.
        assertNull(copy.getDescription());
        assertFalse(copy.getText_excerpt_require_translation());
    }
}
