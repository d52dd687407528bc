package com.ibm.task.api;

import java.io.Serializable;

/** Stand-in: the identity of a task instance. */
public class TKIID implements Serializable {

	private final int id;

	TKIID(int id) {
		this.id = id;
	}

	public String toString() {
		return "TKI:" + id;
	}
}
