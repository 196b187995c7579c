/*
 * Supplies each symbol-pager tab's label from a character in its symbol group.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SymbolTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The label is normally the group's first code point. When that first entry equals one of
        // four specific characters, a fixed later index (26, 1, 4 or 5) is used instead. The
        // chosen index must exist in that group, or the lookup throws.
        tab.setText(PrefKeys.symbolGroups.get(position)[0] == Character.valueOf('\u1cd0') ? (new String(Character.toChars(PrefKeys.symbolGroups.get(position)[26]))) :
                PrefKeys.symbolGroups.get(position)[0] == Character.valueOf('\u1401') ? (new String(Character.toChars(PrefKeys.symbolGroups.get(position)[1]))) :
                        PrefKeys.symbolGroups.get(position)[0] == Character.valueOf('\u1680') ? (new String(Character.toChars(PrefKeys.symbolGroups.get(position)[4]))) :
                                PrefKeys.symbolGroups.get(position)[0] == Character.valueOf('\u2190') ? (new String(Character.toChars(PrefKeys.symbolGroups.get(position)[5]))) :
                                        (new String(Character.toChars(PrefKeys.symbolGroups.get(position)[0]))));

    }
}
