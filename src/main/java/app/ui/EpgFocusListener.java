/*
 * Marks the item that gains selection in the EPG list: it stores it as the fragment's selectedView
 * and gives it the focus background, unless skipFocusBackground is set.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.p2p.core.R;

public class EpgFocusListener implements AdapterView.OnItemSelectedListener{

    public final EpgFragment owner;

    public EpgFocusListener(EpgFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(view == null)
            return;

        owner.selectedView = view;

        // skipFocusBackground is a one-shot flag that suppresses the background for a single
        // selection and is cleared here; selectedView is still updated.
        if(owner.skipFocusBackground) {
            owner.skipFocusBackground = false;
            return;
        }

        view.setBackgroundResource(R.drawable.epg_focus_bg);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
