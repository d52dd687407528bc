package com.ibm.wbiserver.common.exception;

/** Stand-in for the selector failure of this name. */
public class NoSelectionTargetException extends SelectorException {
	public NoSelectionTargetException(String message) {
		super(message);
	}
}
