/*
 * Plain holder for one database connection's host, port, listener SID, user and password, all kept
 * as strings and set either through the five-argument constructor or the setters; clone gives an
 * independent copy.
 */
package com.calbedor.ckm.client.data;

/**
 * Settings for a single database connection: a ServerConInfo plus lsnSid, the listener SID or,
 * for MySQL, the database name (库名).
 */
public class DBConInfo 
{
	private String host;
	private String port;
	private String lsnSid;
	private String user;
	private String password;
	
	/**
	 * Leaves every field null until the setters are called.
	 */
	public DBConInfo() 
	{
		
	}
	
	public DBConInfo(
			String host,
			String port,
			String lsnSid,
			String user,
			String password) 
	{
		super();
		this.host = host;
		this.port = port;
		this.lsnSid = lsnSid;
		this.user = user;
		this.password = password;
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
	public void setLsnSid(String value) 
	{
		this.lsnSid = value;
	}
	public String getLsnSid() 
	{
		return this.lsnSid;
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
	
	/**
	 * Copies each of the five fields through its setter without calling Object.clone, so no
	 * Cloneable check applies; because strings are immutable, later setter calls on either object
	 * do not affect the other.
	 */
	public DBConInfo clone()
	{
		DBConInfo _clone = new DBConInfo();
		
		_clone.setHost(this.host);
		_clone.setPort(this.port);
		_clone.setLsnSid(this.lsnSid);
		_clone.setUser(this.user);
		_clone.setPassword(this.password);
		
		return _clone;
	}
}
