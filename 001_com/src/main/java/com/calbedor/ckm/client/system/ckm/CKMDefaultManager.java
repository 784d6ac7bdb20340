package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CDyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * CKM的默认管理器类。方法均可返回对象，如果返回空，则肯定有错误。<br>
 * （1）返回CKM服务器名<br>
 * （2）返回CKM服务器列表对象<br>
 * （3）返回CKM服务器对象<br>
 * （4）返回服务器连接信息<br>
 * （5）返回CATModelList列表管理对象<br>
 * （6）返回CPyModelList列表管理对象<br>
 * （7）返回CDyModelList列表管理对象<br>
 * （8）返回CSIModelList列表管理对象<br>
 */
public class CKMDefaultManager {
	
	/**
	 * 返回CKM服务器名，可选。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @return String：CKM服务器名
	 */
	public String getSelectedCKMServerName(Component _comp,String _sMsg,boolean _bShowMsgDialog){
		// Every getter here returns null on failure and leaves the caller to stop; a dialog is
		// only an optional side effect, so callers must still test the result for null.
		String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		if(_sSelectedCKMServerName == null){
			if(_bShowMsgDialog){
				// When _bShowMsgDialog is false a null result is silent, which is how disConServer
				// and refServer skip the "select a server" prompt.
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _sSelectedCKMServerName;
	}
	
	
	/**
	 * 返回CKMServerListManager对象，不可为空。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @return CKMServerListManager：CKM服务器列表对象
	 */
	public CKMServerListManager getCKMServerListManager(Component _comp,String _sMsg,boolean _bShowMsgDialog){
		// The list manager comes from SystemUtils and can be null; the dialog is the only signal
		// to the user, and null is passed straight back.
		CKMServerListManager _cslManager = SystemUtils.getCslManager();
		if(_cslManager == null){
			if(_bShowMsgDialog){
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _cslManager;
	}
	
	/**
	 * 返回CKMServerInfo对象，不可为空。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @param _cslManager CKM服务器列表管理对象
	 * @param _sSelectedCKMServerName CKM服务器名
	 * @return CKMServerInfo：CKM服务器对象
	 */
	public CKMServerInfo getCKMServerInfo(Component _comp,String _sMsg,boolean _bShowMsgDialog,
			CKMServerListManager _cslManager,String _sSelectedCKMServerName){
		CKMServerInfo _ckmServerInfo = null;
		try{
			// _cslManager is dereferenced without a check, so callers must pass the non-null
			// result of getCKMServerListManager.
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		}catch(CKMClientException e1){
			if(_bShowMsgDialog){
				MessageDialogPanel.showDialog(_comp,
						_sMsg+"。",
						true,
						_sMsg+"：",
						"错误号："+(e1.getCode())+
						"\n错误信息："+(e1.getErrorMessage()));
			}
			// After a lookup exception _ckmServerInfo is still null here, so the caller sees the
			// same null as for an unknown name, and the second dialog below is not shown as well.
			return _ckmServerInfo;
		}
		// A lookup that returns null without throwing gets the plain message dialog instead of the
		// error-code dialog.
		if(_ckmServerInfo == null){
			if(_bShowMsgDialog){
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _ckmServerInfo;
	}
	
	/**
	 * 返回服务器连接信息，可选。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @param _bShowLoginDialog 是否显示登陆对话框界面
	 * @param _ckmServerInfo CKM服务器信息对象
	 * @return ServerConInfo：服务器连接信息
	 */
	public ServerConInfo getServerConInfo(Component _comp,String _sMsg,boolean _bShowMsgDialog,boolean _bShowLoginDialog,CKMServerInfo _ckmServerInfo){
		// _ckmServerInfo must be non-null; a null connection info means the server has not been
		// logged in.
		ServerConInfo _conInfo = _ckmServerInfo.getConInfo();
		if(_conInfo == null){
			if(_bShowMsgDialog){
				// This dialog is parented on the main client window rather than on _comp.
				JOptionPane.showMessageDialog(SystemUtils.getClient(),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
			// The login dialog is opened, but this call still returns null, so the caller aborts
			// its current action; a successful login does not resume it.
			if(_bShowLoginDialog){
				SystemUtils.getCkmSIManager().conServer();
			}
		}
		return _conInfo;
	}
	
	/**
	 * 返回CATModelList列表管理对象，可选。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @param _ckmServerInfo CKM服务器信息对象
	 * @return CCATModelListManager：CATModelList列表管理对象
	 */
	public CCATModelListManager getCCATModelInfoManager(Component _comp,String _sMsg,boolean _bShowMsgDialog,
			CKMServerInfo _ckmServerInfo){
		// The model list managers below follow one pattern: null means the manager is absent on
		// this server, with an optional dialog, and _ckmServerInfo must be non-null.
		CCATModelListManager _cCATModelInfoManager = _ckmServerInfo.getCCATModelListManager();
		if(_cCATModelInfoManager == null){
			if(_bShowMsgDialog){
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _cCATModelInfoManager;
	}
	
	/**
	 * 返回CPyModelList列表管理对象，可选。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @param _ckmServerInfo CKM服务器信息对象
	 * @return CPyModelListManager：CPyModelList列表管理对象
	 */
	public CPyModelListManager getCPyModelInfoManager(Component _comp,String _sMsg,boolean _bShowMsgDialog,
			CKMServerInfo _ckmServerInfo){
		CPyModelListManager _cPyModelInfoManager = _ckmServerInfo.getCPyModelListManager();
		if(_cPyModelInfoManager == null){
			if(_bShowMsgDialog){
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _cPyModelInfoManager;
	}
	
	/**
	 * 返回CDyModelList列表管理对象，可选。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @param _ckmServerInfo CKM服务器信息对象
	 * @return CDyModelListManager：CDyModelList列表管理对象
	 */
	public CDyModelListManager getCDyModelListManager(Component _comp,String _sMsg,boolean _bShowMsgDialog,
			CKMServerInfo _ckmServerInfo){
		CDyModelListManager _cDyModelListManager = _ckmServerInfo.getCDyModelListManager();
		if(_cDyModelListManager == null){
			if(_bShowMsgDialog){
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
						_sMsg+"。",
						_sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _cDyModelListManager;
	}
	
	/**
	 * 返回CSimModelList列表管理对象，可选。<br>
	 * @param _comp 父组件
	 * @param _sMsg 消息
	 * @param _bShowMsgDialog 是否显示消息对话框
	 * @param _ckmServerInfo CKM服务器信息对象
	 * @return CSimModelListManager：CSimModelList列表管理对象
	 */
	public CSimModelListManager getCSIMModelInfoManager(Component _comp,String _sMsg,boolean _bShowMsgDialog,
			CKMServerInfo _ckmServerInfo){
		CSimModelListManager _cSIMModelInfoManager = _ckmServerInfo.getCSimModelListManager();
		if(_cSIMModelInfoManager == null){
			if(_bShowMsgDialog){
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp),
					_sMsg+"。",
					_sMsg,
					JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return _cSIMModelInfoManager;
	}
}
