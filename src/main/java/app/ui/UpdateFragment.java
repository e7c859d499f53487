/*
 * Headless fragment that checks for an app update as soon as it is created. It fetches the UPDATE
 * endpoint, parses the body into AppConfig.updateInfo, and shows UpdateDialog only when the
 * release's versionCode is greater than the installed AppSettings.versionCode. In the dialog, the
 * update button delegates to UpdateClickListener as a positive-button click, the neutral button
 * finishes the activity, and the cancel button dismisses the dialog. Cancel is enabled only when
 * the installed version is above incompatibleVersion.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import dialogs.UpdateDialog;

import org.bitspark.android.AppSettings;

import data.AppConfig;
import data.UserSession;

public class UpdateFragment extends Fragment {
    /**
     * Tag under which Spark adds this fragment and tests look it up.
     */
    public static final String TAG = "UpdateFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkGo.<String>get(UserSession.getUrl(UserSession.Endpoint.UPDATE)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AppConfig.updateInfo = JSON.parseObject(response.body(), AppConfig.UpdateInfo.class);
                // The dialog appears only for a strictly newer release; an equal versionCode shows
                // nothing.
                if (AppConfig.updateInfo.release.versionCode > AppSettings.versionCode) {
                    showDialog();
                }
            }
        });
    }

    public void showDialog() {
        final UpdateDialog dialog = new UpdateDialog(getActivity());
        final UpdateDialog.UpdateDialogViews views = dialog.views;
        views.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its view holder are passed along so the listener can update the
                // same dialog's views during the download.
                new UpdateClickListener(UpdateFragment.this, views).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        views.neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Example: with installed version 1 and incompatibleVersion 1, 1 > 1 is false, so cancel
        // is disabled and the update cannot be skipped.
        views.cancelButton.setEnabled(AppSettings.versionCode > AppConfig.updateInfo.incompatibleVersion);
        dialog.show();
    }
}
