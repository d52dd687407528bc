package com.ibm.websphere.sca;

import com.ibm.websphere.sca.scdl.OperationType;

/** Stand-in: a component that answers a request through a callback. */
public interface ServiceImplAsync {
	void invokeAsync(OperationType operationType, Object input, ServiceCallback callback, Ticket ticket);
}
