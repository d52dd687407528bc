package com.ibm.task.api;

import commonj.sdo.Type;

import java.util.List;

/** Stand-in: a human task instance, its messages and its state. */
public class Task {

	public static final int STATE_READY = 2;
	public static final int STATE_CLAIMED = 8;
	public static final int STATE_FINISHED = 5;
	public static final int STATE_FAILED = 6;

	final TKIID id;
	final String name;
	final Object input;
	final Type outputType;
	final List<String> faultNames;
	int state = STATE_READY;
	Object output;
	String faultName;

	Task(TKIID id, String name, Object input, Type outputType, List<String> faultNames) {
		this.id = id;
		this.name = name;
		this.input = input;
		this.outputType = outputType;
		this.faultNames = faultNames;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}

	/** The output message of a finished task. */
	public Object getOutput() {
		return output;
	}

	/** The fault a failed task ended with. */
	public String getFaultName() {
		return faultName;
	}
}
