package com.ibm.task.api;

import java.io.Serializable;

/** Stand-in: a message of a task, as handed to and from its client. */
public class ClientObjectWrapper implements Serializable {

	private final Object object;

	public ClientObjectWrapper(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
}
