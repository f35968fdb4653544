/*
 * Declares two steps: asking for a code to be sent to a phone, then checking it.
 */
package com.talvevik.damingbai.presenter;

public interface IAuthCodePresenter {

    void askForSendAuthCode(String phone);

    void validateAuthCode(String phone, String authenCode);
}
