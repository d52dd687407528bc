/*
 * Checks that the account check rates the order's customer in place: it must return the very order
 * it was given.
 */
package sca.component.java.impl;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import org.junit.Test;

public class CheckCustumerAccountStatusImplTest {

	@Test
	public void theAccountCheckRatesTheOrdersCustomer() {
		BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
		DataObject order = bo.create("http://Businessitems", "Order");
		DataObject customer = bo.create("http://Businessitems", "CustomerRecord");
		customer.setInt("CustomerNumber", 1004);
		customer.setString("CompanyName", "Small Shop");
		order.setDataObject("Customer", customer);
		assertSame(order, new CheckCustumerAccountStatusImpl().InputCriterion(order));
		// The rating is read from the customer object built here, not from the returned order, so
		// the check must have written it into that object.
		int rating = customer.getInt("Rating");
		assertTrue("rating " + rating, rating >= 501 && rating <= 799);
	}
}
