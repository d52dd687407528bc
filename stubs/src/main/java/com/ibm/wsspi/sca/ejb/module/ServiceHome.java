package com.ibm.wsspi.sca.ejb.module;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** Stand-in: the remote home of a module's export. */
public interface ServiceHome extends EJBHome {
	ServiceRemote create() throws RemoteException, CreateException;
}
