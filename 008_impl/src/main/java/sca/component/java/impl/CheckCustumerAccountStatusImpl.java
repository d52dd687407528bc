/*
 * Handles the input operation by logging the call, then handing the incoming data object to a
 * credit rating calculation and returning its result unchanged.
 */
package sca.component.java.impl;

import com.selvovik.credit.CreditRating;

import commonj.sdo.DataObject;

public class CheckCustumerAccountStatusImpl {
	
    private Object getMyService() {
        return com.ibm.websphere.sca.ServiceManager.INSTANCE.locateService("self");
    }
    
    
	public DataObject InputCriterion(DataObject input) {
		System.out.println("Check Customer Account Status Invoked");		

		// A fresh CreditRating is created on every call.
		CreditRating creditRating = new CreditRating();

		DataObject orderOut = creditRating.calculateCreditRating(input);
		
		return orderOut;
    }

}
