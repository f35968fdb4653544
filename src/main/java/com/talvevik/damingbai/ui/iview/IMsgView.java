/*
 * Contract for a page that shows a list of EasyEMItem entries.
 */
package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.bean.EasyEMItem;

import java.util.List;

public interface IMsgView extends IBaseView {

	void showEasyEMItemList(List<EasyEMItem> easyEMItemList);
}
