/*
 * Gathers classification entries under one named group on a given server, keeping a map from check
 * code to display name. addCheckCodeNameMap creates the map on first use and ignores codes already
 * present, while containTransByCheckCode answers membership even when no map exists yet.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import java.util.HashMap;

/**
 * 文件描述：分类组的对象 类型描述：分类组的对象
 * 
 */
public class TransGroupInfo
{
    private String staServerHost = null;
    private String staServerName = null;
    private String groupName = null;
    /**
     * Keyed by check code; it stays null until a map is passed in or the first addCheckCodeNameMap
     * call, so readers of getCnMapping must expect null.
     */
    private HashMap<String, String> cnMapping = null;

    /**
     * 构造函数
     */
    public TransGroupInfo()
    {

    }

    public TransGroupInfo(String _sStaServerHost, String _sStaServerName,
            String _sGroupName, HashMap<String, String> _cnMapping)
    {
        this.staServerHost = _sStaServerHost;
        this.staServerName = _sStaServerName;
        this.groupName = _sGroupName;
        // The caller's map is stored by reference, not copied, so later changes on either side are
        // seen by both.
        this.cnMapping = _cnMapping;
    }

    /**
     * @return Returns the staServerHost.
     */
    public String getStaServerHost()
    {
        return staServerHost;
    }

    /**
     * @param value
     *            The staServerHost to set.
     */
    public void setStaServerHost(String value)
    {
        this.staServerHost = value;
    }

    /**
     * @return Returns the staServerName.
     */
    public String getStaServerName()
    {
        return staServerName;
    }

    /**
     * @param value
     *            The staServerName to set.
     */
    public void setStaServerName(String value)
    {
        this.staServerName = value;
    }

    /**
     * @return Returns the groupName.
     */
    public String getGroupName()
    {
        return groupName;
    }

    /**
     * @param value
     *            The groupName to set.
     */
    public void setGroupName(String value)
    {
        this.groupName = value;
    }

    /**
     * @return Returns the CNMapping.
     */
    public HashMap<String, String> getCnMapping()
    {
        // Returns the stored map itself; entries put through it skip the duplicate check in
        // addCheckCodeNameMap.
        return cnMapping;
    }

    /**
     * @param value
     *            The CNMapping to set.
     */
    public void setCnMapping(HashMap<String, String> value)
    {
        this.cnMapping = value;
    }

    public boolean containTransByCheckCode(String _sCheckCode)
    {
        if (cnMapping == null)
            return false;

        return cnMapping.containsKey(_sCheckCode);
    }

    public void addCheckCodeNameMap(String _sCheckCode, String _sName)
    {
        // The first name registered for a code wins; adding the same code again with another name
        // is silently ignored.
        if (containTransByCheckCode(_sCheckCode) == true)
            return;

        if (cnMapping == null)
            cnMapping = new HashMap<String, String>();

        cnMapping.put(_sCheckCode, _sName);
    }
}
