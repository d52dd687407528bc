package com.ibm.bpe.api;

/** Stand-in for the process engine's fault of this name. */
public class RuntimeFaultException extends ProcessException {
	public RuntimeFaultException(String message) {
		super(message);
	}
}
