package com.talvevik.damingbai.ui.module_me;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a ProvincesPickerDialog. Arguments: "location", the region the wheels start on (province
 * and city joined, e.g. "江苏苏州"), and "title". The chosen region goes to the callback given by
 * setCallBack.
 */
public class UserProvincesDialogFragment extends DialogFragment {

    private ProvincesPickerDialog.OnProvinceSetListener mCallBack;

    public void setCallBack(ProvincesPickerDialog.OnProvinceSetListener callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        ProvincesPickerDialog dialog = new ProvincesPickerDialog(getActivity(), mCallBack, args.getString("location"));
        dialog.setTitle(args.getString("title"));
        return dialog;
    }
}
