/*
 * Pairs a matchid string with a matchcount int through getters and setters. The no-arg constructor
 * leaves them null and 0, and nothing is validated.
 */
package com.calbedor.ckm.confidential;

public class ConfLikeRes {

	String matchid   = null;
	int    matchcount= 0;
	
	public ConfLikeRes(){}
	public ConfLikeRes(String _sId, int _iCount)
	{
		this.matchid = _sId;
		this.matchcount =_iCount;
	}
	
	public String getMatchid() {
		return this.matchid;
	}
	
	public void setMatchid(String value) {
		this.matchid = value;
	}

	public int getMatchcount() {
		return this.matchcount;
	}
	
	public void setMatchcount(int value) {
		this.matchcount = value;
	}
}
