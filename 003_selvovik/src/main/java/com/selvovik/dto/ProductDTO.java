/*
 * Serializable catalog entry with product number, name, price and description, each stored as
 * given through its getter and setter with no checks.
 */
package com.selvovik.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/*
 * Title:        ProductDTO
 * 
 * Description:  Product business object 
 * 
 */
public class ProductDTO implements Serializable 
{
	private String productNumber = null;
	private String productName = null;
	/**
	 * The price is a BigDecimal, so a value such as 12.95 compares equal only to a BigDecimal of
	 * the same scale.
	 */
	private BigDecimal price = null;
	private String description = null;
	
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

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}
}
