/*
 * Looks up the SCA service named "self" through ServiceManager and defines an input operation on
 * data objects.
 */
package processes.checkcustomeraccountstatus;

import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

public class CheckCustomerAccountStatus_379538205Impl {

	private Object getMyService() {
	    return ServiceManager.INSTANCE.locateService("self");
	}

	/**
	 * Ignores its argument and always returns null.
	 */
	public commonj.sdo.DataObject InputCriterion(commonj.sdo.DataObject Input) {
		return null;
	}

}
