/*
 * Delegating action whose target is a new FtpProfile on every call.
 */
package com.mitetec;

public final class ModelFactory extends DelegatingAction
{
	public final AbstractConnectionAction getTarget()
	{
		return new FtpProfile();
	}
}
