package com.ibm.bpe.util;

/** Stand-in: reports a broken assumption of the process code and goes on. */
public class Assert {
	public static void assertion(boolean condition, String message) {
		if (!condition)
			System.out.println("Assertion failed: " + message);
	}
}
