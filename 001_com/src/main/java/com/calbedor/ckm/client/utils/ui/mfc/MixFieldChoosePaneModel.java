/*
 * Moves strings between the panel's two list models. Choosing appends to the chosen list; removing
 * reinserts into the available list at its sorted position according to STAStringUtils.compare. Up
 * and down swap a single chosen item with its neighbour. After each selection-based change the
 * list selection is set again so that repeated clicks keep working. The class holds no list data
 * of its own and reads both lists from the panel on every call.
 */
package com.calbedor.ckm.client.utils.ui.mfc;

import com.calbedor.ckm.client.utils.STAStringUtils;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class MixFieldChoosePaneModel {
	
	private MixFieldChoosePane mixFieldChoosePane;
	
	public MixFieldChoosePaneModel(MixFieldChoosePane mixFieldChoosePane){
		this.mixFieldChoosePane = mixFieldChoosePane;
	}
	
	/**
	 * 选择字段
	 */
	public void chooseField(){
		DefaultListModel jListModel_CanBeChoosed = mixFieldChoosePane.JListModel_CanBeChoosed();
		JList jList_CanBeChoosed = mixFieldChoosePane.getJList_CanBeChoosed();
		DefaultListModel jListModel_Choosed = mixFieldChoosePane.JListModel_Choosed();
		
		// JList returns the indices in ascending order and an empty array when nothing is
		// selected, so with no selection the loop simply does not run.
		int[] selectedIndices = jList_CanBeChoosed.getSelectedIndices();
		if( selectedIndices==null ) return;
		
		// Walking from the last index down keeps the lower indices valid while rows are removed.
		// For selected rows [1,3] holding B and D, D is removed first and B stays at 1. As a
		// result the chosen list receives D before B.
		for(int i=selectedIndices.length-1;i>=0;i--){
			String value = jListModel_CanBeChoosed.getElementAt(selectedIndices[i]).toString();
			jListModel_CanBeChoosed.removeElementAt(selectedIndices[i]);
			jListModel_Choosed.addElement(value);
		}
		
		// Picks a new row in the shrunken available list, so pressing choose again continues with
		// the next item.
		reSetJListSelection(jList_CanBeChoosed,jListModel_CanBeChoosed,selectedIndices);
	}
	
	/**
	 * 移除字段
	 */
	public void removeField(){
		//得到所有组件及各模型
		DefaultListModel jListModel_CanBeChoosed = mixFieldChoosePane.JListModel_CanBeChoosed();
		DefaultListModel jListModel_Choosed = mixFieldChoosePane.JListModel_Choosed();
		JList jList_Choosed = mixFieldChoosePane.getJList_Choosed();
		
		int[] selectedIndices = jList_Choosed.getSelectedIndices();
		if( selectedIndices==null ) return;

		// Reverse order here only keeps the indices valid; each value's final position comes from
		// the sorted insert.
		for(int i=selectedIndices.length-1;i>=0;i--){
			String value = jListModel_Choosed.getElementAt(selectedIndices[i]).toString();
			jListModel_Choosed.removeElementAt(selectedIndices[i]);
			insertJListValueBySort(value,jListModel_CanBeChoosed);
		}
		
		reSetJListSelection(jList_Choosed,jListModel_Choosed,selectedIndices);
	}
	
	/**
	 * 向上移动字段
	 */
	public void moveFieldUp(){
		DefaultListModel jListModel_Choosed = mixFieldChoosePane.JListModel_Choosed();
		JList jList_Choosed = mixFieldChoosePane.getJList_Choosed();
		
		int[] selectedIndices = jList_Choosed.getSelectedIndices();
		// Acts only when exactly one row is selected, and never on the first row, which has
		// nothing above it.
		if( selectedIndices==null || selectedIndices.length!=1 ) return;
		if( (int)selectedIndices[0]==0 ) return;
		
		String value = jListModel_Choosed.getElementAt( selectedIndices[0] ).toString();
		jListModel_Choosed.removeElementAt(selectedIndices[0]);
		// Remove-then-insert swaps the item with the one above it: in [A,B,C] with C at 2
		// selected, removing gives [A,B] and inserting at 1 gives [A,C,B].
		jListModel_Choosed.insertElementAt(value,selectedIndices[0]-1);
		
		// The old index is passed, and the helper selects index minus 1, so the selection follows
		// the moved item.
		reSetJListSelection(jList_Choosed,jListModel_Choosed,selectedIndices[0],true);
	}

	/**
	 * 向下移动字段
	 */
	public void moveFieldDown(){	
		DefaultListModel jListModel_Choosed = mixFieldChoosePane.JListModel_Choosed();
		JList jList_Choosed = mixFieldChoosePane.getJList_Choosed();
		
		int[] selectedIndices = jList_Choosed.getSelectedIndices();
		if( selectedIndices==null || selectedIndices.length!=1 ) return;
		// The last row has nothing below it to swap with.
		if( (int)selectedIndices[0]==jListModel_Choosed.getSize()-1 ) return;
		
		String value = jListModel_Choosed.getElementAt( selectedIndices[0] ).toString();
		jListModel_Choosed.removeElementAt(selectedIndices[0]);
		// Example: in [A,B,C] with A at 0 selected, removing gives [B,C] and inserting at 1 gives
		// [B,A,C].
		jListModel_Choosed.insertElementAt(value,selectedIndices[0]+1);
		
		reSetJListSelection(jList_Choosed,jListModel_Choosed,selectedIndices[0],false);
	}
	
	/**
	 * 选择所有字段
	 */
	public void chooseFieldAll(){
		DefaultListModel jListModel_CanBeChoosed = mixFieldChoosePane.JListModel_CanBeChoosed();
		DefaultListModel jListModel_Choosed = mixFieldChoosePane.JListModel_Choosed();
		
		int size = jListModel_CanBeChoosed.getSize();
		// Iterates from the end, so every item is appended in reverse: available [A,B,C] becomes
		// chosen C, B, A after any existing entries.
		for(int i=size-1;i>=0;i--){
			String value = jListModel_CanBeChoosed.getElementAt(i).toString();
			jListModel_CanBeChoosed.removeElementAt(i);
			jListModel_Choosed.addElement(value);
		}	
	}
	
	/**
	 * 移除所有字段
	 */
	public void removeFieldAll(){
		DefaultListModel jListModel_CanBeChoosed = mixFieldChoosePane.JListModel_CanBeChoosed();
		DefaultListModel jListModel_Choosed = mixFieldChoosePane.JListModel_Choosed();
		
		int size = jListModel_Choosed.getSize();
		for(int i=size-1;i>=0;i--){
			String value = jListModel_Choosed.getElementAt(i).toString();
			jListModel_Choosed.removeElementAt(i);
			// Each value goes back through the sorted insert, so the available list keeps its
			// order whatever order the chosen list had.
			insertJListValueBySort(value,jListModel_CanBeChoosed);
		}		
	}
	
	/******************************************私有方法区*********************************************
	/**
	 * 根据对value值排序插入value
	 */
	private void insertJListValueBySort(String value,DefaultListModel defaultListModel){
		// Linear scan for the first entry that value compares less than or equal to, then inserts
		// before it. If there is no such entry, i ends at size and the value is appended. If
		// compare ranks A < B < C, inserting B into [A,C] stops at i=1 and gives [A,B,C]. An equal
		// value lands before the existing copy.
		int size = defaultListModel.getSize();	
		int i=0;
		for(i=0;i<size;i++){
			String temp = defaultListModel.getElementAt(i).toString();
			if(  STAStringUtils.compare(value,temp)<=0  ){
				break;
			}
		}	
		defaultListModel.insertElementAt(value,i);
	}
	
	/**
	 * 重新设置选中状态
	 * @param jList
	 * @param defaultListModel
	 */
	private void reSetJListSelection(JList jList,DefaultListModel defaultListModel,int[] selectIndices){
		// After several rows move, the first row is selected. After one row moves, the same index
		// is kept, which now holds the next item. If the moved row was last, the index equals
		// count, so the new last row is selected: removing C from [A,B,C] selects B at 1. An empty
		// list gets no selection.
		int count = defaultListModel.getSize();
		if( count==0 || selectIndices==null || selectIndices.length==0 ) return;
			
		if (selectIndices.length > 1){
			jList.setSelectedIndex(0);
		}else{
			if( (int)selectIndices[0]==count ){
				jList.setSelectedIndex(count-1);
			}else{
				jList.setSelectedIndex(selectIndices[0]);
			}
		}			
	}
	
	/**
	 * Selects the moved item's new position, and does nothing when the move would step past either
	 * end.
	 */
	private void reSetJListSelection(JList jList,DefaultListModel defaultListModel,int index,boolean isUp){
		int count = defaultListModel.getSize();
		
		if( count==0 ) return;
		
		if( isUp ){
			if( index==0 ) return;
			jList.setSelectedIndex(index-1);
		}else{
			if( (int)index==count-1 ) return;
			jList.setSelectedIndex(index+1);
		}
	}
}
