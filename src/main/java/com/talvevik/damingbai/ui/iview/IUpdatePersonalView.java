package com.talvevik.damingbai.ui.iview;

import com.talvevik.damingbai.presenter.UpdatePersonalPresenter;

import java.io.File;

/**
 * 个人信息更新接口
 *
 */
public interface IUpdatePersonalView extends IBaseView{

    /**
     * Update avatar picture in view
     * @param avatarNewFile
     */
    void updateAvatarIV(File avatarNewFile);

    /**
     * Update avatar picture in database and view
     * @param avatarURL
     */
    void updateAvatarInDBAndIV(String avatarURL);
    
    /**
     * Saves the given UpdatePersonalPresenter.saveItem locally after a personal information
     * update.
     */
    void saveToLocal(UpdatePersonalPresenter.saveItem item);
}
