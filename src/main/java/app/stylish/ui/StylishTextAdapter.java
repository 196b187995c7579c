/*
 * RecyclerView adapter that previews one text in many font styles. Every row renders the same
 * source string, taken from the stylishText preference with the app name as fallback, through that
 * row's FontData. A font either wraps characters in its prefix and postfix, maps them through a
 * character table in reverse order, or maps them in order. Share, copy, row tap and long press go
 * to listener objects that reach back through the public handler fields and context.
 */
package app.stylish.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import java.util.ArrayList;

import app.keyboard.ui.FontData;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

public final class StylishTextAdapter extends RecyclerView.Adapter {
    public TextCopyHandler copyHandler;
    public final Context context;
    /**
     * The empty list is replaced by the constructor's argument, so items is whatever the caller
     * passed.
     */
    public ArrayList<FontData> items = new ArrayList<>();
    public TextSaveHandler saveHandler;
    public TextShareHandler shareHandler;

    public interface TextCopyHandler {
    }

    public interface TextSaveHandler {
    }

    public interface TextShareHandler {
    }

    public StylishTextAdapter(Context context, ArrayList<FontData> items) {
        this.context = context;
        this.items = items;
    }

    @Override 
public final int getItemCount() {
        return items.size();
    }

    @Override 
public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // Read on every bind, so rows show a new preference value once they are rebound.
        String sourceText = PrefsHelper.getString(this.context, "stylishText", this.context.getResources().getString(R.string.app_name));
        String destText = "";
        // Exactly one mode applies per row, and languageSupport is checked before reverse.
        if (this.items.get(position).languageSupport) {
            // Wraps each character, together with the combining signs that follow it, in the font's prefix and postfix
            for (int i = 0; i < sourceText.length(); i++) {
                String substr1 = "" + sourceText.charAt(i);
                // Spaces are copied unwrapped; every other character, line breaks included, gets
                // the font's prefix and postfix.
                if (!substr1.equalsIgnoreCase(" ") || substr1.equalsIgnoreCase("\n")) {
                    String[] signs = PrefKeys.COMBINING_SIGNS;
                    boolean found = false;
                    String symbols = "";
                    // Looks for a listed sign right after the base character. For a one-character
                    // sign, signEnd is i + 1, and the bound test stops the search at the end of
                    // the text.
                    for (int j = 0; j < signs.length; j++) {
                        int signEnd = signs[j].length() + i;
                        if (signEnd >= sourceText.length() || !signs[j].equals(sourceText.substring(signEnd, signEnd + 1))) {
                            continue;
                        }
                        found = true;
                        if (signs[j].equals("\u094d")) {
                            if (signEnd + 2 < sourceText.length()) {
                                boolean conjunct = false;
                                for (int k = 0; k < signs.length; k++) {
                                    int nextSignEnd = signs[k].length() + i + 2;
                                    if (signs[k].equals(sourceText.substring(nextSignEnd, nextSignEnd + 1))) {
                                        symbols = sourceText.substring(signs[k].length() + i, signs[k].length() + i + 3);
                                        conjunct = true;
                                        break;
                                    }
                                }
                                if (conjunct) {
                                    continue;
                                }
                                symbols = sourceText.substring(signEnd, signEnd + 2);
                            } else if (signEnd + 1 < sourceText.length()) {
                                symbols = sourceText.substring(signEnd, signEnd + 2);
                            } else {
                                symbols = sourceText.substring(signEnd, signEnd + 1);
                            }
                        } else {
                            symbols = sourceText.substring(signEnd, signEnd + 1);
                        }
                        break;
                    }
                    // Example: a base at 0 and a one-character listed sign at 1 give symbols of
                    // length 1, so the output holds prefix + base + sign + postfix.
                    if (found) {
                        destText = destText + this.items.get(position).prefix + sourceText.charAt(i) + symbols + this.items.get(position).postfix;
                        // Skips the characters consumed into symbols, so they are not wrapped
                        // again; the loop's own i++ then moves to the next base.
                        i += symbols.length();
                    } else {
                        destText = destText + this.items.get(position).prefix + sourceText.charAt(i) + this.items.get(position).postfix;
                    }
                } else {
                    destText = destText + sourceText.charAt(i);
                }
            }
        } else if (this.items.get(position).reverse) {
            // Maps each character to its styled form, walking the text backwards
            for (int i2 = sourceText.length() - 1; i2 >= 0; i2--) {
                // Reading from the last index turns "abc" into the styled forms of c, b, a.
                boolean replaced = false;
                // The first BASE_CHARACTERS entry equal to the character gives the index into the
                // font's characters array; characters with no entry are copied as they are.
                for (int j2 = 0; j2 < PrefKeys.BASE_CHARACTERS.length; j2++) {
                    if (PrefKeys.BASE_CHARACTERS[j2].equals("" + sourceText.charAt(i2))) {
                        destText = destText + this.items.get(position).getCharactersArray().optString(j2);
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    destText = destText + sourceText.charAt(i2);
                }
            }
        } else {
            // Maps each character to its styled form
            for (int i3 = 0; i3 < sourceText.length(); i3++) {
                boolean replaced = false;
                for (int j3 = 0; j3 < PrefKeys.BASE_CHARACTERS.length; j3++) {
                    if (PrefKeys.BASE_CHARACTERS[j3].equals("" + sourceText.charAt(i3))) {
                        destText = destText + this.items.get(position).getCharactersArray().optString(j3);
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    destText = destText + sourceText.charAt(i3);
                }
            }
        }
        // Listeners are created fresh on each bind, replacing those from the holder's previous
        // position.
        textHolder.previewText.setText(destText);
        textHolder.shareButton.setOnClickListener(new ShareTextClickListener(this, position, textHolder));
        ButtonStyler.style((View) textHolder.shareButton);
        textHolder.copyButton.setOnClickListener(new CopyTextClickListener(this, position, textHolder));
        textHolder.itemView.setOnClickListener(new SaveTextClickListener(this, position, textHolder));
        // The long press copies through the adapter's own context, while the copy button goes
        // through copyHandler's activity.
        textHolder.itemView.setOnLongClickListener(new CopyTextLongClickListener(this, textHolder));
    }

    @Override 
public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(this.context).inflate(com.dorvivio.android.font.simprosys.stylishfonts.R.layout.row_stylish_text, parent, false);
        return new TextViewHolder(view);
    }

    /**
     * Holds the preview text and the share and copy buttons, found once per inflated row; unlike
     * bio rows, there is no edit button.
     */
    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView copyButton;
        public final TextView previewText;
        public final ImageView shareButton;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.previewText = (TextView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.txtPreview);
            this.shareButton = (ImageView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.imgShare);
            this.copyButton = (ImageView) itemView.findViewById(com.dorvivio.android.font.simprosys.stylishfonts.R.id.imgCopy);
        }
    }
}
