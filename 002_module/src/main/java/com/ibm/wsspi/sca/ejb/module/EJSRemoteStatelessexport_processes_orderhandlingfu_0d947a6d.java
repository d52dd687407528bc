/*
 * Remote business wrapper that forwards processMessageBytes, processMessage and
 * processMessageString to a ServiceSessionBean obtained from the inherited container. Each call
 * borrows an EJSDeployedSupport, calls preInvoke with a fixed method index (0, 1 and 2
 * respectively) to get the bean, delegates its single argument, and finishes with postInvoke under
 * the same index before returning the support object. None of these methods declares a checked
 * application exception, so any Throwable other than RemoteException is recorded as unchecked and
 * rethrown wrapped in a RemoteException.
 */
package com.ibm.wsspi.sca.ejb.module;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.wsspi.sca.ejb.module.impl.ServiceSessionBean;
import com.ibm.wsspi.sca.message.Message;

import java.rmi.RemoteException;

public class EJSRemoteStatelessexport_processes_orderhandlingfu_0d947a6d
	extends EJSWrapper
	implements ServiceRemote
{
	public EJSRemoteStatelessexport_processes_orderhandlingfu_0d947a6d()
		throws java.rmi.RemoteException
	{
	}

	public byte[] processMessageBytes(byte[] bytes)
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		byte[] result = null;
		try
		{
			// The byte array is handed to JACC only when the container asks for arguments; it is
			// the same reference later passed to the bean.
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[1];
				callArgs[0] = bytes;
			}
			// Index 0 selects processMessageBytes; the container returns the bean instance to
			// call, cast to ServiceSessionBean.
			ServiceSessionBean beanRef = (ServiceSessionBean) container.preInvoke(this, 0, s, callArgs);

			result = beanRef.processMessageBytes(bytes);

		} catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		} catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new RemoteException("bean method raised unchecked exception", ex);
		} finally
		{
			// The nested finally makes putEJSDeployedSupport run even if postInvoke throws.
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

	public Message processMessage(Message message)
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		Message result = null;
		try
		{
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[1];
				callArgs[0] = message;
			}
			// Index 1 selects processMessage, matching the postInvoke call below.
			ServiceSessionBean beanRef = (ServiceSessionBean) container.preInvoke(this, 1, s, callArgs);

			result = beanRef.processMessage(message);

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

	public java.lang.String processMessageString(java.lang.String text)
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = container.getEJSDeployedSupport(this);
		Object[] callArgs = null;

		java.lang.String result = null;
		try
		{
			if(container.doesJaccNeedsEJBArguments(this)) {
				callArgs = new Object[1];
				callArgs[0] = text;
			}
			// Index 2 selects processMessageString, matching the postInvoke call below.
			ServiceSessionBean beanRef = (ServiceSessionBean) container.preInvoke(this, 2, s, callArgs);

			result = beanRef.processMessageString(text);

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
}
