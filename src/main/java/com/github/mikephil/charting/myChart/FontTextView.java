/*
 * A TextView that sets its typeface from an OTF file in the app's assets. Every constructor ends
 * in the three-argument one. That constructor reads the fontPath attribute and loads
 * fonts/<fontPath>.otf, or fonts/Typeface_number.otf when the attribute is missing or empty.
 */
package com.github.mikephil.charting.myChart;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.R;

/**
 * 控制字体的TextVeiw
 */
public class FontTextView extends TextView {
    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context) {
        this(context, null);
    }

    /**
     * Creates a new Typeface from the asset on each call; nothing is cached here, so every view
     * built loads its font again.
     */
    public final Typeface loadTypeface(Context context, String path) {
        AssetManager mgr = context.getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, path);
        return tf;
    }


    public final void applyFontPath(AttributeSet attrs) {
        // When the view is built in code attrs is null, fontPath comes back null and the default
        // font is used.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String fontPath = typedArray.getString(R.styleable.FontTextView_fontPath);
        if ("".equals(fontPath) || null == fontPath) {
            setTypeface(loadTypeface(getContext(), "fonts/Typeface_number.otf"));
        } else {
            setTypeface(loadTypeface(getContext(), "fonts/" + fontPath + ".otf"));
        }
        // Releases the TypedArray, which must happen after the last read from it.
        typedArray.recycle();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontPath(attrs);
    }


}
