package com.ibm.bpe.api;

/** Stand-in for the process engine's fault of this name. */
public class StandardFaultException extends ProcessException {
	public StandardFaultException(String message) {
		super(message);
	}
}
