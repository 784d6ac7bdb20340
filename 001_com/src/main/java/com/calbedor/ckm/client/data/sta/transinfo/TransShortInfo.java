package com.calbedor.ckm.client.data.sta.transinfo;

/**
 * 文件描述：分类的简要信息 类型描述：分类的简要信息
 * 
 */
public class TransShortInfo
{
    /**
     * Defaults to 0 when the no-argument or setter-free path is used.
     */
    private int id = 0;
    private String checkCode = null;
    private String name = null;

    /**
     * Remains null unless it is set through the four-argument constructor or the setter.
     */
    private String staServerName = null;

    /**
     * 构造函数
     */
    public TransShortInfo()
    {

    }

    public TransShortInfo(int _iID, String _sCheckCode, String _sName)
    {
        this.id = _iID;
        this.checkCode = _sCheckCode;
        this.name = _sName;
    }

    /**
     * Same as the three-argument form, but also records the server name; the shorter form leaves
     * it null.
     */
    public TransShortInfo(int _iID, String _sCheckCode, String _sName,
            String _sSTAServerName)
    {
        this.id = _iID;
        this.checkCode = _sCheckCode;
        this.name = _sName;
        this.staServerName = _sSTAServerName;
    }

    /**
     * @return Returns the id.
     */
    public int getID()
    {
        return id;
    }

    /**
     * @param value
     *            The id to set.
     */
    public void setID(int value)
    {
        this.id = value;
    }

    /**
     * @return Returns the checkCode.
     */
    public String getCheckCode()
    {
        return checkCode;
    }

    /**
     * @param value
     *            The checkCode to set.
     */
    public void setCheckCode(String value)
    {
        this.checkCode = value;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param value
     *            The name to set.
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * @return Returns the staServerName.
     */
    public String getSTAServerName()
    {
        return staServerName;
    }

    /**
     * @param value
     *            The staServerName to set.
     */
    public void setSTAServerName(String value)
    {
        this.staServerName = value;
    }
}
