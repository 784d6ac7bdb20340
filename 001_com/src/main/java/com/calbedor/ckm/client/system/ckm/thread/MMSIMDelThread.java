/*
 * Drops a whole similarity model on a CKM server on a background thread and reports through a
 * shared ConnectionStatus that MMSIMDelMonitorThread reads. run() calls delete(), which validates
 * conInfo and modName, updates the progress label and calls SimDropModel through a new SOAP
 * client. A SOAP exception or a non-zero reply becomes a CKMClientException, which run() records
 * as status -3 with errorMsg set. Success is recorded as 1, and either value is written only if
 * the status is still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class MMSIMDelThread extends Thread implements ProgBarDialogPanelMsgLabel{
    private ServerConInfo conInfo;
    private String modName;
    private ConnectionStatus status;
    private int retValue;
    private String errorMsg;
    
    public MMSIMDelThread(){
        super();
    }
    
    public MMSIMDelThread(ServerConInfo _conInfo, String _sModName, 
            ConnectionStatus _status){
        super();
        conInfo = _conInfo;
        modName = _sModName;
        status = _status;
    }

    public void run() {
        int _iStatus = 1;
        
        try {
            delete();
        } catch (CKMClientException e) {
            this.errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }
		
		// A status already set elsewhere, such as -1 after a timeout, is not overwritten, so a
		// late result from this thread is discarded.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0){
			    status.setStatus(_iStatus);
			}
		}
    }
    
    private void delete() throws CKMClientException{        
        if (conInfo == null){
            throw new CKMClientException(-9999,
                    "删除相似性模板失败，CKM服务器连接信息为空。");
        }
        
        if (modName == null || modName.equals("")){
            throw new CKMClientException(-9999, 
                    "删除相似性模板失败，相似性模板名称为空。");
        }
        
        // The text goes through setMsgLabelValue, so nothing is shown once the status is -1 or -2.
        setMsgLabelValue("正在删除相似性模板...");
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        try {
            retValue = _client.SimDropModel(modName);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                    "调用com.trs.ckm.soap.TrsCkmSoapClient.SimDropModel()"
                    + "删除相似性模板失败，错误信息："
                    + e.toString());
        }
        
        // Only 0 counts as success; any other reply, such as 3, fails with that number in the
        // message.
        if (retValue != 0){
            throw new CKMClientException(-9999,
                    "调用com.trs.ckm.soap.TrsCkmSoapClient.SimDropModel()"
                    + "删除相似性模板失败，返回值："
                    + retValue);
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
        // The label is skipped for -1 or -2. Only the check holds the lock, so setText may still
        // run just after the status changes.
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

    public String getModName() {
        return this.modName;
    }

    public void setModName(String value) {
        this.modName = value;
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
