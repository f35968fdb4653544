/*
 * Runs a three-step sign-up in one fragment container: auth code, then name input, then password.
 * It ends on the main screen. The activity starts with the auth-code fragment, and the presenter
 * moves it forward through the IRegisterView methods. Those methods swap fragments, open a
 * legal-document page or leave for MainActivity. A Dagger component injects the presenter and the
 * activity attaches itself to it. Fragments reach the same presenter by casting the activity to
 * IPresenterCallback and calling getPresenter.
 */
package com.talvevik.damingbai.ui.module_other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.injector.component.DaggerRegisterComponent;
import com.talvevik.damingbai.injector.module.RegisterModule;
import com.talvevik.damingbai.presenter.IBasePresenter;
import com.talvevik.damingbai.presenter.RegisterPresenter;
import com.talvevik.damingbai.ui.BaseActivity;
import com.talvevik.damingbai.ui.IPresenterCallback;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.iview.IRegisterView;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements IRegisterView, IPresenterCallback {

    @Bind(R.id.fragment_container)
    FrameLayout mFrameLayout;
    @Inject
    RegisterPresenter mRegisterPresenter;

    @Override
    public int getContentLayoutResID() {
        return R.layout.activity_container;
    }

    @Override
    public void initDependencyInjector() {
        // Builds the component from a new RegisterModule plus the activity module and app
        // component supplied by BaseActivity, then injects mRegisterPresenter. initPresenter and
        // getPresenter read that field, so injection has to run before either of them.
        DaggerRegisterComponent.builder()
                .registerModule(new RegisterModule())
                .activityModule(getActivityModule())
                .dMBComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        mRegisterPresenter.attachView(this);
        mRegisterPresenter.onCreate(this);
    }

    @Override
    public IBasePresenter getPresenter() {
        return mRegisterPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first fragment is added only when the container view was bound.
        if (mFrameLayout != null) {
            // On recreation the fragment manager restores the fragments it already held. Adding a
            // fresh auth-code fragment here would stack a second one over the restored step.
            if (savedInstanceState != null) {
                return;
            }
            RegisterAuthCodeFragment firstFragment = new RegisterAuthCodeFragment();
            // The launching intent's extras become the first fragment's arguments unchanged. If
            // the intent carries no extras, the arguments are null.
            firstFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.head_in, R.anim.head_out)
                    .add(R.id.fragment_container, firstFragment).commit();
        }
    }

    @Override
    public void enterProtocolPage(int type) {
        // Opens the legal-info screen on top of registration. The type comes from the tapped span,
        // either the service file or the privacy file. Registration stays underneath, so pressing
        // back returns to the same step.
        Intent enterProtocolPageIntent = new Intent(RegisterActivity.this, LegalInfoActivity.class);
        enterProtocolPageIntent.putExtra(LegalInfoActivity.KEY_LEGAL_FILE_TYPE, type);
        startActivity(enterProtocolPageIntent);
    }

    @Override
    public void enterIntoInputMsgPage() {
        RegisterInputMsgFragment newFragment = new RegisterInputMsgFragment();
        // The fragment gets an empty argument bundle. The name it collects goes to the presenter,
        // not back through arguments.
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        launchFragment(newFragment);
    }

    @Override
    public void enterIntoSetPwdPage() {
        RegisterSetPwdFragment newFragment = new RegisterSetPwdFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        launchFragment(newFragment);
    }

    @Override
    public void enterIntoMainPage() {
        // Starts the main screen marked as a new user. finish removes registration so back from
        // the main screen does not return to sign-up.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.IS_NEW_USER, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void stopAuthCodeView() {
        // Acts only while the auth-code step is in the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // findFragmentById returns null for an empty container, and instanceof is false for null.
        // So this is also a no-op before any fragment is added.
        if (fragment instanceof RegisterAuthCodeFragment) {
            ((RegisterAuthCodeFragment) fragment).stopAuthCodeView();
        }
    }
}
