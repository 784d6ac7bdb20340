/*
 * Deletes records of one CKM similarity model on a background thread and reports the outcome
 * through a shared ConnectionStatus. run() calls delRecord(), which validates the fields and
 * dispatches to delRecordByID() or delRecordByDate(). Each of those builds a fresh SOAP client and
 * stores the server reply in retValue. Any failure ends as status -3 with its message in errorMsg,
 * success as 1, and either is written only while the status is still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class MMSIMDRThread extends Thread implements ProgBarDialogPanelMsgLabel{
    private ServerConInfo conInfo;
    private String modName;
    private int delType;
    /**
     * Read only when delType is 6, where 7, 8 or 9 choose the prefix placed before date.
     */
    private int delByDateType;
    private String id;
    private String date;
    private ConnectionStatus status;
    /**
     * Reply of the last SOAP delete call, kept for getRetValue() and not checked in this class.
     */
    private int retValue;
    /**
     * Message of the CKMClientException caught in run(), meant to be shown when the status ends up
     * -3.
     */
    private String errorMsg;
    
    public MMSIMDRThread(){
        super();
    }
    
    public MMSIMDRThread(ServerConInfo _conInfo, String _sModName, int _iDelType,
            int _iDelByDateType, String _sID, String _sDate,
            ConnectionStatus _status){
        super();
        conInfo = _conInfo;
        modName = _sModName;
        delType = _iDelType;
        delByDateType = _iDelByDateType;
        id = _sID;
        date = _sDate;
        status = _status;
    }

    @Override
    public void run() {
        // 1 means success and is replaced by -3 if delRecord() throws.
        int _iStatus = 1;
        
        try {
            delRecord();
        } catch (CKMClientException e) {
            this.errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }
		
		// The read and the set happen under the lock on the shared status, so they act as one
		// step. A status already non-zero, such as -1 or -2, is left untouched and this thread's
		// result is dropped.
		synchronized (this.status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0){
				this.status.setStatus(_iStatus);
			}
		}
    }
    
    /**
     * Checks run in order and the first failure throws with code -9999, so delType 7 is reported
     * as an illegal mode before id or date are looked at.
     */
    private void delRecord() throws CKMClientException{
        if (conInfo == null){
            throw new CKMClientException(-9999,
                    "删除记录失败，CKM服务器连接信息为空。");
        }
        
        if (modName == null || modName.equals("")){
            throw new CKMClientException(-9999, 
                    "删除记录失败，模板名称为空。");
        }
        
        // 删除方式：5 按记录ID删除，6 按日期删除
        if (delType != 5 && delType != 6){
            throw new CKMClientException(-9999,
                    "删除记录失败，删除方式不合法：" + delType + "。");
        }
        
        // 按日期删除方式：7、8、9
        if (delType == 6 && delByDateType != 7
                && delByDateType != 8 
                && delByDateType != 9){
            throw new CKMClientException(-9999,
                    "删除记录失败，按日期删除记录，按日期删除记录方式不合法："
                    + delByDateType + "。");
        }
        
        // An empty id matters only for mode 5 and an empty date only for mode 6, so each mode
        // needs only its own key.
        if ((id == null || id.equals("")) && delType == 5){
            throw new CKMClientException(-9999,
                    "删除记录失败，按记录ID删除记录，记录ID为空。");
        }
        
        if ((date == null || date.equals("")) && delType == 6){
            throw new CKMClientException(-9999,
                    "删除记录失败，按日期删除记录，给定日期为空。");
        }
        
        // After validation delType is 5 or 6, so the else branch is always the by-date delete.
        if (delType == 5){
            delRecordByID();
        }else{
            delRecordByDate();
        }
    }
    
    private void delRecordByID() throws CKMClientException{
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        try {
            retValue = _client.SimDeleteIndexByID(modName, id);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                    "按记录ID删除记录失败，错误信息："
                    + e.toString());
        }
    }
    
    private void delRecordByDate() throws CKMClientException{
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        // 按日期删除方式 7、8、9 分别对应前缀“-”、“=”、“>”
        String _sTimeID = "-";
        if (delByDateType == 8){
            _sTimeID = "=";
        }else if (delByDateType == 9){
            _sTimeID = ">";
        }
        _sTimeID += date;
        
        try {
            retValue = _client.SimDeleteIndexByDate(modName, _sTimeID);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                    "按日期(" + _sTimeID + ")删除记录失败，错误信息："
                    + e.toString());
        }
    }
    
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
            String _sUser, String _sPassword){
        TrsCkmSoapClient _client = new TrsCkmSoapClient(
                "http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
        return _client;
    }

    /*
     * (non-Javadoc)
     * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
     */
    public void setMsgLabelValue(String value) {
        // The label is not updated when the status is -1 or -2. Only the check is under the lock,
        // so the status can change before setText runs.
        synchronized(status){
            int _iStatus = status.getStatus();
            if (_iStatus == -1 
                    || _iStatus == -2){
                return;
            }
        }
        
        this.msgLabel.setText(value);
    }

    public ServerConInfo getConInfo() {
        return this.conInfo;
    }

    public void setConInfo(ServerConInfo value) {
        this.conInfo = value;
    }

    public int getDelType() {
        return this.delType;
    }

    public void setDelType(int value) {
        this.delType = value;
    }

    public int getDelByDateType() {
        return this.delByDateType;
    }

    public void setDelByDateType(int value) {
        this.delByDateType = value;
    }

    public String getID() {
        return this.id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public int getRetValue() {
        return this.retValue;
    }

    public void setRetValue(int value) {
        this.retValue = value;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }
}
