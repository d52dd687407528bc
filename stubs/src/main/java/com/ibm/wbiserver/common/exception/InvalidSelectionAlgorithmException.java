package com.ibm.wbiserver.common.exception;

/** Stand-in for the selector failure of this name. */
public class InvalidSelectionAlgorithmException extends SelectorException {
	public InvalidSelectionAlgorithmException(String message) {
		super(message);
	}
}
