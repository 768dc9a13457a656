/*
 * Holds the IDs of the app's interpolator resources, type byte 0x05. Unlike the other ID classes,
 * the entry indices 0x0000 to 0x000c follow the alphabetical field order. An ID is turned into an
 * Interpolator at run time, for example with AnimationUtils.loadInterpolator.
 */
package com.pelridex.myaura;

public final class R$interpolator {
    public static final int accelerate_cubic=0x7f050000;
    public static final int accelerate_decelerate=0x7f050001;
    public static final int accelerate_quad=0x7f050002;
    public static final int accelerate_quint=0x7f050003;
    public static final int anticipate=0x7f050004;
    public static final int anticipate_overshoot=0x7f050005;
    public static final int bounce=0x7f050006;
    public static final int cycle=0x7f050007;
    public static final int decelerate_cubic=0x7f050008;
    public static final int decelerate_quad=0x7f050009;
    public static final int decelerate_quint=0x7f05000a;
    public static final int linear=0x7f05000b;
    public static final int overshoot=0x7f05000c;
}
