package com.ibm.wbiservers.common.event;

/** Stand-in for the event log of a component: prints each event. */
public class EventLogger {

	private final String component;

	public EventLogger(String qname, String componentTns, String componentName, int level) {
		this.component = componentName;
	}

	private void log(String operation, String event, Object detail) {
		System.out.println(component + "." + operation + " " + event + ": " + detail);
	}

	public void logEntry(String operation, Object input) {
		log(operation, "entry", input);
	}

	public void logExit(String operation, Object result) {
		log(operation, "exit", result);
	}

	public void logFailure(String operation, Exception failure) {
		log(operation, "failure", failure);
	}

	public void logTargetId(String operation, String targetId) {
		log(operation, "target", targetId);
	}

	public void logSelectionKey(String operation, Object[] selectionKey) {
		log(operation, "selection key", java.util.Arrays.toString(selectionKey));
	}
}
