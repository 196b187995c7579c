/*
 * Tells the data binding library which generated binding class to build for each of 24 layouts of
 * this app. A static table maps each R.layout id to a local index from 1 to 24. getDataBinder uses
 * that index to check the root view's tag and construct the matching binding. getLayoutId goes the
 * other way, from a tag string to the R.layout id, through LAYOUT_NAMES, whose order must match
 * the indices. Layouts not in the table yield null or 0 here, so the dependency mapper from
 * collectDependencies can handle them instead.
 */
package com.dorvivio.android.font.simprosys.stylishfonts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BackgroundBinding;
import app.binding.ColorListBinding;
import app.binding.ColorOpacityBindingImpl;
import app.binding.ColorPickerDialogBindingImpl;
import app.binding.ColorPickerBindingImpl;
import app.binding.GalleryPickerBinding;
import app.binding.ItemImageBindingImpl;
import app.binding.KeyboardPanelBinding;
import app.binding.KeyboardPreviewBindingImpl;
import app.binding.KeyboardSettingsBinding;
import app.binding.LanguagePickerBindingImpl;
import app.binding.LanguageToggleBindingImpl;
import app.binding.PreviewBinding;
import app.binding.PreviewIndicatorBinding;
import app.binding.ProgressBindingImpl;
import app.binding.RecyclerBindingImpl;
import app.binding.RowSelectColorListBinding;
import app.binding.RowSuggetionItemBinding;
import app.binding.RowThemeHeaderItemBinding;
import app.binding.SeekBarPanelBindingImpl;
import app.binding.SymbolListBinding;
import app.binding.SymbolTextBinding;
import app.binding.TextIndicatorBinding;
import app.binding.TextOnlyBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key is an R.layout id, value is the local index 1 to 24; SparseIntArray.get returns 0 for an
     * absent key, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(24);

    /**
     * Holds no instance state; all lookup data is filled once by the static block.
     */
    public DataBinderMapperImpl() {
    }

    static {
        // Each index put here is also a position in LAYOUT_NAMES minus one, so inserting or
        // reordering an entry must be mirrored there. For example, activity_custom_theme gets 1,
        // and getLayoutId reads its name from LAYOUT_NAMES[0].
        layoutIdLookup.put(R.layout.activity_custom_theme, 1);
        layoutIdLookup.put(R.layout.activity_language, 2);
        layoutIdLookup.put(R.layout.activity_setting_keyboard, 3);
        layoutIdLookup.put(R.layout.activity_theme, 4);
        layoutIdLookup.put(R.layout.layout_progress, 5);
        layoutIdLookup.put(R.layout.popup_custom_color, 6);
        layoutIdLookup.put(R.layout.row_kaomoji_item, 7);
        layoutIdLookup.put(R.layout.row_keypad_emoji_tab, 8);
        layoutIdLookup.put(R.layout.row_keypad_fonts, 9);
        layoutIdLookup.put(R.layout.row_keypad_gif_tab, 10);
        layoutIdLookup.put(R.layout.row_select_color_list, 11);
        layoutIdLookup.put(R.layout.row_suggetion_item, 12);
        layoutIdLookup.put(R.layout.row_theme_header_item, 13);
        layoutIdLookup.put(R.layout.row_theme_item, 14);
        layoutIdLookup.put(R.layout.row_view_pager_kaomoji, 15);
        layoutIdLookup.put(R.layout.row_view_pager_key_shadow, 16);
        layoutIdLookup.put(R.layout.row_view_pager_key_shape, 17);
        layoutIdLookup.put(R.layout.row_view_pager_pic_color, 18);
        layoutIdLookup.put(R.layout.row_view_pager_pic_from_gallery, 19);
        layoutIdLookup.put(R.layout.row_view_pager_select_color, 20);
        layoutIdLookup.put(R.layout.row_view_pager_symbol, 21);
        layoutIdLookup.put(R.layout.row_view_pager_symbol_item, 22);
        layoutIdLookup.put(R.layout.row_view_pager_symbol_item_keyboard, 23);
        layoutIdLookup.put(R.layout.stylish_keyboard_layout, 24);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns a single dependency mapper, the library's base adapters mapper.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.row_theme_item yields 14, while any id not put in the static block
        // yields 0 and falls through to return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            // Generated layouts tag their root view with "layout/<name>_0", and that tag is what
            // selects and validates the binding.
            Object tag = view.getTag();
            if (tag == null) {
                // A missing tag is an error only for layouts this mapper knows; unknown layouts
                // never reach this check.
                throw new RuntimeException("view must have a tag");
            } else {
                // Binding class names do not follow the layout names, so go by each case: for
                // example, activity_custom_theme builds KeyboardSettingsBinding and
                // row_kaomoji_item builds BackgroundBinding.
                switch (localizedLayoutId) {
                    case 1:
                        // Only the exact "_0" tag is accepted; a root tagged
                        // "layout/activity_custom_theme_1" falls through to the
                        // IllegalArgumentException below.
                        if ("layout/activity_custom_theme_0".equals(tag)) {
                            return new KeyboardSettingsBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_custom_theme is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_language_0".equals(tag)) {
                            return new LanguagePickerBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_setting_keyboard_0".equals(tag)) {
                            return new LanguageToggleBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_setting_keyboard is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_theme_0".equals(tag)) {
                            return new KeyboardPreviewBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
                    case 5:
                        if ("layout/layout_progress_0".equals(tag)) {
                            return new ProgressBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
                    case 6:
                        if ("layout/popup_custom_color_0".equals(tag)) {
                            return new ColorPickerDialogBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for popup_custom_color is invalid. Received: " + tag);
                    case 7:
                        if ("layout/row_kaomoji_item_0".equals(tag)) {
                            // row_kaomoji_item is bound by BackgroundBinding, not by a class named
                            // after the layout.
                            return new BackgroundBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_kaomoji_item is invalid. Received: " + tag);
                    case 8:
                        if ("layout/row_keypad_emoji_tab_0".equals(tag)) {
                            return new TextIndicatorBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_keypad_emoji_tab is invalid. Received: " + tag);
                    case 9:
                        if ("layout/row_keypad_fonts_0".equals(tag)) {
                            return new PreviewBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_keypad_fonts is invalid. Received: " + tag);
                    case 10:
                        if ("layout/row_keypad_gif_tab_0".equals(tag)) {
                            // row_keypad_gif_tab maps to PreviewIndicatorBinding, and
                            // row_keypad_fonts above maps to PreviewBinding.
                            return new PreviewIndicatorBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_keypad_gif_tab is invalid. Received: " + tag);
                    case 11:
                        if ("layout/row_select_color_list_0".equals(tag)) {
                            return new RowSelectColorListBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_select_color_list is invalid. Received: " + tag);
                    case 12:
                        if ("layout/row_suggetion_item_0".equals(tag)) {
                            return new RowSuggetionItemBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_suggetion_item is invalid. Received: " + tag);
                    case 13:
                        if ("layout/row_theme_header_item_0".equals(tag)) {
                            return new RowThemeHeaderItemBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_theme_header_item is invalid. Received: " + tag);
                    case 14:
                        if ("layout/row_theme_item_0".equals(tag)) {
                            // row_theme_item is the one row layout whose binding is an
                            // ItemImageBindingImpl.
                            return new ItemImageBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_theme_item is invalid. Received: " + tag);
                    case 15:
                        if ("layout/row_view_pager_kaomoji_0".equals(tag)) {
                            return new RecyclerBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_kaomoji is invalid. Received: " + tag);
                    case 16:
                        if ("layout/row_view_pager_key_shadow_0".equals(tag)) {
                            // The key shadow page builds ColorOpacityBindingImpl, while the key
                            // shape page below builds SeekBarPanelBindingImpl.
                            return new ColorOpacityBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_key_shadow is invalid. Received: " + tag);
                    case 17:
                        if ("layout/row_view_pager_key_shape_0".equals(tag)) {
                            return new SeekBarPanelBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_key_shape is invalid. Received: " + tag);
                    case 18:
                        if ("layout/row_view_pager_pic_color_0".equals(tag)) {
                            return new ColorPickerBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_pic_color is invalid. Received: " + tag);
                    case 19:
                        if ("layout/row_view_pager_pic_from_gallery_0".equals(tag)) {
                            // The gallery page uses GalleryPickerBinding, while the neighbouring
                            // colour pages use ColorPickerBindingImpl and ColorListBinding.
                            return new GalleryPickerBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_pic_from_gallery is invalid. Received: " + tag);
                    case 20:
                        if ("layout/row_view_pager_select_color_0".equals(tag)) {
                            return new ColorListBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_select_color is invalid. Received: " + tag);
                    case 21:
                        if ("layout/row_view_pager_symbol_0".equals(tag)) {
                            return new SymbolListBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_symbol is invalid. Received: " + tag);
                    case 22:
                        if ("layout/row_view_pager_symbol_item_0".equals(tag)) {
                            // The two symbol item layouts bind differently: the plain one to
                            // TextOnlyBinding, the keyboard one to SymbolTextBinding.
                            return new TextOnlyBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_symbol_item is invalid. Received: " + tag);
                    case 23:
                        if ("layout/row_view_pager_symbol_item_keyboard_0".equals(tag)) {
                            return new SymbolTextBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_view_pager_symbol_item_keyboard is invalid. Received: " + tag);
                    case 24:
                        // stylish_keyboard_layout, index 24, is the last entry, bound by
                        // KeyboardPanelBinding.
                        if ("layout/stylish_keyboard_layout_0".equals(tag)) {
                            return new KeyboardPanelBinding(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for stylish_keyboard_layout is invalid. Received: " + tag);
                }
            }
        }

        // Reached only for layouts missing from the lookup: each stored index is 1 to 24 and every
        // such case either returns a binding or throws.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // The root tag is "layout/<name>_0"; the lookup runs the other way from getDataBinder.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // Null tags and tags without the "layout/" prefix or the "_0" suffix are not this
            // mapper's, so 0 is returned.
            return 0;
        }
        // 7 is the length of "layout/" and 2 the length of "_0"; for example,
        // "layout/row_theme_item_0" becomes "row_theme_item".
        String name = tag.substring(7, tag.length() - 2);
        // Linear scan over the 24 entries. For "row_theme_item" the entry with value 14 matches
        // LAYOUT_NAMES[13], and its key, R.layout.row_theme_item, is returned.
        for (int i = 0; i < layoutIdLookup.size(); i++) {
            int layoutId = layoutIdLookup.keyAt(i);
            if (name.equals(LAYOUT_NAMES[layoutIdLookup.valueAt(i) - 1])) {
                return layoutId;
            }
        }
        // A well-formed tag whose name is not in LAYOUT_NAMES also yields 0.
        return 0;
    }

    /**
     * Layout names by local index (1 to 24), in the order of the static block.
     */
    static final String[] LAYOUT_NAMES = {"activity_custom_theme", "activity_language", "activity_setting_keyboard",
            "activity_theme", "layout_progress", "popup_custom_color", "row_kaomoji_item", "row_keypad_emoji_tab",
            "row_keypad_fonts", "row_keypad_gif_tab", "row_select_color_list", "row_suggetion_item",
            "row_theme_header_item", "row_theme_item", "row_view_pager_kaomoji", "row_view_pager_key_shadow",
            "row_view_pager_key_shape", "row_view_pager_pic_color", "row_view_pager_pic_from_gallery",
            "row_view_pager_select_color", "row_view_pager_symbol", "row_view_pager_symbol_item",
            "row_view_pager_symbol_item_keyboard", "stylish_keyboard_layout"};

    @Override
    public final String convertBrIdToString(int localId) {
        // Indices outside the array give null instead of an ArrayIndexOutOfBoundsException.
        return localId >= 0 && localId < BR.NAMES.length ? BR.NAMES[localId] : null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here has a multi-root binding, so this only validates the tag of the first
        // view and otherwise returns null. An empty array or an unknown layout returns null
        // without checks.
        if (views.length != 0 && layoutIdLookup.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }
}
