/*
 * Holds typed DBFlow column references for the FreelancerProfile model, one static final field per
 * column, 32 in all. getAllProperties returns all of them as an array. getPropertyByName maps a
 * column name back to its field. The propertyConverter field sends name lookups from a content
 * provider through getPropertyByName, so both kinds of caller share one table of names. Every
 * field is built once when the class loads, so all callers receive the same instances.
 */
package com.bratedex.util.db.model;

import com.bratedex.model.freelancer.AccountType;
import com.bratedex.model.freelancer.MembershipPackage;
import com.bratedex.model.freelancer.MembershipType;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FreelancerProfileProperties {

    /**
     * Passes name lookups from a DBFlow BaseContentProvider to getPropertyByName. A provider
     * resolving a column of this model therefore gets the same instance as a direct caller, and
     * gets the same IllegalArgumentException for an unknown name.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getPropertyByName(name);
        }
    };

    /**
     * Each field pairs the FreelancerProfile class with the bare column name. That string is what
     * getPropertyByName's cases match after quoting, so renaming a column means changing both the
     * string here and its case label below.
     */
    public static final Property<String> uuid = new Property<String>(FreelancerProfile.class, "uuid");

    public static final Property<String> siteName = new Property<String>(FreelancerProfile.class, "siteName");

    public static final Property<String> firstName = new Property<String>(FreelancerProfile.class, "firstName");

    public static final Property<String> lastName = new Property<String>(FreelancerProfile.class, "lastName");

    public static final Property<String> address = new Property<String>(FreelancerProfile.class, "address");

    public static final Property<String> profileUrl = new Property<String>(FreelancerProfile.class, "profileUrl");

    public static final Property<String> imageUrl = new Property<String>(FreelancerProfile.class, "imageUrl");

    public static final Property<String> tagline = new Property<String>(FreelancerProfile.class, "tagline");

    /**
     * The two IntProperty fields and the single LongProperty eid are the only numeric-typed
     * references. Every other field is a generic Property over String, Boolean or a type from
     * com.bratedex.model.freelancer.
     */
    public static final IntProperty kudoPoints = new IntProperty(FreelancerProfile.class, "kudoPoints");

    public static final IntProperty kudoPointsPro = new IntProperty(FreelancerProfile.class, "kudoPointsPro");

    public static final Property<Boolean> isPro = new Property<Boolean>(FreelancerProfile.class, "isPro");

    public static final Property<Boolean> isCertified = new Property<Boolean>(FreelancerProfile.class, "isCertified");

    public static final Property<String> nativeLang = new Property<String>(FreelancerProfile.class, "nativeLang");

    public static final Property<String> lngPairLvl = new Property<String>(FreelancerProfile.class, "lngPairLvl");

    public static final Property<String> discLvl = new Property<String>(FreelancerProfile.class, "discLvl");

    public static final Property<String> membershipExpires = new Property<String>(FreelancerProfile.class, "membershipExpires");

    public static final Property<String> country = new Property<String>(FreelancerProfile.class, "country");

    public static final Property<String> city = new Property<String>(FreelancerProfile.class, "city");

    public static final Property<String> wwa = new Property<String>(FreelancerProfile.class, "wwa");

    public static final Property<Boolean> availability = new Property<Boolean>(FreelancerProfile.class, "availability");

    /**
     * accountType, membershipType and membershipPackage are typed with model classes rather than
     * String, so query conditions built from them take values of those types.
     */
    public static final Property<AccountType> accountType = new Property<AccountType>(FreelancerProfile.class, "accountType");

    public static final Property<MembershipType> membershipType = new Property<MembershipType>(FreelancerProfile.class, "membershipType");

    public static final Property<MembershipPackage> membershipPackage = new Property<MembershipPackage>(FreelancerProfile.class, "membershipPackage");

    public static final Property<String> skype = new Property<String>(FreelancerProfile.class, "skype");

    public static final Property<String> phone = new Property<String>(FreelancerProfile.class, "phone");

    public static final Property<String> mobile = new Property<String>(FreelancerProfile.class, "mobile");

    public static final Property<String> email = new Property<String>(FreelancerProfile.class, "email");

    public static final Property<String> postalCode = new Property<String>(FreelancerProfile.class, "postalCode");

    public static final Property<String> region = new Property<String>(FreelancerProfile.class, "region");

    public static final Property<Boolean> plusPackage = new Property<Boolean>(FreelancerProfile.class, "plusPackage");

    public static final Property<Boolean> isIdVerified = new Property<Boolean>(FreelancerProfile.class, "isIdVerified");

    public static final LongProperty eid = new LongProperty(FreelancerProfile.class, "eid");

    /**
     * Builds a new array on each call, so one caller may reorder or overwrite its copy without
     * affecting others. Order follows the declarations above, uuid first and eid last. A field
     * added above must also be added here and in getPropertyByName, because nothing links the
     * three.
     */
    public static final IProperty[] getAllProperties() {
        return new IProperty[]{
                uuid,
                siteName,
                firstName,
                lastName,
                address,
                profileUrl,
                imageUrl,
                tagline,
                kudoPoints,
                kudoPointsPro,
                isPro,
                isCertified,
                nativeLang,
                lngPairLvl,
                discLvl,
                membershipExpires,
                country,
                city,
                wwa,
                availability,
                accountType,
                membershipType,
                membershipPackage,
                skype,
                phone,
                mobile,
                email,
                postalCode,
                region,
                plusPackage,
                isIdVerified,
                eid
        };
    }

    /**
     * Resolves a column name to its field with a string switch after quoting. Matching is exact
     * and case-sensitive: "firstName" and "`firstName`" both return firstName, while "firstname"
     * falls to the default and throws.
     */
    public static BaseProperty getPropertyByName(String name) {
        // quoteIfNeeded wraps the name in backticks unless it already has them, which is why every
        // case label carries backticks. Without this step a bare name would never match.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`uuid`":
                return uuid;
            case "`siteName`":
                return siteName;
            case "`firstName`":
                return firstName;
            case "`lastName`":
                return lastName;
            case "`address`":
                return address;
            case "`profileUrl`":
                return profileUrl;
            case "`imageUrl`":
                return imageUrl;
            case "`tagline`":
                return tagline;
            case "`kudoPoints`":
                return kudoPoints;
            case "`kudoPointsPro`":
                return kudoPointsPro;
            case "`isPro`":
                return isPro;
            case "`isCertified`":
                return isCertified;
            case "`nativeLang`":
                return nativeLang;
            case "`lngPairLvl`":
                return lngPairLvl;
            case "`discLvl`":
                return discLvl;
            case "`membershipExpires`":
                return membershipExpires;
            case "`country`":
                return country;
            case "`city`":
                return city;
            case "`wwa`":
                return wwa;
            case "`availability`":
                return availability;
            case "`accountType`":
                return accountType;
            case "`membershipType`":
                return membershipType;
            case "`membershipPackage`":
                return membershipPackage;
            case "`skype`":
                return skype;
            case "`phone`":
                return phone;
            case "`mobile`":
                return mobile;
            case "`email`":
                return email;
            case "`postalCode`":
                return postalCode;
            case "`region`":
                return region;
            case "`plusPackage`":
                return plusPackage;
            case "`isIdVerified`":
                return isIdVerified;
            case "`eid`":
                return eid;
            default:
                // Any name not listed here, including a column of another table, ends up at this
                // throw rather than returning null, so callers need not null-check the result.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
