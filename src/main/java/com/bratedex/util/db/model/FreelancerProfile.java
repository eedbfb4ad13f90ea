/*
 * Keeps a locally stored copy of a freelancer's profile and keeps it in step with an incoming
 * Freelancer object. updateFrom flattens nested contact, address, qualification and membership
 * data into plain strings and flags, writing only the fields that differ and reporting whether any
 * did. The save methods write a whole child collection (language pairs, general and specific
 * disciplines, general services, software) for this profile. The update methods compare the stored
 * rows with the incoming ones and add or detach only the difference. The getters ending in 2 load
 * each collection by uuid and cache it in the field that the update methods then edit in place, so
 * uuid must be set before any of them run.
 */
package com.bratedex.util.db.model;

import android.text.TextUtils;

import com.bratedex.model.GeneralService;
import com.bratedex.model.GeneralService_Table;
import com.bratedex.model.Software;
import com.bratedex.model.Software_Table;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.SpecificDiscipline_Table;
import com.bratedex.model.freelancer.AccountType;
import com.bratedex.model.freelancer.Address;
import com.bratedex.model.freelancer.ContactInfo;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline_Table;
import com.bratedex.model.freelancer.LanguagePair;
import com.bratedex.model.freelancer.MembershipPackage;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.model.freelancer.Other;
import com.bratedex.model.freelancer.ProzMembership;
import com.bratedex.model.user.Profile;
import com.bratedex.util.db.DatabaseQueries;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreelancerProfile extends BaseModel {

    public int rowIndex;

    public int rowCount;

    public boolean identityVerified;

    public long eid;

    /**
     * Key that child rows point back to. Every getter and removal query filters on it, and
     * updateFrom changes eid only together with it.
     */
    public String uuid;

    public AccountType accountType;

    public String siteName;

    public String profileUrl;

    public String imageUrl;

    public MembershipType membershipType;

    public MembershipPackage membershipPackage;

    public boolean plusPackage;

    public boolean certifiedProNetwork;

    /**
     * True only when the membership status string is exactly "current"; false when there is no
     * membership or no status.
     */
    public boolean membershipActive;


    public String membershipLevel;

    public String membershipNumber;

    public String tagline;

    /**
     * Comma-joined native languages with no leading comma, for example "en,fr"; empty when no
     * qualifications or languages are supplied.
     */
    public String nativeLanguages;

    /**
     * Empty string when there is no membership or its expiration date is null or empty.
     */
    public String expirationDate;

    /**
     * "-" when the Other block exists but has no value, the value as text otherwise, and an empty
     * string when Other itself is absent.
     */
    public String positiveWas;

    public String countryCode;

    /**
     * Up to three street lines joined with ", "; see updateFrom for which lines are kept.
     */
    public String streetAddress;

    public String city;

    public String region;

    public String postal;

    public String skype;

    public String phone;

    public String mobile;

    public String email;

    public String firstName;

    public String lastName;

    public boolean active;

    /**
     * Cached child collections: null until a getter, save or update method fills them, and edited
     * in place by the update methods so the cache matches the stored rows.
     */
    @SuppressWarnings("squid:S1068")
    List<LanguagePairRecord> languagePairs;

    @SuppressWarnings("squid:S1068")
    List<GeneralDiscipline> generalDisciplines;

    @SuppressWarnings("squid:S1068")
    List<SpecificDiscipline> specificDisciplines;

    @SuppressWarnings("squid:S1068")
    List<GeneralService> generalServices;

    @SuppressWarnings("squid:S1068")
    List<Software> softwares;

    public FreelancerProfile() {
    }

    /**
     * Fills every field through updateFrom and ignores its result, because a new record differs
     * from any freelancer that has a uuid.
     */
    public FreelancerProfile(Freelancer freelancer) {
        updateFrom(freelancer);
    }

    /**
     * Queries only when the cache is null or empty, so a freelancer with no stored pairs is
     * queried again on every call.
     */
    public List<LanguagePairRecord> getLanguagePairs2() {
        if(languagePairs == null || languagePairs.isEmpty()) {
            languagePairs = SQLite.select().from(LanguagePairRecord.class)
                    .where(LanguagePairColumns.userUuid.eq(uuid)).queryList();
        }

        return languagePairs;
    }

    public List<GeneralDiscipline> getGeneralDisciplines2() {
        if(generalDisciplines == null || generalDisciplines.isEmpty()) {
            generalDisciplines = SQLite.select().from(GeneralDiscipline.class)
                    .where(GeneralDiscipline_Table.userForeignKeyContainer_uuid.eq(uuid)).queryList();
        }

        return generalDisciplines;
    }

    /**
     * Rows come back sorted by their stored order ascending, which updateSpecificDisciplines
     * relies on when it compares them position by position.
     */
    public List<SpecificDiscipline> getSpecificDisciplines2() {
        if(specificDisciplines == null || specificDisciplines.isEmpty()) {
            specificDisciplines = SQLite.select().from(SpecificDiscipline.class)
                    .where(SpecificDiscipline_Table.userForeignKeyContainer_uuid.eq(uuid))
                    .orderBy(SpecificDiscipline_Table.order, true)
                    .queryList();
        }

        return specificDisciplines;
    }

    public List<GeneralService> getGeneralServices2() {
        if(generalServices == null || generalServices.isEmpty()) {
            generalServices = SQLite.select().from(GeneralService.class)
                    .where(GeneralService_Table.userForeignKeyContainer_uuid.eq(uuid)).queryList();
        }

        return generalServices;
    }

    public List<Software> getSoftwares2() {
        if(softwares == null || softwares.isEmpty()) {
            softwares = SQLite.select().from(Software.class)
                    .where(Software_Table.userForeignKeyContainer_uuid.eq(uuid)).queryList();
        }
        return softwares;
    }

    /**
     * Returns true when at least one field was replaced. Strings are compared with
     * TextUtils.equals, which treats two nulls as equal, and enums and booleans with !=, so an
     * unchanged field is never reassigned.
     */
    public boolean updateFrom(Freelancer fl) {

        boolean dirty = false;

        // eid is taken only along with a new uuid; a changed eid under the same uuid is not copied
        // here.
        if (!TextUtils.equals(fl.getUuid(),uuid)) {
            uuid = fl.getUuid();
            eid = fl.eid;
            dirty = true;
        }

        if (identityVerified != fl.identity_verified) {
            identityVerified = fl.identity_verified;
            dirty = true;
        }

        if (accountType != fl.accountType ) {
            accountType = fl.accountType;
            dirty = true;
        }

        if(!TextUtils.equals(siteName,fl.getSiteName())) {
            siteName = fl.getSiteName();
            dirty = true;
        }

        if(!TextUtils.equals(profileUrl,fl.getProfileUrl())) {
            profileUrl = fl.getProfileUrl();
            dirty = true;
        }

        if(!TextUtils.equals(imageUrl,fl.getImageUrl())) {
            imageUrl = fl.getImageUrl();
            dirty = true;
        }

        if(!TextUtils.equals(tagline,fl.getTagline())) {
            tagline = fl.getTagline();
            dirty = true;
        }

        // This local shadows the field of the same name, which is why the field is reached through
        // FreelancerProfile.this below.
        String nativeLanguages = "";
        if(fl.getQualifications()!=null) {
            List<String> nLang = fl.getQualifications().getNativeLanguage();
            if(nLang != null && !nLang.isEmpty()) {
                for(String l : nLang) {
                    nativeLanguages = nativeLanguages + "," + l;
                }
                // The loop leaves a leading comma: ["en", "fr"] builds ",en,fr", and substring(1)
                // turns it into "en,fr".
                nativeLanguages = nativeLanguages.substring(1); //lost the first ","
            }
        }

        if(!TextUtils.equals(FreelancerProfile.this.nativeLanguages,nativeLanguages)) {
            FreelancerProfile.this.nativeLanguages = nativeLanguages;
            dirty = true;
        }


        // Every contact value starts as an empty string, so a freelancer without contact info
        // clears the stored values instead of keeping old ones. Values copied from a present
        // address or contact may still be null.
        ContactInfo contactInfo = fl.getContactInfo();
        String postal = "";
        String region = "";
        String streetAddress = "";
        String countryCode = "";
        String city = "";
        String skype = "";
        String phone = "";
        String mobile = "";
        String email = "";
        String firstName = "";
        String lastName = "";
        if(contactInfo != null) {
            Address address = contactInfo.address;
            if(address != null) {
                countryCode = address.country_code;
                city = address.city;
                postal = address.postal;
                region = address.region;
                // the third street line is only appended when there is a second one
                streetAddress = TextUtils.isEmpty(address.street_line_1) ? "" :
                        address.street_line_1
                                + (TextUtils.isEmpty(address.street_line_2) ? "" : ", " + address.street_line_2
                                + (TextUtils.isEmpty(address.street_line_3) ? "" : ", " + address.street_line_3));
            }

            // Taken even when address is null, since these come straight from the contact object.
            skype = contactInfo.getSkype();
            phone = contactInfo.getPhone();
            mobile = contactInfo.getMobile();
            email = contactInfo.email;
            firstName = contactInfo.getFirstName();
            lastName = contactInfo.getLastName();

        }

        if(!TextUtils.equals(FreelancerProfile.this.postal,postal)) {
            FreelancerProfile.this.postal = postal;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.region,region)) {
            FreelancerProfile.this.region = region;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.streetAddress,streetAddress)) {
            FreelancerProfile.this.streetAddress = streetAddress;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.countryCode,countryCode)) {
            FreelancerProfile.this.countryCode = countryCode;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.city,city)) {
            FreelancerProfile.this.city = city;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.skype,skype)) {
            FreelancerProfile.this.skype = skype;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.phone,phone)) {
            FreelancerProfile.this.phone = phone;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.mobile,mobile)) {
            FreelancerProfile.this.mobile = mobile;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.email,email)) {
            FreelancerProfile.this.email = email;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.firstName,firstName)) {
            FreelancerProfile.this.firstName = firstName;
            dirty = true;
        }

        if(!TextUtils.equals(FreelancerProfile.this.lastName,lastName)) {
            FreelancerProfile.this.lastName = lastName;
            dirty = true;
        }


        // Three outcomes: no Other block gives "", Other with a null value gives "-", and a value
        // such as 12 gives "12".
        String positiveWas = "";
        Other other = fl.getOther();
        if(other != null) {
            if(other.getPositiveWwas() == null) {
                positiveWas = "-";
            } else {
                positiveWas = String.valueOf(other.getPositiveWwas());
            }
        }

        if(!TextUtils.equals(FreelancerProfile.this.positiveWas, positiveWas)) {
            FreelancerProfile.this.positiveWas = positiveWas;
            dirty = true;
        }

        // Defaults describe "no membership", so a freelancer without one resets the type and
        // package to null, the flags to false and the date to empty.
        MembershipType membershipType = null;
        MembershipPackage membershipPackage = null;
        boolean plusPackage = false;
        boolean membershipActive = false;
        boolean cpn = false;
        String expirationDate = "";

        ProzMembership pm = fl.getProzMembership();
        if(pm != null) {
            membershipType = pm.getMembershipType();

            membershipPackage = pm.getMembershipPackage();

            plusPackage = pm.getPlus_package();
            if(pm.getStatus() != null) {
                // Case-sensitive match; any other status, such as "expired", leaves the flag
                // false.
                membershipActive = pm.getStatus().equals("current");
            }

            if(pm.getCertifiedProNetworkStatus() != null) {
                cpn = pm.getCertifiedProNetworkStatus().equals("current");
            }

            // An empty date from the source is treated like a missing one and keeps the default
            // "".
            if(pm.getExpirationDate() != null && !pm.getExpirationDate().isEmpty()) {
                expirationDate = pm.getExpirationDate();
            }



        }

        // Compared by identity with !=, so only a different object or a change to or from null
        // counts as a change.
        if(FreelancerProfile.this.membershipType != membershipType) {
            FreelancerProfile.this.membershipType = membershipType;
            dirty = true;
        }

        if(FreelancerProfile.this.membershipPackage != membershipPackage) {
            FreelancerProfile.this.membershipPackage = membershipPackage;
            dirty = true;
        }

        if(FreelancerProfile.this.plusPackage != plusPackage) {
            FreelancerProfile.this.plusPackage = plusPackage;
            dirty = true;
        }

        if(FreelancerProfile.this.membershipActive != membershipActive) {
            FreelancerProfile.this.membershipActive = membershipActive;
            dirty = true;
        }

        if(FreelancerProfile.this.certifiedProNetwork != cpn) {
            FreelancerProfile.this.certifiedProNetwork = cpn;
            dirty = true;
        }

        if (!TextUtils.equals(FreelancerProfile.this.expirationDate, expirationDate)) {
            FreelancerProfile.this.expirationDate = expirationDate;
            dirty = true;
        }

        return dirty;
    }

    /**
     * Rebuilds the cache from the incoming pairs, links each new record to this profile and saves
     * them all. Rows already stored for this uuid are not touched here; updateLanguagePairs
     * handles differences. getSkills must not return null.
     */
    public void saveLanguagePairs(Freelancer fl) {

        List<LanguagePair> oLanguagePairs = fl.getSkills().getLanguagePairs();
        languagePairs = new ArrayList<>(oLanguagePairs.size());
        for(LanguagePair lp : oLanguagePairs) {
            LanguagePairRecord nLpr = new LanguagePairRecord(lp);
            nLpr.setUser(this);
            languagePairs.add(nLpr);
        }

        DatabaseQueries.saveModels(languagePairs);
    }

    /**
     * Diffs stored pairs and incoming pairs by key. Stored {a, b} against incoming {b, c} gives c
     * to add and a to detach, and b stays as it is. Returns true when anything was added or
     * detached.
     */
    public boolean updateLanguagePairs(Freelancer fl) {

        boolean changed = false;

        //OLD
        List<LanguagePairRecord> oDb = getLanguagePairs2();
        //NEW
        List<LanguagePair> oApi = fl.getSkills().getLanguagePairs();
        // Key to title, used to build a record for each added key; if two incoming pairs share a
        // key, the later title wins.
        Map<String,String> newPairs = new HashMap<>(oApi.size());

        Set<String> oKeys = new HashSet<>(oDb.size());
        Set<String> nKeys = new HashSet<>(oApi.size());

        for(LanguagePairRecord lpr : oDb) {
            oKeys.add(lpr.getPairKey());
        }

        for(LanguagePair lpr : oApi ) {
            newPairs.put(lpr.getValue(),lpr.getTitle());
            nKeys.add(lpr.getValue());
        }

        // Copy taken before nKeys is cut down to the added keys, so the removal step can still see
        // every incoming key.
        Set<String> stayingPairs = new HashSet<>(nKeys);

        //ADDED
        nKeys.removeAll(oKeys);
        if(nKeys.size() > 0) {
            List<LanguagePairRecord> oLanguagePairs = new ArrayList<>(nKeys.size());
            for (String pc : nKeys) {
                LanguagePairRecord lpr = new LanguagePairRecord(pc, newPairs.get(pc));
                lpr.setUser(this);
                // Added to the cache as well as the batch being saved. This uses the list that
                // getLanguagePairs2 assigned above.
                languagePairs.add(lpr);
                oLanguagePairs.add(lpr);
            }
            changed = true;
            DatabaseQueries.saveModels(oLanguagePairs);
        }

        //REMOVED
        oKeys.removeAll(stayingPairs);
        if(oKeys.size() > 0) {
            changed = true;
            // Records being removed are queried again by pair code and uuid. They are then
            // detached from the user with clearUser and saved, not deleted.
            List<LanguagePairRecord> lpsToDel =
                    SQLite.select().from(LanguagePairRecord.class)
                    .where(LanguagePairColumns.pairCode.in(oKeys))
                    .and(LanguagePairColumns.userUuid.eq(uuid))
                    .queryList();

            for(LanguagePairRecord lp : lpsToDel) {
                lp.clearUser();
                lp.save();
            }

            // An explicit iterator is used so that entries can be removed from the cache while
            // looping over it without a ConcurrentModificationException.
            for (Iterator<LanguagePairRecord> iterator = languagePairs.iterator(); iterator.hasNext();) {
                LanguagePairRecord aS = iterator.next();
                if(oKeys.contains(aS.getPairKey())) {
                    iterator.remove();
                }
            }

        }

        return changed;
    }


    /**
     * Each record's position i is stored as its order, so the ordered getter returns them in the
     * same sequence the source gave.
     */
    public void saveSpecificDisciplines(Freelancer fl) {
        List<com.bratedex.model.freelancer.SpecificDiscipline> specDis = fl.getSkills().getSpecificDisciplines();
        specificDisciplines = new ArrayList<>(specDis.size());
        for(int i=0; i<specDis.size(); i++) {
            com.bratedex.model.freelancer.SpecificDiscipline sd = specDis.get(i);
            SpecificDiscipline nsd = new SpecificDiscipline(sd,i);
            nsd.associateUser(this);
            specificDisciplines.add(nsd);
        }

        DatabaseQueries.replaceSpecificDisciplines(specificDisciplines,false);
    }

    /**
     * Order-sensitive: any difference in count, or in id or name at the same position, rebuilds
     * the whole list. [X, Y] against [Y, X] mismatches at index 0 and rebuilds, and the result is
     * true only when a rebuild happened. Null lists on either side are treated as empty.
     */
    public boolean updateSpecificDisciplines(Freelancer fl) {

        //OLD
        List<SpecificDiscipline> oDb = getSpecificDisciplines2();

        if (oDb == null) {
            oDb = new ArrayList<>();
        }
        //NEW
        List<com.bratedex.model.freelancer.SpecificDiscipline> oApi;
        oApi = fl.getSkills().getSpecificDisciplines();

        if (oApi == null) {
            oApi = new ArrayList<>();
        }

        boolean rebuild = false;

        if(oDb.size() != oApi.size()) {
            rebuild = true;
        } else {
            for(int i=0; i < oDb.size(); i++) {
                SpecificDiscipline oSd = oDb.get(i);
                com.bratedex.model.freelancer.SpecificDiscipline nSd = oApi.get(i);
                // Compared with equals on the stored side, so a stored row with a null id or name
                // cannot be compared.
                if(!oSd.getDiscSpecId().equals(nSd.getDiscSpecId()) ||
                        !oSd.getDiscSpecName().equals(nSd.getDiscSpecName())) {
                    rebuild = true;
                    break;
                }
            }
        }

        if(rebuild) {

            // Must come before the clear below: when the cache was filled, oDb is the same list
            // object as specificDisciplines, so clearing first would leave nothing to detach.
            for(SpecificDiscipline sd : oDb) {
                sd.clearUser();
            }
            FreelancerProfile.this.specificDisciplines.clear();

            List<SpecificDiscipline> newSpecs = new ArrayList<>(oApi.size());

            // Same position-as-order numbering as saveSpecificDisciplines, so a rebuilt list
            // reloads in the incoming order.
            for(int i=0; i<oApi.size(); i++) {
                com.bratedex.model.freelancer.SpecificDiscipline sd = oApi.get(i);
                SpecificDiscipline nsd = new SpecificDiscipline(sd,i);
                nsd.associateUser(this);
                FreelancerProfile.this.specificDisciplines.add(nsd);
                newSpecs.add(nsd);
            }

            DatabaseQueries.replaceSpecificDisciplines(newSpecs,false);

        }

        return rebuild;
    }

    /**
     * Links the incoming discipline objects themselves to this profile instead of copying them,
     * then stores them as the new cache.
     */
    public void saveGeneralDisciplines(Freelancer fl) {

        List<GeneralDiscipline> oGeneralDiscips = fl.getSkills().getGeneralDisciplines();
        generalDisciplines = new ArrayList<>(oGeneralDiscips.size());
        for(GeneralDiscipline gd : oGeneralDiscips) {
            gd.associateUser(this);
            generalDisciplines.add(gd);
        }

        DatabaseQueries.replaceGeneralDisciplines(generalDisciplines,false);
    }


    /**
     * Same pattern as saveGeneralDisciplines: the incoming service objects are linked to this
     * profile, cached and passed on for storage.
     */
    public void saveGeneralServices(Freelancer fl) {

        List<GeneralService> oServices = fl.getSkills().getGeneralServices();
        generalServices = new ArrayList<>(oServices.size());
        for(GeneralService gs : oServices) {
            gs.associateUser(this);
            generalServices.add(gs);
        }

        DatabaseQueries.replaceGeneralServices(generalServices,false);
    }

    /**
     * Same add and detach diff as updateLanguagePairs, keyed by the integer value. Stored {1, 2}
     * against incoming {2, 3} adds 3 and detaches 1.
     */
    public boolean updateGeneralDisciplines(Freelancer fl) {
        boolean dirty = false;

        //OLD
        List<GeneralDiscipline> oDb = getGeneralDisciplines2();
        //NEW
        List<GeneralDiscipline> oApi = fl.getSkills().getGeneralDisciplines();
        Map<Integer,String> newPairs = new HashMap<>(oApi.size());

        Set<Integer> oKeys = new HashSet<>(oDb.size());
        Set<Integer> nKeys = new HashSet<>(oApi.size());

        for(GeneralDiscipline lpr : oDb) {
            oKeys.add(lpr.getValue());
        }

        for(GeneralDiscipline lpr : oApi ) {
            newPairs.put(lpr.getValue(),lpr.getTitle());
            nKeys.add(lpr.getValue());
        }

        Set<Integer> stayingPairs = new HashSet<>(nKeys);

        //ADDED
        nKeys.removeAll(oKeys);
        if(nKeys.size() > 0) {
            List<GeneralDiscipline> added = new ArrayList<>(nKeys.size());
            for (Integer pc : nKeys) {
                GeneralDiscipline lpr = new GeneralDiscipline(pc, newPairs.get(pc));
                lpr.associateUser(this);
                generalDisciplines.add(lpr);
                added.add(lpr);
            }
            dirty = true;
            DatabaseQueries.replaceGeneralDisciplines(added,false);
        }

        //REMOVED
        oKeys.removeAll(stayingPairs);
        if(oKeys.size() > 0) {
            dirty = true;
            // Rows to detach are matched on discGenId and this uuid, so another user's rows with
            // the same id are left alone.
            List<GeneralDiscipline> lpsToDel =
                    SQLite.select().from(GeneralDiscipline.class)
                            .where(GeneralDiscipline_Table.discGenId.in(oKeys))
                            .and(GeneralDiscipline_Table.userForeignKeyContainer_uuid.eq(uuid))
                            .queryList();

            for(GeneralDiscipline lp : lpsToDel) {
                lp.clearUser();
                lp.save();
            }

            // Keeps the cache in line with the detached rows, using an iterator so that removal
            // during the loop is allowed.
            for (Iterator<GeneralDiscipline> iterator = generalDisciplines.iterator(); iterator.hasNext();) {
                GeneralDiscipline aS = iterator.next();
                if(oKeys.contains(aS.getValue())) {
                    iterator.remove();
                }
            }

        }

        return dirty;
    }

    /**
     * Same diff as updateGeneralDisciplines, applied to services and keyed by their integer value.
     * Returns true when any service was added or detached.
     */
    public boolean updateGeneralServices(Freelancer fl) {

        boolean dirty = false;

        //OLD
        List<GeneralService> oDb = getGeneralServices2();
        //NEW
        List<GeneralService> oApi = fl.getSkills().getGeneralServices();
        Map<Integer,String> newValues = new HashMap<>(oApi.size());

        Set<Integer> oKeys = new HashSet<>(oDb.size());
        Set<Integer> nKeys = new HashSet<>(oApi.size());

        for(GeneralService lpr : oDb) {
            oKeys.add(lpr.getValue());
        }

        for(GeneralService lpr : oApi ) {
            newValues.put(lpr.getValue(),lpr.getTitle());
            nKeys.add(lpr.getValue());
        }

        Set<Integer> stayingKeys = new HashSet<>(nKeys);

        //ADDED
        nKeys.removeAll(oKeys);
        if(nKeys.size() > 0) {

            List<GeneralService> added = new ArrayList<>(nKeys.size());

            for (Integer pc : nKeys) {
                GeneralService lpr = new GeneralService(pc, newValues.get(pc));
                lpr.associateUser(this);
                generalServices.add(lpr);
                added.add(lpr);
            }
            dirty = true;
            DatabaseQueries.replaceGeneralServices(added,false);
        }

        //REMOVED
        oKeys.removeAll(stayingKeys);
        if(oKeys.size() > 0) {
            dirty = true;

            // Matched on genServiceId together with this uuid; matching rows are detached and
            // saved rather than deleted.
            List<GeneralService> lpsToDel =
                    SQLite.select().from(GeneralService.class)
                            .where(GeneralService_Table.genServiceId.in(oKeys))
                            .and(GeneralService_Table.userForeignKeyContainer_uuid.eq(uuid))
                            .queryList();

            for(GeneralService lp : lpsToDel) {
                lp.clearUser();
                lp.save();
            }

            for (Iterator<GeneralService> iterator = generalServices.iterator(); iterator.hasNext();) {
                GeneralService aS = iterator.next();
                if(oKeys.contains(aS.getValue())) {
                    iterator.remove();
                }
            }

        }

        return dirty;
    }


    /**
     * The software list is read from getOther(), not from getSkills() like the other collections,
     * so Other must be present.
     */
    public void saveSoftwares(Freelancer freelancer) {
        List<com.bratedex.model.Software> softwareList = freelancer.getOther().getSoftwares();
        softwares = new ArrayList<>(softwareList.size());
        for (com.bratedex.model.Software software : softwareList) {
            software.associateUser(this);
            softwares.add(software);
        }

        DatabaseQueries.replaceSoftware(softwares, false);
    }

    /**
     * Same add and detach diff as the other update methods, over the software list from
     * getOther(). Returns true when anything changed.
     */
    public boolean updateSoftwares(Freelancer freelancer) {

        boolean dirty = false;

        // Old
        List<Software> oldSoftwareDb = getSoftwares2();
        // New
        List<com.bratedex.model.Software> softwareApi = freelancer.getOther().getSoftwares();
        Map<Integer, String> newValues = new HashMap<>(softwareApi.size());

        Set<Integer> oldKeys = new HashSet<>(oldSoftwareDb.size());
        Set<Integer> newKeys = new HashSet<>(softwareApi.size());

        for (Software software : oldSoftwareDb) {
            oldKeys.add(software.getValue());
        }

        for (com.bratedex.model.Software software : softwareApi) {
            newValues.put(software.getValue(), software.getTitle());
            newKeys.add(software.getValue());
        }

        Set<Integer> stayingKeys = new HashSet<>(newKeys);

        // Added
        newKeys.removeAll(oldKeys);
        if (newKeys.size() > 0) {
            List<Software> added = new ArrayList<>(newKeys.size());
            for (Integer pc : newKeys) {
                Software software = new Software(pc, newValues.get(pc));
                software.associateUser(this);
                softwares.add(software);
                added.add(software);
            }
            dirty = true;
            DatabaseQueries.replaceSoftware(added, false);
        }

        // Removed
        oldKeys.removeAll(stayingKeys);
        if (oldKeys.size() > 0) {
            dirty = true;

            // Matched on softwareId together with this uuid before the rows are detached and
            // saved.
            List<Software> softwareToDel =
                    SQLite.select().from(Software.class)
                            .where(Software_Table.softwareId.in(oldKeys))
                            .and(Software_Table.userForeignKeyContainer_uuid.eq(uuid))
                            .queryList();

            for (Software software : softwareToDel) {
                software.clearUser();
                software.save();
            }

            // Drops the detached entries from the cache through the iterator so the loop stays
            // valid.
            for (Iterator<Software> iterator = softwares.iterator(); iterator.hasNext();) {
                Software aS = iterator.next();
                if (oldKeys.contains(aS.getValue())) {
                    iterator.remove();
                }
            }

        }

        return dirty;
    }

    /**
     * Copies account type, identity flag and eid from a user Profile onto the Freelancer, so a
     * later updateFrom picks them up; findByInt maps the stored integer to an AccountType.
     */
    public static void applyProfile(Freelancer fl, Profile profile) {
        fl.accountType = AccountType.findByInt(profile.account_type);
        fl.identity_verified = profile.identity_verified;
        fl.eid = profile.ueid;
    }
}
