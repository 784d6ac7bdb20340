/*
 * Holds one server connection's host, port, user and password as strings, plus a save-password
 * flag. clone copies all five fields into a new instance. setDefault returns the fields to the
 * state of a fresh no-arg instance: strings null and flag true.
 */
package com.calbedor.ckm.client.data;

public class ServerConInfo 
{
	private String host;
	private String port;
	private String user;
	private String password;	
	/**
	 * Starts true, and the four-argument constructor leaves it that way; only the five-argument
	 * constructor or the setter can clear it.
	 */
	private boolean savePassword = true;
	
	public ServerConInfo() 
	{
		
	}
	
	public ServerConInfo(
			String host,
			String port,
			String user,
			String password) 
	{
		super();
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}
	
	public ServerConInfo(
			String host,
			String port,
			String user,
			String password,
			boolean _bSavePassword) 
	{
		super();
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.savePassword = _bSavePassword;
	}

	public void setHost(String value) 
	{
		this.host = value;
	}
	public String getHost() 
	{
		return this.host;
	}
	public void setPort(String value) 
	{
		this.port = value;
	}
	public String getPort() 
	{
		return this.port;
	}
	public void setUser(String value) 
	{
		this.user = value;
	}
	public String getUser() 
	{
		return this.user;
	}
	public void setPassword(String value) 
	{
		this.password = value;
	}
	public String getPassword() 
	{
		return this.password;
	}
	public boolean isSavePassword() 
	{
		return savePassword;
	}

	public void setSavePassword(boolean bool) 
	{
		this.savePassword = bool;
	}
	
	public ServerConInfo clone()
	{
		ServerConInfo _clone = new ServerConInfo();
		
		_clone.setHost(this.host);
		_clone.setPort(this.port);
		_clone.setUser(this.user);
		_clone.setPassword(this.password);
		_clone.setSavePassword(this.savePassword);
		
		return _clone;
	}
	
	public void setDefault()
	{
		host = null;
		port = null;
		user = null;
		password = null;
		savePassword =true;
	}


}
