package app.handler;

import ui.ObservableFlag;

/**
 * View model of the keyboard layout (stylish_keyboard_layout): one flag per part of the keyboard
 * that KeyboardPanelBinding shows or hides. The comments give the binding's observed slot.
 */
public class ItemEventHandler {
    /** 0: cardTop, the fonts panel. */
    public final ObservableFlag cardTopVisible = new ObservableFlag();
    /** 1: layoutKeyboard, the keys. */
    public final ObservableFlag layoutMiddleVisible = new ObservableFlag();
    /** 2: cardMiddle, the emoji panel (and its footer). */
    public final ObservableFlag cardMiddleVisible = new ObservableFlag();
    /** 3: the three dividers. */
    public final ObservableFlag dividersVisible = new ObservableFlag();
    /** 4: bottomPanel, the GIF panel. */
    public final ObservableFlag bottomPanelVisible = new ObservableFlag();
    /** 5: cardPanel and layoutBanner, the kaomoji panel. */
    public final ObservableFlag cardPanelVisible = new ObservableFlag();
    /** 6: keyboardPanel (word suggestions) in place of layoutSection1 (the style strip). */
    public final ObservableFlag keyboardPanelVisible = new ObservableFlag();
    /** 7: layoutTabs (the composing strip) in place of predictionPanel. */
    public final ObservableFlag layoutTabsVisible = new ObservableFlag();
    /** 8: hides layoutFooter, the emoji panel's tab bar. */
    public final ObservableFlag footerHidden = new ObservableFlag();
    /** 10: layoutSection3, the review prompt. */
    public final ObservableFlag layoutSection3Visible = new ObservableFlag();
    /** 11: layoutSection4, the AI writer. */
    public final ObservableFlag layoutSection4Visible = new ObservableFlag();

    // The names the keyboard service uses for the same flags. The emoji key (-3) sets numberState
    // and clears capsState: it shows the emoji panel in place of the keys.
    public final ObservableFlag fontsVisible = cardTopVisible;
    /**
     * Each alias is the same object as its target, so setting any name changes every name on that
     * flag and the view it drives.
     */
    public final ObservableFlag shiftState = cardTopVisible;
    public final ObservableFlag keyboardVisible = layoutMiddleVisible;
    public final ObservableFlag numberState = cardMiddleVisible;
    /**
     * inputBuffer, keyboardVisible and capsState are one flag, so setting any of them shows or
     * hides the keys.
     */
    public final ObservableFlag inputBuffer = layoutMiddleVisible;
    public final ObservableFlag emojiVisible = cardMiddleVisible;
    public final ObservableFlag capsState = layoutMiddleVisible;
    public final ObservableFlag showDividers = dividersVisible;
    public final ObservableFlag gifVisible = bottomPanelVisible;
    /**
     * enterState is the GIF panel flag, so setting it shows or hides that panel.
     */
    public final ObservableFlag enterState = bottomPanelVisible;
    public final ObservableFlag themesVisible = cardPanelVisible;
    public final ObservableFlag suggestionVisible = keyboardPanelVisible;
    public final ObservableFlag composingVisible = layoutTabsVisible;
    /**
     * composingVisible and composingState both switch the composing strip against predictionPanel.
     */
    public final ObservableFlag composingState = layoutTabsVisible;
    public final ObservableFlag symbolState = footerHidden;
    public final ObservableFlag reviewVisible = layoutSection3Visible;
    public final ObservableFlag requestState = layoutSection4Visible;
    /**
     * requestState and popupState both drive the AI writer panel.
     */
    public final ObservableFlag popupState = layoutSection4Visible;
}
