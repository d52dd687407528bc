/*
 * Remote home wrapper that forwards create, getEJBMetaData, getHomeHandle and both remove forms to
 * the home bean obtained from the inherited container. Every method follows the same sequence:
 * borrow an EJSDeployedSupport, call preInvoke with that method's fixed index to get the bean,
 * delegate to it, then call postInvoke with the same index and hand the support object back. The
 * index ties each call to one method entry in the container, so preInvoke and postInvoke inside a
 * method must use the same value.
 */
package com.ibm.wsspi.sca.ejb.module;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d
	extends EJSWrapper
	implements ServiceHome
{
	public EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d()
		throws java.rmi.RemoteException
	{
	}

	public com.ibm.wsspi.sca.ejb.module.ServiceRemote create()
		throws java.rmi.RemoteException, javax.ejb.CreateException
	{
		// The support object carries per-call state from preInvoke through postInvoke and is
		// returned to the container in the innermost finally.
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		com.ibm.wsspi.sca.ejb.module.ServiceRemote result = null;
		try
		{
			// Arguments are packed only when the container reports that JACC authorization needs
			// them; otherwise null is passed, and for this no-argument method the array is empty.
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[0];
			}
			// Index 0 identifies create, and postInvoke below repeats it; the returned object is
			// cast to the generated home bean type.
			EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d beanRef = (EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d) container.preInvoke(this, 0, s, callArgs);

			result = beanRef.create();

		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (javax.ejb.CreateException ex)
		{
			// CreateException is recorded as checked and rethrown unchanged, so the caller sees
			// the application exception rather than a RemoteException.
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex)
		{
			// Any other Throwable is recorded as unchecked before postInvoke runs, then wrapped in
			// a RemoteException that keeps the original as its cause.
			s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally
		{
			// postInvoke runs on success and failure alike; the nested finally returns the support
			// object even if postInvoke itself throws.
			try
			{
				container.postInvoke(this, 0, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public javax.ejb.EJBMetaData getEJBMetaData()
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		javax.ejb.EJBMetaData result = null;
		try
		{
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[0];
			}
			// Index 1 identifies getEJBMetaData.
			EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d beanRef = (EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d) container.preInvoke(this, 1, s, callArgs);

			result = beanRef.getEJBMetaData();

		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally
		{
			try
			{
				container.postInvoke(this, 1, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public javax.ejb.HomeHandle getHomeHandle()
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		javax.ejb.HomeHandle result = null;
		try
		{
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[0];
			}
			// Index 2 identifies getHomeHandle.
			EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d beanRef = (EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d) container.preInvoke(this, 2, s, callArgs);

			result = beanRef.getHomeHandle();

		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally
		{
			try
			{
				container.postInvoke(this, 2, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}
		return result;
	}

	public void remove(java.lang.Object primaryKey)
		throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		try
		{
			// For remove by primary key, JACC receives a one-element array holding the key, and
			// index 3 is used for both preInvoke and postInvoke.
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[1];
				callArgs[0] = primaryKey;
			}
			EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d beanRef = (EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d) container.preInvoke(this, 3, s, callArgs);

			beanRef.remove(primaryKey);

		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (javax.ejb.RemoveException ex)
		{
			// RemoveException takes the same checked path as CreateException in create.
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally
		{
			try
			{
				container.postInvoke(this, 3, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}
	}

	public void remove(javax.ejb.Handle handle)
		throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		try
		{
			// The Handle overload packs the handle the same way but uses index 4, so the container
			// can tell the two remove forms apart.
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[1];
				callArgs[0] = handle;
			}
			EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d beanRef = (EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d) container.preInvoke(this, 4, s, callArgs);

			beanRef.remove(handle);

		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (javax.ejb.RemoveException ex)
		{
			s.setCheckedException(ex);
			throw ex;
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally
		{
			try
			{
				container.postInvoke(this, 4, s);
			} finally
			{
				container.putEJSDeployedSupport(s);
			}
		}
	}
}
