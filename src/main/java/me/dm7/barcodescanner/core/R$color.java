/*
 * Android resource IDs for the viewfinder's border, laser and mask colours.
 */
package me.dm7.barcodescanner.core;

public final class R$color {
   public static final int viewfinder_border = 2131100232;
   public static final int viewfinder_laser = 2131100233;
   public static final int viewfinder_mask = 2131100234;
}
