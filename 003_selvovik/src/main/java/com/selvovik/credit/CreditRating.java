package com.selvovik.credit;

import com.evnora.bean.CreditService;

import commonj.sdo.DataObject;

/*
 * Title:       CreditRating 
 *              
 * Description: Rates the customer of an order through the credit service   
 *              
 */
public class CreditRating 
{
	/*
	 * calculateCreditRating
	 * 
	 */
	public DataObject calculateCreditRating(DataObject order) 
	{
		// The order is changed in place: the rating is set on its Customer, and the same order
		// object is returned rather than a copy.
		DataObject customer = order.getDataObject("Customer");
		CreditService creditService = new CreditService();
		int rating = creditService.checkCredit(customer.getInt("CustomerNumber"), 
				customer.getString("CompanyName"));
		customer.setInt("Rating", rating);
		return order;
	}
}
