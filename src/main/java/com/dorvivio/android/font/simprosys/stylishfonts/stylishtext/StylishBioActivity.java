/*
 * Shows two tabs: a list of ready-made bios loaded from a server and cached in preferences, and a
 * compose area where each typed character is rewritten into the selected font's style. loadBios
 * reads the cached JSON and its save time to decide whether to show the cache, fetch from the
 * network, or both, and showCachedBios turns the cached JSON into the list adapter. In the compose
 * tab, the text watcher, the font list (which sets currentFont) and the symbol pager all edit
 * bioEditText, and the copy and share buttons act on its text. A keyboard popup reports the
 * keyboard height, which sizes the bottom area; the screen listens to it only between onResume and
 * onPause. onBackPressed counts exits in preferences and starts a review request on every fourth
 * one.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.stylishtext;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.canvastext.Utility;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.AdsHelper;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiClient;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.ApiInterfaceFonts;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse.BioDetailResponse;
import com.dorvivio.android.font.simprosys.stylishfonts.retrofit.StatusResponse.BioResponse;
import com.dorvivio.android.font.simprosys.stylishfonts.VoidCompletionListener;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.keyboard.ui.FontData;

import app.colorpicker.pager.FontsAdapter;
import app.stylish.ui.StylishBioAdapter;
import app.stylish.ui.ViewUtilsHook;

import ads.AdConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wd.KeyboardListener;
import wd.KeyboardPopup;

public class StylishBioActivity extends AppCompatActivity implements KeyboardListener {
    public RelativeLayout composeLayout;
    public LinearLayout biosHeaderLayout, composeHeaderLayout, symbolsLayout, biosLayout, failedLayout;
    public TextView biosTab, composeTab;
    public View biosIndicator, composeIndicator;
    public RecyclerView biosRecycler, fontsRecycler;
    public EditText bioEditText;
    /**
     * Text length just before the latest edit. afterTextChanged compares it with the new length to
     * tell one typed character from a paste or a deletion.
     */
    public int previousLength = 0;
    /**
     * Selection start captured just before an edit, so it is the index where a newly typed
     * character lands in the new text.
     */
    public int cursorPosition = 0;
    /**
     * Re-entry guard that is true while afterTextChanged rewrites the text itself.
     */
    public boolean isUpdatingText = false;
    /**
     * Set by onTextChanged and by font picks; afterTextChanged acts only when it is set, and
     * clears it first.
     */
    public boolean isBioTextChanged = false;
    public ImageView fontsButton, symbolsButton, copyButton, shareButton;
    public StylishBioAdapter bioAdapter;
    public ViewPager2 symbolPager;
    public TabLayout symbolTabs;
    public ViewUtilsHook symbolAdapter;
    public FontData currentFont;
    /**
     * Text that showInstagramDialog puts into its preview.
     */
    public String bioText = "";
    public FontsAdapter fontAdapter;
    public int counter = 0;
    public ProgressBar progressBar;
    /**
     * Kept in a field so the dialog's own click listeners can dismiss it; showInstagramDialog
     * builds a new one on each call.
     */
    public AlertDialog instagramDialog = null;
    /**
     * True only when loadBios found no cache, so network results must drive the progress, list and
     * retry views. When an expired cache is already on screen, it is false and the fetch only
     * refreshes preferences.
     */
    public boolean isFetchingBios = false;
    /**
     * Base64 SHA digest of the app's signing certificate, computed in onCreate before the first
     * loadBios and sent as the first request argument; it stays "" if hashing throws.
     */
    public String signatureHash = "";
    /**
     * Backing list of the bio adapter: loadBios clears it and showCachedBios appends to it.
     */
    public final ArrayList<BioDetailResponse> bioList = new ArrayList<>();
    public KeyboardPopup keyboardPopup;
    public LinearLayout bottomLayout;

    /**
     * Static helper that returns at once for a null field; any exception from the input method
     * service is printed and not rethrown.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        try {
            InputMethodManager in = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list and shows the spinner, then takes one of three paths. No cache means fetch
     * and show on success. A cache saved one day ago is shown with no fetch. A cache four days old
     * is shown at once and refreshed in the background, with the new data shown on the next load.
     * The first call from onCreate attaches a fontAdapter that is still null, so onCreate attaches
     * it again.
     */
    public final void loadBios() {
        int deviceVersion = android.os.Build.VERSION.SDK_INT;
        bioList.clear();
        if (bioAdapter != null) {
            bioAdapter.notifyDataSetChanged();
        }
        biosRecycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        String bioResponse = PrefsHelper.getString(StylishBioActivity.this, "bioResponse", "");
        long bioResponseCurrentTime = Calendar.getInstance().getTimeInMillis();
        // The stored time is parsed from a string; the default "0" makes a cache with no saved
        // time count as expired. A non-numeric value throws, and both callers catch that.
        long bioResponseLastFetchedTime = Long.parseLong(PrefsHelper.getString(StylishBioActivity.this, "bioResponseTime", "0"));
        boolean bioResponseExpiry;
        // An empty string means nothing was ever cached, so only the network can fill the list.
        if (bioResponse.equalsIgnoreCase("")) {
            isFetchingBios = true;
            bioResponseExpiry = true;
        } else if (bioResponseCurrentTime - bioResponseLastFetchedTime > 259200000) {
            // cached bios are refreshed after three days
            isFetchingBios = false;
            showCachedBios();
            bioResponseExpiry = true;
        } else {
            showCachedBios();
            bioResponseExpiry = false;
        }

        if (bioResponseExpiry) {
            String package_name = StylishBioActivity.this.getPackageName();
            String android_id = Settings.Secure.getString(StylishBioActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
            String os_version = "" + deviceVersion;
            String manufacturer = android.os.Build.MANUFACTURER;

            // Uppercases the first letter, for example "acme" becomes "Acme"; this needs a
            // non-empty manufacturer string.
            manufacturer = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1, manufacturer.length());
            String model_name = android.os.Build.MODEL;
            String app_version = Utility.getAppVersion(StylishBioActivity.this);

            ApiInterfaceFonts apiService = ApiClient.getService();
            // Argument order is the signature hash, the action name, then the device and app
            // fields gathered above.
            Call<BioResponse> call = apiService.getBio(signatureHash, "getBio",
                    android_id,
                    os_version,
                    manufacturer,
                    model_name,
                    app_version,
                    package_name
            );
            // Runs asynchronously; Retrofit on Android delivers these callbacks on the main
            // thread, so they can touch views directly.
            call.enqueue(new Callback<BioResponse>() {
                @Override
                public void onResponse(Call<BioResponse> call, Response<BioResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            BioResponse successResponse = response.body();
                            // Status 1 stores the data as JSON with a fresh timestamp. The list is
                            // redrawn only when nothing was cached, because showCachedBios appends
                            // and an already shown cache would otherwise appear twice.
                            if (successResponse.getStatus() == 1) { // success
                                PrefsHelper.putString(StylishBioActivity.this, "bioResponse", new Gson().toJson(successResponse.getData()));
                                PrefsHelper.putString(StylishBioActivity.this, "bioResponseTime", "" + Calendar.getInstance().getTimeInMillis());
                                if (isFetchingBios) {
                                    showCachedBios();
                                }
                            } else {
                                // A response with a non-success status shows the server's message
                                // along with the retry layout, if the list was empty.
                                showBiosLoadFailed();
                                Toast.makeText(StylishBioActivity.this, successResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showBiosLoadFailed();
                            Toast.makeText(StylishBioActivity.this, StylishBioActivity.this.getResources().getString(R.string.text_network_issue), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showBiosLoadFailed();
                        Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_network_issue), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BioResponse> call, Throwable t) {
                    // Same rule as showBiosLoadFailed: views change only when nothing was cached.
                    // A null progressBar returns before the toast.
                    if (isFetchingBios) {
                        if (progressBar == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        biosRecycler.setVisibility(View.VISIBLE);
                        failedLayout.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_network_issue), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The fonts list is wired here on each load, next to the bios list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fontsRecycler.setItemAnimator(new DefaultItemAnimator());
        fontsRecycler.setLayoutManager(layoutManager);
        fontsRecycler.setAdapter(fontAdapter);

    }

    /** Shows the retry layout when nothing was cached and the load did not succeed. */
    private void showBiosLoadFailed() {
        if (isFetchingBios && progressBar != null) {
            progressBar.setVisibility(View.GONE);
            biosRecycler.setVisibility(View.VISIBLE);
            failedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the cached JSON into BioDetailResponse objects, shuffles them and appends them to bioList.
     * It builds a new adapter each call, so bioList must be cleared first.
     */
    public final void showCachedBios() {
        String bioResponse = PrefsHelper.getString(StylishBioActivity.this, "bioResponse", "");
        Type listType = new TypeToken<ArrayList<BioDetailResponse>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for an empty string, so this needs a non-empty cache; both callers
        // reach it only after one exists.
        ArrayList<BioDetailResponse> items = gson.fromJson(bioResponse, listType);
        // Shuffled on each load, so the same cache is shown in a different order on each visit.
        Collections.shuffle(items);
        bioList.addAll(items);
        // A fresh adapter per call, with all five row handlers set before it is attached to the
        // list.
        bioAdapter = new StylishBioAdapter(StylishBioActivity.this, bioList);
        bioAdapter.copyHandler = new BioCopyAction(this);
        bioAdapter.copyLongHandler = new BioCopyLongAction(this);
        bioAdapter.shareHandler = new BioShareAction(this);
        bioAdapter.editHandler = new BioEditAction(this);
        bioAdapter.saveHandler = new BioSaveAction(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        biosRecycler.setItemAnimator(new DefaultItemAnimator());
        biosRecycler.setLayoutManager(layoutManager);
        biosRecycler.setAdapter(bioAdapter);
        progressBar.setVisibility(View.GONE);
        biosRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates a preview of bioText in a dialog. Only its three buttons close it, since it is not
     * cancelable, and it is shown only while the activity is alive.
     */
    public final void showInstagramDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View promptView = layoutInflater.inflate(R.layout.dialog_instagram_preview, null);
        final LinearLayout leyClose = promptView.findViewById(R.id.leyClose);
        final LinearLayout leyCopy = promptView.findViewById(R.id.leyCopy);
        final TextView bioView = promptView.findViewById(R.id.txtBio);
        final TextView editProfile = promptView.findViewById(R.id.txtEditProfile);
        bioView.setText(bioText);
        // Copies the previewed text and dismisses the dialog, then opens the link in the app with
        // the given package. If that app is missing, it retries without a package, and a second
        // failure is ignored.
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name), bioView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                instagramDialog.dismiss();
                Uri webpage = Uri.parse("http://instagram.com/");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                intent.setPackage("com.instagram.android");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")));
                    } catch (Exception ex) {
                    }
                }
            }
        });

        leyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instagramDialog.dismiss();
            }
        });
        leyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name), bioView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                instagramDialog.dismiss();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StylishBioActivity.this);
        alertDialogBuilder.setView(promptView);
        instagramDialog = alertDialogBuilder.create();

        instagramDialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show.
        instagramDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (!this.isDestroyed() && !this.isFinishing()) {
            instagramDialog.show();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_stylish_bio);
        Toolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.text_stylish_bio));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(StylishBioActivity.this, "StylishBioActivity", null);

        final ImageView qurekaImage = findViewById(R.id.imgQureka);
        biosHeaderLayout = findViewById(R.id.leyBiosHeader);
        composeHeaderLayout = findViewById(R.id.leyComposeHeader);
        biosLayout = findViewById(R.id.leyBios);
        composeLayout = findViewById(R.id.leyCompose);
        failedLayout = findViewById(R.id.leyFailed);
        biosTab = findViewById(R.id.txtBios);
        composeTab = findViewById(R.id.txtCompose);
        biosRecycler = findViewById(R.id.recBios);
        progressBar = findViewById(R.id.progress_circular);
        fontsRecycler = findViewById(R.id.recFonts);
        bioEditText = findViewById(R.id.edtBio);
        bottomLayout = findViewById(R.id.leyBottom);
        biosIndicator = findViewById(R.id.viewBios);
        composeIndicator = findViewById(R.id.viewCompose);

        biosHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bios tab selected: highlight its label and indicator, dim the other tab and
                // close the keyboard.
                biosTab.setTextColor(Color.parseColor("#00ab4a"));
                biosIndicator.setVisibility(View.VISIBLE);
                composeIndicator.setVisibility(View.INVISIBLE);
                composeTab.setTextColor(Color.parseColor("#808080"));
                biosLayout.setVisibility(View.VISIBLE);
                composeLayout.setVisibility(View.GONE);
                hideKeyboard(StylishBioActivity.this, bioEditText);
            }
        });
        composeHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compose tab selected: mirror of the bios tab, plus it forces the keyboard open
                // and focuses the editor.
                composeTab.setTextColor(Color.parseColor("#00ab4a"));
                biosTab.setTextColor(Color.parseColor("#808080"));
                biosLayout.setVisibility(View.GONE);
                biosIndicator.setVisibility(View.INVISIBLE);
                composeLayout.setVisibility(View.VISIBLE);
                composeIndicator.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(bioEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                bioEditText.requestFocus();
            }
        });
        failedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the failure layout and reloads; exceptions are swallowed like the
                // first load in onCreate.
                failedLayout.setVisibility(View.GONE);
                try {
                    loadBios();
                } catch (Exception ex) {
                }
            }
        });


        // hash
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // With several signing certificates, each pass overwrites the hash, so the last one is
            // sent.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                signatureHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                // Base64.DEFAULT ends with a line break, and long output can contain more; both
                // are removed so the value is one token.
                signatureHash = signatureHash.trim().replace("\n", "");
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadBios();
        } catch (Exception ex) {
        }
        fontAdapter = new FontsAdapter(StylishBioActivity.this, PrefKeys.fonts);
        fontAdapter.setListener(new FontsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A font pick only affects characters typed afterwards; existing text is not
                // restyled.
                currentFont = PrefKeys.fonts.get(position);
                previousLength = bioEditText.getText().toString().length();
                isBioTextChanged = true;
            }
        });
        fontsRecycler.setAdapter(fontAdapter);
        try {
            // Defaults to the first font. An empty list leaves currentFont null, which turns
            // styling off in afterTextChanged.
            currentFont = PrefKeys.fonts.get(0);
        } catch (Exception ex) {
        }

        bioEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length and cursor before Android applies the edit, for use by
                // afterTextChanged.
                previousLength = s.length();
                cursorPosition = bioEditText.getSelectionStart();
                s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isBioTextChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (currentFont == null) return;
                if (!isBioTextChanged) return;

                isBioTextChanged = false;
                if (!isUpdatingText) {
                    boolean isSymbol = false;
                    isUpdatingText = true;
                    bioEditText.removeTextChangedListener(this);
                    // Styles only when the cursor lies inside the new text and the text grew by at
                    // most one. For example, "ab" with the cursor at 2 plus a typed "c" gives
                    // length 3 and previous length 2, so the character at index 2 is styled. A
                    // three-character paste grows by 3 and only moves the cursor.
                    if (cursorPosition < s.toString().length() && (s.toString().length() - previousLength) <= 1) {
                        char curChar = s.charAt(cursorPosition);
                        String curCharString = String.valueOf(curChar), mergedSTring = "";

                        List<String> symbolsCharaterList = Arrays.asList(PrefKeys.symbolChars);
                        // A character's position in symbolChars picks its styled form. A font with
                        // languageSupport wraps the character in its prefix and postfix; any other
                        // font takes its own character at the same index.
                        int index = symbolsCharaterList.indexOf("" + curCharString);

                        if (index >= 0) {
                            isSymbol = true;
                            if (currentFont.languageSupport) {
                                mergedSTring = currentFont.prefix + curCharString + currentFont.postfix;
                            } else {
                                mergedSTring = "" + currentFont.getCharactersArray().optString(index);
                            }

                        }
                        // Characters missing from symbolChars are put back unchanged.
                        if (!isSymbol) {
                            mergedSTring = mergedSTring + curCharString;
                        }

                        // Excludes deletions that pass the check above. For example, deleting 'b'
                        // from "abcd" gives cursor 2, length 3 and previous length 4, so the text
                        // is left alone.
                        if (previousLength <= s.toString().length()) {

                            StringBuilder stringBuilder = new StringBuilder();

                            // Set initial string.
                            stringBuilder.append(bioEditText.getText().toString());

                            // Replace the typed character with its styled form.
                            stringBuilder.deleteCharAt(cursorPosition);
                            // Swaps the one raw character for the styled string and puts the
                            // cursor after it. For example, a 2-character style at index 2 leaves
                            // the cursor at 4.
                            stringBuilder.insert(cursorPosition, mergedSTring);

                            // setText would call this watcher again, which is why it was removed
                            // above and is re-added only after the rewrite.
                            bioEditText.setText(stringBuilder.toString());
                            bioEditText.setSelection(cursorPosition + mergedSTring.length());
                        }
                    } else {
                        // Not a single-character insertion: keep the cursor in sync and change
                        // nothing.
                        cursorPosition = bioEditText.getSelectionStart();
                    }
                    bioEditText.addTextChangedListener(this);
                    isUpdatingText = false;
                } else {
                    cursorPosition = bioEditText.getSelectionStart();
                }

            }
        });


        symbolsLayout = findViewById(R.id.leySymbols);
        symbolTabs = findViewById(R.id.tabSymbols);
        symbolPager = findViewById(R.id.viewPagerSymbols);


        symbolAdapter = new ViewUtilsHook(StylishBioActivity.this, PrefKeys.symbolGroups);
        symbolAdapter.listener = new ViewUtilsHook.OnSymbolClickListener() {

            @Override
            public void onSymbolSelected(int selectedSymbol) {
                if (null != bioEditText) {
                    // Get the starting position of the selection
                    int selStart = Math.max(bioEditText.getSelectionStart(), 0);
                    // Insert the string at the cursor
                    final Editable text = bioEditText.getText();
                    // Code points above the 16-bit range become a surrogate pair. The insert
                    // passes through the text watcher, which sees a growth of one or two
                    // characters.
                    text.insert(selStart, new String(Character.toChars(selectedSymbol)));
                }
            }
        };
        // Keeps up to three pages on each side of the current page alive, so switching between
        // nearby symbol groups does not rebuild them.
        symbolPager.setOffscreenPageLimit(3);
        symbolPager.setAdapter(symbolAdapter);
        // Tab labels come from SymbolTabConfigurator, one tab per symbol group.
        new TabLayoutMediator(symbolTabs, symbolPager, new SymbolTabConfigurator()).attach();

        fontsButton = findViewById(R.id.imgFonts);
        symbolsButton = findViewById(R.id.imgSymbols);
        copyButton = findViewById(R.id.imgCopy);
        shareButton = findViewById(R.id.imgShare);
        ImageView keyboardButton = findViewById(R.id.imgKeyboard);


        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles rather than shows the soft keyboard, so a second tap closes it.
                imm.toggleSoftInputFromWindow(bioEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        });

        fontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fonts list and the symbol pager share one area; showing one hides the other,
                // and the keyboard is closed to make room.
                fontsRecycler.setVisibility(View.VISIBLE);
                symbolsLayout.setVisibility(View.GONE);
                hideKeyboard(StylishBioActivity.this, bioEditText);
            }
        });

        symbolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontsRecycler.setVisibility(View.GONE);
                symbolsLayout.setVisibility(View.VISIBLE);
                hideKeyboard(StylishBioActivity.this, bioEditText);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bioText = bioEditText.getText().toString();
                // An empty editor shows a "no content" message; a clipboard failure shows its own
                // message instead of crashing.
                if (bioText.equalsIgnoreCase("")) {
                    Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_no_content), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name), bioEditText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                    Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_can_not_copy), Toast.LENGTH_SHORT).show();
                }

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bioText = bioEditText.getText().toString();
                // Empty text is refused as for copy; otherwise the plain text goes through a
                // system chooser titled with the app name.
                if (bioText.equalsIgnoreCase("")) {
                    Toast.makeText(StylishBioActivity.this, getResources().getString(R.string.text_no_content), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, bioEditText.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
                hideKeyboard(StylishBioActivity.this, bioEditText);
            }
        });
        ButtonStyler.style(shareButton);

        keyboardPopup = new KeyboardPopup(StylishBioActivity.this);
        final RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams)
                bottomLayout.getLayoutParams();

        // Starts at the last saved keyboard height; the default is 0 until onKeyboardHeightChanged
        // stores one.
        paramsBottom.height = PrefsHelper.getInt(this, 0, "keyboardHeight");
        bottomLayout.setLayoutParams(paramsBottom);
        // Deferred until after layout, because showAtLocation needs the parent view to have a
        // window token; without one the popup is skipped.
        composeLayout.post(new Runnable() {

            @Override
            public void run() {
                KeyboardPopup popup = keyboardPopup;
                if (!popup.isShowing()) {
                    View parentView = popup.parentView;
                    if (null != parentView.getWindowToken()) {
                        popup.setBackgroundDrawable(new ColorDrawable(0));
                        popup.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            }
        });
        if (!PrefsHelper.getBoolean(StylishBioActivity.this, "isPurchased", false)) {
            // Interstitial and banner ads load only when no purchase flag is stored.
            AdsHelper.INSTANCE.loadInterstitialAd(StylishBioActivity.this);
            LinearLayout adLayout = (LinearLayout) (this.findViewById(R.id.adslayout));
            adLayout.removeAllViews();
            if (!PrefsHelper.getBoolean(StylishBioActivity.this, "isPurchased", false)) {

                AdsHelper.loadAdaptiveBanner(this, findViewById(R.id.adslayout));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the listener and dismisses the popup, so its window does not outlive the screen.
        keyboardPopup.listener = null;
        keyboardPopup.dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listener cleared while paused, so height updates reach this screen only while it is
        // resumed.
        keyboardPopup.listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        keyboardPopup.listener = this;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // onBackPressed already finishes the screen; the superclass call only supplies the return
        // value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        hideKeyboard(StylishBioActivity.this, bioEditText);

        // The counter starts at 1 and each exit below 4 adds one, so exits 1 to 3 move it from 1
        // to 4. The fourth exit requests the review flow and resets the counter to 1. finish runs
        // without waiting for the flow.
        if (PrefsHelper.getInt(StylishBioActivity.this, 1, "reviewShowCounter") == 4) {
            AdConfig.reviewRequested = true;
            ReviewManager manager = ReviewManagerFactory.create(StylishBioActivity.this);
            Task request = manager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo object
                        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

                        Task flow = manager.launchReviewFlow(StylishBioActivity.this, reviewInfo);
                        flow.addOnCompleteListener(new VoidCompletionListener());
                    }
                }
            });
            PrefsHelper.putInt(StylishBioActivity.this, 1, "reviewShowCounter");
        } else {
            PrefsHelper.putInt(StylishBioActivity.this, PrefsHelper.getInt(StylishBioActivity.this, 1, "reviewShowCounter") + 1, "reviewShowCounter");
            AdConfig.reviewRequested = false;
        }
        finish();
    }


    /** Keeps the measured keyboard height, so the bottom area matches the keyboard. */
    @Override
    public final void onKeyboardHeightChanged(int height) {
        // Non-positive heights are ignored, so a hidden keyboard keeps the saved height and the
        // bottom area's size.
        if (height > 0) {
            PrefsHelper.putInt(this, height, "keyboardHeight");
            RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            paramsBottom.height = height;
            bottomLayout.setLayoutParams(paramsBottom);
        }
    }

    /** The row actions the adapter's listeners run; each holds this screen. */
    public static final class BioCopyAction implements StylishBioAdapter.CopyHandler {
        /**
         * The screen this handler was created for; showCachedBios creates a new set of handlers
         * for each adapter it builds.
         */
        public final StylishBioActivity activity;

        public BioCopyAction(StylishBioActivity activity) {
            this.activity = activity;
        }
    }

    public static final class BioCopyLongAction implements StylishBioAdapter.CopyLongHandler {
        public final StylishBioActivity activity;

        public BioCopyLongAction(StylishBioActivity activity) {
            this.activity = activity;
        }
    }

    public static final class BioShareAction implements StylishBioAdapter.ShareHandler {
        public final StylishBioActivity activity;

        public BioShareAction(StylishBioActivity activity) {
            this.activity = activity;
        }
    }

    public static final class BioEditAction implements StylishBioAdapter.EditHandler {
        public final StylishBioActivity activity;

        public BioEditAction(StylishBioActivity activity) {
            this.activity = activity;
        }
    }

    public static final class BioSaveAction implements StylishBioAdapter.SaveHandler {
        public final StylishBioActivity activity;

        public BioSaveAction(StylishBioActivity activity) {
            this.activity = activity;
        }
    }
}
