/*
 * Keeps one host with two lists, ports and HUPInfo user entries, each ordered most recent first by
 * the same rules as the matching lists in DBHConInfo. addPort and addUP move a match to the front
 * or insert a new entry there, cap a grown list at six entries and return a code for what changed.
 * The setters take and the getters return the arrays themselves.
 */
package com.calbedor.ckm.client.data;

public class ServerHConInfo 
{
	private String host;
	private String[] portList;
	private HUPInfo[] upList;
    
	public ServerHConInfo() 
	{
		
	}
	
	public ServerHConInfo(
			String _sHost,
			String[] _portList,
			HUPInfo[] _upList) 
	{
		super();
		this.host = _sHost;
		this.portList = _portList;
		this.upList = _upList;
	}

	public String getHost() 
	{
		return host;
	}
	
	public void setHost(String value) 
	{
		this.host = value;
	}

	public String[] getPortList() 
	{
		return portList;
	}
	
	public void setPortList(String[] value) 
	{
		this.portList = value;
	}
	
	public HUPInfo[] getUPList() 
	{
		return upList;
	}

	public void setUPList(HUPInfo[] value) 
	{
		this.upList = value;
	}


	/**
	 * Returns 0 when the port already heads the list, 1 for an insert at the front and 2 for a
	 * move to the front; a list of six keeps only its first five old ports after an insert.
	 */
	public int addPort(String _sPort)
	{
		if(portList == null || portList.length == 0)
		{
			portList = new String[1];
			
			portList[0] = _sPort;
			
			return 1;
		}
		
		
		
		int _iIndex	= -1;
		
		for(int i=0; i<portList.length;i++)
		{
			if(portList[i].equals(_sPort))
			{
				_iIndex = i;
				break;
			}
		}
		
		if(_iIndex == 0)
		{
			//不用动
			return 0;
			
		}
		else if(_iIndex == -1)
		{
				int _iLen = portList.length + 1;
				
				if(_iLen > 6)
					_iLen = 6;
		
				String[] _sTmp = new String[_iLen];
				
				_sTmp[0] = _sPort;
				
				for(int i=0 ; i<portList.length && i<=4; i++)
				{
					_sTmp[i+1] = portList[i];
				}
 				
				portList = _sTmp;
				return 1;
		}
		else
		{
			for(int i=_iIndex ; i>0; i--)
			{
				portList[i] = portList[i-1];
			}
			
			portList[0] = _sPort;
			return 2;
		}
	}

	public int addUP(
			String _sUser,
			String _sPassword,
			boolean _bSavePassword)
	{
		// Unsaved passwords are stored as the empty string. A later call for the head user with
		// saving turned on therefore differs in the save flag first and returns 4.
		if(!_bSavePassword)
			_sPassword = "";
		
		// Only null starts a fresh array here; an empty array reaches the insert branch and yields
		// a one-entry list the same way.
		if(upList == null)
		{
			upList = new HUPInfo[1];
			
			upList[0] = new HUPInfo(
					_sUser,
					_sPassword,
					_bSavePassword);
			
			return 1;
		}

		int _iIndex	= -1;
		
		for(int i=0; i<upList.length;i++)
		{
			if(upList[i].getUser().equals(_sUser))
			{
				_iIndex = i;
				break;
			}
		}
		
		if(_iIndex == 0)
		{
			if(upList[0].isSavePassword() != _bSavePassword)
			{
				upList[0].setPassword(_sPassword);
				upList[0].setSavePassword(_bSavePassword);
				return 4;
			}
			else
			{
				if(upList[0].getPassword().equals(_sPassword))
					return 0;
				else
				{

					upList[0].setPassword(_sPassword);
					return 3;
				}
			}
		}	
		else if(_iIndex == -1)
		{
				int _iLen = upList.length + 1;
				
				if(_iLen > 6)
					_iLen = 6;
		
				HUPInfo[] _sTmp = new HUPInfo[_iLen];
				
				_sTmp[0] = new HUPInfo(
						_sUser,
						_sPassword,
						_bSavePassword);
				
				for(int i=0 ; i<upList.length && i<=4; i++)
				{
					_sTmp[i+1] = upList[i];
				}
 				
				upList = _sTmp;
				return 1;
		}
		else
		{
			for(int i=_iIndex ; i>0; i--)
			{
				upList[i] = upList[i-1];
			}
			
			upList[0] = new HUPInfo(_sUser, _sPassword, _bSavePassword);
			return 2;
		}
	}

}
