package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Stand-in for the base of a deployed stateless session home: the home calls other than create,
 * for the home wrapper it was deployed with.
 */
public abstract class EJSHome {

	protected EJSContainer container;
	EJSWrapper wrapper;

	public EJBMetaData getEJBMetaData() throws RemoteException {
		final EJBHome home = (EJBHome) wrapper;
		return new EJBMetaData() {
			public EJBHome getEJBHome() {
				return home;
			}

			// Gives the wrapper's own class, whereas the EJBMetaData contract is to return the
			// home interface's class.
			public Class getHomeInterfaceClass() {
				return home.getClass();
			}

			public Class getRemoteInterfaceClass() {
				try {
					return home.getClass().getMethod("create").getReturnType();
				} catch (NoSuchMethodException e) {
					throw new IllegalStateException(e);
				}
			}

			public Class getPrimaryKeyClass() {
				throw new IllegalStateException("A session bean has no primary key");
			}

			public boolean isSession() {
				return true;
			}

			public boolean isStatelessSession() {
				return true;
			}
		};
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		final EJBHome home = (EJBHome) wrapper;
		return () -> home;
	}

	public void remove(Object primaryKey) throws RemoteException, RemoveException {
		throw new RemoveException("A session bean has no primary key: " + primaryKey);
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		handle.getEJBObject().remove();
	}
}
