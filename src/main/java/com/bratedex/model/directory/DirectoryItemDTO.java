/*
 * Pairs one freelancer record with the relevance counts for that directory entry.
 */
package com.bratedex.model.directory;

import com.bratedex.model.freelancer.Freelancer;

public class DirectoryItemDTO {

     public Freelancer freelancer;

     public RelevanceDTO relevance;
 }
