/*
 * Lists the package tiers a ProzMembership can carry in membership_package.
 */
package com.bratedex.model.freelancer;

public enum MembershipPackage {
    standard,
    plus,
    enterprise
}
