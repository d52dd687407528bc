package com.ibm.websphere.sca;

import com.ibm.websphere.sca.scdl.Reference;

/**
 * Stand-in for a service reference: hands each request to the component wired behind it.
 */
public class Service {

	private final Reference reference;
	private final Object target;
	private final ServiceCallback callback;

	/** The target implements ServiceImplSync, ServiceImplAsync or both; the callback may be null. */
	public Service(Reference reference, Object target, ServiceCallback callback) {
		this.reference = reference;
		this.target = target;
		this.callback = callback;
	}

	public Reference getReference() {
		return reference;
	}

	public Object invoke(String operationName, Object input) {
		return ((ServiceImplSync) target).invoke(reference.getOperationType(operationName), input);
	}

	/** Hands the request on; the answer, if any, goes to the wired callback. */
	public Ticket invokeAsync(String operationName, Object input) {
		Ticket ticket = new Ticket();
		((ServiceImplAsync) target).invokeAsync(reference.getOperationType(operationName), input, callback, ticket);
		return ticket;
	}
}
