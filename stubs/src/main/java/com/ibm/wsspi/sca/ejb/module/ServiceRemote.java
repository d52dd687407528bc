package com.ibm.wsspi.sca.ejb.module;

import com.ibm.wsspi.sca.message.Message;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** Stand-in: the remote interface of a module's export, a message in and the answer out. */
public interface ServiceRemote extends Remote {
	Message processMessage(Message message) throws RemoteException;

	byte[] processMessageBytes(byte[] bytes) throws RemoteException;

	String processMessageString(String text) throws RemoteException;
}
