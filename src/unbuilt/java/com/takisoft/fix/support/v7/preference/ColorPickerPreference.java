/*
 * Lets the user pick a color from a palette in a settings screen and shows the chosen color as a
 * swatch in the preference row. The constructors read the palette and its layout options from XML
 * attributes, and the getters expose them. A static block registers the dialog fragment for this
 * class. Color changes pass through updateColor, which stores selectedColor and redraws the
 * swatch. onSetInitialValue supplies the starting value, and SavedState carries it across
 * recreation when the preference is not persistent.
 */
package com.takisoft.fix.support.v7.preference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ColorPickerPreferenceDialogFragment;
import unnamed.ColorPickerR;
import unnamed.ColorSwatchDrawable;
import unnamed.ContextCompat;
import unnamed.PreferenceDialogRegistry;
import unnamed.PreferenceViewHolder;
import unnamed.TypedArrayUtils;

public class ColorPickerPreference extends DialogPreference {
    private int[] colors;
    private CharSequence[] colorDescriptions;
    private int columns;
    private int size;
    private boolean sortColors;
    private int selectedColor;
    private ImageView swatchImage;

    static {
        // Runs once when the class is loaded, tying this preference type to
        // ColorPickerPreferenceDialogFragment in PreferenceDialogRegistry.
        PreferenceDialogRegistry.register(ColorPickerPreference.class, ColorPickerPreferenceDialogFragment.class);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, ColorPickerR.styleable.ColorPickerPreference, defStyleAttr, 0);
        // Without a pref_colors attribute the default color array resource is used; colors stays
        // null only if the resolved id is 0.
        int colorsResId = a.getResourceId(ColorPickerR.styleable.ColorPickerPreference_pref_colors, ColorPickerR.array.color_picker_default_colors);
        if (colorsResId != 0) {
            colors = context.getResources().getIntArray(colorsResId);
        }
        colorDescriptions = a.getTextArray(ColorPickerR.styleable.ColorPickerPreference_pref_colorDescriptions);
        // Defaults when attributes are absent: selected color 0, columns 0, size 2 and no sorting;
        // colorDescriptions is null when none are given.
        selectedColor = a.getColor(ColorPickerR.styleable.ColorPickerPreference_pref_currentColor, 0);
        columns = a.getInt(ColorPickerR.styleable.ColorPickerPreference_pref_columns, 0);
        size = a.getInt(ColorPickerR.styleable.ColorPickerPreference_pref_size, 2);
        sortColors = a.getBoolean(ColorPickerR.styleable.ColorPickerPreference_pref_sortColors, false);

        a.recycle();

        b(ColorPickerR.layout.preference_widget_color_swatch);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("RestrictedApi")
    public ColorPickerPreference(Context context, AttributeSet attrs) {
        // The default style attribute is looked up with TypedArrayUtils.getAttr, with the
        // platform's dialogPreferenceStyle passed as the alternative.
        this(context, attrs, TypedArrayUtils.getAttr(context, ColorPickerR.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The swatch reference is refreshed on every bind, so updateSwatch always draws into the
        // view that is currently bound.
        swatchImage = (ImageView) holder.findViewById(ColorPickerR.id.color_picker_widget);

        updateSwatch(selectedColor);
    }

    private void updateSwatch(int newColor) {
        // Before the first bind there is no view to draw into; the color is still kept in
        // selectedColor, and onBindViewHolder draws it later.
        if (swatchImage == null) {
            return;
        }

        // A new ColorSwatchDrawable, built from this swatch drawable and the new color, is created
        // on each update.
        Drawable[] layers = {ContextCompat.getDrawable(getContext(), ColorPickerR.drawable.colorpickerpreference_pref_swatch)};

        Drawable drawable = new ColorSwatchDrawable(layers, newColor);

        swatchImage.setImageDrawable(drawable);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Set the currently selected color.
     * @param color the selected color.
     */
    public void setSelectedColor(int color) {
        updateColor(color, false);
    }

    public int[] getColors() {
        return colors;
    }

    public boolean isSortColors() {
        return sortColors;
    }

    public CharSequence[] getColorDescriptions() {
        return colorDescriptions;
    }

    public int getColumns() {
        return columns;
    }

    public int getSize() {
        return size;
    }

    private void updateColor(int color, boolean force) {
        // The change test compares against the persisted value, which is 0 when nothing is stored,
        // and not against selectedColor; force lets onSetInitialValue apply a value even when they
        // match, such as an initial color of 0 with nothing stored.
        final boolean changed = getPersistedInt(0) != color;
        if (changed || force) {
            selectedColor = color;

            g(color);

            updateSwatch(selectedColor);

            a_();
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The default is kept as the raw string from XML and is parsed into a color only in
        // onSetInitialValue.
        String valueStr = a.getString(index);

        return valueStr;
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        String valueStr = (String) defaultValue;

        int intValue;

        if (restoreValue) {
            intValue = getPersistedInt(0);
        } else if (!TextUtils.isEmpty(valueStr)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", so "#FF0000" gives
            // 0xFFFF0000; an unrecognized string throws IllegalArgumentException.
            intValue = Color.parseColor(valueStr);
        } else {
            // A missing or empty default selects color 0.
            intValue = 0;
        }

        updateColor(intValue, true);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        // Check whether this Preference is persistent (continually saved)
        if (E()) {
            // No need to save instance state since it's persistent,
            // use superclass state
            return superState;
        }

        // Create instance of custom BaseSavedState
        final SavedState myState = new SavedState(superState);
        // Set the state's value with the class member that holds current
        // setting value
        myState.color = getSelectedColor();
        return myState;
    }

    /**
     * The exact class comparison sends any other parcel, even a subclass of SavedState, straight
     * to the superclass.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Check whether we saved the state in onSaveInstanceState
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save the state, so call superclass
            super.onRestoreInstanceState(state);
            return;
        }

        // Cast state to custom BaseSavedState and pass to superclass
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());

        // This goes through updateColor without force, so a saved color equal to the persisted
        // value leaves selectedColor and the swatch as they are.
        setSelectedColor(myState.color);
    }

    /**
     * SavedState, a subclass of {@link Preference.BaseSavedState}, will store the
     * 'color' state of the {@link ColorPickerPreference}.
     */
    static class SavedState extends Preference.BaseSavedState {
        private int color;

        public SavedState(Parcel source) {
            super(source);

            color = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass data is written first and the color int last, and the Parcel
            // constructor reads them back in the same order, so both sides must change together.
            super.writeToParcel(dest, flags);

            dest.writeInt(color);
        }

        /**
         * Android uses this CREATOR to rebuild SavedState from a Parcel; newArray only allocates
         * the array.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
