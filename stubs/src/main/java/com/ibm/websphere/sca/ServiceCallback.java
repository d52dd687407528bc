package com.ibm.websphere.sca;

/** Stand-in: receives the answer, or the failure, of an asynchronous request. */
public interface ServiceCallback {
	void onInvokeResponse(Ticket ticket, Object response, Exception exception);
}
