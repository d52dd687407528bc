package com.ibm.bpe.framework;

/** Stand-in: gives the source lines of a snippet to the debugger. */
public interface SnippetCodeProvider {
	byte[][] getSnippetCode();
}
