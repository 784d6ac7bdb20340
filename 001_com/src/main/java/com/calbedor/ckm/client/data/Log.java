/*
 * Plain holder for one log entry: an int level, a date kept as a string and a message text. The
 * no-arg constructor leaves the level at 0 and both strings null.
 */
package com.calbedor.ckm.client.data;

public class Log 
{
	protected int level = 0;
	protected String date = null;
	protected String message =null;
	
	public Log() 
	{
		
	}
	
	
	public Log(int _iLevel,String _date,String _sMessage) 
	{
		this.level = _iLevel;
		this.date = _date;
		this.message = _sMessage;
	}
	
	public int getLevel() 
	{
		return level;
	}

	public void setLevel(int value) 
	{
		this.level = value;
	}

	public String getDate() 
	{
		return date;
	}

	public void setDate(String value) 
	{
		this.date = value;
	}

	public String getMessage() 
	{
		return message;
	}

	public void setMessage(String value) 
	{
		this.message = value;
	}

}
