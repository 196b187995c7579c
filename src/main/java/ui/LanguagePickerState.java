/*
 * Holds one observable flag for each of 13 keyboard languages, each under its language name and,
 * on the lines below, three more names. The flags start false, as ObservableBoolean's no-argument
 * constructor leaves them, and nothing here ties one flag to another, so a caller that shows a
 * single chosen language has to clear the others when it sets one.
 */
package ui;

/**
 * View model of the keyboard language choice (activity_language and the language page of
 * activity_custom_theme): one flag per language, true for the chosen one.
 */
public class LanguagePickerState {
    /** "ar" */
    public final ObservableFlag arabic = new ObservableFlag();
    /** "en" */
    public final ObservableFlag english = new ObservableFlag();
    /** "fr" */
    public final ObservableFlag french = new ObservableFlag();
    /** "de" */
    public final ObservableFlag german = new ObservableFlag();
    /** "hi" */
    public final ObservableFlag hindi = new ObservableFlag();
    /** "in" */
    public final ObservableFlag indonesian = new ObservableFlag();
    /** "it" */
    public final ObservableFlag italian = new ObservableFlag();
    /** "ms" */
    public final ObservableFlag malay = new ObservableFlag();
    /** "fa" */
    public final ObservableFlag persian = new ObservableFlag();
    /** "pt" */
    public final ObservableFlag portuguese = new ObservableFlag();
    /** "ru" */
    public final ObservableFlag russian = new ObservableFlag();
    /** "es" */
    public final ObservableFlag spanish = new ObservableFlag();
    /** "tr" */
    public final ObservableFlag turkish = new ObservableFlag();

    // The names the screens and bindings use for the same flags.
    public final ObservableFlag isArabic = arabic, arabicSelected = arabic, arabicChecked = arabic;
    /**
     * Each alias holds the same object, not a copy, so a set through englishSelected is seen by a
     * binding on isEnglish or english; the fields are final, so none can be pointed elsewhere.
     */
    public final ObservableFlag isEnglish = english, englishSelected = english, englishChecked = english;
    public final ObservableFlag isFrench = french, frenchSelected = french, frenchChecked = french;
    public final ObservableFlag isGerman = german, germanSelected = german, germanChecked = german;
    public final ObservableFlag isHindi = hindi, hindiSelected = hindi, hindiChecked = hindi;
    public final ObservableFlag isIndonesian = indonesian, indonesianSelected = indonesian, indonesianChecked = indonesian;
    public final ObservableFlag isItalian = italian, italianSelected = italian, italianChecked = italian;
    public final ObservableFlag isMalay = malay, malaySelected = malay, malayChecked = malay;
    public final ObservableFlag isPersian = persian, persianSelected = persian, persianChecked = persian;
    public final ObservableFlag isPortuguese = portuguese, portugueseSelected = portuguese, portugueseChecked = portuguese;
    public final ObservableFlag isRussian = russian, russianSelected = russian, russianChecked = russian;
    public final ObservableFlag isSpanish = spanish, spanishSelected = spanish, spanishChecked = spanish;
    /**
     * A new language needs its base flag above and a matching alias line here, each name
     * initialised from that flag.
     */
    public final ObservableFlag isTurkish = turkish, turkishSelected = turkish, turkishChecked = turkish;
}
