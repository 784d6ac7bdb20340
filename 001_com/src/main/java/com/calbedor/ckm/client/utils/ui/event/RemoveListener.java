package com.calbedor.ckm.client.utils.ui.event;

import java.util.EventListener;

/**
 * 删除监听接口
 * @Type RemoveListener
 */
public interface RemoveListener extends EventListener {
	
	/**
	 * 请求删除
	 * 
	 * @param event
	 */
	public void requestRemove(RemoveEvent event);
	
}
