/*
 * Serializable holder of one customer's data as the DAO reads and writes it: identity and contact
 * fields, credit rating and limit, classification, and a loginfailed flag. Every field is read and
 * written only through its own getter and setter, with no checks, so any value, including null, is
 * stored as given.
 */
package com.selvovik.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/*
 * Title:        CustomerDTO
 * 
 * Description:  Customer business object 
 * 
 */
public class CustomerDTO implements Serializable 
{
	/**
	 * A primitive int with no initializer, so a new object has customer number 0, and likewise
	 * rating 0, until set.
	 */
	private int customerNumber;
	private String companyName = null;
	private String contactFirstName = null;
	private String contactLastName = null;
	private String streetAddress = null;
	private String city = null;
	private String country = null;
	private String postalcode = null;
	private int rating;
	private String classification = null;
	/**
	 * BigDecimal keeps the limit's decimal scale; SelvoVikDAOTest compares it with new
	 * BigDecimal("10000.00"), which equals only a value of the same scale.
	 */
	private BigDecimal creditLimit = null;
	private String email = null;
	/**
	 * Starts false; SelvoVikDAOTest expects it to be true after a login with a wrong pin or an
	 * unknown customer number.
	 */
	private boolean loginfailed = false;
	
	public int getCustomerNumber() 
	{
		return customerNumber;
	}

	public void setCustomerNumber(int customerNumber) 
	{
		this.customerNumber = customerNumber;
	}

	public String getCompanyName() 
	{
		return companyName;
	}

	public void setCompanyName(String companyName) 
	{
		this.companyName = companyName;
	}

	public String getContactFirstName() 
	{
		return contactFirstName;
	}

	public void setContactFirstName(String contactFirstName) 
	{
		this.contactFirstName = contactFirstName;
	}

	public String getContactLastName() 
	{
		return contactLastName;
	}

	public void setContactLastName(String contactLastName) 
	{
		this.contactLastName = contactLastName;
	}

	public String getStreetAddress() 
	{
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) 
	{
		this.streetAddress = streetAddress;
	}

	public String getCity() 
	{
		return city;
	}

	public void setCity(String city) 
	{
		this.city = city;
	}

	public String getCountry() 
	{
		return country;
	}

	public void setCountry(String country) 
	{
		this.country = country;
	}

	public String getPostalcode() 
	{
		return postalcode;
	}

	public void setPostalcode(String postalcode) 
	{
		this.postalcode = postalcode;
	}

	public int getRating() 
	{
		return rating;
	}

	public void setRating(int rating) 
	{
		this.rating = rating;
	}

	public String getClassification() 
	{
		return classification;
	}

	public void setClassification(String classification) 
	{
		this.classification = classification;
	}

	public BigDecimal getCreditLimit() 
	{
		return creditLimit;
	}

	public void setCreditLimit(BigDecimal creditLimit) 
	{
		this.creditLimit = creditLimit;
	}

	public String getEmail() 
	{
		return email;
	}

	public void setEmail(String email) 
	{
		this.email = email;
	}

	public boolean isLoginfailed() 
	{
		return loginfailed;
	}

	public void setLoginfailed(boolean loginfailed) 
	{
		this.loginfailed = loginfailed;
	}
}
