package com.ibm.bpe.util;

/** Stand-in: the kinds of trace entry. */
public interface TraceLogger {
	int TYPE_DEBUG = 1;
}
