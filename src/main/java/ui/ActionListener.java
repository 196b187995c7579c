package ui;

import androidx.databinding.ObservableInt;

/**
 * View model of the custom theme editor (activity_custom_theme): which tab and pager page are
 * selected, whether there are unsaved changes, whether dividers show, and the open tab.
 */
public class ActionListener {
    /** the theme tab */
    public final ObservableFlag imageOneActive = new ObservableFlag();
    /** the style tab */
    public final ObservableFlag imageTwoActive = new ObservableFlag();
    /** the picture tab */
    public final ObservableFlag imageThreeActive = new ObservableFlag();
    /** the language tab */
    public final ObservableFlag imageFourActive = new ObservableFlag();
    /** the settings tab */
    public final ObservableFlag imageFiveActive = new ObservableFlag();
    /** pager page 0 */
    public final ObservableFlag icon24Active = new ObservableFlag();
    /** pager page 1 */
    public final ObservableFlag icon22Active = new ObservableFlag();
    /** pager page 2 */
    public final ObservableFlag icon21Active = new ObservableFlag();
    /** pager page 3 */
    public final ObservableFlag icon20Active = new ObservableFlag();
    /** the key dividers are shown */
    public final ObservableFlag dividersVisible = new ObservableFlag();
    /** there are unsaved changes: the save button shows */
    public final ObservableFlag headerVisible = new ObservableFlag();
    /** the open tab, 1 to 5 */
    public final ObservableInt layoutMode = new ObservableInt();

    // The names the editor and its listeners use for the same values.
    public final ObservableFlag isThemeTabSelected = imageOneActive;
    /**
     * These, like the line above, are the same objects as the tab and page flags, not copies.
     * Setting one under either name notifies the bindings of both.
     */
    public final ObservableFlag isStyleTabSelected = imageTwoActive;
    public final ObservableFlag isPictureTabSelected = imageThreeActive;
    public final ObservableFlag isExtraTabSelected = imageFourActive;
    public final ObservableFlag isMoreTabSelected = imageFiveActive;
    public final ObservableFlag isFirstPageSelected = icon24Active;
    public final ObservableFlag isSecondPageSelected = icon22Active;
    public final ObservableFlag isThirdPageSelected = icon21Active;
    public final ObservableFlag isFourthPageSelected = icon20Active;
    public final ObservableFlag isBorderVisible = dividersVisible;
    /**
     * Save, changed and modified are one flag. Marking a change shows the save button, and
     * clearing it under any name clears all three.
     */
    public final ObservableFlag isSaveEnabled = headerVisible, isChanged = headerVisible, isModified = headerVisible;
    /**
     * The same ObservableInt as layoutMode, holding the open tab 1 to 5.
     */
    public final ObservableInt selectedTab = layoutMode;
}
