/*
 * DBFlow model for a language pair row: a code, a display name and an optional link to a
 * FreelancerProfile. LanguagePairAdapter stores that link as the profile's uuid and reads it back
 * into a container. As a TitledValue it offers the code as its value and the name as its title.
 */
package com.bratedex.util.db.model;

import com.bratedex.model.freelancer.LanguagePair;
import com.bratedex.ui.common.TitledValue;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class LanguagePairRecord extends BaseModel implements TitledValue{
	
	private String pairCode;
	
	private String pairName;
	
    /**
     * Package-private so LanguagePairAdapter can read and set it directly; when null, the user
     * uuid column is stored as NULL.
     */
    ForeignKeyContainer<FreelancerProfile> userContainer;
	
	@Override
	public Object getValue(){
    	return getPairKey();
    }
    
    public void setUser(FreelancerProfile user){
    	// Converts the profile into a foreign key container through FlowManager's container
    	// adapter for FreelancerProfile.
    	userContainer = FlowManager.getContainerAdapter(FreelancerProfile.class).toForeignKeyContainer(user);
    }
    
    public void clearUser() {
	    userContainer = null;
    } 
    
    public String getPairCode() {
		return pairCode;
	}

	public void setPairCode(String pairCode) {
		this.pairCode = pairCode;
	}

	public String getPairName() {
		return pairName;
	}

	public void setPairName(String pairName) {
		this.pairName = pairName;
	}

    public LanguagePairRecord() {
    	
    }
    
	/**
	 * Copies only the code and name; the user link stays unset.
	 */
	public LanguagePairRecord(LanguagePair pair) {
		this.pairCode = pair.getPairCode();
		this.pairName = pair.getPairName();
	}

	public LanguagePairRecord(String pairCode, String pairName) {
		this.pairCode = pairCode;
		this.pairName = pairName;
	}

	@Override
    public String getTitle(){
    	return pairName;
    }
    
    public String getPairKey() {
    	return pairCode;
    }
}
