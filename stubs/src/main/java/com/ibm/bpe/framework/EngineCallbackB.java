package com.ibm.bpe.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's side of a running process instance: its variables and the status of
 * each link that has been evaluated.
 */
public class EngineCallbackB {

	private final Map<String, Object> variables = new HashMap<String, Object>();
	private final Map<String, Boolean> linkStatuses = new HashMap<String, Boolean>();

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	/** False for a link that has not been evaluated. */
	public boolean getLinkStatus(String name) {
		return Boolean.TRUE.equals(linkStatuses.get(name));
	}

	public void setLinkStatus(String name, boolean status) {
		linkStatuses.put(name, status);
	}
}
