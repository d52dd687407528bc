/*
 * Checks that calculateCreditRating returns the same order object and writes the credit service's
 * rating onto that order's customer. The call is repeated 50 times, and every rating must lie
 * between 501 and 799.
 */
package com.selvovik.credit;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import org.junit.Test;

public class CreditRatingTest {

	@Test
	public void theCreditServiceRatingLandsOnTheOrdersCustomer() {
		BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
		DataObject order = bo.create("http://Businessitems", "Order");
		DataObject customer = bo.create("http://Businessitems", "CustomerRecord");
		customer.setInt("CustomerNumber", 1001);
		customer.setString("CompanyName", "Clips Corner");
		order.setDataObject("Customer", customer);
		for (int i = 0; i < 50; i++) {
			assertSame(order, new CreditRating().calculateCreditRating(order));
			int rating = customer.getInt("Rating");
			assertTrue("rating " + rating, rating >= 501 && rating <= 799);
		}
	}
}
