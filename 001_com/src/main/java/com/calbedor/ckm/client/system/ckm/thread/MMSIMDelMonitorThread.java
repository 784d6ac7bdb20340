/*
 * Finishes the UI once a model-drop worker is done. After the inherited monitor() returns,
 * monitorOver() reads the shared ConnectionStatus. -2 only closes the progress dialog, -1 also
 * shows a timeout message with the maximum time, and -3 shows the worker's errorMsg. Any other
 * value counts as success, and createSuccess() then removes the dropped model from the selected
 * server's cached model list and from the info panel's model before the dialog closes.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MMSIMDelMonitorThread extends MonitorTimeOutThread{
	private JDialog progBarDialog;
	private MMSIMDelThread mmSIMDelThread;
	
	public MMSIMDelMonitorThread(ConnectionStatus _conStatus, 
			MMSIMDelThread _mmSIMDelThread, JDialog _progBarDialog){
		super(_conStatus);
		this.mmSIMDelThread = _mmSIMDelThread;
		this.progBarDialog = _progBarDialog;
	}

	protected void monitor() {
		super.monitor();
		
        monitorOver();
	}
    
    private void monitorOver(){
        int _iState = conStatus.getStatus();
        if (_iState == -2) {
            hideProgBarDialog();
        }else if (_iState == -1) {
            // The owner is read before hideProgBarDialog() because that method queues work on the
            // event thread that disposes the dialog and clears the field.
            Window _owner = this.progBarDialog.getOwner();
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner,
                    "删除相似性模板超时，超时时间：" + this.conStatus.getMaxTime(),
                    "删除相似性模板", JOptionPane.INFORMATION_MESSAGE);
        }else if (_iState == -3){
            Window _owner = this.progBarDialog.getOwner();
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner,
                    "删除相似性模板失败：" + this.mmSIMDelThread.getErrorMsg(),
                    "删除相似性模板失败", JOptionPane.INFORMATION_MESSAGE);
        }else {
            // Reached for 1 and for every value not matched above, 0 included.
            createSuccess();
            hideProgBarDialog();
        }
    }

    /**
     * Each failed lookup (server name, server list manager, server info, model list manager) is
     * logged and returns with both lists unchanged. The two removals at the end are independent,
     * so if removal from the cached list fails, removal from the panel is still tried.
     */
    private void createSuccess(){
        final String _sModName = this.mmSIMDelThread.getModName();
        
        ModMaintSIMInfoShowingPanel _mmSIMInfoShowingPanel 
            = SystemUtils.getClient().getInfoShowingPanel()
            .getMmSIMInfoShowingPanel();
        ModMaintSIMInfoShowingPanelModel _mmSIMInfoShowingPanelModel 
            = (ModMaintSIMInfoShowingPanelModel)_mmSIMInfoShowingPanel
            .getModel();
                
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        CSimModelListManager _cSimModelListManager = null;
        
        _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
        if (_sSelectedCKMServerName == null){
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中删除被删除的模板信息失败，"
                    + "获取当前的CKM服务器名称为空。");
            return;
        }
        
        _cslManager = SystemUtils.getCslManager();
        if (_cslManager == null){
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中删除被删除的模板信息失败，"
                    + "获取CKM服务器列表管理对象为空。");
            return;
        }

        try {
            _ckmServerInfo = _cslManager.getCKMServerInfo(
                    _sSelectedCKMServerName);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中删除被删除的模板信息失败，"
                    + "获取CKM服务器信息失败。错误号："
                    + e.getCode() + "，错误信息：" + e.getErrorMessage());
            return;
        }

        // A null server info leaves the manager null, and the next check logs that case.
        if (_ckmServerInfo != null){
            _cSimModelListManager = _ckmServerInfo.getCSimModelListManager();
        }

        if (_cSimModelListManager == null){
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中删除被删除的模板信息失败，"
                    + "获取相似性模板列表管理对象为空。");
            return;
        }
        
        try {
            _cSimModelListManager.delCSimModelInfo(_sModName);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中删除被删除的模板信息失败。"
                    + "错误号："+ e.getCode() + "，错误信息：" 
                    + e.getErrorMessage());
        }
        
        try {
            _mmSIMInfoShowingPanelModel.removeServerModInfo(_sModName);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("删除被删除的相似性模板信息显示失败。"
                    + "错误号："+ e.getCode() + "，错误信息：" 
                    + e.getErrorMessage());
        }
    }
    
	/**
	 * Runs on the Swing event thread. It re-enables the owner window if there is one, hides and
	 * disposes the dialog, then drops the reference.
	 */
	private void hideProgBarDialog(){
		SwingUtilities.invokeLater(new Runnable(){
			
			public void run(){
				Window _owner = progBarDialog.getOwner();        	
				if (_owner != null){
					_owner.setEnabled(true);
				}
				
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}
}
