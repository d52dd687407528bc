package com.ibm.task.api;

/** Stand-in for the home of the task manager that the host binds in JNDI. */
public class LocalHumanTaskManagerHome {

	private final LocalHumanTaskManager manager;

	public LocalHumanTaskManagerHome(LocalHumanTaskManager manager) {
		this.manager = manager;
	}

	public LocalHumanTaskManager create() {
		return manager;
	}
}
