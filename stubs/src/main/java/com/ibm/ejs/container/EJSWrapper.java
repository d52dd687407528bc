package com.ibm.ejs.container;

/** Stand-in: the base of a deployed wrapper, which calls its bean through the container. */
public class EJSWrapper {
	protected EJSContainer container;
}
