package com.calbedor.ckm.client.utils.ui.event;

import java.util.EventListener;

/**
 * 重绘事件监听
 * @Type RepaintListener
 */
public interface RepaintListener extends EventListener {
	
	/**
	 * 重绘完成
	 * 
	 * @param event
	 */
	public void repainted(RepaintEvent event);
	
}
