package com.ibm.ejs.container;

/** Stand-in: the container's record of one call on a bean, with the exception it raised. */
public class EJSDeployedSupport {

	Throwable exception;
	boolean checked;

	public void setCheckedException(Exception exception) {
		this.exception = exception;
		this.checked = true;
	}

	public void setUncheckedException(Throwable exception) {
		this.exception = exception;
		this.checked = false;
	}
}
