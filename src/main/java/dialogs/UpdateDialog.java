/*
 * Dialog that inflates the update layout in its constructor and gathers the message view, progress
 * bar and three buttons into a public holder. The views are looked up once, at construction.
 * Callers such as UpdateFragment attach button listeners through that holder after the dialog has
 * been created.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.p2p.core.R;

public class UpdateDialog extends Dialog {
    public final UpdateDialogViews views = new UpdateDialogViews();

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        views.messageView = findViewById(R.id.update_message);
        views.progressBar = findViewById(R.id.update_progress);
        views.updateButton = findViewById(R.id.update_button);
        views.neutralButton = findViewById(R.id.update_neutral);
        views.cancelButton = findViewById(R.id.update_cancel);
    }

    public static class UpdateDialogViews {
        public TextView messageView;
        public ProgressBar progressBar;
        public Button updateButton;
        public Button neutralButton;
        public Button cancelButton;
    }
}
