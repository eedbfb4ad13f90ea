/*
 * Lists the two credential states, reported and verified.
 */
package com.bratedex.model.directory;

public enum CredentialStatus {

    reported, verified
}
