package com.ibm.websphere.sca;

/** Stand-in: a business failure of a service, carried back to its caller. */
public class ServiceBusinessException extends RuntimeException {
	public ServiceBusinessException(Throwable cause) {
		super(cause);
	}
}
