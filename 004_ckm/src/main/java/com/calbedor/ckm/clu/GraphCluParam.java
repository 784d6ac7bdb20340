/*
 * Holds one set of parameters as plain fields: server host, port and login, a base name, a row id
 * column, three more column names, where and sort expressions, four integer limits and dbtype.
 * Values are stored exactly as given, with no range, format or null checks, and the getters hand
 * back the stored values.
 */
package com.calbedor.ckm.clu;

public class GraphCluParam {
	private String cid;
	private String trsserverhost;
	/**
	 * The port is a String like the host, so no numeric parsing or range check is done on it here.
	 */
	private String trsserverport;
	private String trsusername;
	private String trspassword;
	private String trsbasename;
	private String trsrowidcolumn;
	private String single1name;
	private String single2name;
	private String multiname;
	private String trswherexpr;
	private String trssortexpr;
	/**
	 * The empty constructor leaves these four ints at 0 and every String, dbtype included, at
	 * null.
	 */
	private int maxcount;
	private int maxcls;
	/**
	 * No link to maxcls is enforced: storing mincls 5 with maxcls 3 keeps both values unchanged.
	 */
	private int mincls;
	private int minnumofclu;
	/**
	 * Not among the constructor parameters, so after the sixteen-argument constructor it is still
	 * null until setDbtype is called.
	 */
	private String dbtype;

	public GraphCluParam()
	{
		
	}
	/**
	 * Assigns each parameter to the field of the same name; the first twelve are Strings and the
	 * last four ints, so swapping two adjacent Strings, such as trswherexpr and trssortexpr,
	 * compiles and silently stores each in the other's field.
	 */
	public GraphCluParam(String cid,String trsserverhost,String trsserverport,String trsusername,String trspassword,String trsbasename,String trsrowidcolumn,String single1name,
			String single2name,String multiname,String trswherexpr,String trssortexpr,int maxcount,int maxcls,int mincls,int minnumofclu)
	{
		this.cid=cid;
		this.trsserverhost=trsserverhost;
		this.trsserverport=trsserverport;
		this.trsusername=trsusername;
		this.trspassword=trspassword;
		this.trsbasename=trsbasename;
		this.trsrowidcolumn=trsrowidcolumn;
		this.single1name=single1name;
		this.single2name=single2name;
		this.multiname=multiname;
		this.trswherexpr=trswherexpr;
		this.trssortexpr=trssortexpr;
		this.maxcount=maxcount;
		this.maxcls=maxcls;
		this.mincls=mincls;
		this.minnumofclu=minnumofclu;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTrsserverhost() {
		return trsserverhost;
	}
	public void setTrsserverhost(String trsserverhost) {
		this.trsserverhost = trsserverhost;
	}
	public String getTrsserverport() {
		return trsserverport;
	}
	public void setTrsserverport(String trsserverport) {
		this.trsserverport = trsserverport;
	}
	public String getTrsusername() {
		return trsusername;
	}
	public void setTrsusername(String trsusername) {
		this.trsusername = trsusername;
	}
	public String getTrspassword() {
		return trspassword;
	}
	public void setTrspassword(String trspassword) {
		this.trspassword = trspassword;
	}
	public String getTrsbasename() {
		return trsbasename;
	}
	public void setTrsbasename(String trsbasename) {
		this.trsbasename = trsbasename;
	}
	public String getTrsrowidcolumn() {
		return trsrowidcolumn;
	}
	public void setTrsrowidcolumn(String trsrowidcolumn) {
		this.trsrowidcolumn = trsrowidcolumn;
	}
	public String getSingle1name() {
		return single1name;
	}
	public void setSingle1name(String single1name) {
		this.single1name = single1name;
	}
	public String getSingle2name() {
		return single2name;
	}
	public void setSingle2name(String single2name) {
		this.single2name = single2name;
	}
	public String getMultiname() {
		return multiname;
	}
	public void setMultiname(String multiname) {
		this.multiname = multiname;
	}
	public String getTrswherexpr() {
		return trswherexpr;
	}
	public void setTrswherexpr(String trswherexpr) {
		this.trswherexpr = trswherexpr;
	}
	public String getTrssortexpr() {
		return trssortexpr;
	}
	public void setTrssortexpr(String trssortexpr) {
		this.trssortexpr = trssortexpr;
	}
	public int getMaxcount() {
		return maxcount;
	}
	public void setMaxcount(int maxcount) {
		this.maxcount = maxcount;
	}
	public int getMaxcls() {
		return maxcls;
	}
	public void setMaxcls(int maxcls) {
		this.maxcls = maxcls;
	}
	public int getMincls() {
		return mincls;
	}
	public void setMincls(int mincls) {
		this.mincls = mincls;
	}
	public int getMinnumofclu() {
		return minnumofclu;
	}
	public void setMinnumofclu(int minnumofclu) {
		this.minnumofclu = minnumofclu;
	}
	public String getDbtype() {
		return dbtype;
	}
	public void setDbtype(String dbtype) {
		this.dbtype = dbtype;
	}

}
