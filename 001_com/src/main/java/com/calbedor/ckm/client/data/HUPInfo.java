/*
 * Holds a user name, a password and a flag for whether the password is kept; DBHConInfo and
 * ServerHConInfo store these in their user lists and match them by user.
 */
package com.calbedor.ckm.client.data;

public class HUPInfo 
{
	private String user;
	private String password;
	private boolean savePassword;
			
	public HUPInfo() 
	{		
	}
	
	public HUPInfo(
		String _sUser,
		String _sPassword,
		boolean _bSavePassword)
	{
		user = _sUser;
		password = _sPassword;
		savePassword = _bSavePassword;
	}
	
	public String getUser() 
	{
		return user;
	}

	public void setUser(String value) 
	{
		this.user = value;
	}

	public String getPassword() 
	{
		return password;
	}

	public void setPassword(String value) 
	{
		this.password = value;
	}
	
   public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean value) 
	{
		this.savePassword = value;
	}
	
	/**
	 * Copies the three fields into a new instance, so the copy shares only the string objects.
	 */
	public HUPInfo clone()
	{
		HUPInfo _hUPInfo = new HUPInfo();
		
		_hUPInfo.setUser(user);
		_hUPInfo.setPassword(password);
		_hUPInfo.setSavePassword(savePassword);
		
		return _hUPInfo;
	}
	
	/**
	 * Unlike the no-arg constructor, which leaves the flag false, this sets savePassword to true.
	 */
	public void setDefault()
	{
		user = null;
		password = null;
		savePassword = true;
	}

}
