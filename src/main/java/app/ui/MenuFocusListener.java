/*
 * Switches the menu item's background between its focused and unfocused resources. On gaining
 * focus, it also reapplies any non-empty text from the fragment's input view through
 * EpgFragment.applyInput.
 */
package app.ui;

import android.view.View;

import com.p2p.core.R;

public class MenuFocusListener implements View.OnFocusChangeListener {

    public final EpgFragment owner;

    public MenuFocusListener(EpgFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            owner.menuItem.setBackgroundResource(R.drawable.kb_menu_item_bg_focused);
            // Empty input is not reapplied, so focusing the menu with a blank field only changes
            // the background.
            if( !owner.inputView.getText().toString().isEmpty()){

                EpgFragment.applyInput(owner, owner.inputView.getText().toString());
            }
        }else {
            owner.menuItem.setBackgroundResource(R.color.group_bg_un);
        }
    }
}
