/*
 * Lists the membership kinds that ProzMembership stores in its type fields.
 */
package com.bratedex.model.freelancer;

public enum MembershipType {
    individual,
    corporate,
    student,
    professional,
    business,
    community,
    jobs
}
