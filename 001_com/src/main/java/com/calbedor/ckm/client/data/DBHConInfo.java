/*
 * Keeps one host with three lists, each ordered most recent first: ports, lsnSid values and
 * HUPInfo user entries. Each add method moves a matching entry to the front or inserts a new one
 * there. Each caps a grown list at six entries by dropping the last one, and returns a code for
 * what changed. The getters and setters pass the arrays themselves, so an add call may rewrite an
 * array a caller still holds.
 */
package com.calbedor.ckm.client.data;

public class DBHConInfo 
{
	private String host;
	private String[] portList;
	private String[] lsnSidList;	
	private HUPInfo[] upList;
	
	public DBHConInfo() 
	{
		
	}
	
	public DBHConInfo(
			String host,
			String[] port,
			String[] logindb,
			HUPInfo[] up) 
	{
		super();
		this.host = host;
		this.portList = port;
		this.lsnSidList = logindb;
		this.upList = up;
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
	
	public String[] getLsnSidList() 
	{
		return lsnSidList;
	}

	public void setLsnSidList(String[] value) 
	{
		this.lsnSidList = value;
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
	 * Returns 0 if the port already heads the list, 1 if it was inserted at the front and 2 if it
	 * was moved there from further down. Stored entries are compared with equals, so every entry
	 * must be non-null.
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
				
				// A new entry grows the list by one, up to six; from six on, the copy below keeps
				// only the first five old entries and the last is dropped.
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
			// Moves each earlier entry one slot later, overwriting the match: adding c to [a,b,c]
			// gives [a,a,b], then slot 0 makes it [c,a,b].
			for(int i=_iIndex ; i>0; i--)
			{
				portList[i] = portList[i-1];
			}
			
			portList[0] = _sPort;
			return 2;
		}
	}

	
	/**
	 * Same front-of-list rules, six-entry cap and return codes as addPort, applied to the lsnSid
	 * list.
	 */
	public int addLsnSid(String _sLsnSid)
	{
		if(lsnSidList == null || lsnSidList.length == 0)
		{
			lsnSidList = new String[1];
			
			lsnSidList[0] = _sLsnSid;
			
			return 1;
		}
		
		
		
		int _iIndex	= -1;
		
		for(int i=0; i<lsnSidList.length;i++)
		{
			if(lsnSidList[i].equals(_sLsnSid))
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
				int _iLen = lsnSidList.length + 1;
				
				if(_iLen > 6)
					_iLen = 6;
		
				String[] _sTmp = new String[_iLen];
				
				_sTmp[0] = _sLsnSid;
				
				for(int i=0 ; i<lsnSidList.length && i<=4; i++)
				{
					_sTmp[i+1] = lsnSidList[i];
				}
 				
				lsnSidList = _sTmp;
				return 1;
		}
		else
		{
			for(int i=_iIndex ; i>0; i--)
			{
				lsnSidList[i] = lsnSidList[i-1];
			}
			
			lsnSidList[0] = _sLsnSid;
			return 2;
		}
	}

	/**
	 * Matches entries by user only, and stores an empty password unless saving is asked. Returns 1
	 * for a new user and 2 when a later match is replaced by a fresh entry at the front. For a
	 * match already at the front it returns 0 if nothing changed, 3 if only the password changed
	 * and 4 if the save flag changed.
	 */
	public int addUP(
			String _sUser,
			String _sPassword,
			boolean _bSavePassword)
	{
		if(!_bSavePassword)
			_sPassword = "";
		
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

	public static void main(String[] args) 
	{

	}

}
