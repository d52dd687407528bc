package com.ibm.bpe.api;

/** Stand-in: a failure raised while the process engine runs a process. */
public class ProcessException extends Exception {
	public ProcessException(String message) {
		super(message);
	}
}
