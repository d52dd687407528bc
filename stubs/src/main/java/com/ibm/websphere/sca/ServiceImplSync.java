package com.ibm.websphere.sca;

import com.ibm.websphere.sca.scdl.OperationType;

/** Stand-in: a component that answers a request synchronously. */
public interface ServiceImplSync {
	Object invoke(OperationType operationType, Object input);
}
