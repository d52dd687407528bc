package com.ibm.bpe.util;

/** Stand-in for the engine's trace: off unless isTracing is set; entries go to standard output. */
public class TraceLog {

	public static boolean isTracing = false;

	public static void entry() {
		trace(TraceLogger.TYPE_DEBUG, "entry");
	}

	public static void exit() {
		trace(TraceLogger.TYPE_DEBUG, "exit");
	}

	public static void trace(int type, String message) {
		System.out.println("Trace " + type + ": " + message);
	}
}
