/*
 * A checked exception type with an optional detail message.
 */
package com.lanbevo.khoms.activation;

public class ActivationException2 extends Exception
{

	public ActivationException2()
	{
	}

	public ActivationException2(String message)
	{
		super(message);
	}
}
