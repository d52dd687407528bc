/*
 * Serializable line of an order holding product number and name, unit price and quantity, each
 * kept as given by a plain getter and setter.
 */
package com.selvovik.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/*
 * Title:        OrderItemDTO
 * 
 * Description:  Order item business object 
 * 
 */
public class OrderItemDTO implements Serializable 
{
	private String productNumber = null;
	private String productName = null;
	/**
	 * BigDecimal keeps the price's exact decimal digits; quantity is a primitive int that starts
	 * at 0.
	 */
	private BigDecimal price = null;
	private int quantity;
	
	public String getProductNumber() 
	{
		return productNumber;
	}

	public void setProductNumber(String productNumber) 
	{
		this.productNumber = productNumber;
	}

	public String getProductName() 
	{
		return productName;
	}

	public void setProductName(String productName) 
	{
		this.productName = productName;
	}

	public BigDecimal getPrice() 
	{
		return price;
	}

	public void setPrice(BigDecimal price) 
	{
		this.price = price;
	}

	public int getQuantity() 
	{
		return quantity;
	}

	public void setQuantity(int quantity) 
	{
		this.quantity = quantity;
	}
}
