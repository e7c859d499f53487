/*
 * Starts the update download when the dialog's button is clicked. It reads the release URL from
 * AppConfig, resolves the app's external downloads folder and a file name, and hands them to an
 * ApkDownloadCallback. It then disables the dialog buttons while the download runs.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.p2p.core.R;

import dialogs.UpdateDialog.UpdateDialogViews;

import java.io.File;

import org.bitspark.android.AppSettings;
import org.bitspark.android.Spark;

import data.AppConfig;
import strings.StringResources;

public class UpdateClickListener implements DialogInterface.OnClickListener {

    public final UpdateFragment fragment;
    public final UpdateDialogViews holder;

    public UpdateClickListener(UpdateFragment fragment, UpdateDialogViews holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = AppConfig.updateInfo.release.url;

        // Each failed check shows a message and returns before the buttons are disabled, so the
        // dialog stays usable for another try.
        if (fragment.getActivity() == null){
            Spark.showMessage(StringResources.get(""), Toast.LENGTH_SHORT);
            return;
        } else if (fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) == null){
            Spark.showMessage(StringResources.get(""), Toast.LENGTH_SHORT);
            return;
        } else {
            String destFileDir = fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            if (destFileDir == null){
                Spark.showMessage(StringResources.get(""), Toast.LENGTH_SHORT);
                return;
            } else {
                // The name is the text after the last occurrence of the separator. If the
                // separator is absent, lastIndexOf gives -1, the start becomes 0, and the whole
                // URL is used as the file name.
                String destFileName = url.substring(url.lastIndexOf(StringResources.get("")) + 1);

                GetRequest r = OkGo.<File>get(url).cacheMode(CacheMode.NO_CACHE);
                r.execute(new ApkDownloadCallback(fragment, destFileDir, destFileName, dialog, holder));
            }
        }
        // 下载状态切换,按钮禁用
        int disableTextColor = fragment.getContext().getColor(R.color.dialog_btn_text);

        // The update button loses click and focus but keeps its text colour, unlike the neutral
        // button below.
        holder.updateButton.setClickable(false);
        holder.updateButton.setFocusable(false);
        holder.updateButton.setFocusableInTouchMode(false);

        holder.neutralButton.setClickable(false);
        holder.neutralButton.setFocusable(false);
        holder.neutralButton.setFocusableInTouchMode(false);
        holder.neutralButton.setTextColor(disableTextColor);

        // Cancel is disabled only when the installed versionCode is above incompatibleVersion;
        // ApkDownloadCallback.onError restores it under the same test. Otherwise cancel is left as
        // it was.
        if (AppSettings.versionCode > AppConfig.updateInfo.incompatibleVersion) {
            holder.cancelButton.setTextColor(disableTextColor);
            holder.cancelButton.setFocusable(false);
            holder.cancelButton.setClickable(false);
            holder.cancelButton.setFocusableInTouchMode(false);
        }
    }
}
