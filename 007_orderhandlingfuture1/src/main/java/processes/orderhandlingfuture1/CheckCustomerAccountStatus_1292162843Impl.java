/*
 * Answers the account-status check by passing the input data object to a new CreditRating and
 * returning the object its calculation produces, printing a line on each call.
 */
package processes.orderhandlingfuture1;

import com.selvovik.credit.CreditRating;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

public class CheckCustomerAccountStatus_1292162843Impl {
	/**
	 * Looks up the service named "self" through the SCA ServiceManager singleton.
	 */
	private Object getMyService() {
		return ServiceManager.INSTANCE.locateService("self");
	}
	public DataObject InputCriterion(DataObject  Input){				
		System.out.println("Check Customer Account Status Invoked");
		CreditRating creditRating = new CreditRating();
		DataObject orderOut = creditRating.calculateCreditRating(Input);
		return orderOut;
	}

}
