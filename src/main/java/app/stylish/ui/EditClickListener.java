/*
 * Edit-button handler for a bio row. It switches the bio activity from its bios tab to its compose
 * tab and loads the row's text into the compose field for editing.
 */
package app.stylish.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.StylishBioActivity.BioEditAction;

public final class EditClickListener implements View.OnClickListener {
    public final StylishBioAdapter adapter;
    public final StylishBioAdapter.BioViewHolder holder;

    public EditClickListener(StylishBioAdapter adapter, int position, StylishBioAdapter.BioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        StylishBioAdapter.EditHandler editHandler = this.adapter.editHandler;
        TextView previewText = this.holder.previewText;
        // Requires the adapter's editHandler to be a BioEditAction, whose activity owns every view
        // changed below.
        BioEditAction bioEditAction = (BioEditAction) editHandler;
        StylishBioActivity stylishBioActivity = bioEditAction.activity;
        // Colours and visibility change together, so the grey bios tab, green compose tab, layouts
        // and indicators all show compose as the active tab.
        stylishBioActivity.biosTab.setTextColor(Color.parseColor("#808080"));
        stylishBioActivity.composeTab.setTextColor(Color.parseColor("#00ab4a"));
        stylishBioActivity.biosLayout.setVisibility(View.GONE);
        stylishBioActivity.biosIndicator.setVisibility(View.INVISIBLE);
        stylishBioActivity.composeLayout.setVisibility(View.VISIBLE);
        stylishBioActivity.composeIndicator.setVisibility(View.VISIBLE);
        stylishBioActivity.bioEditText.setText(previewText.getText().toString());
        ((InputMethodManager) stylishBioActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(stylishBioActivity.bioEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        stylishBioActivity.bioEditText.requestFocus();
    }
}
