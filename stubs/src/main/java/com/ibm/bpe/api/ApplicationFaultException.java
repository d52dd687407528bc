package com.ibm.bpe.api;

/** Stand-in for the process engine's fault of this name. */
public class ApplicationFaultException extends ProcessException {
	public ApplicationFaultException(String message) {
		super(message);
	}
}
