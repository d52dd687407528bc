package com.ibm.wsspi.sca.ejb.module.impl;

import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.wsspi.sca.message.Message;

import java.util.Base64;

/**
 * Stand-in for the session bean of a module's export: passes each message on to the service it
 * names and answers with the result. Bytes are a serialized message, text those bytes in Base64.
 */
public class ServiceSessionBean {

	public Message processMessage(Message message) {
		Service service = (Service) ServiceManager.INSTANCE.locateService(message.getServiceName());
		if (service == null)
			throw new IllegalArgumentException("No service " + message.getServiceName());
		Object answer = service.invoke(message.getOperationName(), message.getBody());
		return new Message(message.getServiceName(), message.getOperationName(), answer);
	}

	public byte[] processMessageBytes(byte[] bytes) {
		return processMessage(Message.fromBytes(bytes)).toBytes();
	}

	public String processMessageString(String text) {
		return Base64.getEncoder().encodeToString(processMessageBytes(Base64.getDecoder().decode(text)));
	}
}
