package com.dorvivio.android.font.simprosys.stylishfonts;

/**
 * Variable ids of the app's bindings (what the data-binding compiler generates as BR). The
 * bindings pass these numbers to notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;
    public static final int selectionListener = 1;
    public static final int checkListener = 2;
    public static final int clickListener = 3;
    public static final int progressListener = 4;
    public static final int viewModel = 5;

    /**
     * Each name sits at the index equal to its id (viewModel is 5), so adding or reordering an id
     * means changing this array too.
     */
    static final String[] NAMES = {"_all", "selectionListener", "checkListener", "clickListener", "progressListener", "viewModel"};
}
