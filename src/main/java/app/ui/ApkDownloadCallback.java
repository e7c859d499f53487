/*
 * Downloads an update package to a file and drives the update dialog from the download's progress,
 * failure and completion callbacks, then hands the finished file to the system through an install
 * intent. UpdateClickListener creates it and disables the dialog buttons before the download
 * starts. onError gives back only the cancel button, under the same version test. onSuccess
 * dismisses the dialog and launches the intent.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.p2p.core.R;

import dialogs.UpdateDialog.UpdateDialogViews;

import java.io.File;

import org.bitspark.android.AppSettings;
import org.bitspark.android.Spark;

import data.AppConfig;
import strings.StringResources;

public class ApkDownloadCallback extends FileCallback {

    public final UpdateFragment fragment;
    public final DialogInterface dialog;
    /**
     * These are the views UpdateClickListener disabled; this callback only changes their
     * visibility, progress and cancel state.
     */
    public final UpdateDialogViews holder;

    public ApkDownloadCallback(UpdateFragment fragment, String destFileDir, String destFileName, DialogInterface dialog, UpdateDialogViews holder) {
        super(destFileDir, destFileName);
        this.fragment = fragment;
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void downloadProgress(Progress progress) {
        holder.messageView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setMax(100);
        // progress.fraction runs from 0 to 1 and the bar's max is 100, so a fraction of 0.437
        // shows as 43 because the cast truncates.
        holder.progressBar.setProgress((int) (progress.fraction * 100));
        holder.messageView.requestFocus();
    }


    @Override
    public void onError(Response<File> response) {
        Spark.showMessage(StringResources.get(""), Toast.LENGTH_SHORT);

        // Cancel comes back only when the installed versionCode is above incompatibleVersion, the
        // same test UpdateClickListener used to disable it. The update and neutral buttons stay
        // disabled after a failure.
        if (AppSettings.versionCode > AppConfig.updateInfo.incompatibleVersion) {
            int normalTextColor = fragment.getContext().getColor(R.color.dialog_btn_text);
            holder.cancelButton.setTextColor(normalTextColor);
            holder.cancelButton.setFocusable(true);
            holder.cancelButton.setClickable(true);
            holder.cancelButton.setFocusableInTouchMode(true);
        }

    }

    @Override
    public void onSuccess(Response<File> response) {
        dialog.dismiss();

        // 安装
        File file = response.body();
        Uri uri = Uri.fromFile(file);
        // From Android N on, file URIs may not be exposed to other apps, so the file is shared
        // through a FileProvider. Its authority is the package name plus a suffix and must match
        // the provider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = fragment.getActivity();
            uri = FileProvider.getUriForFile(context, context.getPackageName().concat(StringResources.get("")), file);
        }
        Intent intent = new Intent(StringResources.get(""), uri);
        intent.putExtra(StringResources.get(""), true);
        // setDataAndType replaces the data set by the constructor, so both the URI and the type
        // are given here.
        intent.setDataAndType(uri, StringResources.get(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the activity that receives the intent open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.getActivity().startActivity(intent);
    }
}
