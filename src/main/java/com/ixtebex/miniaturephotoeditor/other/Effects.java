/*
 * Static helpers that each build one colour filter and set it on the given ImageView, replacing
 * any earlier one. Three private builders cover the kinds used: a saturation ColorMatrix, a raw
 * 4x5 matrix, and a LightingColorFilter that multiplies then adds per channel. Nothing here keeps
 * state, so calls may come in any order and the last one wins.
 */
package com.ixtebex.miniaturephotoeditor.other;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.widget.ImageView;

/**
 * The colour filters: each method puts its own filter on the ImageView, applyEffectNone clears it.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * Saturation 0 turns every pixel into a grey of equal red, green and blue.
     */
    public static void applyEffect1(ImageView imageView) {
        saturation(imageView, 0f);
    }

    public static void applyEffect2(ImageView imageView) {
        // Each output channel is a weighted sum of red, green and blue: white (255, 255, 255)
        // gives red 1.351 x 255 and green 1.203 x 255, both clamped to 255, and blue 0.937 x 255,
        // about 239.
        matrix(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    public static void applyEffect4(ImageView imageView) {
        // Each colour channel becomes 255 minus itself, so red 200 turns into 55; alpha passes
        // through.
        matrix(imageView, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    public static void applyEffect5(ImageView imageView) {
        // Saturation 2 doubles each colour's distance from its grey, while 0.5 in applyEffect6
        // halves it.
        saturation(imageView, 2f);
    }

    public static void applyEffect6(ImageView imageView) {
        saturation(imageView, 0.5f);
    }

    public static void applyEffect7(ImageView imageView) {
        // Red is kept and green and blue are scaled by 0x90/0xFF, so green 200 becomes about 113;
        // the next five methods scale other channel pairs the same way.
        lighting(imageView, 0xFFFF9090, 0);
    }

    public static void applyEffect9(ImageView imageView) {
        lighting(imageView, 0xFF90FF90, 0);
    }

    public static void applyEffect11(ImageView imageView) {
        lighting(imageView, 0xFF9090FF, 0);
    }

    public static void applyEffect12(ImageView imageView) {
        lighting(imageView, 0xFFFFFF90, 0);
    }

    public static void applyEffect14(ImageView imageView) {
        lighting(imageView, 0xFF90FFFF, 0);
    }

    public static void applyEffect15(ImageView imageView) {
        lighting(imageView, 0xFFFF90FF, 0);
    }

    public static void applyEffect16(ImageView imageView) {
        // A white multiply keeps the colour, then 0x40 is added to each channel: 100 becomes 164
        // and 200 clamps at 255.
        lighting(imageView, 0xFFFFFFFF, 0x00404040);
    }

    public static void applyEffect17(ImageView imageView) {
        // Every channel is scaled by 0xA0/0xFF, so 255 becomes 160.
        lighting(imageView, 0xFFA0A0A0, 0);
    }

    public static void applyEffect18(ImageView imageView) {
        // Adds 0x40 to red and 0x20 to green, so grey (100, 100, 100) becomes (164, 132, 100);
        // applyEffect19 adds the same amounts to blue and green instead.
        lighting(imageView, 0xFFFFFFFF, 0x00402000);
    }

    public static void applyEffect19(ImageView imageView) {
        lighting(imageView, 0xFFFFFFFF, 0x00002040);
    }

    public static void applyEffect20(ImageView imageView) {
        // Multiplies by 1.5 and then subtracts 64, so 128 stays 128, 200 becomes 236 and 40 clamps
        // to 0.
        matrix(imageView, new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0});
    }

    public static void applyEffect21(ImageView imageView) {
        // Rotates the channels: new red takes green, new green takes blue and new blue takes red,
        // so pure red (255, 0, 0) becomes pure blue.
        matrix(imageView, new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    public static void applyEffect22(ImageView imageView) {
        // Averages the three channels, then adds 40 to red and 20 to green, so grey 120 becomes
        // about (159, 139, 119).
        matrix(imageView, new float[]{
                0.33f, 0.33f, 0.33f, 0, 40,
                0.33f, 0.33f, 0.33f, 0, 20,
                0.33f, 0.33f, 0.33f, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static void saturation(ImageView imageView, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * values must hold 20 floats, a row-major 4x5 matrix whose last column is an offset on the 0
     * to 255 scale.
     */
    private static void matrix(ImageView imageView, float[] values) {
        imageView.setColorFilter(new ColorMatrixColorFilter(values));
    }

    /**
     * The alpha bytes of multiply and add are ignored, and each result channel is clamped to 255.
     */
    private static void lighting(ImageView imageView, int multiply, int add) {
        imageView.setColorFilter(new LightingColorFilter(multiply, add));
    }
}
