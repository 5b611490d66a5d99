/*
 * Maps a wheel type to a new color wheel: CIRCLE gives a CircleColorWheel, FLOWER a
 * FlowerColorWheel, and any other constant throws IllegalArgumentException.
 */
package com.walletconnect;

import com.vondear.rxui.view.colorpicker.ColorPickerView;

public class ColorWheelFactory {
    public static ColorWheel create(ColorPickerView.c wheelType){
        switch (wheelType){
            case CIRCLE:
                return new CircleColorWheel();
            case FLOWER:
                return new FlowerColorWheel();
            default:
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }
    }
}
