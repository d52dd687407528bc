/*
 * Holds one order's number, status, customer, items and approval flag, and derives its total price
 * from the items the first time the total is requested.
 */
package com.selvovik.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/*
 * Title:        OrderDTO
 * 
 * Description:  Order business object 
 * 
 */
public class OrderDTO implements Serializable 
{
	private int orderNumber; 
	private BigDecimal totalPrice = null;
	private String orderStatus = null;
	private boolean automaticApproval = false;
	private CustomerDTO customer = null;
	private OrderItemDTO[] items = null;
	
	public boolean isAutomaticApproval() 
	{
		return automaticApproval;
	}

	public void setAutomaticApproval(boolean automaticApproval) 
	{
		this.automaticApproval = automaticApproval;
	}
	
	public CustomerDTO getCustomer() 
	{
		return customer;
	}

	public void setCustomer(CustomerDTO customer) 
	{
		this.customer = customer;
	}

	public OrderItemDTO[] getItems() 
	{
		return items;
	}

	public void setItems(OrderItemDTO[] items) 
	{
		this.items = items;
	}

	public int getOrderNumber() 
	{
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) 
	{
		this.orderNumber = orderNumber;
	}

	public String getOrderStatus() 
	{
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) 
	{
		this.orderStatus = orderStatus;
	}

	// computed from items 
	public BigDecimal getTotalPrice() 
	{
		// The sum is cached: once computed, later changes to items leave it unchanged, and a call
		// made while items is null caches zero.
		if(totalPrice == null)
		{
			totalPrice = new BigDecimal(0.0);

			if(items == null)
				return totalPrice;
			
			// Each item adds price times quantity; for example, prices 2.50 and 1.00 with
			// quantities 3 and 4 give 7.50 plus 4.00, which is 11.50.
			for(int i = 0; i < items.length; i++)
				totalPrice = totalPrice.add
					(items[i].getPrice().multiply(new BigDecimal((double) items[i].getQuantity())));
		}

		return totalPrice;
	}
}
