package com.ibm.wbiserver.common.exception;

/** Stand-in: a rule group could not select or reach a target. */
public class SelectorException extends RuntimeException {
	public SelectorException(String message) {
		super(message);
	}
}
